/*
 * Shows a list of RsvnProgram reservation plans under one fixed header row in a RecyclerView. The
 * base adapter asks setViewHolder for plan rows and onCreateHeaderItemViewHolder for the header,
 * then hands each plan to onBindData. onBindData fills a ListViewHolder and wires its select
 * button, and a click passes the bound program to whatever OnPlanClickListener is set at that
 * moment.
 */
package com.talrevex.wang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevex.wang.model.backend.rsvn.RsvnProgram;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.wowprimeapp.app.R;

public class RsvnPlansAdapter extends RecyclerViewBaseAdapter<RsvnProgram> {
    private Context context;
    private OnPlanClickListener planClickListener;

    public RsvnPlansAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).
                inflate(R.layout.view_rsvn_plans_item, parent, false);
        return new ListViewHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // The header is inflated with the parent's context, while plan rows use the context passed
        // to the constructor.
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_rsvn_plans_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, RsvnProgram program, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // The plan number is the holder's adapter position, turned into a string and formatted
        // into rsvnplans_plans, rather than the position argument. Because the adapter position
        // counts the header row, a plan sitting right after a header at position 0 is labelled 1.
        viewHolder.view_plans.setText(context.getString(R.string.rsvnplans_plans, String.valueOf(holder.getAdapterPosition())));
        viewHolder.view_title.setText(program.getRvpg_name());
        viewHolder.view_content.setText(program.getRvpg_notice());
        viewHolder.view_cost.setText(program.getprice(context));
        // The lambda reads planClickListener when tapped, not when bound, so a listener set after
        // binding still receives clicks; with none set the tap is ignored.
        viewHolder.view_select.setOnClickListener(v->{
            if (planClickListener != null) planClickListener.onPlanClick(program);
        });

    }

    @Override
    protected int getHeaderItemCount() {
        return 1;
    }

    public void setOnPlanClickListener(OnPlanClickListener listener) {
        planClickListener = listener;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through
     * RsvnPlansAdapter$ListViewHolder_ViewBinding, which assigns them directly from outside the
     * class.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_title)
        TextView view_title;
        @BindView(R.id.view_content)
        TextView view_content;
        @BindView(R.id.view_cost)
        TextView view_cost;
        @BindView(R.id.view_select)
        TextView view_select;
        @BindView(R.id.view_plans)
        TextView view_plans;
        @BindView(R.id.view_item)
        LinearLayout view_item;

        public ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnPlanClickListener {
        void onPlanClick(RsvnProgram program);
    }
}
