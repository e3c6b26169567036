/*
 * newInstance packs the version name, the build type and a copy of the info lines into the
 * fragment arguments, and onCreateDialog reads them back to build an AlertDialog whose message is
 * those lines joined by newlines. Both buttons reach the ActionListener only if one has been set
 * on the instance. The mShowing flag is set in show and cleared in onDismiss, so repeated show
 * calls do nothing while the dialog is up.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug-only dialog with the version name, the build type and the info lines of the debug content
 * handler; "Close" and "More" are passed to the {@link ActionListener}.
 */
public class DebugInfoDialog extends DialogFragment {

    /**
     * Argument keys that newInstance writes and onCreateDialog reads; they must match on both
     * sides.
     */
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_BUILD_TYPE = "build_type";
    private static final String KEY_INFO_LIST = "info_list";

    public interface ActionListener {
        void onCloseClick();

        void onMoreClick();
    }

    private ActionListener mActionListener;
    /**
     * True from a show that went through until onDismiss runs.
     */
    private boolean mShowing;

    public static DebugInfoDialog newInstance(String versionName, String buildType, List<String> infoList) {
        Bundle args = new Bundle();
        args.putString(KEY_VERSION_NAME, versionName);
        args.putString(KEY_BUILD_TYPE, buildType);
        // Bundle stores string lists as ArrayList, so the list is copied into one, and the
        // caller's later changes do not reach the dialog; a null list becomes empty, so only the
        // two fixed lines appear.
        args.putStringArrayList(KEY_INFO_LIST, infoList == null ? new ArrayList<>() : new ArrayList<>(infoList));
        DebugInfoDialog dialog = new DebugInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, so getString returns null and the lines read
        // "Version: null" and "Build type: null".
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<String> lines = new ArrayList<>();
        lines.add("Version: " + args.getString(KEY_VERSION_NAME));
        lines.add("Build type: " + args.getString(KEY_BUILD_TYPE));
        List<String> infoList = args.getStringArrayList(KEY_INFO_LIST);
        if (infoList != null) {
            lines.addAll(infoList);
        }
        // Example: version "1.2", build type "debug" and info ["uid 7"] give the message "Version:
        // 1.2\nBuild type: debug\nuid 7".
        return new AlertDialog.Builder(requireContext())
                .setTitle("Debug info")
                .setMessage(TextUtils.join("\n", lines))
                .setNegativeButton("Close", (dialog, which) -> {
                    if (mActionListener != null) {
                        mActionListener.onCloseClick();
                    }
                })
                .setPositiveButton("More", (dialog, which) -> {
                    if (mActionListener != null) {
                        mActionListener.onMoreClick();
                    }
                })
                .create();
    }

    /**
     * Shown once until dismissed: the four-finger drag that opens it reports every move.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing commits a fragment transaction, and committing after the state is saved throws
        // IllegalStateException, so the call returns instead; mShowing stays false, so a later
        // call can still show the dialog.
        if (mShowing || manager.isStateSaved()) {
            return;
        }
        mShowing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after the dismissal so that the next show call is let through.
        mShowing = false;
    }
}
