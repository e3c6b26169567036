/*
 * Parsed unread count reply: getData unwraps results into the per-type list, empty when results or
 * the list is missing, and getTotalUnreadCount sums it.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread messages of the member, one count per inbox type (20 public, 21 private, 22 notification).
 */
public class GetMessageUnreadCountResponse extends BaseResponse<GetMessageUnreadCountResponse.Results> {

    @Override
    public List<UnreadCountBean> getData() {
        return results == null ? new ArrayList<>() : results.getMessage_unread_count();
    }

    /**
     * Sum of the counts of every type.
     */
    public int getTotalUnreadCount() {
        // E.g. counts 3, 0 and 4 for types 20, 21 and 22 total 7; an empty list gives 0.
        int total = 0;
        for (UnreadCountBean bean : getData()) {
            total += bean.getUnread_count();
        }
        return total;
    }

    /**
     * Non-static inner class, so each instance is tied to a response instance.
     */
    public class Results {
        private List<UnreadCountBean> message_unread_count;

        public List<UnreadCountBean> getMessage_unread_count() {
            return message_unread_count == null ? new ArrayList<>() : message_unread_count;
        }
    }

    public static class UnreadCountBean {
        private int type;
        private int unread_count;

        public int getType() {
            return type;
        }

        public int getUnread_count() {
            return unread_count;
        }
    }
}
