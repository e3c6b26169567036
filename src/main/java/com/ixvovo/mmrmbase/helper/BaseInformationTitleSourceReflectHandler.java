package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.InformationDataListener;

import java.util.List;

/**
 * Resolves the values of information title sources ("point", "mycoupon", "level", "name" ...) and
 * hands each to the listener as it arrives (named by information_title_source_reflect).
 */
public abstract class BaseInformationTitleSourceReflectHandler {

    public abstract void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener informationDataListener);
}
