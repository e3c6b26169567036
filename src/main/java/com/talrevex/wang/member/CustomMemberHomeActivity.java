/*
 * Runs the member home screen: a list of eight tappable rows with dividers, two navigation bar
 * buttons, and a flow for changing the profile photo. onCreate builds the rows and buttons once
 * and keeps them in fields; every onResume then starts four independent requests whose callbacks
 * write values into those rows, the header and the inbox icon. The photo flow runs from
 * showPhotoPicker to PermissionHelper, then to the camera or gallery, then into onActivityResult
 * for cropping, and finally to uploadPhoto. The one piece of state shared between a loader and a
 * click handler is currentPointSummary, which is filled by the summary load and read by the point
 * row.
 */
package com.talrevex.wang.member;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryBody;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryResponse;
import com.theartofdev.edmodo.cropper.CropImage;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImageUtils;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PhotoHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmessage.helper.MessageHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.VoucherSummaryBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/home")
public class CustomMemberHomeActivity extends BaseActivity {
    /**
     * The header picture; it is replaced by the profile photo URL or by the freshly uploaded
     * bitmap.
     */
    @BindView(R.id.member_home_member_pic)
    ImageView mMemberHomeHeaderPic;
    @BindView(R.id.member_home_member_name)
    TextView mMemberHomeHeaderMemberName;
    /**
     * The form that shows the row items and dividers supplied by initButtons.
     */
    @BindView(R.id.member_main_button_form)
    FormView mMemberHomeButtonsForm;

    /**
     * Used both to start the camera and, in onActivityResult, to read back the captured photo's
     * path.
     */
    private PhotoHelper photoHelper;
    /**
     * Hidden while the photo picker is open and shown again when it is dismissed.
     */
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Rows are kept as fields so the asynchronous loaders can update their values after
     * initButtons has built them.
     */
    private TextItem txnHistoryItem;
    private TextItem walletItem;
    private TextItem myPointItem;
    private TextItem myCouponItem;
    private TextItem referralItem;
    private TextItem reservationItem;
    private TextItem addReceiptItem;
    private TextItem invoiceCarrierItem;

    /**
     * The container that receives the inbox and member card buttons in initNavBar.
     */
    @BindView(R.id.btn_right_container)
    LinearLayout mNavRightContainer;
    /**
     * Its image is swapped by loadUnreadMessageCount depending on whether any messages are unread.
     */
    private ImageView messageInboxButton;
    private ImageView memberCardButton;

    /**
     * Assigned from outside through the ARouter injector using the CMS search provider path.
     */
    BaseCMSSearchProvider cmsSearchProvider;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_member_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initNavBar and initButtons use the bound views mNavRightContainer and
        // mMemberHomeButtonsForm, so they run after super.onCreate.
        super.onCreate(savedInstanceState);
        initHelpers();
        initNavBar();
        initButtons();
    }

    private void initButtons() {
        // The small padding sets the height of each divider, and the large padding is applied to
        // each row.
        int paddingVerticalSmall = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        int paddingVericalLarge = getResources().getDimensionPixelSize(R.dimen.common_padding_20);

        FormAdapter adapter = new FormAdapter();

        txnHistoryItem = new TextItem(mContext);
        txnHistoryItem.setIcon(R.mipmap.img_memberhome_txnhistory_n_n);
        txnHistoryItem.setTitle(R.string.memberhome_b_transaction);
        txnHistoryItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        txnHistoryItem.setTextSize(R.dimen.l);
        txnHistoryItem.setBackground(R.drawable.bg_custom_member_home_button);
        txnHistoryItem.setPadding(paddingVericalLarge);
        // Each row's click action first logs its Firebase event and then navigates.
        txnHistoryItem.setOnClickAction(() -> {
            FirebaseEventHelper.memberHomeClickTxnHistory(mContext);
            ARouter.getInstance().build(getString(R.string.router_tx_txhistory)).navigation(mContext);
        });

        walletItem = new TextItem(mContext);
        walletItem.setIcon(R.mipmap.img_memberhome_wallet_n_n);
        walletItem.setTitle(R.string.memberhome_b_wallet);
        walletItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        walletItem.setTextSize(R.dimen.l);
        walletItem.setNote(R.string.memberhome_walletnote);
        // Unlike the other rows, the wallet row has a fixed note under a smaller title size.
        walletItem.setTitleTextSize(R.dimen.s);
        walletItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        walletItem.setBackground(R.drawable.bg_custom_member_home_button);
        walletItem.setPadding(paddingVericalLarge);
        walletItem.setOnClickAction(() -> {
            FirebaseEventHelper.memberHomeClickTSWallet(mContext);
            TSWalletReflectHelper.getInstance().openWalletManageCardPage(mContext);
        });

        myPointItem = new TextItem(mContext);
        myPointItem.setIcon(R.mipmap.img_memberhome_pointhistory_n_n);
        myPointItem.setTitle(R.string.memberhome_b_mypoint);
        myPointItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        myPointItem.setTextSize(R.dimen.l);
        myPointItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        myPointItem.setTitleTextSize(R.dimen.l);
        myPointItem.setBackground(R.drawable.bg_custom_member_home_button);
        myPointItem.setPadding(paddingVericalLarge);
        myPointItem.setOnClickAction(() -> {
            FirebaseEventHelper.memberHomeClickMyPoint(mContext);
            // currentPointSummary stays null until a summary load finds at least one current point
            // entry.
            if(currentPointSummary != null) {
                Postcard request = ARouter.getInstance()
                        .build(getString(R.string.router_point_mypointdetail));
                request.withInt("my_point_detail_point_id", currentPointSummary.getPoint_id());
                request.navigation(mContext);
            } else {
                // When no summary has been cached, this tap does not open the detail page; it only
                // requests the member summary again.
                MemberReflectHelper.getInstance().getMemberSummary(mContext, new MemberSummaryCallback(this));
            }
        });

        myCouponItem = new TextItem(mContext);
        myCouponItem.setIcon(R.mipmap.img_memberhome_mycoupon_n_n);
        myCouponItem.setTitle(R.string.memberhome_b_mycoupon);
        myCouponItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        myCouponItem.setTextSize(R.dimen.l);
        myCouponItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        myCouponItem.setTitleTextSize(R.dimen.l);
        myCouponItem.setBackground(R.drawable.bg_custom_member_home_button);
        myCouponItem.setPadding(paddingVericalLarge);
        myCouponItem.setOnClickAction(() -> {
            FirebaseEventHelper.memberHomeClickMyCoupon(mContext);
            // This row goes through LoginChecker with a route string instead of navigating
            // directly as the transaction history row does.
            LoginChecker.loginCheck(mContext, getString(R.string.router_app_my_ticket_portal));
        });

        referralItem = new TextItem(mContext);
        referralItem.setIcon(R.mipmap.img_memberhome_friend_n_n);
        referralItem.setTitle(R.string.memberhome_b_recommendfriend);
        referralItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        referralItem.setTextSize(R.dimen.l);
        referralItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        referralItem.setTitleTextSize(R.dimen.l);
        referralItem.setBackground(R.drawable.bg_custom_member_home_button);
        referralItem.setPadding(paddingVericalLarge);
        referralItem.setOnClickAction(() -> {
            FirebaseEventHelper.memberHomeClickReferral(mContext);
            // The referral, reservation and receipt rows give loginCheck
            // BaseMyApplication.getLastActivity(), whereas the coupon row gives it mContext.
            LoginChecker.loginCheck(BaseMyApplication.getLastActivity(), mContext.getString(R.string.member_router_member_referral));
        });

        reservationItem = new TextItem(mContext);
        reservationItem.setIcon(R.mipmap.img_memberhome_reservehistory_n_n);
        reservationItem.setTitle(R.string.memberhome_b_rsvhistory);
        reservationItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        reservationItem.setTextSize(R.dimen.l);
        reservationItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        reservationItem.setTitleTextSize(R.dimen.l);
        reservationItem.setBackground(R.drawable.bg_custom_member_home_button);
        reservationItem.setPadding(paddingVericalLarge);
        reservationItem.setOnClickAction(()-> {
            FirebaseEventHelper.memberHomeClickReservationRecord(mContext);
            LoginChecker.loginCheck(BaseMyApplication.getLastActivity(), mContext.getString(R.string.router_app_rsvn_history));
        });

        // This caps the reservation text at two lines with an ellipsis at the end; the reservation
        // callback sets the same two-line limit again when it fills the row.
        reservationItem.getContentView().setMaxLines(2);
        reservationItem.getContentView().setEllipsize(TextUtils.TruncateAt.END);

        addReceiptItem =  new TextItem(mContext);
        addReceiptItem.setIcon(R.mipmap.img_memberhome_addreceipt_n_n);
        addReceiptItem.setTitle(R.string.memberhome_b_addreceipt);
        addReceiptItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        addReceiptItem.setTextSize(R.dimen.l);
        addReceiptItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        addReceiptItem.setTitleTextSize(R.dimen.l);
        addReceiptItem.setBackground(R.drawable.bg_custom_member_home_button);
        addReceiptItem.setPadding(paddingVericalLarge);
        addReceiptItem.setOnClickAction(()-> {
            FirebaseEventHelper.memberHomeClickAddReceipt(mContext);
            LoginChecker.loginCheck(BaseMyApplication.getLastActivity(), mContext.getString(R.string.router_app_add_receipt));
        });

        invoiceCarrierItem = new TextItem(mContext);
        invoiceCarrierItem.setIcon(R.mipmap.img_memberhome_invoicecarrier_n_n);
        invoiceCarrierItem.setTitle(R.string.memberhome_b_invoicecarrier);
        invoiceCarrierItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        invoiceCarrierItem.setTextSize(R.dimen.l);
        invoiceCarrierItem.setNoteColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        invoiceCarrierItem.setTitleTextSize(R.dimen.l);
        invoiceCarrierItem.setBackground(R.drawable.bg_custom_member_home_button);
        invoiceCarrierItem.setPadding(paddingVericalLarge);
        invoiceCarrierItem.setOnClickAction(()-> {
            FirebaseEventHelper.memberHomeClickInvoiceCarrier(mContext);
            ARouter.getInstance()
                    .build(getString(R.string.router_app_invoice_carrier))
                    .navigation(mContext);
        });

        // The order of addItem calls sets the display order, so reservation is shown before
        // referral even though it is built after it; a divider follows every row, including the
        // last one.
        adapter.addItem(txnHistoryItem);
        DividerItem dividerItem1 = new DividerItem(mContext);
        dividerItem1.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem1);

        adapter.addItem(walletItem);
        DividerItem dividerItem2 = new DividerItem(mContext);
        dividerItem2.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem2);

        adapter.addItem(myPointItem);
        DividerItem dividerItem3 = new DividerItem(mContext);
        dividerItem3.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem3);

        adapter.addItem(myCouponItem);
        DividerItem dividerItem4 = new DividerItem(mContext);
        dividerItem4.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem4);

        adapter.addItem(reservationItem);
        DividerItem dividerItem5 = new DividerItem(mContext);
        dividerItem5.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem5);

        adapter.addItem(referralItem);
        DividerItem dividerItem6 = new DividerItem(mContext);
        dividerItem6.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem6);

        adapter.addItem(addReceiptItem);
        DividerItem dividerItem7 = new DividerItem(mContext);
        dividerItem7.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem7);

        adapter.addItem(invoiceCarrierItem);
        DividerItem dividerItem8 = new DividerItem(mContext);
        dividerItem8.setHeight(paddingVerticalSmall);
        adapter.addItem(dividerItem8);

        // The adapter is attached only after it holds all sixteen items.
        mMemberHomeButtonsForm.setAdapter(adapter);

    }

    private void initNavBar() {
        // The back button on the left simply delegates to onBackPressed.
        setNavTransparent();

        addNavLeftButtonImage(R.mipmap.btn_nav_back_member_n, v-> {
            onBackPressed();
        });

        int imagePadding = getResources().getDimensionPixelSize(R.dimen.common_padding_8);

        messageInboxButton = new ImageView(mContext);
        messageInboxButton.setImageResource(R.mipmap.btn_memberhome_messageinbox_n_n);
        messageInboxButton.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        messageInboxButton.setOnClickListener(v-> {
            FirebaseEventHelper.memberHomeClickMessageInbox(mContext);
            ARouter.getInstance()
                    .build(getString(R.string.router_message_messagehome))
                    .navigation(mContext);
        });

        memberCardButton = new ImageView(mContext);
        memberCardButton.setImageResource(R.mipmap.btn_memberhome_membercard_n_n);
        memberCardButton.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        memberCardButton.setOnClickListener(v-> {
            FirebaseEventHelper.memberHomeClickMemberCard(mContext);
            MemberReflectHelper.getInstance().showMemberCard(mContext);
        });

        // Views added later appear after earlier ones in the container, so the inbox button is
        // placed before the member card button.
        mNavRightContainer.addView(messageInboxButton);
        mNavRightContainer.addView(memberCardButton);

        messageInboxButton.setImageResource(R.mipmap.btn_memberhome_messageinbox_n_n);
    }

    @OnClick({R.id.header_pic_container})
    void memberPicClick() {
        // 從相簿取得照片或直接拍張照
        showPhotoPicker();
    }

    @OnClick({R.id.member_home_member_name, R.id.member_home_member_profile})
    void memberProfileClick() {
        ARouter.getInstance()
                .build(getString(R.string.router_member_profile))
                .navigation(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that is not RESULT_OK is ignored, so a cancelled pick, capture or crop never
        // reaches the upload step.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200:
                // The 200 branch crops the URI returned in data and does nothing if data is null.
                if (data != null) {
                    // 裁切
                    CropImage.ActivityBuilder builder = CropImage.activity(data.getData());
                    builder.setAspectRatio(1, 1);
                    // CropImage's start needs an Activity, which is why mContext is cast here.
                    builder.start((Activity) mContext);
                }
                break;
            case 100:
                // 裁切
                CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile((new File(photoHelper.getCurrentPhotoPath()))));
                builder.setAspectRatio(1, 1);
                builder.start((Activity) mContext);
                break;
            case 203:   // 裁切完成，上傳相片
                // If getActivityResult returns null, nothing is uploaded.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if(result != null) {
                    Uri selectedImageUri = result.getUri();

                    ContentResolver resolver = getContentResolver();
                    // Rotation is read from the EXIF data of the file behind the URI, while the
                    // pixels are decoded from a stream on the same URI.
                    File imageFile = ImageUtils.getFromMediaUri(mContext, resolver, selectedImageUri);
                    int angle = ImageUtils.getExifRotation(imageFile);
                    // The try-with-resources block closes the stream; on an IOException the trace
                    // is printed and no upload happens.
                    try (InputStream inputStream = resolver.openInputStream(selectedImageUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        bitmap = ImageUtils.getRotateBitmap(bitmap, angle);
                        // The rotated bitmap is scaled to 200 by 200 before it is encoded, which
                        // keeps the upload small.
                        bitmap = ImageUtils.scaleBitmapToSpecifiedSize(bitmap, 200, 200);
                        // 上傳相片到系統上
                        uploadPhoto(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are passed on to PermissionHelper, which also starts
        // the camera and gallery flows.
        PermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because these loads run on every resume, the values are refreshed whenever the user
        // returns from a screen this one opened.
        setGACurrentScreen(getString(R.string.screen_memberhome));
        // 載入所有資料
        loadMemberSummary();
        // The four requests are started one after another, but their responses can arrive in any
        // order; each one updates a different part of the screen.
        loadReservation();
        refreshProfile();
        loadUnreadMessageCount();
    }

    /**
     * The first current point entry from the latest successful summary load; it is read by the
     * point row's click action to supply the point id.
     */
    CurrentPointSummaryBean currentPointSummary;
    private void initHelpers() {
        // Must run before any photo result or picker use, since both dereference these helpers.
        photoHelper = PhotoHelper.getInstance();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    // 權限
    void showCameraPermissionDialog() {
        // Shows the permission explanation dialog with the camera message.
        Utility.showPermissionIntentDialog(mContext,
                getString(R.string.memberhome_a_photocameramsg));
    }

    void showAlbumPermissionDialog() {
        // Shows the same dialog type with the album message.
        Utility.showPermissionIntentDialog(mContext,
                getString(R.string.memberhome_a_photoalbummsg));
    }

    void takePhoto() {
        // The 100 branch of onActivityResult later reads the photo path from this same photoHelper
        // instance.
        photoHelper.dispatchTakePictureIntent((Activity) mContext);
    }

    void openGallery() {
        photoHelper.openGallery((Activity) mContext);
    }

    private void uploadPhoto(Bitmap bitmap) {
        // The scaled bitmap is sent as a Base64 string inside UpdateMemberPhotoBody.
        String photoBase64 = ImageUtils.encodeBase64(bitmap);

        UpdateMemberPhotoBody.Params params = new UpdateMemberPhotoBody.Params();
        params.setPhoto(photoBase64);
        UpdateMemberPhotoBody body = new UpdateMemberPhotoBody(params);
        // The progress dialog is dismissed in onRequestDone and not in either result handler.
        showProgressDialog();

        MemberAPI.getInstance().updateMemberPhoto(body, new ApiCallbackWrapper<>(mContext,
                new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        // On success the header shows the local bitmap directly instead of
                        // reloading the profile, and the server's rm text is shown in a dialog.
                        mMemberHomeHeaderPic.setImageBitmap(bitmap);
                        Utility.showCommonDialog(mContext, response.getRm(), null);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
                        Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    }
                }));
    }

    private void showPhotoPicker() {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.memberhome_takephoto));
        items.add(getString(R.string.memberhome_selectphoto));

        OnOptionsSelectListener listener = (options1, options2, options3, v) -> {
            // The selected label is matched against the resource strings rather than by index;
            // both checks run, so at most the matching branch fires as long as the two strings
            // differ.
            String select = items.get(options1);
            if (TextUtils.equals(select, getString(R.string.memberhome_takephoto))) {
                PermissionHelper.takePhotoWithPermission(this);
            }

            if (TextUtils.equals(select, getString(R.string.memberhome_selectphoto))) {
                PermissionHelper.openGalleryWithPermission(this);
            }
        };

        // The floating button is hidden first and restored by the dismiss listener, whichever way
        // the picker closes.
        floatingButtonHelper.hide();
        OptionsPickerView pickerView = Utility.getBasePickerView(mContext, getString(R.string.memberhome_phototitle), listener);
        pickerView.setOnDismissListener(dialog -> floatingButtonHelper.show());
        pickerView.setPicker(items);
        pickerView.show();
    }

    private void updateCouponSummary(MemberSummaryResponse.Results data) {
        // The count is the valid coupon amount plus the sum of valid voucher amounts; for example,
        // 3 coupons and vouchers of 2 and 5 give 3 + 7 = 10, which is passed to the unit format as
        // the string "10".
        int vic = data.getCoupon_summary().getValid_coupon_amount();
        int vvc = Stream.of(data.getVoucher_summary()).mapToInt(VoucherSummaryBean::getValid_voucher_amount).sum();

        int count = vic + vvc;

        myCouponItem.setValue(getString(R.string.memberhome_mycouponunit, String.valueOf(count)));
    }


    private void refreshProfile() {
        loadMemberProfile();
    }

    private void loadMemberProfile() {
         // Only onSuccess acts, so a failed load leaves the name, picture and carrier row
         // unchanged.
         MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean data) {
                mMemberHomeHeaderMemberName.setText(data.getName());
                // The picture is replaced only when a photo URL is present; the same placeholder
                // is passed for both the loading and the error image.
                if(!TextUtils.isEmpty(data.getPhoto().getUrl())) {
                    ImageHelper.loadImage(mContext, mMemberHomeHeaderPic, data.getPhoto().getUrl(), R.mipmap.img_memberhome_pic_n_n, R.mipmap.img_memberhome_pic_n_n);
                }
                // A non-empty carrier number is shown as the row value; otherwise the row gets the
                // no-carrier note.
                if(!TextUtils.isEmpty(data.getEinvoiceCarrierNo())) {
                    invoiceCarrierItem.setValue(data.getEinvoiceCarrierNo());
                } else {
                    invoiceCarrierItem.setNote(R.string.memberhome_noinvoicecarrier);
                }
            }

            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMessage) {

            }

            @Override
            public void onRequestDone() {

            }
        });
    }

    private void loadMemberSummary() {
        // Only onSuccess acts here too; a failure leaves the coupon and point rows and
        // currentPointSummary as they were.
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                updateCouponSummary(memberSummaryResponse.getData());
                List<CurrentPointSummaryBean> currentPointArrayBeen = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
                // Only the first current point entry is used; an empty list leaves the point row
                // and currentPointSummary unchanged.
                if(!currentPointArrayBeen.isEmpty()) {
                    currentPointSummary = currentPointArrayBeen.get(0);
                    myPointItem.setValue(getString(R.string.memberhome_mypointunit, currentPointArrayBeen.get(0).getAmount()));
                }
            }

            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMessage) {

            }

            @Override
            public void onRequestDone() {

            }
        });
    }

    private void loadUnreadMessageCount() {
        MessageHelper.getInstance().getMessageUnreadTotalCount(mContext, new MessageHelper.OnMessageUnreadTotalCountListener() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onFinishLoad() {

            }

            @Override
            public void onUnreadCount(int unreadCount) {
                // Any count above zero selects the new-message icon; zero or less restores the
                // plain icon.
                messageInboxButton.setImageResource(unreadCount > 0 ? R.mipmap.btn_memberhome_messageinbox_n_new : R.mipmap.btn_memberhome_messageinbox_n_n);
            }
        });
    }

    private void loadReservation() {
        requestReservation();
    }

    /**
     * Kept as a field so every reservation request reuses one callback; failures are ignored and
     * leave the row's previous text.
     */
    private RequestCallback reservationCallback = new RequestCallback<RsvnNumberQryResponse>() {
        @Override
        public void onRequestSuccess(RsvnNumberQryResponse response) {

            // isPayloadEmpty is checked first so that getPayload is used only when a payload
            // exists; a missing done flag or a missing approaching reservation falls through to
            // showNoReservation.
            if(!response.isPayloadEmpty() && response.getPayload().getIsdone().equals("T")
                    && response.getPayload().getData().getApproachingReservation() != null) {
                RsvnNumber number = response.getPayload().getData().getApproachingReservation();
                BrandInfoHelper.getInstance().getAllBrandInformation(mContext, brandInformationBeen -> {
                    String brandTitle = "";
                    // The brand is looked up by the reservation's brand id; if no entry is found,
                    // brandTitle stays empty and the value ends with a blank second line, for
                    // example "text\n".
                    BrandInformationBean brandInformationRes = brandInformationBeen.get(number.getBrnd_id());
                    if(brandInformationRes != null) {
                        brandTitle = brandInformationRes.getTitle();
                    }
                    // Multi-line display is re-enabled and the smaller size is applied, because
                    // showNoReservation may earlier have set the larger size on the same view.
                    reservationItem.getContentView().setSingleLine(false);
                    reservationItem.getContentView().setMaxLines(2);
                    reservationItem.setValue(String.format("%s\n%s", number.getRecentReservationText(), brandTitle));
                    reservationItem.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s));
                });
            }  else {
                showNoReservation();
            }
        }

        @Override
        public void onRequestDone(String tag) {

        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {

        }
    };

    private void requestReservation() {
        // The query is sent with an empty request body and the shared callback, wrapped with the
        // current context.
        ApiClient.getInstance().rsvnNumberQry(new RsvnNumberQryBody(new RsvnNumberQryBody.RequestBody()), new ApiCallbackWrapper(mContext, reservationCallback));
    }

    private void showNoReservation() {
        // Restores the larger text size, undoing the smaller size set when a reservation is shown.
        reservationItem.setNote(R.string.memberhome_noreservation);
        reservationItem.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.l));
    }

}
