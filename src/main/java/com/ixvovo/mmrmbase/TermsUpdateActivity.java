/*
 * Presents a list of updated terms, parsed from an intent extra, as check items. Each item is
 * invalid until its box is ticked, and confirm enables only when the adapter reports the whole
 * form valid. Tapping an item's row opens the term screen in the new-version read mode and
 * remembers the item; a RESULT_OK from that screen ticks it. Confirming records the term check for
 * the member and closes the screen. Back presses are ignored and the back navigation button is
 * hidden.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.CheckItem;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.helper.BrightnessHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import logging.core.Logger;

@Route(path = "/base/terms_update")
public class TermsUpdateActivity extends BaseActivity {

    @BindView(R.id.terms_update_check)
    TextView mTermsUpdateCheck;

    @BindView(R.id.terms_update_form)
    FormView mTermReadListForm;

    /**
     * Stays an empty list when the extra is missing or empty, which yields an empty form.
     */
    private List<TermBean> terms = new ArrayList<>();

    /**
     * The item whose term page is open: set on a row tap and read when the result returns.
     */
    private CheckItem pendingTermItem;
    private FormAdapter formAdapter;

    private void readTermsFromIntent() {
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            String termsJson = getIntent().getExtras().getString("terms_update_term_list");
            if (!TextUtils.isEmpty(termsJson)) {
                Logger.log(termsJson);
                terms = BrightnessHelper.parseList(termsJson, TermBean.class);
            }
        }
    }

    private void setupTermForm() {
        formAdapter = new FormAdapter();
        Stream.of(terms).forEach(bean -> {
            formAdapter.addItem(createTermItem(bean));
        });
        mTermReadListForm.setAdapter(formAdapter);
    }

    private void setupNavigation() {
        setNavTitleText(R.string.termsupdate_title);
        setNavBackVisibility(false);
        setSubmitEnabled(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_term_read_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseBundleKey.TERM_REQUEST_CODE) {
            // Only RESULT_OK ticks the item; a cancelled term screen leaves it unchecked.
            if (pendingTermItem != null && resultCode == RESULT_OK) {
                pendingTermItem.setChecked(true);
                // The empty-field message is only logged here; the button state comes from
                // isValid.
                String emptyErrorMessage = Utility.getFormEmptyErrorMessage(formAdapter);
                Logger.log(emptyErrorMessage);
                // The confirm button's state is refreshed here, in setupNavigation and when a box changes.
                setSubmitEnabled(formAdapter.isValid());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTermsFromIntent();
        setupNavigation();
        setupTermForm();
    }

    /**
     * Reachable only after setSubmitEnabled has enabled the button, since setupNavigation starts
     * it disabled.
     */
    @OnClick(R.id.terms_update_check)
    void updateCheckClick() {
        MemberHelper.updateMemberTermCheck(mContext);
        finish();
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Builds one checkable row that starts invalid and carries an error text naming its term.
     */
    private CheckItem createTermItem(TermBean term) {
        int itemVerticalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        int itemHorizontalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        final CheckItem termItem = new CheckItem(mContext);
        termItem.setTitleText(term.getTitle());
        termItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_entry_second_text));
        termItem.setSpacingRes(R.dimen.xs, R.dimen.m);
        termItem.setItemBackgroundRes(R.drawable.bg_term_corner);
        termItem.setErrorBackgroundRes(R.drawable.bg_term_corner);
        termItem.setStyle(0);
        termItem.setIndicatorDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_listcore_indicatorright_std_n));
        termItem.setCheckDrawable(ContextCompat.getDrawable(mContext, R.drawable.formview_check_drawable));
        termItem.setPadding(itemHorizontalPadding, itemVerticalPadding, itemHorizontalPadding, itemVerticalPadding);
        termItem.setErrorText(Utility.getTermUncheckErrorText(mContext, term.getTitle()));
        termItem.setValid(false);
        // Keeps the item's validity equal to its checked state, then re-evaluates the whole form
        // to set the confirm button.
        termItem.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                termItem.setValid(true);
            } else {
                termItem.setValid(false);
            }
            setSubmitEnabled(formAdapter.isValid());
        });
        // Tapping the row rather than the box opens the term. The result comes back through
        // onActivityResult under TERM_REQUEST_CODE.
        termItem.getWholeLayout().setOnClickListener(v -> {
            pendingTermItem = termItem;
            Postcard request = ARouter.getInstance().build(getString(R.string.router_term));
            request.withString("term_term", new Gson().toJson(term));
            request.withInt("term_read_type", BaseBundleKey.TERM_READ_TYPE_NEW_VERSION);
            request.navigation((Activity) mContext, BaseBundleKey.TERM_REQUEST_CODE);
        });
        return termItem;
    }

    private void setSubmitEnabled(boolean enabled) {
        mTermsUpdateCheck.setEnabled(enabled);
    }


}
