/*
 * Builds a popup that shows the full detail of one point record. Callers chain setHeaderTitle and
 * setHeaderPoint to fill the header, then bindData to fill a key-value form. In bindData, the
 * record's title picks which meta keys and record fields appear, in a fixed order per type.
 * Compared with the list row, most types here also show the record id as a transaction id, and
 * consumption types add type, invoice and transaction number rows. The header and content layouts
 * come from the two layout-id methods, and ButterKnife binds the three views from the root layout
 * when the constructor runs.
 */
package com.talrevex.wang.point;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

import java.util.List;

public class CustomPointRecordDialog extends PointPopupRootView {
    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @BindView(R.id.header_point)
    TextView mHeaderPoint;

    @BindView(R.id.content_point_record_form)
    FormView mPointRecordForm;

    public CustomPointRecordDialog(Context context) {
        super(context);
        // Binding happens after super(context) returns, so the three view fields are null until
        // this line has run.
        ButterKnife.bind(this, getRootLayout());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.point_view_point_record_content;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.point_view_point_record_header;
    }

    @Override
    public int getFooterLayoutId() {
        // 0 is never a valid Android resource id, and it is returned here in place of a footer
        // layout.
        return 0;
    }

    /**
     * Returns this so calls can chain, for example new
     * CustomPointRecordDialog(ctx).setHeaderTitle(t).setHeaderPoint(p).bindData(d).
     */
    public CustomPointRecordDialog setHeaderTitle(String content) {
        mHeaderTitle.setText(content);
        return this;
    }

    public CustomPointRecordDialog setHeaderPoint(String content) {
        mHeaderPoint.setText(content);
        return this;
    }

    public CustomPointRecordDialog bindData(MyPointDetailData data) {
        // A new adapter per call means calling bindData again replaces the form rather than
        // appending to it.
        FormAdapter adapter = new FormAdapter();
        List<KeyValueBean> meta = data.getMeta();
        // The title is compared with localized type names, and a title that matches none leaves
        // the form empty. For a consumption record, the rows run in this order: date, brand,
        // store, amount and type, then a divider, then invoice, transaction id, transaction
        // number, transaction time and expiry. Rows for meta keys that are absent are left out.
        if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_positive_consumption))) {
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptiondate))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptiondate)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptionbrand))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptionbrand)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptionstore))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptionstore)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptionamount))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptionamount)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptiontype))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptiontype)));
            }
            // Added whenever this branch runs, even when none of the five rows above it were
            // present.
            DividerItem divider = new DividerItem(getContext());
            divider.setPadding(
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_16));
            adapter.addItem(divider);

            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptioninvoice))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptioninvoice)));
            }
            // The id and the datetime come from the record's own fields, so these rows appear even
            // when meta lacks them.
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_transactionno))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_transactionno)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_pointexpired))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_pointexpired)));
            }
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_positive_artificial))) {
            // Artificial additions put the transaction time first and the transaction id between
            // the type and expiry rows.
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_type))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_type)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_pointexpired))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_pointexpired)));
            }
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_positive_activity))) {
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_activityname))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_activityname)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_pointexpired))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_pointexpired)));
            }
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_positive_mission))) {
            // Mission records show only meta rows: brand, name and expiry. There is no transaction
            // time or id here.
            if (hasKey(meta, getContext().getString(R.string.g_point_key_missionbrand))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_missionbrand)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_missionname))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_missionname)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_pointexpired))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_pointexpired)));
            }
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_negative_return))) {
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptiondate))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptiondate)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptionbrand))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptionbrand)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptionstore))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptionstore)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptionamount))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptionamount)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptiontype))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptiontype)));
            }
            DividerItem divider = new DividerItem(getContext());
            divider.setPadding(
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_16));
            adapter.addItem(divider);

            if (hasKey(meta, getContext().getString(R.string.g_point_key_consumptioninvoice))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_consumptioninvoice)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_negative_coupon))) {
            // Coupon, negative consumption and negative artificial records share one shape: time
            // first, then their meta rows, then the transaction id last.
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_activitybrand))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_activitybrand)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_activityname))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_activityname)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_negative_consumption))) {
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_discountbrand))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_discountbrand)));
            }
            if (hasKey(meta, getContext().getString(R.string.g_point_key_discountstore))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_discountstore)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_negative_artificial))) {
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            if (hasKey(meta, getContext().getString(R.string.g_point_key_type))) {
                adapter.addItem(buildKeyValueItem(meta, getContext().getString(R.string.g_point_key_type)));
            }
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
        } else if (TextUtils.equals(data.getTitle(), getContext().getString(R.string.g_point_type_negative_expired))) {
            // Expired records show only the two record fields and no meta rows.
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
            adapter.addItem(createKeyValueItem(getContext().getString(R.string.g_point_key_transactionid), data.getId()));
        }

        // The form shows whatever the chosen branch added. If no title matched, it is set to an
        // empty adapter.
        mPointRecordForm.setAdapter(adapter);

        return this;
    }

    /**
     * A match is any bean whose key equals the given one by TextUtils.equals, so a null key
     * matches a null key.
     */
    public boolean hasKey(List<KeyValueBean> meta, String key) {
        return Stream.of(meta).filter(bean -> TextUtils.equals(bean.getKey(), key)).findFirst().isPresent();
    }

    /**
     * The first matching bean wins when keys repeat. With no match, the value is that of a newly
     * made KeyValueBean. bindData checks hasKey first, so that case does not arise there.
     */
    public String findValue(List<KeyValueBean> meta, String key) {
        return Stream.of(meta).filter(bean -> TextUtils.equals(bean.getKey(), key)).findFirst().orElse(new KeyValueBean()).getValue();
    }

    private KeyValueItem buildKeyValueItem(List<KeyValueBean> meta, String key) {
        return createKeyValueItem(key, findValue(meta, key));
    }

    /**
     * Both key and value use the secondary list colour. The sizes and the separator are resource
     * ids resolved by the form item.
     */
    private KeyValueItem createKeyValueItem(String key, String value) {
        return new KeyValueItem(getContext())
                .setKeyText(key)
                .setValueText(value)
                .setKeyTextColor(ContextCompat.getColor(getContext(), R.color.common_list_second_text))
                .setValueTextColor(ContextCompat.getColor(getContext(), R.color.common_list_second_text))
                .setKeyTextSize(R.dimen.s)
                .setValueTextSize(R.dimen.s)
                .setSeparatorText(R.string.g_colon)
                .setSeparatorTextSize(R.dimen.s);
    }
}
