/*
 * Keeps cached response bodies in a process-wide LruCache. Each entry is keyed by the hash of the
 * endpoint path joined with the request JSON minus its "timestamp" field, so identical requests
 * made at different times share one entry. Entries store the request's timestamp, or the current
 * time when it has none. get returns an entry only while it is under five minutes old and from the
 * same calendar day, and removes stale entries on lookup. The singleton is created lazily with
 * double-checked locking on a volatile field.
 */
package com.ixvovo.mmrmnetwork.network.cache;

import android.util.Log;
import android.util.LruCache;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;
import com.ixvovo.mmrmnetwork.model.local.CacheData;

import java.util.Calendar;

public class APICacheMap {
    private static final int CACHE_LIMIT_SECOND = 5 * 60;  //API暫存時間限制(秒)
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String TAG = APICacheMap.class.getSimpleName();
    private static volatile APICacheMap instance;
    private LruCache<Integer, CacheData> mLruCache;

    private APICacheMap() {
        // The budget is in kilobytes and equals a tenth of the maximum heap; a 256 MB heap gives
        // 268435456/1024/10 = 26214.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 10);
        mLruCache = new LruCache<Integer, CacheData>(maxMemory) {
            @Override
            protected int sizeOf(Integer key, CacheData value) {
                String cache = value.getCache();
                // Counts two bytes per char in kilobytes, plus 1, so a 3000-char body costs
                // 3000*2/1024 + 1 = 6, and an empty or null one still costs 1.
                return (null == cache ? 0 : cache.length() * 2 / 1024) + 1;
            }
        };
    }

    public static void clearAllCache() {
        if (null != instance && null != instance.mLruCache) {
            instance.mLruCache.evictAll();
        }
    }

    public static APICacheMap getInstance() {
        if (null == instance) {
            synchronized (APICacheMap.class) {
                if (null == instance) {
                    instance = new APICacheMap();
                }
            }
        }
        return instance;
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public String get(String url, String body) {
        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
        if (jsonObject.has(TIMESTAMP_KEY)) {
            jsonObject.remove(TIMESTAMP_KEY);
        }

        // Only the int hash is stored, so the full url and JSON string are never compared on
        // lookup.
        int key = String.format("%s,%s", url, jsonObject.toString()).hashCode();
        CacheData cacheData = mLruCache.get(key);
        if (null == cacheData) {
            return "";
        }

        try {
            Calendar now = Calendar.getInstance();
            Calendar cache = Calendar.getInstance();
            cache.setTime(TimeStampGetter.TIMESTAMP_DATE_FORMAT.parse(cacheData.getTimestamp()));

            // Cached at 10:00:00, a read at 10:04:59 is 299 s old and returns the body, while one
            // at 10:05:00 is removed. Cached at 23:58, a read at 00:01 is removed because the day
            // changed.
            if (isSameDay(now, cache) && (now.getTimeInMillis() - cache.getTimeInMillis()) / 1000 < CACHE_LIMIT_SECOND) {
                return cacheData.getCache();
            }
            mLruCache.remove(key);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return "";
    }

    public void put(String url, String body, String cache) {
        CacheData cacheData = new CacheData();
        cacheData.setCache(cache);

        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
        if (jsonObject.has(TIMESTAMP_KEY)) {
            // This string is later parsed with TimeStampGetter.TIMESTAMP_DATE_FORMAT, so a
            // timestamp in another format makes every get for this key return "".
            cacheData.setTimestamp(jsonObject.get(TIMESTAMP_KEY).getAsString());
            jsonObject.remove(TIMESTAMP_KEY);
        } else {
            cacheData.setTimestamp(TimeStampGetter.getTimestamp());
        }

        int key = String.format("%s,%s", url, jsonObject.toString()).hashCode();
        mLruCache.put(key, cacheData);
    }
}
