/*
 * Holds one store's settings, as returned in the rsvnstore list of RsvnStoreInfoResponse, with a
 * getter and a setter per field. Every getter maps null to an empty string.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RsvnStore {

    private String stor_id;
    /**
     * stor_mindate and stor_maxdate are plain strings. Nothing here parses them or checks that the
     * min is not after the max, so callers must convert and compare them themselves.
     */
    private String stor_mindate;
    private String stor_maxdate;
    private String stor_speciald;
    private String stor_trvnm;
    /**
     * stor_man1 and stor_man2 are Strings, not numbers, so callers wanting arithmetic must parse
     * them, and an unset one reads as "".
     */
    private String stor_man1;
    private String stor_man2;

    public String getStor_id() {
        return stor_id == null ? "" : stor_id;
    }

    public String getStor_man1() {
        return stor_man1 == null ? "" : stor_man1;
    }

    public String getStor_man2() {
        return stor_man2 == null ? "" : stor_man2;
    }

    public String getStor_maxdate() {
        return stor_maxdate == null ? "" : stor_maxdate;
    }

    public String getStor_mindate() {
        return stor_mindate == null ? "" : stor_mindate;
    }

    public String getStor_speciald() {
        return stor_speciald == null ? "" : stor_speciald;
    }

    public String getStor_trvnm() {
        return stor_trvnm == null ? "" : stor_trvnm;
    }



    public void setStor_id(String stor_id) {
        this.stor_id = stor_id;
    }

    public void setStor_man1(String stor_man1) {
        this.stor_man1 = stor_man1;
    }

    public void setStor_man2(String stor_man2) {
        this.stor_man2 = stor_man2;
    }

    public void setStor_maxdate(String stor_maxdate) {
        this.stor_maxdate = stor_maxdate;
    }

    public void setStor_mindate(String stor_mindate) {
        this.stor_mindate = stor_mindate;
    }

    public void setStor_speciald(String stor_speciald) {
        this.stor_speciald = stor_speciald;
    }

    public void setStor_trvnm(String stor_trvnm) {
        this.stor_trvnm = stor_trvnm;
    }
}
