/*
 * Static helpers for the payment screen: they restyle a view tree from a PaymentScreenState, build
 * localized error texts from resource strings, write to the device log and run a location check
 * that reports to a ResultCallback2. applyTheme styles the fixed header and footer views itself,
 * then hands the content group to three recursive walkers, each of which picks views by class and
 * Integer tag. startLocationFlow resets the static once-only flag before installing a delegate on
 * the location handler. After that, the first error or wait-for-update event decides what the
 * callback receives, and later events are dropped.
 */
package my.com.elnefen.SSMobileGarnoVio.util.ui;

import garnovio.model.PaymentScreenState;
import garnovio.model.PaymentOption;

import com.wowprimeapp.app.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationProviderType;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationServiceHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationServiceHandlerListener;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.LanguageSettings;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.ResultCallback2;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.WalletRuntime;
import my.com.elnefen.SSMobileGarnoVio.ui.internal.CustomClearableEditText;

/**
 * Support library for ui component.
 */
public class ViewStyler {
    // Ensures the callback is notified only once per location request
    private static boolean locationErrorHandled = false;


    /**
     * Only 9994 gets its own text; every other code, null included, gets the default message. The
     * code is appended in brackets after a space, as in "... [9994]".
     */
    public static String formatErrorMessage(String errorCode) {
        String message = getDefaultErrorMessage();

        if ("9994".equals(errorCode)) {
            message = WalletRuntime.getContext().getResources().getString(R.string.errorCodeNetworkNotAvailable);
        }

        return message + " [" + errorCode + "]";
    }

    public final static LocationServiceHandler getLocationHandler() {
        return LocationServiceHandler.getInstance(LocationProviderType.LocationProviderTypeGoogle);
    }

    /**
     * Nothing happens without a screen state or card. titleArea and btnTitleBackImg are always
     * used, and footerContent whenever images are present, so these must be non-null; the other
     * views are null-checked. A value of 0 for the background colour, or for getSelectedIndex
     * (which is applied as the footer colour), leaves the view unchanged.
     */
    public final static void applyTheme(PaymentScreenState screenState, View titleArea, TextView btnTitleBackImg, ImageButton btnBack, View footerBg, LinearLayout footerContent,final ViewGroup grpContent, TextView tvTitle,TextView tvCaption) {
        if (screenState == null || screenState.getCard() == null) {
            return;
        }

        if (screenState.getCard().getBackgroundColor() != 0) {
            titleArea.setBackgroundColor(screenState.getCard().getBackgroundColor());
        }
        // A title image replaces the title text, which is cleared. Otherwise the title text and
        // its optional style are applied.
        if (screenState.getCard().getTitleImage() != null) {
            btnTitleBackImg.setBackground(screenState.getCard().getTitleImage());
            btnTitleBackImg.setText(null);
        } else if (screenState.getCard().getTitle() != null) {
            btnTitleBackImg.setText(screenState.getCard().getTitle().getText());
            if (screenState.getCard().getTitle().getTextStyle() != null) {
                btnTitleBackImg.setTextColor(screenState.getCard().getTitle().getTextStyle().getTextColor());
                if (screenState.getCard().getTitle().getTextStyle().getTextSize() != null) {
                    btnTitleBackImg.setTextSize(screenState.getCard().getTitle().getTextStyle().getTextSize());
                }
                if (screenState.getCard().getTitle().getTextStyle().getFontFamily() != null) {
                    btnTitleBackImg.setTypeface(Typeface.create(screenState.getCard().getTitle().getTextStyle().getFontFamily(), Typeface.NORMAL));
                }
            }
        }
        if (screenState.getCard().getBackButtonImage() != null && btnBack != null) {
            btnBack.setImageDrawable(screenState.getCard().getBackButtonImage());
        }

        if (screenState.getSelectedIndex() != 0 && footerBg != null) {
            footerBg.setBackgroundColor(screenState.getSelectedIndex());

        }
        if (screenState.getImages() != null && screenState.getImages().size() > 0) {
            footerContent.setVisibility(View.VISIBLE);
        }

        // The walkers run in this order, so later ones overwrite earlier ones. A Button is a
        // TextView, so an untagged Button gets the fee style from applyTextTheme and is then
        // skipped by applyButtonTheme.
        if (grpContent != null) {
            if (screenState.getFee() != null) {
                applyTextTheme(screenState, grpContent);
            }
            if (screenState.getInstallment() != null) {
                applyEditTextTheme(screenState, grpContent);
            }
            if (screenState.getOptions() != null && screenState.getOptions().size() > 0) {
                applyButtonTheme(screenState, grpContent);
            }
        }

        if (screenState.getStage() != null) {
            if (tvTitle != null) {
                tvTitle.setTextColor(screenState.getStage().getTitleTextColor());
            }
            if (tvCaption != null) {
                tvCaption.setTextColor(screenState.getStage().getCaptionTextColor());
            }
        }

    }

    /**
     * The walk descends only into LinearLayout and RelativeLayout children. Tags must be Integers,
     * since they are cast to int. Text size is set only for edit texts tagged with something other
     * than 1002.
     */
    private static void applyEditTextTheme(PaymentScreenState screenState, final ViewGroup grpContent) {
        for (int i = 0; i < grpContent.getChildCount(); i++) {
            View control = grpContent.getChildAt(i);
            if (control instanceof CustomClearableEditText) {
                CustomClearableEditText editText = (CustomClearableEditText) control;
                if (screenState != null) {
                    editText.setTextColor(screenState.getInstallment().getTextStyle().getTextColor());
                    if(editText.getTag() !=null  && 1002 != (int) editText.getTag()) {
                        editText.setTextSize(screenState.getInstallment().getTextStyle().getTextSize());
                    }

                    ColorDrawable normalColor = new ColorDrawable(screenState.getInstallment().getBackgroundColor());
                    ColorDrawable focusColor = new ColorDrawable(screenState.getInstallment().getBorderColor());

                    // The background must be a StateListDrawable whose first two children are
                    // GradientDrawables. The first gets the background colour and a 1-pixel border
                    // in the border colour; the second gets only the background colour.
                    StateListDrawable sld = (StateListDrawable) editText.getBackground();
                    DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)sld.getConstantState();
                    Drawable[] drawableItems = dcs.getChildren();
                    GradientDrawable gradientDrawableFocus = (GradientDrawable)drawableItems[0];
                    GradientDrawable gradientDrawableNormal = (GradientDrawable)drawableItems[1];
                    gradientDrawableNormal.setColor(screenState.getInstallment().getBackgroundColor());
                    gradientDrawableFocus.setColor(screenState.getInstallment().getBackgroundColor());
                    gradientDrawableFocus.setStroke(1, screenState.getInstallment().getBorderColor());
                    editText.setTypeface(Typeface.create(screenState.getInstallment().getTextStyle().getFontFamily(), Typeface.NORMAL));


                } else {
                    editText.setBackgroundColor(Color.WHITE);
                }
            } else if (control instanceof LinearLayout) {
                applyEditTextTheme(screenState, (ViewGroup) control);
            } else if (control instanceof RelativeLayout) {
                applyEditTextTheme(screenState, (ViewGroup) control);
            }
        }
    }

    /**
     * Buttons with no tag or with tag 1001 are left alone. Tag 1004 takes the second payment
     * option when at least two exist; every other styled button, and 1004 with only one option,
     * takes the first.
     */
    private static void applyButtonTheme(PaymentScreenState screenState, final ViewGroup grpContent) {
        for (int i = 0; i < grpContent.getChildCount(); i++) {
            View control = grpContent.getChildAt(i);
            if (control instanceof Button) {
                Button button = (Button) control;
                if (button.getTag() != null && 1001 != (int) button.getTag()) {

                    PaymentOption selectedOption = new PaymentOption();
                    if ((1004 == (int) button.getTag()) && screenState.getOptions().size()>1 ) {
                        selectedOption = screenState.getOptions().get(1);
                    } else {
                        selectedOption = screenState.getOptions().get(0);
                    }
                    if(selectedOption.getIcon() !=null) {
                        // The button gets a new drawable built from the icon's constant state, not
                        // the icon object itself.
                        button.setBackground(selectedOption.getIcon().getConstantState().newDrawable());
                    }
                    else {
                        // getSortOrder is used as the normal colour and getMaxCount as the pressed
                        // and focused colour, with -1 meaning unset. A missing one copies the
                        // other, so sortOrder 0xFF2196F3 with maxCount -1 makes every state that
                        // colour; both -1 leaves the background alone.
                        ColorDrawable normalColor = selectedOption.getSortOrder() != -1 ? new ColorDrawable(selectedOption.getSortOrder()) : null;
                        ColorDrawable focusColor = selectedOption.getMaxCount() != -1 ? new ColorDrawable(selectedOption.getMaxCount()) : null;
                        if (normalColor == null && focusColor != null) {
                            normalColor = focusColor;
                        }
                        if (focusColor == null && normalColor != null) {
                            focusColor = normalColor;
                        }
                        if (normalColor != null && focusColor != null) {
                            StateListDrawable sld = new StateListDrawable();
                            // A StateListDrawable uses the first matching entry, so the empty
                            // default state must come last.
                            sld.addState(new int[] {android.R.attr.state_pressed}, focusColor); // Pressed
                            sld.addState(new int[] {android.R.attr.state_focused}, focusColor); // Focused
                            sld.addState(new int[] {}, normalColor); // Default

                            button.setBackground(sld);
                        }
                    }
                    if(selectedOption.getLabel() !=null) {
                        button.setText(selectedOption.getLabel());
                    }
                    if(selectedOption.getPaymentMethod() !=null) {
                        // Pressed and focused text use the highlight colour, and everything else
                        // uses the normal text colour. ColorStateList also takes the first
                        // matching row.
                        int[][] states = new int[][]{
                                new int[]{android.R.attr.state_pressed}, // pressed
                                new int[]{android.R.attr.state_focused}, // focused
                                new int[]{}  // default
                        };

                        int[] colors = new int[]{
                                selectedOption.getPaymentMethod().getHighlightTextColor(),
                                selectedOption.getPaymentMethod().getHighlightTextColor(),
                                selectedOption.getPaymentMethod().getTextColor()
                        };

                        ColorStateList myColorStateList = new ColorStateList(states, colors);
                        button.setTextColor(myColorStateList);
                        button.setTypeface(Typeface.create(selectedOption.getPaymentMethod().getFontFamily(), Typeface.NORMAL));



                    }
                }
            } else if (control instanceof LinearLayout) {
                applyButtonTheme(screenState, (ViewGroup) control);
            } else if (control instanceof RelativeLayout) {
                applyButtonTheme(screenState, (ViewGroup) control);
            }
        }
    }

    /**
     * Tag 1002 gets only the fee colour, untagged views get colour and size, and other tags are
     * skipped; the fee font goes to the same two groups. Because Button and EditText extend
     * TextView, they are matched here too.
     */
    private static void applyTextTheme(PaymentScreenState screenState,final ViewGroup grpContent) {

        for (int i = 0; i < grpContent.getChildCount(); i++) {
            View control = grpContent.getChildAt(i);
            if (control instanceof TextView) {
                TextView textView = (TextView) control;
                if (textView.getTag() != null && 1002 == ((int) textView.getTag())) {
                    textView.setTextColor(screenState.getFee().getTextColor());
                } else {
                    if (control.getTag() == null) {
                        textView.setTextColor(screenState.getFee().getTextColor());
                        textView.setTextSize(screenState.getFee().getTextSize());

                    }
                }

                if (textView.getTag() == null || 1002 == ((int) textView.getTag())) {
                    textView.setTypeface(Typeface.create(screenState.getFee().getFontFamily(), Typeface.NORMAL));
                }

            } else if (control instanceof LinearLayout) {
                applyTextTheme(screenState, (ViewGroup) control);
            } else if (control instanceof RelativeLayout) {
                applyTextTheme(screenState, (ViewGroup) control);
            }
        }
    }

    /**
     * Throws NullPointerException when obj is null and does nothing otherwise.
     */
    public final static void checkNotNull(Object obj) {
        Objects.requireNonNull(obj);
    }

    /**
     * Nothing is logged while WalletRuntime has no context; otherwise the stored log is cleared
     * before this message is added.
     */
    public static void resetLog(String tag, String message) {
        if (WalletRuntime.getContext() != null) {
            //clear log
            AndroidDeviceUtil.clearLog();
            AndroidDeviceUtil.addLog(tag, message);
        }
    }

    /**
     * A null callback returns before anything is stored. Location is enabled unless the reminder
     * status is off and hide-reminder is on. An SSError from the settings goes to the callback,
     * and the listener is then never started.
     */
    public static final void startLocationFlow(final ResultCallback2 callback) {
        //Nothing to handle
        if (callback == null) {
            return;
        }

        AppConfigStore.getInstance().setCallback(callback);

        try {
            if (LanguageSettings.getInstance().isLocationReminderStatus()) {
                AppConfigStore.getInstance().setLocationEnabled(true);

            } else if (LanguageSettings.getInstance().isHideReminder()) {
                AppConfigStore.getInstance().setLocationEnabled(false);
            } else {
                AppConfigStore.getInstance().setLocationEnabled(true);
            }

            // Reset before the delegate is installed, so this request can report once even if an
            // earlier one already did.
            locationErrorHandled = false;
            startLocationListener(callback);
        } catch (SSError e) {
            callback.onError(e);
        }
    }

    /**
     * Enabling does nothing. Disabling logs an error and, when a result callback is stored, passes
     * the location-permission error to handleLocationError with no message, so the code mapping
     * there supplies the text.
     */
    public static final void onLocationPermissionChanged(final boolean enabled) {
        if (!enabled) {
            if (WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error(
                        "Error occurred due to location permission disabled!");
            }

            if (AppConfigStore.getInstance().getResultCallback() != null) {
                handleLocationError(new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, AndroidUtilConstant.SSMOBILE_ERROR_CODE_LOCATION_PERMISSION_DISABLED, null, null, null, null), AppConfigStore.getInstance().getResultCallback());
            }
        }
    }

    public static String getDefaultErrorMessage() {
        return WalletRuntime.getContext().getResources().getString(R.string.errorDefaultMessage);
    }

    public static void logInfo(String tag, String message) {
        if (WalletRuntime.getContext() != null) {
            AndroidDeviceUtil.addLog(tag, message);
        }
    }

    public static String getCancelText() {
        return WalletRuntime.getContext().getResources().getString(R.string.btnTitleCancel);
    }

    /**
     * The title and message are taken from resources by code, then the code is appended in
     * brackets with no space, as in timeout text plus "[9951]". A null code keeps the incoming
     * message and adds no suffix.
     */
    private static void handleLocationError(final SSError error, final ResultCallback2 callback) {
        error.setTitle(WalletRuntime.getContext().getResources().getString(R.string.errorAlertTitle));

        if (error.getCode() != null) {
            if (error.getCode().equalsIgnoreCase("9951")) {
                error.setMessage(WalletRuntime.getContext().getResources().getString(R.string.errorCodeLocationTimeout));

            } else if (error.getCode().equalsIgnoreCase("9950")) {
                error.setMessage(WalletRuntime.getContext().getResources().getString(R.string.errorCodeLocationPermissionDenied));

            } else if (error.getCode().equalsIgnoreCase("9952")) {
                error.setMessage(WalletRuntime.getContext().getResources().getString(R.string.errorCodelocationPermissionRequest));
            } else if (error.getCode().equalsIgnoreCase("9953")) {
                error.setMessage(WalletRuntime.getContext().getResources().getString(R.string.errorCodeLocationServiceOff));
            } else {
                error.setMessage(getDefaultErrorMessage());
            }

            error.setMessage(error.getMessage() + "[" + error.getCode() + "]");
        }

        // When retries are allowed, the error always reaches onError. On the first error, while
        // the reminder status is still off, the status is set and location is disabled, and 9950
        // or 9951 get the location request title and text instead, which drops the code suffix.
        // When retries are not allowed, the error is dropped and onSuccess is called.
        try {
            if (AppConfigStore.getInstance().isRetryAllowed()) {
                if (!LanguageSettings.getInstance().isLocationReminderStatus()) {
                    LanguageSettings.getInstance().setLocationReminderStatus(true);
                    AppConfigStore.getInstance().setLocationEnabled(false);

                    if ("9950".equalsIgnoreCase(error.getCode()) || "9951".equalsIgnoreCase(error.getCode())) {
                        error.setTitle(WalletRuntime.getContext().getResources().getString(R.string.errorLocationRequestTitle));
                        error.setMessage(WalletRuntime.getContext().getResources().getString(R.string.errorLocationRequestDescription));
                    }
                }

                callback.onError(error);
            } else {
                callback.onSuccess();
            }
        } catch (SSError e) {
            callback.onError(e);
        }
    }

    private static void startLocationListener(ResultCallback2 callback) {

        // The delegate captures the callback passed in. Because the once-only flag is static and
        // shared, whichever comes first of an error or a wait-for-update event decides the
        // outcome.
        getLocationHandler().setDelegate(new LocationServiceHandlerListener() {
            @Override
            public void locationServiceHandlerDidReceiveError(final SSError error, boolean logout) {
                if (WalletRuntime.getLogger().isDebugEnabled()) {

                    WalletRuntime.getLogger().debug(
                            "Location error received : " + error.getCode());
                }
                if (!locationErrorHandled) {
                    locationErrorHandled = true;
                    handleLocationError(error, callback);
                }
            }

            @Override
            public void locationServiceHandlerDidReceiveLocation(final String latitude, final String longitude, final String altitude) {
                // A received location is only logged; it never reaches the callback.
                if (WalletRuntime.getLogger().isDebugEnabled()) {
                    WalletRuntime.getLogger().debug(
                            "Location received : latitude = " + latitude
                                    + " longitude = " + longitude);
                }


            }

            @Override
            public void locationServiceHandlerDidResetLocation() {
                if (WalletRuntime.getLogger() != null) {
                    if (WalletRuntime.getLogger().isDebugEnabled()) {

                        WalletRuntime.getLogger().debug("Location reset");
                    }
                }
            }

            @Override
            public void locationServiceHandlerWaitLocationUpdate() {
                if (WalletRuntime.getLogger() != null) {
                    if (WalletRuntime.getLogger().isDebugEnabled()) {

                        WalletRuntime.getLogger().debug("Location wait for update");
                    }
                }
                if (!locationErrorHandled) {
                    locationErrorHandled = true;
                    callback.onSuccess();
                }
            }
        });

        getLocationHandler().startLocationUpdates(false);

    }
}
