/*
 * Builds the POST relay request for one sale's details, wrapping the sale_id and memb_fmscard in a
 * Data body that also carries version and jrsyring from BaseWowBody.
 */
package com.talrevex.wang.model.backend.transaction;

public class CustomTransactionRecordBody extends BaseWowprimeEncryptRelayBody<CustomTransactionRecordBody.Data> {
    public CustomTransactionRecordBody(String sale_id, String memb_fmscard) {
        this.setBody(new Data(sale_id, memb_fmscard));

    }

    @Override
    protected String setHttpMethod() {
        return "POST";
    }

    public static class Data extends BaseWowBody {
        private String sale_id;

        public Data(String sale_id, String memb_fmscard) {
            this.sale_id = sale_id;
            this.setMemb_fmscard(memb_fmscard);
        }

        public void setSale_id(String sale_id) {
            this.sale_id = sale_id;
        }
    }
}
