/*
 * Opens the member's point page through a BasePointReflectHelper implementation named by the
 * point_reflect string resource, loaded once by a lazily created singleton; if it cannot be
 * loaded, openMyPointPage does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

public class PointReflectHelper {

    private static volatile PointReflectHelper sInstance = null;
    private BasePointReflectHelper mBasePointReflectHelper = null;

    private PointReflectHelper() {
        try {
            String pointReflectClassName = BaseMyApplication.getContext().getString(R.string.point_reflect);
            // Any exception, including a failed cast or a class without a public no-argument
            // constructor, leaves the field null.
            mBasePointReflectHelper = (BasePointReflectHelper) Class.forName(pointReflectClassName).newInstance();
        } catch (Exception e) {
            // no implementation available: every call below becomes a no-op
        }
    }

    public static PointReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PointReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PointReflectHelper();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("SameParameterValue")
    public void openMyPointPage(Context context) {
        if (null != mBasePointReflectHelper) {
            mBasePointReflectHelper.openMyPointPage(context);
        }
    }
}
