/*
 * Reads the announcement data from the bundled asset Information.json.txt into one Information
 * object at construction and returns its home and member-home sections; an empty Information
 * replaces a null parse result so both getters can run.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.model.local.HomeInformationBean;
import com.ixvovo.mmrmbase.model.local.Information;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;

/**
 * 管理資訊公告的資料
 */
public class InformationHelper {

    private Information mInformation;

    public InformationHelper(Context context) {
        mInformation = BrightnessHelper.parseAssetJson(context, "Information.json.txt", Information.class);
        if (mInformation == null) {
            mInformation = new Information();
        }
    }

    public HomeInformationBean getHome() {
        return mInformation.getHome();
    }

    public MemberHomeInformationBean getMember_home() {
        return mInformation.getMember_home();
    }

}
