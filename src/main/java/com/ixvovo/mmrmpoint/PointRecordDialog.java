/*
 * Popup that shows one point record, with a title and point text in its header and a key/value
 * list of meta in its content, and no footer. The constructor binds the views and attaches a meta
 * form whose rows stay unrendered until show. Callers chain setHeaderTitle, setHeaderPoint and
 * addMetaList and then call show, which builds the form before displaying the popup.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.List;

public class PointRecordDialog extends PointPopupRootView
{
    /**
     * Set in setupForm; addMetaList fills it and show renders it.
     */
    private KeyValueView metaView;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_point)
    TextView mHeaderPoint;
    @BindView(R.id.content_point_record_form)
    FormView mPointRecordForm;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.point_view_point_record_content;
    }

    @Override
    public int getHeaderLayoutId()
    {
        return R.layout.point_view_point_record_header;
    }

    // no footer layout
    @Override
    public int getFooterLayoutId()
    {
        return 0;
    }

    public PointRecordDialog(Context context)
    {
        super(context);
        // Views are bound to the root layout the parent class built from the layout ids above, so
        // this must follow super.
        ButterKnife.bind(this, getRootLayout());
        setupForm();
    }

    private void setupForm()
    {
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(metaView = new KeyValueView(getContext())
                .setKeyTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_second_text))
                .setKeyTextSize(R.dimen.s)
                .setSeparator(R.string.g_colon)
                .setSeparatorTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_second_text))
                .setSeparatorTextSize(R.dimen.s)
                .setValueTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_second_text))
                .setValueTextSize(R.dimen.s));
        mPointRecordForm.setAdapter(adapter);
    }

    public PointRecordDialog setHeaderTitle(String headerTitle)
    {
        mHeaderTitle.setText(headerTitle);
        return this;
    }

    public PointRecordDialog setHeaderPoint(String headerPoint)
    {
        mHeaderPoint.setText(headerPoint);
        return this;
    }

    public PointRecordDialog addMetaList(List<KeyValueBean> metaList)
    {
        // Entries with empty values are removed by Utility.filterEmptyValueMeta before they are
        // added, and repeated calls keep adding rows.
        metaView.addKeyValueDataList(Utility.filterEmptyValueMeta(metaList));
        return this;
    }

    @Override
    public void show()
    {
        // Building just before showing renders every row added through addMetaList up to this
        // point.
        metaView.build();
        super.show();
    }
}
