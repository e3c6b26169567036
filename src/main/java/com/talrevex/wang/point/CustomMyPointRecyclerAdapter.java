/*
 * Fills a recycler list of point history rows, which are section headers and point records, with a
 * footer handled by the base adapter. setViewHolder inflates one layout per view type, and
 * onBindData fills that layout from one MyPointDetailData. For a record row, the data's title is
 * compared with localized type names, and the match picks which meta keys become rows of a nested
 * key-value form. Two fields set from outside shape the behaviour: the click listener, read when a
 * row is tapped, and footerLoading, read whenever the footer is bound.
 */
package com.talrevex.wang.point;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

import java.util.List;

public class CustomMyPointRecyclerAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {

    /**
     * Stays null until setDetailClickListener is called; taps on record rows do nothing while it
     * is null.
     */
    private OnDetailClickListener             listener;
    /**
     * When true, the footer shows its text and hides its progress bar; when false, the reverse.
     */
    private boolean                           footerLoading = false;

    public CustomMyPointRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data there is no item to ask for a type, so 0 is returned. setViewHolder sends
        // any type other than 10 to the record layout, so type 0 also gets that layout.
        if (getDataList().isEmpty()) {
            return 0;
        }
        // The view type is carried by each data item rather than worked out from its position.
        return getData(position).getViewType();
    }

    // View types: 10 is a section header, 12 is a point record.
    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, final MyPointDetailData data, int viewType) {
        // These are two separate checks, not an else-chain. An item whose type is neither 10 nor
        // 12 gets no binding at all.
        if (viewType == 10) {
            SectionHeader sectionHeaderHolder = (SectionHeader) viewHolder;
            sectionHeaderHolder.mSectionHeader.setText(data.getTitle());
        }
        if (viewType == 12) {
            PointDetailViewHolder contentHolder = (PointDetailViewHolder) viewHolder;
            contentHolder.mTitle.setText(data.getTitle());

            String amount;
            // The sign of the parsed amount picks the format string, and zero counts as positive.
            // For example, "150" takes the positive string and "-30" takes the negative one. The
            // raw amount text is passed to both strings unchanged.
            if (FormatHelper.parse(data.getAmount()) >= 0) {
                amount = mContext.getString(R.string.point_positiveamount, data.getAmount());
            } else {
                amount = mContext.getString(R.string.point_negativeamount, data.getAmount());
            }
            contentHolder.mAmount.setText(amount);

            // A fresh form adapter on every bind means a recycled row never keeps rows left over
            // from the record it showed before.
            FormAdapter adapter = new FormAdapter();
            List<KeyValueBean> meta = data.getMeta();

            // Titles are matched against string resources, so matching follows the device
            // language. A title that matches no branch leaves the form empty. Inside each branch,
            // the order of the checks is the order of the rows on screen, and keys missing from
            // meta are skipped.
            if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_positive_consumption))) {
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptiondate))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptiondate)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptionbrand))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptionbrand)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptionstore))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptionstore)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptionamount))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptionamount)));
                }

                // This divider is added whenever the title matches, even if no key rows come
                // before or after it.
                DividerItem divider = new DividerItem(mContext);
                divider.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16));
                adapter.addItem(divider);

                if (hasKey(meta, mContext.getString(R.string.g_point_key_pointexpired))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_pointexpired)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_positive_artificial))) {
                // The transaction time comes from the record itself, not from meta, so this row is
                // added with no presence check.
                adapter.addItem(createKeyValueItem(mContext.getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
                if (hasKey(meta, mContext.getString(R.string.g_point_key_type))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_type)));
                }
            } else if (TextUtils
                .equals(data.getTitle(), mContext.getString(R.string.g_point_type_positive_activity))) {
                if (hasKey(meta, mContext.getString(R.string.g_point_key_activityname))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_activityname)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_pointexpired))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_pointexpired)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_positive_mission))) {
                if (hasKey(meta, mContext.getString(R.string.g_point_key_missionbrand))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_missionbrand)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_missionname))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_missionname)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_pointexpired))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_pointexpired)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_negative_return))) {
                // Return records list the same four consumption keys, but without the divider or
                // the expiry row.
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptiondate))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptiondate)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptionbrand))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptionbrand)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptionstore))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptionstore)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_consumptionamount))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_consumptionamount)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_negative_coupon))) {
                adapter.addItem(createKeyValueItem(mContext.getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
                if (hasKey(meta, mContext.getString(R.string.g_point_key_activitybrand))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_activitybrand)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_activityname))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_activityname)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_negative_consumption))) {
                adapter.addItem(createKeyValueItem(mContext.getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
                if (hasKey(meta, mContext.getString(R.string.g_point_key_discountbrand))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_discountbrand)));
                }
                if (hasKey(meta, mContext.getString(R.string.g_point_key_discountstore))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_discountstore)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_negative_artificial))) {
                adapter.addItem(createKeyValueItem(mContext.getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
                if (hasKey(meta, mContext.getString(R.string.g_point_key_type))) {
                    adapter.addItem(buildKeyValueItem(meta, mContext.getString(R.string.g_point_key_type)));
                }
            } else if (TextUtils.equals(data.getTitle(), mContext.getString(R.string.g_point_type_negative_expired))) {
                adapter.addItem(createKeyValueItem(mContext.getString(R.string.g_point_key_pointtransaction), data.getDatetime()));
                // Expired records show only fields of the record itself: its time and its id
                // labelled as the transaction id. No meta keys are shown.
                adapter.addItem(createKeyValueItem(mContext.getString(R.string.g_point_key_transactionid), data.getId()));
            }

            // Setting the adapter replaces whatever form content the recycled row held before.
            contentHolder.mKeyValueForm.setAdapter(adapter);

            // The lambda reads listener at tap time, so a listener set after binding still gets
            // taps. It captures the data of this bind, and rebinding the row replaces the lambda.
            contentHolder.mRootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDetailClick(data);
                }
            });
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes the base adapter hands footer positions a FooterViewHolder.
        FooterViewHolder footer = (FooterViewHolder) viewHolder;
        if (footerLoading) {
            footer.mProgressBar.setVisibility(View.GONE);
            footer.mFooterText.setVisibility(View.VISIBLE);
        } else {
            footer.mProgressBar.setVisibility(View.VISIBLE);
            footer.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only type 10 gets the header layout; every other type, including 12 and the empty-list
        // 0, gets the record layout.
        if (viewType == 10) {
            View view = LayoutInflater.from(mContext)
                .inflate(R.layout.point_view_point_detail_section_header, parent, false);
            viewHolder = new SectionHeader(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.formview_item_custom_record_view, parent, false);
            PointDetailViewHolder contentHolder = new PointDetailViewHolder(view);
            // getDimensionPixelSize already converts to pixels, so the size is applied in PX
            // units. Title size and colour are set once per created holder, not on each bind.
            contentHolder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(R.dimen.m));
            contentHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
            viewHolder = contentHolder;
        }
        return viewHolder;
    }

    /**
     * Holder for a record row. ButterKnife.bind fills the annotated fields from the inflated view,
     * so they are usable as soon as the constructor returns.
     */
    public class PointDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;

        @BindView(R.id.icon)
        ImageView      mIcon;

        @BindView(R.id.label)
        TextView       mTitle;

        @BindView(R.id.amount)
        TextView       mAmount;

        @BindView(R.id.key_value_form)
        FormView       mKeyValueForm;

        public PointDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a section-header row, bound the same way with one text view.
     */
    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.section_header)
        TextView mSectionHeader;

        public SectionHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDetailClickListener {
        void onDetailClick(MyPointDetailData data);
    }

    /**
     * Looks for any bean whose key equals the given one. TextUtils.equals counts two nulls as
     * equal, so a null key matches a bean with a null key.
     */
    public boolean hasKey(List<KeyValueBean> meta, String key) {
        return Stream.of(meta).filter(bean -> TextUtils.equals(bean.getKey(), key))
            .findFirst()
            .isPresent();
    }

    /**
     * Returns the value of the first bean with a matching key, so with duplicate keys the earliest
     * one wins. With no match, the value comes from a newly made KeyValueBean. The bind code calls
     * hasKey first, so that case does not arise there.
     */
    public String findValue(List<KeyValueBean> meta, String key) {
        return Stream.of(meta).filter(bean -> TextUtils.equals(bean.getKey(), key))
            .findFirst()
            .orElse(new KeyValueBean())
            .getValue();
    }

    /**
     * Uses the meta key itself as the row label. The label shown is therefore the same string that
     * was looked up.
     */
    private KeyValueItem buildKeyValueItem(List<KeyValueBean> meta, String key) {
        return createKeyValueItem(key, findValue(meta, key));
    }

    /**
     * Both texts use the secondary list colour. The sizes and separator are passed as resource
     * ids, and the form item resolves them.
     */
    private KeyValueItem createKeyValueItem(String key, String value) {
        return new KeyValueItem(mContext)
            .setKeyText(key)
            .setValueText(value)
            .setKeyTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
            .setValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
            .setKeyTextSize(R.dimen.s)
            .setValueTextSize(R.dimen.s)
            .setSeparatorText(R.string.g_colon)
            .setSeparatorTextSize(R.dimen.s);
    }

    public void setDetailClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; nothing is redrawn until the footer is bound again.
     */
    public void setFooterLoading(boolean loading) {
        this.footerLoading = loading;
    }
}
