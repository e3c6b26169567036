/*
 * Base for relay responses whose results hold an api name and a payload string, with each subclass
 * deciding what getPayload returns. decrypt loads a network helper class, named by a string
 * resource, through reflection and passes the text to SecurityCheck.decryptParams with that
 * helper's params key.
 */
package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public abstract class BaseRelayResponse<T> extends BaseResponse<BaseRelayResponse.BaseRelayResults> {


    public abstract T getPayload();

    /**
     * True only for a null payload, so an empty value of type T still counts as present.
     */
    public boolean isPayloadEmpty() {
        return getPayload() == null;
    }

    public class BaseRelayResults {
        private String api_name;
        private String payload;

        public String getApi_name() {
            return api_name;
        }

        public String getPayload() {
            return payload;
        }

    }

    public String decrypt(String text) {
        String returnString = text;
        // Any failure, from the class lookup through decryption, is swallowed and the input text
        // is returned unchanged.
        try {
            BaseNetworkReflectHelper reflectHelper =
                    (BaseNetworkReflectHelper) Class.forName(BaseMyApplication.getContext().getString(R.string.network_reflect)).newInstance();
            returnString = SecurityCheck.decryptParams(BaseMyApplication.getContext(), reflectHelper.getParamsKey(), text);
        } catch (Exception e) {

        }
        return returnString;
    }
}
