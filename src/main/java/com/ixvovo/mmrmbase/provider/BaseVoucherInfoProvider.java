/*
 * Declares a service, looked up through ARouter as an IProvider, that fetches voucher information
 * by id. Lookups come in two shapes: a single id answered through a single-item callback, or a
 * list of ids answered through a multi-item callback. Each shape has an overload that adds a
 * failure callback, and every form passes an isPreview flag to the implementation.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;

import java.util.List;

public interface BaseVoucherInfoProvider extends IProvider {

    void getVoucherInformation(int voucherId,
                               boolean isPreview,
                               SingleInformationDataCallback<VoucherInformationBean> callback);

    /**
     * Same single-id lookup, with a separate callback for load failures.
     */
    void getVoucherInformation(int voucherId,
                               boolean isPreview,
                               SingleInformationDataCallback<VoucherInformationBean> callback,
                               InformationDataLoadFailureCallback failureCallback);

    void getVoucherInformation(List<Integer> voucherIdList,
                               boolean isPreview,
                               InformationDataCallback<VoucherInformationBean> callback);

    void getVoucherInformation(List<Integer> voucherIdList,
                               boolean isPreview,
                               InformationDataCallback<VoucherInformationBean> callback,
                               InformationDataLoadFailureCallback failureCallback);
}
