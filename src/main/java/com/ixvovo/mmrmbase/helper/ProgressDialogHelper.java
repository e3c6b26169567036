/*
 * Builds a loading dialog, preferring one supplied by a BaseProgressDialogReflectHelper
 * implementation named in the progress_dialog_reflect resource. Otherwise it inflates the module's
 * own progress_dialog layout. The implementation is looked up once by a lazily created singleton,
 * so after a failed load every later call uses the default dialog.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

public class ProgressDialogHelper {
    private static volatile ProgressDialogHelper sInstance = null;
    private BaseProgressDialogReflectHelper progressDialogReflectHelper = null;

    private ProgressDialogHelper() {
        try {
            String dialogReflectClassName = BaseMyApplication.getContext().getString(R.string.progress_dialog_reflect);
            progressDialogReflectHelper = (BaseProgressDialogReflectHelper) Class.forName(dialogReflectClassName).newInstance();
        } catch (Exception e) {
            // no implementation available: the default dialog is used
        }
    }

    public static ProgressDialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (ProgressDialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new ProgressDialogHelper();
                }
            }
        }
        return sInstance;
    }

    public Dialog getProgressDialog(Context context) {
        if (progressDialogReflectHelper != null) {
            return progressDialogReflectHelper.getProgressDialog(context);
        } else
            return defaultProgressDialog(context);
    }

    /**
     * The dialog is only created, not shown, and cannot be cancelled by back or outside touches,
     * so the caller must show and dismiss it.
     */
    private Dialog defaultProgressDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View
                dialogView =
                ((BaseActivity) context).getLayoutInflater().inflate(R.layout.progress_dialog, null, false);
        TextView loadingMsg = dialogView.findViewById(R.id.loading_msg);
        // The message text comes from the g_loading string resource, so it follows the app's
        // locale.
        loadingMsg.setText(context.getString(R.string.g_loading));

        builder.setView(dialogView);
        builder.setCancelable(false);

        return builder.create();
    }
}
