package com.talrevex.wang;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The questionnaire scanner needs the camera. Granted: scanning starts at once. Otherwise the
 * permission is requested; the screen checks again on its next resume, which follows the
 * system's permission dialog.
 */
final class QuestionnaireActivityPermissionsDispatcher {

    private static final int REQUEST_BEGINSCAN = 0;
    private static final String[] PERMISSION_BEGINSCAN = new String[]{Manifest.permission.CAMERA};

    private QuestionnaireActivityPermissionsDispatcher() {
    }

    static void beginScanWithPermissionCheck(QuestionnaireActivity target) {
        if (ContextCompat.checkSelfPermission(target, PERMISSION_BEGINSCAN[0]) == PackageManager.PERMISSION_GRANTED) {
            target.beginScan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINSCAN, REQUEST_BEGINSCAN);
        }
    }
}
