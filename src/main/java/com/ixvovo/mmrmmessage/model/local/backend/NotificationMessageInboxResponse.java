/*
 * Wraps the inbox reply: the base response carries a Results payload whose notification list is
 * exposed as the data, with a null list read as empty and a missing next value read as -1.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageInboxResponse extends BaseResponse<NotificationMessageInboxResponse.Results> {

    private Integer next;

    public Integer getNext() {
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        // Goes through getMessage, so a null notification list counts as empty instead of
        // throwing.
        return results.getMessage().isEmpty();
    }

    @Override
    public List<NotificationMessageInboxBean> getData() {
        return results.getMessage();
    }

    public class Results {

        private List<NotificationMessageInboxBean> notification;

        public List<NotificationMessageInboxBean> getMessage() {
            return notification == null ? new ArrayList<>() : notification;
        }
    }
}
