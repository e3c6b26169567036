package com.talrevex.wang.model.local;

/**
 * The booking person prefilled into the third-party booking form (JSON names as the form reads
 * them).
 */
public class RsvnInLineCustomer {

    private String name;
    private Integer gender;
    private String phone;
    private String email;

    public RsvnInLineCustomer(String name, Integer gender, String phone, String email) {
        this.name = name;
        this.gender = gender;
        this.phone = phone;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public Integer getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
