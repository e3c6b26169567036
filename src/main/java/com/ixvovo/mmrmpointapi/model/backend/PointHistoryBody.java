/*
 * Request body for point history. The constructor stores the params and the member token through
 * the base class. Params carries the query window, point id, value type and paging offset. Both
 * datetime setters format a Calendar with the same FormatHelper pattern, so the two bounds of the
 * window share one text format.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import android.content.Context;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;

public class PointHistoryBody extends BaseParameterBody<PointHistoryBody.Params> {

    public PointHistoryBody(Params params, String memberAccessToken) {
        super();
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }



    @Override
    public String getMemberAccessToken() {
        return null;
    }


    public static class Params {
        private String query_start_datetime;
        private String query_end_datetime;
        private int point_id;
        private String value_type;
        private int offset;

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        /**
         * Only the instant of the calendar is used, formatted with the pattern that
         * FormatHelper gives for this context.
         */
        public void setQuery_end_datetime(Context context, Calendar calendar) {
            this.query_end_datetime = FormatHelper.getFormat(context).format(calendar.getTime());
        }

        /**
         * Formats the start bound exactly like the end bound. Only the calendar's instant is used,
         * not its time zone.
         */
        public void setQuery_start_datetime(Context context, Calendar calendar) {
            this.query_start_datetime = FormatHelper.getFormat(context).format(calendar.getTime());
        }

        public void setValue_type(@PointValueTypeEnum.PointValueTypeEnumDef String value_type) {
            this.value_type = value_type;
        }
    }


}
