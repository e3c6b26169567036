// Small stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview), written from
// the callers in this project, with only the members they call.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told which options the user confirmed: the index in each column (0 for unused columns).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
