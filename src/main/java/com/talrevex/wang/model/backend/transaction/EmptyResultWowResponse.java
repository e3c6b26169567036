/*
 * Response envelope for calls whose data payload carries no fields.
 */
package com.talrevex.wang.model.backend.transaction;

public class EmptyResultWowResponse extends BaseWowResponse<EmptyResultWowResponse.Results> {
    public static class Results {
    }
}
