/*
 * Shows one reservation, passed in as JSON, as an editable form and lets the user update its
 * services and note or cancel it. onCreate reads the reservation into rsvnNumber, builds picker
 * and text items into formAdapter, and makes item views unclickable when the reservation cannot be
 * updated. The picker callbacks write choices back into the service objects held by rsvnNumber.
 * The confirm button turns those objects into comma-separated key strings for the update request.
 * Cancelling asks for confirmation and sends a delete request; a paid reservation then gets a
 * refund request before the final dialog closes the screen.
 */
package com.talrevex.wang.rsvn;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.talrevex.wang.helper.RsvnRecordBundleKey;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.model.backend.rsvn.MultipleSelectService;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingDeleteBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingDeleteResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingUpdateBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingUpdateResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.model.backend.rsvn.TrueFalseService;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyResponse;
import com.ixvovo.mmrmpayment.network.PaymentAPI;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path; the caller must put the reservation JSON in the extras
 * under RsvnRecordBundleKey.RSVN_UPDATE_NUMBER.
 */
@Route(path = "/app/rsvn_update")
public class RsvnUpdateActivity extends BaseActivity {

    @BindView(R.id.form_view)
    FormView mFormView;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Factory for the form items, created in setupForm, so every build method must run after it is
     * assigned.
     */
    private MemberFormKit memberFormKit;
    private FormAdapter formAdapter = new FormAdapter();
    /**
     * Kept as a field so the confirm handler can read the typed note; assigned in buildNoteItem.
     */
    private EditTextItem noteItem;
    /**
     * Divider margin in pixels, read in setupForm before the build methods use it.
     */
    private int margin;

    /**
     * Shared state between the form and the requests: picker callbacks change its service maps,
     * and the service-string methods read them when the update is sent.
     */
    private RsvnNumber rsvnNumber;

    //update
    private RequestCallback<RsvnBookingUpdateResponse> updateCallback = new RequestCallback<RsvnBookingUpdateResponse>() {
        @Override
        public void onRequestSuccess(RsvnBookingUpdateResponse response) {
            // The backend marks success with isdone "T"; any other value keeps the screen open and
            // shows the server's message.
            if (response.getPayload().getIsdone().equals("T"))
                finish();
            else
                Utility.showCommonDialog(mContext, response.getPayload().getMessage(), null);
        }

        @Override
        public void onRequestDone(String apiName) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorMessage);
        }
    };

    private RequestCallback<RsvnBookingDeleteResponse> deleteCallback = new RequestCallback<RsvnBookingDeleteResponse>() {
        @Override
        public void onRequestSuccess(RsvnBookingDeleteResponse response) {
            if (response.getPayload().getIsdone().equals("T")) {
                // A reservation that has payment info is refunded through its payment number and
                // the member access token, and refundCallback shows the result; otherwise the
                // plain cancel message closes the screen when tapped.
                if (rsvnNumber.getPaymentInfo() != null) {
                    PaymentRefundApplyBody.Params params = new PaymentRefundApplyBody.Params();
                    params.setPayment_no(rsvnNumber.getPaymentInfo().getPayment_no());
                    PaymentAPI.getInstance().refundApply(new PaymentRefundApplyBody(params, MemberHelper.getMemberAccessToken(mContext)),
                            new ApiCallbackWrapper<>(mContext, refundCallback));
                } else {
                    Utility.showCommonDialog(mContext, getString(R.string.rsvnupdate_a_canceldone_normalmsg,
                            rsvnNumber.getRvnm_name()), view -> finish());
                }
            } else
                Utility.showCommonDialog(mContext, response.getPayload().getMessage(), null);
        }

        @Override
        public void onRequestDone(String apiName) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorMessage);
        }
    };

    private RequestCallback<PaymentRefundApplyResponse> refundCallback = new RequestCallback<PaymentRefundApplyResponse>() {
        @Override
        public void onRequestSuccess(PaymentRefundApplyResponse response) {
            // Only a successful refund shows the paid-cancel message and finishes; a failure shows
            // the error dialog and leaves the screen open.
            Utility.showCommonDialog(mContext, getString(R.string.rsvnupdate_a_canceldone_paidmsg, rsvnNumber.getRvnm_name()), view -> finish());
        }

        @Override
        public void onRequestDone(String apiName) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorMessage);
        }
    };


    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the form reads rsvnNumber, and disableFormIfNotUpdatable walks the
        // adapter that setupForm attaches to mFormView.
        readRsvnNumberFromIntent();
        setupTitle();
        setupForm();
        disableFormIfNotUpdatable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_rsvnupdate));
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checked again at submit, because disabling the form only turns off item clicks
                // and does not block this button.
                if (rsvnNumber.getCanUpdate()) {
                    showProgressDialog();
                    // The request carries the reservation and store ids, the note text and the two
                    // service strings built from the current picker choices.
                    RsvnBookingUpdateBody.RequestBody requestBody = new RsvnBookingUpdateBody.RequestBody(
                            rsvnNumber.getRvnm_id(),
                            rsvnNumber.getStor_id(),
                            noteItem.getInputString(),
                            getTrueFalseServiceString(),
                            getMultipleServiceString()
                    );
                    ApiClient.getInstance().updateBooking(new RsvnBookingUpdateBody(requestBody),
                            new ApiCallbackWrapper<>(mContext, updateCallback));
                } else
                    Utility.showCommonDialog(mContext, getString(R.string.rsvnupdate_a_cantupdate_msg), null);
                break;
            case R.id.btn_cancel:
                if (rsvnNumber.getCanCancel()) {
                    // Only the confirm button's listener sends the delete request; the decline
                    // button has no listener and only closes the dialog.
                    Utility.showTwoButtonCommonDialog(mContext,
                            getString(R.string.g_hint),
                            getString(R.string.rsvnupdate_a_cancel_msg),
                            getString(R.string.rsvnupdate_a_cancel_yes),
                            view1 -> {
                                showProgressDialog();
                                RsvnBookingDeleteBody.RequestBody requestBody = new RsvnBookingDeleteBody.RequestBody(
                                        rsvnNumber.getRvnm_id(),
                                        rsvnNumber.getStor_id()
                                );
                                ApiClient.getInstance().deleteBooking(new RsvnBookingDeleteBody(requestBody),
                                        new ApiCallbackWrapper<>(mContext, deleteCallback));
                            },
                            getString(R.string.rsvnupdate_a_cancel_no), null);
                } else
                    Utility.showCommonDialog(mContext, getString(R.string.rsvnupdate_a_cantcancel_msg), null);
                break;
        }
    }

    /**
     * One picker per multi-select service, all sharing one options list from 0 to rvnm_man
     * inclusive; for example, "3" gives "0","1","2","3".
     */
    private void buildMultipleServiceItems() {
        List<String> quantityList = new ArrayList<>();
        for (int i = 0; i <= Integer.valueOf(rsvnNumber.getRvnm_man()); ++i)
            quantityList.add(i + "");
        if (rsvnNumber.getMultipleSelectService() != null) {
            for (Map.Entry<String, MultipleSelectService> multipleSelectServiceEntry : rsvnNumber.getMultipleSelectService().entrySet()) {
                // Each picker is followed by a divider with the shared margin, so items and
                // dividers alternate in the adapter.
                PickerItem pickerItem = memberFormKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
                pickerItem.setTitleText(multipleSelectServiceEntry.getValue().getName());
                pickerItem.setContentText(multipleSelectServiceEntry.getValue().getQuantityText());
                pickerItem.setOnPickerClickListener(picker -> picker.showPicker(
                        picker.getTitleText(),
                        mContext.getString(R.string.g_ok),
                        mContext.getString(R.string.g_cancel),
                        quantityList, new ArrayList<>(), (options1, option2, options3, v) -> {
                            picker.setContentText(quantityList.get(options1));
                            // Writes the chosen quantity back into the service object so
                            // getMultipleServiceString picks it up; because each option's text
                            // equals its index, the quantity equals options1.
                            multipleSelectServiceEntry.getValue().setQuantity(Integer.valueOf(quantityList.get(options1)));
                        })
                );
                formAdapter.addItem(pickerItem);
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setMargin(margin);
                formAdapter.addItem(dividerItem);
            }
        }
    }

    /**
     * Adds a header, then a four-line multi-line text field, prefilled with the existing note only
     * when that note is non-empty.
     */
    private void buildNoteItem() {
        TextItem noteHeaderItem = memberFormKit.getHeaderOrFooter(getString(R.string.rsvnupdate_h_special));
        formAdapter.addItem(noteHeaderItem);
        noteItem = memberFormKit.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .setHint(R.string.rsvnupdate_optional);
        noteItem.getEditText().setSingleLine(false);
        noteItem.getEditText().setLines(4);
        noteItem.getEditText().setMaxLines(4);
        noteItem.getEditText().setGravity(Gravity.LEFT);
        if (!rsvnNumber.getRvnm_note().isEmpty())
            noteItem.setInputString(rsvnNumber.getRvnm_note());
        formAdapter.addItem(noteItem);
    }

    /**
     * One yes/no picker per true/false service; index 0 of the options list is "yes" and index 1
     * is "no".
     */
    private void buildTrueFalseServiceItems() {
        List<String> selectionList = new ArrayList<>();
        selectionList.add(getString(R.string.rsvnInfo_yes));
        selectionList.add(getString(R.string.rsvnInfo_no));
        if (rsvnNumber.getTrueFalseService() != null) {
            for (Map.Entry<String, TrueFalseService> trueFalseServiceEntry : rsvnNumber.getTrueFalseService().entrySet()) {
                PickerItem pickerItem = memberFormKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
                pickerItem.setTitleText(trueFalseServiceEntry.getValue().getName());
                pickerItem.setContentText(trueFalseServiceEntry.getValue().isTrue() ? getString(R.string.rsvnInfo_yes) : getString(R.string.rsvnInfo_no));
                pickerItem.setOnPickerClickListener(picker -> picker.showPicker(
                        picker.getTitleText(),
                        mContext.getString(R.string.g_ok),
                        mContext.getString(R.string.g_cancel),
                        selectionList, new ArrayList<>(), (options1, option2, options3, v) -> {
                            picker.setContentText(selectionList.get(options1));
                            // Compares the picked label with the "yes" string, not the index, so
                            // any other label stores false.
                            if (TextUtils.equals(selectionList.get(options1), getString(R.string.rsvnInfo_yes)))
                                trueFalseServiceEntry.getValue().setTrue(true);
                            else
                                trueFalseServiceEntry.getValue().setTrue(false);
                        })
                );
                formAdapter.addItem(pickerItem);
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setMargin(margin);
                formAdapter.addItem(dividerItem);
            }
        }
    }

    /**
     * Only each item view's clickable flag is turned off; the note text field is not touched here.
     */
    private void disableFormIfNotUpdatable() {
        if (!rsvnNumber.getCanUpdate()) {
            for (int i = 0; i < mFormView.getAdapter().getFormItemCount(); ++i) {
                mFormView.getAdapter().getFormItem(i).getView().setClickable(false);
            }
        }
    }

    /**
     * When the intent or its extras are absent, rsvnNumber is left unassigned.
     */
    private void readRsvnNumberFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null)
            rsvnNumber = new Gson().fromJson(getIntent().getExtras().
                    getString(RsvnRecordBundleKey.RSVN_UPDATE_NUMBER), RsvnNumber.class);
    }

    /**
     * Resulting item order: service header, multi-select pickers, yes/no pickers, note header,
     * note field.
     */
    private void setupForm() {
        formAdapter = new FormAdapter();
        memberFormKit = new MemberFormKit(mContext, new ArrayList<>());

        margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        TextItem serviceHeaderItem = memberFormKit.getHeaderOrFooter(getString(R.string.rsvnupdate_h_service));
        formAdapter.addItem(serviceHeaderItem);
        buildMultipleServiceItems();
        buildTrueFalseServiceItems();

        buildNoteItem();

        mFormView.setAdapter(formAdapter);
    }

    private void setupTitle() {
        setNavTitleText(getString(R.string.rsvnupdate_title));
    }

    /**
     * Repeats each service key once per unit of quantity, each followed by a comma; for example, A
     * with quantity 2 and B with quantity 1 give "A,A,B," in map iteration order, and a null map
     * or all-zero quantities give an empty string.
     */
    public String getMultipleServiceString() {
        StringBuilder multipleServiceStr = new StringBuilder();
        if (rsvnNumber.getMultipleSelectService() != null) {
            for (Map.Entry<String, MultipleSelectService> multipleSelectServiceEntry : rsvnNumber.getMultipleSelectService().entrySet()) {
                for (int i = 0; i < multipleSelectServiceEntry.getValue().getQuantity(); ++i) {
                    multipleServiceStr.append(multipleSelectServiceEntry.getKey()).append(",");
                }
            }
        }
        return multipleServiceStr.toString();
    }

    /**
     * Adds the key of each service set to true, with a trailing comma; for example, X true and Y
     * false give "X,".
     */
    public String getTrueFalseServiceString() {
        StringBuilder trueFalseServiceStr = new StringBuilder();
        if (rsvnNumber.getTrueFalseService() != null) {
            for (Map.Entry<String, TrueFalseService> trueFalseServiceEntry : rsvnNumber.getTrueFalseService().entrySet())
                if (trueFalseServiceEntry.getValue().isTrue())
                    trueFalseServiceStr.append(trueFalseServiceEntry.getKey()).append(",");
        }
        return trueFalseServiceStr.toString();
    }
}
