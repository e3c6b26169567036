/*
 * Builds the two custom form fields for a memorial date and its type, and reads input back from a
 * recommend-store field. getCustomItemIdFormItem picks a builder by the setting's item id. Each
 * builder fills the title, hint and starting content from the FormSettingDataItem. It then
 * attaches a picker listener that writes the chosen value and display text back into the same
 * PickerItem when the user confirms. getCustomItemContent is the read side and returns text only
 * for RecommendStoreItem views.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.BaseCustomFormItemIdHandler;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.formitem.RecommendStoreItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.PickerItem;
import com.wowprimeapp.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CustomFormItemIdHandler extends BaseCustomFormItemIdHandler {
    /**
     * These item ids are what getCustomItemIdFormItem switches on to choose a builder.
     */
    public final static int MEMORIAL_DATE_TYPE_ITEM_ID = 9900;
    public final static String MEMORIAL_DATE_TYPE_ITEM_KEY = "memorial_day_type";
    public final static int MEMORIAL_DATE_ITEM_ID = 9901;

    private PickerItem getImportantDateCateItem(final Context context, FormSettingDataItem formSettingDataItem, final CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener) {
        // The kit is built with an empty list and is used only to get a picker item with the
        // shared default styling and corner background.
        final MemberFormKit memberFormKit = new MemberFormKit(context, new ArrayList<>());
        final PickerItem pickerItem = memberFormKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        final List<String> typeList = Arrays.asList(context.getResources().getStringArray(R.array.memorial_type));
        pickerItem.setTitleText(formSettingDataItem.getTitle(context));
        pickerItem.setHint(formSettingDataItem.getPlaceholder(context));
        // The default value is an abbreviation, so it is mapped to its display name before being
        // shown as the starting content.
        pickerItem.setContent(MemorialDayTypeHelper.getMemorialDayTypeFromAbbr(context, formSettingDataItem.getDefault_value()));
        pickerItem.setOnPickerClickListener((pickerDialog -> {
            pickerDialog.showOptionsPicker(pickerItem.getTitleText(),
                    context.getString(R.string.g_ok),
                    context.getString(R.string.g_cancel),
                    typeList,
                    new ArrayList<>(), ((index, secondIndex, thirdIndex, data) -> {
                        // The value stores the abbreviation, mapped back from the chosen display
                        // name, while the content shows the name itself. The stored form therefore
                        // matches the default value's form. index is the position in typeList.
                        pickerItem.setValue(MemorialDayTypeHelper.getAbbrFromMemorialDayType(context, typeList.get(index)));
                        pickerItem.setContent(typeList.get(index));
                        pickerItem.setRightIconVisibility(false);
                    }));
        }));
        return pickerItem;
    }

    private PickerItem getImportantDateItem(Context context, FormSettingDataItem formSettingDataItem, final CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener) {
        final MemberFormKit memberFormKit = new MemberFormKit(context, new ArrayList<>());
        final PickerItem pickerItem = memberFormKit.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
        pickerItem.setTitleText(formSettingDataItem.getTitle(context));
        pickerItem.setHint(formSettingDataItem.getPlaceholder(context));
        pickerItem.setContent(formSettingDataItem.getDefault_value());
        pickerItem.setOnPickerClickListener((pickerDialog -> {
            pickerDialog.showDatePicker(true, ((datePicker, year, monthOfYear, dayOfMonth) -> {
                SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.g_member_memorialdateformat));
                // Calendar.getInstance() starts at the current moment and only the year, month and
                // day are replaced. monthOfYear is zero-based, like Calendar.MONTH, so it passes
                // straight through.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                // The value and the content get the same string, formatted with the pattern from
                // the g_member_memorialdateformat resource.
                pickerItem.setValue(sdf.format(calendar.getTime()));
                pickerItem.setContent(sdf.format(calendar.getTime()));
                pickerItem.setRightIconVisibility(false);
            }));
        }));
        return pickerItem;
    }

    @Override
    public String getCustomItemContent(FormItemView formItemView) {
        // Any view other than RecommendStoreItem yields null here.
        if (formItemView instanceof RecommendStoreItem) {
            return ((RecommendStoreItem) formItemView).getInputString();
        }
        return null;
    }

    @Override
    public FormItemView getCustomItemIdFormItem(Context context, FormSettingDataItem formSettingDataItem, CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener) {
        // 9901 builds the date picker and 9900 the type picker; any other id returns null, so no
        // custom view is made for it.
        switch (formSettingDataItem.getItem_id()) {
            case MEMORIAL_DATE_ITEM_ID:
                return getImportantDateItem(context, formSettingDataItem, customFormItemIdFormItemClickListener);
            case MEMORIAL_DATE_TYPE_ITEM_ID:
                return getImportantDateCateItem(context, formSettingDataItem, customFormItemIdFormItemClickListener);
        }
        return null;
    }
}
