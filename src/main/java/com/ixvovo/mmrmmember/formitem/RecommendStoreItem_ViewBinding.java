/*
 * Connects a `RecommendStoreItem` to the views in its inflated layout and later disconnects them.
 * The constructor looks up each `@BindView` id in `source` and assigns the typed view to the
 * matching field. `unbind` nulls those same fields and may run only once per binding.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmember.R;

public class RecommendStoreItem_ViewBinding implements Unbinder {

    private RecommendStoreItem target;

    /**
     * @param target RecommendStoreItem
     * @param source 資料來源
     */
    public RecommendStoreItem_ViewBinding(RecommendStoreItem target, View source) {
        this.target = target;

        target.mRecommendStoreImage =
                Utils.findRequiredViewAsType(source, R.id.recommend_store_image, "field 'mRecommendStoreImage'", ImageView.class);
        target.mRecommendStoreNote =
                Utils.findRequiredViewAsType(source, R.id.recommend_store_note, "field 'mRecommendStoreNote'", TextView.class);
        target.mRecommendStoreTitle =
                Utils.findRequiredViewAsType(source, R.id.recommend_store_title, "field 'mRecommendStoreTitle'", TextView.class);
        target.mRecommendStoreEditText =
                Utils.findRequiredViewAsType(source, R.id.recommend_store_text, "field 'mRecommendStoreEditText'", EditText.class);
        target.mRecommendStoreInputContainer =
                Utils.findRequiredViewAsType(source, R.id.recommend_store_input_container, "field 'mRecommendStoreInputContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecommendStoreItem target = this.target;
        // A second `unbind` call fails here, because the first call set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so this binding no longer holds
        // the item even if clearing is interrupted.
        this.target = null;

        target.mRecommendStoreImage = null;
        target.mRecommendStoreNote = null;
        target.mRecommendStoreTitle = null;
        target.mRecommendStoreEditText = null;
        target.mRecommendStoreInputContainer = null;
    }
}
