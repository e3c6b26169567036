/*
 * Checks that the resources a subclass lists actually resolve to content, and builds a one-line
 * report of the missing ones. Subclasses supply a tag, two string-array resource ids that hold
 * resource names, a set of reflected fields, and a filter rule. Each of the three check methods
 * walks its list, skips grey-listed names and looks each name up through ResourceHelper. It then
 * records names whose image is absent or whose string text is empty. A check returns an empty
 * string when nothing is missing; otherwise it returns the tag followed by the names, joined with
 * the ideographic comma.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;

import logging.core.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResourceChecker {

    /**
     * 此class為子class的模板，而且因為不確定檔案的存在性，checkImageResourceByArrays的檔案尾碼會統一用mipmap
     */
    public BaseResourceChecker() {
    }

    /**
     * Overload that passes an empty grey list, so every listed name is checked; the two overloads
     * below work the same way.
     */
    public String checkImageResourceByArrays(Context context) {
        return checkImageResourceByArrays(context, new ArrayList<String>());
    }

    public String checkStringResourceByArrays(Context context) {
        return checkStringResourceByArrays(context, new ArrayList<String>());
    }

    public String checkStringResourceByFields(Context context) {
        return checkStringResourceByFields(context, new ArrayList<String>());
    }

    protected abstract String getTag();

    protected abstract int getImageResourceArrayId();

    protected abstract int getStringResourceArrayId();

    /**
     * Supplies the fields whose names checkStringResourceByFields looks up as string resources;
     * the for-each loop iterates the array directly, so it must not be null.
     */
    protected abstract Field[] getStringResourceFields();

    /**
     * arrays中，變數名稱完全相符就會被filter掉，不會出現再警語中；<br />
     * fields的話為了彈性，此method在判斷該不該警語時，greyList(white list, black list)只是判斷條件之一
     */
    protected abstract boolean stringResourceCheckRule(String fieldName);

    public String checkImageResourceByArrays(Context context, List<String> greyList) {
        String string = "";
        // An array id of 0 means the subclass has no image list, so the method logs it and returns
        // an empty report instead of passing 0 to getStringArray.
        if (getImageResourceArrayId() == 0) {
            Logger.log("%s %s", getTag(), "Image Resource Array Id = 0");
            return string;
        }

        StringBuilder lostResourceNames = new StringBuilder();
        String[] imageResourceNames = context.getResources().getStringArray(getImageResourceArrayId());
        for (String imageResourceName : imageResourceNames) {
            if (greyList.contains(imageResourceName)) {
                continue;
            }

            // Names are always resolved as mipmap. An id of 0 (name not found) is not reported; a
            // name is listed as lost only when it resolves to an id that has no image.
            int resID = ResourceHelper.getId(context, imageResourceName, "mipmap");
            if (resID != 0 && !Utility.checkResourceImageExist(context, resID)) {
                lostResourceNames.append(imageResourceName);
                lostResourceNames.append("、");
            }
        }

        if (lostResourceNames.length() > 0) {
            // Drops the trailing separator, which is a single char: for names a and b, the builder
            // text a、b、 becomes a、b.
            lostResourceNames.deleteCharAt(lostResourceNames.length() - 1);

            string = String.format("%s Lost Image Resource:%s", getTag(), lostResourceNames.toString());
        }
        return string;
    }

    public String checkStringResourceByArrays(Context context, List<String> greyList) {
        String string = "";
        if (getStringResourceArrayId() == 0) {
            Logger.log("%s %s", getTag(), "String Resource Array Id = 0");
            return string;
        }

        StringBuilder lostResourceNames = new StringBuilder();
        String[] stringResourceNames = context.getResources().getStringArray(getStringResourceArrayId());
        for (String stringResourceName : stringResourceNames) {
            if (greyList.contains(stringResourceName)) {
                continue;
            }

            int resId = ResourceHelper.getId(context, stringResourceName, "string");
            // Only strings that resolve but have empty text count as lost; unresolved names (id 0)
            // are skipped.
            if (resId != 0 && TextUtils.isEmpty(context.getString(resId))) {
                lostResourceNames.append(stringResourceName);
                lostResourceNames.append("、");
            }
        }

        if (lostResourceNames.length() > 0) {
            lostResourceNames.deleteCharAt(lostResourceNames.length() - 1);

            string = String.format("%s Lost String Resource:%s", getTag(), lostResourceNames.toString());
        }
        return string;
    }

    public String checkStringResourceByFields(Context context, List<String> greyList) {
        String string = "";
        Field[] stringFields = getStringResourceFields();
        StringBuilder lostResourceNames = new StringBuilder();

        for (Field stringField : stringFields) {
            String stringFieldName = stringField.getName();
            // Skips the field unless the subclass rule accepts its name and the name is not in the
            // grey list.
            if (!stringResourceCheckRule(stringFieldName) || greyList.contains(stringFieldName)) {
                continue;
            }

            // Names that contain router, or that start with screen, are always excluded, whatever
            // the rule returns.
            if (stringFieldName.contains("router")) {
                continue;
            }

            if (stringFieldName.startsWith("screen")) {
                continue;
            }

            // There is no zero-id guard on this path, so every field that passes the filters is
            // expected to name an existing string resource before its id is handed to getString.
            int resId = ResourceHelper.getId(context, stringFieldName, "string");
            if (TextUtils.isEmpty(context.getString(resId))) {
                lostResourceNames.append(stringFieldName);
                lostResourceNames.append("、");
            }
        }

        if (lostResourceNames.length() > 0) {
            lostResourceNames.deleteCharAt(lostResourceNames.length() - 1);

            string = String.format("%s Lost String Resource:%s", getTag(), lostResourceNames.toString());
        }
        return string;
    }
}
