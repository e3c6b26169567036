/*
 * Shows a reservation's scan code screen: reservation details arrive as JSON in the launch intent,
 * then a member-card request fetches card entries, and on success those entries plus the
 * reservation id are packed into a JSON payload rendered as a QR code. rsvnNumber, parsed in
 * onCreate, is the shared state that the display and payload methods read. Two buttons switch
 * between the QR panel and a text info panel, and the screen is held at full brightness while in
 * the foreground, with the earlier level restored on pause and destroy.
 */
package com.talrevex.wang.rsvn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.model.local.RsvnQRCodeData;
import com.talrevex.wang.model.local.SourceBean;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

import java.util.List;

@Route(path = "/app/rsvn_code")
public class RsvnCodeActivity extends BaseActivity {
    @BindView(R.id.view_code)
    FormView viewCode;
    @BindView(R.id.card_number_title)
    TextView cardNumberTitle;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.btn_info)
    TextView btnInfo;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_dinning_time)
    TextView tvDinningTime;
    @BindView(R.id.qrcode_layout)
    ConstraintLayout qrcodeLayout;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    private RsvnNumber rsvnNumber;
    /**
     * Window brightness captured in onResume, a fraction from 0 to 1, or negative when the window
     * sets no override.
     */
    private float originalBrightness;

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The reservation must be parsed before the request, since the success callback reads
        // rsvnNumber.
        loadRsvnData();
        requestMemberCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Converts the saved fraction to the 0–255 scale; for example 0.5 × 255 = 127.5, which the
        // cast truncates to 127.
        BrightnessHelper.setBrightness(RsvnCodeActivity.this, (int) (originalBrightness * 255));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restored here as well as in onDestroy, so leaving the screen without finishing it also
        // drops the forced full brightness.
        BrightnessHelper.setBrightness(RsvnCodeActivity.this, (int) (originalBrightness * 255));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remember the current brightness, then switch to full brightness
        originalBrightness = getWindow().getAttributes().screenBrightness;
        BrightnessHelper.setBrightness(RsvnCodeActivity.this, 255);
    }

    @OnClick({R.id.btn_info, R.id.btn_code})
    public void onViewClicked(View view) {
        // Each button swaps to the other: showing the info panel hides the info button and shows
        // the code button, and the reverse, so after a click one button and one panel of each pair
        // are visible.
        switch (view.getId()) {
            case R.id.btn_info:
                btnInfo.setVisibility(View.GONE);
                btnCode.setVisibility(View.VISIBLE);

                qrcodeLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_code:
                btnInfo.setVisibility(View.VISIBLE);
                btnCode.setVisibility(View.GONE);

                qrcodeLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void showCardInfo(List<KeyValueBean> codeInfo) {
        // A null or empty list leaves the text views unchanged; otherwise only the first entry's
        // key and value are shown, with the reservation id as the order number.
        if (codeInfo == null || codeInfo.isEmpty()) {
            return;
        }

        cardNumberTitle.setText(codeInfo.get(0).getKey());
        tvCardNumber.setText(codeInfo.get(0).getValue());
        tvOrderNumber.setText(rsvnNumber.getRvnm_id());
    }

    private void loadRsvnData() {
        // Without extras rsvnNumber stays null; the extra holds the reservation serialized as JSON
        // under the key read below.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String rsvnData = getIntent().getExtras().getString("rsvn_code_rsvn_data");
            rsvnNumber = new Gson().fromJson(rsvnData, RsvnNumber.class);
        }
    }

    private void requestMemberCard() {
        // The dialog stays up until memberCardCallback's onRequestDone dismisses it.
        showProgressDialog();
        MemberAPI.getInstance().getMemberCard(new GetMemberCardBody(), new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    private void showQrCode(String json) {
        icon.setVisibility(View.VISIBLE);
        ImageHelper.loadImage(mContext, icon, rsvnNumber.getBrandImageURL());
        label.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        label.setText(rsvnNumber.getBrandName());
        tvStoreName.setText(rsvnNumber.getStoreName());
        tvDinningTime.setText(rsvnNumber.getDinningTimeText());

        // A fresh adapter holding a single BarcodeView replaces whatever the form view held, so
        // repeated calls do not stack codes.
        FormAdapter adapter = new FormAdapter();
        BarcodeView qrCodeView = new BarcodeView(mContext);
        qrCodeView.setQRCodeImageContent(json);
        adapter.addItem(qrCodeView);

        viewCode.setAdapter(adapter);
    }

    /**
     * Builds the QR payload: a "booking" source, the card entries and the reservation id as order
     * number, serialized by Gson.
     */
    private String buildQrCodeJson(List<KeyValueBean> cardInfo) {
        RsvnQRCodeData qrCodeBean = new RsvnQRCodeData();
        qrCodeBean.setSource(new SourceBean("booking"));

        // An entry keyed "credit card" is appended only when the reservation carries a card
        // number; this mutates the caller's list, so the response list itself gains the entry.
        if (!TextUtils.isEmpty(rsvnNumber.getCardNumber())) {
            KeyValueBean creditCardBean = new KeyValueBean();
            creditCardBean.setKey("credit card");
            creditCardBean.setValue(rsvnNumber.getCardNumber());
            cardInfo.add(creditCardBean);
        }

        qrCodeBean.setCard_info(cardInfo);
        qrCodeBean.setOrder_no(rsvnNumber.getRvnm_id());

        return new Gson().toJson(qrCodeBean);
    }

    private RequestCallback memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            // buildQrCodeJson may append a credit-card entry to this same list before showCardInfo
            // reads it; showCardInfo uses only the first entry, so its display is unaffected.
            List<KeyValueBean> cardInfo = response.getData().getCode_info().getCard_info();
            String qrCode = buildQrCodeJson(cardInfo);
            showQrCode(qrCode);
            showCardInfo(cardInfo);
        }

        @Override
        public void onRequestDone(String key) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };
}
