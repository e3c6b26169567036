/*
 * Resolves a configured color to an ARGB int, preferring a named color resource over a hex string
 * and falling back to black whenever neither resolves.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ResourceHelper;

public class ColorSettingBean {

    private Float alpha;
    private String hex;
    private String name;

    public Float getAlpha() {
        return alpha;
    }

    /**
     * The name wins when both are set, so hex and alpha are then ignored; for example a name that
     * matches no color resource makes getId return 0 and the result is black even if hex is valid.
     */
    public int getColor(Context context) {
        if (TextUtils.isEmpty(name) &&
                TextUtils.isEmpty(hex)) {
            return Color.BLACK;
        }
        if (!TextUtils.isEmpty(name)) {
            int colorId = ResourceHelper.getId(context, name, "color");
            return colorId != 0 ? ContextCompat.getColor(context, colorId) : Color.BLACK;
        } else if (!TextUtils.isEmpty(hex)) {
            if (alpha == null) {
                // Writes the default back into the field, so after the first hex lookup getAlpha
                // reports 1.0 instead of null.
                alpha = 1.0f;
            }
            try {
                return Utility.adjustAlpha(Color.parseColor(hex), alpha);
            } catch (IllegalArgumentException ignored) {
                return Color.BLACK;
            }
        }
        return Color.BLACK;
    }

    public String getHex() {
        return hex == null ? "" : hex;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
