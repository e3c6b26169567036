package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response model for public inbox messages, typed to MessageInboxBean without the member summary.
 * An absent next value reads as -1 and a missing list as an empty one.
 */
public class PublicMessageInboxResponse extends BaseResponse<PublicMessageInboxResponse.Results> {
    private Integer next;

    /**
     * -1 marks an absent next value, the same convention as the member inbox response.
     */
    public Integer getNext() {
        return next != null ? next : -1;
    }

    @Override
    public List<MessageInboxBean> getData() {
        return results.getMessage();
    }

    public boolean isEmpty() {
        return results.getMessage().isEmpty();
    }

    public class Results {
        private List<MessageInboxBean> message;

        public List<MessageInboxBean> getMessage() {
            // A fresh empty list is returned on each call while the field is null.
            return message == null ? new ArrayList<MessageInboxBean>() : message;
        }
    }
}
