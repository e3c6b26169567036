package com.talrevex.wang.member;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the member home's photo actions: the camera for taking a photo,
 * image read access for picking one from the gallery. A granted permission runs the action at
 * once; otherwise it is requested, and a refusal shows the screen's permission dialog.
 */
final class PermissionHelper {

    private static final int REQUEST_TAKEPHOTO = 0;
    private static final String[] PERMISSION_TAKEPHOTO = new String[]{Manifest.permission.CAMERA};

    private static final int REQUEST_OPENGALLERY = 1;
    /**
     * Android 13 replaced the storage read permission with one per media type.
     */
    private static final String[] PERMISSION_OPENGALLERY = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    static void takePhotoWithPermission(CustomMemberHomeActivity target) {
        if (hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void openGalleryWithPermission(CustomMemberHomeActivity target) {
        if (hasSelfPermissions(target, PERMISSION_OPENGALLERY)) {
            target.openGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }
    }

    /**
     * Other request codes are not this helper's and are ignored.
     */
    static void onPermissionsResult(CustomMemberHomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTO:
                if (verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else {
                    target.showCameraPermissionDialog();
                }
                break;
            case REQUEST_OPENGALLERY:
                if (verifyPermissions(grantResults)) {
                    target.openGallery();
                } else {
                    target.showAlbumPermissionDialog();
                }
                break;
            default:
                break;
        }
    }

    private static boolean hasSelfPermissions(CustomMemberHomeActivity target, String[] permissions) {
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
