/*
 * Reads a bundled JSON asset once, in the constructor, and parses it into a list of city entries.
 * The getter returns that same list reference on every call.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.local.CityBean;

import java.lang.reflect.Type;
import java.util.List;

public class AreaHelper {

    private List<CityBean> mAreaList;

    public AreaHelper(Context context) {
        String areaStr = BrightnessHelper.readAssetFile(context, "Area.json.txt");
        // The anonymous TypeToken subclass keeps the List<CityBean> element type, which erasure
        // would otherwise drop, so Gson builds CityBean objects rather than generic maps.
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();
        mAreaList = new Gson().fromJson(areaStr, type);
    }

    public List<CityBean> getCityBeanList() {
        return mAreaList;
    }


}
