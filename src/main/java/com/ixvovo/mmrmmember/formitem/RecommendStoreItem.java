/*
 * A form row for entering a recommending store: a title, an optional note, an optional image and a
 * text field whose value is validated on request. The chainable setters configure the bound views
 * and two error strings. `getErrorMsg` checks the current text, first for emptiness and then
 * against the regex pattern from the parent form item. Views are bound in the constructor, so all
 * setters depend on `getView()` already holding the inflated layout.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmmember.R;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.regex.Pattern;

public class RecommendStoreItem extends FormItemView {

    @BindView(R.id.recommend_store_image)
    ImageView mRecommendStoreImage;

    @BindView(R.id.recommend_store_note)
    TextView mRecommendStoreNote;

    @BindView(R.id.recommend_store_title)
    TextView mRecommendStoreTitle;

    @BindView(R.id.recommend_store_text)
    EditText mRecommendStoreEditText;

    @BindView(R.id.recommend_store_input_container)
    LinearLayout mRecommendStoreInputContainer;

    /**
     * Returned by `getErrorMsg` when the field is empty; stays null until `setEmptyErrorMessage`
     * is called.
     */
    private String emptyErrorMessage;

    /**
     * Returned by `getErrorMsg` when non-empty input fails the regex; stays null until
     * `setRegexErrorMessage` is called.
     */
    private String regexErrorMessage;

    public RecommendStoreItem(Context context) {
        super(context);
        // ButterKnife looks up `RecommendStoreItem_ViewBinding` and fills the `@BindView` fields
        // from the inflated view; every setter below dereferences those fields.
        ButterKnife.bind(this, getView());
    }

    public RecommendStoreItem setInputHint(String inputHint) {
        mRecommendStoreEditText.setHint(inputHint);
        return this;
    }

    public RecommendStoreItem setNoteVisible(boolean visible) {
        if (visible) {
            mRecommendStoreNote.setVisibility(View.VISIBLE);
        } else {
            mRecommendStoreNote.setVisibility(View.GONE);
        }
        return this;
    }

    public RecommendStoreItem setNoteText(String noteText) {
        mRecommendStoreNote.setText(noteText);
        return this;
    }

    public RecommendStoreItem setTitleText(String titleText) {
        mRecommendStoreTitle.setText(titleText);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // The empty check comes first, so an empty field never reaches the regex test and always
        // reports the empty-message, even when the pattern would accept an empty string.
        if (TextUtils.isEmpty(getInputString())) {
            return emptyErrorMessage;
        } else {
            if (!validateRegexPattern()) {
                return regexErrorMessage;
            }
        }
        // An empty string, not null, signals that the input passed both checks.
        return "";
    }

    public String getInputString() {
        return mRecommendStoreEditText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_formview_item_recommend_store;
    }

    public RecommendStoreItem setEmptyErrorMessage(String emptyErrorMessage) {
        this.emptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public RecommendStoreItem setInputType(int type) {
        mRecommendStoreEditText.setInputType(type);
        return this;
    }

    public RecommendStoreItem setRegexErrorMessage(String regexErrorMessage) {
        this.regexErrorMessage = regexErrorMessage;
        return this;
    }

    @Override
    public boolean validateRegexPattern() {
        // An empty or null pattern accepts any input. `Pattern.matches` needs the whole text to
        // match, so with the pattern `\d{4}` the input "12345" fails even though it contains four
        // digits.
        return TextUtils.isEmpty(getRegexPattern()) || Pattern.matches(getRegexPattern(), getInputString());
    }

    public EditText getInputEditText() {
        return mRecommendStoreEditText;
    }

    public RecommendStoreItem setImageVisible(boolean visible) {
        if (visible) {
            mRecommendStoreImage.setVisibility(View.VISIBLE);
        } else {
            mRecommendStoreImage.setVisibility(View.GONE);
        }
        return this;
    }

    public RecommendStoreItem setInputText(String inputText) {
        mRecommendStoreEditText.setText(inputText);
        return this;
    }
}
