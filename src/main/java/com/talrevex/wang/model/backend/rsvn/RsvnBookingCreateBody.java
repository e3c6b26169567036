/*
 * Builds the request for the /bookingTable/create relay call. The outer class hands a RequestBody
 * payload to the BaseRelayBody constructor and supplies the API name and a member access token
 * read through the application context. RequestBody carries every booking value as a string and
 * has a getter and a setter for each field.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnBookingCreateBody extends BaseRelayBody<RsvnBookingCreateBody.RequestBody>{

    public RsvnBookingCreateBody(RequestBody payload) {
        super(payload);
    }

    /**
     * The token is fetched on every call rather than kept in the object, using the
     * application-wide context instead of one passed in.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    /**
     * The delete, update, plans and time bodies in this package name sibling paths under
     * /bookingTable.
     */
    @Override
    public String getApiName() {
        return "/bookingTable/create";
    }

    /**
     * Every field is a string, so any numeric value must be turned into text before it is set.
     */
    public static class RequestBody {

        /**
         * Unlike the time request, where d_rvnm is given to the constructor, here it must be set
         * through its setter.
         */
        private String d_rvnm;
        private String part_id1;
        private String part_qty1;
        /**
         * The rvnm_man1 and rvnm_man2 pair is sent under the same names in the plans and time
         * request bodies.
         */
        private String rvnm_man1;
        private String rvnm_man2;
        private String rvnm_mobile;
        private String rvnm_name;
        /**
         * The rvnm_note, rvnm_service1 and rvnm_service2 names reappear in the update request,
         * which fixes them at construction instead.
         */
        private String rvnm_note;
        /**
         * Sent as single strings, while the time response offers rvpn_service1 and rvpn_service2
         * as lists of RvpnService, so the conversion happens outside this class.
         */
        private String rvnm_service1;
        private String rvnm_service2;
        private String rvnm_title;
        /**
         * The create request uses part_id1, part_qty1 and rvpl_title1, which match RsvnLevel's
         * part_id, part_qty and rvpl_title names with a 1 suffix; no code here copies between
         * them.
         */
        private String rvpl_title1;
        private String rvpn_id;
        private String rvst_id;
        private String rvtb_id;
        /**
         * stor_id is the one field carried by every request body in this package.
         */
        private String stor_id;
        private String t_rvnm;

        /**
         * Each getter returns empty text for a field never set, so callers cannot tell an unset
         * field from one set to empty text.
         */
        public String getD_rvnm() {
            return d_rvnm == null ? "" : d_rvnm;
        }

        public String getPart_id1() {
            return part_id1 == null ? "" : part_id1;
        }

        public String getPart_qty1() {
            return part_qty1 == null ? "" : part_qty1;
        }

        public String getRvnm_man1() {
            return rvnm_man1 == null ? "" : rvnm_man1;
        }

        public String getRvnm_man2() {
            return rvnm_man2 == null ? "" : rvnm_man2;
        }

        public String getRvnm_mobile() {
            return rvnm_mobile == null ? "" : rvnm_mobile;
        }

        public String getRvnm_name() {
            return rvnm_name == null ? "" : rvnm_name;
        }

        public String getRvnm_note() {
            return rvnm_note == null ? "" : rvnm_note;
        }

        public String getRvnm_service1() {
            return rvnm_service1 == null ? "" : rvnm_service1;
        }

        public String getRvnm_service2() {
            return rvnm_service2 == null ? "" : rvnm_service2;
        }

        public String getRvnm_title() {
            return rvnm_title == null ? "" : rvnm_title;
        }

        public String getRvpl_title1() {
            return rvpl_title1 == null ? "" : rvpl_title1;
        }

        public String getRvpn_id() {
            return rvpn_id == null ? "" : rvpn_id;
        }

        public String getRvst_id() {
            return rvst_id == null ? "" : rvst_id;
        }

        public String getRvtb_id() {
            return rvtb_id == null ? "" : rvtb_id;
        }

        public String getStor_id() {
            return stor_id == null ? "" : stor_id;
        }

        public String getT_rvnm() {
            return t_rvnm == null ? "" : t_rvnm;
        }

        /**
         * Setters store the value as given, including null, which the matching getter then reports
         * as empty text.
         */
        public void setD_rvnm(String d_rvnm) {
            this.d_rvnm = d_rvnm;
        }

        public void setPart_id1(String part_id1) {
            this.part_id1 = part_id1;
        }

        public void setPart_qty1(String part_qty1) {
            this.part_qty1 = part_qty1;
        }

        public void setRvnm_man1(String rvnm_man1) {
            this.rvnm_man1 = rvnm_man1;
        }

        public void setRvnm_man2(String rvnm_man2) {
            this.rvnm_man2 = rvnm_man2;
        }

        public void setRvnm_mobile(String rvnm_mobile) {
            this.rvnm_mobile = rvnm_mobile;
        }

        public void setRvnm_name(String rvnm_name) {
            this.rvnm_name = rvnm_name;
        }

        public void setRvnm_note(String rvnm_note) {
            this.rvnm_note = rvnm_note;
        }

        public void setRvnm_service1(String rvnm_service1) {
            this.rvnm_service1 = rvnm_service1;
        }

        public void setRvnm_service2(String rvnm_service2) {
            this.rvnm_service2 = rvnm_service2;
        }

        public void setRvnm_title(String rvnm_title) {
            this.rvnm_title = rvnm_title;
        }

        public void setRvpl_title1(String rvpl_title1) {
            this.rvpl_title1 = rvpl_title1;
        }

        public void setRvpn_id(String rvpn_id) {
            this.rvpn_id = rvpn_id;
        }

        public void setRvst_id(String rvst_id) {
            this.rvst_id = rvst_id;
        }

        public void setRvtb_id(String rvtb_id) {
            this.rvtb_id = rvtb_id;
        }

        public void setStor_id(String stor_id) {
            this.stor_id = stor_id;
        }

        public void setT_rvnm(String t_rvnm) {
            this.t_rvnm = t_rvnm;
        }
    }
}
