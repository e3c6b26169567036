/*
 * Shows a read-only summary of the reservation being booked and sends its payment request. Every
 * value comes from the TempRsvn singleton, which earlier screens must have filled: the selected
 * plan, brand, store, date, time, slot and level are read without null checks. The form is built
 * once in onCreate. Both buttons end in submitPayment: "later" calls it at once with false, while
 * "pay" opens the wallet card page, and submitPayment(true) runs only when onActivityResult then
 * sees request code 100 with result code 110. submitPayment packs the booking into
 * PaymentInitBody.Params and hands it to PaymentHelper, whose listener drives the progress dialog
 * and the navigation that follows.
 */
package com.talrevex.wang.rsvn;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talrevex.wang.formitem.PlanItem;
import com.talrevex.wang.helper.PaymentHelper;
import com.talrevex.wang.helper.ReserveHelper;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.util.DateUtils;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitBody;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.HeaderFooterItem;
import com.ixvovo.wmaformview.item.SpaceItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/app/rsvn_pay_info")
public class RsvnPayInfoActivity extends BaseActivity {
    @BindView(R.id.form_view)   FormView mFormView;

    /**
     * initForm replaces this with a fresh adapter, so the instance created here is never the one
     * attached to the form view.
     */
    private FormAdapter formAdapter = new FormAdapter();

    /**
     * Defers payment by submitting at once with paymentByWallet false, so no card rows are added
     * to either meta list and a success leads home rather than to the result page.
     */
    @OnClick(R.id.btn_later)
    void btn_later() {
        submitPayment(false);
    }

    /**
     * Sends nothing itself; it only opens the wallet's card page with the "manage_card" argument,
     * and payment continues in onActivityResult once that page returns.
     */
    @OnClick(R.id.btn_pay)
    void btn_pay() {
        TSWalletReflectHelper.getInstance().openCardPayPage(this, "manage_card");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Card payment page returned successfully
        if (requestCode == 100 && resultCode == 110) {
            // Any other request or result code sends no request and leaves the screen as it is.
            submitPayment(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set first and then the form; initForm calls setAdapter on mFormView, so the
        // view must already be bound at this point.
        initTitle();

        initForm();
    }

    private void initForm() {
        // The member form kit gets an empty list and serves here only as a factory for styled
        // headers and edit-text rows.
        BaseFormKitHelper<MemberProfileDataBean> memberFormKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        HeaderFooterItem planHeader = memberFormKitHelper.getHeaderOrFooter(getString(R.string.rsvnpayinfo_h_plans));

        PlanItem planItem = new PlanItem(mContext);
        // All three calls read the same selected plan; the price shown comes from the plan's own
        // getprice(mContext), while the total row below formats getRvpg_amt separately.
        planItem.setTitleText(TempRsvn.getInstance().getSelectPlans().getRvpg_name());
        planItem.setNotice(TempRsvn.getInstance().getSelectPlans().getRvpg_notice());
        planItem.setPrice(TempRsvn.getInstance().getSelectPlans().getprice(mContext));

        HeaderFooterItem infoHeader = memberFormKitHelper.getHeaderOrFooter(getString(R.string.rsvnpayinfo_h_info));

        // The amount is turned into a string and placed into the rsvnpayinfo_dollar resource, so
        // an amount of 1200 becomes "1200" inside that template.
        String payCurrencyForm = getString(R.string.rsvnpayinfo_dollar, String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_amt()));
        // TYPE_NULL makes these rows display-only: no keyboard opens, so the total, payment method
        // and invoice type cannot be edited here.
        EditTextItem  totalItem = memberFormKitHelper.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.rsvnpayinfo_total)
                .setInputString(payCurrencyForm)
                .setInputType(InputType.TYPE_NULL);

        EditTextItem payTypeItem = memberFormKitHelper.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.rsvnpayinfo_payment)
                .setInputString(getString(R.string.rsvnpayinfo_wallet))
                .setInputType(InputType.TYPE_NULL);

        EditTextItem invoiceItem = memberFormKitHelper.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.rsvnpayinfo_invoice)
                .setInputString(getString(R.string.rsvnpayinfo_paper))
                .setInputType(InputType.TYPE_NULL);

        // A centered, small, dark-gray tip shown beneath the info rows.
        TextItem tipItem = new TextItem(mContext);
        tipItem.setText(R.string.rsvnpayinfo_tip);
        tipItem.setTextSize(R.dimen.s);
        tipItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        tipItem.getTextView().setGravity(Gravity.CENTER);

        // Two gap sizes are used: the 16 dimension separates the plan section from the info
        // section, and the 10 dimension spaces the rows inside the info section.
        int dividerAtRight = getResources().getDimensionPixelSize(R.dimen.common_margin_size_16);
        int dividerAtSmallRight = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

        // Items show in the order they are added, so moving an addItem call moves its row; each
        // row is followed by its own SpaceItem.
        formAdapter = new FormAdapter();
        // 綁定表頭
        formAdapter.addItem(planHeader);
        // 綁定Item
        formAdapter.addItem(planItem);
        // 綁定分隔線
        SpaceItem planSpace = new SpaceItem(mContext);
        planSpace.setHeight(dividerAtRight);
        formAdapter.addItem(planSpace);

        formAdapter.addItem(infoHeader);
        formAdapter.addItem(totalItem);
        //Item分隔線
        SpaceItem totalSpace = new SpaceItem(mContext);
        totalSpace.setHeight(dividerAtSmallRight);
        formAdapter.addItem(totalSpace);
        formAdapter.addItem(payTypeItem);
        SpaceItem payTypeSpace = new SpaceItem(mContext);
        payTypeSpace.setHeight(dividerAtSmallRight);
        formAdapter.addItem(payTypeSpace);
        formAdapter.addItem(invoiceItem);
        SpaceItem invoiceSpace = new SpaceItem(mContext);
        invoiceSpace.setHeight(dividerAtSmallRight);
        formAdapter.addItem(invoiceSpace);
        formAdapter.addItem(tipItem);
        SpaceItem tipSpace = new SpaceItem(mContext);
        tipSpace.setHeight(dividerAtSmallRight);
        formAdapter.addItem(tipSpace);

        // 綁定表單
        mFormView.setAdapter(formAdapter);
    }

    private void initTitle() {
        setNavTitleText(R.string.rsvnpayinfo_title);
    }

    /**
     * Builds one payment-init request from TempRsvn and sends it. paymentByWallet is true only on
     * the card path from onActivityResult; it adds the card rows to both meta lists and, in
     * onSuccess, leads to the result page instead of the pay-later return home.
     */
    private void submitPayment(boolean paymentByWallet) {
        PaymentInitBody.Params bean = new PaymentInitBody.Params();
        bean.setPayment_item("FMS_Booking");
        // The payment tool is always looked up with "ts-wallet", on both the pay-later path and
        // the card path.
        bean.setPayment_tool(WalletHelper.getInstance().getPaymentTool("ts-wallet"));
        bean.setBrand_id(TempRsvn.getInstance().getSelectBrand().getBrand_id());
        bean.setStore_id(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreId());
        // The reservation id held in TempRsvn serves as the order number; on a pay-later success
        // the same id is also passed to PayLaterHelper.record.
        bean.setOrder_no(TempRsvn.getInstance().getRvnm_id());
        bean.setPayment_amount(TempRsvn.getInstance().getSelectPlans().getRvpg_amt());

        // The redemption window starts at 00:00:00 on the selected date and ends at 23:59:59 one
        // hundred eighty days later. For a reservation on day D the end is D+180 at 23:59:59, and
        // Calendar.add carries over month and year boundaries.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(TempRsvn.getInstance().getSelectDate().getTime());
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(TempRsvn.getInstance().getSelectDate().getTime());
        endCalendar.add(Calendar.DAY_OF_MONTH, 180);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        // Both ends of the window use the same DateUtils.DATE_FORMAT pattern.
        String start = DateUtils.format(startCalendar, DateUtils.DATE_FORMAT);
        String end = DateUtils.format(endCalendar, DateUtils.DATE_FORMAT);
        bean.setRedeem_start_datetime(start);
        bean.setRedeem_end_datetime(end);

        // Each row pairs a localized label with a display value, in a fixed order. The single
        // KeyValueBean variable is reused, so each row needs a new instance before it is filled;
        // otherwise the setters would overwrite an entry already in the list.
        List<KeyValueBean> metaList = new ArrayList<>();
        KeyValueBean keyValueBean;
        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_brand));
        keyValueBean.setValue(TempRsvn.getInstance().getSelectBrand().getTitle());
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_store));
        keyValueBean.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreName());
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_address));
        keyValueBean.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreAddress());
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_phone));
        keyValueBean.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreTel());
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_date));
        // DateUtils.formatDateTime merges the selected date and time into one value.
        keyValueBean.setValue(DateUtils.formatDateTime(
                TempRsvn.getInstance().getSelectDate(),
                TempRsvn.getInstance().getSelectTime()
        ));
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_qty));
        // The adult and child counts fill the two placeholders of rsvnresult_people, adult first.
        keyValueBean.setValue(getString(R.string.rsvnresult_people, TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild()));
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_table));
        keyValueBean.setValue(TempRsvn.getInstance().getSelectRsvnslot().getRvtb_name());
        metaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_plans));
        keyValueBean.setValue(TempRsvn.getInstance().getSelectPlans().getRvpg_name());
        metaList.add(keyValueBean);

        // The dining-level row is added only when the level title is non-empty; getSelectLevel is
        // still dereferenced, so it must not be null.
        if (!TextUtils.isEmpty(TempRsvn.getInstance().getSelectLevel().getRvpl_title())) {
            keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getString(R.string.rsvnresult_dining));
            keyValueBean.setValue(TempRsvn.getInstance().getSelectLevel().getRvpl_title());
            metaList.add(keyValueBean);
        }

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.rsvnresult_dollar));
        keyValueBean.setValue(getString(R.string.rsvnresult_dollarunit, String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_amt())));
        metaList.add(keyValueBean);

        // Card rows appear only on the wallet path, and the card number is read from the wallet
        // helper at this moment.
        if (paymentByWallet) {
            keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getString(R.string.rsvnresult_payment));
            keyValueBean.setValue(getString(R.string.rsvnpayinfo_wallet));
            metaList.add(keyValueBean);

            keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getString(R.string.rsvnresult_cardno));
            keyValueBean.setValue(TSWalletReflectHelper.getInstance().getCardNumber());
            metaList.add(keyValueBean);
        }

        bean.setMeta(metaList);

        // The same list is also handed to TempRsvn, so the shared reservation state carries these
        // display rows.
        TempRsvn.getInstance().setMeta(metaList);

        // Unlike the display list, these rows use fixed literal keys, so they do not change with
        // the app's language; their values are raw ids, codes and amounts taken from TempRsvn.
        List<KeyValueBean> extraMetaList = new ArrayList<>();

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("brnd_id");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectBrand().getBrand_code());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("stor_id");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectStore().getStoreCode());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpn_id");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectRsvnslot().getRvpn_id());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvst_id");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectRsvnslot().getRvst_id());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvtb_id");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectRsvnslot().getRvtb_id());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("d_rvnm");
        // Date and time are sent as two separate values here, the date through DATE_ONLY_FORMAT
        // and the time through TIME_FORMAT, whereas the display list merged them into one.
        keyValueBean.setValue(DateUtils.format(
                TempRsvn.getInstance().getSelectDate(),
                DateUtils.DATE_ONLY_FORMAT)
        );
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("t_rvnm");
        keyValueBean.setValue(DateUtils.format(
                TempRsvn.getInstance().getSelectTime(),
                DateUtils.TIME_FORMAT)
        );
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_name");
        keyValueBean.setValue(TempRsvn.getInstance().getName());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_man1");
        // The adult and child counts are passed exactly as TempRsvn returns them, with no
        // conversion.
        keyValueBean.setValue(TempRsvn.getInstance().getSelectAdult());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_man2");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectChild());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_note");
        keyValueBean.setValue(TempRsvn.getInstance().getNote());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_title");
        keyValueBean.setValue(TempRsvn.getInstance().getNote());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        // These level fields carry the suffix 1 and come from the same selected level used for the
        // dining row.
        keyValueBean.setKey("part_id1");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectLevel().getPart_id());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("part_qty1");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectLevel().getPart_qty());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpl_title1");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectLevel().getRvpl_title());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_service1");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectService1ForRequestBody());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_service2");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectService2ForRequestBody());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvnm_mobile");
        keyValueBean.setValue(TempRsvn.getInstance().getMobile());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_id");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectPlans().getRvpg_id());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_name");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectPlans().getRvpg_name());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_price1");
        // Numeric plan fields are converted with String.valueOf before being stored, so 1200 is
        // sent as "1200".
        keyValueBean.setValue(String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_price1()));
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_price2");
        keyValueBean.setValue(String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_price2()));
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_amt");
        keyValueBean.setValue(String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_amt()));
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_man_f");
        keyValueBean.setValue(String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_man_f()));
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("rvpg_man_t");
        keyValueBean.setValue(String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_man_t()));
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("d_rvpg_f");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectPlans().getD_rvpg_f());
        extraMetaList.add(keyValueBean);

        keyValueBean = new KeyValueBean();
        keyValueBean.setKey("d_rvpg_t");
        keyValueBean.setValue(TempRsvn.getInstance().getSelectPlans().getD_rvpg_t());
        extraMetaList.add(keyValueBean);

        // Mirrors the display list: the card number is appended only when paying through the
        // wallet.
        if (paymentByWallet) {
            keyValueBean = new KeyValueBean();
            keyValueBean.setKey("card_number");
            keyValueBean.setValue(TSWalletReflectHelper.getInstance().getCardNumber());
            extraMetaList.add(keyValueBean);
        }

        bean.setExternal_meta(extraMetaList);

        // Besides the request body, this passes the brand title, the store name, the wallet card
        // token and the payment-path flag; the card token is fetched on both paths.
        PaymentHelper.getInstance().performInitRequest(
                mContext,
                bean,
                TempRsvn.getInstance().getSelectBrand().getTitle(),
                TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreName(),
                TSWalletReflectHelper.getInstance().getCardToken(),
                paymentByWallet,
                new PaymentHelper.PaymentListener() {
                    @Override
                    public void onFailure(String returnMessage) {
                        // The dialog shows the returned message, and its button sends the user to
                        // the reservation history.
                        Utility.showCommonDialog(mContext, returnMessage,
                                view -> ReserveHelper.getInstance().navigationToRsvnHistory(mContext));
                    }

                    @Override
                    public void onFinishLoad() {
                        // Pairs with onStartLoad to hide the progress dialog once the request
                        // ends.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        // On the wallet path this opens the result page with rsvn_result set to 2,
                        // and TempRsvn is not cleared here.
                        if (paymentByWallet) {
                            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_app_rsvn_result));
                            routerRequest.withInt("rsvn_result", 2);
                            routerRequest.navigation();
                        } else {
                            // This must run before TempRsvn.clear() on the next line, because both
                            // the reservation id and the payment info are read from TempRsvn.
                            PayLaterHelper.record(mContext, TempRsvn.getInstance().getRvnm_id(), TempRsvn.getInstance().getPaymentInfo());
                            TempRsvn.getInstance().clear();
                            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_home_home));
                            routerRequest.withInt("route_to", 1);
                            // With CLEAR_TOP and SINGLE_TOP, a home activity already in the task
                            // is brought forward, the activities above it are removed, and it
                            // receives the route_to extra instead of being recreated; finish()
                            // then closes this screen too.
                            routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            routerRequest.navigation(mContext);
                            finish();
                        }
                    }
                }
        );
    }

    /**
     * Supplies this screen's layout resource.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_pay_info;
    }
}
