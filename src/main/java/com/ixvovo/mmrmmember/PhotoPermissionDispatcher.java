package com.ixvovo.mmrmmember;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of a member home screen's photo actions: the camera for taking a photo,
 * image read access for picking one from the gallery. A granted permission runs the action at
 * once; otherwise it is requested, and a refusal runs the screen's permission dialog.
 * Shared by MemberHomeActivityPermissionsDispatcher and the app's member home PermissionHelper.
 */
public final class PhotoPermissionDispatcher {

    private static final int REQUEST_TAKEPHOTO = 0;
    private static final String[] PERMISSION_TAKEPHOTO = new String[]{Manifest.permission.CAMERA};

    private static final int REQUEST_OPENGALLERY = 1;
    /**
     * Android 13 replaced the storage read permission with one per media type.
     */
    private static final String[] PERMISSION_OPENGALLERY = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private PhotoPermissionDispatcher() {
    }

    public static void takePhotoWithPermission(Activity target, Runnable takePhoto) {
        runWithPermission(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO, takePhoto);
    }

    public static void openGalleryWithPermission(Activity target, Runnable openGallery) {
        runWithPermission(target, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY, openGallery);
    }

    /**
     * Other request codes are not this dispatcher's and are ignored.
     */
    public static void onPermissionsResult(int requestCode, int[] grantResults,
                                           Runnable takePhoto, Runnable cameraRefused,
                                           Runnable openGallery, Runnable albumRefused) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTO:
                (verifyPermissions(grantResults) ? takePhoto : cameraRefused).run();
                break;
            case REQUEST_OPENGALLERY:
                (verifyPermissions(grantResults) ? openGallery : albumRefused).run();
                break;
            default:
                break;
        }
    }

    private static void runWithPermission(Activity target, String[] permissions, int requestCode, Runnable action) {
        if (hasSelfPermissions(target, permissions)) {
            action.run();
        } else {
            ActivityCompat.requestPermissions(target, permissions, requestCode);
        }
    }

    private static boolean hasSelfPermissions(Activity target, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty result (the request was interrupted) counts as refused.
     */
    private static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
