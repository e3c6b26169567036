package com.ixvovo.mmrmmember.network;

import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetReferrInformationResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Member calls (member/...). Every body is the signed GeneralSignBody made by encrypt(bean).
 */
public interface MemberQuery {

    /**
     * 登入
     */
    @POST("member/login")
    Observable<LoginResponse> login(@Body GeneralSignBody body);

    /**
     * 登入簡訊驗證
     */
    @POST("member/login_verify")
    Observable<LoginVerifyResponse> loginVerify(@Body GeneralSignBody body);

    /**
     * 重送登入驗證碼
     */
    @POST("member/resend_login_verify")
    Observable<EmptyResultResponse> resendLoginVerify(@Body GeneralSignBody body);

    /**
     * 註冊資料檢查
     */
    @POST("member/register_check")
    Observable<EmptyResultResponse> registerCheck(@Body GeneralSignBody body);

    /**
     * 註冊
     */
    @POST("member/register")
    Observable<RegisterResponse> register(@Body GeneralSignBody body);

    /**
     * 註冊簡訊驗證
     */
    @POST("member/register_verify")
    Observable<RegisterVerifyResponse> registerVerify(@Body GeneralSignBody body);

    /**
     * 重送註冊驗證碼
     */
    @POST("member/resend_register_verify")
    Observable<EmptyResultResponse> resendRegisterVerify(@Body GeneralSignBody body);

    /**
     * 註冊中修改手機
     */
    @POST("member/update_register_mobile")
    Observable<EmptyResultResponse> updateRegisterMobile(@Body GeneralSignBody body);

    /**
     * 忘記密碼
     */
    @POST("member/forget_password")
    Observable<ForgetPasswordResponse> forgetPassword(@Body GeneralSignBody body);

    /**
     * 忘記密碼簡訊驗證
     */
    @POST("member/forget_password_verify")
    Observable<EmptyResultResponse> forgetPasswordVerify(@Body GeneralSignBody body);

    /**
     * 重送忘記密碼驗證碼
     */
    @POST("member/resend_forget_verify")
    Observable<EmptyResultResponse> resendForgetVerify(@Body GeneralSignBody body);

    /**
     * 重設密碼
     */
    @POST("member/reset_password")
    Observable<EmptyResultResponse> resetPassword(@Body GeneralSignBody body);

    /**
     * 登出
     */
    @POST("member/logout")
    Observable<EmptyResultResponse> logout(@Body GeneralSignBody body);

    /**
     * 會員卡
     */
    @POST("member/member_card")
    Observable<GetMemberCardResponse> getMemberCard(@Body GeneralSignBody body);

    /**
     * 修改會員資料
     */
    @POST("member/update_member_profile")
    Observable<EmptyResultResponse> updateMemberProfile(@Body GeneralSignBody body);

    /**
     * 修改會員照片
     */
    @POST("member/update_member_photo")
    Observable<EmptyResultResponse> updateMemberPhoto(@Body GeneralSignBody body);

    /**
     * 修改手機
     */
    @POST("member/update_member_mobile")
    Observable<EmptyResultResponse> updateMemberMobile(@Body GeneralSignBody body);

    /**
     * 修改手機簡訊驗證
     */
    @POST("member/member_verify")
    Observable<EmptyResultResponse> memberVerify(@Body GeneralSignBody body);

    /**
     * 重送修改手機驗證碼
     */
    @POST("member/resend_member_verify")
    Observable<EmptyResultResponse> resendMemberVerify(@Body GeneralSignBody body);

    /**
     * 修改密碼
     */
    @POST("member/update_member_password")
    Observable<EmptyResultResponse> updateMemberPassword(@Body GeneralSignBody body);

    /**
     * 驗證會員密碼
     */
    @POST("member/verify_member_password")
    Observable<EmptyResultResponse> verifyMemberPassword(@Body GeneralSignBody body);

    /**
     * 推薦資訊
     */
    @POST("member/referr_information")
    Observable<GetReferrInformationResponse> getReferrInformation(@Body GeneralSignBody body);

    /**
     * 第三方綁定資訊
     */
    @POST("member/third_party_bind_information")
    Observable<GetThirdPartyBindInformationResponse> getThirdPartyBindInformation(@Body GeneralSignBody body);

    /**
     * 綁定第三方
     */
    @POST("member/bind_third_party")
    Observable<EmptyResultResponse> bindThirdParty(@Body GeneralSignBody body);

    /**
     * 解除綁定第三方
     */
    @POST("member/unbind_third_party")
    Observable<EmptyResultResponse> unbindThirdParty(@Body GeneralSignBody body);

    /**
     * 檢查支付密碼
     */
    @POST("member/check_payment_password")
    Observable<EmptyResultResponse> checkPaymentPassword(@Body GeneralSignBody body);

    /**
     * 設定支付密碼
     */
    @POST("member/init_payment_password")
    Observable<EmptyResultResponse> initPaymentPassword(@Body GeneralSignBody body);

    /**
     * 驗證支付密碼
     */
    @POST("member/verify_payment_password")
    Observable<EmptyResultResponse> verifyPaymentPassword(@Body GeneralSignBody body);

    /**
     * 修改支付密碼
     */
    @POST("member/update_payment_password")
    Observable<EmptyResultResponse> updatePaymentPassword(@Body GeneralSignBody body);

    /**
     * 以驗證碼重設支付密碼
     */
    @POST("member/update_payment_password_verify")
    Observable<EmptyResultResponse> updatePaymentPasswordVerify(@Body GeneralSignBody body);

    /**
     * 發送支付密碼驗證碼
     */
    @POST("member/send_payment_password_update_verify_code")
    Observable<EmptyResultResponse> sendPaymentPasswordUpdateVerifyCode(@Body GeneralSignBody body);

    /**
     * 以會員密碼重設支付密碼
     */
    @POST("member/reset_payment_password")
    Observable<EmptyResultResponse> resetPaymentPassword(@Body GeneralSignBody body);

    /**
     * 忘記密碼 (簡訊重設)
     */
    @POST("member/forget_password_sms")
    Observable<ForgetPasswordSMSResponse> forgetPasswordSMS(@Body GeneralSignBody body);
}
