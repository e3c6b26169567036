/*
 * Runs a full-screen card-scanning camera screen on top of the card.io scanner. onCreate reads the
 * intent extras and asks for camera permission if needed. initScanner then creates the
 * CardScanner, and buildCameraView stacks the Preview and OverlayView under the white top and
 * bottom bars that buildUi draws. The scanner reports back through the CardScannerDelegate methods
 * (first frame, edge updates, detection). A detection pauses scanning, hides the bars and shows
 * the scaled card image, then either finishes with the captured image or passes the card to the
 * static CardScanCallback. The lifecycle methods pause, resume and tear down the scanner, torch
 * and orientation listener, and the cameraFailed, waitingForPermission and wasInBackground flags
 * carry state between those calls.
 */
package my.com.elnefen.SSMobileGarnoVio.ui;


import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import io.card.payment.CameraUnavailableException;
import io.card.payment.CardIOApplicationState;
import io.card.payment.CardScanner;
import io.card.payment.CreditCard;
import io.card.payment.DetectionInfo;
import io.card.payment.OverlayView;
import io.card.payment.Preview;
import io.card.payment.R;
import io.card.payment.Util;
import io.card.payment.i18n.LocalizedStrings;
import io.card.payment.i18n.StringKey;
import io.card.payment.ui.ActivityHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.Locale;

import my.com.elnefen.SSMobileGarnoVio.integration.internal.LanguageSettings;
import my.com.elnefen.SSMobileGarnoVio.util.ui.AppConfigStore;
import my.com.elnefen.SSMobileGarnoVio.util.ui.ViewControlManager;

/**
 * Activity that shows the card scanner camera preview together with a custom top bar and bottom bar.
 */
public class SSCardIOActivity extends Activity implements
        CardScanner.CardScannerDelegate, OverlayView.OverlayViewDelegate {
    /**
     * Log tag
     */
    private static final String TAG = "SSCardIOActivity";

    private static final int DEGREE_DELTA = 15;

    // Device orientation values passed to the scanner
    private static final int ORIENTATION_ROTATED_0 = 1;
    /**
     * These are passed to cardScanner.setDeviceOrientation and are not in angle order: 180 degrees
     * is 2 and 90 degrees is 4.
     */
    private static final int ORIENTATION_ROTATED_180 = 2;
    private static final int ORIENTATION_ROTATED_270 = 3;
    private static final int ORIENTATION_ROTATED_90 = 4;

    /**
     * Each result code counts up from RESULT_BASE: RESULT_CAMERA_DENIED is RESULT_BASE + 1,
     * RESULT_MANUAL_ENTRY + 2, RESULT_SCANNED_IMAGE + 3 and RESULT_CONFIRMED + 4. They reach the
     * caller through setResult in finishWithResult.
     */
    private static final int RESULT_BASE = 13274384;
    private static final int RESULT_CAMERA_DENIED = RESULT_BASE + 1;
    private static final int RESULT_MANUAL_ENTRY = RESULT_CAMERA_DENIED + 1;
    private static final int RESULT_SCANNED_IMAGE = RESULT_CAMERA_DENIED + 2;
    private static final int RESULT_CONFIRMED = RESULT_CAMERA_DENIED + 3;

    // View ids
    private static final int VIEW_ID_PREVIEW = 1;
    private static final int VIEW_ID_TOP_BAR = 2;
    private static final int VIEW_ID_BOTTOM_BAR = 3;
    private static final int VIEW_ID_BANNER = 4;
    private static final int VIEW_ID_DIVIDER = 5;
    /**
     * VIEW_ID_AGREEMENT, VIEW_ID_LOGO and VIEW_ID_DIVIDER anchor the RelativeLayout.BELOW chain in
     * the bottom bar: the logo sits below the agreement text, the divider below the logo, and the
     * bottom image below the divider.
     */
    private static final int VIEW_ID_AGREEMENT = 6;
    private static final int VIEW_ID_LOGO = 7;

    /**
     * Saved in onSaveInstanceState and read back in onCreate, so a recreated activity does not
     * issue a second permission request while the first is still pending.
     */
    private static final String KEY_WAITING_FOR_PERMISSION = "io.card.payment.waitingForPermission";
    /**
     * Half-width in degrees of each snap window in handleOrientationChange. For example, a reading
     * counts as 90 only when it is strictly between 75 and 105.
     */
    private static final float ORIENTATION_TOLERANCE = 15.0F;

    /**
     * Vertical offset for the centred camera-error toasts shown by showCameraError and
     * checkHardware.
     */
    private static final int TOAST_OFFSET_Y = -75;

    /**
     * REQUEST_CODE_ENTRY is matched in onActivityResult, and REQUEST_CODE_CAMERA_PERMISSION in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ENTRY = 10;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 11;

    /**
     * Number of live instances of this activity
     */
    private static int instanceCount = 0;
    /**
     * Equals RESULT_BASE + 5, one past the highest result code above.
     */
    private static int RESULT_CODE_COUNT = RESULT_CAMERA_DENIED + 4;

    /**
     * Receives the outcome of the scan
     */
    private static CardScanCallback delegate = null;

    /**
     * Created in initScanner only when allowFreeRotation is true, enabled in onResume and disabled
     * in onPause and onDestroy. It can stay null, so every use checks for null first.
     */
    private OrientationEventListener orientationListener;
    /**
     * In Vibrator.vibrate(long[], int) the first value is a delay and the rest alternate on and
     * off times in milliseconds. Here that is no delay, 70 ms on, 10 ms off and 40 ms on, and a
     * repeat index of -1 plays it once.
     */
    private static final long[] vibrationPattern = new long[]{0, 70, 10, 40};
    /**
     * Read from an extra that defaults to true, so the sensor-driven guide rotation is on unless
     * the caller turns it off.
     */
    private boolean allowFreeRotation;

    /**
     * Holds one of the ORIENTATION_ROTATED_* values once the scanner is set up (0 before that).
     * onCardDetected uses it to choose the image scale factor.
     */
    private int deviceOrientation = 0;
    /**
     * Bundle key used to save and restore wasInBackground across recreation.
     */
    private String enterBackgroundKey = "io.card.payment.isEnterBackground";

    /**
     * Set when the no-camera extra is given, the processor or hardware is unsupported, permission
     * is refused or scanner setup throws. onResume then goes straight to confirmOrFinish, and
     * startOrFinish and initWindow divert to finishForManualEntry.
     */
    private boolean cameraFailed = false;
    /**
     * When true, a detection finishes at once with RESULT_SCANNED_IMAGE instead of going through
     * confirmOrFinish.
     */
    private boolean suppressScan;
    /**
     * When true, buildUi leaves out the agreement, logo, divider and image in the bottom bar, and
     * finishForManualEntry finishes with RESULT_MANUAL_ENTRY.
     */
    private boolean suppressManualEntry;
    /**
     * Passed to ActivityHelper.setActivityTheme in onCreate before any content is set.
     */
    private boolean keepAppTheme;

    /**
     * True between requestPermissions and its result. onCreate and onResume skip all scanner work
     * while it is set, because the scanner is only created once the permission is granted.
     */
    private boolean waitingForPermission;
    /**
     * Set in onPause. The next onResume rebuilds both bars through buildUi and clears it. It is
     * also saved in the instance state.
     */
    private boolean wasInBackground = false;

    private CardScanner cardScanner;
    private Preview preview;
    private OverlayView overlayView;
    /**
     * Optional extra layout inflated from the Intent_Scan_Overlay_Layout_Id resource.
     * rotateOverlay turns it to follow the device orientation.
     */
    private LinearLayout overlayLayout;

    /**
     * Set as the content view. Children are added in drawing order: preview frame, top bar, bottom
     * bar, then the optional overlay on top.
     */
    private FrameLayout rootLayout;

    private RelativeLayout topBar;
    private RelativeLayout bottomBar;

    /**
     * Guide frame from the scanner, shifted down by the surface view's top offset. Its right edge
     * sets the scale of the detected-card image.
     */
    private Rect guideRect;

    /**
     * Last rotation in degrees given to the overlay. handleOrientationChange acts only when a new
     * snapped rotation differs from it.
     */
    private int guideRotation;

    private boolean scanAllowed = true;
    /**
     * Set only by a detection that has a prediction. It is cleared after being handed to the
     * delegate and whenever scanning resumes.
     */
    private CreditCard creditCard;

    /**
     * Cleared whenever the activity finishes with a result.
     */
    private static Bitmap lastCapturedImage = null;

    /**
     * Builds the camera part of the screen: a FrameLayout holding the Preview with the OverlayView
     * on top, set up from intent extras. It then calls buildUi to add the bars and set the content
     * view. initScanner calls it only after prepareScanner succeeds.
     */
    @SuppressWarnings("deprecation")
    private void buildCameraView() {
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout flPreview = new FrameLayout(this);

        flPreview.setId(VIEW_ID_PREVIEW);

        preview = new Preview(this, null, 640, 480);
        preview.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));


        flPreview.addView(preview);

        // Torch support is decided once here and passed to the OverlayView, which uses it when
        // drawing its torch control.
        boolean hasFlash = Util.deviceSupportsTorch(this);
        overlayView = new OverlayView(this, null, hasFlash);
        overlayView.setDelegate(this);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (this.getIntent() != null) {
            boolean showCardIOLogo = this.getIntent().getBooleanExtra(
                    "Intent_Use_CardIO_Logo", false);
            overlayView.setUseCardIOLogo(showCardIOLogo);

            int guideColor = this.getIntent().getIntExtra(
                    "Intent_Guide_Color", 0);
            // A colour extra of 0 counts as unset and gives green. Any other value has its alpha
            // byte forced to opaque, so 0x3366CC becomes 0xFF3366CC. A fully transparent colour
            // therefore cannot be requested.
            if (guideColor != 0) {
                guideColor = 0xFF000000 | guideColor;
                overlayView.setGuideColor(guideColor);
            } else {
                overlayView.setGuideColor(Color.GREEN);
            }

            boolean hideCardIOLogo = this.getIntent().getBooleanExtra(
                    "Intent_Hide_CardIO_Logo", false);
            overlayView.setHideCardIOLogo(hideCardIOLogo);

            String scanInstructions = this.getIntent().getStringExtra(
                    "Intent_Scan_Instructions");
            // Custom instructions replace the overlay's default text only when the extra is
            // present.
            if (scanInstructions != null) {
                overlayView.setScanInstructions(scanInstructions);
            }
        }

        flPreview.addView(overlayView);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The preview frame is added first so the bars and the optional overlay that buildUi adds
        // later draw over it.
        rootLayout.addView(flPreview, rl);

        buildUi();
    }

    /**
     * Builds or rebuilds the white top and bottom bars, then the optional inflated overlay, then
     * sets rootLayout as the content view and reapplies the locale. buildCameraView calls it, and
     * onResume calls it again after a return from the background. The old bars and overlay are
     * removed first so repeated calls do not stack copies. Any exception stops the build at that
     * point and is swallowed.
     */
    @SuppressWarnings({"static-access", "deprecation", "unused", "null"})
    private void buildUi() {


        try {

            // Each bar is getScalerHt times the density modifier in pixels tall. For example, at
            // density 2.0 each bar is 280 px.
            float getScalerHt = 140;

            float densityModifier = getResources().getDisplayMetrics().density;

            // At density 0.75 the modifier drops to 0.55, so the bars become 77 px (140 × 0.55)
            // instead of 105 px. All sizes below that use densityModifier shrink the same way.
            if (densityModifier == 0.75) // MDPI
            {
                densityModifier = 0.55f;
            }

            int colorInstructionText = Color.parseColor("#6d6e71");
            int colorBottomBarText = Color.parseColor("#b3b3b3");
            int colorNotificationText =  Color.parseColor("#808080");
            int colorStatusText =  Color.parseColor("#93ad3c");

            // Removing the previous bars lets buildUi run again after backgrounding without adding
            // duplicate views to rootLayout.
            if (topBar != null) {
                rootLayout.removeView(topBar);
            }
            if (bottomBar != null) {
                rootLayout.removeView(bottomBar);
            }

            topBar = new RelativeLayout(SSCardIOActivity.this);
            topBar.setBackgroundColor(Color.WHITE);

            FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (getScalerHt * densityModifier));
            topParams.gravity = Gravity.TOP;
            topBar.setLayoutParams(topParams);
            topBar.setId(VIEW_ID_TOP_BAR);
            topBar.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            rootLayout.addView(topBar, topParams);

            // The banner is a strip 64 × modifier px tall at the top of the top bar. It holds the
            // centred title and the close button.
            RelativeLayout Banner = new RelativeLayout(SSCardIOActivity.this);

            int design_navBarBgColor = this.getIntent().getIntExtra("Intent_Design_Nav_Bar_Bg_Color", 0);
            // 0 means unset and gives white. Unlike the guide colour, no alpha is forced here, so
            // a value with a zero alpha byte gives a transparent banner.
            if (design_navBarBgColor != 0) {
                Banner.setBackgroundColor(design_navBarBgColor);
            } else {
                Banner.setBackgroundColor(Color.WHITE);
            }

            Banner.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (64 * densityModifier)));

            topBar.addView(Banner);

            TextView tvHeading1 = new TextView(SSCardIOActivity.this);

            byte[] design_navBarTitleCustomView = this.getIntent().getByteArrayExtra("Intent_Design_Nav_Bar_Title_Custom_View");

            // Title image bytes take precedence. When they are present none of the title text
            // extras are read and the image becomes the TextView background.
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
            if (design_navBarTitleCustomView != null) {
                Bitmap bmNavBarTitle = BitmapFactory.decodeByteArray(design_navBarTitleCustomView, 0, design_navBarTitleCustomView.length);
                BitmapDrawable bmdNavBarTitle = new BitmapDrawable(this.getResources(),bmNavBarTitle);
                tvHeading1.setBackground(bmdNavBarTitle);
            } else {

                // Each text extra falls back on its own: the default string resource, red, 18 sp
                // and the bold default typeface. A caller can override any one of them without the
                // others.
                String design_navBarTitleText = this.getIntent().getStringExtra("Intent_Design_Nav_Bar_Title_Text");
                int design_navBarTitleTextColor = this.getIntent().getIntExtra("Intent_Design_Nav_Bar_Title_Text_Color", 0);
                float design_navBarTitleTextSize = this.getIntent().getFloatExtra("Intent_Design_Nav_Bar_Title_Text_Size", 0);
                String design_navBarTitleTextFont = this.getIntent().getStringExtra("Intent_Design_Nav_Bar_Title_Text_Font");

                if (design_navBarTitleText !=null) {
                    tvHeading1.setText(design_navBarTitleText);
                } else {
                    tvHeading1.setText(R.string.cio_SSMOBILE_OCR_CARD_NAVIGATION_TITLE_OCR);
                }

                if (design_navBarTitleTextColor != 0) {
                    tvHeading1.setTextColor(design_navBarTitleTextColor);
                } else {
                    tvHeading1.setTextColor(Color.RED);
                }

                if(design_navBarTitleTextSize != 0) {
                    tvHeading1.setTextSize(design_navBarTitleTextSize);
                } else {
                    tvHeading1.setTextSize(18);
                }

                if(design_navBarTitleTextFont!=null) {
                    // Typeface.create(String, int) treats the extra as a font family name in
                    // normal style, rather than as a file path.
                    tvHeading1.setTypeface(Typeface.create(design_navBarTitleTextFont, Typeface.NORMAL));
                } else {
                    tvHeading1.setTypeface(null, Typeface.BOLD);
                }
            }

            RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            Banner.addView(tvHeading1, topLp);

            ImageButton btnClose = new ImageButton(SSCardIOActivity.this);

            byte[] design_navBarBtnBack = this.getIntent().getByteArrayExtra("Intent_Design_Nav_Bar_Btn_Back");
            // The back-button image comes from the intent bytes first, then from the shared
            // state-list drawable in CardIOApplicationState. If neither exists the button has no
            // image.
            if (design_navBarBtnBack != null) {
                Bitmap bitmapBack = BitmapFactory.decodeByteArray(design_navBarBtnBack, 0, design_navBarBtnBack.length);
                btnClose.setImageBitmap(bitmapBack);
            } else if (CardIOApplicationState.getInstance().getBtnBackStateListDrawable() != null) {
                btnClose.setImageDrawable(CardIOApplicationState.getInstance().getBtnBackStateListDrawable());
            }

            // A transparent background leaves only the image visible instead of the platform's
            // default button frame.
            btnClose.setBackgroundColor(Color.TRANSPARENT);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static delegate must be set through setDelegate before this activity
                    // starts. The back, cancel and scan paths all call it directly. finish() only
                    // queues the close, so the callback still runs afterwards.
                    finish();
                    delegate.onBackRequested();
                }
            });

            // The close button is a square of 50 × modifier px, right-aligned and vertically
            // centred in the banner with a right margin of 5 × modifier. At density 3.0 that is
            // 150 px with a 15 px margin.
            int btnBackSize = (int) (50 * densityModifier);
            RelativeLayout.LayoutParams btnCloseLp = new RelativeLayout.LayoutParams(btnBackSize, btnBackSize);
            btnCloseLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnCloseLp.addRule(RelativeLayout.CENTER_VERTICAL);
            int btnMargin = (int) (5 * densityModifier);
            btnCloseLp.setMargins(0, 0, btnMargin, 0);
            Banner.addView(btnClose, btnCloseLp);

            TextView tvHeading = new TextView(SSCardIOActivity.this);
            tvHeading.setText(R.string.cio_SSMOBILE_OCR_CARD_LBL_INSTRUCTION);
            tvHeading.setTextColor(colorInstructionText);
            tvHeading.setTextSize(17);

            RelativeLayout.LayoutParams topL = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            topL.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // The instruction line is pinned to the bottom of the top bar, 25 × modifier px above
            // its edge, which places it below the 64 × modifier banner.
            int updatedtopL = (int) (25 * densityModifier);
            topL.setMargins(0, 0, 0, updatedtopL);
            tvHeading.setLayoutParams(topL);
            topBar.addView(tvHeading);

            bottomBar = new RelativeLayout(SSCardIOActivity.this);
            bottomBar.setBackgroundColor(Color.WHITE);
            // The bottom bar uses the same height as the top bar and is pinned to the bottom of
            // rootLayout by gravity.
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (getScalerHt * densityModifier));
            bottomParams.gravity = Gravity.BOTTOM;
            bottomBar.setLayoutParams(bottomParams);
            bottomBar.setId(VIEW_ID_BOTTOM_BAR);
            bottomBar.setGravity(Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL);
            rootLayout.addView(bottomBar, bottomParams);

            // Wrapping the bottom content in a ScrollView lets it scroll when it is taller than
            // the fixed bar height, for example at low densities.
            ScrollView scroll = new ScrollView(SSCardIOActivity.this);
            scroll.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            bottomBar.addView(scroll);


            RelativeLayout contentView = new RelativeLayout(SSCardIOActivity.this);
            contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            scroll.addView(contentView);

            // The whole agreement, logo, divider and image block is built only when manual entry
            // is not suppressed. Otherwise the bottom bar stays an empty white strip.
            if (!suppressManualEntry) {


                TextView agreementText = new TextView(SSCardIOActivity.this);
                agreementText.setText(R.string.cio_SSMOBILE_OCR_CARD_SS_LBL_AGREEMENT);
                agreementText.setTextColor(colorInstructionText);

                agreementText.setTextSize(13);
                agreementText.setGravity(Gravity.CENTER);
                agreementText.setId(VIEW_ID_AGREEMENT);

                RelativeLayout.LayoutParams lpAgreement = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpAgreement.addRule(RelativeLayout.CENTER_HORIZONTAL);
                int agreementTopMargin = (int) (10 * densityModifier);
                lpAgreement.setMargins(0, agreementTopMargin, 0, 0);// left, top, right, bottom
                contentView.addView(agreementText, lpAgreement);

                ImageView imgLogo = new ImageView(SSCardIOActivity.this);
                imgLogo.setId(VIEW_ID_LOGO);

                RelativeLayout.LayoutParams lpImgLogo = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpImgLogo.addRule(RelativeLayout.BELOW, VIEW_ID_AGREEMENT);
                lpImgLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
                int logoTopMargin = (int) (7 * densityModifier);
                lpImgLogo.setMargins(0, logoTopMargin, 0, 0);

                byte[] design_imgLogo = this.getIntent().getByteArrayExtra("Intent_Design_Img_Logo");
                // Without the logo extra the ImageView is still added, empty, so the divider's
                // BELOW rule still has its anchor.
                if (design_imgLogo != null){
                    Bitmap bitmapImgLogo = BitmapFactory.decodeByteArray(design_imgLogo, 0, design_imgLogo.length);
                    imgLogo.setImageBitmap(bitmapImgLogo);
                }

                contentView.addView(imgLogo, lpImgLogo);

                LinearLayout dividerLine = new LinearLayout(SSCardIOActivity.this);
                dividerLine.setBackgroundColor(colorBottomBarText);
                dividerLine.setId(VIEW_ID_DIVIDER);

                RelativeLayout.LayoutParams lpDivider =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
                lpDivider.addRule(RelativeLayout.BELOW, VIEW_ID_LOGO);
                lpDivider.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // Computes the screen's smallest width in dp. For example, 1600×2560 px at density
                // 2.0 is 800×1280 dp, so the smallest width is 800. That qualifies for the 80 dp
                // margin: 160 px on each side instead of 60 px.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                float density = displayMetrics.density;
                float dpHeight = height / density;
                float dpWidth = width / density;
                float smallestWidth = Math.min(dpWidth,dpHeight);
                float marginInt = 30;
                // Only an exact density modifier of 2.0 with a smallest width of at least 600 dp
                // gets the wider margin. Other large screens keep 30.
                if (densityModifier == 2 && smallestWidth >= 600){
                    marginInt = 80;
                }
                int marginIntPixels = (int) (marginInt * densityModifier);
                int dividerVerticalMargin = (int) (5 * densityModifier);
                lpDivider.setMargins(marginIntPixels, dividerVerticalMargin, marginIntPixels, dividerVerticalMargin);
                contentView.addView(dividerLine, lpDivider);

                ImageView img = new ImageView(SSCardIOActivity.this);
                RelativeLayout.LayoutParams lpBottomImage =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpBottomImage.addRule(RelativeLayout.BELOW, VIEW_ID_DIVIDER);
                lpBottomImage.addRule(RelativeLayout.CENTER_HORIZONTAL);

                int bottomImageTopMargin = (int) (7 * densityModifier);
                int logoBottomMargin = (int) (5 * densityModifier);
                lpBottomImage.setMargins(0, bottomImageTopMargin, 0, logoBottomMargin);

                // The bottom image is decoded from a drawable in the host app's R class, not the
                // scanner library's R imported above.
                int resourceId = com.wowprimeapp.app.R.drawable.x1;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        resourceId);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                img.setImageBitmap(bitmap);
                contentView.addView(img, lpBottomImage);

            }
            // The optional overlay is rebuilt on every call. An id of -1 means the extra is absent
            // and no overlay is added. Adding it last puts it above both bars.
            if (this.getIntent() != null) {
                if (overlayLayout != null) {
                    rootLayout.removeView(overlayLayout);
                    overlayLayout = null;
                }
                int overlayId = this.getIntent().getIntExtra("Intent_Scan_Overlay_Layout_Id", -1);
                if (overlayId != -1) {
                    overlayLayout = new LinearLayout(SSCardIOActivity.this);
                    overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    getLayoutInflater()
                            .inflate(overlayId, overlayLayout);
                    rootLayout.addView(overlayLayout);
                }
            }

            // The content view is set only here, so nothing is shown until buildUi gets this far
            // without throwing.
            setContentView(rootLayout);

            // The locale is applied after the views are built, so text already set from resource
            // ids keeps the language it was resolved in. Only later resource lookups see the new
            // locale.
            applyLocale();
        } catch (Exception e) {
        }
    }

    /**
     * Maps the LanguageSettings locale string to a Locale, ignoring case. "en", "ja", "ko", "th"
     * and "zh_CN" select those locales, and any other non-null value, "zh_TW" included, gives
     * traditional Chinese. It sets the JVM default locale and updates this activity's resource
     * configuration. A null setting leaves both unchanged, and errors are swallowed.
     */
    private void applyLocale() {
        try {
            String locale = LanguageSettings.getInstance().getDefaultLocale();

            if (locale != null) {

                Locale defaultLocale = Locale.TRADITIONAL_CHINESE;

                if (locale.equalsIgnoreCase(Locale.ENGLISH.toString())) {
                    defaultLocale = Locale.ENGLISH;
                } else if (locale.equalsIgnoreCase(Locale.JAPANESE.toString())) {
                    defaultLocale = Locale.JAPANESE;
                } else if (locale.equalsIgnoreCase(Locale.KOREAN.toString())) {
                    defaultLocale = Locale.KOREAN;
                } else if (locale.equalsIgnoreCase("th")) {
                    defaultLocale = new Locale("th");
                } else if (locale.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
                    defaultLocale = Locale.SIMPLIFIED_CHINESE;
                }

                Locale.setDefault(defaultLocale);

                Configuration config = new Configuration();
                config.locale = defaultLocale;

                this
                        .getResources()
                        .updateConfiguration(config,
                                this.getResources().getDisplayMetrics());
            }

        } catch (Exception e) {
        }
    }

    /**
     * Set the delegate that receives the outcome of the scan
     *
     * @param delegate the callback to notify
     */
    public static void setDelegate(CardScanCallback delegate) {
        // The callback is stored statically, so it is shared by every instance of this activity
        // and a later call replaces it for all of them.
        SSCardIOActivity.delegate = delegate;
    }

    /**
     * A zero-duration RotateAnimation with fillAfter keeps the overlay drawn rotated by the given
     * angle about its centre. The pivot uses the overlay's current size, so before layout (0×0) it
     * pivots about the top-left corner.
     */
    private void rotateOverlay(float rotation) {
        if (overlayLayout != null) {
            RotateAnimation r = new RotateAnimation(0f, rotation,
                    overlayLayout.getWidth() / 2, overlayLayout.getHeight() / 2);
            r.setDuration(0);
            r.setRepeatCount(0);
            r.setFillAfter(true);
            overlayLayout.setAnimation(r);
        }
    }

    /**
     * Snaps a sensor reading to 0, 90, 180 or 270 degrees and pushes it to the scanner, guide and
     * overlay. OrientationEventListener reports -1 when the orientation is unknown; that and any
     * reading before the scanner exists are ignored. For example, a reading of 80 with zero offset
     * falls in (75, 105), giving ORIENTATION_ROTATED_90 and an overlay angle of 270. A reading of
     * 40 lies in a gap between windows and changes nothing.
     */
    private void handleOrientationChange(int orientation) {
        int newRotation = -1;
        if (orientation >= 0 && cardScanner != null) {

            // The scanner's rotational offset is added before snapping, and a sum above 360 wraps
            // down. With an offset of 90, a reading of 300 becomes 30.
            orientation += cardScanner.getRotationalOffset();
            if (orientation > 360) {
                orientation -= 360;
            }

            // The windows are open at both ends, so values of exactly 345, 75, 105 and so on fall
            // between windows and leave the current rotation in place.
            if (orientation > 360 - ORIENTATION_TOLERANCE
                    || orientation < 0 + ORIENTATION_TOLERANCE) {
                deviceOrientation = ORIENTATION_ROTATED_0;
                newRotation = 0;
            } else if (orientation > 90 - ORIENTATION_TOLERANCE
                    && orientation < 90 + ORIENTATION_TOLERANCE) {
                deviceOrientation = ORIENTATION_ROTATED_90;
                newRotation = 90;
            } else if (orientation > 180 - ORIENTATION_TOLERANCE
                    && orientation < 180 + ORIENTATION_TOLERANCE) {
                deviceOrientation = ORIENTATION_ROTATED_180;
                newRotation = 180;
            } else if (orientation > 270 - ORIENTATION_TOLERANCE
                    && orientation < 270 + ORIENTATION_TOLERANCE) {
                deviceOrientation = ORIENTATION_ROTATED_270;
                newRotation = 270;
            }

            // The scanner and guide are updated only when a window matched and the rotation
            // actually changed, so a steady stream of sensor events inside one window does no
            // work.
            if (newRotation >= 0 && newRotation != this.guideRotation) {
                cardScanner.setDeviceOrientation(deviceOrientation);
                updateGuide(newRotation);

                // The overlay turns the opposite way for the side positions: a guide rotation of
                // 90 rotates the overlay by 270 and vice versa, while 0 and 180 pass through
                // unchanged.
                float overlayAngle = newRotation;
                if (newRotation == 90) {
                    overlayAngle = 270;
                } else if (newRotation == 270) {
                    overlayAngle = 90;
                }
                rotateOverlay(overlayAngle);
            }
        }

    }

    /**
     * Every result-bearing finish goes through here, which also clears the static
     * lastCapturedImage.
     */
    private void finishWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        lastCapturedImage = null;
        finish();
    }

    /**
     * A callback when a card is detected
     */
    private void onCardDetected(Bitmap image, DetectionInfo detectionInfo) {

        // A missing vibrator service or a failed vibrate call is ignored so that handling the
        // detection still goes ahead.
        try {
            Vibrator v = (Vibrator) this
                    .getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(vibrationPattern, -1);
        } catch (Exception e) {
        }

        // Scanning is paused and both bars are hidden so the overlay can show the frozen card.
        // resumeScanning makes the bars visible again.
        cardScanner.pauseScanning();
        if (topBar != null) {
            topBar.setVisibility(View.INVISIBLE);
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.INVISIBLE);
        }

        // Only a detection with a prediction sets creditCard. Otherwise it stays null, since
        // resumeScanning cleared it, and confirmOrFinish will not call onCardScanned.
        if (detectionInfo.predicted()) {
            creditCard = detectionInfo.creditCard();
            overlayView.setDetectedCard(creditCard);
        }


        // Scale is guideRect.right / 428 times 1.15 when deviceOrientation is anything other than
        // ROTATED_0 or ROTATED_180 (including the unset 0), and times 0.95 otherwise. For example,
        // a guide right edge of 856 in portrait gives 2.0 × 0.95 = 1.9, so a 640 px wide image
        // becomes about 1216 px.
        float imageDisplayRatio;
        if (deviceOrientation != ORIENTATION_ROTATED_0 && deviceOrientation != ORIENTATION_ROTATED_180) {

            imageDisplayRatio = (guideRect.right / 428.0f) * 1.15f;
        } else {
            imageDisplayRatio = (guideRect.right / 428.0f) * 0.95f;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(imageDisplayRatio, imageDisplayRatio);

        // With no image the overlay keeps whatever bitmap it was last given.
        if (image != null) {
            Bitmap scaledImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                    image.getHeight(), matrix, false);

            overlayView.setBitmap(scaledImage);
        }


        // With suppressScan set, the activity finishes at once with RESULT_SCANNED_IMAGE. The
        // result intent is filled by Util.writeCapturedCardImageIfNecessary from the launching
        // intent and the overlay.
        if (suppressScan) {
            Intent capturedCardData = new Intent();

            Util.writeCapturedCardImageIfNecessary(this.getIntent(),
                    capturedCardData, overlayView);
            this.finishWithResult(RESULT_SCANNED_IMAGE, capturedCardData);
        } else {
            confirmOrFinish();
        }
    }

    private void updateDetectionInfo(DetectionInfo detectionInfo) {
        overlayView.setDetectionInfo(detectionInfo);
    }

    /**
     * Shows a localized error toast, marks the camera as failed and cancels. The exception's
     * details are not shown. The cancel path calls delegate.onScanCancelled.
     */
    private void showCameraError(Exception e) {
        String langError = LocalizedStrings
                .getString(StringKey.ERROR_CAMERA_UNEXPECTED_FAIL);
        Toast toast = Toast.makeText(this, langError, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, TOAST_OFFSET_Y);
        toast.show();
        cameraFailed = true;
        cancelAndFinish();
    }

    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The overlay's torch icon changes only when the scanner reports that the torch switch
     * succeeded. onDestroy clears overlayView before calling this, so the call does nothing there.
     */
    private void setFlash(boolean on) {
        if (preview != null && overlayView != null) {
            boolean success = cardScanner.setFlashOn(on);
            if (success) {
                overlayView.setTorchOn(on);
            }
        }
    }

    /**
     * Returns null when the stored delegate is an Activity that is already finishing. The cast
     * requires the delegate to be an Activity.
     */
    private static CardScanCallback getDelegate() {

        if (SSCardIOActivity.delegate != null
                && ((Activity) SSCardIOActivity.delegate).isFinishing()) {
            return null;
        }
        return SSCardIOActivity.delegate;
    }

    /**
     * On the first camera frame, gives the overlay the surface view's bounds and resets to
     * portrait with a 0-degree guide. An empty DetectionInfo clears any earlier edge markers.
     */
    @SuppressWarnings("deprecation")
    private void onFirstFrame(int milliseconds) {
        View pv = preview.getSurfaceView();
        if (overlayView != null) {
            Rect previewRect = new Rect(pv.getLeft(), pv.getTop(),
                    pv.getRight(), pv.getBottom());
            overlayView.setCameraPreviewRect(previewRect);
        }
        deviceOrientation = ORIENTATION_ROTATED_0;
        updateGuide(0);

        DetectionInfo detectionInfo = new DetectionInfo();
        updateDetectionInfo(detectionInfo);
    }

    /**
     * When the camera has failed, finishForManualEntry finishes only if manual entry is
     * suppressed. Otherwise the activity stays open, and onResume's cameraFailed branch later
     * calls confirmOrFinish.
     */
    private void startOrFinish() {
        if (cameraFailed) {
            finishForManualEntry();
            return;
        }
        this.initScanner();
    }

    /**
     * Asks the scanner for the guide frame within the surface view's size, then shifts it down by
     * the view's top offset so it matches the overlay's coordinates; left and right are not
     * shifted. If the surface view is null it returns without recording the rotation, so the next
     * orientation change tries again.
     */
    private void updateGuide(int rotation) {
        View cameraPreviewView = preview.getSurfaceView();

        if (cameraPreviewView == null) {
            return;
        }

        guideRect = cardScanner.getGuideFrame(
                cameraPreviewView.getWidth(), cameraPreviewView.getHeight());
        guideRect.top += cameraPreviewView.getTop();
        guideRect.bottom += cameraPreviewView.getTop();
        overlayView.setGuideAndRotation(guideRect, rotation);
        guideRotation = rotation;
    }

    /**
     * Check if CardIO SDK supports the current device.
     *
     * @return true if the hardware is supported
     */
    public static boolean isHardwareSupported() {
        // A RuntimeException from the hardware check is treated as unsupported, so the method
        // returns false instead of throwing.
        boolean sdkSupported = false;
        try {
            sdkSupported = Util.hardwareSupported();
        } catch (RuntimeException e) {
        }
        return sdkSupported;
    }

    /**
     * Like startOrFinish, but first requests the no-title window feature. That request has to come
     * before any content view is set, which happens inside initScanner through buildCameraView.
     */
    private void initWindow() {
        if (cameraFailed) {
            finishForManualEntry();
            return;
        }
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.initScanner();
    }

    /**
     * Does nothing when manual entry is allowed.
     */
    private void finishForManualEntry() {
        if (suppressManualEntry) {
            finishWithResult(RESULT_MANUAL_ENTRY, null);
        }
    }

    /**
     * Unsupported hardware only sets cameraFailed. A CameraUnavailableException also shows a toast
     * and cancels. Other exceptions propagate to onCreate's catch, which calls showCameraError.
     */
    private void checkHardware() {
        try {
            if (!Util.hardwareSupported()) {
                LocalizedStrings
                        .getString(StringKey.ERROR_NO_DEVICE_SUPPORT);
                cameraFailed = true;
            }
        } catch (CameraUnavailableException e) {
            String langError = LocalizedStrings
                    .getString(StringKey.ERROR_CAMERA_CONNECT_FAIL);
            Toast toast = Toast
                    .makeText(this, langError, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, TOAST_OFFSET_Y);
            toast.show();
            cameraFailed = true;
            cancelAndFinish();
        }
    }


    /**
     * Hides the action bar, resets the guide and orientation, creates and prepares the scanner,
     * builds the camera view and, if allowed, creates the orientation listener without enabling
     * it. Any exception shows the camera error and cancels. startOrFinish, initWindow and a
     * granted permission result all call it.
     */
    private void initScanner() {
        View container = getWindow().getDecorView();
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        try {
            this.guideRect = new Rect();
            this.deviceOrientation = ORIENTATION_ROTATED_0;


            if (getIntent().getBooleanExtra("Intent_Camera_Bypass_Test_Mode", false)) {
                // The test-mode extra is honoured only in the io.card.development package. In any
                // other package the IllegalStateException is caught below and reported as a camera
                // error.
                if (getPackageName().contentEquals("io.card.development")) {

                    Class<?> tester = Class.forName("io.card.payment.CardScannerTester");
                    Constructor<?> cardScannerTester = tester.getConstructor(this.getClass(), int.class);
                    cardScanner = (CardScanner) cardScannerTester.newInstance(this, deviceOrientation);
                } else {
                    throw new IllegalStateException("Illegal access of private extra");
                }
            } else {
                cardScanner = new CardScanner(this, deviceOrientation);
                cardScanner.setDelegate(this);
            }

            cardScanner.prepareScanner();
            buildCameraView();

            // The listener is only created here. onResume enables it, so sensor events start
            // arriving only once the activity is resumed.
            if (allowFreeRotation) {
                orientationListener = new OrientationEventListener(this,
                        SensorManager.SENSOR_DELAY_UI) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        handleOrientationChange(orientation);
                    }
                };
            }
        } catch (Exception e) {
            this.showCameraError(e);
            return;
        }
    }

    /**
     * Get the captured card image from the intent that is sent back by ScanCard activity.
     *
     * @param scanData the result intent
     * @return the decoded image, or null if there is none
     */
    public static Bitmap getCapturedCardImage(Intent scanData) {


        // Returns null for a null intent or a missing image extra. BitmapFactory.decodeStream also
        // returns null when the bytes cannot be decoded.
        if (scanData == null || !scanData.hasExtra("Intent_Captured_Card_Image")) {


            return null;

        } else {

        /* In order to convert byte array to PNG image, need to use ByteArrayInputStream */
            byte[] bytes = scanData.getByteArrayExtra("Intent_Captured_Card_Image");
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeStream(bais, null, options);
        }
    }

    /**
     * Finishes the activity and tells the delegate that scanning was cancelled
     */
    private void cancelAndFinish() {
        finish();
        delegate.onScanCancelled();
    }

    /**
     * When confirmation is suppressed, a detected card is handed to the delegate if the configured
     * server is one of the listed ones (otherwise the scan is cancelled), and the activity finishes
     * with a result. Without that extra, the scan is cancelled.
     */

    private void confirmOrFinish() {
        // The server check uses contains on the configured URL, so any URL that includes either of
        // the two strings counts as a match. In the mismatch branch the delegate is told the scan
        // was cancelled, yet finishWithResult still runs afterwards and sets RESULT_CONFIRMED.
        // With the extra set but no card, the activity finishes with RESULT_CONFIRMED without
        // calling the delegate.
        Intent intent = this.getIntent();
        if (intent != null
                && intent.getBooleanExtra("Intent_Suppress_Confirmation",
                false)) {

            if (creditCard != null) {
                if (!AppConfigStore.getInstance().getServerUrl().contains("https://app.bank.example") && !AppConfigStore.getInstance().getServerUrl().contains("https://app-test.bank.example")) {
                    finish();
                    delegate.onScanCancelled();
                } else {
                    /** give the credit card to the delegate */
                    delegate.onCardScanned(creditCard);
                    // Clearing the card after handing it over means a later call on this path
                    // cannot deliver the same card twice.
                    creditCard = null;
                }
            }

            finishWithResult(RESULT_CONFIRMED, null);
        } else {
            finish();
            delegate.onScanCancelled();
        }
    }

    /**
     * Resumes scanning for a new card.
     *
     * @return Whether the resume was successful.
     */
    private boolean resumeScanning() {
        // Clearing the card first means the next detection starts with no leftover prediction.
        creditCard = null;

        assert preview != null;
        SurfaceHolder surfaceHolder = preview.getSurfaceHolder();
        boolean success = cardScanner.resumeScanning(surfaceHolder);

        // The bars reappear only if the scanner resumed. On failure onResume shows a toast and
        // calls confirmOrFinish.
        if (success) {
            if (topBar != null) {
                topBar.setVisibility(View.VISIBLE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
        return success;
    }

    /**
     * A callback when the torch should be toggled.
     */
    private void toggleFlash() {
        setFlash(!cardScanner.isFlashOn());
    }

    /**
     * A callback when the scanner should focus.
     */
    private void triggerAutoFocus() {
        cardScanner.triggerAutoFocus(true);
    }

    /**
     * The three CardScannerDelegate callbacks pass scanner events straight to the private handlers
     * above.
     */
    @Override
    public void cardScannerDelegateOnCardDetected(Bitmap image,
                                                  DetectionInfo detectionInfo) {
        this.onCardDetected(image, detectionInfo);
    }

    @Override
    public void cardScannerDelegateOnEdgeUpdate(DetectionInfo detectionInfo) {
        this.updateDetectionInfo(detectionInfo);
    }

    @Override
    public void cardScannerDelegateOnFirstFrame(int milliseconds) {
        this.onFirstFrame(milliseconds);
    }

    /**
     * Implemented by the caller and registered through setDelegate. This activity calls
     * onCardScanned, onScanCancelled and onBackRequested on it.
     */
    public interface CardScanCallback {
        public void onCardScanned(CreditCard card);

        public void onScanCancelled();

        public void onScanFailed();

        public void onBackRequested();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only REQUEST_CODE_ENTRY results that were not cancelled. RESULT_BASE,
        // RESULT_CAMERA_DENIED or an earlier camera failure pass the result on to this activity's
        // caller. Any other code just shows the scanner bars again.
        if ((requestCode == REQUEST_CODE_ENTRY) && (resultCode != RESULT_CANCELED)) {
            if (resultCode == RESULT_BASE
                    || resultCode == RESULT_CAMERA_DENIED || cameraFailed) {
                if (data != null) {
                    data.hasExtra("Intent_Scan_Result");
                }
                finishWithResult(resultCode, data);
            } else {
                // show the scanner bars again
                if (topBar != null) {
                    topBar.setVisibility(View.VISIBLE);
                }
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Resumes scanning while the overlay is animating; otherwise performs the default back action
     */
    @Override
    public void onBackPressed() {
        // While the overlay is still animating after a detection, back resumes scanning instead of
        // leaving, and a RuntimeException from the resume is swallowed. Otherwise the default back
        // action runs only when a scanner exists. With a null scanner, for example while waiting
        // for permission, back does nothing.
        if (!cameraFailed && overlayView.isAnimating()) {
            try {
                resumeScanning();
            } catch (RuntimeException e) {
            }
            return;
        } else if (cardScanner != null) {
            super.onBackPressed();
        }
    }

    /**
     * Extract the Extras from the {@link Intent}, set up our {@link LocalizedStrings} singleton, and prepare our layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // The locale is applied through ViewControlManager before the theme or any views are set
        // up.
        ViewControlManager.getInstance().setLocale(SSCardIOActivity.this);

        // Incremented here and decremented in onDestroy.
        instanceCount++;

        // get the Intent
        Intent intent = this.getIntent();
        keepAppTheme = getIntent().getBooleanExtra(
                "Intent_Keep_Application_Theme", false);
        // The theme is applied before any content view is set; buildUi sets the content view much
        // later.
        ActivityHelper.setActivityTheme(this, keepAppTheme);

        allowFreeRotation = getIntent().getBooleanExtra(
                "Intent_Allow_Freely_Rotating_Card_Guide", true);

        // initialize the LocalizedStrings singleton
        LocalizedStrings.setLanguage(intent);

        suppressScan = intent.getBooleanExtra("Intent_Suppress_Scan", false);

        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        // A non-null message from Util.manifestHasConfigChange is thrown as a RuntimeException,
        // which aborts creation.
        String hasCameraChange = Util.manifestHasConfigChange(resolveInfo,
                SSCardIOActivity.class);
        if (hasCameraChange != null) {
            throw new RuntimeException(hasCameraChange);
        }

        suppressManualEntry = intent.getBooleanExtra(
                "Intent_Suppress_Manual_Entry", false);

        // Restoring both flags lets a recreated activity wait for the permission result it already
        // requested and still rebuild its bars on resume.
        if (savedInstanceState != null) {
            waitingForPermission = savedInstanceState
                    .getBoolean(KEY_WAITING_FOR_PERMISSION);

            wasInBackground = savedInstanceState.getBoolean(enterBackgroundKey);
        }

        // The no-camera extra or an unsupported processor marks the camera as failed and skips
        // scanner setup. onResume then calls confirmOrFinish, which cancels unless confirmation is
        // suppressed.
        if (intent.getBooleanExtra("Intent_No_Camera", false)) {
            cameraFailed = true;
            return;
        }

        if (!CardScanner.processorSupported()) {
            cameraFailed = true;
            return;
        }

        try {
            // When a restored state says a request is already pending, nothing starts here and
            // onRequestPermissionsResult continues the setup.
            if (!waitingForPermission) {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    String[] permissions = {Manifest.permission.CAMERA};

                    waitingForPermission = true;
                    // Returning here leaves the scanner uncreated. onRequestPermissionsResult
                    // calls initScanner if the permission is granted.
                    requestPermissions(permissions, REQUEST_CODE_CAMERA_PERMISSION);

                    return;
                }

                checkHardware();
                startOrFinish();
            }
        } catch (Exception e) {
            this.showCameraError(e);
        }

    }

    @Override
    protected void onDestroy() {
        // overlayView is cleared before setFlash, so setFlash returns early without touching the
        // scanner's torch. endScanning then releases the scanner.
        overlayView = null;
        instanceCount--;
        if (orientationListener != null) {
            orientationListener.disable();
        }
        setFlash(false);
        if (cardScanner != null) {
            cardScanner.endScanning();
            cardScanner = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Disabling the listener, turning the torch off and pausing the scanner stop sensor and
        // camera work while the activity is in the background. wasInBackground then makes onResume
        // rebuild the bars.
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        setFlash(false);
        if (cardScanner != null) {
            cardScanner.pauseScanning();
        }

        wasInBackground = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // Empty result arrays (a cancelled request) count as a denial, so cameraFailed is set
            // just as for an explicit refusal.
            waitingForPermission = false;
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                initScanner();
            } else {
                cameraFailed = true;
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        // While a permission request is pending, all camera work is skipped. The cameraFailed
        // branch returns before the screen flags, orientation lock and scanner resume.
        if (!waitingForPermission) {

            if (cameraFailed) {
                confirmOrFinish();
                return;
            }

            Util.logNativeMemoryStats();

            // Keeps the display on during scanning. setFlagSecure is applied on every resume.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


            ActivityHelper.setFlagSecure(this);

            // The activity is locked to portrait, and rotation is shown only by turning the guide
            // and overlay through the sensor listener.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (orientationListener != null) {
                orientationListener.enable();
            }
            // A failed resume shows the localized camera-error toast and goes through
            // confirmOrFinish. A successful resume always starts with the torch off.
            if (!resumeScanning()) {
                String langError = LocalizedStrings
                        .getString(StringKey.ERROR_CAMERA_UNEXPECTED_FAIL);
                this.showToast(langError);
                confirmOrFinish();
            } else {
                this.setFlash(false);
            }
            // Re-runs the snapping with the stored guide rotation. Because the result usually
            // equals guideRotation, this changes nothing unless the scanner's rotational offset
            // moves it into another window.
            this.handleOrientationChange(guideRotation);
        }

        // The bars are rebuilt after any return from the background, even while a permission
        // request is pending.
        if (wasInBackground) {
            buildUi();
            wasInBackground = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both flags are saved so onCreate can restore them after recreation.
        outState.putBoolean(KEY_WAITING_FOR_PERMISSION,
                waitingForPermission);
        outState.putBoolean(enterBackgroundKey, wasInBackground);
    }

    /**
     * The two OverlayViewDelegate callbacks pass taps on the overlay's torch and focus controls to
     * toggleFlash and triggerAutoFocus.
     */
    @Override
    public void overlayViewDelegateDidToggleFlash() {
        this.toggleFlash();
    }

    @Override
    public void overlayViewDelegateDidTriggerAutoFocus() {
        this.triggerAutoFocus();
    }

    /**
     * This method returns the coordinates in the SurfaceView coordinate system of the torch toggle image rectangle.
     *
     * @return the coordinates of the torch toggle image, or null if it is not available.
     */
    public Rect getTorchRect() {
        // overlayView is null after onDestroy, so callers get null instead of a rectangle.
        if (overlayView == null) {
            return null;
        }
        return overlayView.getTorchRect();
    }

}
