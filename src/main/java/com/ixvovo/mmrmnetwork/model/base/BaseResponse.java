/*
 * Generic response envelope in which rcrm holds the code, the message and the message detail, and
 * results holds the typed payload. A missing rcrm becomes a new empty Rcrm and its missing fields
 * become "", so getRc, getRm and getRmDetail never return null. Subclasses override getData with a
 * narrower type.
 */
package com.ixvovo.mmrmnetwork.model.base;

/**
 * Envelope of every MMRM response: the response code block (rcrm) and the results.
 */
public class BaseResponse<T> {

    private Rcrm rcrm;

    protected T results;

    public Rcrm getRcrm() {
        return rcrm == null ? new Rcrm() : rcrm;
    }

    public String getRc() {
        return getRcrm().getRc();
    }

    public String getRm() {
        return getRcrm().getRM();
    }

    public String getRmDetail() {
        return getRcrm().getRM_detail();
    }

    public T getResults() {
        // This can be null; each getData override substitutes an empty value instead.
        return results;
    }

    /**
     * Subclasses return what their results hold.
     */
    public Object getData() {
        return results;
    }

    public static class Rcrm {
        private String rc;
        private String rm;
        private String rm_detail;

        public String getRc() {
            return rc == null ? "" : rc;
        }

        public String getRM() {
            return rm == null ? "" : rm;
        }

        public String getRM_detail() {
            return rm_detail == null ? "" : rm_detail;
        }
    }
}
