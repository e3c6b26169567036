/*
 * Builds the request body for a coupon transaction query. A Params object collects an offset, a
 * start and end time, store codes and a transaction type, and the constructor passes it and the
 * member access token to BaseParameterBody. Both time bounds are turned into strings as they are
 * set, using the date format FormatHelper gives for the passed context.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import android.content.Context;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;
import java.util.List;

public class MyCouponTransactionBody extends BaseParameterBody<MyCouponTransactionBody.Params> {
    public MyCouponTransactionBody(Params requestParameter, String memberAccessToken) {
        super();
        setRequestParameter(requestParameter);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * Fields left unset stay null; each one is written only through its setter.
     */
    public static class Params {
        private Integer offset;
        private String query_end_datetime;
        private String query_start_datetime;
        private List<String> store_codes;
        private String transaction_type;

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setQuery_end_datetime(Context context, Calendar queryEndDatetime) {
            // The string is fixed at call time, so changing the Calendar afterwards does not
            // change the body.
            this.query_end_datetime = FormatHelper.getDateFormat(context).format(queryEndDatetime.getTime());
        }

        public void setQuery_start_datetime(Context context, Calendar queryStartDatetime) {
            // Same formatting as the end time, so both bounds come out in the format
            // FormatHelper gives for this context.
            this.query_start_datetime = FormatHelper.getDateFormat(context).format(queryStartDatetime.getTime());
        }

        public void setStore_codes(List<String> storeCodes) {
            this.store_codes = storeCodes;
        }

        public void setTransaction_type(@MyCouponTransactionType.MyCouponTransactionTypeDef String transactionType) {
            this.transaction_type = transactionType;
        }
    }
}
