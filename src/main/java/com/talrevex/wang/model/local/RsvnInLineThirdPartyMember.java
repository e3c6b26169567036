package com.talrevex.wang.model.local;

/**
 * The app's member (card number as id) as the third-party booking form links it.
 */
public class RsvnInLineThirdPartyMember {

    private String id;
    private String name;
    private Integer gender;

    public RsvnInLineThirdPartyMember(String id, String name, Integer gender) {
        this.id = id;
        this.name = name;
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getGender() {
        return gender;
    }
}
