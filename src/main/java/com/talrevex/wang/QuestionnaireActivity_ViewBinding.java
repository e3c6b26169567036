/*
 * Binds the scan container layout and the ZXing scanner view of a QuestionnaireActivity from a
 * root view, and clears both fields again in unbind. The constructor does the binding, and unbind
 * may run only once.
 */
package com.talrevex.wang;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
    private QuestionnaireActivity target;

    public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source
        // or the view found there is not of the given class.
        target.mScanViewContainer = Utils.findRequiredViewAsType(source, R.id.qr_code_scan_container, "field 'mScanViewContainer'", RelativeLayout.class);
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.barcode_scan_view, "field 'mScannerView'", ZXingScannerView.class);
    }

    @Override
    public void unbind() {
        QuestionnaireActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScanViewContainer = null;
        target.mScannerView = null;
    }
}
