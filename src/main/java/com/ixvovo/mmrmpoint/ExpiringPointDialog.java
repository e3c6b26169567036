/*
 * Popup listing points that are about to expire: a header total, a footer total and a form with
 * one row per expiring entry. Callers set the data with chained setters and then call refreshForm.
 * refreshForm is the only method that writes to the views, so setter changes appear only after it
 * runs. The constructor binds views against getRootLayout(), so the header, content and footer
 * layouts returned below must contain every bound id.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmpoint.formitem.ExpiringPointItem;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.SpaceFormItem;
import com.ixvovo.wmaformview.item.TextFormItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpiringPointDialog extends PointPopupRootView {
    @BindView(R.id.header_point)
    TextView mHeaderPoint;
    @BindView(R.id.header_point_unit)
    TextView mHeaderPointUnit;
    @BindView(R.id.content_expiring_point_form)
    FormView mExpiringPointFormView;
    @BindView(R.id.footer_point)
    TextView mFooterPoint;
    @BindView(R.id.footer_point_unit)
    TextView mFooterPointUnit;

    /**
     * Starts as an empty list, so calling refreshForm without setExpiringPoints shows a count of 0
     * and no rows. Any list passed to setExpiringPoints must not be null, because refreshForm
     * calls size() on it.
     */
    private List<PointDueToExpireBean> expiringPoints = new ArrayList<>();
    private String footerPointText = "";
    private String headerPointText = "";
    private String pointUnitText = "";

    public ExpiringPointDialog(Context context) {
        super(context);
        ButterKnife.bind(this, getRootLayout());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.point_view_expiring_point_content;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.point_view_expiring_point_footer;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.point_view_expiring_point_header;
    }

    public ExpiringPointDialog setExpiringPoints(List<PointDueToExpireBean> expiringPoints) {
        this.expiringPoints = expiringPoints;
        return this;
    }

    public ExpiringPointDialog setFooterPoint(String footerPointText) {
        this.footerPointText = footerPointText;
        return this;
    }

    public ExpiringPointDialog setHeaderPoint(String headerPointText) {
        this.headerPointText = headerPointText;
        return this;
    }

    /**
     * An id of 0 is ignored and the previous unit text is kept, which is empty by default; a valid
     * id is resolved to its string immediately.
     */
    public ExpiringPointDialog setPointUnitResId(int pointUnitResId) {
        if (pointUnitResId != 0) {
            pointUnitText = getContext().getString(pointUnitResId);
        }
        return this;
    }

    /**
     * Builds a new adapter on every call, so calling it twice replaces the rows rather than
     * appending to them. The same unit text is used in the header, the footer and every row.
     */
    public ExpiringPointDialog refreshForm() {
        mHeaderPoint.setText(headerPointText);
        mFooterPoint.setText(footerPointText);
        mHeaderPointUnit.setText(pointUnitText);
        mFooterPointUnit.setText(pointUnitText);

        // The date pattern comes from resources and is built once, then shared by every row's date
        // conversion.
        SimpleDateFormat fromDateFormat = new SimpleDateFormat(getContext().getString(R.string.expiringpoint_datetimeformat));
        int largePadding = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int smallPadding = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        FormAdapter formAdapter = new FormAdapter();
        TextFormItem headerFormItem = new TextFormItem(getContext());
        headerFormItem.setGravity(0);
        // The header line is formatted with the entry count, so three expiring entries pass 3 into
        // the recent-format string.
        headerFormItem.setText(getContext().getString(R.string.expiringpoint_recent, expiringPoints.size()));
        headerFormItem.setTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_main_text));
        headerFormItem.setTextSizeRes(R.dimen.text_size);
        formAdapter.add(headerFormItem);

        // A large spacer follows the header, and each row is followed by a small one. For two
        // entries the adapter holds header, spacer, row, spacer, row, spacer: six items.
        SpaceFormItem dividerFormItem = new SpaceFormItem(getContext());
        dividerFormItem.setHeight(largePadding);
        formAdapter.add(dividerFormItem);

        Stream.of(expiringPoints).forEach(pointDueToExpireBean -> {
            // Turns the entry's response datetime into display text using the shared format, and
            // that text is then placed into the due-date string.
            String date = Utility.getDisplayDateFromResponse(getContext()
                    , pointDueToExpireBean.getDatetime()
                    , fromDateFormat);
            String dueDateText = getContext().getString(R.string.expiringpoint_duedate, date);
            ExpiringPointItem expiringPointItem = new ExpiringPointItem(getContext());
            expiringPointItem.setExpiringDate(dueDateText);
            expiringPointItem.setPointText(pointDueToExpireBean.getAmount());
            expiringPointItem.setPointUnitText(pointUnitText);
            formAdapter.add(expiringPointItem);

            SpaceFormItem divider = new SpaceFormItem(getContext());
            divider.setHeight(smallPadding);
            formAdapter.add(divider);
        });

        // The adapter is attached only after it is fully populated, so the form receives the
        // complete list at once.
        mExpiringPointFormView.setAdapter(formAdapter);
        return this;
    }
}
