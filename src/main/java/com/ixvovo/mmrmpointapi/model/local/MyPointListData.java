/*
 * Plain holder for one point entry in a list: its title, description, balance text, unit, id and
 * image URL.
 */
package com.ixvovo.mmrmpointapi.model.local;

public class MyPointListData {

    private String title;
    private String description;
    private String point;
    private String pointUnit;
    private int pointId;
    private String pointImageUrl;


    /**
     * Each string getter returns an empty string for null, so callers can bind text without null
     * checks.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    /**
     * pointId is 0 when it was never set.
     */
    public int getPointId() {
        return pointId;
    }

    public String getPointImageUrl() {
        return pointImageUrl == null ? "" : pointImageUrl;
    }

    public String getPointUnit() {
        return pointUnit == null ? "" : pointUnit;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
