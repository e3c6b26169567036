/*
 * Shows the member's voucher list with a custom item layout that adds a two-digit serial number
 * and a block of text lines to each row. The item delegate lets the base adapter create and bind
 * view holders, then fills the extra views. buildKeyValueList assembles the lines, and
 * getValidityText picks the date or duration line from the voucher's status. isIndefiniteExpiry
 * lets a far-future redeem end date show an indefinite-duration label instead of the raw duration.
 */
package com.talrevex.wang.voucher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucher.MyVoucherBoxListActivity;
import com.ixvovo.mmrmvoucher.adapter.MyVoucherListRecyclerAdapter;
import com.ixvovo.mmrmvoucher.model.MyVoucherListData;
import com.wowprimeapp.app.R;

import common.util.helper.format.FormatHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/voucher/my_voucher_box_list")
public class CustomMyVoucherBoxListActivity extends MyVoucherBoxListActivity {

    @Override
    protected BaseAdapterViewHolderDelegate<MyVoucherListData> createItemDelegate() {
        return new BaseAdapterViewHolderDelegate<MyVoucherListData>() {
            @Override
            public void onBindData(RecyclerView.ViewHolder holder, MyVoucherListData data, int position) {
                // The base adapter binds its standard fields first, and the extra views filled
                // below exist only in the custom list layout.
                getOrCreateAdapter().bindVoucherItem(holder, data, position);
                if (holder instanceof MyVoucherListRecyclerAdapter.ListViewHolder) {
                    // The serial is the adapter position plus one, padded to two digits: position
                    // 0 shows 01, position 11 shows 12, and position 99 shows 100.
                    int ticketPosition = holder.getAbsoluteAdapterPosition() + 1;
                    // 流水號
                    ((TextView) holder.itemView.findViewById(R.id.ticket_position)).setText(String.format("%02d", ticketPosition));
                    // 細節
                    final TicketDescriptionView ticketDescriptionView = holder.itemView.findViewById(R.id.ticket_description);
                    // Rows are recycled, so the previous voucher's lines are cleared before this
                    // voucher's lines are added and the view is rebuilt.
                    ticketDescriptionView.getKeyValueView().clear();
                    ticketDescriptionView.getKeyValueView().addKeyValueDataList(buildKeyValueList(mContext, data));
                    ticketDescriptionView.buildKeyValue();
                }
            }

            @Override
            public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
                final LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.view_my_voucher_box_list_item, parent, false);
                // The custom layout is inflated here and handed to the base adapter, which builds
                // the holder around it.
                return getOrCreateAdapter().initViewHolder(view, parent, viewType);
            }

            @Override
            public Integer getViewType(int position, MyVoucherListData data) {
                return null;
            }
        };
    }

    public String getValidityText(Context context, MyVoucherListData data) {
        String validityString = "";
        // The display pattern comes from a string resource, so the shown date format follows the
        // app's resources.
        SimpleDateFormat displayFormat = new SimpleDateFormat(context.getString(R.string.g_myvoucherlist_datetimeformat));
        String status = data.getStatus();
        int statusNumber = -1;
        // The status string is first mapped to a number. A null status would make this string
        // switch throw NullPointerException, and any unknown value keeps -1.
        switch (status) {
            case "expired":
                // 已過期
                statusNumber = 0;
                break;
            case "obsolete":
                // 已作廢
                statusNumber = 1;
                break;
            case "transferred":
                // 已轉贈
                statusNumber = 2;
                break;
            case "redeemed":
                // 已使用
                statusNumber = 3;
                break;
            case "notyet":
                // 使用期限未到
                statusNumber = 4;
                break;
            case "available":
                // 可使用
                statusNumber = 5;
                break;
            default:
                break;
        }

        // Example: status "redeemed" maps to 3 and shows the used-time text with the redeemed
        // datetime. "notyet", "available" and unknown statuses all fall to the default
        // usable-duration text.
        switch (statusNumber) {
            case 0:
                // 過期時間
                validityString = context.getString(R.string.g_myvoucherlist_expiredtime,
                        Utility.getDisplayDateFromResponse(context, data.getExpiredDatetime(), displayFormat));
                break;
            case 1:
                // 作廢時間
                validityString = context.getString(R.string.g_myvoucherlist_invalidtime,
                        Utility.getDisplayDateFromResponse(context, data.getObsoleteDatetime(), displayFormat));
                break;
            case 2:
                validityString = context.getString(R.string.g_myvoucherlist_transferredtime,
                        Utility.getDisplayDateFromResponse(context, data.getTransferDatetime(), displayFormat));
                break;
            case 3:
                // 使用時間
                validityString = context.getString(R.string.g_myvoucherlist_usedtime,
                        Utility.getDisplayDateFromResponse(context, data.getRedeemedDatetime(), displayFormat));
                break;
            default:
                // 可使用期限
                String duration;
                // The redeem end date, not the expired date, decides the indefinite label.
                // Otherwise the duration string from the data is shown as it is.
                if (isIndefiniteExpiry(data.getRedeemEndDatetime())) {
                    duration = getString(R.string.myvoucherlist_indefiniteduration);
                } else {
                    duration = data.getDuration();
                }
                validityString = context.getString(R.string.g_myvoucherlist_usableduration, duration);
                break;
        }
        return validityString;
    }

    // 轉贈對象 & 可使用期限 & 使用資訊
    public List<KeyValueBean> buildKeyValueList(Context context, MyVoucherListData data) {
        List<KeyValueBean> list = new ArrayList<>();
        // The list always has two lines. Transferred vouchers get the recipient and then the
        // validity line, and all other vouchers get the validity line and then usage info.
        if (TextUtils.equals(data.getStatus(), "transferred")) {
            // 顯示轉贈對象
            KeyValueBean keyValueBean = new KeyValueBean();
            // A transfer account equal to this fixed value shows the transferred-other-way label
            // instead of the account itself.
            if (TextUtils.equals(data.getTransferAccount(), "0999999999")) {
                keyValueBean.setKey(getString(R.string.myvoucherlist_transferredotherway));
            } else {
                keyValueBean.setKey(context.getString(R.string.g_myvoucherlist_transferredaccount,
                        data.getTransferAccount()));
            }
            list.add(keyValueBean);
        }
        // 可使用期限
        KeyValueBean keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getValidityText(context, data));
        list.add(keyValueBean);

        if (!TextUtils.equals(data.getStatus(), "transferred")) {
            // 使用資訊
            keyValueBean = new KeyValueBean();
            keyValueBean.setKey(data.getUsageInfo(context));
            list.add(keyValueBean);
        }

        return list;
    }

    // 到期日為 2999/12/31 視為無期限
    private boolean isIndefiniteExpiry(String expiryDate) {
        try {
            // The expiry string must match FormatHelper's date format. A parse failure or a null
            // result returns false.
            DateFormat fmt = FormatHelper.getDateFormat(mContext);
            Date currentDate = fmt.parse(expiryDate);
            if (currentDate != null) {
                Calendar indefiniteDate = Calendar.getInstance();
                // Calendar.getInstance keeps the current time of day, and only the date fields are
                // set before the comparison with Utility.isSameDay.
                indefiniteDate.set(2999, Calendar.DECEMBER, 31);
                Calendar responseDate = Calendar.getInstance();
                responseDate.setTime(currentDate);
                return Utility.isSameDay(indefiniteDate, responseDate);
            }
        } catch (ParseException ignored) {
        }
        return false;
    }
}
