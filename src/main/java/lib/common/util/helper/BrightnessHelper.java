package lib.common.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lib.common.listener.load.WebViewLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Small Android helpers shared by the modules: screen brightness and status bar, dp to px, context
 * state, HTML into a WebView, JSON from assets, mail / phone / map intents, highlighted text.
 * Names that callers use for the same job delegate to one implementation.
 */
public class BrightnessHelper {

    private static final String MIME_HTML = "text/html";
    private static final String ENCODING = "UTF-8";

    // ---- screen brightness ----

    /**
     * Sets this window's brightness, 0..255 (255 is full brightness); a negative value gives the
     * brightness back to the system setting.
     */
    public static void setBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness < 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.min(255, brightness) / 255f;
        window.setAttributes(params);
    }

    public static void setScreenBrightness(Activity activity, int brightness) {
        setBrightness(activity, brightness);
    }

    // ---- status bar ----

    /**
     * Draws the activity under a transparent status bar; the given view gets the status bar
     * height as top padding so its content stays below the bar.
     */
    public static void setTransparentStatusBar(Activity activity, View paddingView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (paddingView != null) {
            paddingView.setPadding(paddingView.getPaddingLeft(),
                    paddingView.getPaddingTop() + getStatusBarHeight(activity),
                    paddingView.getPaddingRight(),
                    paddingView.getPaddingBottom());
        }
    }

    /**
     * Dark status bar icons, for a light bar background.
     */
    public static void setLightStatusBar(Context context) {
        setLightStatusBarFlag(context, true);
    }

    /**
     * Light status bar icons, for a dark bar background.
     */
    public static void setDarkStatusBar(Context context) {
        setLightStatusBarFlag(context, false);
    }

    /**
     * Light status bar text, for content (an image) drawn behind the bar.
     */
    public static void setStatusBarTextColor(Context context) {
        setDarkStatusBar(context);
    }

    /**
     * Sets up the status bar of a screen with its own navigation bar: light status bar text.
     */
    public static void init(Context context) {
        setStatusBarTextColor(context);
    }

    private static void setLightStatusBarFlag(Context context, boolean light) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- dimensions ----

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    // ---- context state ----

    /**
     * True when the context can no longer show anything: null, or an Activity that is finishing
     * or destroyed. Other contexts (application, service) are always usable.
     */
    public static boolean isInvalidContext(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = findActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isContextDestroyed(Context context) {
        return isInvalidContext(context);
    }

    public static boolean isContextUnavailable(Context context) {
        return isInvalidContext(context);
    }

    public static boolean isActivityFinishing(Context context) {
        return isInvalidContext(context);
    }

    public static boolean isFinishing(Context context) {
        return isInvalidContext(context);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    // ---- network ----

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    // ---- HTML content in a WebView ----

    /**
     * Shows an HTML fragment in the WebView. Links open outside the app. The listener (may be
     * null) hears onStart before loading and onFinish when the page has finished.
     */
    public static void loadHtml(Context context, WebView webView, String html, WebViewLoadListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception ignore) {
                    // no app handles the link
                }
                return true;
            }
        });
        if (listener != null) {
            listener.onStart();
        }
        String content = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
        webView.loadDataWithBaseURL(null, content, MIME_HTML, ENCODING, null);
    }

    public static void loadHtml(Context context, WebView webView, String html) {
        loadHtml(context, webView, html, null);
    }

    public static void loadContent(Context context, WebView webView, String html) {
        loadHtml(context, webView, html, null);
    }

    public static void loadHtmlContent(Context context, WebView webView, String html) {
        loadHtml(context, webView, html, null);
    }

    public static void loadWebContent(Context context, WebView webView, String html) {
        loadHtml(context, webView, html, null);
    }

    public static void loadWebContent(Context context, WebView webView, String html, WebViewLoadListener listener) {
        loadHtml(context, webView, html, listener);
    }

    // ---- JSON ----

    /**
     * The text of an asset file, "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * An asset file read as JSON into the class; null when the file is missing or empty.
     */
    public static <T> T readJsonFile(Context context, String fileName, Class<T> clazz) {
        String json = readAssetFile(context, fileName);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    public static <T> T readJson(Context context, String fileName, Class<T> clazz) {
        return readJsonFile(context, fileName, clazz);
    }

    public static <T> T readJsonAsset(Context context, String fileName, Class<T> clazz) {
        return readJsonFile(context, fileName, clazz);
    }

    public static <T> T parseAssetJson(Context context, String fileName, Class<T> clazz) {
        return readJsonFile(context, fileName, clazz);
    }

    public static <T> T loadJsonFile(Context context, String fileName, Class<T> clazz) {
        return readJsonFile(context, fileName, clazz);
    }

    public static <T> T readFileFromAssets(Context context, String fileName, Class<T> clazz) {
        return readJsonFile(context, fileName, clazz);
    }

    /**
     * A JSON array read into a list of the class; an empty list for empty or null text.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The elements of the list that are instances of the type, in order.
     */
    public static <T> List<T> filterByType(List<?> list, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (type.isInstance(item)) {
                    result.add(type.cast(item));
                }
            }
        }
        return result;
    }

    // ---- intents ----

    public static void sendEmail(Context context, String address) {
        sendEmail(context, address, "");
    }

    public static void sendEmail(Context context, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : address)));
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        startActivity(context, intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phoneNumber) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phoneNumber == null ? "" : phoneNumber))));
    }

    public static void dial(Context context, String phoneNumber) {
        callPhone(context, phoneNumber);
    }

    /**
     * Opens a map app at the location.
     */
    public static void openMap(Context context, double latitude, double longitude) {
        startActivity(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
    }

    /**
     * Opens navigation to the location.
     */
    public static void openNavigation(Context context, double latitude, double longitude) {
        startActivity(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + latitude + "," + longitude)));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignore) {
            // no app handles the intent
        }
    }

    // ---- text ----

    /**
     * The text with the first occurrence of the target drawn in the color, and bold when asked.
     */
    public static SpannableString highlightText(int color, String target, String text, boolean bold) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(target) && text != null) {
            int start = text.indexOf(target);
            if (start >= 0) {
                int end = start + target.length();
                span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bold) {
                    span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return span;
    }

    public static SpannableString highlight(int color, String target, String text, boolean bold) {
        return highlightText(color, target, text, bold);
    }

    public static SpannableString getHighlightText(int color, String target, String text) {
        return highlightText(color, target, text, false);
    }

    /**
     * The text with the amount at its start drawn in the given size (px) and bold.
     */
    public static SpannableString createAmountSpan(int textSize, String amount, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(amount) && text != null) {
            int start = text.indexOf(amount);
            if (start >= 0) {
                int end = start + amount.length();
                span.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * The version name without build suffixes: "1.24.0-debug" gives "1.24.0".
     */
    public static String formatVersionName(String versionName) {
        if (versionName == null) {
            return "";
        }
        int end = 0;
        while (end < versionName.length()
                && (Character.isDigit(versionName.charAt(end)) || versionName.charAt(end) == '.')) {
            end++;
        }
        return end == 0 ? versionName : versionName.substring(0, end);
    }

    // ---- bitmaps ----

    /**
     * A new bitmap of the first one's size: the first bitmap with the second drawn over it,
     * scaled to fit (a gray-out or mask overlay).
     */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        if (overlay != null) {
            canvas.drawBitmap(overlay, null, new Rect(0, 0, base.getWidth(), base.getHeight()), null);
        }
        return result;
    }
}
