/*
 * Static Android helpers shared across the app, mostly building and showing dialogs and pickers
 * from the base module's layouts and strings, plus small string, date, color and validation
 * routines. Most dialog helpers first check BrightnessHelper.isContextDestroyed, inflate a layout
 * into a Dialog with the CommonDialog style, and wire buttons so that each click dismisses the
 * dialog before calling the caller's listener. Simpler overloads fill in default titles and button
 * labels, then delegate to one full overload that does the work. The WebView helper and the nested
 * WebAppInterface work as a pair: page JavaScript reports the content height back through the
 * interface. The two shared date formats are static state read by every caller.
 */
package com.ixvovo.mmrmbase.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import common.util.helper.format.FormatHelper;
import lib.common.util.helper.BrightnessHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.FormTextItem;
import com.ixvovo.wmaformview.error.FormErrorItem;

import logging.core.Logger;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"WeakerAccess", "unused", "JavadocReference"})
public class Utility {

    // Shared display format: four-digit year, two-digit month and two-digit day separated by
    // slashes. Callers can pass it to getDisplayDateFromResponse.
    public static SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    // The pattern is read from a string resource when the class loads, so
    // BaseMyApplication.getContext() must already return a usable context before any member of
    // Utility is first touched.
    public static SimpleDateFormat TIMESTAMP_DATE_FORMAT = new SimpleDateFormat(
            BaseMyApplication.getContext().getString(R.string.g_timestamp));

    // Turns each byte into hex text by masking it to 0..255 and appending Integer.toHexString's
    // result. getMD5String uses it to encode the digest.
    private static String bytes2HexString(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (byte value : bytes) {
            String hex = Integer.toHexString(value & 0xFF);
            if (hex.length() == 1) {
                hex = "" + hex;
            }
            ret.append(hex);
        }
        return ret.toString();
    }

    // Digests the platform-default-charset bytes of value and hex-encodes the result. If the
    // digest algorithm cannot be found, the input is returned unchanged and not hashed, so callers
    // cannot assume the output is hex. A null value throws.
    public static String getMD5String(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(value.getBytes());
            return bytes2HexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return value;
        }
    }

    // Accepts the id only if it first matches the pattern and then passes a weighted digit-sum
    // check over its first eight characters. The regex must guarantee at least eight digits,
    // because the loop parses one character at a time with Integer.parseInt.
    public static boolean isValidCompanyId(String companyId) {
        // Regex
        Pattern companyIdPattern = Pattern.compile("");
        Matcher matcher = companyIdPattern.matcher(companyId);
        if (!matcher.matches()) {
            return false;
        }
        // Check
        int[] weights = new int[]{};
        int sum = 0;
        // Each digit is multiplied by its weight, and the two decimal digits of the product are
        // added. For example, a product of 14 gives plus10Gen 4 and plus1Gen 1, adding 5 to sum.
        for (int i = 0; i < 8; i++) {
            int bindDigit = Integer.parseInt(companyId.substring(i, i + 1));
            int bindResult = bindDigit * weights[i];
            int plus10Gen = bindResult % 10;
            int plus1Gen = (bindResult - plus10Gen) / 10;
            sum += plus10Gen + plus1Gen;
        }
        // The id is valid when the digit sum ends in 0. As a special case, when the seventh
        // character is "7", a sum ending in 9 is also accepted.
        int checkDigit = sum % 10;
        return checkDigit == 0 || (TextUtils.equals(companyId.substring(6, 7), "7") && checkDigit == 9);
    }

    // Returns Settings.Secure.ANDROID_ID. When the platform gives null, it falls back to one fixed
    // string, so every such device reports the same id.
    public static String getUUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = "FFFFFFFFFFFFFFFF";
        }
        return id;
    }

    // Opens url with ACTION_VIEW, typically a store page. An empty or null url does nothing, and
    // any exception from parsing or starting the activity is ignored, so a failure has no visible
    // effect.
    public static void rateApp(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hands a link whose scheme is not http or https (tel:, mailto:, an app's own scheme) to the
     * matching app. Returns whether it did, so that a WebView leaves such a link alone.
     */
    public static boolean openNonWebLink(Context context, String url) {
        // A link with no scheme, such as a relative one, yields null here and is left to the
        // WebView, the same as http and https.
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app handles this scheme; the page stays as it is.
        }
        // True is returned for every non-web scheme, even when no app was found, so the WebView
        // still does not try to load it.
        return true;
    }

    // Checks a drawable resource by reading only its dimensions: inJustDecodeBounds makes
    // BitmapFactory fill outWidth and outHeight without allocating pixels. Resource id 0 and an
    // image decoded as exactly 1x1 are both reported as missing.
    public static boolean checkResourceImageExist(Context context, int resourceId) {
        boolean imgExist = true;

        if (resourceId != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resourceId, options);

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            if (imageWidth == 1 && imageHeight == 1) {
                imgExist = false;
            }
        } else {
            imgExist = false;
        }

        return imgExist;
    }

    // Scans char by char. SURROGATE matches either half of any character outside the Basic
    // Multilingual Plane, where most emoji live, and OTHER_SYMBOL matches many symbol characters
    // inside it. So this also flags non-emoji symbols and supplementary-plane letters. Text must
    // not be null.
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            int type = Character.getType(text.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    public static String getImageDimenRatio(FeatureImage featureImage) {
        // Passes the image width and height, in that order, to String.format. The format string
        // alone decides the text of the result.
        return String.format("", featureImage.getWidth(), featureImage.getHeight());
    }

    // Looks up the platform's own status_bar_height dimen by name in the "android" package.
    // getIdentifier returns 0 when the name is absent, so 0 is returned instead of throwing.
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * @param metaList 原本的 meta data list
     * @return 取得已填寫的 meta data list
     */
    public static List<KeyValueBean> filterEmptyValueMeta(List<KeyValueBean> metaList) {
        // Builds a new list and leaves metaList unchanged. An entry is kept only when its value is
        // neither null nor empty; order is preserved.
        return Stream.of(metaList)
                .filter(meta -> !TextUtils.isEmpty(meta.getValue()))
                .toList();
    }

    // Confirmation dialog for a phone call. The title defaults to the hint string and the left
    // button to cancel, through the three-text-argument showTwoButtonCommonDialog overload. Only
    // the confirm button dials.
    public static void showPhoneCallDialog(Context context, String phoneNumber) {
        showTwoButtonCommonDialog(context,
                context.getString(R.string.feedback_a_callmsg, phoneNumber),
                context.getString(R.string.g_ok),
                view -> BrightnessHelper.callPhone(context, phoneNumber));
    }

    // Two-button dialog whose right button opens this app's system settings page, where the user
    // can grant a permission that was refused. The left button only dismisses.
    public static void showPermissionIntentDialog(Context context, String hintText) {
        if (!BrightnessHelper.isContextDestroyed(context)) {
            Dialog permissionDialog = new Dialog(context, R.style.CommonDialog);

            View permissionDialogView = LayoutInflater.from(context).inflate(R.layout.view_two_btn_dialog, null);
            TextView dialogTitle = permissionDialogView.findViewById(R.id.dialog_title);
            TextView dialogContent = permissionDialogView.findViewById(R.id.dialog_content);
            Button rightBtn = permissionDialogView.findViewById(R.id.dialog_right_btn);
            Button leftBtn = permissionDialogView.findViewById(R.id.dialog_left_btn);

            rightBtn.setText(R.string.g_setting);
            leftBtn.setText(R.string.g_cancel);

            permissionDialog.setContentView(permissionDialogView);
            permissionDialog.show();

            dialogTitle.setText(R.string.g_hint);
            dialogContent.setText(hintText);
            leftBtn.setOnClickListener(view -> permissionDialog.dismiss());
            rightBtn.setOnClickListener(view -> {
                permissionDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from this app's own package name tells
                // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to open.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            });
        }
    }

    // Picks the message by failure kind. A service error shows the server's message, or the
    // generic network error if that message is empty, and only this branch passes listener to the
    // button. A transport failure shows the no-connection text when the device is offline,
    // otherwise the generic network error, and never calls listener.
    public static void showRequestFailureDialog(Context context, boolean isServiceError, String errorMessage,
                                                View.OnClickListener listener) {
        if (isServiceError) {
            // Service error
            if (!TextUtils.isEmpty(errorMessage)) {
                showCommonDialog(context, errorMessage, listener);
            } else {
                showCommonDialog(context, context.getString(R.string.g_e_network), listener);
            }
        } else {
            if (!BrightnessHelper.isNetworkConnected(context)) {
                showCommonDialog(context, context.getString(R.string.g_e_connect), null);
            } else {
                showCommonDialog(context, context.getString(R.string.g_e_network), null);
            }
        }
    }

    public static void showRequestFailureDialog(Context context, boolean isServiceError, String errorMessage) {
        showRequestFailureDialog(context, isServiceError, errorMessage, null);
    }

    // Single-button dialog, used by all the shorter overloads. A null or empty strBtnContent falls
    // back to the OK string. Touching outside does not close it, but the back key still cancels it
    // without calling listener.
    public static void showCommonDialog(Context context, String strTitle, String strContent, String strBtnContent, View.OnClickListener listener) {
        if (!BrightnessHelper.isContextDestroyed(context)) {
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);
            TextView tvTitle = view.findViewById(R.id.dialog_title);
            TextView tvContent = view.findViewById(R.id.dialog_content);
            Button btnContent = view.findViewById(R.id.dialog_btn_confirm);
            dialog.setContentView(view);
            tvTitle.setText(strTitle);
            tvContent.setText(strContent);
            if (TextUtils.isEmpty(strBtnContent)) {
                btnContent.setText(R.string.g_ok);
            } else {
                btnContent.setText(strBtnContent);
            }
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is dismissed before listener runs, so the listener may safely open
            // another dialog.
            btnContent.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            dialog.show();
        }
    }

    public static void showCommonDialog(Context context, String strContent, String strBtnContent, View.OnClickListener listener) {
        showCommonDialog(context, context.getString(R.string.g_hint), strContent, strBtnContent, listener);
    }

    // The empty button text makes the full overload fall back to the OK label.
    public static void showCommonDialog(Context context, String strContent, View.OnClickListener listener) {
        showCommonDialog(context, context.getString(R.string.g_hint), strContent, "", listener);
    }

    public static Dialog showFormDialog(Context context, String title, String formButtonMessage, List<FormItemView> formItemViews) {
        return showFormDialog(context, title, formButtonMessage, formItemViews, null);
    }

    // The Dialog is built, and the button label set, before the destroyed-context check, so a
    // dialog is returned even when it was never shown or filled. Callers may keep it to dismiss it
    // later. It cannot be cancelled with back, so the button is the only way out.
    public static Dialog showFormDialog(Context context, String title, String formButtonMessage, List<FormItemView> formItemViews, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.CommonDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_dialog, null);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        FormView formView = view.findViewById(R.id.dialog_form);
        Button dialogButton = view.findViewById(R.id.dialog_btn_confirm);
        dialogButton.setText(formButtonMessage);

        dialog.setCancelable(false);
        dialog.setContentView(view);
        if (!BrightnessHelper.isContextDestroyed(context)) {
            dialog.show();
            dialogTitle.setText(title);
            dialogButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    // listener receives the confirm button itself as its view, whatever view fired
                    // the click.
                    listener.onClick(dialogButton);
                }
            });
            // The items are added in list order, and refresh is called after setAdapter, so the
            // FormView draws the rows it now holds.
            FormAdapter adapter = new FormAdapter();
            for (FormItemView model : formItemViews) {
                adapter.addItem(model);
            }
            formView.setAdapter(adapter);
            adapter.refresh();
        }
        return dialog;
    }

    // The shorter overloads pass an empty message title, hint and preset text, and -1 as the input
    // type. They use OK and cancel as the right and left labels.
    public static void showEditTextCommonDialog(Context context, String title, EditTextCommonDialogClickListener listener) {
        showEditTextCommonDialog(context, title, "", "", "", -1, context.getString(R.string.g_ok), context.getString(R.string.g_cancel), listener);
    }

    public static void showEditTextCommonDialog(Context context, String dialogTitle, String messageTitle, EditTextCommonDialogClickListener listener) {
        showEditTextCommonDialog(context, dialogTitle, messageTitle, "", "", -1, context.getString(R.string.g_ok), context.getString(R.string.g_cancel), listener);
    }

    public static void showEditTextCommonDialog(Context context, String dialogTitle, String messageTitle, int inputType,
                                                EditTextCommonDialogClickListener listener) {
        showEditTextCommonDialog(context, dialogTitle, messageTitle, "", "", inputType, context.getString(R.string.g_ok), context.getString(R.string.g_cancel), listener);
    }

    public static void showEditTextCommonDialog(Context context, String dialogTitle, String messageTitle, String hint, int inputType,
                                                EditTextCommonDialogClickListener listener) {
        showEditTextCommonDialog(context, dialogTitle, messageTitle, hint, "", inputType, context.getString(R.string.g_ok), context.getString(R.string.g_cancel), listener);
    }

    public static void showEditTextCommonDialog(Context context, String dialogTitle, String messageTitle, String hint, int inputType, String rightButton,
                                                String leftButton, EditTextCommonDialogClickListener listener) {
        showEditTextCommonDialog(context, dialogTitle, messageTitle, hint, "", inputType, rightButton, leftButton, listener);
    }

    // Dialog with a text field. The right button reports the typed text to onPositiveClick and the
    // left button calls onNegativeCLick, each after dismissing. Because setCancelable(false)
    // blocks back, one of those two callbacks always ends the dialog.
    public static void showEditTextCommonDialog(Context context, String dialogTitle, String messageTitle, String hint, String etMessage, int inputType, String rightButton,
                                                String leftButton, EditTextCommonDialogClickListener listener) {
        if (!BrightnessHelper.isContextDestroyed(context)) {
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.view_edittext_dialog, null);
            TextView title = view.findViewById(R.id.dialog_title);
            TextView message = view.findViewById(R.id.dialog_message);
            EditText inputText = view.findViewById(R.id.dialog_content);
            Button rightBtn = view.findViewById(R.id.dialog_right_btn);
            Button leftBtn = view.findViewById(R.id.dialog_left_btn);
            //設置按鍵字樣
            rightBtn.setText(rightButton);
            leftBtn.setText(leftButton);
            //隱藏back關閉視窗
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

            title.setText(dialogTitle);
            // The message line is made visible only for a non-empty messageTitle. Otherwise it
            // keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(messageTitle)) {
                message.setVisibility(View.VISIBLE);
                message.setText(messageTitle);
            }
            inputText.setHint(hint);
            inputText.setText(etMessage);

            // -1 means "keep the layout's input type"; any other value replaces it.
            if (inputType != -1) {
                inputText.setInputType(inputType);
            }

            leftBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegativeCLick();
                }
            });
            rightBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositiveClick(inputText.getEditableText().toString());
                }
            });
        }
    }

    // Parses the server date string with FormatHelper's format for this context, then re-formats
    // it with displayDateFormat. An unparseable string yields "" instead of throwing.
    public static String getDisplayDateFromResponse(Context context, String inputDateStr, SimpleDateFormat displayDateFormat) {
        try {
            return displayDateFormat.format(FormatHelper.getFormat(context).parse(inputDateStr));
        } catch (ParseException e) {
            return "";
        }
    }

    // A null activity counts as destroyed. isDestroyed() exists only from API 17, so on older
    // devices only isFinishing() is checked.
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    // Centered, vertically padded text row styled as a dialog option. showContactDialog uses it
    // for its phone and email entries.
    private static FormTextItem createHeaderItem(Context context) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        FormTextItem headerTextItem = new FormTextItem(context);
        headerTextItem.setTextPadding(0, padding, 0, padding);
        headerTextItem.setTextColor(ContextCompat.getColor(context, R.color.form_dialog_option_text_color));
        headerTextItem.setTextSizeRes(R.dimen.content_text_size);
        headerTextItem.getTextView().setGravity(Gravity.CENTER);
        return headerTextItem;
    }

    // Scales the color's existing alpha and keeps red, green and blue. For example, alpha 128 with
    // factor 0.5 gives round(64.0) = 64. Factor 1 keeps the color, and factor 0 makes it fully
    // transparent.
    public static int adjustAlpha(int color, float alpha) {
        int alphaColor = Math.round(Color.alpha(color) * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alphaColor, red, green, blue);
    }

    public static String getItemEmptyErrorText(Context context, String formItemText) {
        return context.getString(R.string.g_e_emptyform, formItemText);
    }

    // Resource id 0 is treated as "no label" and yields "", so no lookup of resource 0 is tried.
    public static String getItemEmptyErrorText(Context context, int formItemTextResId) {
        if (formItemTextResId != 0) {
            return context.getString(R.string.g_e_emptyform, context.getString(formItemTextResId));
        }
        return "";
    }

    // Formats the current time with the shared TIMESTAMP_DATE_FORMAT.
    @Deprecated
    public static String getTimestamp() {
        Calendar calendar = Calendar.getInstance();
        return TIMESTAMP_DATE_FORMAT.format(calendar.getTime());
    }

    // Fields are read in each calendar's own time zone, so two instants can compare differently
    // than they would in a single zone.
    public static boolean isSameMonth(Calendar calendarA, Calendar calendarB) {
        return calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR);
    }

    // Day, month and year must all match; day of month alone is not enough, because the same date
    // number recurs every month.
    public static boolean isSameDay(Calendar calendarA, Calendar calendarB) {
        return calendarA.get(Calendar.DATE) == calendarB.get(Calendar.DATE) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR);
    }

    // Collects every FormErrorItem among the adapter's items and joins their messages with
    // newlines, with no trailing newline. Three errors give "a\nb\nc", and no errors give "".
    public static String getFormEmptyErrorMessage(FormAdapter adapter) {
        StringBuilder errorMessage = new StringBuilder();
        List<FormErrorItem> errorItemList = BrightnessHelper.filterByType(adapter.getItems(), FormErrorItem.class);
        Stream.of(errorItemList).forEachIndexed((index, element) -> {
            errorMessage.append(element.getErrorMessage());
            if (index != errorItemList.size() - 1) {
                errorMessage.append("\n");
            }
        });
        return errorMessage.toString();
    }

    public static String getTermUncheckErrorText(Context context, String termText) {
        return context.getString(R.string.g_e_formtermcheck, termText);
    }

    // As with getItemEmptyErrorText, resource id 0 yields "".
    public static String getTermUncheckErrorText(Context context, int termResId) {
        if (termResId != 0) {
            return context.getString(R.string.g_e_formtermcheck, context.getString(termResId));
        }
        return "";
    }

    // The divider defaults to the transparent color, so it only adds space of the given pixel
    // size.
    public static GradientDrawable generateDividerDrawable(Context context, int width, int height) {
        return generateDividerDrawable(width, height, ContextCompat.getColor(context, R.color.common_transparent));
    }

    // width and height are in pixels and become the drawable's intrinsic size, which matters where
    // the drawable is used as a divider or spacer.
    public static GradientDrawable generateDividerDrawable(int width, int height, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    // Groups digits in threes: 1234567 gives "1,234,567" and -1234 gives "-1,234". A new
    // DecimalFormat is made per call, using the default locale's grouping symbol.
    public static String getThousandFormat(int price) {
        return new DecimalFormat("#,###").format(price);
    }

    // Blocks the clipboard menus on an EditText. Long-click is disabled, and both action-mode
    // callbacks return false from onCreateActionMode, which cancels the menu before it appears.
    public static void removeEditTextActionMenu(EditText editText) {
        editText.setLongClickable(false);
        // 去除貼上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The insertion menu, where paste appears, is only customizable from API 23, so older
            // devices keep it.
            editText.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }
        // 去除全選複製剪下
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    // Enables JavaScript, clears the cache and registers WebAppInterface as "AndroidFunction".
    // After the page loads, that interface receives document.body.scrollHeight and reports it in
    // pixels through onGetWeHeightListener. strUrl is HTML content, not a URL: loadDataWithBaseURL
    // renders it with a null base URL.
    public static void loadLocalWebContentAndGetWebViewHeight(final Context context, WebView webView, String strUrl, WebAppInterface.WebViewHeightListener onGetWeHeightListener) {
        String base_url = null;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.addJavascriptInterface(new WebAppInterface(context, onGetWeHeightListener), "AndroidFunction");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only after the page has finished, so the measured scrollHeight covers the
                // laid-out body.
                view.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tap is handed to an outside app, and returning true stops the WebView
                // from navigating, so the embedded content never leaves the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles this link; the page stays as it is.
                }
                return true;
            }
        });
        // A script is appended to the HTML. It gives each img an onclick that sends the image's
        // src to a JavaScript object named android.
        strUrl = strUrl + "<script type=\"text/javascript\">" +
                "var myImage = document.getElementsByTagName('img') ;" +
                "for(i=0;i<myImage.length;i++){" +
                "myImage[i].onclick = function() {" +
                "var mySrc = this.getAttribute('src');" +
                "window.android.sendUrl(mySrc);}" +
                "}" +
                "</script>";
        webView.loadDataWithBaseURL(base_url, strUrl, "text/html", "UTF-8", null);
    }

    // On API 29 and later, the public setTextColor is used. Earlier versions color the private
    // wheel Paint by reflection, and any reflection failure is only logged. The child EditTexts,
    // which show the editable current value, are colored in both cases. invalidate makes the wheel
    // redraw with the new paint.
    public static void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            numberPicker.setTextColor(color);
        } else {
            try {
                Field selectorWheelPaintField = numberPicker.getClass()
                        .getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        numberPicker.invalidate();
    }

    // Bridge object exposed to page JavaScript. It turns a CSS-pixel height into device pixels for
    // the listener.
    public static class WebAppInterface {
        private Context mContext;
        private WebViewHeightListener mOnGetHeightListener;

        public WebAppInterface(Context context, WebViewHeightListener onGetHeightListener) {
            mContext = context;
            mOnGetHeightListener = onGetHeightListener;
        }

        /**
         * JavaScript calls this on the WebView's bridge thread, not the main thread, so a listener
         * that touches views must post its work to the UI thread.
         */
        @JavascriptInterface
        public void resize(float height) {
            // Scales by screen density and truncates. For example, 300.4 at density 2.0 gives
            // 600.8, then 600.
            Float pxVal = height * mContext.getResources().getDisplayMetrics().density;
            if (mOnGetHeightListener != null) {
                mOnGetHeightListener.onGetScrollHeight(pxVal.intValue());
            }

        }

        public interface WebViewHeightListener {
            void onGetScrollHeight(int height);
        }
    }

    // Callbacks of showEditTextCommonDialog. Exactly one is called per dialog, after the dialog
    // has been dismissed.
    public static interface EditTextCommonDialogClickListener {
        /**
         * @param editTextValue user input value
         */
        void onPositiveClick(String editTextValue);

        void onNegativeCLick();
    }

    // Tints the selection divider by reflection on API 28 and below, using SRC_ATOP so the
    // drawable's shape stays and only its color changes. On API 29 and later it returns without
    // changing anything, and reflection failures are only logged.
    public static void setNumberPickerDividerColor(NumberPicker picker, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            final Field selectDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectDivider.setAccessible(true);
            Drawable dividerDrawable = (Drawable) selectDivider.get(picker);
            dividerDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            dividerDrawable.invalidateSelf();
            picker.postInvalidate();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // Same picker with no cancel-click listener.
    public static OptionsPickerView<String> getBasePickerView(Context context, String title, OnOptionsSelectListener dataSource) {
        return getBasePickerView(context, title, dataSource, null);
    }

    // Styles the options picker with the app's colors and sizes and OK and cancel labels. The
    // OnOptionsSelectListener receives the chosen options, and listener, which may be null, runs
    // on cancel. The caller still has to set the picker's data before showing it.
    public static OptionsPickerView<String> getBasePickerView(Context context, String title, OnOptionsSelectListener dataSource, View.OnClickListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, dataSource);
        builder.addOnCancelClickListener(listener);
        builder.setTitleText(title);
        builder.setSubmitText(context.getString(R.string.g_ok));
        builder.setCancelText(context.getString(R.string.g_cancel));
        builder.setTitleBgColor(ContextCompat.getColor(context, R.color.common_picker_header_background));
        builder.setTitleColor(ContextCompat.getColor(context, R.color.common_picker_header_title_text));
        builder.setSubmitColor(ContextCompat.getColor(context, R.color.common_picker_header_ok_text));
        builder.setCancelColor(ContextCompat.getColor(context, R.color.common_picker_header_cancel_text));
        builder.setTitleSize(context.getResources().getDimensionPixelSize(R.dimen.title_text_size));
        builder.setSubCalSize(context.getResources().getDimensionPixelSize(R.dimen.content_text_size));
        builder.setContentTextSize(context.getResources().getDimensionPixelSize(R.dimen.content_text_size));
        builder.setLineSpacingMultiplier(1.7f);

        return builder.build();
    }

    // Contact options dialog, built on the form dialog layout. A row is added only for each
    // contact channel that itemBean actually provides. With neither a phone nor an email, only the
    // title and cancel button show.
    public static void showContactDialog(Context context, ConfigCacheResult itemBean) {
        if (!BrightnessHelper.isContextDestroyed(context)) {
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.view_form_dialog, null);
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            FormView formView = view.findViewById(R.id.dialog_form);
            Button buttonCancel = view.findViewById(R.id.dialog_btn_confirm);
            buttonCancel.setText(context.getString(R.string.g_cancel));
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialogTitle.setText(context.getString(R.string.feedback_a_title));
            buttonCancel.setOnClickListener(v -> dialog.dismiss());

            FormAdapter adapter = new FormAdapter();
            // Each channel adds a one-dp divider before its row, so a divider appears above every
            // option.
            if (!TextUtils.isEmpty(itemBean.getPhone())) {
                FormTextItem callTextItem = createHeaderItem(context);
                callTextItem.setTextRes(R.string.feedback_a_callcustomerservice);
                // Tapping dismisses this dialog first, then opens the separate call confirmation,
                // so the two never show at once.
                callTextItem.getTextView().setOnClickListener(v -> {
                    dialog.dismiss();
                    showPhoneCallDialog(context, itemBean.getPhone());
                });
                DividerItem divider = new DividerItem(context);
                divider.setDividerHeight(BrightnessHelper.dpToPx(context, 1));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
                adapter.addItem(divider);
                adapter.addItem(callTextItem);
            }
            if (!TextUtils.isEmpty(itemBean.getEmail())) {
                FormTextItem dialButtonTextItem = createHeaderItem(context);
                dialButtonTextItem.setTextRes(R.string.feedback_a_email);
                dialButtonTextItem.getTextView().setOnClickListener(v -> {
                    dialog.dismiss();
                    BrightnessHelper.sendEmail(context, itemBean.getEmail(), itemBean.getEmailSubject());
                });
                DividerItem divider = new DividerItem(context);
                divider.setDividerHeight(BrightnessHelper.dpToPx(context, 1));
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
                adapter.addItem(divider);
                adapter.addItem(dialButtonTextItem);
            }
            formView.setAdapter(adapter);
            dialog.show();
        }
    }

    // Delegates with isCanceled true, so the back key can close the dialog without calling either
    // listener.
    public static void showTwoButtonCommonDialog(Context context, String title, String message, String rightButton,
                                                 View.OnClickListener clickListener, String leftButton, View.OnClickListener leftListener) {
        showTwoButtonCommonDialog(context, title, message, true, rightButton, clickListener, leftButton, leftListener);
    }

    // Title defaults to the hint string, and the left button gets no listener and only dismisses.
    public static void showTwoButtonCommonDialog(Context context, String message, String rightButton, View.OnClickListener clickListener, String leftButton) {
        showTwoButtonCommonDialog(context, context.getString(R.string.g_hint), message, rightButton, clickListener, leftButton, null);
    }

    public static void showTwoButtonCommonDialog(Context context, String message, String rightButton, View.OnClickListener clickListener) {
        showTwoButtonCommonDialog(context, context.getString(R.string.g_hint), message, rightButton, clickListener,
                context.getString(R.string.g_cancel), null);
    }

    // Full two-button dialog. The right button is the confirm action and the left the alternative,
    // and each dismisses before its listener. isCanceled controls only the back key; touching
    // outside never closes the dialog. Either listener may be null.
    public static void showTwoButtonCommonDialog(Context context, String title, String message, boolean isCanceled, String rightButton,
                                                 View.OnClickListener clickListener, String leftButton, View.OnClickListener leftListener) {
        if (!BrightnessHelper.isContextDestroyed(context)) {
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.view_two_btn_dialog, null);
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            TextView dialogMessage = view.findViewById(R.id.dialog_content);
            Button stillButton = view.findViewById(R.id.dialog_left_btn);
            Button addButton = view.findViewById(R.id.dialog_right_btn);
            dialog.setContentView(view);
            dialogTitle.setText(title);
            dialogMessage.setText(message);
            addButton.setText(rightButton);
            stillButton.setText(leftButton);
            dialog.setCancelable(isCanceled);
            dialog.setCanceledOnTouchOutside(false);
            addButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
            stillButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            });
            dialog.show();
        }
    }

}
