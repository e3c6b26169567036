package com.ixvovo.mmrmmember.model.backend.auth;

/**
 * Result of the register verify code: the member token of the new member, read as in
 * LoginVerifyResponse (getRm carries the welcome message).
 */
public class RegisterVerifyResponse extends LoginVerifyResponse {
}
