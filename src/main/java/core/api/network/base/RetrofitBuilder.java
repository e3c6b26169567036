package core.api.network.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance of an API client: OkHttp client, Gson converter and RxJava2 call
 * adapter, against the server url the subclass gives.
 */
public abstract class RetrofitBuilder {

    private static final int DEFAULT_TIME_OUT = 30;

    /**
     * Base url of the API. A url without scheme gets https or http from isHttps().
     */
    protected abstract String getServerUrl();

    protected boolean isHttps() {
        return true;
    }

    /**
     * Connect, read and write timeout in seconds.
     */
    protected int getTimeOut() {
        return DEFAULT_TIME_OUT;
    }

    protected OkHttpClient.Builder okhttpBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(getTimeOut(), TimeUnit.SECONDS)
                .readTimeout(getTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(getTimeOut(), TimeUnit.SECONDS);
    }

    protected Gson gson() {
        return new GsonBuilder().create();
    }

    protected String getBaseUrl() {
        String url = getServerUrl() == null ? "" : getServerUrl().trim();
        if (!url.contains("://")) {
            url = (isHttps() ? "https://" : "http://") + url;
        }
        // Retrofit resolves the relative @POST paths against a base url that ends with "/"
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    protected Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okhttpBuilder().build())
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
