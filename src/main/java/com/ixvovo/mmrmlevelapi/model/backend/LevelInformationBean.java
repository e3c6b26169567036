/*
 * Holds one level's content, code, id, title and hide-end-datetime flag. The string getters return
 * an empty string instead of null; the int and boolean fields start at 0 and false when never set.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

public class LevelInformationBean {

    private String content;
    private String level_code;
    private int level_id;
    private String title;
    private boolean hide_end_datetime;

    public String getContent() {
        // Returning "" when the field is null lets callers use the result without a null check;
        // the same holds for getLevel_code and getTitle.
        return content == null ? "" : content;
    }

    public String getLevel_code() {
        return level_code == null ? "" : level_code;
    }

    public int getLevel_id() {
        return level_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isHide_end_datetime() {
        // Stays false unless setHide_end_datetime sets it.
        return hide_end_datetime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHide_end_datetime(boolean hide_end_datetime) {
        this.hide_end_datetime = hide_end_datetime;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
