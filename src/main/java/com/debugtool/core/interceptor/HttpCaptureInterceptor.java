/*
 * Records each OkHttp call passing through the chain. The request side is written into a new store
 * entry before the call proceeds, so a pending call is already listed. The response side, or the
 * error text, is filled in afterwards on the same object, and the response goes back to the caller
 * unchanged.
 */
package com.debugtool.core.interceptor;

import com.debugtool.core.model.HttpTransaction;
import com.debugtool.core.store.HttpTransactionStore;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp interceptor of debug builds: records every call (request, response or error) in
 * HttpTransactionStore for the debug toolkit's HTTP list. Bodies are kept up to MAX_BODY bytes.
 */
public class HttpCaptureInterceptor implements Interceptor {

    /**
     * 256 KiB, which is 262144 bytes; this caps both captured bodies.
     */
    private static final long MAX_BODY = 256 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpTransaction transaction = HttpTransactionStore.create();
        transaction.setMethod(request.method());
        transaction.setUrl(request.url().toString());
        transaction.setHost(request.url().host());
        transaction.setPath(request.url().encodedPath());
        transaction.setRequestHeaders(request.headers().toString());
        RequestBody requestBody = request.body();
        // The body is written into a separate Buffer, and at most MAX_BODY bytes of it are
        // decoded, so a 300 KiB body keeps its first 262144 bytes.
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            transaction.setRequestBody(buffer.readString(Math.min(buffer.size(), MAX_BODY), charset(requestBody.contentType())));
        }

        long start = System.nanoTime();
        Response response;
        try {
            // Only IOException is caught: its text is recorded and the exception rethrown, so
            // tookMs stays -1 and the entry counts as complete through its error.
            response = chain.proceed(request);
        } catch (IOException e) {
            transaction.setError(e.toString());
            throw e;
        }
        // Nanoseconds to whole milliseconds, truncated: 1,999,999 ns becomes 1 ms.
        transaction.setTookMs((System.nanoTime() - start) / 1000000L);
        transaction.setResponseCode(response.code());
        transaction.setResponseMessage(response.message());
        transaction.setResponseHeaders(response.headers().toString());
        // peekBody copies up to MAX_BODY bytes and leaves the real body unread for the caller.
        ResponseBody responseBody = response.peekBody(MAX_BODY);
        transaction.setResponseBody(responseBody.string());
        return response;
    }

    private static Charset charset(MediaType contentType) {
        // Uses the Content-Type's charset parameter, falling back to UTF-8 when there is no type
        // or no charset.
        Charset charset = contentType == null ? null : contentType.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
