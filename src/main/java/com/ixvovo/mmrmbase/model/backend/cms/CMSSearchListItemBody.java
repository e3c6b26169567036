/*
 * Builds a CMS list item search. The constructor hands a Params object to BaseParameterBody as the
 * request parameter. Params holds the type plus optional brand ids and list category ids.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches CMS list items of a type (home_ad, modal_ad, faq, news, edm ...), optionally of some
 * brands and list categories.
 */
public class CMSSearchListItemBody extends BaseParameterBody<CMSSearchListItemBody.Params> {

    public CMSSearchListItemBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Sent without a member access token.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String type;
        /**
         * Unset lists stay null inside Params. Only the getters turn them into empty lists.
         */
        private List<Integer> brand_ids;
        private List<Integer> cms_list_category_ids;

        public void setType(String type) {
            this.type = type;
        }

        /**
         * While brand_ids is null, each call returns a new empty list that is never stored, so
         * adding to it changes nothing. Pass a list to setBrand_ids to keep entries.
         */
        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        /**
         * Same rule as the brand ids: a null field gives a fresh, unstored list on each call.
         */
        public List<Integer> getCms_list_category_ids() {
            return cms_list_category_ids == null ? new ArrayList<>() : cms_list_category_ids;
        }

        public void setCms_list_category_ids(List<Integer> cms_list_category_ids) {
            this.cms_list_category_ids = cms_list_category_ids;
        }
    }
}
