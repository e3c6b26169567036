/*
 * Declares the Retrofit interface behind ApiManager. Each method maps one POST under voucher/ to a
 * response class and takes the GeneralSignBody that encrypt produces. Retrofit builds the
 * implementation from these annotations at runtime. Because the paths have no leading slash, they
 * resolve against the Retrofit instance's base URL. Eleven calls read their own response class;
 * transfer_my_voucher and receive_voucher_transfer_code read EmptyResultResponse.
 */
package com.ixvovo.mmrmvoucherapi.network;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyRedeemVoucherTransferCodeResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherDetailResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherListResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherUsageResponse;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailResponse;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderListResponse;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherCreateOrderResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.SearchVoucherActivityResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityCategoryResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method returns an RxJava Observable, so no request goes out until it is subscribed. The
 * body is written by the converter the Retrofit instance carries. Renaming a method is harmless,
 * but each path string must match the server's route exactly, so editing a path changes the call.
 */
public interface VoucherQuery {

    /**
     * 票券活動分類
     */
    @POST("voucher/voucher_activity_category")
    Observable<VoucherActivityCategoryResponse> voucherActivityCategory(@Body GeneralSignBody body);

    /**
     * 搜尋票券活動
     */
    @POST("voucher/search_voucher_activity")
    Observable<SearchVoucherActivityResponse> searchVoucherActivity(@Body GeneralSignBody body);

    /**
     * 票券活動資訊
     */
    @POST("voucher/voucher_activity_information")
    Observable<VoucherActivityInformationResponse> voucherActivityInformation(@Body GeneralSignBody body);

    /**
     * 票券資訊
     */
    @POST("voucher/voucher_information")
    Observable<VoucherInformationResponse> voucherInformation(@Body GeneralSignBody body);

    /**
     * 建立票券訂單
     */
    @POST("voucher/create_voucher_order")
    Observable<VoucherCreateOrderResponse> createVoucherOrder(@Body GeneralSignBody body);

    /**
     * 我的票券訂單列表
     */
    @POST("voucher/my_voucher_order_list")
    Observable<MyVoucherOrderListResponse> myVoucherOrderList(@Body GeneralSignBody body);

    /**
     * 我的票券訂單明細
     */
    @POST("voucher/my_voucher_order_detail")
    Observable<MyVoucherOrderDetailResponse> myVoucherOrderDetail(@Body GeneralSignBody body);

    /**
     * 我的票券列表
     */
    @POST("voucher/my_voucher_list")
    Observable<MyVoucherListResponse> myVoucherList(@Body GeneralSignBody body);

    /**
     * 我的票券明細
     */
    @POST("voucher/my_voucher_detail")
    Observable<MyVoucherDetailResponse> myVoucherDetail(@Body GeneralSignBody body);

    /**
     * 我的票券使用紀錄
     */
    @POST("voucher/my_voucher_usage")
    Observable<MyVoucherUsageResponse> myVoucherUsage(@Body GeneralSignBody body);

    /**
     * 轉贈我的票券
     */
    @POST("voucher/transfer_my_voucher")
    Observable<EmptyResultResponse> transferMyVoucher(@Body GeneralSignBody body);

    /**
     * 產生 / 取消票券轉贈碼
     */
    @POST("voucher/redeem_voucher_transfer_code")
    Observable<MyRedeemVoucherTransferCodeResponse> redeemVoucherTransferCode(@Body GeneralSignBody body);

    /**
     * 以轉贈碼領取票券
     */
    @POST("voucher/receive_voucher_transfer_code")
    Observable<EmptyResultResponse> receiveVoucherTransferCode(@Body GeneralSignBody body);
}
