/*
 * Provides an OkHttp interceptor that answers repeat calls to listed endpoints from the in-memory
 * APICacheMap. It names an endpoint by its last two path segments and reads the signed request
 * body. The decoded Base64 JSON before the "." becomes the cache key. On a hit it returns a built
 * 200 response holding the cached JSON; on a miss it calls the network and stores any successful,
 * non-empty body.
 */
package com.ixvovo.mmrmnetwork.network.cache;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class APICacheInterceptor {

    public static Interceptor getInterceptor() {
        return chain -> {
            HttpUrl httpUrl = chain.request().url();
            String url;
            // At least three segments are needed. For example, /api/store/info gives "store/info",
            // while /store/info gives "" and is never cached.
            if (httpUrl.pathSize() > 2) {
                url = String.format("%s/%s", httpUrl.pathSegments().get(httpUrl.pathSize() - 2),
                        httpUrl.pathSegments().get(httpUrl.pathSize() - 1));
            } else {
                url = "";
            }

            if (TextUtils.isEmpty(url) || !APICachePathList.get().contains(url)) {
                return chain.proceed(chain.request());
            }

            String requestBodyString = getRequestBodyString(chain.request());
            String key = getDecryptRequestBody(requestBodyString);

            String cachedBody = APICacheMap.getInstance().get(url, key);
            if (!TextUtils.isEmpty(cachedBody)) {
                // The cached body is returned with a fixed code 200, HTTP_2 and an empty message;
                // no headers from the first response are kept.
                ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), cachedBody);
                return new Response.Builder()
                        .body(responseBody)
                        .code(200)
                        .request(chain.request().newBuilder().build())
                        .protocol(Protocol.HTTP_2)
                        .message("")
                        .build();
            }

            Response response = chain.proceed(chain.request());

            String responseBodyString = getResponseBodyString(response);
            if (response.isSuccessful() && !TextUtils.isEmpty(responseBodyString)) {
                APICacheMap.getInstance().put(url, key, responseBodyString);
            }
            return response;
        };
    }

    private static String getDecryptRequestBody(String requestBodyString) {
        // Greedily captures the text after the first ":" up to the last "." that has no "|" before
        // it. For {"sign":"eyJhIjoxfQ==.abc"}, group 1 is "eyJhIjoxfQ==", which decodes to
        // {"a":1}.
        Pattern p = Pattern.compile("\":\"([^|]*)\\.");
        Matcher m = p.matcher(requestBodyString);

        if (m.find()) {
            String group = m.group(1);
            if (!TextUtils.isEmpty(group)) {
                return new String(Base64.decode(group, Base64.NO_WRAP), Charset.forName("utf-8"));
            }
        }
        return "";
    }

    private static String getRequestBodyString(Request request) {
        Request copy = request.newBuilder().build();
        okhttp3.RequestBody body = copy.body();

        if (null != body) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                return buffer.readUtf8();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private static String getResponseBodyString(Response response) {
        ResponseBody body = response.body();
        if (null != body) {
            BufferedSource source = body.source();
            try {
                // Buffers the whole body, and clone() reads a copy, so the response still holds
                // every byte for the caller.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                return buffer.clone().readString(Charset.forName("utf-8"));
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }
}
