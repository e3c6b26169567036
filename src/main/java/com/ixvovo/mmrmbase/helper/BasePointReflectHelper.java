/*
 * Declares a single hook that opens the point page from a given Context.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

public abstract class BasePointReflectHelper {

    public abstract void openMyPointPage(Context context);

}
