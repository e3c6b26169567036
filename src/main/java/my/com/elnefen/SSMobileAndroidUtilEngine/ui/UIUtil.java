/*
 * Gathers view animation, bitmap conversion, keyboard, unit conversion, drawable selector and
 * navigation calls behind one static entry point. Each public method ends in a call to the
 * matching UIUtilHelper method with its arguments unchanged and returns that method's result, so
 * null handling, validation and behaviour are decided there. The only logic added here is in the
 * two shorter animate overloads, which supply a duration of 1000 before forwarding. The class
 * declares no fields of its own.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import my.com.elnefen.SSMobileAndroidUtilEngine.ui.internal.UIUtilHelper;

/**
 * Not final and keeps the default public constructor, but every member is static, so an instance
 * carries nothing.
 */
public class UIUtil
{
    
    /**
     * Supplies 1000 as the duration and goes through the three-argument overload, so a change to
     * that overload also covers this one.
     */
    public static final ValueAnimator animateCollapseView (View viewToCollapse,
                                                           boolean shouldFadeView)
    {
        return animateCollapseView(viewToCollapse, shouldFadeView, 1000);
    }

    /**
     * Passes finalHeight through as given and 1000 as the duration to the four-argument overload.
     */
    public static final ValueAnimator animateExpandView (View viewToCollapse,
                                                         int finalHeight, boolean shouldFadeView)
    {
        return animateExpandView (viewToCollapse, finalHeight, shouldFadeView, 1000);
    }

    /**
     * Returns whatever ValueAnimator the helper builds; no check is made here, so a zero or
     * negative duration reaches the helper as given.
     */
    public static final ValueAnimator animateCollapseView (final View viewToCollapse,
                                                           final boolean shouldFadeView, final long duration)
    {
        return UIUtilHelper.animateCollapseView(viewToCollapse, shouldFadeView, duration);
    }

    /**
     * No check is made here that finalHeight is positive or that the view is non-null; both go to
     * the helper unchanged.
     */
    public static final ValueAnimator animateExpandView (final View viewToCollapse, final int finalHeight,
                                                         final boolean shouldFadeView, final long duration)
    {
        return UIUtilHelper.animateExpandView(viewToCollapse, finalHeight, shouldFadeView, duration);
    }

    private static final int calculateInSampleSize (BitmapFactory.Options options, int reqWidth, int reqHeight, int mode)
    {
        return UIUtilHelper.calculateInSampleSize(options, reqWidth, reqHeight, mode);
    }

    /**
     * Forwards view, pixel offset, relative offset, repeat count and duration in that order; how
     * the two offsets combine is decided by the helper.
     */
    public static final ValueAnimator animateRepeatTranslationX (View view,
                                                                 float translationInPx,
                                                                 float translateInRelativeWidth,
                                                                 int repeat,
                                                                 int duration)
    {
        return UIUtilHelper.animateRepeatTranslationX(view, translationInPx, translateInRelativeWidth, repeat, duration);
    }
    /**
     * Takes the same five arguments in the same order as the X variant, so callers can switch axes
     * without reordering values.
     */
    public static final ValueAnimator animateRepeatTranslationY (View view,
                                                                 float translationInPx,
                                                                 float translateInRelativeWidth,
                                                                 int repeat,
                                                                 int duration)
    {
        return UIUtilHelper.animateRepeatTranslationY(view, translationInPx, translateInRelativeWidth, repeat, duration);
    }

    /**
     * Returns the helper's int unchanged; nothing is cached, so each call asks the helper again.
     */
    public static final int clearTopActivitiesFlag () {
        return UIUtilHelper.clearTopActivitiesFlag();
    }
    
    /**
     * Both Base64 conversions leave input checking, image format and compression entirely to the
     * helper.
     */
    public static final Bitmap convertBase64StringToBitmap (String base64String)
    {
        return UIUtilHelper.convertBase64StringToBitmap(base64String);
    }

    public static final String convertBitmapToBase64String (Bitmap bmpImage)
    {
        return UIUtilHelper.convertBitmapToBase64String(bmpImage);
    }

    public static final Bitmap convertBitmapToMonochromeFormat (Bitmap bitmapImage)
    {
        return UIUtilHelper.convertBitmapToMonochromeFormat(bitmapImage);
    }

    /**
     * Returns a byte array built by the helper from the given bitmap; nothing here checks the
     * bitmap's format first.
     */
    public static final byte[] convertMonochromeBitmapToPAXPrintingBytes (Bitmap bitmapImage)
    {
        return UIUtilHelper.convertMonochromeBitmapToPAXPrintingBytes(bitmapImage);
    }

    public static final void dismissKeyboard (Activity activity)
    {
        UIUtilHelper.dismissKeyboard(activity);
    }
    
    /**
     * Returns a float; callers that need an int pixel size must round or truncate it themselves,
     * as with spToPixels.
     */
    public static final float dpToPixels (Context context, float value)
    {
        return UIUtilHelper.dpToPixels(context,value);
    }

    public static final void fadeView (final View view, final boolean shouldFade)
    {
        UIUtilHelper.fadeView(view, shouldFade);
    }

    /**
     * Takes only normal and disabled drawables; the three-drawable overload below also takes a
     * selected drawable.
     */
    public static final StateListDrawable getButtonDrawableSelector(Drawable normalDrawable,
                                                                    Drawable disabledDrawable)
    {
        return UIUtilHelper.getButtonDrawableSelector(normalDrawable, disabledDrawable);
    }

    public static final StateListDrawable getButtonDrawableWithDisableSelector (Drawable normalDrawable,
                                                                                Drawable selectedDrawable,
                                                                                Drawable disabledDrawable)
    {
        return UIUtilHelper.getButtonDrawableWithDisableSelector(normalDrawable, selectedDrawable, disabledDrawable);
    }

    public static final Bitmap getCircularCroppedBitmap (Bitmap bmp)
    {
        return UIUtilHelper.getCircularCroppedBitmap(bmp);
    }

    public static final ColorStateList getColorSelector(int colorDefault,
                                                        int colorPressed)
    {
        return UIUtilHelper.getColorSelector(colorDefault, colorPressed);
    }

    /**
     * Returns the helper's Rect as is; nothing here depends on whether the view has been laid out.
     */
    public static final Rect getRectFrame (View view)
    {
        return UIUtilHelper.getRectFrame(view);
    }

    public static final Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        return UIUtilHelper.getRoundedCornerBitmap(bitmap, pixels);
    }

    /**
     * Works from a Uri opened through the Context, whereas scaleCropRotateBitmap takes an already
     * decoded bitmap and an explicit orientation.
     */
    public static final Bitmap getScaledCroppedRotatedBitmapWithUri (Context context,
                                                                     Uri photoUri,
                                                                     int requiredWidth,
                                                                     int requiredHeight)
    {
        return UIUtilHelper.getScaledCroppedRotatedBitmapWithUri(context, photoUri, requiredWidth, requiredHeight);
    }

    /**
     * Returns nothing, so any effect is on the passed Editable or inside the helper; separator and
     * the pattern array reach the helper as given.
     */
    public static final void reformatValue (Editable s, char separator, int[] pattern)
    {
        UIUtilHelper.reformatValue(s, separator, pattern);
    }
    
    public static final void reloadView (View view)
    {
        UIUtilHelper.reloadView(view);
    }

    public static final void rotateView (final View aView, final boolean shouldRotate)
    {
        UIUtilHelper.rotateView(aView, shouldRotate);
    }
    
    public static final void routeToAppSettings (Context context)
    {
        UIUtilHelper.routeToAppSettings(context);
    }

    /**
     * classPath is a String, so a wrong class name cannot be caught by the compiler and only shows
     * up inside the helper at run time.
     */
    public static final void routeToIntent (Context target,
                                            String classPath,
                                            boolean finishWithNewIntent)
    {
        UIUtilHelper.routeToIntent(target, classPath, finishWithNewIntent);
    }

    /**
     * aspectRatio is a double passed as given; there is no check here for zero or negative ratios.
     */
    public static final Bitmap scaleBitmapToAspectedRatio (Bitmap originalBitmap, double aspectRatio)
    {
        return UIUtilHelper.scaleBitmapToAspectedRatio(originalBitmap, aspectRatio);
    }
   
    public static final Bitmap scaleCropRotateBitmap (Bitmap originalBitmap, 
                                                      int requiredWidth,
                                                      int requiredHeight, 
                                                      int orientation)
    {
        return UIUtilHelper.scaleCropRotateBitmap(originalBitmap, requiredWidth, requiredHeight, orientation);
    }

    public static final void showKeyboard(Activity activity)
    {
        UIUtilHelper.showKeyboard(activity);
    }

    public static final void slideViewInVertical (final View aView, final boolean shouldShow)
    {
        UIUtilHelper.slideViewInVertical(aView, shouldShow);
    }

    /**
     * Same shape as dpToPixels: needs a Context and returns a float in pixels.
     */
    public static final float spToPixels (Context context, float value)
    {
        return UIUtilHelper.spToPixels(context, value);
    }

    /**
     * period is a long, while the repeat animations take an int duration; all six values reach the
     * helper in the order received.
     */
    public static final void translateView (View view, float xValue, float xTranslate, 
                                            float yValue, float yTranslate, 
                                            long period)
    {
        UIUtilHelper.translateView(view, xValue, xTranslate, yValue, yTranslate, period);
    }
}
