/*
 * Supplies the shared progress dialog for the base helper: a non-cancelable dialog showing an
 * animated loading image loaded with Glide. The context passed in must be a BaseActivity, because
 * its layout inflater is taken through a cast.
 */
package com.talrevex.wang.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.BaseProgressDialogReflectHelper;
import com.wowprimeapp.app.R;

public class ProgressDialogHandler extends BaseProgressDialogReflectHelper {

    @Override
    public Dialog getProgressDialog(Context context) {
        return createDialog(context);
    }

    private Dialog createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ProgressDialogStyle);
        LayoutInflater inflater = ((BaseActivity) context).getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_progress_dialog, null, false);
        ImageView loadingGif = dialogLayout.findViewById(R.id.loading_gif);
        Glide.with(context).load(R.drawable.img_loading).into(loadingGif);
        builder.setView(dialogLayout);
        // Back presses and outside taps cannot dismiss the dialog, so whoever shows it must also
        // dismiss it.
        builder.setCancelable(false);
        return builder.create();
    }
}
