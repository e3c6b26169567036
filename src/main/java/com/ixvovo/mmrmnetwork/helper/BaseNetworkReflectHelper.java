/*
 * Adds fixed and subclass-supplied headers to every request sent by an OkHttp client built from
 * the given builder. Subclasses supply the app id, application id and version, device UUID and two
 * keys through the abstract getters. isAPICacheDisable returns false unless overridden.
 */
package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseNetworkReflectHelper {
    // Escapes characters outside printable ASCII so the value is a valid header
    private String getUserAgent() {
        String userAgentStr = System.getProperty("http.agent");
        StringBuffer sb = new StringBuffer();

        for (int i = 0, length = userAgentStr.length(); i < length; i++) {
            char c = userAgentStr.charAt(i);

            // Control characters and anything from DEL upward are each written as a backslash, a u
            // and four hex digits, so é (code 0xe9) turns into a backslash followed by u00e9.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        // The interceptor runs on each request, so the header getters are called anew every time.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request requestWithHeaders = request.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Language", "zh-TW")
                    .addHeader("app-id", getAppId())
                    .addHeader("device-uuid", getDeviceUUID())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", String.format("%s/%s/%s",
                            getApplicationID(),
                            getApplicationVersion(),
                            getUserAgent()))
                    .build();
            return chain.proceed(requestWithHeaders);
        });

        return builder;
    }

    public boolean isAPICacheDisable() {
        return false;
    }

    public abstract String getAppId();

    public abstract String getApplicationID();

    public abstract String getApplicationVersion();

    public abstract String getBodyKey();

    public abstract String getDeviceUUID();

    public abstract String getParamsKey();
}
