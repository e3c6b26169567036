/*
 * Runs the member home screen. onCreate reads the local header and button layout, builds the
 * header and button list, and then starts the profile and summary requests. The summary handler
 * can start follow-up requests for point info and level info. Every request adds a key to idSet
 * and removes it when it finishes. checkLoadComplete fills the header, the point bar and the
 * scroll-driven title fade only when idSet is empty and no error is set. Tapping the photo runs a
 * chain: a picker, a permission check, the camera or gallery, a 1:1 crop, then rotation, a 200×200
 * scale and a base64 upload.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.ixvovo.mmrmlevelapi.helper.LevelInformationManager;
import com.ixvovo.mmrmmemberdataapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageUtils;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PhotoHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.model.local.MemberHome;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBean;
import com.ixvovo.mmrmmember.formitem.MemberHomeHeader;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum;
import com.ixvovo.mmrmmember.listener.MemberHomeMainButtonClickListener;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmmember.model.local.MemberHomePointData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.CurrentLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class MemberHomeActivity extends BaseActivity {

    /**
     * The screen's own title bar laid over the content. Its alpha is set by the scroll position
     * and by setErrorStatus, and it starts at 0 in initHeaderViews.
     */
    private ConstraintLayout headerLayout;
    private ImageView backButton;
    /**
     * Receives the extra icons that the addNavRightButton override adds, so it must be found
     * before that override runs.
     */
    private LinearLayout rightButtonContainer;
    private TextView titleView;

    private InformationBar informationBar;

    /**
     * The main-button layout from ButtonHelper. setupButtons reads it, so initHelpers must have
     * run first.
     */
    private MemberHome memberHome;
    private FloatingButtonHelper floatingButtonHelper;
    /**
     * Holds the left and right header InformationModels whose title sources fillValue resolves.
     */
    private MemberHomeInformationBean homeInformation;
    private MemberHomeHeader homeHeader;
    /**
     * Filled in two steps: bindLevelSummary sets ids, type and progress, and requestLevelInfo adds
     * names and end-date visibility. Header binding and fillValue read it.
     */
    private MemberHomeLevelData levelData;

    /**
     * Stays null until the profile request succeeds, so the "name" key and the photo URL check
     * both guard against null.
     */
    private MemberProfileDataBean memberProfile;
    /**
     * One entry per current point type, in server order. Entry 0 feeds the header's "point" and
     * "point_name" keys and the point-detail shortcut.
     */
    private List<MemberHomePointData> pointDataList = new ArrayList<>();
    // Names of requests still in flight; the page is bound once all of them are done.
    private List<String> idSet = new ArrayList();
    /**
     * Stays 0 until a summary succeeds, and is reported as the "mycoupon" value.
     */
    private int validCouponAmount;

    @BindView(R.id.member_home_buttons)
    FormView mMemberHomeButtons;
    /**
     * The header's measured height sets how far the user must scroll before the title bar is fully
     * opaque.
     */
    @BindView(R.id.member_home_header)
    FormView mMemberHomeHeader;
    @BindView(R.id.member_home_scroll)
    NestedScrollView mScrollView;

    /**
     * Stores the profile on success. On completion it drops its idSet entry and lets
     * checkLoadComplete decide whether the page can be bound.
     */
    private RequestCallback profileCallback = new RequestCallback<GetMemberProfileResponse>() {
        @Override
        public void onRequestSuccess(GetMemberProfileResponse response) {
            memberProfile = response.getData();
        }

        @Override
        public void onRequestDone(String path) {
            // Removal goes by the path string. The page binds only once idSet is empty, so this
            // must match the key that requestMemberProfile added.
            idSet.remove(path);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String rsCode, String rsMsg) {

        }
    };

    /**
     * Must run first in onCreate: setupButtons reads memberHome, and the summary callback and
     * bindHeaderData read homeInformation and levelData.
     */
    private void initHelpers() {
        InformationHelper informationHelper = new InformationHelper(mContext);
        homeInformation = informationHelper.getMember_home();

        ButtonHelper buttonHelper = new ButtonHelper(mContext);
        memberHome = buttonHelper.getMemberHome();

        floatingButtonHelper = new FloatingButtonHelper(mContext);

        // Created empty up front so fillValue and bindHeaderData can read it even when no level
        // summary was bound.
        levelData = new MemberHomeLevelData();
    }

    /**
     * Sets up the custom title bar inside second_title: back and member-card buttons, colours and
     * title text. It registers the error-view retry, which re-issues both initial requests, each
     * adding its key to idSet again.
     */
    private void initHeaderViews() {
        headerLayout = findViewById(R.id.second_title);

        backButton = headerLayout.findViewById(R.id.btn_back);
        titleView = headerLayout.findViewById(R.id.tv_title);
        rightButtonContainer = headerLayout.findViewById(R.id.btn_right_container);

        // Starts hidden. The scroll fade or setErrorStatus makes it visible later.
        headerLayout.setAlpha(0f);

        backButton.setImageResource(R.mipmap.btn_nav_back_member_n);
        backButton.setOnClickListener(v -> onBackPressed());
        headerLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.member_home_header_background));
        titleView.setText(R.string.memberhome_title);
        titleView.setTextColor(ContextCompat.getColor(mContext, R.color.member_home_header_title_text));

        // The override of this call pads headerLayout by the status bar height, so headerLayout
        // must already be assigned here.
        setNavTransparent();

        addNavLeftButtonImage(R.mipmap.btn_nav_back_member_n, v -> onBackPressed());
        // The override adds the icon both through the base class and to rightButtonContainer,
        // which was found above.
        addNavRightButton(R.mipmap.btn_memberhome_membercard_n_n, v -> MemberReflectHelper.getInstance().showMemberCard(mContext));

        setOnErrorViewClickListener((view) -> {
            requestMemberProfile();
            requestMemberSummary();
        });
    }

    /**
     * Builds the point bar only when there are at least two point types. With zero or one, the bar
     * is hidden, and any single point is shown only through the header's point keys.
     */
    private void setupPointInformation() {

        if(pointDataList.size() > 1){
            // Each cell's button id is the point id, so the click handler below can map a tapped
            // cell back to its MemberHomePointData.
            List<InformationModel> pointInformationList = Stream.of(pointDataList)
                    .map((MemberHomePointData data) -> {
                        InformationModel information = new InformationModel();

                        ButtonBean button = new ButtonBean();
                        button.setButton_id(data.getPointID());
                        information.setButton(button);

                        InformationElement topElement = new InformationElement();
                        topElement.setTitle(data.getName());
                        topElement.setIndicator_visible(true);
                        information.setTop(topElement);

                        InformationElement bottomElement = new InformationElement();
                        bottomElement.setTitle(data.getPoint());
                        bottomElement.setSuffix(getString(R.string.memberhome_pointinformationbaritemsuffix));
                        information.setBottom(bottomElement);
                        return information;
                    }).toList();

            // Keep an even number of cells in the bar
            if (pointInformationList.size() % 2 != 0) {
                // For example, three point types give four models, and the fourth is blank.
                pointInformationList.add(new InformationModel());
            }

            informationBar.setData(pointInformationList)
                    .build();

            // A tap looks up the point whose id equals the cell's button id and opens the
            // point-detail route with that id as an int extra.
            informationBar.setItemClickListener(
                    (information) -> Stream.of(pointDataList)
                            .filter((MemberHomePointData data) -> {
                                return data.getPointID() == information.getButton().getButton_id();
                            })
                            .findFirst()
                            .ifPresent((MemberHomePointData data) -> {
                                int pointID = data.getPointID();
                                Postcard request = ARouter.getInstance().build(getString(R.string.router_point_mypointdetail));
                                request.withInt("my_point_detail_point_id", pointID);
                                request.navigation(mContext);
                            })
            );
        }else{
            informationBar.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Waits for the first layout of the header so its real height is known, then installs the
     * scroll listener that fades the title bar. Calling this again replaces the previous scroll
     * listener rather than stacking a second one.
     */
    private void bindScrollListener() {
        mMemberHomeHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters itself first, so each registration measures and installs the
                // listener only once.
                mMemberHomeHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is captured once here. Later changes to the header size do not change
                // the fade distance.
                int headerHeight = mMemberHomeHeader.getHeight();
                // Fade the title bar in while the header scrolls out of view
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // For example, with a 400 px header, scrollY 100 gives alpha 0.25 and
                        // scrollY 400 gives 1. Past the header height, alpha stays at 1.
                        headerLayout.setAlpha(Math.min(1f, (float) scrollY / (float) headerHeight));
                    }
                });
            }
        });
    }

    /**
     * Shows a two-option picker, take photo or choose photo, and starts the matching
     * permission-checked action. The floating button is hidden while the picker is open and shown
     * again on dismiss.
     */
    private void showPhotoPicker() {
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.memberhome_takephoto));
        options.add(getString(R.string.memberhome_selectphoto));

        OnOptionsSelectListener optionsSelectListener = (options1, options2, options3, v) -> {

            // options1 is the index of the chosen row, and the text of that row decides which
            // action runs.
            String message = options.get(options1);
            if (TextUtils.equals(message, getString(R.string.memberhome_takephoto))) {
                MemberHomeActivityPermissionsDispatcher.takePictureWithPermissionCheck(this);
            }

            if (TextUtils.equals(message, getString(R.string.memberhome_selectphoto))) {
                MemberHomeActivityPermissionsDispatcher.openGalleryWithPermissionCheck(this);
            }
        };

        OptionsPickerView basePickerView = Utility.getBasePickerView(mContext, getString(R.string.memberhome_phototitle),optionsSelectListener);

        floatingButtonHelper.hide();

        basePickerView.setOnDismissListener(picker -> {
            floatingButtonHelper.show();
        });

        basePickerView.setPicker(options);
        basePickerView.show();
    }

    @Override
    public void addNavRightButton(int iconResId, View.OnClickListener l) {
        super.addNavRightButton(iconResId, l);

        ImageView icon = new ImageView(mContext);
        icon.setImageResource(iconResId);
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        icon.setPadding(padding, padding, padding, padding);

        icon.setOnClickListener(l);
        rightButtonContainer.addView(icon);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_member_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri imageUri;
            switch (requestCode) {
                case PhotoHelper.REQUEST_TAKE_PHOTO:
                    // The camera wrote its image to the path that PhotoHelper recorded in
                    // dispatchTakePictureIntent, so that file is cropped.
                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(PhotoHelper.getInstance().getCurrentPhotoPath())));
                    builder.setAspectRatio(1, 1);
                    builder.start((Activity) mContext);
                    break;
                case PhotoHelper.REQUEST_PICK_PHOTO:
                    // A gallery result without an Intent starts no crop.
                    if (null != data) {
                        CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                        cropBuilder.setAspectRatio(1, 1);
                        cropBuilder.start((Activity) mContext);
                    }
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImageView.CropResult cropImgResult = CropImage.getActivityResult(data);
                    if (cropImgResult != null) {
                        imageUri = cropImgResult.getUri();
                        // The file is used only to read the EXIF rotation. The pixels are decoded
                        // from the content stream below.
                        File imageFile = ImageUtils.getFromMediaUri(mContext, getContentResolver(), imageUri);
                        int orientation = ImageUtils.getExifRotation(imageFile);
                        // try-with-resources closes the stream. An IOException is only printed, so
                        // no upload happens and no message is shown.
                        try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                            Bitmap pic = BitmapFactory.decodeStream(imageStream);
                            pic = ImageUtils.getRotateBitmap(pic, orientation);
                            // Rotation is applied before scaling, so the 200×200 output is
                            // upright.
                            pic = ImageUtils.scaleBitmapToSpecifiedSize(pic, 200, 200);
                            uploadPhoto(pic);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelpers();
        initHeaderViews();
        setupHeader();
        setupButtons();
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Lets the permissions dispatcher resume the pending camera or gallery action, or react to
        // a refusal.
        MemberHomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_memberhome));

    }

    @Override
    public void setErrorStatus(boolean isErrorStatus) {
        super.setErrorStatus(isErrorStatus);
        if (isErrorStatus) {
            headerLayout.setAlpha(1f);
        } else {
            headerLayout.setAlpha(0f);
        }
    }

    @Override
    public void setNavTransparent() {
        super.setNavTransparent();

        headerLayout.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
    }

    /**
     * Hook for subclasses. Returning true makes bindPointSummary leave pointDataList empty and
     * skip the point info request.
     */
    protected boolean isPointSummaryHidden(){
        return false;
    }

    /**
     * Fills the button FormView in order: the point information bar, a divider, then a detail row
     * and a divider for each main button. The bar is built here with no data and filled later by
     * setupPointInformation.
     */
    protected void setupButtons() {
        int itemVerticalMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_32);
        int informationBottomMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int buttonHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

        FormAdapter adapter = new FormAdapter();

        informationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_list_background))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, R.color.common_list_emphasize_text))
                .setItemTopIndicatorVisibility(true)
                .setPadding(0, itemVerticalMargin, 0, informationBottomMargin);
        adapter.addItem(informationBar);

        DividerItem decoration = new DividerItem(mContext);
        decoration.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        adapter.addItem(decoration);

        // Buttons whose id is not in MemberHomeButtonIdEnum's list are dropped, so only ids this
        // screen knows how to handle get a row.
        Stream.of(Stream.of(memberHome.getMain_button())
                .filter(button -> MemberHomeButtonIdEnum.getButtonIdList().contains(button.getButton_id()))
                .toList())
                .forEach(button -> {
                    DetailItem detailItem = new DetailItem(mContext)
                            .setTitleText(button.getTitle(mContext))
                            .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_entry_second_text))
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_form_entry_background))
                            .setLeftImage(button.getImage().getNormalResId(mContext))
                            .setRightImage(R.drawable.btn_listcore_indicatorright_std_n)
                            .setMargin(buttonHorizontalMargin, 0, buttonHorizontalMargin, 0)
                            .setOnClickListener(v -> {
                                MemberHomeMainButtonClickListener.memberClick(mContext, button);
                            });
                    adapter.addItem(detailItem);

                    DividerItem dividerItem = new DividerItem(mContext);
                    dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
                    adapter.addItem(dividerItem);
                });

        mMemberHomeButtons.setAdapter(adapter);
    }

    /**
     * The key is added before the request starts, so checkLoadComplete cannot see an empty idSet
     * while the summary is still pending.
     */
    protected void requestMemberSummary() {
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        idSet.add(summaryCallback.getClass().getName());
        ApiClient.getInstance()
                .request(body, new ApiCallbackWrapper(mContext, summaryCallback),false);
    }

    /**
     * Header binding after loading. Level data is shown unless local config hides it. The left and
     * right models have their titles resolved through fillValue in place, then are added to the
     * header.
     */
    protected void bindHeaderData() {
        if (!LocalConfigHelper.getInstance().getMemberHomeHeaderLevelHidden()){
            homeHeader.setLevelData(levelData);
        }

        InformationModel left = homeInformation.getLeft();
        // fillInformationModel changes the model it is given and returns the same object.
        left = fillInformationModel(left);

        InformationModel right = homeInformation.getRight();
        right = fillInformationModel(right);

        homeHeader.addLeftInformation(left);
        homeHeader.addRightInformation(right);
    }

    /**
     * Both requests run at the same time, so idSet holds two keys until each finishes.
     */
    protected void loadData() {
        requestMemberProfile();
        requestMemberSummary();
    }

    /**
     * Builds the header item and its click routing. Photo taps open the picker, level taps open
     * the level information route, and information taps go through InformationButtonIdManager.
     * homeHeader is assigned here, and bindHeaderData, checkLoadComplete and uploadPhoto all use
     * it.
     */
    protected void setupHeader() {
        FormAdapter adapter = new FormAdapter();
        MemberHomeHeader header = new MemberHomeHeader(mContext);
        header.setListener(new MemberHomeHeader.MemberHomeListener() {
            @Override
            public void onPhotoClick() {
                showPhotoPicker();
            }

            @Override
            public void onLevelClick() {
                ARouter.getInstance().build(getString(R.string.level_router_level_levelinformation)).navigation();
            }

            @Override
            public void onInformationClick(InformationModel information) {
                InformationButtonIdManager.informationItemClick(mContext, information, new InformationButtonIdManager.InformationClickListener() {
                    @Override
                    public void onMyCouponClick() {
                        LoginChecker.loginCheck(mContext, getString(R.string.router_mycoupon_mycoupon));
                    }

                    @Override
                    public void onPointDetailClick() {
                        // Opens the detail of the first point type. With no points the tap does
                        // nothing.
                        if (!pointDataList.isEmpty()) {
                            MemberHomePointData firstPointData = pointDataList.get(0);
                            int pointID = firstPointData.getPointID();
                            Postcard request = ARouter.getInstance().build(getString(R.string.router_point_mypointdetail));
                            request.withInt("my_point_detail_point_id", pointID);
                            request.navigation(mContext);
                        }
                    }
                });
            }
        });
        homeHeader = header;
        adapter.addItem(homeHeader);

        mMemberHomeHeader.setAdapter(adapter);
    }

    protected void requestMemberProfile() {
        GetMemberProfileBody body = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        idSet.add(profileCallback.getClass().getName());
        ApiClient.getInstance()
                .getMemberProfile(body, new ApiCallbackWrapper(mContext, profileCallback));
    }

    /**
     * On success it clears the error state, stores the coupon count and binds the points. It binds
     * the level summary only when the header shows level data or one of its models asks for
     * "level" or "level_enddate". Those bindings add keys to idSet for their follow-up requests,
     * which keeps checkLoadComplete waiting for them.
     */
    private RequestCallback summaryCallback = new RequestCallback<MemberSummaryResponse>() {
        @Override
        public void onRequestSuccess(MemberSummaryResponse response) {
            setErrorStatus(false);

            InformationDataGetter getter = InformationDataGetter.getInstance();
            // Collects the title sources used by the left and right header models, which decides
            // whether level data is needed at all.
            List<String> titleSourceList = getter.getTitleSourceList(new ArrayList<InformationModel>(){{
                add(homeInformation.getLeft());
                add(homeInformation.getRight());
            }});

            validCouponAmount = response.getData().getCoupon_summary().getValid_coupon_amount();

            bindPointSummary(response.getData().getPoint_summary());

            // For example, with level hidden in config and sources such as "name" and "point", the
            // level summary and the level info request are skipped.
            if (titleSourceList.contains("level") || titleSourceList.contains("level_enddate") || !LocalConfigHelper.getInstance().getMemberHomeHeaderLevelHidden()) {
                bindLevelSummary(response.getData().getLevel_summary());
            }
        }

        @Override
        public void onRequestDone(String path) {
            idSet.remove(path);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String rsCode, String rsMsg) {
            // Setting the error state makes checkLoadComplete skip all binding once idSet empties.
            setErrorStatus(true);
        }
    };

    /**
     * Called after each tracked request finishes, and acts only when none are left. For example,
     * if the profile and summary are done but point info is still pending, idSet holds one key and
     * nothing happens yet. It then dismisses the progress dialog, and binds the header, the point
     * bar and the scroll fade only when not in the error state.
     */
    protected void checkLoadComplete() {
        if (idSet.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {

                // The header photo changes only when a profile loaded with a non-empty photo URL.
                // Otherwise the header keeps its current picture.
                if (memberProfile != null && !TextUtils.isEmpty(memberProfile.getPhoto().getUrl())) {
                    homeHeader.setPicUrl(memberProfile.getPhoto().getUrl());
                }

                bindHeaderData();
                setupPointInformation();
                // The fade is installed here, so the title bar only reacts to scrolling after a
                // successful load.
                bindScrollListener();
            }
        }
    }

    void showCameraPermissionDialog() {
        Utility.showPermissionIntentDialog(mContext, getString(R.string.memberhome_a_photocameramsg));
    }

    void showAlbumPermissionDialog() {
        Utility.showPermissionIntentDialog(mContext, getString(R.string.memberhome_a_photoalbummsg));
    }

    /**
     * PhotoHelper keeps the output path that onActivityResult later reads with
     * getCurrentPhotoPath.
     */
    void takePicture() {
        PhotoHelper.getInstance().dispatchTakePictureIntent((Activity) mContext);
    }

    void openGallery() {
        PhotoHelper.getInstance().openGallery((Activity) mContext);
    }

    /**
     * Resolves the titles of both the top and bottom elements, so the model must have both set.
     * The same instance is returned.
     */
    protected InformationModel fillInformationModel(InformationModel informationModel) {

        InformationElement topElement = informationModel.getTop();
        fillElementTitle(topElement, topElement.getTitle_source());

        InformationElement bottomElement = informationModel.getBottom();
        fillElementTitle(bottomElement, bottomElement.getTitle_source());

        return informationModel;
    }

    /**
     * An element with an empty title source keeps its configured text. When the resolved value is
     * empty, the title, prefix and suffix are all cleared, so no unit or label is left around a
     * blank. For example, a hidden level end date blanks the whole element.
     */
    protected InformationElement fillElementTitle(InformationElement element, String titleSource) {
        if (!TextUtils.isEmpty(titleSource)) {
            fillValue(titleSource, (String value) -> {
                if (TextUtils.isEmpty(value)) {
                    element.setTitle("");
                    element.setSuffix("");
                    element.setPrefix("");
                } else {
                    element.setTitle(value);
                }
            });
        }
        return element;
    }

    /**
     * Maps a title source key to this screen's loaded data. Unknown keys go to
     * InformationDataGetter, which delivers its title through the callback. A null setter does
     * nothing.
     */
    protected void fillValue(String titleSource, TextSetter setter) {
        if (setter != null) {
            String value;
            switch (titleSource) {
                case "mycoupon":
                    // For example, a valid coupon amount of 3 produces "3".
                    setter.onResult(String.valueOf(validCouponAmount));
                    break;
                case "level":
                    setter.onResult(levelData.getCurrentLevelName());
                    break;
                case "level_enddate":
                    // The level's hide-end-date flag, set by requestLevelInfo, turns the date into
                    // an empty string, which fillElementTitle treats as a full clear.
                    if (levelData.isHideCurrentLevelEndDatetime()) {
                        value = "";
                    } else {
                        value = levelData.getLevelEndDatetime(mContext);
                    }
                    setter.onResult(value);
                    break;
                case "name":
                    value = memberProfile != null ? memberProfile.getName() : "";
                    setter.onResult(value);
                    break;
                case "point":
                    // Only the first point type is used for the header's point fields.
                    if (!pointDataList.isEmpty()) {
                        setter.onResult(pointDataList.get(0).getPoint());
                    } else {
                        setter.onResult("");
                    }
                    break;
                case "point_name":
                    if (!pointDataList.isEmpty()) {
                        setter.onResult(pointDataList.get(0).getName());
                    } else {
                        setter.onResult("");
                    }
                    break;
                default:
                    InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, titleSource, (String source, String title) -> {
                        setter.onResult(title);
                    });
                    break;
            }
        }
    }

    /**
     * Turns the level summary into a numeric level type and the progress bean to show. With no
     * progress toward the next or renewal level, the type is 0 with an empty bean. With only
     * renewal progress, the type is 5 when its top progress is at least 1, otherwise 4, 3 or 7 for
     * frequency, amount or single. With next-level progress, the type is 2, 1 or 6 for the same
     * kinds. A type string matching none of these leaves levelType as it was.
     */
    protected void bindLevelSummary(LevelSummaryBean bean) {

        CurrentLevelSummaryBean currentLevel = bean.getCurrent_level();
        NewLevelSummaryBean nextLevel = bean.getNext_level();
        NewLevelSummaryBean renewLevel = bean.getRenew_level();

        List<Integer> levelIDList = new ArrayList<>();
        // The current level id is always requested. The next level id is added only in the branch
        // with next-level progress, so a renewal-only summary fetches one level.
        levelIDList.add(currentLevel.getLevel_id());
        levelData.setCurrentLevelId(currentLevel.getLevel_id());
        levelData.setLevelEndDatetime(currentLevel.getLevel_end_datetime());
        if (nextLevel.getProgress().isEmpty() && renewLevel.getProgress().isEmpty()) {
            levelData.setNewLevelProgressBean(new LevelSummaryProgressBean());
            levelData.setLevelType(0);
        } else if (nextLevel.getProgress().isEmpty()) {
            LevelSummaryProgressBean renewBean = renewLevel.getTopProgress();
            levelData.setNewLevelProgressBean(renewBean);
            if (renewBean.getProgress() >= 1) {
                levelData.setLevelType(5);
            } else {
                if (TextUtils.equals(renewBean.getType(), "frequency")) {
                    levelData.setLevelType(4);
                }

                if (TextUtils.equals(renewBean.getType(), "amount")) {
                    levelData.setLevelType(3);
                }

                if (TextUtils.equals(renewBean.getType(), "single")) {
                    levelData.setLevelType(7);
                }
            }
        } else {
            // For example, a next level of type "amount" sets type 1 and requests information for
            // both the current and the next level.
            levelIDList.add(nextLevel.getLevel_id());
            LevelSummaryProgressBean nextBean = nextLevel.getTopProgress();
            levelData.setNewLevelProgressBean(nextBean);
            levelData.setNextLevelId(nextLevel.getLevel_id());
            String nextType = nextBean.getType();
            if (TextUtils.equals(nextType, "frequency")) {
                levelData.setLevelType(2);
            }

            if (TextUtils.equals(nextType, "amount")) {
                levelData.setLevelType(1);
            }

            if (TextUtils.equals(nextType, "single")) {
                levelData.setLevelType(6);
            }
        }

        if (!levelIDList.isEmpty()) {
            requestLevelInfo(levelIDList);
        }
    }

    private void bindPointSummary(PointSummaryBean pointSummary) {
        // Each current point type becomes one entry in pointDataList, in server order. The set
        // keeps the info request free of duplicate ids. Entries replace whatever the list held
        // before.
        pointDataList.clear();
        if (!isPointSummaryHidden()) {
            Set<Integer> pointIDSet = new HashSet<>();

            Stream.of(pointSummary.getCurrent_point())
                    .forEach((CurrentPointSummaryBean currentPoint) -> {
                        pointIDSet.add(currentPoint.getPoint_id());

                        MemberHomePointData data = new MemberHomePointData();
                        data.setPointID(currentPoint.getPoint_id());
                        data.setPoint(currentPoint.getAmount());
                        pointDataList.add(data);
                    });

            // No current points means no point info request and no idSet key for it.
            if (!pointIDSet.isEmpty()) {
                requestPointInfo(pointIDSet);
            }
        }
    }

    /**
     * Base64-encodes the cropped bitmap and sends it. On success the header shows the local bitmap
     * and the server's message appears in a dialog. The progress dialog is dismissed on
     * completion. This request is not tracked in idSet, so it never triggers checkLoadComplete.
     */
    protected void uploadPhoto(Bitmap bitmap) {
        String photoBase64 = ImageUtils.encodeBase64(bitmap);

        UpdateMemberPhotoBody.Params params = new UpdateMemberPhotoBody.Params();
        params.setPhoto(photoBase64);

        UpdateMemberPhotoBody uploadPhotoBody = new UpdateMemberPhotoBody(params);

        showProgressDialog();

        MemberAPI.getInstance().updateMemberPhoto(uploadPhotoBody, new ApiCallbackWrapper<>(mContext, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                homeHeader.setPicBitmap(bitmap);
                Utility.showCommonDialog(mContext, response.getRm(), null);
            }

            @Override
            public void onRequestDone(String path) {
                dismissProgressDialog();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String rsCode, String rsMsg) {
                Utility.showRequestFailureDialog(mContext, isServerError, rsMsg);
            }
        }));
    }

    /**
     * Tracked under the LevelInformationManager class name. The result map is keyed by level id
     * and fills in names and end-date visibility for the current and next levels. Success and
     * failure both remove the key and re-check completion. Failure also shows a dialog and sets
     * the error state, so the page is not bound.
     */
    protected void requestLevelInfo(List<Integer> idList) {
        String requestID = LevelInformationManager.getInstance().getClass().getName();
        idSet.add(requestID);
        LevelInformationManager.getInstance().getLevelInformation(mContext, idList, (Map<Integer, LevelInformationBean> map) -> {

            // An empty map leaves the level names unset, but the load still counts as finished.
            if (!map.isEmpty()) {
                LevelInformationBean currentLevel = map.get(levelData.getCurrentLevelId());
                LevelInformationBean nextLevel = map.get(levelData.getNextLevelId());

                if (currentLevel != null) {
                    levelData.setCurrentLevelName(currentLevel.getTitle());
                    levelData.setHideCurrentLevelEndDatetime(currentLevel.isHide_end_datetime());
                }

                if (nextLevel != null) {
                    levelData.setNextLevelName(nextLevel.getTitle());
                    levelData.setHideNextLevelEndDatetime(nextLevel.isHide_end_datetime());
                }
            }
            idSet.remove(requestID);
            checkLoadComplete();
        }, (isConnectionFail, rsCode, rsMsg) -> {
            Utility.showRequestFailureDialog(mContext, isConnectionFail, rsMsg);
            setErrorStatus(true);
            idSet.remove(requestID);
            checkLoadComplete();
        });
    }

    /**
     * Tracked under the provider's class name. The returned map is keyed by point id, and names
     * are written onto the matching pointDataList entries in place. Entries with no match keep no
     * name.
     */
    private void requestPointInfo(Set<Integer> idList) {
        idSet.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(idList, (Map<Integer, PointInformationResponseBean> pointSet) -> {

            Stream.of(pointDataList)
                    .forEach((MemberHomePointData data) -> {

                        PointInformationResponseBean pointInformation = pointSet.get(data.getPointID());
                        if (pointInformation != null) {
                            data.setName(pointInformation.getTitle());
                        }
                    });
            // Removal and the completion check run only inside this result callback, so the page
            // binds only after it is called.
            idSet.remove(getPointInfoProvider().getClass().getName());
            checkLoadComplete();
        });
    }

    /**
     * Single-method callback used by fillValue, so a value can be delivered directly or later
     * through InformationDataGetter.
     */
    public interface TextSetter {
        void onResult(String value);
    }
}
