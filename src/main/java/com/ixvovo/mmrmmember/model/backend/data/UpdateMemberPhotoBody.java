package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Uploads a new member photo as a Base64 encoded image.
 */
public class UpdateMemberPhotoBody extends BaseParameterBody<UpdateMemberPhotoBody.Params> {

    public UpdateMemberPhotoBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    /**
     * The stored member token, read when the body is built.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        private String photo;

        /**
         * The image as Base64 text (no data: prefix).
         */
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
