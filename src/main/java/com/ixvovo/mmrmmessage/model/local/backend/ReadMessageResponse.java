package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of inbox/read_message: the response code only.
 */
public class ReadMessageResponse extends BaseResponse<Object> {
}
