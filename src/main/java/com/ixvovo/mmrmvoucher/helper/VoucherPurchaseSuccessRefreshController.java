/*
 * Two process-wide flags, both false at start, that any code may set or clear.
 */
package com.ixvovo.mmrmvoucher.helper;

public class VoucherPurchaseSuccessRefreshController {
    public static boolean IS_LIST_NEED_REFRESH = false;
    public static boolean IS_DETAIL_NEED_REFRESH = false;
}
