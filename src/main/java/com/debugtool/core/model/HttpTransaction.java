/*
 * Mutable record of one HTTP call, created with an id and a send time and then filled through
 * setters as the call goes on. Every String getter turns null into "", so display and export code
 * can join fields without null checks. Completion is worked out from tookMs and error rather than
 * kept as a flag. toCurl rebuilds a shell command from the stored headers, body and URL.
 */
package com.debugtool.core.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One HTTP call as the debug toolkit keeps it: the request, and the response (or the error) once
 * it came back.
 */
public class HttpTransaction {

    /**
     * Fixed at construction; lookups by id compare against it.
     */
    private final int id;
    private final long requestTime;
    private String method;
    private String url;
    private String host;
    private String path;
    private String requestHeaders;
    private String requestBody;
    private int responseCode;
    private String responseMessage;
    private String responseHeaders;
    private String responseBody;
    /**
     * -1 means no response yet; isComplete and the duration displays test for >= 0.
     */
    private long tookMs = -1;
    private String error;

    public HttpTransaction(int id, long requestTime) {
        this.id = id;
        this.requestTime = requestTime;
    }

    public int getId() {
        return id;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getRequestTimeText() {
        // Includes milliseconds, in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(requestTime));
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host == null ? "" : host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRequestHeaders() {
        return requestHeaders == null ? "" : requestHeaders;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String getRequestBody() {
        return requestBody == null ? "" : requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * 0 until a response is recorded, and still 0 after an error.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage == null ? "" : responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseHeaders() {
        return responseHeaders == null ? "" : responseHeaders;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public String getResponseBody() {
        return responseBody == null ? "" : responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    /**
     * -1 while no response has come back.
     */
    public long getTookMs() {
        return tookMs;
    }

    public void setTookMs(long tookMs) {
        this.tookMs = tookMs;
    }

    public String getError() {
        return error == null ? "" : error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isComplete() {
        // True once a timed response or a non-empty error exists; an errored call is complete yet
        // has no response code.
        return tookMs >= 0 || !TextUtils.isEmpty(error);
    }

    /**
     * The call as a cURL command line.
     */
    public String toCurl() {
        StringBuilder curl = new StringBuilder("curl -X ").append(getMethod());
        // OkHttp's Headers.toString gives one "Name: value" line per header; the empty piece left
        // by a trailing newline is skipped.
        for (String header : getRequestHeaders().split("\n")) {
            if (!TextUtils.isEmpty(header)) {
                // Double quotes inside a header are escaped with a backslash so they stay inside
                // -H "...".
                curl.append(" -H \"").append(header.replace("\"", "\\\"")).append('"');
            }
        }
        if (!TextUtils.isEmpty(getRequestBody())) {
            // Inside single quotes nothing can be escaped, so each quote closes the string, adds
            // an escaped quote and reopens it: it's becomes it'\''s.
            curl.append(" -d '").append(getRequestBody().replace("'", "'\\''")).append('\'');
        }
        // The URL goes last, in double quotes.
        return curl.append(" \"").append(getUrl()).append('"').toString();
    }
}
