/*
 * Runs the member home's camera and gallery actions through PhotoPermissionDispatcher, passing the
 * activity's own methods as the work to do. The activity must also forward its permission results
 * here, so the dispatcher can pick one of the handlers.
 */
package com.talrevex.wang.member;

import com.ixvovo.mmrmmember.PhotoPermissionDispatcher;

/**
 * The member home's photo actions behind their runtime permissions; the checks are
 * PhotoPermissionDispatcher's.
 */
final class PermissionHelper {

    private PermissionHelper() {
    }

    static void takePhotoWithPermission(CustomMemberHomeActivity target) {
        PhotoPermissionDispatcher.takePhotoWithPermission(target, target::takePhoto);
    }

    static void openGalleryWithPermission(CustomMemberHomeActivity target) {
        PhotoPermissionDispatcher.openGalleryWithPermission(target, target::openGallery);
    }

    /**
     * The four handlers go in camera-then-gallery order, each action before its dialog; the
     * dispatcher chooses among them from requestCode and grantResults.
     */
    static void onPermissionsResult(CustomMemberHomeActivity target, int requestCode, int[] grantResults) {
        PhotoPermissionDispatcher.onPermissionsResult(requestCode, grantResults, target::takePhoto,
                target::showCameraPermissionDialog, target::openGallery, target::showAlbumPermissionDialog);
    }
}
