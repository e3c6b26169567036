package com.ixvovo.mmrmnetwork.model.base;

/**
 * What is posted: sign = base64(json of the body) + "." + signature of that text.
 */
public class GeneralSignBody {

    private String sign;

    public GeneralSignBody(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
