/*
 * Extends the list voucher model with a voucher number, a total, content text and a transfer flag,
 * and replaces two of its display builders with detail-screen versions. The bean constructor
 * reuses the parent's field copying and adds only the voucher number. The total, content and
 * transfer flag stay empty or false until their setters run. getMeta and getStatusName read the
 * inherited state and return localized text from string resources.
 */
package com.ixvovo.mmrmvoucher.model;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.helper.VoucherLocalConfigHelper;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已兌換票券列表票券 model
 */
public class MyVoucherData extends MyVoucherListData {

    /**
     * Only set through setVoucherTotal; nothing here derives it from the bean.
     */
    private String voucherTotal;
    private boolean canTransfer;
    /**
     * 串數字
     */
    private String voucherNo;
    private String content;

    public MyVoucherData(MyVoucherBean myVoucherBean) {
        super(myVoucherBean);
        voucherNo = myVoucherBean.getVoucher_no();
    }

    public MyVoucherData() {
        super();
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getVoucherNo() {
        return voucherNo == null ? "" : voucherNo;
    }

    public String getVoucherTotal() {
        return voucherTotal == null ? "" : voucherTotal;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns three fixed rows, then a fourth transfer row unless the VoucherLocalConfigHelper
     * singleton reports transfer as hidden. Unlike the parent, each row gets both a key and a
     * value. The type value is always the product label. The brand value is empty unless
     * setBrandName was called, because no constructor here fills it.
     */
    @Override
    public List<KeyValueBean> getMeta(Context context) {
        List<KeyValueBean> list = new ArrayList<>();
        KeyValueBean voucherType = new KeyValueBean();
        voucherType.setKey(context.getString(R.string.myvoucherdetail_vouchertype));
        voucherType.setValue(context.getString(R.string.myvoucherdetail_vouchertypeproduct));
        list.add(voucherType);
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(context.getString(R.string.myvoucherdetail_usableduration));
        duration.setValue(getDuration());
        list.add(duration);
        KeyValueBean brandBean = new KeyValueBean();
        brandBean.setKey(context.getString(R.string.myvoucherdetail_brands));
        brandBean.setValue(getBrandName());
        list.add(brandBean);
        if (!VoucherLocalConfigHelper.getInstance().isMyVoucherTransferHidden()) {
            KeyValueBean transfer = new KeyValueBean();
            transfer.setKey(context.getString(R.string.myvoucherdetail_transfer));
            // With canTransfer left at its default of false, the row shows the non-transferable
            // text.
            if (isCanTransfer()) {
                transfer.setValue(context.getString(R.string.myvoucherdetail_transferable));
            } else {
                transfer.setValue(context.getString(R.string.myvoucherdetail_nontransferable));
            }
            list.add(transfer);
        }
        return list;
    }

    /**
     * 取得票券的各狀態文字
     *
     * @param context context
     * @return 票券狀態文字
     */
    @Override
    public String getStatusName(Context context) {
        // Unlike the parent, this switch has no case for "transferring", so that status,
        // "available" and any unknown value all yield an empty string. getStatus never returns
        // null, so the switch cannot throw.
        String statusName = "";
        switch (getStatus()) {
            case "expired":
                statusName = context.getString(R.string.myvoucherdetail_b_expired);
                break;
            case "notyet":
                statusName = context.getString(R.string.myvoucherdetail_b_unopened);
                break;
            case "obsolete":
                statusName = context.getString(R.string.myvoucherdetail_b_invalid);
                break;
            case "redeemed":
                statusName = context.getString(R.string.myvoucherdetail_b_used);
                break;
            case "transferred":
                statusName = context.getString(R.string.myvoucherdetail_b_transferred);
                break;
        }
        return statusName;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public void setVoucherTotal(String voucherTotal) {
        this.voucherTotal = voucherTotal;
    }
}
