/*
 * Shows the reservation confirmation form and submits the booking, with every selection read from
 * and written back to the TempRsvn singleton. onCreate builds fixed rows for date, party, store
 * and member, plus a dining-level picker when a level range matches the party size. It then loads
 * the member profile and requests booking times. That response appends service pickers and then
 * the note section. The next button posts the booking; on success it requests booking plans,
 * stores result metadata and navigates. The three request callbacks share one progress dialog
 * through pendingRequests, which is dismissed only when no tracked request is left.
 */
package com.talrevex.wang.rsvn;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.talrevex.wang.formitem.InfoItem;
import com.talrevex.wang.formitem.StoreItem;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.util.DateUtils;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingCreateBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingCreateResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTimeBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTimeResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnLevel;
import com.talrevex.wang.model.backend.rsvn.RsvnProgram;
import com.talrevex.wang.model.backend.rsvn.RsvnSelectLevel;
import com.talrevex.wang.model.backend.rsvn.RsvnSlot;
import com.talrevex.wang.model.backend.rsvn.RvpnSelectService;
import com.talrevex.wang.model.backend.rsvn.RvpnService;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.helper.GenderHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;

/*RsvnInfoActivity*/
@Route(path = "/app/rsvn_info")
public class RsvnInfoActivity extends BaseActivity {

    @BindView(R.id.form_view)
    FormView mFormView;

    /**
     * Items appear in the order they are added, so call order sets the layout: buildForm rows
     * first, then service pickers, then the note section.
     */
    private FormAdapter formAdapter = new FormAdapter();
    private MemberFormKit formKit;

    /**
     * noteItem is assigned only in buildSpecialRequestSection, which runs from the booking-time
     * completion callback; btnNext reads it.
     */
    private EditTextItem nameItem, mobileItem, noteItem;
    private PickerItem genderItem, diningItem;
    /**
     * Set from TempRsvn when booking times arrive and used to match service entries by rvpn_id.
     */
    private RsvnSlot selectedSlot;

    /**
     * Divider height in pixels, set in initFormKit; buildForm and the later section builders read
     * it, so initFormKit must run first.
     */
    private int margin;

    /**
     * Rebuilt by buildService1Items and buildService2Items; pickers change their entries in place
     * and push the whole list back to TempRsvn.
     */
    private List<RvpnSelectService> service1List = new ArrayList<>();
    private List<RvpnSelectService> service2List = new ArrayList<>();
    private List<RsvnSelectLevel> levelList = new ArrayList<>();
    /**
     * Holds the callback class name of each request in flight; a name is added before a request is
     * sent and removed in onRequestDone.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * True only when buildForm finds a level whose people range covers the party size; decides
     * whether the dining row is added.
     */
    private boolean hasDiningLevel;

    /**
     * Booking-time response handler; it adds per-slot service pickers and then the note section.
     */
    private RequestCallback bookingTimeCallback = new RequestCallback<RsvnBookingTimeResponse>() {

        @Override
        public void onRequestSuccess(RsvnBookingTimeResponse rsvnBookingTimeResponse) {

            // The response lists services for many slots; only the entry whose rvpn_id equals the
            // selected slot's is used.
            selectedSlot = TempRsvn.getInstance().getSelectRsvnslot();

            // The first matching service1 entry becomes yes/no pickers; it is built before
            // service2 so those rows sit first under the service header.
            if (!CollectionUtils.isEmpty(rsvnBookingTimeResponse.getPayload().getData().getRvpn_service1())) {
                Stream.of(rsvnBookingTimeResponse.getPayload().getData().getRvpn_service1())
                        .filter(service -> TextUtils.equals(service.getRvpn_id(), selectedSlot.getRvpn_id()))
                        .findFirst().ifPresent(service -> buildService1Items(service));
            }

            // The first matching service2 entry becomes quantity pickers, added after any service1
            // rows.
            if (!CollectionUtils.isEmpty(rsvnBookingTimeResponse.getPayload().getData().getRvpn_service2())) {
                Stream.of(rsvnBookingTimeResponse.getPayload().getData().getRvpn_service2())
                        .filter(service -> TextUtils.equals(service.getRvpn_id(), selectedSlot.getRvpn_id()))
                        .findFirst().ifPresent(service -> buildService2Items(service));
            }

        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }

        @Override
        public void onRequestDone(String tag) {
            // Removes the entry only if tag equals the class name added in
            // requestBookingTime; otherwise the list never empties and the dialog is not
            // dismissed.
            pendingRequests.remove(tag);
            dismissProgressIfIdle();
            // The note section is built here so it lands after the service rows appended in
            // onRequestSuccess; its refreshItems call redraws those rows as well.
            buildSpecialRequestSection();
        }
    };

    /**
     * Booking-create response handler; on success it chains straight into the booking-plans
     * request.
     */
    private RequestCallback bookingCreateCallback = new RequestCallback<RsvnBookingCreateResponse>() {

        @Override
        public void onRequestSuccess(RsvnBookingCreateResponse rsvnBookingCreateResponse) {
            // Only the literal "T" counts as created; any other value shows the server's message
            // and stays on this screen.
            if (TextUtils.equals(rsvnBookingCreateResponse.getPayload().getIsdone(), "T")) {
                logSubscribeEvent();
                // The new reservation id is saved in TempRsvn for later screens before plans are
                // requested.
                TempRsvn.getInstance().setRvnm_id(rsvnBookingCreateResponse.getPayload().getData().getRvnm_id());
                // requestBookingPlans adds its own pendingRequests entry, so the shared dialog
                // stays up while the plans call runs.
                requestBookingPlans();


            } else {
                // The third argument is null, so the dialog gets no extra action.
                Utility.showCommonDialog(mContext, rsvnBookingCreateResponse.getPayload().getMessage(), null);

            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            dismissProgressIfIdle();
        }
    };


    /**
     * Booking-plans response handler; it decides between the plans screen and the result screen.
     */
    private RequestCallback bookingPlansCallback = new RequestCallback<RsvnBookingPlansResponse>() {

        @Override
        public void onRequestSuccess(RsvnBookingPlansResponse rsvnBookingPlansResponse) {


            // "T" moves on to the next screen. Any other value shows the server message.
            if (rsvnBookingPlansResponse.getPayload().getIsdone().equals("T")) {


                List<RsvnProgram> resultProgram = rsvnBookingPlansResponse.getPayload().getData().getRsvnprogram();
                // The metadata goes into TempRsvn before either navigation, so whichever screen
                // opens can read it.
                buildResultMeta();

                if (!CollectionUtils.isEmpty(resultProgram)) {
                    //Plans available: go to the booking plans list.
                    LoginChecker.loginCheck(mContext, mContext.getString(R.string.router_app_rsvn_plans));
                } else {
                    //No booking plans: go to the booking result.
                    Postcard routerRequest = ARouter.getInstance()
                            .build(getString(R.string.router_app_rsvn_result));
                    // rsvn_result is set to 1 only on this no-plans path; the plans path passes no
                    // extra.
                    routerRequest.withInt("rsvn_result", 1);
                    routerRequest.navigation(mContext);


                }

            } else {
                Utility.showCommonDialog(mContext, rsvnBookingPlansResponse.getPayload().getMessage(), null);
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            dismissProgressIfIdle();
        }
    };


    /**
     * Fetches booking times for the chosen store, date and party, which feed the service pickers.
     */
    private void requestBookingTime() {
        showProgressDialog();
        // The name is added before the call so onRequestDone has an entry to remove and the dialog
        // is not dismissed early.
        pendingRequests.add(bookingTimeCallback.getClass().getName());

        // Date uses the request pattern; adult and child counts are sent separately, not as one
        // total.
        RsvnBookingTimeBody.RequestBody body = new RsvnBookingTimeBody.RequestBody(TempRsvn.getInstance().getSelectStore().getStoreCode(),
                DateUtils.format(TempRsvn.getInstance().getSelectDate(), DateUtils.PATTERN_REQUEST_DATE),
                TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild());

        ApiClient.getInstance().getRsvnBookingTime(new RsvnBookingTimeBody(body), new ApiCallbackWrapper(mContext, bookingTimeCallback));


    }

    /**
     * Same store, date and party inputs as requestBookingTime, sent to the plans endpoint.
     */
    private void requestBookingPlans() {
        showProgressDialog();
        pendingRequests.add(bookingPlansCallback.getClass().getName());

        RsvnBookingPlansBody.RequestBody body = new RsvnBookingPlansBody.RequestBody(TempRsvn.getInstance().getSelectStore().getStoreCode(),
                DateUtils.format(TempRsvn.getInstance().getSelectDate(), DateUtils.PATTERN_REQUEST_DATE),
                TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild());

        ApiClient.getInstance().getBookingPlans(new RsvnBookingPlansBody(body), new ApiCallbackWrapper(mContext, bookingPlansCallback));
    }


    @Override
    protected int getContentView() {
        // Layout for this activity; it holds form_view, bound to mFormView, and btn_next.
        return R.layout.activity_rsvn_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initFormKit sets formKit and margin, which buildForm uses, and buildForm
        // creates the name, gender and mobile items that loadMemberProfile fills.
        initFormKit();
        setupTitle();
        buildForm();
        loadMemberProfile();
        // Called last, so the service and note rows it triggers go after everything buildForm
        // added.
        requestBookingTime();

    }

    /**
     * Turns one level record into a picker option per part_qty entry, then sets a default and
     * wires the picker.
     */
    private void setupDiningLevels(RsvnLevel rsvnLevel) {


        // Replaced on each call, so the picker's index lookup only sees the options built by this
        // call.
        levelList = new ArrayList<>();
        for (int i = 0; i < DateUtils.splitToList(rsvnLevel.getPart_qty()).size(); i++) {
            RsvnSelectLevel level = new RsvnSelectLevel();
            level.setRvnm_man_t(rsvnLevel.getRvnm_man_t());
            // Index i pairs entries of the split part_qty and rvpl_title lists, so rvpl_title
            // needs at least as many entries as part_qty; every other field is copied unchanged to
            // each option.
            level.setPart_qty(DateUtils.splitToList(rsvnLevel.getPart_qty()).get(i));
            level.setRecno(rsvnLevel.getRecno());
            level.setRvpl_id(rsvnLevel.getPart_id());
            level.setPart_qty_default(rsvnLevel.getPart_qty_default());
            level.setStor_id(rsvnLevel.getStor_id());
            level.setRvnm_man_f(rsvnLevel.getRvnm_man_f());
            level.setPart_id(rsvnLevel.getPart_id());
            level.setRvpl_title(DateUtils.splitToList(rsvnLevel.getRvpl_title()).get(i));

            levelList.add(level);

        }

        if (!CollectionUtils.isEmpty(levelList)) {


            final List<String> levelTitles = new ArrayList<>();


            Stream.of(levelList).forEach(level -> levelTitles.add(level.getRvpl_title()));

            // Preselects the first option whose part_qty equals part_qty_default, e.g. with a
            // default of "2" and options "1","2","3" the second is shown and stored; with no match
            // nothing is selected until the user picks.
            Stream.of(levelList)
                    .filter(level -> TextUtils.equals(level.getPart_qty_default(), level.getPart_qty()))
                    .findFirst().ifPresent(level -> {
                diningItem.setValueText(level.getRvpl_title());
                TempRsvn.getInstance().setSelectLevel(level);
            });


            // option1 indexes levelTitles and levelList alike, since levelTitles was filled from
            // levelList in order.
            diningItem.setOnPickerItemClickListener(picker ->
                    diningItem.showPickerDialog(diningItem.getTitleText(), mContext.getString(R.string.g_ok), mContext.getString(R.string.g_cancel),
                            levelTitles, new ArrayList(), (option1, option2, option3, view) -> {
                                diningItem.setValueText(levelTitles.get(option1));
                                TempRsvn.getInstance().setSelectLevel(levelList.get(option1));
                            }));
        } else {
            // With no options the row is hidden; its place in the adapter is unchanged.
            diningItem.getWholeLayout().setVisibility(View.GONE);
        }

    }


    /**
     * Init some variables.
     */
    private void initFormKit() {
        // Built with an empty list; in this activity the kit is only used to create form items.
        formKit = new MemberFormKit(mContext, new ArrayList<>());
        int iconSize = getResources().getDimensionPixelOffset(R.dimen.common_padding_8);
        int lockIconSize = getResources().getDimensionPixelOffset(R.dimen.common_padding_12);
        // Pixel size of the shared margin dimension, used as the height of every divider in the
        // form.
        margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

    }

    /**
     * Build form.
     */
    private void buildForm() {
        // Builds all fixed rows, then adds them to the adapter in display order and attaches it to
        // the form view.
        TextItem infoHeader = formKit.getHeaderOrFooter(getString(R.string.rsvninfo_h_info));
        InfoItem infoItemDate = new InfoItem(mContext);
        infoItemDate.setTitleText((DateUtils.formatDisplayDate(TempRsvn.getInstance().getSelectDate()))
                + " " + (DateUtils.format(TempRsvn.getInstance().getSelectTime(), DateUtils.PATTERN_DISPLAY_TIME)));
        // Content combines the adult/child people string with the selected slot's table name.
        infoItemDate.setContentText(getString(R.string.g_rsvn_peopleformat,
                getString(com.wowprimeapp.app.R.string.rsvninfo_people, TempRsvn.getInstance().getSelectAdult(),
                        TempRsvn.getInstance().getSelectChild()), TempRsvn.getInstance().getSelectRsvnslot().getRvtb_name()));

        TextItem restaurantHeader = formKit.getHeaderOrFooter(getString(R.string.rsvninfo_h_restaurant));
        StoreItem storeItemInfo = new StoreItem(mContext);
        storeItemInfo.setStoreName(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreName());
        storeItemInfo.setStoreAddress(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreAddress());
        storeItemInfo.setBrandName(TempRsvn.getInstance().getSelectBrand().getTitle());
        storeItemInfo.setImageUrl(TempRsvn.getInstance().getSelectBrand().getFeature_image_small().getUrl());
        storeItemInfo.setStoreLocation(mContext, TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreLocation());
        TextItem memberHeader = formKit.getHeaderOrFooter(getString(R.string.rsvninfo_h_member));
        // TYPE_NULL makes the field show no keyboard, so name and mobile show profile data rather
        // than user input.
        nameItem = formKit.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.rsvninfo_name)
                .setInputType(InputType.TYPE_NULL);
        PickerItem genderPickerItem = formKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        genderPickerItem.setTitleText(R.string.rsvninfo_gender);
        // The gender picker gets no click listener and its arrow is hidden, so it only displays
        // the profile value.
        genderPickerItem.setRightIconVisibility(false);
        genderItem = genderPickerItem;
        mobileItem = formKit.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.rsvninfo_mobile)
                .setInputType(InputType.TYPE_NULL);

        PickerItem diningItemPicker = formKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        diningItemPicker.setTitleText(R.string.rsvninfo_dining);
        diningItem = diningItemPicker;
        // Clears any earlier level, so one is set again only by a match below or by the user's
        // pick.
        TempRsvn.getInstance().setSelectLevel(null);


        // Use the first level whose people range covers the party size
        if (!CollectionUtils.isEmpty(TempRsvn.getInstance().getRsvnLevel())) {

            // Both bounds are inclusive: a party of 4 matches a 2–4 range but not 5–8; only the
            // first match is used.
            Stream.of(TempRsvn.getInstance().getRsvnLevel())
                    .filter(level -> (TempRsvn.getInstance().getTotalPeople() >= level.getRvnm_man_f()
                            && TempRsvn.getInstance().getTotalPeople() <= level.getRvnm_man_t()
                    )).findFirst().ifPresent(level -> {
                setupDiningLevels(level);
                hasDiningLevel = true;
            });
        }


        TextItem serviceHeader = formKit.getHeaderOrFooter(getString(R.string.rsvnInfo_h_service));


        //Add form item
        formAdapter.addItem(infoHeader);
        formAdapter.addItem(infoItemDate);

        formAdapter.addItem(restaurantHeader);
        formAdapter.addItem(storeItemInfo);

        formAdapter.addItem(memberHeader);
        formAdapter.addItem(nameItem);
        DividerItem nameDivider = new DividerItem(mContext);
        nameDivider.setHeight(margin);
        formAdapter.addItem(nameDivider);
        formAdapter.addItem(genderItem);
        DividerItem genderDivider = new DividerItem(mContext);
        genderDivider.setHeight(margin);
        formAdapter.addItem(genderDivider);
        formAdapter.addItem(mobileItem);
        DividerItem mobileDivider = new DividerItem(mContext);
        mobileDivider.setHeight(margin);
        formAdapter.addItem(mobileDivider);

        // Without a matching level range the dining row and its divider are left out.
        if (hasDiningLevel) {
            formAdapter.addItem(diningItem);
            DividerItem diningDivider = new DividerItem(mContext);
            diningDivider.setHeight(margin);
            formAdapter.addItem(diningDivider);
        }


        // This header is the last fixed row; service pickers added later in the booking-time
        // callback follow it.
        formAdapter.addItem(serviceHeader);


        // Attached now with the fixed rows; later additions show after refreshItems in
        // buildSpecialRequestSection.
        mFormView.setAdapter(formAdapter);

    }


    /**
     * Setup title.
     */
    private void setupTitle() {
        setNavTitleText(R.string.rsvninfo_title);
    }

    /**
     * Load member profile.
     */
    private void loadMemberProfile() {
        // Loads the member profile asynchronously; the fields filled here were created by
        // buildForm.
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage, null);
                setErrorStatus(true);
            }

            @Override
            public void onSuccess(MemberProfileDataBean profileDataBean) {
                setErrorStatus(false);
                // Profile values are shown and also copied into TempRsvn, where buildResultMeta
                // later reads the name.
                nameItem.setInputString(profileDataBean.getName());
                genderItem.setValueText(GenderHelper.getGenderFromAbbr(mContext, profileDataBean.getGender()));

                mobileItem.setInputString(profileDataBean.getMobile());

                TempRsvn.getInstance().setName(profileDataBean.getName());
                TempRsvn.getInstance().setGender(profileDataBean.getGender());
                TempRsvn.getInstance().setMobile(profileDataBean.getMobile());

            }

            @Override
            public void onRequestDone() {
            }
        });

    }

    /**
     * Builds the ordered label/value list for the result screen from TempRsvn selections and
     * stores it with setMeta.
     */
    private void buildResultMeta() {
        List<KeyValueBean> metaList = new ArrayList<>();

        KeyValueBean brandKV = new KeyValueBean();
        brandKV.setKey(getString(R.string.rsvnresult_brand));
        brandKV.setValue(TempRsvn.getInstance().getSelectBrand().getTitle());
        metaList.add(brandKV);

        KeyValueBean storeKV = new KeyValueBean();
        storeKV.setKey(getString(R.string.rsvnresult_store));
        storeKV.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreName());
        metaList.add(storeKV);


        KeyValueBean addressKV = new KeyValueBean();
        addressKV.setKey(getString(R.string.rsvnresult_address));
        addressKV.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreAddress());
        metaList.add(addressKV);


        KeyValueBean phoneKV = new KeyValueBean();
        phoneKV.setKey(getString(R.string.rsvnresult_phone));
        phoneKV.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreTel());
        metaList.add(phoneKV);


        KeyValueBean dateKV = new KeyValueBean();
        dateKV.setKey(getString(R.string.rsvnresult_date));
        dateKV.setValue(DateUtils.formatDateTime(TempRsvn.getInstance().getSelectDate(), TempRsvn.getInstance().getSelectTime()));
        metaList.add(dateKV);

        KeyValueBean qtyKV = new KeyValueBean();
        qtyKV.setKey(getString(R.string.rsvnresult_qty));
        qtyKV.setValue(getString(R.string.rsvnresult_people, TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild()));
        metaList.add(qtyKV);

        KeyValueBean tableKV = new KeyValueBean();
        tableKV.setKey(getString(R.string.rsvnresult_table));
        tableKV.setValue(TempRsvn.getInstance().getSelectRsvnslot().getRvtb_name());
        metaList.add(tableKV);

        KeyValueBean bookingPersonKV = new KeyValueBean();
        bookingPersonKV.setKey(getString(R.string.rsvnresult_bookingperson));
        bookingPersonKV.setValue(TempRsvn.getInstance().getName());
        metaList.add(bookingPersonKV);

        KeyValueBean booknmPlansKV = new KeyValueBean();
        booknmPlansKV.setKey(getString(R.string.rsvnresult_plans));
        // The plans row always holds one fixed string resource.
        booknmPlansKV.setValue(getString(R.string.rsvnresult_nornal));
        metaList.add(booknmPlansKV);

        // The dining row is added only when the selected level has a non-empty title.
        if (!TextUtils.isEmpty(TempRsvn.getInstance().getSelectLevel().getRvpl_title())) {
            KeyValueBean booknmDiningKV = new KeyValueBean();
            booknmDiningKV.setKey(getString(R.string.rsvnresult_dining));
            booknmDiningKV.setValue(TempRsvn.getInstance().getSelectLevel().getRvpl_title());
            metaList.add(booknmDiningKV);
        }

        KeyValueBean booknmDollarKV = new KeyValueBean();
        booknmDollarKV.setKey(getString(R.string.rsvnresult_dollar));
        // The amount comes from TempRsvn's selected plan, converted to text with String.valueOf.
        booknmDollarKV.setValue(getString(R.string.rsvnresult_dollarunit
                , String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_amt())));
        metaList.add(booknmDollarKV);


        TempRsvn.getInstance().setMeta(metaList);
    }

    /**
     * The dialog is shared by all three requests, so it is dismissed only when none of them is
     * still listed; e.g. with the booking-time and create requests both in flight, finishing one
     * keeps it shown.
     */
    private void dismissProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog(); // dismiss on-going progress
        }

    }


    /**
     * Logs the "Subscribe" app event after a booking is created.
     */
    public void logSubscribeEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
        logger.logEvent("Subscribe");
    }

    /**
     * Creates one quantity picker per service2 option; each starts at "0".
     */
    private void buildService2Items(RvpnService rvpnService) {

        service2List = new ArrayList<>();

        // The loop count and the option code come from the entry's rvpn_service1 field, and each
        // option's label is the entry at the same index of the split dict_word.
        for (int i = 0; i < DateUtils.splitToList(rvpnService.getRvpn_service1()).size(); i++) {

            RvpnSelectService service = new RvpnSelectService();
            service.setRvpn_id(rvpnService.getRvpn_id());
            service.setDict_word(DateUtils.splitToList(rvpnService.getDict_word()).get(i));
            service.setRvpn_service1(DateUtils.splitToList(rvpnService.getRvpn_service1()).get(i));
            service.setQty("0");

            service2List.add(service);
        }

        TempRsvn.getInstance().setSelectService2(service2List);


        // Quantity choices from 0 up to the party size
        final List<String> qty = new ArrayList<>();
        for (int i = 0; i <= TempRsvn.getInstance().getTotalPeople(); i++) {
            qty.add(String.valueOf(i));
        }


        // With a party of 3 the choices are "0" through "3"; j captures the index so each picker's
        // callback updates its own entry.
        for (int i = 0; i < service2List.size(); i++) {
            final int j = i;
            String title = service2List.get(i).getDict_word();
            String value = service2List.get(i).getQty();

            PickerItem pickerItem = formKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
            pickerItem.setTitleText(title);
            pickerItem.setValueText(value);

            pickerItem.setOnPickerItemClickListener(picker ->
                    picker.showPickerDialog(picker.getTitleText(), mContext.getString(R.string.g_ok), mContext.getString(R.string.g_cancel)
                            , qty, new ArrayList(), (option1, option2, option3, view) -> {
                                // The chosen string is shown and stored as the entry's qty, then
                                // the full list is written back to TempRsvn.
                                picker.setValueText(qty.get(option1));
                                service2List.get(j).setQty(qty.get(option1));
                                TempRsvn.getInstance().setSelectService2(service2List);
                            }));

            formAdapter.addItem(pickerItem);

            DividerItem divider = new DividerItem(mContext);
            divider.setHeight(margin);
            formAdapter.addItem(divider);

        }

    }

    /**
     * Creates one yes/no picker per service1 option; every option starts as not needed, so each
     * shows "no".
     */
    private void buildService1Items(RvpnService rvpnService) {

        service1List = new ArrayList<>();

        for (int i = 0; i < DateUtils.splitToList(rvpnService.getRvpn_service1()).size(); i++) {

            RvpnSelectService service = new RvpnSelectService();
            service.setRvpn_id(rvpnService.getRvpn_id());
            service.setDict_word(DateUtils.splitToList(rvpnService.getDict_word()).get(i));
            service.setRvpn_service1(DateUtils.splitToList(rvpnService.getRvpn_service1()).get(i));
            service.setNeed(false);

            service1List.add(service);
        }


        TempRsvn.getInstance().setSelectService1(service1List);

        // Index 0 is yes and index 1 is no; the pick callback maps them back to the need flag.
        final List<String> needList = new ArrayList<>();
        needList.add(getString(R.string.rsvnInfo_yes));
        needList.add(getString(R.string.rsvnInfo_no));


        for (int i = 0; i < service1List.size(); i++) {
            final int j = i;
            String title = service1List.get(i).getDict_word();
            String value = service1List.get(i).isNeed()
                    ? getString(R.string.rsvnInfo_yes) : getString(R.string.rsvnInfo_no);

            PickerItem pickerItem = formKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
            pickerItem.setTitleText(title);
            pickerItem.setValueText(value);

            pickerItem.setOnPickerItemClickListener(picker ->
                    picker.showPickerDialog(picker.getTitleText(), mContext.getString(R.string.g_ok), mContext.getString(R.string.g_cancel)
                            , needList, new ArrayList(), (option1, option2, option3, view) -> {
                                picker.setValueText(needList.get(option1));
                                // The chosen label is compared with the yes string, so any other
                                // label sets need to false.
                                if (TextUtils.equals(needList.get(option1), getString(R.string.rsvnInfo_yes))) {
                                    service1List.get(j).setNeed(true);
                                } else {
                                    service1List.get(j).setNeed(false);
                                }
                                // The whole list is written back after each change, so TempRsvn
                                // holds every option's current flag.
                                TempRsvn.getInstance().setSelectService1(service1List);
                            }));

            formAdapter.addItem(pickerItem);

            DividerItem divider = new DividerItem(mContext);
            divider.setHeight(margin);
            formAdapter.addItem(divider);

        }

    }


    @OnClick(R.id.btn_next)
    void btnNext() {
        // The note must be copied before createBooking, which builds the request from
        // TempRsvn.getNote.
        TempRsvn.getInstance().setNote(noteItem.getInputString());
        createBooking();
    }

    /*
    Rsvn Booking Create
     */
    private void createBooking() {
        // Assembles the create request from TempRsvn, tracks it in pendingRequests and posts it.
        showProgressDialog();
        // The name is tracked before posting so the create callback's onRequestDone can clear it.
        pendingRequests.add(bookingCreateCallback.getClass().getName());

        RsvnBookingCreateBody.RequestBody body = new RsvnBookingCreateBody.RequestBody();
        body.setStor_id(TempRsvn.getInstance().getSelectStore().getStoreCode());
        body.setRvpn_id(TempRsvn.getInstance().getSelectRsvnslot().getRvpn_id());
        body.setRvst_id(TempRsvn.getInstance().getSelectRsvnslot().getRvst_id());
        body.setRvtb_id(TempRsvn.getInstance().getSelectRsvnslot().getRvtb_id());
        body.setD_rvnm(DateUtils.format(TempRsvn.getInstance().getSelectDate(), DateUtils.PATTERN_REQUEST_DATE));
        body.setT_rvnm(DateUtils.format(TempRsvn.getInstance().getSelectTime(), DateUtils.PATTERN_REQUEST_TIME));
        body.setRvnm_man1(TempRsvn.getInstance().getSelectAdult());
        body.setRvnm_man2(TempRsvn.getInstance().getSelectChild());
        body.setRvnm_note(TempRsvn.getInstance().getNote());

        // The level part id, quantity and title come from TempRsvn's selected level, set by the
        // default match or the dining picker.
        body.setPart_id1(TempRsvn.getInstance().getSelectLevel().getPart_id());
        body.setPart_qty1(TempRsvn.getInstance().getSelectLevel().getPart_qty());
        body.setRvpl_title1(TempRsvn.getInstance().getSelectLevel().getRvpl_title());

        // TempRsvn converts the stored service lists to request form; this activity keeps those
        // lists updated on every pick.
        body.setRvnm_service1(TempRsvn.getInstance().getSelectService1ForRequestBody());
        body.setRvnm_service2(TempRsvn.getInstance().getSelectService2ForRequestBody());

        // The full request body is logged as JSON before posting.
        Logger.log((new Gson()).toJson(body));

        ApiClient.getInstance().postBookingCreate(new RsvnBookingCreateBody(body), new ApiCallbackWrapper(mContext, bookingCreateCallback));

    }

    /*
    Special Request Section
     */
    private void buildSpecialRequestSection() {
        // Adds the special request header and a 4-line note field, then refreshes the adapter to
        // show every row added since setAdapter.
        TextItem specialRequestHeader = formKit.getHeaderOrFooter(getString(R.string.rsvninfo_h_special));

        noteItem = formKit.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .setHint(R.string.rsvninfo_optional);
        // Multi-line note field, 4 lines high
        noteItem.getEditText().setSingleLine(false);
        noteItem.getEditText().setLines(4);
        noteItem.getEditText().setMaxLines(4);
        noteItem.getEditText().setGravity(Gravity.LEFT);

        // Refreshes the item so the EditText changes above take effect before it is added.
        noteItem.refresh();


        //Add form item
        formAdapter.addItem(specialRequestHeader);
        formAdapter.addItem(noteItem);
        DividerItem divider = new DividerItem(mContext);
        divider.setHeight(margin);
        formAdapter.addItem(divider);

        // This is the only refreshItems call in the activity, so the service pickers appended
        // earlier first appear here.
        formAdapter.refreshItems();

    }


}
