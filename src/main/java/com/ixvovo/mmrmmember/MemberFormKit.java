/*
 * Builds and drives the member registration and profile form on top of BaseFormKitHelper,
 * overriding its item factories for term check items, password confirmation, recommended-store
 * items and invite-code items. checkItemEditType attaches click and touch handlers that route
 * every tap into itemClick. itemClick opens a date picker or option picker, chosen by item id, for
 * empty picker items and hands other clicks to the listener interfaces registered through the
 * setters. setData pushes a MemberProfileDataBean into the views by matching each view's tag
 * against a key of the bean's map, and getData reads the views back the same way, adding the city
 * and district kept from the address picker. setTerm must be called before term items are built,
 * because each one takes the next TermBean in order.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.annimon.stream.Stream;
import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.CustomFormItemIdHelper;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.mmrmmember.formitem.RecommendStoreItem;
import com.ixvovo.mmrmmember.helper.GenderHelper;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaformview.item.CheckItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import timber.log.Timber;

/**
 * 此Kit是在處理formkit,
 * 並在這邊跟mmrmbase對接
 */

public class MemberFormKit extends BaseFormKitHelper<MemberProfileDataBean> {
    /**
     * Used for resources, pickers and routing; itemClick casts it to Activity to hide the
     * keyboard, so it must be an Activity whenever an empty picker item is tapped.
     */
    private Context mContext;
    /**
     * Supplies the city list and each city's districts to the address picker and to
     * setCityDistrict.
     */
    private AreaHelper mAreaHelper;
    private ItemClickListener mItemClickListener;
    private RecommendStoreClickListener mRecommendStoreClickListener;
    private RecommendBrandClickListener mRecommendBrandClickListener;
    private TermItemClickListener mTermItemClickListener;
    private FacebookClickListener mFacebookClickListener;
    /**
     * Working bean that getData reuses across calls and setData replaces with a copy of the given
     * map; a tag that getData skips, such as a picker with an empty value, keeps whatever was
     * stored in it before.
     */
    private MemberProfileDataBean mProfileDataBean;

    //記錄目前建立到第幾個“同意”服務條款的位置
    private int termItemPosition = 0;
    //條款內容
    private List<TermBean> termBeanList;

    //城市選擇器使用
    private String mCity = "";  //紀錄市
    /**
     * mCity and mDistrict are filled by the address picker (item 12) or by setCityDistrict and
     * read only in getData, because the address picker sets display text but never an item value.
     */
    private String mDistrict = ""; //區域

    /**
     * Receives clicks the kit does not handle itself; the boolean is false for items that already
     * held input or are read-only, and true for empty text items 3 and 6 and for check items.
     */
    static public interface ItemClickListener {
        void onItemClick(FormItemView formItemView, FormSettingDataItem itemData,
                         boolean isGoToNextActivity);
    }

    /**
     * Called from itemClick for an empty picker with item id 21, always with false.
     */
    static public interface RecommendStoreClickListener {
        void onRecommendStoreClick(FormItemView formItemView, FormSettingDataItem itemData,
                                   boolean isGoToNextActivity);
    }

    /**
     * Called from itemClick for an empty picker with item id 20, always with false.
     */
    static public interface RecommendBrandClickListener {
        void onRecommendBrandClick(FormItemView formItemView, FormSettingDataItem itemData,
                                   boolean isGoToNextActivity);
    }


    /**
     * isNeedMarketingAppStatus is true when the term item's edit_type is non-zero.
     */
    static public interface TermItemClickListener {
        void onTermItemClick(FormItemView formItemView, TermBean termBean,
                             boolean isNeedMarketingAppStatus);
    }

    /**
     * Receives the binding state captured by the latest setFacebookBindingStatus call.
     */
    static public interface FacebookClickListener {
        void onFacebookClick(boolean isBindFacebook);
    }

    /**
     * The AreaHelper is created once here and shared by the address picker and setCityDistrict.
     */
    public MemberFormKit(Context context,
                         List<? extends FormSettingDataSection> configItemsList) {
        super(context, configItemsList);
        mContext = context;
        mAreaHelper = new AreaHelper(mContext);
    }

    /**
     * 註冊/編輯item click的監聽
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnRecommendStoreClickListener(
            RecommendStoreClickListener listener) {
        mRecommendStoreClickListener = listener;
    }

    public void setOnRecommendBrandClickListener(
            RecommendBrandClickListener listener) {
        mRecommendBrandClickListener = listener;
    }

    public void setOnTermItemClickListener(TermItemClickListener listener) {
        mTermItemClickListener = listener;
    }

    public void setOnFacebookClickListener(FacebookClickListener listener) {
        mFacebookClickListener = listener;
    }

    /**
     * form item的click，被點時執行
     */
    @Override
    public void itemClick(FormItemView formItemView, FormSettingDataItem itemData, boolean isGoToNextActivity) {
        // A filled or read-only item opens no picker; the click is only forwarded with false, and
        // nothing happens when no listener is set.
        if (!isGoToNextActivity) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(formItemView, itemData, false);
            }
            return;
        }

        if (formItemView instanceof PickerItem) {
            // Hides the soft keyboard so it does not cover the picker; the cast needs mContext to
            // be an Activity.
            BrightnessHelper.hideKeyboard((Activity) mContext);
            PickerItem pickerItem = (PickerItem) formItemView;
            // The birthday id is compared after mapping through FormItemIdHandler, while the
            // switch below compares the raw item_id.
            Integer item_id = FormItemIdHandler.getItemIdHandler(itemData.getItem_id());
            if (item_id != null && item_id == 6) {
                //生日
                pickerItem.showDatePicker(true, (datePcontext, year, monthOfYear, dayOfMonth) -> {
                    // Calendar months start at zero, so a callback of 1990, 0, 5 formats as
                    // "1990/01/05", stored as both value and display text.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    pickerItem.setValue(sdf.format(calendar.getTime()));
                    pickerItem.setDisplayText(sdf.format(calendar.getTime()));
                    pickerItem.setRightIconVisibility(false);
                });
            } else {
                switch (itemData.getItem_id()) {
                    case 16:
                        //密碼問題
                        List<String> questionsList = Arrays.asList(mContext.getResources()
                                .getStringArray(R.array.member_security_question));
                        // Shows the localized question but stores the enum from
                        // MemberSecurityQuestionHelper as the value, so getData returns the enum,
                        // not the label.
                        pickerItem.showOptionsPicker(pickerItem.getTitleText(),
                                mContext.getString(R.string.g_ok),
                                mContext.getString(R.string.g_cancel),
                                questionsList, new ArrayList<>(),
                                (int options1, int options2, int options3, View v) -> {
                                    //Return the question From string-array
                                    String securityQuestionDisplayName = questionsList.get(options1);
                                    pickerItem.setDisplayText(securityQuestionDisplayName);
                                    //Return the question by Security Question Api.
                                    String securityQuestionApi = MemberSecurityQuestionHelper.getSecurityQuestionEnum(mContext, securityQuestionDisplayName);
                                    pickerItem.setValue(securityQuestionApi);
                                    pickerItem.setRightIconVisibility(false);
                                });
                        break;
                    case 10:
                        //性別
                        List<String> gendersList = Arrays.asList(mContext.getResources()
                                .getStringArray(R.array.member_genders));
                        // Stores GenderHelper's abbreviation as the value and shows the full
                        // label; setGender performs the reverse mapping.
                        pickerItem.showOptionsPicker(pickerItem.getTitleText(),
                                mContext.getString(R.string.g_ok),
                                mContext.getString(R.string.g_cancel),
                                gendersList, new ArrayList<>(),
                                (int options1, int options2, int options3, View v) -> {
                                    pickerItem.setValue(GenderHelper.getAbbrFromGender(mContext, gendersList.get(options1)));
                                    pickerItem.setDisplayText(gendersList.get(options1));
                                    pickerItem.setRightIconVisibility(false);
                                });
                        break;
                    case 12:
                        //地址
                        List<String> cityList = new ArrayList<>();
                        List<List<String>> districtsList = new ArrayList<>();
                        // The two lists share indexes: districtsList.get(i) holds the districts of
                        // cityList.get(i), which lets the second picker column follow the first.
                        Stream.of(mAreaHelper.getCityBeanList())
                                .forEach(cityBean -> {
                                    cityList.add(cityBean.getName());
                                    districtsList.add(cityBean.getDistricts());
                                });
                        pickerItem.showOptionsPicker(pickerItem.getTitleText(),
                                mContext.getString(R.string.g_ok),
                                mContext.getString(R.string.g_cancel),
                                cityList, districtsList,
                                (int options1, int option2, int options3, View v) -> {
                                    // For example, options1 = 2 and option2 = 0 pick the third
                                    // city and its first district, shown concatenated with no
                                    // separator; only mCity and mDistrict change, not the picker
                                    // value.
                                    mCity = cityList.get(options1);
                                    mDistrict = districtsList.get(options1)
                                            .get(option2);
                                    pickerItem.setDisplayText(String.format("%s%s", mCity, mDistrict));
                                    pickerItem.setRightIconVisibility(false);
                                });
                        break;
                /*
                跳轉選擇推薦品牌
                */
                    case 20:
                        // Brand selection is left entirely to the listener; without one the click
                        // does nothing.
                        if (mRecommendBrandClickListener != null) {
                            mRecommendBrandClickListener.onRecommendBrandClick(formItemView, itemData, false);
                        }
                        break;
                    case 21:
                    /*
                    跳轉選擇推薦門店
                     */
                        if (mRecommendStoreClickListener != null) {
                            mRecommendStoreClickListener.onRecommendStoreClick(formItemView, itemData, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Text items with ids 3 and 6 are forwarded with true; other text item ids do nothing
        // here.
        if (formItemView instanceof TextItem) {
            switch (itemData.getItem_id()) {
                case 3:
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(formItemView, itemData, true);
                    }
                    break;
                case 6:
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(formItemView, itemData, true);
                    }
                    break;
                default:
                    break;
            }
        }
        // With a listener set, the listener decides what the click does; without one the box is
        // toggled here.
        if (formItemView instanceof CheckItem) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(formItemView, itemData, true);
            } else {
                //沒有監聽時，直接切換CheckItem的勾選狀態
                CheckItem checkItem = (CheckItem) formItemView;
                checkItem.setChecked(!checkItem.isChecked());
            }
        }
    }

    /**
     * 依照需求在每個form item加上click的監聽
     *
     * @param formItemView form item
     * @param itemData     展示的資料
     */
    @Override
    public void checkItemEditType(FormItemView formItemView, FormSettingDataItem itemData) {
        // Wires each item so taps reach itemClick, and sets edit text items to read-only or to the
        // configured input type.
        if (formItemView != null) {
            if (formItemView instanceof PickerItem) {
                final PickerItem pickerItem = (PickerItem) formItemView;
                //先確認該項 PickerItem 是否已有資料，若沒有才有跳轉 PickerItem 事件。
                boolean isItemEmpty = TextUtils.isEmpty(pickerItem.getInputString())
                        && TextUtils.isEmpty(pickerItem.getValue());
                pickerItem.setOnPickerClickListener(v -> itemClick(pickerItem, itemData, isItemEmpty));
            }
            if (formItemView instanceof EditTextItem) {
                final EditTextItem item = (EditTextItem) formItemView;
                // A field that already has text becomes read-only through TYPE_NULL; an empty
                // field takes the input type from the form settings.
                if (!TextUtils.isEmpty(item.getInputString())) {
                    //如果已經有輸入，就用ReadOnly
                    item.getEditText().setInputType(InputType.TYPE_NULL);
                } else {
                    //如果沒有輸入,以後台設定為主
                    int inputType = itemData.getEditTextInputType();
                    int capitalType = itemData.getCapitalizationType();
                    // Integer.MIN_VALUE means no capitalization setting; otherwise the flags are
                    // OR-ed, e.g. TYPE_CLASS_TEXT 0x1 | TYPE_TEXT_FLAG_CAP_WORDS 0x2000 gives
                    // 0x2001.
                    if(capitalType != Integer.MIN_VALUE){
                        item.setInputType(inputType | capitalType);
                    }else{
                        item.setInputType(inputType);
                    }

                }
                // On finger up, itemClick gets true only if the field is empty at that moment;
                // returning false leaves the EditText's own touch handling (focus, cursor) intact.
                item.getEditText().setOnTouchListener((View v, MotionEvent event) -> {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        //當item被點選時，執行itemClick
                        itemClick(item, itemData, TextUtils.isEmpty(item.getInputString()));
                    }
                    return false;
                });
            }
        }
    }


    /**
     * 用來設定城市與區域的選擇ＵＩ
     *
     * @param currentCity     目前拿到的城市
     * @param currentDistrict 目前拿到的區域
     */
    public void setCityDistrict(String currentCity, String currentDistrict) {
        // Changes state only when currentCity matches a city in the area list and currentDistrict
        // matches one of its districts; otherwise mCity, mDistrict and item 12 stay as they were,
        // and the first match wins among duplicates.
        Stream.of(mAreaHelper.getCityBeanList())
                .filter(cityBean -> TextUtils.equals(cityBean.getName(), currentCity))
                .findFirst()
                .ifPresent(cityBean -> Stream.of(cityBean.getDistricts())
                        .filter(district -> TextUtils.equals(district, currentDistrict))
                        .findFirst()
                        .ifPresent(district -> {
                            mCity = cityBean.getName();
                            mDistrict = district;
                            FormItemView formItemView = getItemView(12);
                            if (formItemView != null && formItemView instanceof PickerItem) {
                                PickerItem pickerItem = (PickerItem) formItemView;
                                pickerItem.setDisplayText(mCity + mDistrict);
                                pickerItem.setRightIconVisibility(false);
                            }
                        }));
    }

    /**
     * 用來設定性別的ＵＩ
     *
     * @param abbrGender 性別的縮寫
     */
    public void setGender(String abbrGender) {
        // Does nothing unless item 10 is a PickerItem; the value keeps the abbreviation so getData
        // returns it unchanged.
        FormItemView formItemView = getItemView(10);
        if (formItemView != null && formItemView instanceof PickerItem) {
            PickerItem pickerItem = (PickerItem) formItemView;
            pickerItem.setDisplayText(GenderHelper.getGenderFromAbbr(mContext, abbrGender));
            pickerItem.setValue(abbrGender);
        }
    }

    /**
     * 用來設定保密問題的ＵＩ
     * @param securityQuestionApi 從後台拿到的資料,並非顯示在前線的文字
     */
    public void setSecurityQuestion(String securityQuestionApi) {
        // The display text is translated from the enum through MemberSecurityQuestionHelper, while
        // the value keeps the enum for getData.
        FormItemView formItemView = getItemView(16);
        if (formItemView != null && formItemView instanceof PickerItem) {
            PickerItem pickerItem = (PickerItem) formItemView;
            pickerItem.setDisplayText(MemberSecurityQuestionHelper
                    .getSecurityQuestionDisplayText(mContext, securityQuestionApi));
            pickerItem.setValue(securityQuestionApi);
        }
    }

    /**
     * Returns true when item 15 is missing or is not an EditTextItem, as well as when its input is
     * empty.
     */
    public boolean isEinvoiceCarrierItemValueEmpty() {
        FormItemView formItemView = getItemView(15);
        if (formItemView != null && formItemView instanceof EditTextItem) {
            return TextUtils.isEmpty(((EditTextItem) formItemView).getInputString());
        } else {
            return true;
        }
    }

    /**
     * 用來當user綁/解綁fb按鈕時，要改變對應的ＵＩ
     * @param isBindFacebook 綁定狀況
     */
    public void setFacebookBindingStatus(boolean isBindFacebook) {
        // The content click listener captures the state passed in, so each call replaces it and
        // the callback always reports the most recent binding state.
        FormItemView formItemView = getItemView(14);
        if (formItemView != null && formItemView instanceof TextItem) {
            TextItem textItem = (TextItem) formItemView;
            if (isBindFacebook) {
                textItem.setContentTextResource(R.string.memberprofile_fbloginbinding);
            } else {
                textItem.setContentTextResource(R.string.memberprofile_fbloginnotbinding);
            }
            textItem.setOnContentClickListener(() -> {
                if (mFacebookClickListener != null) {
                    mFacebookClickListener.onFacebookClick(isBindFacebook);
                }
            });
        }
    }

    /**
     * Must be set before term check items are built, because getCheckItem indexes this list.
     */
    public void setTerm(List<TermBean> termBeanList) {
        this.termBeanList = termBeanList;
    }

    /**
     * 覆寫，用來determine點“同意”服務條款的跳轉
     * @param itemData setting server的資料
     * @param formOrder item在表格的順序
     * @return checkItem
     */
    @Override
    public CheckItem getCheckItem(FormSettingDataItem itemData, int formOrder) {
        // Only term items (ITEM_ID_TERM) get extra handling; all other check items come back
        // exactly as the base built them.
        CheckItem checkItem = super.getCheckItem(itemData, formOrder);
        //如果Item id = 8，代表要在點擊處外掛click事件。
        if (itemData.getItem_id() == FormItemIdHandler.ITEM_ID_TERM) {
            // Term items take TermBeans in build order: the first gets index 0, the second index
            // 1. The list needs at least as many entries as there are term items, or get throws.
            TermBean termBean = termBeanList.get(termItemPosition);
            termItemPosition += 1;
            // The title is the memberregister_privacy string formatted with the item's own title.
            checkItem.setTitleText(mContext.getString(R.string.memberregister_privacy,
                    itemData.getTitle(mContext)));
            // A click anywhere on the row goes to the term listener; without one it does nothing.
            checkItem.getWholeLayout().setOnClickListener((View v) -> {
                if (mTermItemClickListener != null) {
                    mTermItemClickListener.onTermItemClick(checkItem,
                            termBean, itemData.getEdit_type() != 0);
                }
            });
        }
        return checkItem;
    }


    /**
     * 覆寫，用來設定確認密碼需與密碼一致
     */
    @Override
    public PasswordItem getPasswordItem(FormSettingDataItem itemData, int formOrder) {
        PasswordItem passwordItem = super.getPasswordItem(itemData, formOrder);
        // The equality check is added only if the password item already exists when the
        // confirmation item is built; otherwise the confirmation field has no match check.
        if (itemData.getItem_id() == FormItemIdHandler.ITEM_ID_PASSWORD_CONFIRM) {
            FormItemView formItemView = getItemView(FormItemIdHandler.ITEM_ID_PASSWORD);
            if (formItemView instanceof EditTextItem) {
                passwordItem.setValidateEqualItem((EditTextItem) formItemView);
                passwordItem.setValidateNotEqualMessage(mContext
                        .getString(R.string.memberformkit_e_inconsistpwd));
            }
        }
        return passwordItem;
    }


    /**
     * 覆寫，建立選擇推薦門店的item
     */
    @Override
    public FormItemView getRecommendStoreItem(
            FormSettingDataItem itemData,
            int formOrder) {
        // Built entirely here rather than by the base class, then configured from the item
        // settings.
        RecommendStoreItem recommendStoreItem = new RecommendStoreItem(mContext);
        recommendStoreItem.setTitleText(itemData.getTitle(mContext));
        recommendStoreItem.setInputHint(itemData.getPlaceholder(mContext));
        // With edit_type 0 typing is disabled, and taps reach itemClick with false, which only
        // forwards them to the ItemClickListener.
        if (itemData.getEdit_type() == 0) {
            //如果是read only，就不能自己輸入
            recommendStoreItem.setInputType(InputType.TYPE_NULL);
            recommendStoreItem.getInputEditText().setOnTouchListener((View v, MotionEvent event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    //當item被點選時，執行itemClick
                    itemClick(recommendStoreItem, itemData, false);
                }
                return false;
            });
        } else {
            //如果不是read only，以後台設定為主
            int inputType = itemData.getEditTextInputType();
            int capitalType = itemData.getCapitalizationType();
            if(capitalType != Integer.MIN_VALUE){
                recommendStoreItem.setInputType(inputType | capitalType);
            }else{
                recommendStoreItem.setInputType(inputType);
            }
        }
        // A non-empty default value is prefilled, and required items get the standard empty-field
        // error message.
        if (!TextUtils.isEmpty(itemData.getDefault_value())) {
            recommendStoreItem.setInputText(itemData.getDefault_value());
        }
        if (itemData.isRequired()) {
            recommendStoreItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, itemData.getTitle(mContext)));
        }

        //如果拿不到圖片就設成ｇｏｎｅ
        if (!Utility.checkResourceImageExist(mContext, R.drawable.img_register_storerecommend_bg_n)) {
            recommendStoreItem.setImageVisible(false);
        }

        // The note text comes asynchronously from the copywriting config "store_recommend" and may
        // arrive after this method returns; it is shown only when non-empty, and a failed load
        // leaves the note as it was.
        CopywritingCacheHelper.getInstance().getConfig(mContext, "store_recommend", new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String value) {
                if (!TextUtils.isEmpty(value)) {
                    recommendStoreItem.setNoteVisible(true);
                    recommendStoreItem.setNoteText(value);
                } else {
                    recommendStoreItem.setNoteVisible(false);
                }
            }

            @Override
            public void onLoadFail(boolean fromCache, String apiName, String errorMessage) {
                //do nothing
            }
        });

        return recommendStoreItem;
    }

    @Override
    public FormItemView getInviteCodeItem(
            FormSettingDataItem itemData,
            int formOrder) {
        // Configured like the recommended-store item, with reward buttons added.
        InviteCodeItem inviteCodeItem = new InviteCodeItem(mContext);
        inviteCodeItem.setTitleText(itemData.getTitle(mContext));
        inviteCodeItem.setHint(itemData.getPlaceholder(mContext));
        // Both reward buttons open the same task-reward route with a title and a JSON array of
        // reward types; Gson turns the one-element list into ["referee"] or
        // ["referee_first_purchase"].
        inviteCodeItem.setListener(new InviteCodeItem.InviteCodeListener() {
            @Override
            public void onTxAwardClick() {
                List<String> rewardTypeList = new ArrayList<>();
                rewardTypeList.add("referee_first_purchase");

                Postcard request = ARouter.getInstance().build(mContext.getString(R.string.router_mission_taskreward));
                request.withString("task_reward_title",
                        mContext.getString(R.string.memberregister_txnrewardtitle));
                request.withString("task_reward_type_list",
                        new Gson().toJson(rewardTypeList));
                request.navigation(mContext);
            }

            @Override
            public void onRegisterAwardClick() {
                List<String> rewardTypeList = new ArrayList<>();
                rewardTypeList.add("referee");

                Postcard request = ARouter.getInstance().build(mContext.getString(R.string.router_mission_taskreward));
                request.withString("task_reward_title",
                        mContext.getString(R.string.memberregister_registerrewardtitle));
                request.withString("task_reward_type_list",
                        new Gson().toJson(rewardTypeList));
                request.navigation(mContext);
            }
        });

        // Same read-only rule as the store item: no typing, and taps go to itemClick with false.
        if (itemData.getEdit_type() == 0) {
            //如果是read only，就不能自己輸入
            inviteCodeItem.setInputType(InputType.TYPE_NULL);
            inviteCodeItem.getEditText().setOnTouchListener((View v, MotionEvent event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    //當item被點選時，執行itemClick
                    itemClick(inviteCodeItem, itemData, false);
                }
                return false;
            });
        } else {
            //如果不是read only，以後台設定為主
            int inputType = itemData.getEditTextInputType();
            int capitalType = itemData.getCapitalizationType();
            if(capitalType != Integer.MIN_VALUE){
                inviteCodeItem.setInputType(inputType | capitalType);
            }else{
                inviteCodeItem.setInputType(inputType);
            }
        }
        if (!TextUtils.isEmpty(itemData.getDefault_value())) {
            inviteCodeItem.setInputText(itemData.getDefault_value());
        }
        if (itemData.isRequired()) {
            inviteCodeItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, itemData.getTitle(mContext)));
        }

        //如果拿不到圖片就設成ｇｏｎｅ
        if (!Utility.checkResourceImageExist(mContext, R.drawable.img_friend_register_bg_n)) {
            inviteCodeItem.setImageVisible(false);
        }

        // Note text is read from the "friend_recommend" config key, with the same
        // show-if-non-empty rule.
        CopywritingCacheHelper.getInstance().getConfig(mContext, "friend_recommend", new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String value) {
                if (!TextUtils.isEmpty(value)) {
                    inviteCodeItem.setNoteVisible(true);
                    inviteCodeItem.setNoteText(value);
                } else {
                    inviteCodeItem.setNoteVisible(false);
                }
            }

            @Override
            public void onLoadFail(boolean fromCache, String apiName, String errorMessage) {
                //do nothing
            }
        });

        return inviteCodeItem;
    }

    /**
     * @return MemberProfileDataBean 所拿到設定資料
     */
    @Override
    public MemberProfileDataBean getData() {
        // The working bean is created lazily, so getData also works before setData.
        if (mProfileDataBean == null) {
            mProfileDataBean = new MemberProfileDataBean();
        }
        try {
            // Each view's value is stored under its tag: the input string for edit text items, a
            // boolean for check items, the value for pickers only when non-empty, and the content
            // text for text items. A view matching an earlier branch is read by that branch.
            Stream.of(getItemViewList())
                    .forEach(formItemView -> {
                                if (formItemView instanceof EditTextItem) {
                                    mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                            (((EditTextItem) formItemView).getInputString()));
                                } else if (formItemView instanceof CheckItem) {
                                    mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                            ((CheckItem) formItemView).isChecked());
                                } else if (formItemView instanceof PickerItem) {
                                    if (!TextUtils.isEmpty(((PickerItem) formItemView).getValue())) {
                                        mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                                (((PickerItem) formItemView).getValue()));
                                    }
                                } else if (formItemView instanceof TextItem) {
                                    mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                            (((TextItem) formItemView).getContentText()));
                                } else if (formItemView instanceof InviteCodeItem) {
                                    mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                            (((InviteCodeItem) formItemView).getInputString()));
                                } else if (formItemView instanceof RecommendStoreItem) {
                                    mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                            (((RecommendStoreItem) formItemView).getInputString()));
                                } else {
                                    mProfileDataBean.setCustomKeyParameter(formItemView.getTag(),
                                            CustomFormItemIdHelper.getInstance().getCustomItemContent(formItemView));
                                }
                            }
                    );
            // City and district are applied to the result only when non-empty, so an untouched
            // address leaves whatever the map already holds.
            MemberProfileDataBean dataBean = new MemberProfileDataBean(mProfileDataBean.getMemberProfileMap());
            if (!TextUtils.isEmpty(mCity)) {
                dataBean.setCity(mCity);
            }
            if (!TextUtils.isEmpty(mDistrict)) {
                dataBean.setDistrict(mDistrict);
            }
            return dataBean;
        } catch (JsonSyntaxException ex) {
            Timber.e(ex);
            return new MemberProfileDataBean();
        }
    }

    @Override
    public void setData(MemberProfileDataBean memberProfileDataBeanValue) {
        // The map is serialized to JSON and parsed back so each view can read its tag's entry as a
        // JsonElement, whatever the Java type of the stored value.
        mProfileDataBean = new MemberProfileDataBean(memberProfileDataBeanValue.getMemberProfileMap());
        JsonParser parser = new JsonParser();
        try {
            JsonObject jsonObject = parser.parse(new Gson().toJson(mProfileDataBean.getMemberProfileMap())).getAsJsonObject();
            Stream.of(getItemViewList())
                    .forEach(formItemView -> {
                                // Views whose tag has no key are left untouched; the checks are
                                // separate ifs, so a view is filled by every type it matches.
                                if (jsonObject.get(formItemView.getTag()) != null) {
                                    if (formItemView instanceof EditTextItem) {
                                        ((EditTextItem) formItemView).setInputString(
                                                jsonObject.get(formItemView.getTag()).getAsString());
                                    }
                                    if (formItemView instanceof CheckItem) {
                                        ((CheckItem) formItemView).setChecked(
                                                jsonObject.get(formItemView.getTag()).getAsBoolean());
                                    }
                                    // A picker gets the raw stored string as both value and
                                    // display text; setGender, setSecurityQuestion and
                                    // setCityDistrict can then replace the display text with a
                                    // readable label.
                                    if (formItemView instanceof PickerItem) {
                                        ((PickerItem) formItemView).setValue(
                                                jsonObject.get(formItemView.getTag()).getAsString());
                                        ((PickerItem) formItemView).setDisplayText(
                                                jsonObject.get(formItemView.getTag()).getAsString());

                                        // A non-empty value hides the picker's right icon, as the
                                        // pickers in itemClick do once a choice is made.
                                        if (!TextUtils.isEmpty(
                                                jsonObject.get(formItemView.getTag()).getAsString())) {
                                            ((PickerItem) formItemView).setRightIconVisibility(false);
                                        }
                                    }
                                    if (formItemView instanceof TextItem) {
                                        ((TextItem) formItemView).setContentText(
                                                jsonObject.get(formItemView.getTag()).getAsString());
                                        if (!TextUtils.isEmpty(
                                                jsonObject.get(formItemView.getTag()).getAsString())) {
                                            ((TextItem) formItemView).setRightArrowVisible(false);
                                        }
                                    }
                                }
                            }
                    );
        } catch (JsonSyntaxException ex) {
            // A parse failure is logged and not rethrown, so callers get no signal that views were
            // not filled.
            Timber.e(ex);
        }
    }
}
