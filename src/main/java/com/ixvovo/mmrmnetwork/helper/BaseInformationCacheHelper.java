/*
 * Caches beans of type T by integer id and serves lookups from that cache, the network, or both.
 * Every getCacheInformation overload ends in the five-argument list form. That form removes
 * duplicate ids, sorts them into served-from-cache and to-fetch by the cache policy and the
 * full-info need, and hands fetches to the subclass's requestAPI. The subclass later answers
 * through handleRequestSuccessCallback or handleRequestFailureCallback with the same callback
 * data. searchIdListWithInformation sends a search to searchIdListAPI, and handleIdList turns the
 * ids it yields into ordered beans through the same cache, minus any the filter delegate rejects.
 */
package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseInformationCacheHelper<T> {
    /**
     * When false the cache is skipped: nothing is read from it and, if loading is allowed, every
     * requested id is fetched.
     */
    private boolean mIsFromCache;
    /**
     * When false no request is ever made, and callers get only what the cache already holds,
     * possibly nothing.
     */
    private boolean mIsDataNeedLoad;
    /**
     * Keyed by String.valueOf(id), so id 7 is stored under "7"; every read and write here uses the
     * same conversion.
     */
    private Map<String, BaseCacheData<T>> mCacheInformationBean;
    /**
     * Filled through addFilterScenarioData and read only by subclasses via getScenarioDataList.
     */
    private List<CacheDataFilterScenarioData> mScenarioDataList;
    /**
     * Optional; when null, handleIdList keeps every bean it finds.
     */
    private SearchIdListFilterDelegate<T> mFilterDelegate;

    public BaseInformationCacheHelper() {
        super();
        // Default policy: check the cache first and fetch whatever it lacks.
        mIsFromCache = true;
        mIsDataNeedLoad = true;
        mCacheInformationBean = new HashMap<>();
        mScenarioDataList = new ArrayList<>();
    }

    public void addFilterScenarioData(CacheDataFilterScenarioData filterScenarioData) {
        mScenarioDataList.add(filterScenarioData);
    }

    public void getCacheInformation(Context context,
                                    int informationId,
                                    SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, informationId, false, callback, null);
    }

    public Map<String, BaseCacheData<T>> getCacheInformationBean() {
        return mCacheInformationBean == null ? new HashMap<>() : mCacheInformationBean;
    }

    protected List<CacheDataFilterScenarioData> getScenarioDataList() {
        return mScenarioDataList;
    }

    /**
     * Protected, so subclasses can pass the ids a search returned; it looks them up with the
     * search's full-info setting and replies through the list callback, echoing the search's
     * offset back.
     */
    protected void handleIdList(Context context,
                                List<Integer> originalList,
                                Integer offset,
                                SearchIdWithInformationData callbackData) {
        getCacheInformation(context,
                originalList,
                callbackData.isFullInfo(),
                informationMapData -> {
                    if (callbackData.getCallback() != null) {
                        // An empty id list is answered by getCacheInformation at once with an
                        // empty map, which this branch turns into an empty list with the same
                        // offset.
                        if (originalList.isEmpty()) {
                            callbackData.getCallback().onDataLoad(new ArrayList<>(), offset);
                        } else {
                            // Keep the original order, drop ids without data and beans the delegate filters out
                            List<T> dataList = Stream.of(originalList)
                                    .filter(id -> informationMapData.get(id) != null)
                                    .map(informationMapData::get)
                                    .filter(bean -> {
                                        if (mFilterDelegate != null) {
                                            // The scenario is the search's own, or "" when none
                                            // was set.
                                            return !mFilterDelegate.shouldBeanFilter(bean, callbackData.getScenario());
                                        }
                                        return true;
                                    })
                                    .toList();

                            callbackData.getCallback().onDataLoad(dataList, offset);
                        }
                    }
                },
                (isServerError, errorCode, errorMessage) -> {
                    // Without a failure callback the error is dropped, and the list callback is
                    // never called.
                    if (callbackData.getFailureCallback() != null) {
                        callbackData.getFailureCallback().onLoadFailure(isServerError,
                                errorCode,
                                errorMessage);
                    }
                });
    }

    /**
     * With no failure callback the caller still gets an answer: an empty map, even for ids the
     * cache had already served.
     */
    public void handleRequestFailureCallback(boolean isServerError,
                                             String errorCode,
                                             String errorMessage,
                                             BaseInformationCacheHelper<T>.BaseInformationCallbackData callbackData) {
        if (callbackData.getFailureCallback() != null) {
            callbackData.getFailureCallback().onLoadFailure(isServerError, errorCode, errorMessage);
        } else {
            callbackData.getCallback().onDataLoad(new HashMap<>());
        }
    }

    /**
     * Answers for every requested id, not only the fetched ones, by reading them all back from the
     * cache. Fetched beans must therefore be put with putCacheInformation before this runs, or
     * those ids get handleReturnNullData(). The full-info flag of the entries is not checked here.
     */
    public void handleRequestSuccessCallback(BaseInformationCacheHelper<T>.BaseInformationCallbackData callbackData) {
        Map<Integer, T> returnDataList = new HashMap<>();

        Stream.of(callbackData.getIdList())
                .forEach(id -> {
                    BaseCacheData<T> cacheInformationBean = getCacheInformationBean().get(String.valueOf(id));
                    returnDataList.put(id, cacheInformationBean == null ? handleReturnNullData() : cacheInformationBean.getCacheInformationBean());
                });

        callbackData.getCallback().onDataLoad(returnDataList);
    }

    public boolean isDataNeedLoad() {
        return mIsDataNeedLoad;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void putCacheInformation(int id, T informationBean, boolean isFullInfo) {
        // Replaces any earlier entry for the id, so a partial bean stored after a full one
        // downgrades the entry.
        mCacheInformationBean.put(String.valueOf(id), new BaseCacheData<>(isFullInfo,
                informationBean));
    }

    public void searchIdListWithInformation(Context context,
                                            Integer offset,
                                            boolean isFullInfo,
                                            InformationListDataCallback<T> callback,
                                            InformationDataLoadFailureCallback failureCallback) {
        // Uses the calling context's class name as the scenario handed to the filter delegate.
        searchIdListWithInformation(context,
                offset,
                isFullInfo,
                context.getClass().getName(),
                callback,
                failureCallback);
    }

    /**
     * Applies to every later lookup on this helper, not only the next one.
     */
    public void setCachePolicy(boolean isFromCache, boolean isDataNeedLoad) {
        mIsFromCache = isFromCache;
        mIsDataNeedLoad = isDataNeedLoad;
    }

    public void setFilterDelegate(SearchIdListFilterDelegate<T> filterDelegate) {
        mFilterDelegate = filterDelegate;
    }

    public void getCacheInformation(Context context,
                                    int informationId,
                                    boolean isFullInfo,
                                    SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, informationId, isFullInfo, callback, null);
    }

    public void searchIdListWithInformation(Context context,
                                            Integer offset,
                                            boolean isFullInfo,
                                            String scenarioInfo,
                                            InformationListDataCallback<T> callback,
                                            InformationDataLoadFailureCallback failureCallback) {
        // Everything needed to finish the search travels to the subclass in callbackData.
        SearchIdWithInformationData callbackData = new SearchIdWithInformationData();
        callbackData.setFullInfo(isFullInfo);
        callbackData.setCallback(callback);
        callbackData.setFailureCallback(failureCallback);
        callbackData.setScenario(scenarioInfo);
        callbackData.setOffset(offset);

        searchIdListAPI(context, callbackData);
    }

    public void getCacheInformation(Context context,
                                    int informationId,
                                    boolean isFullInfo,
                                    SingleInformationDataCallback<T> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        // Goes through the list form with a one-element list; an id with no bean still answers the
        // callback, with handleReturnNullData().
        List<Integer> idList = new ArrayList<>();
        idList.add(informationId);

        getCacheInformation(context, idList, isFullInfo, informationMapData -> {
            T returnBean = informationMapData.get(informationId);

            if (callback != null) {
                if (returnBean != null) {
                    callback.onDataLoad(returnBean);
                } else {
                    callback.onDataLoad(handleReturnNullData());
                }
            }
        }, failureCallback);
    }

    public void getCacheInformation(Context context,
                                    List<Integer> idList,
                                    InformationDataCallback<T> callback) {
        getCacheInformation(context,
                idList,
                false,
                callback,
                null);
    }

    public void getCacheInformation(Context context,
                                    List<Integer> idList,
                                    boolean isFullInfo,
                                    InformationDataCallback<T> callback) {
        getCacheInformation(context,
                idList,
                isFullInfo,
                callback,
                null);
    }

    public void getCacheInformation(Context context,
                                    List<Integer> idList,
                                    boolean isFullInfo,
                                    InformationDataCallback<T> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        // A null or empty id list is answered at once with an empty map and makes no request.
        if (idList == null || idList.isEmpty()) {
            callback.onDataLoad(new HashMap<>());
            return;
        }

        // Duplicates collapse here: [2,2,7] becomes {2,7}, so the map holds one entry per id.
        Set<Integer> dataIdSet = new HashSet<>(idList);
        Set<Integer> requestIdSet = new HashSet<>();
        Map<Integer, T> returnDataList = new HashMap<>();
        boolean hasRequestAPI = false;

        if (mIsFromCache) {
            Stream.of(dataIdSet)
                    .forEach(id -> {
                        BaseCacheData<T> cacheInformationBean = mCacheInformationBean.get(String.valueOf(id));

                        if (cacheInformationBean != null) {
                            // A partial entry does not satisfy a full-info lookup and is fetched
                            // again; a full entry satisfies both kinds of lookup.
                            if (!cacheInformationBean.isFullInfo() && isFullInfo) {
                                requestIdSet.add(id);
                            } else {
                                returnDataList.put(id, cacheInformationBean.getCacheInformationBean());
                            }
                        } else {
                            requestIdSet.add(id);
                        }
                    });

            // Everything was found in the cache, so answer now without a request.
            if (returnDataList.size() == dataIdSet.size() && requestIdSet.isEmpty()) {
                callback.onDataLoad(returnDataList);
                return;
            }

            // With loading disabled, answer with what the cache had; missing ids are simply absent
            // from the map, not filled with handleReturnNullData().
            if (!mIsDataNeedLoad) {
                callback.onDataLoad(returnDataList);
            } else {
                // The callback is not called yet; the cached part is returned later by
                // handleRequestSuccessCallback together with the fetched part. Example: ids
                // {1,2,3}, with 1 cached full and 2 cached partial and full info wanted, give
                // requestIdSet {2,3}.
                hasRequestAPI = true;
            }
        } else {
            if (!mIsDataNeedLoad) {
                // With the cache skipped and loading disabled, the map is still empty here, so the
                // callback gets an empty map.
                callback.onDataLoad(returnDataList);
            } else {
                hasRequestAPI = true;
                // With the cache skipped, every id is fetched, even ones already cached.
                requestIdSet.addAll(dataIdSet);
            }
        }

        if (hasRequestAPI) {
            BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
            // All requested ids go here, not just the fetched ones, so the success handler can
            // answer each of them.
            callbackData.setIdList(dataIdSet);
            callbackData.setCallback(callback);
            callbackData.setFailureCallback(failureCallback);

            requestAPI(context, requestIdSet, isFullInfo, callbackData);
        }
    }

    /**
     * Value given for an id that has no bean, both in single lookups and in
     * handleRequestSuccessCallback.
     */
    protected abstract T handleReturnNullData();

    /**
     * Receives only the ids to fetch; callbackData carries every requested id and the callbacks
     * that handleRequestSuccessCallback and handleRequestFailureCallback use.
     */
    protected abstract void requestAPI(Context context,
                                       Set<Integer> requestIdSet,
                                       boolean isFullInfo,
                                       BaseInformationCacheHelper<T>.BaseInformationCallbackData callbackData);

    /**
     * Receives one search's full-info flag, offset, scenario and callbacks in callbackData.
     */
    protected abstract void searchIdListAPI(Context context,
                                            BaseInformationCacheHelper<T>.SearchIdWithInformationData callbackData);

    /**
     * Carries one search's settings from searchIdListWithInformation through the subclass to
     * handleIdList.
     */
    public class SearchIdWithInformationData {
        private boolean fullInfo;
        private Integer offset;
        private InformationListDataCallback<T> callback;
        private InformationDataLoadFailureCallback failureCallback;
        private String scenario;

        public InformationListDataCallback<T> getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Integer getOffset() {
            return offset;
        }

        public String getScenario() {
            return scenario == null ? "" : scenario;
        }

        public boolean isFullInfo() {
            return fullInfo;
        }

        public void setCallback(InformationListDataCallback<T> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setFullInfo(boolean isFullInfo) {
            fullInfo = isFullInfo;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setScenario(String scenario) {
            this.scenario = scenario;
        }
    }

    /**
     * Carries one lookup's requested ids and callbacks from getCacheInformation through requestAPI
     * to the success or failure handler.
     */
    public class BaseInformationCallbackData {
        private Set<Integer> mIdList;
        private InformationDataCallback<T> callback;
        private InformationDataLoadFailureCallback failureCallback;

        public BaseInformationCallbackData() {
            super();
            // Starts empty, so getIdList returns a set even before setIdList is called.
            mIdList = new HashSet<>();
        }

        public InformationDataCallback<T> getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Set<Integer> getIdList() {
            return mIdList;
        }

        public void setCallback(InformationDataCallback<T> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setIdList(Set<Integer> idList) {
            mIdList = idList;
        }
    }
}
