/*
 * Opens the my-voucher box list screen in one of two preset forms, distribute or exchange. Each
 * preset fills a MyVoucherBoxListPageSetting. openVoucherBoxPage then parcels that setting into a
 * Bundle under VoucherBundleKey.MY_VOUCHER_BOX_LIST_PAGE_SETTING and passes the route path and
 * bundle to LoginChecker.loginCheck, so the receiving page must read the setting back under that
 * same key.
 */
package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;
import android.os.Bundle;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.model.MyVoucherBoxListPageSetting;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherTypeEnum;

import java.util.ArrayList;

public class MyVoucherBoxListPageController {
    public static void openVoucherBoxDistributePage(Context context, @MyVoucherTypeEnum.MyVoucherTypeEnumDef String voucherType) {
        MyVoucherBoxListPageSetting pageSetting = new MyVoucherBoxListPageSetting();
        pageSetting.setPageTitle(context.getString(R.string.myvoucherboxdistributelist_title));
        // Builds a mutable one-element ArrayList holding the box name "distribute".
        pageSetting.setVoucherBoxes(Stream.of("distribute").collect(Collectors.toCollection(ArrayList::new)));
        pageSetting.setVoucherType(voucherType);
        // Distribute preset: the more-voucher button and the usage amount are hidden, and
        // available stores are shown.
        pageSetting.setMoreVoucherButtonVisible(false);
        pageSetting.setAvailableStoreVisible(true);
        pageSetting.setUsageAmountVisible(false);

        openVoucherBoxPage(context, pageSetting);
    }

    public static void openVoucherBoxExchangePage(Context context, @MyVoucherTypeEnum.MyVoucherTypeEnumDef String voucherType) {
        MyVoucherBoxListPageSetting pageSetting = new MyVoucherBoxListPageSetting();
        pageSetting.setPageTitle(context.getString(R.string.myvoucherboxexchangelist_title));
        pageSetting.setVoucherBoxes(Stream.of("exchange").collect(Collectors.toCollection(ArrayList::new)));
        pageSetting.setVoucherType(voucherType);
        // The exchange preset is the reverse for two flags: the more-voucher button is shown and
        // available stores are hidden, while the usage amount stays hidden in both presets.
        pageSetting.setMoreVoucherButtonVisible(true);
        pageSetting.setAvailableStoreVisible(false);
        pageSetting.setUsageAmountVisible(false);

        openVoucherBoxPage(context, pageSetting);
    }

    /**
     * Overloads without a voucher type default it to "valid".
     */
    public static void openVoucherBoxDistributePage(Context context) {
        openVoucherBoxDistributePage(context, "valid");
    }

    public static void openVoucherBoxExchangePage(Context context) {
        openVoucherBoxExchangePage(context, "valid");
    }

    public static void openVoucherBoxPage(Context context, MyVoucherBoxListPageSetting pageSetting) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(VoucherBundleKey.MY_VOUCHER_BOX_LIST_PAGE_SETTING, pageSetting);

        // The route path comes from a string resource, so changing that resource changes which
        // page opens.
        LoginChecker.loginCheck(context, context.getString(R.string.router_my_voucher_box_list), bundle);
    }
}
