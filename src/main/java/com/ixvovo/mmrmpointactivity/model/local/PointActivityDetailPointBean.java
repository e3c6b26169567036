/*
 * Display model for one point on the point activity detail: the id is fixed when it is built and
 * the other fields are filled by setters; text getters turn unset values into "" so views can bind
 * them without null checks.
 */
package com.ixvovo.mmrmpointactivity.model.local;

/**
 * One obtainable point of a point activity, as its detail screen shows it.
 */
public class PointActivityDetailPointBean {

    /**
     * No setter exists, so the constructor's id is the only one the bean ever has.
     */
    private int pointId;
    private String pointAmount;
    private String pointName;
    private String pointImageUrl;
    private String pointEndDate;

    public PointActivityDetailPointBean(int pointId) {
        this.pointId = pointId;
    }

    public String getPointAmount() {
        return pointAmount == null ? "" : pointAmount;
    }

    public String getPointEndDate() {
        return pointEndDate == null ? "" : pointEndDate;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointImageUrl() {
        return pointImageUrl == null ? "" : pointImageUrl;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPointEndDate(String pointEndDate) {
        this.pointEndDate = pointEndDate;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
