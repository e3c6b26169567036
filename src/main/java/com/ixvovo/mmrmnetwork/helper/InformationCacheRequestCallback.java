package com.ixvovo.mmrmnetwork.helper;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.ToIntFunction;

import lib.common.network.callback.RequestCallback;

import java.util.List;

/**
 * Answer of an information cache's batch request: every bean of the response is cached under its
 * id before the waiting callback data is answered; a failure is handed to the callback data.
 *
 * @param <R> the response
 * @param <T> the cached bean
 */
public class InformationCacheRequestCallback<R, T> implements RequestCallback<R> {

    private final BaseInformationCacheHelper<T> cacheHelper;
    private final BaseInformationCacheHelper<T>.BaseInformationCallbackData callbackData;
    private final boolean isFullInfo;
    private final Function<R, List<T>> beansOf;
    private final ToIntFunction<T> idOf;

    /**
     * @param isFullInfo whether the cached beans are the full form
     * @param beansOf    the beans of a response
     * @param idOf       the id a bean is cached under
     */
    public InformationCacheRequestCallback(BaseInformationCacheHelper<T> cacheHelper,
                                           BaseInformationCacheHelper<T>.BaseInformationCallbackData callbackData,
                                           boolean isFullInfo, Function<R, List<T>> beansOf, ToIntFunction<T> idOf) {
        this.cacheHelper = cacheHelper;
        this.callbackData = callbackData;
        this.isFullInfo = isFullInfo;
        this.beansOf = beansOf;
        this.idOf = idOf;
    }

    @Override
    public void onRequestSuccess(R response) {
        for (T bean : beansOf.apply(response)) {
            cacheHelper.putCacheInformation(idOf.applyAsInt(bean), bean, isFullInfo);
        }
        cacheHelper.handleRequestSuccessCallback(callbackData);
    }

    @Override
    public void onRequestFailure(boolean isServerError, String code, String message) {
        cacheHelper.handleRequestFailureCallback(isServerError, code, message, callbackData);
    }

    @Override
    public void onRequestDone(String tag) {
    }
}
