/*
 * Adapter for the transaction history rows, built on a base adapter that holds Saleh items and a
 * footer row. Each row shows the brand name, amount, store name and sale time. It adds a brand
 * icon when the brand map has an entry for the row's brand id, and a refund mark when getSale_id_p
 * is not empty. The footer shows a progress bar until setLastPage(true), then an end text. Row
 * clicks go to the listener the activity sets.
 */
package com.talrevex.wang.transaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevex.wang.model.backend.transaction.Saleh;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.wowprimeapp.app.R;

import java.util.Map;

public class CustomTransactionHistoryRecyclerAdapter extends RecyclerViewBaseAdapter<Saleh> {

  private Context context;
  /**
   * Held by reference, so later merges in the activity show in later binds. onBindData reads it
   * without a null check, so it must be set before any row is bound.
   */
  private Map<String, BrandInformationBean> brandInfoMap;
  private boolean isLastPage = false;
  private OnItemClickListener itemClickListener;

  public interface OnItemClickListener {
    void onItemClick(Saleh saleh);
  }

  public CustomTransactionHistoryRecyclerAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void onBindData(RecyclerView.ViewHolder holder, final Saleh saleh, int position) {
    final TransactionHistoryViewHolder viewHolder = (TransactionHistoryViewHolder) holder;

    // Keyed by the brand code string. The GONE branch hides the icon for unknown brands and also
    // resets recycled holders.
    BrandInformationBean brandInformation = brandInfoMap.get(saleh.getBrnd_id());
    if (brandInformation != null) {
      viewHolder.mIcon.setVisibility(View.VISIBLE);
      ImageHelper.loadImage(context, viewHolder.mIcon, brandInformation.getFeature_image_small().getUrl());
    } else {
      viewHolder.mIcon.setVisibility(View.GONE);
    }

    viewHolder.mLabel.setText(saleh.getBrnd_name());
    viewHolder.mAmount.setText(saleh.getSaleAmount(context));
    viewHolder.mTitle.setText(saleh.getStor_name());
    viewHolder.mSubTitle.setText(saleh.getSaleTime());
    // A fresh listener per bind captures this row's sale; the null check lets rows be clicked
    // before any listener is set.
    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(saleh);
        }
      }
    });

    // Both branches set visibility because holders are recycled. A null or empty getSale_id_p
    // hides the mark.
    if (!TextUtils.isEmpty(saleh.getSale_id_p())) {
      viewHolder.refund.setVisibility(View.VISIBLE);
    } else {
      viewHolder.refund.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) holder;
    // Read at bind time, so a setLastPage change appears only when the footer is bound again.
    if (isLastPage) {
      footerViewHolder.mProgressBar.setVisibility(View.GONE);
      footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
      footerViewHolder.mFooterText.setText(R.string.txnhistory_footer);
    } else {
      footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
      footerViewHolder.mFooterText.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false so the RecyclerView attaches the row itself. The same
    // holder type serves every viewType.
    View layoutView = LayoutInflater.from(context).inflate(R.layout.view_custom_transaction, parent, false);
    return new TransactionHistoryViewHolder(layoutView);
  }

  public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root_layout)
    RelativeLayout rootView;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.refund)
    ImageView refund;


    public TransactionHistoryViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor makes the fields ready before onBindData uses them.
      ButterKnife.bind(this, itemView);
    }
  }

  public void setOnItemClickListener(OnItemClickListener clickListener) {
    this.itemClickListener = clickListener;
  }

  // true shows the end-of-list footer text instead of the progress bar
  public void setLastPage(boolean lastPage) {
    // Takes effect on the footer's next bind.
    this.isLastPage = lastPage;
  }

  public void setBrandInfoMap(Map<String, BrandInformationBean> brandInfoMap) {
    this.brandInfoMap = brandInfoMap;
  }
}
