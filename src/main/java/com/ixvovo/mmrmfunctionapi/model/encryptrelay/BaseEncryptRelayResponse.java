/*
 * Base for responses whose payload arrives as an encrypted string in results.data.payload.
 * getPayloadEncryptString reads that string and decrypts it with the params key of a network
 * helper that is created by reflection from the class name ApiInitializer supplies. Subclasses
 * implement getPayload to return a T.
 */
package com.ixvovo.mmrmfunctionapi.model.encryptrelay;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public abstract class BaseEncryptRelayResponse<T> extends BaseResponse<BaseEncryptRelayResponse.Results> {
    public String decrypt(String encryptString) {
        String result;
        try {
            // A new helper instance is created on every decrypt call.
            BaseNetworkReflectHelper baseNetworkReflectHelper = (BaseNetworkReflectHelper) Class.forName(ApiInitializer.getNetworkReflectClassName()).newInstance();
            result = SecurityCheck.decryptParams(ApiInitializer.getApplicationContext(), baseNetworkReflectHelper.getParamsKey(), encryptString);
        } catch (Exception e) {
            // Any failure, from loading the helper class through decryption, yields "" instead of
            // an exception.
            result = "";
        }
        return result;
    }
    public abstract T getPayload();

    public String getPayloadEncryptString() {
        return decrypt(getData().getPayload());
    }

    @Override
    public DataBean getData() {
        return results.getData();
    }

    public static class Results {

        private DataBean data;

        public DataBean getData() {
            // When data is absent, an empty DataBean is returned, so the payload reads as "".
            return data == null ? new DataBean() : data;
        }

    }

    public static class DataBean {

        private String payload;

        public String getPayload() {
            return payload == null ? "" : payload;
        }

    }

}
