/*
 * Builds a section of third-party login buttons inside a `FlexboxLayout`, choosing one of three
 * visual styles from `classification`. The constructor binds the layout, stores the context and
 * immediately adds one view per `ButtonBean`. The views are built with helpers for icon buttons,
 * title text views and rounded or transparent spacer drawables. Every button's click handler reads
 * `listener` only when the click happens, so a listener set through `setOnButtonClickListener`
 * after construction still receives the `ButtonBean` of the clicked button.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.R;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.IconButtonItem;

import java.util.List;

public class ThirdPartyLoginSectionView extends FormItemView {

    @BindView(R.id.root_layout)
    FlexboxLayout rootLayout;

    /**
     * Kept for resolving dimensions, colors and the bean resources in the builder methods.
     */
    private Context context;

    /**
     * Null until `setOnButtonClickListener` is called; clicks before that are ignored.
     */
    private OnButtonClickListener listener;

    public ThirdPartyLoginSectionView(Context context
            , List<ButtonBean> buttonList
            , Integer classification) {
        super(context);
        // `rootLayout` must be bound before the switch below, because every `add...` method adds
        // children to it.
        ButterKnife.bind(this, getView());
        this.context = context;

        // 1: titled buttons, 2: box buttons, 3: image-only buttons
        if (classification != null) {
            // A null `classification`, or any value other than 1, 2 or 3, leaves the section
            // empty.
            switch (classification) {
                case 1:
                    addTitledButtons(buttonList);
                    break;
                case 2:
                    addBoxButtons(buttonList);
                    break;
                case 3:
                    addImageButtons(buttonList);
                    break;
            }
        }
    }

    private void addTitledButtons(List<ButtonBean> buttonList) {
        // The first divider is 10×10 pixels (common_padding_10); it stays in place only when the
        // list is empty, because each loop pass replaces it.
        int dividerSize = context.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        rootLayout.setDividerDrawable(createDividerDrawable(dividerSize, dividerSize));
        Stream.of(buttonList)
                .forEach(button -> {
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A flex basis of 100% gives each button the full line width, so the titled
                    // buttons stack one per row.
                    lp.setFlexBasisPercent(1f);
                    IconButtonItem buttonView = createButtonView(button);
                    buttonView.setOnItemClickListener(view -> {
                        if (listener != null) {
                            listener.onButtonClick(button);
                        }
                    });
                    buttonView.getView().setLayoutParams(lp);
                    rootLayout.addView(buttonView.getView());
                    // This replaces the divider with a zero-width, 10-pixel-high spacer, which
                    // leaves only vertical gaps between the stacked rows. It is set again on every
                    // pass, with the same result each time.
                    rootLayout.setDividerDrawable(createDividerDrawable(0, context.getResources().getDimensionPixelSize(R.dimen.common_padding_10)));
                });
    }

    private void addImageButtons(List<ButtonBean> buttonList) {
        // Image buttons are centered in the flex line with 20-pixel square spacers between them.
        rootLayout.setJustifyContent(JustifyContent.CENTER);
        int dividerSize = context.getResources().getDimensionPixelSize(R.dimen.common_padding_20);
        rootLayout.setDividerDrawable(createDividerDrawable(dividerSize, dividerSize));
        Stream.of(buttonList)
                .forEach(button -> {
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
                    ImageView buttonImageView = new ImageView(context);
                    // The bean supplies a resource id for the icon; the layout adds the image with
                    // default parameters, and the padding around it forms the button.
                    buttonImageView.setImageResource(button.getImage().getNormalResId(context));
                    LinearLayout buttonLayout = new LinearLayout(context);
                    // Each button gets its own rounded drawable, because `createRoundedBackground`
                    // returns a new `GradientDrawable` on each call.
                    buttonLayout.setBackground(createRoundedBackground(button.getBackground_color().getColor(context)));
                    buttonLayout.setPadding(padding, padding, padding, padding);
                    buttonLayout.addView(buttonImageView);
                    buttonLayout.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onButtonClick(button);
                        }
                    });
                    rootLayout.addView(buttonLayout);
                });
    }

    private void addBoxButtons(List<ButtonBean> buttonList) {
        int dividerSize = context.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        rootLayout.setDividerDrawable(createDividerDrawable(dividerSize, dividerSize));
        // An index range is used instead of a plain stream because the row-breaking rule below
        // depends on each button's position.
        IntStream.range(0, buttonList.size())
                .forEach(i -> {
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
                    ButtonBean button = buttonList.get(i);
                    LinearLayout buttonLayout = new LinearLayout(context);
                    buttonLayout.setBackground(createRoundedBackground(button.getBackground_color().getColor(context)));
                    buttonLayout.setPadding(padding, padding, padding, padding);
                    buttonLayout.setGravity(Gravity.CENTER);
                    buttonLayout.addView(createButtonTitleView(button));
                    buttonLayout.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onButtonClick(button);
                        }
                    });
                    // A zero base width with flex-grow 1 makes the buttons sharing a line split
                    // its width equally.
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setFlexGrow(1f);
                    // two buttons per row; with an odd count the first button takes a row alone
                    if (i > 0) {
                        if (buttonList.size() % 2 != 0) {
                            if (i % 2 != 0) {
                                lp.setWrapBefore(true);
                            }
                        } else if (i % 2 == 0) {
                            lp.setWrapBefore(true);
                        }
                    }
                    // The layout params are passed with `addView` so the flex settings take effect
                    // on the child.
                    rootLayout.addView(buttonLayout, lp);
                });
    }

    /**
     * Builds a label for box buttons with the bean's icon as a left compound drawable, 5 pixels
     * from the text.
     */
    private TextView createButtonTitleView(ButtonBean bean) {
        TextView buttonTitleTextView = new TextView(context);
        buttonTitleTextView.setText(bean.getTitle(context));
        // `getDimensionPixelSize` yields pixels, so the unit must be `COMPLEX_UNIT_PX`; the
        // default unit would treat the value as sp and scale it again.
        buttonTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.m));
        buttonTitleTextView.setTextColor(bean.getTitle_color().getColor(context));
        buttonTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        buttonTitleTextView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.common_padding_5));
        buttonTitleTextView.setCompoundDrawablesWithIntrinsicBounds(bean.getImage().getNormalResId(context), 0, 0, 0);
        return buttonTitleTextView;
    }

    /**
     * Replaces any earlier listener; passing null turns off click callbacks for every button
     * already built.
     */
    public ThirdPartyLoginSectionView setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_formview_item_third_party_login_section;
    }

    /**
     * Builds the icon button used by the titled style, with 5-pixel corners, 14-pixel vertical
     * padding and 20-pixel horizontal padding. `setTitleTextSize` receives the dimen resource id
     * itself, not a pixel value.
     */
    private IconButtonItem createButtonView(ButtonBean button) {
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.common_padding_5);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_20);
        IconButtonItem buttonView = new IconButtonItem(context);
        buttonView.setIconImage(button.getImage().getNormalResId(context));
        buttonView.setTitleText(button.getTitle(context));
        buttonView.setTitleTextColor(button.getTitle_color().getColor(context));
        buttonView.setTitleTextSize(R.dimen.m);
        buttonView.setBackgroundColor(button.getBackground_color().getColor(context));
        buttonView.setBackgroundCornerRadius(cornerRadius);
        buttonView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return buttonView;
    }

    private GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius comes from common_padding_5, matching the corners of the titled
        // buttons.
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.common_padding_5));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Draws nothing visible: the drawable is transparent, and its size sets the gap that the
     * flexbox leaves between children.
     */
    private GradientDrawable createDividerDrawable(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        drawable.setColor(ContextCompat.getColor(context, R.color.common_transparent));
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    @Override
    public String getErrorMsg() {
        // The section takes no input, so it has nothing to validate.
        return null;
    }

    /**
     * Receives the clicked button's `ButtonBean`; the same interface is used by all three styles.
     */
    public interface OnButtonClickListener {
        void onButtonClick(ButtonBean button);
    }
}
