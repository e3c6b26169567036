/*
 * Holds the member's current point summaries; getCurrent_point gives a new empty list when none
 * was set, never null.
 */
package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

public class PointSummaryBean {

    private List<CurrentPointSummaryBean> current_point;

    public List<CurrentPointSummaryBean> getCurrent_point() {
        return current_point == null ? new ArrayList<>() : current_point;
    }
}
