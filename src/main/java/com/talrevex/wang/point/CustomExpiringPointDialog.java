/*
 * Shows a popup listing points that are due to expire, using header, content and footer layouts
 * supplied to the base PointPopupRootView. The constructor binds the views with ButterKnife.
 * Chained setters store the header and footer totals, a unit text and the expiring entries.
 * Nothing is shown until build() runs: it writes the totals and unit into the text views, then
 * fills the FormView with a count line, one row per entry and a final row for the remaining
 * points. Call the setters first, then build(); later setter calls do not reach the views.
 */
package com.talrevex.wang.point;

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
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import common.util.helper.format.FormatHelper;

public class CustomExpiringPointDialog extends PointPopupRootView {

    @BindView(R.id.content_expiring_point_form)
    FormView mExpiringPointFormView;

    @BindView(R.id.header_point)
    TextView mHeaderPoint;

    @BindView(R.id.footer_point)
    TextView mFooterPoint;

    @BindView(R.id.header_point_unit)
    TextView mHeaderPointUnit;

    @BindView(R.id.footer_point_unit)
    TextView mFooterPointUnit;

    /**
     * Starts as an empty list, so build() still works and shows a count of zero if
     * setExpiringPoints is never called. A null passed to that setter makes build() fail on
     * size().
     */
    private List<PointDueToExpireBean> expiringPoints = new ArrayList<>();
    /**
     * The totals are kept as strings and parsed with FormatHelper.toInt in build() to work out the
     * remaining amount.
     */
    private String footerPoint = "";
    private String headerPoint = "";
    private String pointUnit = "";

    public CustomExpiringPointDialog(Context context) {
        super(context);
        // Binds the annotated fields to views inside the base class's root layout. This must
        // happen before build(), which writes into those views.
        ButterKnife.bind(this, getRootLayout());
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.point_view_expiring_point_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.point_view_expiring_point_content;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.point_view_expiring_point_footer;
    }

    public CustomExpiringPointDialog setHeaderPoint(String headerPoint) {
        this.headerPoint = headerPoint;
        return this;
    }

    public CustomExpiringPointDialog setFooterPoint(String footerPoint) {
        this.footerPoint = footerPoint;
        return this;
    }

    /**
     * A resource id of 0 is ignored, so the previous unit text is kept, and that text starts
     * empty.
     */
    public CustomExpiringPointDialog setPointUnit(int pointUnitRes) {
        if (pointUnitRes != 0) {
            this.pointUnit = getContext().getString(pointUnitRes);
        }
        return this;
    }

    public CustomExpiringPointDialog setExpiringPoints(List<PointDueToExpireBean> expiringPoints) {
        this.expiringPoints = expiringPoints;
        return this;
    }

    public CustomExpiringPointDialog build() {
        mHeaderPoint.setText(headerPoint);
        mFooterPoint.setText(footerPoint);
        mHeaderPointUnit.setText(pointUnit);
        mFooterPointUnit.setText(pointUnit);

        // The date pattern comes from a string resource, so it can change with the app's resources
        // rather than with code.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getString(R.string.expiringpoint_datetimeformat));
        int formPadding = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int innerPadding = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        FormAdapter formAdapter = new FormAdapter();

        FormItemView formItemView = new FormItemView(getContext());
        formItemView.setGravity(0);
        // The heading reports how many entries were given; for example, three beans produce a
        // count of 3.
        formItemView.setText(getContext().getString(R.string.expiringpoint_recent, expiringPoints.size()));
        formItemView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_main_text));
        formItemView.setTextSizeRes(R.dimen.s);
        formAdapter.addItem(formItemView);

        DividerItem headerDividerItem = new DividerItem(getContext());
        headerDividerItem.setHeight(formPadding);
        formAdapter.addItem(headerDividerItem);

        // Each entry adds a row with its formatted due date, amount and unit, then a spacer of the
        // smaller padding. The last entry also gets a trailing small spacer before the large one
        // below.
        Stream.of(expiringPoints).forEach(bean -> {
            String dueDate = Utility.getDisplayDateFromResponse(getContext(), bean.getDatetime(), simpleDateFormat);
            String expiringPointText = getContext().getString(R.string.expiringpoint_duedate, dueDate);
            ExpiringPointItem expiringPointItem = new ExpiringPointItem(getContext());
            expiringPointItem.setExpiringDate(expiringPointText);
            expiringPointItem.setPointText(bean.getAmount());
            expiringPointItem.setPointUnitText(pointUnit);
            formAdapter.addItem(expiringPointItem);

            DividerItem dividerItem = new DividerItem(getContext());
            dividerItem.setHeight(innerPadding);
            formAdapter.addItem(dividerItem);
        });

        // The final row shows the footer total minus the header total; for example, a footer of
        // "500" and a header of "120" show 380. It uses the main text colour and the smaller date
        // text size.
        ExpiringPointItem expiringPointItem = new ExpiringPointItem(getContext());
        expiringPointItem.setExpiringDate(getContext().getString(R.string.expiringpoint_other));
        expiringPointItem.setPointText(String.valueOf(FormatHelper.toInt(footerPoint) - FormatHelper.toInt(headerPoint)));
        expiringPointItem.setPointUnitText(pointUnit);
        expiringPointItem.setPointTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_main_text));
        expiringPointItem.setExpiringDateTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_main_text));
        expiringPointItem.setPointUnitTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_main_text));
        expiringPointItem.setExpiringDateTextSize(R.dimen.s);

        // The large spacer is added before the final row so that row stands apart from the
        // per-entry rows. The row is built above but is only added after its divider.
        DividerItem expiringPointDivider = new DividerItem(getContext());
        expiringPointDivider.setHeight(formPadding);
        formAdapter.addItem(expiringPointDivider);
        formAdapter.addItem(expiringPointItem);

        // The adapter is set last, so the form view receives the complete, ordered item list at
        // once.
        mExpiringPointFormView.setAdapter(formAdapter);
        return this;
    }
}
