/*
 * Extends RetrofitBuilder with a server URL read from a string resource, a 60-second read timeout
 * and signing of request bodies. Subclasses supply the context, the debug flag and the name of a
 * BaseNetworkReflectHelper class. That class is loaded by reflection each time it is needed, to
 * adjust the OkHttp builder and to supply the signing key. If it cannot be loaded, both steps are
 * skipped without an error. The response-code constants here are what Base_API switches on.
 */
package com.ixvovo.mmrmnetwork.network;

import android.content.Context;
import android.util.Base64;

import core.api.network.base.RetrofitBuilder;
import com.ixvovo.mmrmnetwork.R;

import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseMMRMRetrofitBuilder extends RetrofitBuilder {
    public static final String C01 = "C01";
    public static final String TOKEN_IS_EXPIRED = "TOKEN_IS_EXPIRED";
    public static final String TOKEN_IS_NOT_EXIST = "TOKEN_IS_NOT_EXIST";
    public static final String THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_NOT_EXISTED = "THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_NOT_EXISTED";

    @Override
    protected String getServerUrl() {
        return getBaseContext().getString(R.string.api_url);
    }

    @Override
    protected boolean isHttps() {
        return getBaseDebug();
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        OkHttpClient.Builder okhttpBuilder = super.okhttpBuilder();
        okhttpBuilder.readTimeout(getTimeOut(), TimeUnit.SECONDS);
        BaseNetworkReflectHelper baseNetworkReflectHelper = null;
        // Any failure, such as an unknown class name, a missing no-arg constructor or a failed
        // cast, leaves the helper null, and the builder is returned with only the timeout applied.
        try {
            Class<?> aClass = Class.forName(getNetworkReflectClassName());
            baseNetworkReflectHelper = (BaseNetworkReflectHelper) aClass.newInstance();
        } catch (Exception ignore) {

        }

        if (null != baseNetworkReflectHelper) {
            okhttpBuilder = baseNetworkReflectHelper.getOkHttpClientBuilder(getBaseContext(), okhttpBuilder);
        }
        return okhttpBuilder;
    }

    protected <T> GeneralSignBody encrypt(T body) {
        return encrypt(body, false);
    }

    /**
     * The JSON is Base64-encoded without line breaks and joined by "." to an HMAC from
     * SecurityCheck. For example {"a":1} becomes the header "eyJhIjoxfQ==" and the sign
     * "eyJhIjoxfQ==.<hmac>". APICacheInterceptor later decodes the part before the "." as its
     * cache key.
     */
    protected <T> GeneralSignBody encrypt(T body, boolean isNullSerialize) {
        GsonBuilder objectJsonBuilder = new GsonBuilder();
        objectJsonBuilder.disableHtmlEscaping();
        if (isNullSerialize) {
            objectJsonBuilder.serializeNulls();
        }
        String json = objectJsonBuilder.create().toJson(body);
        String header = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String bodyHmac = "";
        BaseNetworkReflectHelper baseNetworkReflectHelper = null;
        try {
            Class<?> aClass = Class.forName(getNetworkReflectClassName());
            baseNetworkReflectHelper = (BaseNetworkReflectHelper) aClass.newInstance();
            // If the helper cannot be loaded or encryptBody throws, bodyHmac stays "" and the sign
            // ends in a bare ".".
            bodyHmac = SecurityCheck.encryptBody(getBaseContext(), baseNetworkReflectHelper.getBodyKey(), header);
        } catch (Exception e) {
        }
        String sign = String.format("%s.%s", header, bodyHmac);
        return new GeneralSignBody(sign);
    }

    // 自行擴充連線時間
    @Override
    protected int getTimeOut() {
        // Used by okhttpBuilder as the read timeout in seconds.
        return 60;
    }

    protected abstract Context getBaseContext();

    protected abstract boolean getBaseDebug();
    protected abstract String getNetworkReflectClassName();
}
