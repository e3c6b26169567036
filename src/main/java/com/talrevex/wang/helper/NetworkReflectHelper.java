/*
 * Supplies app-specific values to the base network helper: app ids, version, device UUID, and the
 * body and params signing keys fetched from GetSignatures with the "release" variant. When a
 * client is built, this subclass first installs a client certificate for mutual TLS, then lets the
 * base configure the builder, then adds a capture interceptor. The value getters take their
 * context from the application object, while the client setup uses the context passed in.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import com.debugtool.core.interceptor.HttpCaptureInterceptor;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmsignatures.GetSignatures;
import com.wowprimeapp.app.R;

import logging.core.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class NetworkReflectHelper extends BaseNetworkReflectHelper {

    @Override
    public String getAppId() {
        return BaseMyApplication.getContext().getString(R.string.app_id);
    }

    @Override
    public String getApplicationID() {
        return "com.example.dining";
    }

    @Override
    public String getBodyKey() {
        return GetSignatures.getBodySignatures(BaseMyApplication.getContext(), "release");
    }

    @Override
    public String getDeviceUUID() {
        return Utility.getUUID(BaseMyApplication.getContext());
    }

    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        setupMTLS(context, builder);
        super.getOkHttpClientBuilder(context, builder);
        // Debug builds keep each call (as sent, headers included) for the debug toolkit's HTTP list.
        HttpCaptureInterceptor capture = new HttpCaptureInterceptor();
        // The interceptor is added after the base setup, so it sees each request after any
        // interceptors added earlier have changed it. The debug check runs on every call, and
        // outside debug builds the request simply proceeds.
        return builder.addInterceptor(chain -> BuildConfigManager.isDebug() ? capture.intercept(chain) : chain.proceed(chain.request()));
    }

    @Override
    public String getApplicationVersion() {
        return "1.24.0";
    }

    @Override
    public String getParamsKey() {
        return GetSignatures.getParamsSignatures(BaseMyApplication.getContext(), "release");
    }

    /**
     * Loads a PKCS12 client key store from a raw resource, unlocked with a key from GetSignatures.
     * It then builds a TLS context that presents that key while trusting the platform's
     * authorities. Any of the listed exceptions is logged and swallowed, and the builder is then
     * left without this method's socket factory.
     */
    public static void setupMTLS(Context context, OkHttpClient.Builder clientBuilder) {
        try {
            // Store password
            String password = GetSignatures.getMTLSKey(context, "release");

            // Load the client certificate from the raw resources
            InputStream mtlsCert = context.getResources().openRawResource(R.raw.cert);

            // Intstantiate a key store
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            clientStore.load(mtlsCert,
                    password.toCharArray());
            mtlsCert.close();

            // Create Trust Factory Manager
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Passing a null key store makes the factory fall back to the system's installed
            // trusted certificates.
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            // Create Key Factory Manager
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // Initialise it with the client key store
            kmf.init(clientStore, password.toCharArray());
            // kmf.init unlocked the private key with the same password as the store, so the key
            // and the store must share that password.
            KeyManager[] keyManagers = kmf.getKeyManagers();

            // Create an SSL Context that uses the client key and the default trust store
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The two-argument form hands OkHttp the X509TrustManager explicitly. The
            // single-argument call covers any case where the factory returns anything other than
            // exactly one such manager.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                clientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            } else {
                clientBuilder.sslSocketFactory(sslSocketFactory);
            }
        } catch (CertificateException | IOException | NoSuchAlgorithmException | KeyStoreException | UnrecoverableKeyException | KeyManagementException e) {
            Logger.error(e);
        }
    }
}
