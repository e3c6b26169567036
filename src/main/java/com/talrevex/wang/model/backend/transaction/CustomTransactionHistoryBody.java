/*
 * Builds the POST relay request for one page of transaction history: the constructor wraps the
 * page number, date range and memb_fmscard in a Data object and hands it to setBody, and the base
 * classes add the merchant, body type, version and jrsyring.
 */
package com.talrevex.wang.model.backend.transaction;

public class CustomTransactionHistoryBody extends BaseWowprimeEncryptRelayBody<CustomTransactionHistoryBody.Data> {
    public CustomTransactionHistoryBody(String pageat, String d_rvnm_f, String d_rvnm_t, String memb_fmscard) {

        this.setBody(new Data(pageat, d_rvnm_f, d_rvnm_t, memb_fmscard));
    }

    @Override
    protected String setHttpMethod() {
        return "POST";
    }

    public static class Data extends BaseWowBody {
        private String pageat;//交易頁數
        private String d_rvnm_f;//開始日期
        private String d_rvnm_t;//結束日期

        public Data(String pageat, String d_rvnm_f, String d_rvnm_t, String memb_fmscard) {
            this.pageat = pageat;
            this.d_rvnm_f = d_rvnm_f;
            this.d_rvnm_t = d_rvnm_t;
            // memb_fmscard goes through the inherited setter because the field is private to
            // BaseWowBody.
            this.setMemb_fmscard(memb_fmscard);
        }

        /**
         * Each getter turns a null field into "", so callers never see null, while the stored
         * field itself stays null.
         */
        public String getD_rvnm_f() {
            return this.d_rvnm_f == null ? "" : this.d_rvnm_f;
        }

        public String getD_rvnm_t() {
            return this.d_rvnm_t == null ? "" : this.d_rvnm_t;
        }

        public String getPageat() {
            return this.pageat == null ? "" : this.pageat;
        }

        public void setD_rvnm_f(String d_rvnm_f) {
            this.d_rvnm_f = d_rvnm_f;
        }

        public void setD_rvnm_t(String d_rvnm_t) {
            this.d_rvnm_t = d_rvnm_t;
        }

        public void setPageat(String pageat) {
            this.pageat = pageat;
        }
    }
}
