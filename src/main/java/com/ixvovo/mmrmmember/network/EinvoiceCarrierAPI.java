/*
 * Lazily created singleton holding one Retrofit query for the relay; verifyMobileBarcode encrypts
 * the body into the GeneralSignBody the query posts and lets toSubscribe deliver the result to the
 * callback.
 */
package com.ixvovo.mmrmmember.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeBody;

/**
 * E-invoice carrier calls (relayed): checks whether a mobile barcode exists.
 */
public class EinvoiceCarrierAPI extends MMRMBase_API {

    private static volatile EinvoiceCarrierAPI instance;

    private EinvoiceCarrierQuery mEinvoiceCarrierQuery = retrofitBuilder().build().create(EinvoiceCarrierQuery.class);

    private EinvoiceCarrierAPI() {
    }

    public static EinvoiceCarrierAPI getInstance() {
        // Double-checked locking on the volatile field keeps concurrent first calls from building
        // two instances and two queries.
        if (instance == null) {
            synchronized (EinvoiceCarrierAPI.class) {
                if (instance == null) {
                    instance = new EinvoiceCarrierAPI();
                }
            }
        }
        return instance;
    }

    public void verifyMobileBarcode(VerifyMobileBarcodeBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mEinvoiceCarrierQuery.verifyMobileBarcode(encrypt(bean)), callbackWrapper);
    }
}
