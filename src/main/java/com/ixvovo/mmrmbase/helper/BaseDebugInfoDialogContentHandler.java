/*
 * Declares the text lines and extra views a subclass adds to the debug bottom-sheet dialog, whose
 * instance is passed in.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.widget.DebugBottomSheetDialog;

import java.util.List;

public abstract class BaseDebugInfoDialogContentHandler {

    public abstract List<String> getDebugInfoList();

    public abstract List<View> getBottomSheetViewList(Context context, DebugBottomSheetDialog bottomSheetContent);

}
