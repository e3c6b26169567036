/*
 * Sends every voucher call through one shared instance, which getInstance creates lazily.
 * Constructing it builds a VoucherQuery from the Retrofit builder of MMRMBase_API. Each of the
 * thirteen public methods passes its body through encrypt to get the GeneralSignBody that
 * VoucherQuery takes. It then calls the matching VoucherQuery method and hands the returned
 * Observable, with the callback, to toSubscribe. Callers build the body, and the reply type is the
 * response class named for that call in VoucherQuery.
 */
package com.ixvovo.mmrmvoucherapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyRedeemVoucherTransferCodeBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherDetailBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherListBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherUsageBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.ReceiveVoucherTransferCodeBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.TransferMyVoucherBody;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailBody;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderListBody;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherCreateOrderBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.SearchVoucherActivityBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityCategoryBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationBody;

/**
 * Client of the voucher calls (activities, orders, the member's vouchers). Each body is sent
 * through encrypt; one method a call.
 */
public class ApiManager extends MMRMBase_API {

    /**
     * Marked volatile so that a thread seeing a non-null instance also sees its fully built
     * fields, which the double-checked getInstance relies on.
     */
    private static volatile ApiManager instance;

    /**
     * Created when the single instance is constructed, so all calls share this one proxy built
     * from retrofitBuilder.
     */
    private VoucherQuery mVoucherQuery = retrofitBuilder().build().create(VoucherQuery.class);

    private ApiManager() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each making an instance.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every method follows this shape. encrypt runs on the caller's thread before the request
     * exists, and with Retrofit's RxJava adapter the HTTP call starts only once the Observable is
     * subscribed.
     */
    public void getVoucherActivityCategory(VoucherActivityCategoryBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.voucherActivityCategory(encrypt(body)), callbackWrapper);
    }

    public void searchVoucherActivity(SearchVoucherActivityBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.searchVoucherActivity(encrypt(body)), callbackWrapper);
    }

    public void getVoucherActivityInformation(VoucherActivityInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.voucherActivityInformation(encrypt(body)), callbackWrapper);
    }

    public void getVoucherInformation(VoucherInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.voucherInformation(encrypt(body)), callbackWrapper);
    }

    public void createVoucherOrder(VoucherCreateOrderBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.createVoucherOrder(encrypt(body)), callbackWrapper);
    }

    public void getMyVoucherOrderList(MyVoucherOrderListBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.myVoucherOrderList(encrypt(body)), callbackWrapper);
    }

    public void getMyVoucherOrderDetail(MyVoucherOrderDetailBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.myVoucherOrderDetail(encrypt(body)), callbackWrapper);
    }

    public void getMyVoucherList(MyVoucherListBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.myVoucherList(encrypt(body)), callbackWrapper);
    }

    public void getMyVoucherDetail(MyVoucherDetailBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.myVoucherDetail(encrypt(body)), callbackWrapper);
    }

    public void getMyVoucherUsage(MyVoucherUsageBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.myVoucherUsage(encrypt(body)), callbackWrapper);
    }

    public void transferMyVoucher(TransferMyVoucherBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.transferMyVoucher(encrypt(body)), callbackWrapper);
    }

    public void redeemVoucherTransferCode(MyRedeemVoucherTransferCodeBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.redeemVoucherTransferCode(encrypt(body)), callbackWrapper);
    }

    public void receiveVoucherTransferCode(ReceiveVoucherTransferCodeBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mVoucherQuery.receiveVoucherTransferCode(encrypt(body)), callbackWrapper);
    }
}
