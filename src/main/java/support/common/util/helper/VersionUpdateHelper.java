package support.common.util.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Compares dotted version names ("1.24.0") and asks the user to update the app.
 */
public class VersionUpdateHelper {

    /**
     * True when version is newer than baseVersion, comparing the numbers segment by segment
     * ("1.10.0" is newer than "1.9.3"; a missing segment counts as 0). False when either is not a
     * version.
     */
    public static boolean isNewerVersion(String version, String baseVersion) {
        int[] versionNumbers = parse(version);
        int[] baseNumbers = parse(baseVersion);
        if (versionNumbers == null || baseNumbers == null) {
            return false;
        }
        return compare(versionNumbers, baseNumbers) > 0;
    }

    /**
     * True when latestVersion has a higher major version (first segment) than currentVersion: the
     * update is required, not only offered.
     */
    public static boolean isUpdateRequired(String latestVersion, String currentVersion) {
        int[] latestNumbers = parse(latestVersion);
        int[] currentNumbers = parse(currentVersion);
        if (latestNumbers == null || currentNumbers == null) {
            return false;
        }
        return latestNumbers[0] > currentNumbers[0];
    }

    /**
     * Shows nothing when currentVersion is up to date. A required update (isUpdateRequired, or
     * currentVersion below minLatestVersion) gets messageForce with only the update button and
     * can't be dismissed; a newer version otherwise gets messageHelp with update and cancel.
     * The update button opens the app's store page: minLatestVersion when it is a url (the app url
     * of the config), else the Play Store page of this package.
     */
    public static void showUpdateDialog(Activity activity, String latestVersion, String currentVersion, String minLatestVersion,
                                        String title, String messageForce, String messageHelp, String okText, String cancelText) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean minIsVersion = parse(minLatestVersion) != null;
        boolean force = isUpdateRequired(latestVersion, currentVersion)
                || (minIsVersion && isNewerVersion(minLatestVersion, currentVersion));
        boolean newer = isNewerVersion(latestVersion, currentVersion);
        if (!force && !newer) {
            return;
        }
        String storeUrl = (!minIsVersion && !TextUtils.isEmpty(minLatestVersion))
                ? minLatestVersion
                : "market://details?id=" + activity.getPackageName();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(force ? messageForce : messageHelp)
                .setCancelable(!force)
                .setPositiveButton(okText, (dialog, which) -> openStore(activity, storeUrl));
        if (!force) {
            builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    private static void openStore(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    private static int[] parse(String version) {
        if (version == null || !version.trim().matches("\\d+(\\.\\d+)*")) {
            return null;
        }
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                numbers[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return numbers;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
