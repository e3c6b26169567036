/*
 * Keeps one process-wide helper that relays the news module's open-list and news-tap events to the
 * callback that was set last.
 */
package com.ixvovo.mmrmnews.helper;

import com.ixvovo.mmrmnews.model.local.NewsListData;

/**
 * Forwards the news module's user events to the event callback the app registers; without one they
 * are dropped.
 */
public class NewsModuleEventHelper {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static NewsModuleEventHelper sInstance;

    private NewsModuleEventCallback mNewsModuleEventCallback;

    public static NewsModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (NewsModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new NewsModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback, and null stops forwarding; only one callback is held at a
     * time.
     */
    public void setNewsModuleEventCallback(NewsModuleEventCallback newsModuleEventCallback) {
        mNewsModuleEventCallback = newsModuleEventCallback;
    }

    public void openNewsList() {
        if (mNewsModuleEventCallback != null) {
            mNewsModuleEventCallback.openNewsList();
        }
    }

    /**
     * newsListData is passed to the callback unchanged, null included.
     */
    public void newsClickNews(NewsListData newsListData) {
        if (mNewsModuleEventCallback != null) {
            mNewsModuleEventCallback.newsClickNews(newsListData);
        }
    }

    public interface NewsModuleEventCallback {
        void openNewsList();

        void newsClickNews(NewsListData newsListData);
    }
}
