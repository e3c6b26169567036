/*
 * Adapter for the point history list, showing two kinds of rows, section headers and transaction
 * rows, plus a footer with a loading state. setViewHolder picks the layout from the view type that
 * getContentItemViewType reads off each data item, and onBindData casts the holder back using the
 * same view type. Transaction rows build a small key/value form with the id and date time. Callers
 * register a click listener and flip the footer flag through the two setters.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.util.helper.format.FormatHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class MyPointDetailRecyclerAdapter extends RecyclerViewBaseAdapter<MyPointDetailData>
{
    /**
     * May be null; each row's click handler reads it when the click happens, so a listener set
     * after binding still receives clicks.
     */
    private OnDetailClickListener clickListener;
    /**
     * Starts false, so the footer shows its progress bar until setFooterLoaded(true) is called and
     * the footer is bound again.
     */
    private boolean footerLoaded = false;

    public class SectionHeader extends RecyclerView.ViewHolder
    {
        @BindView(R.id.section_header)
        TextView mSectionHeader;


        public SectionHeader(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PointDetailViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.label)
        TextView mTitle;
        @BindView(R.id.amount)
        TextView mAmount;
        @BindView(R.id.key_value_form)
        FormView mKeyValueForm;

        public PointDetailViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MyPointDetailRecyclerAdapter(Context context){super(context);}

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MyPointDetailData data, int viewType)
    {
        // 10: section header row
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER)
        {
            // The cast holds because setViewHolder returns a SectionHeader for exactly this view
            // type.
            SectionHeader sectionHeader = (SectionHeader) holder;
            sectionHeader.mSectionHeader.setText(data.getTitle());
        }

        // 12: point detail row
        if (viewType == MyPointDetailData.VIEW_TYPE_POINT_DATA)
        {
            PointDetailViewHolder pointDetailViewHolder = (PointDetailViewHolder) holder;

            pointDetailViewHolder.mTitle.setText(data.getTitle());

            String amountValue;

            // The sign decides which string format wraps the raw amount, for example "-50" goes to
            // point_negativeamount and "0" or "20" go to point_positiveamount. The unparsed amount
            // text is what gets inserted into the format.
            if (FormatHelper.parse(data.getAmount()) >= 0)
            {
                amountValue = mContext.getString(R.string.point_positiveamount, data.getAmount());
            }
            else
            {
                amountValue = mContext.getString(R.string.point_negativeamount, data.getAmount());
            }

            pointDetailViewHolder.mAmount.setText(amountValue);

            // A new form adapter is built on every bind, so a recycled holder always shows the id
            // and date of its current item.
            KeyValueBean txnID = new KeyValueBean();
            txnID.setKey(mContext.getString(R.string.point_txnid));
            txnID.setValue(data.getId());

            KeyValueBean txnDate = new KeyValueBean();
            txnDate.setKey(mContext.getString(R.string.point_txndatetime));
            txnDate.setValue(data.getDatetime());

            FormAdapter adapter = new FormAdapter();
            adapter.addItem(new KeyValueView(mContext)
                    .addKeyValueData(txnID)
                    .addKeyValueData(txnDate)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                    .setKeyTextSize(R.dimen.s)
                    .setValueTextSize(R.dimen.s)
                    .setSeparator(R.string.g_colon)
                    .setSeparatorTextSize(R.dimen.s)
                    .build()
            );
            pointDetailViewHolder.mKeyValueForm.setAdapter(adapter);

            // The lambda captures this row's data, and rebinding replaces the listener, so a click
            // always reports the item currently shown.
            pointDetailViewHolder.mRootLayout.setOnClickListener((view) -> {
                if(clickListener != null)
                {
                    clickListener.onItemClick(data);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position)
    {
        // With no data there is no item to ask, so type 0 is returned instead of calling getData.
        if (getDataList().isEmpty()) return 0;

        // Each item carries its own view type, and that value is what setViewHolder and onBindData
        // switch on.
        return getData(position).getViewType();
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder and its progress bar and text fields come from the base adapter.
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // The two views are toggled opposite each other, so only one of them is visible at a time.
        if (footerLoaded) {
            footerHolder.mProgressBar.setVisibility(View.GONE);
            footerHolder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            footerHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType)
    {
        // Only the section header type gets its own layout, and every other view type falls
        // through to the transaction row layout.
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER)
        {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.point_view_point_detail_section_header, parent, false);
            return new MyPointDetailRecyclerAdapter.SectionHeader(view);
        }
        else
        {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.formview_item_record_view, parent, false);
            PointDetailViewHolder pointDetailViewHolder = new PointDetailViewHolder(view);

            // The title size and colour are set once when the holder is created, so they stay the
            // same across every later bind of that holder.
            pointDetailViewHolder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(R.dimen.m));
            pointDetailViewHolder.mTitle.setTextColor(ContextCompat.getColor(this.mContext, R.color.common_list_main_text));

            return pointDetailViewHolder;
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener listener)
    {
        clickListener = listener;
    }

    public interface OnDetailClickListener
    {
        void onItemClick(MyPointDetailData myPointDetailData);
    }

    public void setFooterLoaded(boolean loaded) {
        // Only stores the flag; the footer changes once the list rebinds the footer row.
        this.footerLoaded = loaded;
    }
}
