/*
 * Provides a lazily created singleton that turns information models or single title sources into
 * title source lists and hands them to a handler. The handler class is named in a string resource
 * and is created by reflection once, when the singleton is built. Every public request goes
 * through handleTitleSource, which does nothing if that handler could not be created.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InformationDataGetter {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile InformationDataGetter sInstance;

    private BaseInformationTitleSourceReflectHandler mBaseInformationTitleSourceHandler;

    /**
     * The class named by the resource must extend BaseInformationTitleSourceReflectHandler and
     * have an accessible no-argument constructor. Any failure, including a failed cast, is caught.
     */
    private InformationDataGetter() {
        try {
            Class<?> informationTitleHandlerClass = Class.forName(BaseMyApplication.getContext().getString(
                    R.string.information_title_source_reflect));
            mBaseInformationTitleSourceHandler = (BaseInformationTitleSourceReflectHandler) informationTitleHandlerClass.newInstance();

        } catch (Exception e) {
            // The handler stays null if the configured class cannot be created
        }
    }

    public static InformationDataGetter getInstance() {
        if (sInstance == null) {
            synchronized (InformationDataGetter.class) {
                if (sInstance == null) {
                    sInstance = new InformationDataGetter();
                }
            }
        }

        return sInstance;
    }

    private void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener
            informationDataListener) {
        if (mBaseInformationTitleSourceHandler != null) {
            mBaseInformationTitleSourceHandler.handleTitleSource(context, titleSourceList, informationDataListener);
        }
    }

    public void getInformationDataFormTitleSource(Context context, List<InformationModel> localInformationModelList,
                                                  InformationDataListener listener) {
        handleTitleSource(context, getTitleSourceList(localInformationModelList), listener);
    }

    public void getInformationDataFormTitleSource(Context context, String titleSource,
                                                  InformationDataListener listener) {
        // The single source is wrapped in an ArrayList because a handler may remove sources from
        // the list as data arrives, as DefaultInformationTitleSourceReflectHandler does. A list
        // from Collections.singletonList cannot be modified.
        handleTitleSource(context, new ArrayList<>(Collections.singletonList(titleSource)), listener);
    }

    /**
     * Each model contributes its top and then its bottom title source, and duplicates are dropped
     * in first-seen order. For example, models (level, point) and (point, name) give [level,
     * point, name].
     */
    public List<String> getTitleSourceList(List<InformationModel> localInformationModelList) {
        return Stream.of(localInformationModelList)
                .flatMap(model -> {
                    List<InformationElement> elements = new ArrayList<>();
                    elements.add(model.getTop());
                    elements.add(model.getBottom());

                    return Stream.of(elements);
                }).map(InformationElement::getTitle_source)
                .distinct().toList();
    }
}
