/*
 * Adapts MemberHomeActivity to the shared dispatcher by handing its methods over as Runnables, so
 * the activity holds no permission logic of its own.
 */
package com.ixvovo.mmrmmember;

/**
 * MemberHomeActivity's photo actions behind their runtime permissions; the checks are
 * PhotoPermissionDispatcher's.
 */
final class MemberHomeActivityPermissionsDispatcher {

    private MemberHomeActivityPermissionsDispatcher() {
    }

    static void takePictureWithPermissionCheck(MemberHomeActivity target) {
        PhotoPermissionDispatcher.takePhotoWithPermission(target, target::takePicture);
    }

    static void openGalleryWithPermissionCheck(MemberHomeActivity target) {
        PhotoPermissionDispatcher.openGalleryWithPermission(target, target::openGallery);
    }

    static void onRequestPermissionsResult(MemberHomeActivity target, int requestCode, int[] grantResults) {
        // Maps each outcome to an activity method: a granted camera request runs takePicture and a
        // refused one showCameraPermissionDialog, while gallery results pick openGallery or
        // showAlbumPermissionDialog.
        PhotoPermissionDispatcher.onPermissionsResult(requestCode, grantResults, target::takePicture,
                target::showCameraPermissionDialog, target::openGallery, target::showAlbumPermissionDialog);
    }
}
