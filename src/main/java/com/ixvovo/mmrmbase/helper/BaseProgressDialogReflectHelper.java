package com.ixvovo.mmrmbase.helper;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's progress dialog (named by progress_dialog_reflect, used through ProgressDialogHelper).
 */
public abstract class BaseProgressDialogReflectHelper {

    public abstract Dialog getProgressDialog(Context context);
}
