// Small stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview), written from
// the callers in this project, with only the members they call.
package com.bigkoo.pickerview.listener;

/**
 * Told when the picker has been closed; the argument is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
