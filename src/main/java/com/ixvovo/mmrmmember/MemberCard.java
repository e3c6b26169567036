/*
 * Shows a full-screen member card dialog with the member's name, subtitle, photo and paged
 * barcodes, fed by a view model found through an ARouter provider. The constructor builds the
 * dialog first and then, if the context implements DefaultLiveDataObserver, subscribes to the view
 * model's card data and view type. showMemberCard asks the view model to load data, and each data
 * emission rebuilds the pager and shows the dialog if it is hidden. Showing saves and raises
 * screen brightness and swaps the current screen name; dismissing restores both, clears the data
 * and detaches the observers. The context must be an AppCompatActivity that is also a
 * BaseActivity.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.DefaultLiveDataObserver;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.provider.MemberCardViewModelProvider;
import com.ixvovo.mmrmmember.viewmodel.MemberCardViewModel;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 會員證
 */
public class MemberCard {
    // for dialog
    private Context mContext;
    /**
     * Created once in the constructor and reused for every show and dismiss of this instance.
     */
    private Dialog mDialog;
    private DismissListener mDialogDismissListener;

    // title
    private TextView mViewTypeText;
    // user info
    private TextView mName, mLevel;
    private ImageView mMemberPhoto;

    // barcode
    private ViewPager mViewPager;
    private CircleIndicator mPagerIndicator;

    // button
    private ImageView mBtnClose;

    // Other members
    private float mBrightnessLevel;
    /**
     * Screen name that was active before the card opened, written back to the view model on
     * dismiss.
     */
    private String mLatestScreenName;

    // View model
    private MemberCardViewModel mMemberCardVM;

    // observer
    private Observer<MemberCardData> mMemberCardDataObserver;
    /**
     * Kept as fields so the same instances can be removed on dismiss; both stay null when the
     * context is not a DefaultLiveDataObserver.
     */
    private Observer<Integer> mViewTypeObserver;

    /**
     * DialogDismissListener
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The dialog must exist before the view model is wired, because LiveData can deliver a current
     * value during observe and the observers write straight into the dialog's views.
     */
    protected MemberCard(Context context, DismissListener listener) {
        this.mContext = context;
        this.mDialogDismissListener = listener;
        initDialog();
        initViewModel();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.FullScreenDialogStyle);
        View view = View.inflate(mContext,
                R.layout.member_view_member_card, null);

        mBtnClose = view.findViewById(R.id.btn_close);

        mViewTypeText = view.findViewById(R.id.view_type);

        mName = view.findViewById(R.id.name);
        mLevel = view.findViewById(R.id.level);
        mMemberPhoto = view.findViewById(R.id.member_photo);


        mViewPager = view.findViewById(R.id.barcode_pager);
        mPagerIndicator = view.findViewById(R.id.pager_indicator);

        mDialog.setContentView(view);

        // Set event handle
        mDialog.setOnShowListener(dialog -> {
            // Captured before the override below so dismiss can put the previous value back.
            mBrightnessLevel = ((Activity) (mContext)).getWindow().getAttributes().screenBrightness;
            setScreenBrightnessLevel(255);
            mLatestScreenName = ((BaseActivity) mContext).getGACurrentScreenName();
            MemberModuleEventHelper.getInstance().openMemberCard();
            if (mMemberCardVM != null) {
                // Guarded because the view model is null when no provider was found.
                mMemberCardVM.setCurrentScreenName(mContext, mContext.getString(R.string.screen_membercard));
            }
        });
        mDialog.setOnDismissListener(dialog -> {
            setScreenBrightnessLevel((int) (mBrightnessLevel * 255));
            if (mMemberCardVM != null) {
                mMemberCardVM.setCurrentScreenName(mContext, mLatestScreenName);
                // The observers are removed here and only ever added in the constructor, so after
                // dismissal this instance gets no more data; showing the card again needs a new
                // instance.
                mMemberCardVM.clearMemberCardData();
                mMemberCardVM.getMemberCardData().removeObserver(mMemberCardDataObserver);
                mMemberCardVM.getViewType().removeObserver(mViewTypeObserver);
            }
            if (mDialogDismissListener != null) {
                mDialogDismissListener.onDismiss();
            }
        });
        // Tapping the title asks the view model to toggle the view type; the view type observer
        // then updates this text.
        mViewTypeText.setOnClickListener(v -> {
            if (mMemberCardVM != null) {
                mMemberCardVM.switchViewType();
            }
        });
        mBtnClose.setOnClickListener(v -> mDialog.dismiss());
    }


    @SuppressWarnings("unchecked")
    private void initViewModel() {
        // Looks up the provider by the route path held in a string resource; when the lookup
        // returns null, mMemberCardVM stays null and every later use of it is guarded.
        MemberCardViewModelProvider vmProvider = (MemberCardViewModelProvider)
                ARouter.getInstance().build(mContext.getString(R.string.provider_member_vm)).navigation();

        if (vmProvider != null) {
            // Scoped to the activity, so the activity and any other code asking for the same class
            // share one view model instance.
            mMemberCardVM = new ViewModelProvider((AppCompatActivity) mContext,
                    new ViewModelProvider.AndroidViewModelFactory(((AppCompatActivity) mContext).getApplication()))
                    .get(vmProvider.getViewModelClass());

            if (mContext instanceof DefaultLiveDataObserver) {
                ((DefaultLiveDataObserver) mContext).observeDefaultLiveData(mMemberCardVM);

                mMemberCardDataObserver = data -> {
                    initView(data);
                };

                mViewTypeObserver = viewType -> {
                    // The label names the other mode: type 1, which initView draws as linear
                    // barcodes, gets the 2D string, and type 2 gets the 1D string; any other value
                    // leaves the text unchanged.
                    if (viewType == 1)
                        mViewTypeText.setText(R.string.membercard_b_2dbarcode);
                    if (viewType == 2)
                        mViewTypeText.setText(R.string.membercard_b_1dbarcode);
                };

                // Bound to the activity's lifecycle, so updates only arrive while the activity is
                // at least started.
                mMemberCardVM.getMemberCardData().observe((AppCompatActivity) mContext, mMemberCardDataObserver);
                mMemberCardVM.getViewType().observe((AppCompatActivity) mContext, mViewTypeObserver);
            }
        }
    }

    public static MemberCard newInstance(Context context, DismissListener listener) {
        return new MemberCard(context, listener);
    }

    protected ViewPager getBarcodeViewPager() {
        return mViewPager;
    }

    protected Dialog getDialog() {
        return mDialog;
    }

    protected TextView getLevel() {
        return mLevel;
    }

    protected ImageView getMemberPhoto() {
        return mMemberPhoto;
    }

    protected TextView getName() {
        return mName;
    }

    protected CircleIndicator getPagerIndicator() {
        return mPagerIndicator;
    }

    protected TextView getViewTypeText() {
        return mViewTypeText;
    }

    /**
     * Rebuilds every pager page from scratch on each emission, then shows the dialog if it is
     * hidden; null data is ignored.
     */
    protected void initView(MemberCardData memberCardData) {
        if (memberCardData != null) {

            // Set user data
            mName.setText(memberCardData.getTitle());
            mLevel.setText(memberCardData.getSubtitle());
            // With an empty URL the photo view keeps whatever image it already had.
            if (!TextUtils.isEmpty(memberCardData.getPhotoImageUrl())) {
                ImageHelper.loadRoundImage(mContext, mMemberPhoto, memberCardData.getPhotoImageUrl(), true);
            }


            // Used as the divider spacing between the two barcodes on a page.
            int barcodePaddingHorizontal = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_24);
            FormAdapter formAdapter;
            FormView formViewParent;
            List<FormView> formViews;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Set barcode data
            formViews = new ArrayList<>();
            // Only type 2 uses this initial page; type 1 replaces it at index 0 before adding
            // anything.
            formViewParent = new FormView(mContext);
            formViewParent.setGravity(Gravity.CENTER);
            formViewParent.setOrientation(RecyclerView.VERTICAL);
            formViewParent.setLayoutParams(layoutParams);

            formAdapter = new FormAdapter();

            // Pages hold two barcodes each: five barcodes give pages [b0, divider, b1], [b2,
            // divider, b3] and [b4, divider].
            if (memberCardData.getBarcodeViewType() == 1) {
                for (int i = 0; i < memberCardData.getBarcodeData().getBarcodeData().size(); i++) {
                    BarcodeDataBean barcodeDataBean = memberCardData.getBarcodeData().getBarcodeData().get(i);

                    // Start a new page for every two barcodes
                    if (i % 2 == 0) {
                        formViewParent = new FormView(mContext);
                        formViewParent.setGravity(Gravity.CENTER);
                        formViewParent.setOrientation(RecyclerView.VERTICAL);
                        formViewParent.setLayoutParams(layoutParams);

                        formAdapter = new FormAdapter();
                        formViewParent.setAdapter(formAdapter);
                        formViews.add(formViewParent);
                    }

                    BarcodeView barcodeView = new BarcodeView(mContext).setTopText(barcodeDataBean.getTopText())
                            .setTopTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                            .setTopTextSize(R.dimen.s)
                            .setBottomText(barcodeDataBean.getBottomText())
                            .setBottomTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                            .setBottomTextSize(R.dimen.xxxs);

                    formAdapter.addItem(barcodeView);

                    // An unrecognised type leaves the barcode image unset, but the view is still
                    // on the page.
                    switch (barcodeDataBean.getBarcodeType()) {
                        case "type_39":
                            barcodeView.setBarcode39ImageContent(barcodeDataBean.getCode());
                            break;
                        case "type_93":
                            barcodeView.setBarcode93ImageContent(barcodeDataBean.getCode());
                            break;
                        case "type_128":
                            barcodeView.setBarcode128ImageContent(barcodeDataBean.getCode());
                            break;
                    }

                    // Add event listener
                    barcodeView.setOnClickListener(v ->
                            FullBarcode.newInstance(mContext).showCouponCode(memberCardData.getBarcodeData()));

                    // Add spacing after the first barcode of each page
                    if (i % 2 != 1) {
                        DividerItem dividerItem = new DividerItem(mContext);
                        dividerItem.setSpacing(barcodePaddingHorizontal);
                        formAdapter.addItem(dividerItem);
                    }

                    formAdapter.notifyDataSetChanged();
                }
            }

            // The page is added even when the QR code is empty, and in that case it has no adapter
            // set.
            if (memberCardData.getBarcodeViewType() == 2) {
                if (!TextUtils.isEmpty(memberCardData.getBarcodeData().getQrCode().getCode())) {
                    BarcodeView qrCodeBV = new BarcodeView(mContext).
                            setQRCodeImageContent(memberCardData.getBarcodeData().getQrCode().getCode());

                    formAdapter.addItem(qrCodeBV);
                    formViewParent.setAdapter(formAdapter);
                }
                formViews.add(formViewParent);
            }


            // A view type other than 1 or 2 gives an empty page list.
            GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(formViews);

            mViewPager.setAdapter(pagerAdapter);
            mPagerIndicator.setViewPager(mViewPager);

            // With zero or one page there is nothing to page through, so the indicator is hidden.
            if (formViews.size() < 2) {
                mPagerIndicator.setVisibility(View.GONE);
            } else {
                mPagerIndicator.setVisibility(View.VISIBLE);
            }
            // The first emission opens the dialog; later ones, such as after a view type switch,
            // only refresh its content.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Takes a 0 to 255 level and applies it to the activity's window through BrightnessHelper.
     */
    protected void setScreenBrightnessLevel(@IntRange(from = 0, to = 255) int value) {
        BrightnessHelper.setBrightness((Activity) mContext, value);
    }

    /**
     * Only requests a load when the loaded flag is null or false; the dialog itself is opened by
     * initView once the data LiveData emits, so this method does nothing without a view model or a
     * DefaultLiveDataObserver context.
     */
    public void showMemberCard() {
        if (mMemberCardVM != null && mContext instanceof DefaultLiveDataObserver) {
            Boolean isMemberCardDataLoaded = mMemberCardVM.getMemberCardDataLoaded().getValue();
            if (isMemberCardDataLoaded == null || !isMemberCardDataLoaded) {
                mMemberCardVM.loadMemberCardData();
            }
        }
    }
}
