package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks resources up by name (the asset configs name images, colors and texts by resource name).
 */
public class ResourceHelper {

    /**
     * The id of the resource of that name and type ("mipmap", "drawable", "string", "color" ...)
     * in the app's package; 0 when there is none (a number is no resource name: Resources.getIdentifier would take
     * it for an id).
     */
    public static int getId(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isDigitsOnly(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The string resource of that name; the name itself when there is no such resource, so a
     * config may give either a resource name or the text.
     */
    public static String getString(Context context, String name) {
        int id = getId(context, name, "string");
        if (id == 0) {
            return name == null ? "" : name;
        }
        return context.getString(id);
    }
}
