package com.ixvovo.mmrmmember.network;

import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * E-invoice calls go through the relay; the api name in the signed body picks the relayed call.
 */
public interface EinvoiceCarrierQuery {

    /**
     * 驗證手機條碼載具 (/EInvoice/verify_mobile_barcode)
     */
    @POST("relay/send_payload")
    Observable<VerifyMobileBarcodeResponse> verifyMobileBarcode(@Body GeneralSignBody body);
}
