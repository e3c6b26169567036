/*
 * Builds a form UI from a list of form-setting sections by turning each configured item into a
 * styled form view and putting the views into a FormAdapter. For each section, getFormAdapter
 * keeps only items whose id has a handler. It picks a factory method per handler and adds the
 * resulting views between the section's header and footer, with dividers between items. Every
 * built view is also stored in a map keyed by item id, so getItemView, getItemViewList and
 * resetFormItemEditType work only after an adapter has been built. Subclasses supply the custom
 * data, the click handling and the edit-type adjustment. The callback variant of getFormAdapter
 * first loads header and footer text by config key, and only then builds the adapter.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.CheckItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 表單視圖共用 Api 工具包
 *
 * @param <T> 客製化 data
 */
public abstract class BaseFormKitHelper<T> {
  /**
   * mItemViewMap   已產生會員介面 map <br>
   * mDataList      表單介面設定資料 <br>
   * mContext       content
   */
  private SparseArrayCompat<FormItemView> mItemViewMap = new SparseArrayCompat<>();
  private List<FormSettingDataSection> mDataList = new ArrayList<>();
  /**
   * Applies per-field default tweaks to name, mobile, email, password, verify-code,
   * invoice-carrier and answer views after their base styling is set.
   */
  private FormItemEditHelper mItemEditHelper;
  /**
   * Runs on every view that getFormAdapter builds, after the factory method returns, so it sees
   * the finished view and its data item.
   */
  private FormIdItemEditHelper mSpecificIdItemEditHelper;
  private Context mContext;

  /**
   * Both paddings come from the same dimension resource and are reused by all item factories, so
   * changing one resource changes every row's insets.
   */
  private int mPaddingVertical;
  private int mPaddingHorizontal;

  /**
   * 建構子
   *
   * @param context  Context
   * @param dataList formSetting data list
   */
  public BaseFormKitHelper(Context context, List<? extends FormSettingDataSection> dataList) {
    this.mContext = context;
    // A null list is accepted and leaves the form empty, so getFormAdapter then returns an adapter
    // with no items.
    if (dataList != null) {
      // The sections are copied into this helper's own list, but the section objects are shared,
      // so the header and footer writes in the callback variant of getFormAdapter change the
      // caller's sections too.
      mDataList.addAll(dataList);
    }

    mPaddingVertical = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
    mPaddingHorizontal = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);

    mItemEditHelper = new FormItemEditHelper();
    mSpecificIdItemEditHelper = new FormIdItemEditHelper();
  }

  /**
   * get Data object.
   *
   * @return 客製化 data
   */
  public abstract T getData();

  /**
   * 設定客製化 data 將依照需要客製化的項目實作
   *
   * @param data 客製化 data
   */
  public abstract void setData(T data);

  /**
   * 項目點擊事件 (將依功能問題實作)
   *
   * @param itemView 前景介面
   * @param dataItem 表單資料
   */
  public abstract void itemClick(FormItemView itemView, FormSettingDataItem dataItem, boolean isFocusable);

  /**
   * 設定同項目依不同用途輸入方式
   *
   * @param itemView 前景介面
   * @param dataItem 表單資料
   */
  public abstract void checkItemEditType(FormItemView itemView, FormSettingDataItem dataItem);

  /**
   * 表單 item 背景 drawable
   *
   * @param position 表單項次
   * @param itemSize 表單項目總數
   */
  private int getBackgroundResId(int position, int itemSize) {
    // Picks rounded corners from where the row sits in its list: a single row (size 1, position 0)
    // gets all corners, and the first row of several gets top corners. For example, with size 3,
    // position 0 gets top corners, 1 gets none and 2 gets bottom corners.
    if (position == 0) {
      // This check comes before the plain first-row case so that a one-item list does not get only
      // its top corners rounded.
      if (position == itemSize - 1) {
        return R.drawable.bg_formkit_corner;
      } else {
        return R.drawable.bg_formkit_top_corner;
      }
    } else if (position == itemSize - 1) {
      return R.drawable.bg_formkit_bottom_corner;
    } else {
      return R.drawable.bg_formkit_no_corner;
    }
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public CheckItem getCheckItem(FormSettingDataItem dataItem, int backgroundRes) {

    final CheckItem itemView = getDefaultSettingCheckItem(backgroundRes);
    itemView.setTitleText(dataItem.getTitle(mContext));

    // Error text is set only for required items, and term items get wording about being left
    // unchecked instead of about being empty.
    if (dataItem.isRequired()) {
      if (dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_TERM) {
        itemView.setErrorText(Utility.getTermUncheckErrorText(mContext, dataItem.getTitle(mContext)));
      } else {
        itemView.setErrorText(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
      }
    }

    // A term checkbox always starts unchecked, ignoring any default value. Its listener copies the
    // button's checked state into the item's own check state, so the two stay in step when the
    // user toggles it.
    if (dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_TERM) {
      itemView.setCheckState(false);
      itemView.getCheckButton().setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          itemView.setCheckState(true);
        } else {
          itemView.setCheckState(false);
        }
      });
    }

    // Tapping anywhere on the row calls itemClick; the focusable flag is true for any edit type
    // other than 0.
    itemView.getWholeLayout().setOnClickListener(v -> itemClick(itemView, dataItem, dataItem.getEdit_type() != 0));
    return itemView;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PickerItem getDatePickerItem(FormSettingDataItem dataItem, int backgroundRes) {

    final PickerItem itemView = getDefaultSettingPickerItem(backgroundRes);
    itemView.setTitleText(dataItem.getTitle(mContext));
    itemView.setHint(dataItem.getPlaceholder(mContext));
    // Item clicks go to the subclass itemClick with the focusable flag derived from edit_type, as
    // in the other picker factories.
    itemView.setOnItemClickListener(view -> itemClick(view, dataItem, dataItem.getEdit_type() != 0));
    // Only the birthday item reads date limits from the local config. Each limit is applied only
    // when it is non-null, so a missing limit leaves the picker's own default in place.
    if (dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_BIRTHDAY) {
      LocalConfigHelper localConfigHelper = LocalConfigHelper.getInstance();
      if (localConfigHelper.getBirthdayMinDate() != null) {
        itemView.setMinDate(localConfigHelper.getBirthdayMinDate());
      }
      if (localConfigHelper.getBirthdayMaxDate() != null) {
        itemView.setMaxDate(localConfigHelper.getBirthdayMaxDate());
      }
      if (localConfigHelper.getBirthdayDefaultDate() != null) {
        itemView.setDefaultDate(localConfigHelper.getBirthdayDefaultDate());
      }
    }
    // A non-empty default value fills both the shown text and the stored value, so the field
    // counts as filled before the user touches it.
    if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
      itemView.setDisplayText(dataItem.getDefault_value());
      itemView.setValue(dataItem.getDefault_value());
    }
    if (dataItem.isRequired()) {
      itemView.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
    }

    return itemView;
  }

  /**
   * display header / footer
   *
   * @param text     文字內容
   * @param position item view position
   */
  public TextItem getHeaderOrFooter(String text, int position) {
    // Header and footer rows use a smaller vertical padding than the item rows but share the same
    // horizontal padding.
    int padding_vertical = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_8);

    TextItem headerOrFooter = new TextItem(mContext);
    // Background 0 leaves the row without a form-row drawable, so the text sits on the page
    // background rather than inside a rounded item box.
    headerOrFooter.setBackground(0);
    headerOrFooter.setContent(text);
    headerOrFooter.setContentColor(ContextCompat.getColor(mContext, R.color.background_text_second));
    headerOrFooter.setTitleTextSize(R.dimen.m);
    headerOrFooter.setPadding(mPaddingHorizontal, padding_vertical, mPaddingHorizontal, padding_vertical);
    headerOrFooter.setArrowVisible(false);
    headerOrFooter.setDividerVisible(false);
    // The content view is made multi-line so long header or footer text wraps instead of being cut
    // to one line.
    headerOrFooter.getContentView().setSingleLine(false);
    // Alignment code 0 maps to start, 1 to center and 2 to end; any other value leaves the content
    // view's gravity unchanged.
    switch (position) {
      case 0:
        headerOrFooter.getContentView().setGravity(Gravity.START);
        break;
      case 1:
        headerOrFooter.getContentView().setGravity(Gravity.CENTER);
        break;
      case 2:
        headerOrFooter.getContentView().setGravity(Gravity.END);
        break;
      default:
        break;
    }
    return headerOrFooter;
  }

  /**
   * display header / footer
   *
   * @param text 文字內容
   */
  public TextItem getHeaderOrFooter(String text) {
    // Unlike the overload above, this one writes the text into the title rather than the content
    // and sets no alignment.
    int padding_vertical = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_8);

    TextItem headerOrFooter = new TextItem(mContext);
    headerOrFooter.setBackground(0);
    headerOrFooter.setTitle(text);
    headerOrFooter.setTitleColor(ContextCompat.getColor(mContext, R.color.background_text_second));
    headerOrFooter.setTitleSize(R.dimen.m);
    headerOrFooter.setPadding(mPaddingHorizontal, padding_vertical, mPaddingHorizontal, padding_vertical);
    headerOrFooter.setArrowVisible(false);
    headerOrFooter.setDividerVisible(false);

    return headerOrFooter;
  }

  /**
   * 產生 FormItem list 內表單項目介面
   */
  public FormAdapter getFormAdapter() {
    // A new adapter is built on each call, but mItemViewMap is not cleared, so entries from an
    // earlier build stay unless the same item id replaces them.
    final FormAdapter formAdapter = new FormAdapter();
    Stream.of(mDataList).forEach(dataSection -> {
      // 產生表單項目
      final List<FormItemView> itemViewList = new ArrayList<>();
      // 與 itemViewList 同位置對應的表單資料
      final List<FormSettingDataItem> itemDataList = new ArrayList<>();
      // Items whose id has no handler are dropped here. The position and size used for background
      // corners therefore count only handled items, while hidden items still take a position.
      final List<FormSettingDataItem> validDataList = Stream.of(dataSection.getItems())
          .filter(dataItem -> FormItemIdHandler.getItemIdHandler(dataItem.getItem_id()) != null)
          .toList();
      // itemViewList and itemDataList are always appended together, so an index in the loop below
      // points to the same item in both.
      for (int i = 0; i < validDataList.size(); i++) {
        FormSettingDataItem dataItem = validDataList.get(i);

        if (!dataItem.isHidden()) {
          final FormItemView itemView;
          // The corner drawable depends on the index among handled items. For example, if the last
          // of three handled items is hidden, the middle one still gets a plain background.
          int backgroundRes = getBackgroundResId(i, validDataList.size());
          // Term items always use the term-specific background, whatever their position.
          if (dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_TERM) {
            itemView = getCheckItem(dataItem, R.drawable.bg_term_corner);
          } else {
            Integer itemIdHandler = FormItemIdHandler.getItemIdHandler(dataItem.getItem_id());
            if (itemIdHandler != null) {
              switch (itemIdHandler) {
                case FormItemIdHandler.HANDLER_REFERRAL_CODE:
                  itemView = getInviteCodeItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_PICKER:
                  itemView = getSimplePickerItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_SECURITY_QUESTION:
                  itemView = getSecurityQuestionItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_DATE_PICKER:
                  itemView = getDatePickerItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_BUTTON:
                  itemView = getTextItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_EDIT_TEXT:
                  itemView = getEditTextItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_PASSWORD:
                  itemView = getPasswordItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_RECOMMEND_STORE:
                  itemView = getRecommendStoreItem(dataItem, backgroundRes);
                  break;
                case FormItemIdHandler.HANDLER_CHECK_BOX:
                  itemView = getCheckItem(dataItem, backgroundRes);
                  break;
                default:
                  // Handler values not listed above are passed to CustomFormItemIdHelper, which
                  // receives a click callback that reaches itemClick the same way the built-in
                  // types do.
                  itemView = CustomFormItemIdHelper.getInstance().getCustomItemIdFormItem(mContext, dataItem, v -> itemClick(v, dataItem, dataItem.getEdit_type() != 0));
                  break;
              }
            } else {
              itemView = null;
            }
          }
          // A factory that returns null, such as the base getInviteCodeItem or
          // getRecommendStoreItem, removes the item from the form and from the id map.
          if (itemView != null) {
            // pass {@link FormItemView} into id specific id setting
            itemView.setTag(dataItem.getKey());
            mSpecificIdItemEditHelper.editDefaultMobileItemBeforeGetter(mContext, dataItem, itemView);
            // add to sub item list
            itemViewList.add(itemView);
            // The view and its data item are added together so the same index refers to both in
            // the display loop below.
            itemDataList.add(dataItem);
            // add to item map
            mItemViewMap.put(dataItem.getItem_id(), itemView);
          }
        }
      }
      // display header if exist
      if (!TextUtils.isEmpty(dataSection.getHeader(mContext))) {
        // The header is added only when its text is non-empty. Before the callback variant fills
        // it in, a header that comes only from a config key may still be empty and so is skipped.
        formAdapter.addItem(getHeaderOrFooter(dataSection.getHeader(mContext), dataSection.getHeader_alignment()));
      }
      // display sub item
      Stream.of(itemViewList).forEachIndexed((index, itemView) -> {
        FormSettingDataItem dataItem = itemDataList.get(index);
        formAdapter.addItem(itemView);
        // A non-term item is followed by an inset line divider unless it is the last item of the
        // section. A term item is always followed by a spacer, even when it is last.
        if (dataItem.getItem_id() != FormItemIdHandler.ITEM_ID_TERM) {
          if (index != itemViewList.size() - 1) {
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_form_input_background));
            dividerItem.setLineColor(ContextCompat.getColor(mContext, R.color.common_form_input_separate_line));
            dividerItem.setLineVisible(true);
            // The left inset lets the separator line start at the text's padding, so it does not
            // run to the row's left edge.
            dividerItem.setSpacing(mPaddingHorizontal, 0, 0, 0);
            formAdapter.addItem(dividerItem);
          }
        } else {
          // The spacer after a term item uses the page background and a small padding on all
          // sides, which separates it from the next row.
          int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_4);
          DividerItem dividerItem = new DividerItem(mContext);
          dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_main));
          dividerItem.setSpacing(padding, padding, padding, padding);
          formAdapter.addItem(dividerItem);
        }
      });
      // display footer if exist
      if (!TextUtils.isEmpty(dataSection.getFooter(mContext))) {
        // A section's footer uses its own alignment code, which is handled by the same gravity
        // switch as the header.
        formAdapter.addItem(getHeaderOrFooter(dataSection.getFooter(mContext), dataSection.getFooter_alignment()));
      } else {
        //在 section 沒有 footer 時會自動給 footer 空間
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_4);
        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_main));
        dividerItem.setSpacing(padding, padding, padding, padding);
        formAdapter.addItem(dividerItem);
      }
    });
    return formAdapter;
  }

  /**
   * 透過 item id 取得對應項目的 {@link FormItemView}
   *
   * @param itemId item id
   * @return {@link FormItemView}
   */
  public FormItemView getItemView(int itemId) {
    // Returns null if no adapter has been built yet, or if the item was hidden, unhandled or given
    // a null view by its factory.
    return mItemViewMap.get(itemId);
  }

  /**
   * Lists every view built so far. SparseArrayCompat keeps its keys sorted, so the order is by
   * ascending item id rather than by position in the form.
   */
  public List<FormItemView> getItemViewList() {
    List<FormItemView> itemViewList = new ArrayList<>();
    for (int i = 0; i < mItemViewMap.size(); i++) {
      itemViewList.add(mItemViewMap.valueAt(i));
    }
    return itemViewList;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getEditTextItem(FormSettingDataItem dataItem, int backgroundRes) {
    EditTextItem itemView;
    // The item id picks a preset: name, mobile and email get their own field setup, the answer
    // field gets its dedicated view type, and all other ids get the plain edit text.
    switch (dataItem.getItem_id()) {
      case FormItemIdHandler.ITEM_ID_NAME:
        itemView = getDefaultSettingNameItem(backgroundRes);
        break;
      case FormItemIdHandler.ITEM_ID_MOBILE:
        itemView = getDefaultSettingMobileItem(backgroundRes);
        // Autofill hints are set only on API 26 and above, because setAutofillHints does not exist
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          itemView.getEditText().setAutofillHints("newUsername", "phoneNumber");
        }
        break;
      case FormItemIdHandler.ITEM_ID_EMAIL:
        itemView = getDefaultSettingEmailItem(backgroundRes);
        break;
      case FormItemIdHandler.ITEM_ID_SECURITY_QUESTION_ANSWER:
        itemView = getSecurityQuestionAnswerItem(backgroundRes);
        break;
      default:
        itemView = getDefaultSettingEditTextItem(backgroundRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_ADDRESS) {
            itemView.getEditText().setAutofillHints("streetAddress");
          }
        }
        break;
    }
    // Title and hint are applied after the preset is chosen, so these values from the setting
    // override anything the preset set.
    itemView.setTitleText(dataItem.getTitle(mContext)).setHint(dataItem.getPlaceholder(mContext));

    // Edit type 0 turns off keyboard input. The touch listener reports the finger lift to
    // itemClick as not focusable and returns false, so the touch event still reaches the view.
    if (dataItem.getEdit_type() == 0) {
      itemView.setInputType(InputType.TYPE_NULL);
      itemView.getEditText().setOnTouchListener((v, event) -> {
        if (MotionEvent.ACTION_UP == event.getAction()) {
          itemClick(itemView, dataItem, false);
        }
        return false;
      });
    } else {
      int inputType = dataItem.getEditTextInputType();
      int capitalType = dataItem.getCapitalizationType();
      // Integer.MIN_VALUE means no capitalization flag. Otherwise the two flags are OR-ed; for
      // example, text class 0x1 combined with cap-words 0x2000 gives 0x2001.
      if (capitalType != Integer.MIN_VALUE) {
        itemView.setInputType(inputType | capitalType);
      } else {
        itemView.setInputType(inputType);
      }
    }

    // A default value is written before the required check, so a required field that already has a
    // default starts out filled.
    if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
      itemView.setInputString(dataItem.getDefault_value());
    }
    if (dataItem.isRequired()) {
      itemView.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
    }

    return itemView;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PasswordItem getPasswordItem(FormSettingDataItem dataItem, int backgroundRes) {
    PasswordItem itemView = getDefaultSettingPasswordItem(backgroundRes);
    itemView.setTitleText(dataItem.getTitle(mContext)).setHint(dataItem.getPlaceholder(mContext));

    // The password field follows the same edit-type-0 rule as getEditTextItem. For any other edit
    // type it keeps the input type that its own view sets.
    if (dataItem.getEdit_type() == 0) {
      itemView.setInputType(InputType.TYPE_NULL);
      itemView.getEditText().setOnTouchListener((v, event) -> {
        if (MotionEvent.ACTION_UP == event.getAction()) {
          itemClick(itemView, dataItem, false);
        }
        return false;
      });
    }

    if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
      itemView.setInputString(dataItem.getDefault_value());
    }
    if (dataItem.isRequired()) {
      itemView.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
    }

    // The newPassword hint is applied regardless of edit type, on API 26 and above only.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      itemView.getEditText().setAutofillHints("newPassword");
    }
    return itemView;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PickerItem getSimplePickerItem(FormSettingDataItem dataItem, int backgroundRes) {
    PickerItem itemView = getDefaultSettingPickerItem(backgroundRes);
    itemView.setTitleText(dataItem.getTitle(mContext));
    itemView.setHint(dataItem.getPlaceholder(mContext));
    itemView.setOnItemClickListener(view -> itemClick(view, dataItem, dataItem.getEdit_type() != 0));
    if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
      itemView.setDisplayText(dataItem.getDefault_value());
      itemView.setValue(dataItem.getDefault_value());
    }
    if (dataItem.isRequired()) {
      itemView.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
    }

    return itemView;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PickerItem getSecurityQuestionItem(FormSettingDataItem dataItem, int backgroundRes) {
    // This is a picker whose preselected value comes from local config rather than from the item's
    // default value.
    PickerItem itemView = getDefaultSettingPickerItem(backgroundRes);
    itemView.setTitleText(dataItem.getTitle(mContext));
    itemView.setHint(dataItem.getPlaceholder(mContext));
    itemView.setOnItemClickListener(view -> itemClick(view, dataItem, dataItem.getEdit_type() != 0));

    String securityQuestion = LocalConfigHelper.getInstance().getMemberDefaultSecurityQuestion();
    // The stored value is the raw question; the shown text is resolved separately through
    // MemberReflectHelper, so the two can differ.
    if (!TextUtils.isEmpty(securityQuestion)) {
      itemView.setValue(securityQuestion);
      itemView.setDisplayText(MemberReflectHelper.getInstance().getSecurityQuestionDisplayText(mContext, securityQuestion));
    }
    if (dataItem.isRequired()) {
      itemView.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
    }

    return itemView;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public FormItemView getInviteCodeItem(FormSettingDataItem dataItem, int backgroundRes) {
    // The base version returns null, so referral-code items are left out of the form unless a
    // subclass overrides this.
    return null;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public FormItemView getRecommendStoreItem(FormSettingDataItem dataItem, int backgroundRes) {
    // The base version returns null, so recommend-store items are left out unless a subclass
    // overrides this.
    return null;
  }

  /**
   * 若有欲開放各別 id item 客製化需求，依需求進行實作(此區段產生之 {@link FormItemView} 將會透過 {@link #mSpecificIdItemEditHelper} 進行 id 各別客製化參數設定)
   *
   * @param dataItem {@link FormSettingDataItem}
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public TextItem getTextItem(FormSettingDataItem dataItem, int backgroundRes) {
    // Button-style items are shown as a text row with a right arrow, and any default value is
    // shown as its content.
    final TextItem itemView = new TextItem(mContext);
    itemView.setTitle(dataItem.getTitle(mContext));
    itemView.setTitleColor(ContextCompat.getColor(mContext, R.color.common_form_input_main_text));
    itemView.setTitleSize(R.dimen.m);
    itemView.setContentColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text));
    itemView.setHintColor(ContextCompat.getColor(mContext, R.color.common_form_input_placeholder_text));
    itemView.setTitleTextSize(R.dimen.m);
    itemView.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);

    itemView.setBackground(backgroundRes);
    itemView.setArrowVisible(true);
    itemView.setArrowIcon(R.drawable.btn_listcore_indicatorright_std_n);
    itemView.setDividerVisible(false);
    if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
      itemView.setContent(dataItem.getDefault_value());
    }
    // The click action goes to itemClick with the focusable flag from edit_type, as in the other
    // factories.
    itemView.setOnClickAction(() -> itemClick(itemView, dataItem, dataItem.getEdit_type() != 0));

    return itemView;
  }

  /**
   * 產生預設設定下 check item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public CheckItem getDefaultSettingCheckItem(int backgroundRes) {
    final CheckItem itemView = new CheckItem(mContext);
    itemView.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_entry_second_text));

    itemView.setTextSizes(R.dimen.xs, R.dimen.m);
    // The same drawable is used for both checked and unchecked states, so the check state does not
    // change the row background.
    itemView.setCheckedBackground(backgroundRes);
    itemView.setUncheckedBackground(backgroundRes);
    itemView.setIndicatorGravity(0);
    itemView.setArrowDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_listcore_indicatorright_std_n));
    itemView.setCheckDrawable(ContextCompat.getDrawable(mContext, R.drawable.formview_check_drawable));
    itemView.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);

    return itemView;
  }

  /**
   * 產生預設設定 name item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getDefaultSettingNameItem(int backgroundRes) {
    // The autofill hint is set before the edit helper runs, so the helper can still change or
    // replace it.
    final EditTextItem itemView = getDefaultSettingEditTextItem(backgroundRes);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      itemView.getEditText().setAutofillHints("personName");
    }
    mItemEditHelper.editDefaultNameItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設設定 mobile item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getDefaultSettingMobileItem(int backgroundRes) {
    final EditTextItem itemView = getDefaultSettingEditTextItem(backgroundRes);
    mItemEditHelper.editDefaultMobileItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設設定 email item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getDefaultSettingEmailItem(int backgroundRes) {
    final EditTextItem itemView = getDefaultSettingEditTextItem(backgroundRes);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      itemView.getEditText().setAutofillHints("emailAddress");
    }
    mItemEditHelper.editDefaultEmailItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設設定密碼 item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PasswordItem getDefaultSettingPasswordItem(int backgroundRes) {
    // The chained setters return a base item type, so the cast brings the result back to
    // PasswordItem for the password-specific calls that follow.
    final PasswordItem itemView = (PasswordItem) new PasswordItem(mContext).setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_main_text))
        .setTitleTextSize(R.dimen.m)
        .setEditTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setErrorTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setEditTextSize(R.dimen.m)
        .setHintTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_placeholder_text))
        .setBackground(backgroundRes)
        .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    itemView.setPasswordVisibilityButtonImage(R.drawable.btn_common_password_visible_n, R.drawable.btn_common_password_visible_h);

    // The edit helper runs last, after all styling and the visibility icons, so its settings take
    // precedence over these defaults.
    mItemEditHelper.editDefaultPasswordItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設設定支付密碼 item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PasswordItem getDefaultSettingPaymentPasswordItem(int backgroundRes) {
    // This sets the same styling as the login password, but applies background and padding in the
    // other order and passes its own editing helper step.
    final PasswordItem itemView = (PasswordItem) new PasswordItem(mContext, 18).setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_main_text))
        .setTitleTextSize(R.dimen.m)
        .setEditTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setErrorTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setEditTextSize(R.dimen.m)
        .setHintTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_placeholder_text))
        .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
        .setBackground(backgroundRes);
    itemView.setPasswordVisibilityButtonImage(R.drawable.btn_common_password_visible_n, R.drawable.btn_common_password_visible_h);

    mItemEditHelper.editDefaultPaymentPasswordItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設設定驗證碼 item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getDefaultSettingVerifyCodeItem(int backgroundRes) {
    final EditTextItem itemView = getDefaultSettingEditTextItem(backgroundRes);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      itemView.getEditText().setAutofillHints("smsOTPCode");
    }
    mItemEditHelper.editDefaultVerifyCodeItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設設定 picker item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public PickerItem getDefaultSettingPickerItem(int backgroundRes) {
    // These are the shared defaults for every picker row: the row itself, the down-arrow icon on
    // the right, and the header bar of the pop-up picker.
    final PickerItem itemView = new PickerItem(mContext);
    itemView.setBackground(backgroundRes);
    itemView.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_main_text));
    itemView.setTitleTextSize(R.dimen.m);
    itemView.setContentTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text));
    itemView.setContentTextSize(R.dimen.m);
    itemView.setHintTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_placeholder_text));
    itemView.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    itemView.setRightIcon(R.drawable.btn_listcore_indicatordown_std_n);
    itemView.setRightIconVisibility(true);

    itemView.setHeaderTitleTextSize(R.dimen.l);
    itemView.setHeaderCancelTextSize(R.dimen.m);
    itemView.setHeaderOkTextSize(R.dimen.m);
    itemView.setHeaderBackgroundColor(ContextCompat.getColor(mContext, R.color.common_picker_header_background));
    itemView.setHeaderTitleTextColor(ContextCompat.getColor(mContext, R.color.common_picker_header_title_text));
    itemView.setHeaderOkTextColor(ContextCompat.getColor(mContext, R.color.common_picker_header_ok_text));
    itemView.setHeaderCancelTextColor(ContextCompat.getColor(mContext, R.color.common_picker_header_cancel_text));

    return itemView;
  }

  /**
   * 產生預設設定 edit text item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getDefaultSettingEditTextItem(int backgroundRes) {
    // The base for most edit-text factories. It sets only styling and no input type, hint or
    // title, which callers add afterwards.
    return new EditTextItem(mContext).setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_main_text))
        .setTitleTextSize(R.dimen.m)
        .setEditTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setErrorTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setEditTextSize(R.dimen.m)
        .setHintTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_placeholder_text))
        .setBackground(backgroundRes)
        .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
  }

  /**
   * 產生預設設定發票載具 item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public EditTextItem getDefaultSettingInvoiceCarrierItem(int backgroundRes) {
    final EditTextItem itemView = getDefaultSettingEditTextItem(backgroundRes);
    mItemEditHelper.editDefaultInvoiceCarrierBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 產生預設安全問題 item
   *
   * @param backgroundRes item 項目背景 drawable id
   * @return 前景介面
   */
  public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(int backgroundRes) {
    // The cast is needed because the chained setters return the base item type.
    final SecurityQuestionAnswerItem itemView = (SecurityQuestionAnswerItem) new SecurityQuestionAnswerItem(mContext).setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_main_text))
        .setTitleTextSize(R.dimen.m)
        .setEditTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setErrorTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_entered_text))
        .setEditTextSize(R.dimen.m)
        .setHintTextColor(ContextCompat.getColor(mContext, R.color.common_form_input_placeholder_text))
        .setBackground(backgroundRes)
        .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);

    // This message is set before the edit helper runs, so the helper can override it.
    itemView.setContainsEmojiMessage(mContext.getString(R.string.membersecurityquestion_e_emoji));

    mItemEditHelper.editDefaultSecurityQuestionAnswerItemBeforeGetter(mContext, itemView);
    return itemView;
  }

  /**
   * 功能為客製化使用者輸入方式，透過此方法依功能特性調整可客製化項目 id、欄位選項的輸入方式，進行 {@link #checkItemEditType(FormItemView, FormSettingDataItem)} 調整
   */
  public void resetFormItemEditType() {
    // Only items with edit type 2 are passed on. Their view comes from mItemViewMap, so any item
    // that was not built (for example a hidden one, or any item when called before getFormAdapter)
    // reaches checkItemEditType with a null view.
    Stream.of(mDataList).flatMap(dataSection -> Stream.of(dataSection.getItems()))
        .filter(dataItem -> dataItem.getEdit_type() == 2)
        .forEach(dataItem -> {
          checkItemEditType(mItemViewMap.get(dataItem.getItem_id()), dataItem);
        });
  }

  /**
   * {@link FormAdapter} 更新完成後回調
   */
  public interface BaseFormKitHelperAdapterCallback {
    /**
     * 取 config cache 後印出對應 form kit
     *
     * @param formAdapter 前景介面 form adapter
     */
    void onAdapterReady(FormAdapter formAdapter);

    /**
     * 取 config cache failed callback
     *
     * @param isRelogin relogin 狀態
     * @param apiCode   api 回復 code
     * @param apiMsg    api 回復訊息
     */
    void onFailure(boolean isRelogin, String apiCode, String apiMsg);
  }

  /**
   * 更新 config header / footer 設定文字，並產生已注入設定值表單物件
   * 取取得回復 {@link FormAdapter} 物件
   */
  public void getFormAdapter(BaseFormKitHelperAdapterCallback callback) {
    // Header and footer keys from all sections are merged, empty ones are removed, and duplicates
    // are collapsed, so each key is requested once.
    List<String> listKey = Stream
        .concat(
            Stream.of(mDataList).map(FormSettingDataSection::getHeader_config_key),
            Stream.of(mDataList).map(FormSettingDataSection::getFooter_config_key)
        )
        .filter(config_key -> !TextUtils.isEmpty(config_key)).distinct().toList();
    // A referral-code item in any section, including a hidden one, adds one more fixed key to the
    // request.
    boolean isStoreRecMemberEnable = Stream.of(mDataList).flatMap(dataSection -> Stream.of(dataSection.getItems()))
            .anyMatch(dataItem -> dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_REFERRAL_CODE);
    if (isStoreRecMemberEnable) {
      listKey.add("friend_recommend");
    }
    // Likewise, any recommend-store input item adds its own fixed key.
    boolean isStoreRecStoreEnable = Stream.of(mDataList).flatMap(dataSection -> Stream.of(dataSection.getItems()))
            .anyMatch(dataItem -> dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_RECOMMEND_STORE_INPUT);
    if (isStoreRecStoreEnable) {
      listKey.add("store_recommend");
    }
    CopywritingCacheHelper.getInstance().getConfigs(mContext, listKey, new ConfigCacheCallback() {
      @Override
      public void onDataLoad(ConfigCacheResult configCache) {
        // Only sections that have a config key get their header or footer replaced. A key missing
        // from the returned map sets the text to whatever the map's get returns for it.
        Stream.of(mDataList).forEach(dataSection -> {
          if (!TextUtils.isEmpty(dataSection.getHeader_config_key()))
            dataSection.setHeader(configCache.getConfigMap().get(dataSection.getHeader_config_key()));
          if (!TextUtils.isEmpty(dataSection.getFooter_config_key()))
            dataSection.setFooter(configCache.getConfigMap().get(dataSection.getFooter_config_key()));
        });
        // The headers and footers are updated even when callback is null, but the adapter is then
        // never built.
        if (callback != null) {
          // The adapter is built only after the config text is in place, so headers and footers
          // that come from config keys show up in it.
          callback.onAdapterReady(getFormAdapter());
        }
      }

      @Override
      public void onLoadFail(boolean isRelogin, String apiCode, String apiMsg) {
        // On failure no adapter is built; the relogin flag and API code and message are passed to
        // the callback unchanged.
        if (callback != null) {
          callback.onFailure(isRelogin, apiCode, apiMsg);
        }
      }
    });
  }
}
