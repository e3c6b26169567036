/*
 * Singleton that gets debug bottom-sheet views and debug info lines from a handler class named by
 * the debug_info_dialog_reflect resource. Without a loadable handler, each method falls back to a
 * new empty list rather than null, so callers can iterate that result directly.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.widget.DebugBottomSheetDialog;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoDialogContentHelper {

    private BaseDebugInfoDialogContentHandler baseDebugInfoDialogHandler;

    private static volatile DebugInfoDialogContentHelper sInstance;

    /**
     * Creates the handler once, by reflection; any failure leaves it null, and both methods then
     * return empty lists.
     */
    private DebugInfoDialogContentHelper() {
        try {
            baseDebugInfoDialogHandler = (BaseDebugInfoDialogContentHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.debug_info_dialog_reflect)).newInstance();
        } catch (Exception e) {
            //If exception, just ignore it.
        }
    }

    public static DebugInfoDialogContentHelper getInstance() {
        if (sInstance == null) {
            synchronized (DebugInfoDialogContentHelper.class) {
                if (sInstance == null) {
                    sInstance = new DebugInfoDialogContentHelper();
                }
            }
        }
        return sInstance;
    }

    public List<View> getBottomSheetViewList(Context context, DebugBottomSheetDialog bottomSheetHost) {
        if (baseDebugInfoDialogHandler != null) {
            return baseDebugInfoDialogHandler.getBottomSheetViewList(context, bottomSheetHost);
        }
        return new ArrayList<>();
    }

    public List<String> getDebugInfoList() {
        if (baseDebugInfoDialogHandler != null) {
            return baseDebugInfoDialogHandler.getDebugInfoList();
        }
        return new ArrayList<>();
    }
}
