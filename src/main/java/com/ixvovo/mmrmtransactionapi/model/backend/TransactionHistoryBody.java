/*
 * Builds the request body for a transaction history query. Params carries a start time, an end
 * time and a paging offset, and the constructor hands the params and member token to the base
 * body.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import android.content.Context;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;

public class TransactionHistoryBody extends BaseParameterBody<TransactionHistoryBody.Params> {
    public static class Params {
        private String query_end_datetime;

        private String query_start_datetime;

        /**
         * An Integer, so an offset that is never set stays null rather than 0.
         */
        private Integer offset;

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        /**
         * Converts the Calendar to a string with FormatHelper's format for this context, the same
         * format TransactionHistoryData uses to parse datetimes back. That is why the setter needs
         * a Context.
         */
        public void setQuery_end_datetime(Context context, Calendar query_end_datetime) {
            this.query_end_datetime = FormatHelper.getFormat(context).format(query_end_datetime.getTime());
        }

        public void setQuery_start_datetime(Context context, Calendar query_start_datetime) {
            this.query_start_datetime = FormatHelper.getFormat(context).format(query_start_datetime.getTime());
        }
    }

    public TransactionHistoryBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
