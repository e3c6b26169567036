package com.ixvovo.mmrm3rdlogin.network;

import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ThirdPartyLoginQuery {

    /**
     * 以其他供應商 Token 登入
     */
    @POST("third_party_login/login_with_provider")
    Observable<LoginWithProviderResponse> loginWithProvider(@Body GeneralSignBody body);

    /**
     * 以外部會員資料登入
     */
    @POST("third_party_login/login_with_external_member")
    Observable<LoginWithExternalMemberResponse> loginWithExternalMember(@Body GeneralSignBody body);

    /**
     * 以第三方平台資料登入
     */
    @POST("third_party_login/login_with_third_crm_data")
    Observable<LoginWithThirdCRMDataResponse> loginWithThirdCRMData(@Body GeneralSignBody body);
}
