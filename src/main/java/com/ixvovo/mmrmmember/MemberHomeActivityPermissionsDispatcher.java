package com.ixvovo.mmrmmember;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of MemberHomeActivity's photo actions: the camera for taking a photo,
 * image read access for picking one from the gallery. A granted permission runs the action at
 * once; otherwise it is requested, and a refusal shows the activity's permission dialog.
 */
final class MemberHomeActivityPermissionsDispatcher {

    private static final int REQUEST_TAKEPICTURE = 0;
    private static final String[] PERMISSION_TAKEPICTURE = new String[]{Manifest.permission.CAMERA};

    private static final int REQUEST_OPENGALLERY = 1;
    /**
     * Android 13 replaced the storage read permission with one per media type.
     */
    private static final String[] PERMISSION_OPENGALLERY = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private MemberHomeActivityPermissionsDispatcher() {
    }

    static void takePictureWithPermissionCheck(MemberHomeActivity target) {
        if (hasSelfPermissions(target, PERMISSION_TAKEPICTURE)) {
            target.takePicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPICTURE, REQUEST_TAKEPICTURE);
        }
    }

    static void openGalleryWithPermissionCheck(MemberHomeActivity target) {
        if (hasSelfPermissions(target, PERMISSION_OPENGALLERY)) {
            target.openGallery2();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }
    }

    /**
     * Other request codes are not this dispatcher's and are ignored.
     */
    static void onRequestPermissionsResult(MemberHomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPICTURE:
                if (verifyPermissions(grantResults)) {
                    target.takePicture();
                } else {
                    target.showCameraPermissionDialog();
                }
                break;
            case REQUEST_OPENGALLERY:
                if (verifyPermissions(grantResults)) {
                    target.openGallery2();
                } else {
                    target.showAlbumPermissionDialog();
                }
                break;
            default:
                break;
        }
    }

    private static boolean hasSelfPermissions(MemberHomeActivity target, String[] permissions) {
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
