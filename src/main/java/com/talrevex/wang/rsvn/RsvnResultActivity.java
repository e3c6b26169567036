/*
 * Shows the summary of a finished reservation from the shared TempRsvn instance and offers
 * calendar, share and history actions. onCreate runs initData, which takes the TempRsvn reference,
 * and then buildResultForm, which turns that instance's meta key/value list into form rows. Each
 * candidate label string is looked up as a key, and each one present becomes a row showing its
 * value; the rows fall into three groups split by dividers. The calendar button goes through the
 * permissions dispatcher, which reaches addToCalendar, and permission results are forwarded back
 * to that dispatcher.
 */
package com.talrevex.wang.rsvn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.google.android.gms.common.util.CollectionUtils;
import com.talrevex.wang.helper.ReserveHelper;
import com.talrevex.wang.helper.TempRsvn;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

/**
 * Registers the screen under this router path so other code can open it by path without
 * referencing the class.
 */
@Route(path = "/app/rsvn_result")
public class RsvnResultActivity extends BaseActivity {


    /**
     * Filled by RsvnResultActivity_ViewBinding from R.id.result_form; buildResultForm needs it
     * non-null when it sets the adapter.
     */
    @BindView(R.id.result_form)
    FormView mResultForm;

    /**
     * Shared reservation data read by every row builder and passed whole to the calendar and share
     * helpers; it is null until initData runs.
     */
    private TempRsvn tempRsvn;


    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_result;
    }


    private void initData() {
        tempRsvn = TempRsvn.getInstance();
        TempRsvn.getInstance().clear();
        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().getExtras().getInt("rsvn_result");
        }
        new FloatingButtonHelper(mContext);

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the result screen.
    }

    /**
     * Row keys are the localized label strings themselves. A row therefore appears only when the
     * meta list holds an entry whose key equals the label text in the current locale, and labels
     * without an entry are skipped.
     */
    private void buildResultForm() {
        FormAdapter adapter = new FormAdapter();

        // With an empty or null meta list, no rows or dividers are added and the form gets an
        // empty adapter.
        if (!CollectionUtils.isEmpty(tempRsvn.getMeta())) {
            if (hasKey(getString(R.string.rsvnresult_date)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_date)));
            if (hasKey(getString(R.string.rsvnresult_qty)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_qty)));
            if (hasKey(getString(R.string.rsvnresult_table)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_table)));
            if (hasKey(getString(R.string.rsvnresult_bookingperson)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_bookingperson)));

            // Both dividers are added unconditionally inside this block, so a group whose labels
            // are all absent still leaves its divider. For example, with no brand, store, address
            // or phone entry, the two dividers sit next to each other.
            DividerItem dividerTop = new DividerItem(mContext);
            dividerTop.setHeight(getResources().getDimensionPixelSize(R.dimen.common_padding_16));
            adapter.addItem(dividerTop);
            if (hasKey(getString(R.string.rsvnresult_brand)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_brand)));
            if (hasKey(getString(R.string.rsvnresult_store)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_store)));
            if (hasKey(getString(R.string.rsvnresult_address)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_address)));
            if (hasKey(getString(R.string.rsvnresult_phone)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_phone)));

            DividerItem dividerBottom = new DividerItem(mContext);
            dividerBottom.setHeight(getResources().getDimensionPixelSize(R.dimen.common_padding_16));
            adapter.addItem(dividerBottom);

            if (hasKey(getString(R.string.rsvnresult_plans)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_plans)));
            if (hasKey(getString(R.string.rsvnresult_dining)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_dining)));
            if (hasKey(getString(R.string.rsvnresult_dollar)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_dollar)));
            if (hasKey(getString(R.string.rsvnresult_payment)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_payment)));
            if (hasKey(getString(R.string.rsvnresult_cardno)))
                adapter.addItem(createKeyValueItem(getString(R.string.rsvnresult_cardno)));
        }
        mResultForm.setAdapter(adapter);

    }

    /**
     * Scans the meta list in order and stops at the first match; TextUtils.equals treats two nulls
     * as equal, so a null key matches only an entry whose key is null.
     */
    public boolean hasKey(String key) {
        return Stream.of(tempRsvn.getMeta())
                .filter(b -> TextUtils.equals(b.getKey(), key))
                .findFirst()
                .isPresent();
    }


    @OnClick(R.id.btn_calendar)
    void btnCalendar() {
        // Goes through the generated dispatcher rather than calling addToCalendar directly, so
        // the permission check comes first.
        RsvnResultActivityPermissionsDispatcher.addToCalendarWithPermissionCheck(this);
    }

    void addToCalendar() {
        ReserveHelper.getInstance().addToCalendar(this, tempRsvn);
    }

    @OnClick(R.id.btn_share)
    void btnShare() {
        ReserveHelper.getInstance().shareInfoPicture(mContext, tempRsvn);
    }

    @OnClick(R.id.btn_record)
    void btnRecord() {
        ReserveHelper.getInstance().navigationToRsvnHistory(mContext);
    }


    /**
     * Returns the value of the first entry with this key, so with duplicate keys the later values
     * are never shown. When no entry matches, the value comes from a fresh KeyValueBean instead of
     * failing.
     */
    public String getMetaValue(String key) {
        return Stream.of(tempRsvn.getMeta())
                .filter(m -> TextUtils.equals(m.getKey(), key))
                .findFirst()
                .orElse(new KeyValueBean())
                .getValue();
    }

    /**
     * Builds one row with the label as the key text and its meta value beside it, both in the same
     * dark gray and size, separated by the colon string.
     */
    private KeyValueItem createKeyValueItem(String key) {
        return new KeyValueItem(mContext)
                .setKeyText(key)
                .setValueText(getMetaValue(key))
                .setKeyTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray))
                .setValueTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray))
                .setKeyTextSize(R.dimen.s)
                .setValueTextSize(R.dimen.s)
                .setSeparatorText(R.string.g_colon)
                .setPaddingBottom(getResources().getDimensionPixelSize(R.dimen.common_padding_10));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before buildResultForm, which reads tempRsvn and would otherwise hit
        // a null reference.
        initData();
        buildResultForm();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher act on the user's answer to the request
        // started by btnCalendar.
        RsvnResultActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
