package com.ixvovo.mmrmnetwork.model.base;

/**
 * Response of a call that returns only its response code and message.
 */
public class EmptyResultResponse extends BaseResponse<Object> {
}
