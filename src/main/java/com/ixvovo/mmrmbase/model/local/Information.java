/*
 * Holds the information items of the home and member home screens, and each getter returns an
 * empty bean rather than null when its field is missing.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The information config (assets Information.json.txt).
 */
public class Information {

    private HomeInformationBean home;
    private MemberHomeInformationBean member_home;

    public HomeInformationBean getHome() {
        return home == null ? new HomeInformationBean() : home;
    }

    public MemberHomeInformationBean getMember_home() {
        return member_home == null ? new MemberHomeInformationBean() : member_home;
    }
}
