/*
 * Response for a transaction-history page: the data payload is a Result holding the list of Saleh
 * sale headers and the last page and last date values, with getters that never return null.
 */
package com.talrevex.wang.model.backend.transaction;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTransactionListResponse extends BaseWowResponse<CustomTransactionListResponse.Result> {

    public class Result {
        private String lastdata;//最後一筆日期
        private String lastpage;//最後一頁頁數
        private List<Saleh> sale;

        public String getLastdata() {
            return this.lastdata == null ? "" : this.lastdata;
        }

        /**
         * Null or "" gives 0; otherwise the string is parsed, so "12" gives 12, while a value such
         * as " 3" or "3a" throws NumberFormatException.
         */
        public int getLastpage() {
            if (TextUtils.isEmpty(lastpage))
                return 0;
            return Integer.parseInt(lastpage);
        }

        public List<Saleh> getSale() {
            return this.sale == null ? new ArrayList<>() : this.sale;
        }

        public void setLastdata(String lastdata) {
            this.lastdata = lastdata;
        }

        public void setLastpage(String lastpage) {
            this.lastpage = lastpage;
        }

        public void setSale(List<Saleh> sale) {
            this.sale = sale;
        }
    }
}
