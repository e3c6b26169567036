/*
 * Builds a vertical layout in code and sets it as the item's view: a hidden top spacer, the main
 * row, a hidden 1 px grey bottom line and a hidden bottom spacer. The main row holds a hidden
 * icon, a weighted column with the title and a hidden note, the content text and a hidden arrow.
 * setTitle and setContent both run updateLayout, which decides whether the title column or the
 * content takes the free width; the other setters do not rerun it. Every title setter of the base
 * class is overridden to reach mTitle, since setContentView clears the base class's own title
 * view.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text row: an optional icon, the title (also "the text" of a single-text row) with an optional
 * note under it, the content (value) at the right and an optional arrow. When the title is empty
 * the content takes the whole width. The row can end with a bottom line. It serves as the header
 * or footer line of a group of rows too.
 */
public class TextItem extends HeaderFooterItem {

    /**
     * Root of the item; getView() returns it after setContentView.
     */
    private LinearLayout mWholeLayout;
    private View mTopMargin;
    private LinearLayout mRow;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mNote;
    private TextView mContent;
    private ImageView mArrow;
    private View mBottomLine;
    private View mBottomMargin;

    public TextItem(Context context) {
        super(context);
        // 8dp in pixels, e.g. 24 px at density 3.0. It sets the height of both spacers and the
        // gaps beside the icon and the arrow.
        int spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);

        mWholeLayout = new LinearLayout(context);
        mWholeLayout.setOrientation(LinearLayout.VERTICAL);

        // A spacer one spacing tall, shown only through setTopMarginVisible(true).
        mTopMargin = new View(context);
        mTopMargin.setVisibility(View.GONE);
        mWholeLayout.addView(mTopMargin, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacing));

        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);

        mIcon = new ImageView(context);
        mIcon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap after the icon takes space only while the icon is visible, since a GONE view's
        // margins are not laid out.
        iconParams.setMarginEnd(spacing);
        mRow.addView(mIcon, iconParams);

        // The title column has no field of its own; updateLayout finds it as mTitle's parent.
        LinearLayout titleColumn = new LinearLayout(context);
        titleColumn.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        titleColumn.addView(mTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mNote = new TextView(context);
        mNote.setVisibility(View.GONE);
        titleColumn.addView(mNote, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 makes the column take whatever width the icon, content and arrow
        // leave.
        mRow.addView(titleColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mContent = new TextView(context);
        mContent.setGravity(Gravity.END);
        // Starts hidden, so a row with only a title lays out as the title alone until setContent
        // gives it text.
        mContent.setVisibility(View.GONE);
        mRow.addView(mContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mArrow = new ImageView(context);
        mArrow.setVisibility(View.GONE);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.setMarginStart(spacing);
        mRow.addView(mArrow, arrowParams);

        mWholeLayout.addView(mRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBottomLine = new View(context);
        // A 1 px light grey line, hidden until setDividerVisible(true).
        mBottomLine.setBackgroundColor(Color.LTGRAY);
        mBottomLine.setVisibility(View.GONE);
        mWholeLayout.addView(mBottomLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mBottomMargin = new View(context);
        mBottomMargin.setVisibility(View.GONE);
        mWholeLayout.addView(mBottomMargin, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacing));

        setContentView(mWholeLayout);
    }

    /**
     * The title column takes the free width when it has text; otherwise the content does.
     */
    private void updateLayout() {
        boolean hasTitle = !TextUtils.isEmpty(mTitle.getText());
        // A hint counts as content, so an empty content that has a hint still shows.
        boolean hasContent = !TextUtils.isEmpty(mContent.getText()) || !TextUtils.isEmpty(mContent.getHint());
        View titleColumn = (View) mTitle.getParent();
        // Example cases. Title "Name" with content "Bob" keeps the column visible and weighted,
        // and the content wraps at the right. An empty title with content "Bob" hides the column
        // and gives the content width 0 and weight 1, so it spans the row with its text at the
        // end. When both are empty, the empty column shows and the content is hidden.
        titleColumn.setVisibility(hasTitle || !hasContent ? View.VISIBLE : View.GONE);
        mContent.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mContent.getLayoutParams();
        if (hasTitle || !hasContent) {
            contentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentParams.weight = 0f;
        } else {
            contentParams.width = 0;
            contentParams.weight = 1f;
        }
        // Setting the params again is what makes the row re-measure with the changed width and
        // weight.
        mContent.setLayoutParams(contentParams);
    }

    public LinearLayout getWholeLayout() {
        return mWholeLayout;
    }

    // ---- title / text ----

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    public TextView getTextView() {
        return mTitle;
    }

    /**
     * Runs updateLayout so that an empty title hands the free width to the content.
     */
    @Override
    public TextItem setTitle(String title) {
        mTitle.setText(title);
        updateLayout();
        return this;
    }

    @Override
    public TextItem setTitle(int titleRes) {
        // getString gives "" for resource 0, so 0 clears the title here, unlike the base
        // setTitle(int), which ignores 0.
        return setTitle(getString(titleRes));
    }

    @Override
    public TextItem setText(String text) {
        return setTitle(text);
    }

    public TextItem setText(int textRes) {
        return setTitle(getString(textRes));
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public TextItem label(String text) {
        return setTitle(text);
    }

    public TextItem setTextRes(int textRes) {
        return setTitle(getString(textRes));
    }

    public TextItem setTextResource(int textRes) {
        return setTextRes(textRes);
    }

    public TextItem text(int textRes) {
        return setTextRes(textRes);
    }

    public TextItem setTitleVisible(boolean visible) {
        // Hides only the title TextView. Its column, the note and updateLayout's choice, which
        // reads the title text, are unchanged.
        mTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextItem setTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    @Override
    public TextItem setTitleTextColor(int color) {
        return setTitleColor(color);
    }

    @Override
    public TextItem setTextColor(int color) {
        return setTitleColor(color);
    }

    public TextItem textColor(int color) {
        return setTitleColor(color);
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public TextItem setTitleSize(int dimenRes) {
        setTextSizeRes(mTitle, dimenRes);
        return this;
    }

    public TextItem setTitleSizeRes(int dimenRes) {
        return setTitleSize(dimenRes);
    }

    @Override
    public TextItem setTitleTextSize(int dimenRes) {
        return setTitleSize(dimenRes);
    }

    public TextItem setTextSize(int dimenRes) {
        return setTitleSize(dimenRes);
    }

    @Override
    public TextItem setTextSizeRes(int dimenRes) {
        return setTitleSize(dimenRes);
    }

    public TextItem textSizeDimenResId(int dimenRes) {
        return setTitleSize(dimenRes);
    }

    /**
     * @param style a Typeface style (Typeface.NORMAL, BOLD ...)
     */
    public TextItem setTextStyle(int style) {
        // Typeface.create derives the style from the current face, and passing the style again
        // lets TextView fake bold or italic when the face has no such variant.
        mTitle.setTypeface(Typeface.create(mTitle.getTypeface(), style), style);
        return this;
    }

    @Override
    public TextItem setGravity(int gravity) {
        mTitle.setGravity(gravity);
        return this;
    }

    public TextItem setTitlePadding(int left, int top, int right, int bottom) {
        mTitle.setPadding(left, top, right, bottom);
        return this;
    }

    // ---- note ----

    public TextItem setNote(int noteRes) {
        return setNote(getString(noteRes));
    }

    public TextItem setNote(String note) {
        mNote.setText(note);
        // An empty or null note hides the line under the title.
        mNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TextItem setNoteColor(int color) {
        mNote.setTextColor(color);
        return this;
    }

    // ---- content (value) ----

    public TextView getContentView() {
        // Same view as getContentTextView. Changing its text directly skips updateLayout, so
        // visibility and width are not recomputed.
        return mContent;
    }

    public TextView getContentTextView() {
        return mContent;
    }

    public String getContentText() {
        return mContent.getText().toString();
    }

    public TextItem setContent(String content) {
        // After an empty text, the content stays hidden unless it has a hint; see updateLayout.
        mContent.setText(content);
        updateLayout();
        return this;
    }

    public TextItem setContentText(String content) {
        return setContent(content);
    }

    public TextItem setValue(String value) {
        return setContent(value);
    }

    public TextItem setContentTextResource(int contentRes) {
        return setContent(getString(contentRes));
    }

    public TextItem setContentColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public TextItem setContentTextColor(int color) {
        return setContentColor(color);
    }

    public TextItem setContentTextSize(int dimenRes) {
        setTextSizeRes(mContent, dimenRes);
        return this;
    }

    public TextItem setHintColor(int color) {
        mContent.setHintTextColor(color);
        return this;
    }

    // ---- icon, arrow, lines ----

    public TextItem setIcon(int drawableRes) {
        // 0 hides the icon and keeps the last image; any other id sets the image and shows it.
        if (drawableRes != 0) {
            mIcon.setImageResource(drawableRes);
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public TextItem setArrowIcon(int drawableRes) {
        // Only sets the image; the arrow stays hidden until setArrowVisible(true).
        mArrow.setImageResource(drawableRes);
        return this;
    }

    public TextItem setIndicatorResource(int drawableRes) {
        return setArrowIcon(drawableRes);
    }

    public TextItem setArrowVisible(boolean visible) {
        mArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextItem setShowIndicator(boolean visible) {
        return setArrowVisible(visible);
    }

    public TextItem setRightArrowVisible(boolean visible) {
        return setArrowVisible(visible);
    }

    public TextItem setDividerVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextItem setBottomLineVisible(boolean visible) {
        return setDividerVisible(visible);
    }

    public TextItem setTopMarginVisible(boolean visible) {
        mTopMargin.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextItem setBottomMarginVisible(boolean visible) {
        mBottomMargin.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // ---- background, padding ----

    /**
     * @param drawableRes background drawable resource, 0 for none
     */
    public TextItem setBackground(int drawableRes) {
        // Resource 0 removes the background. This method and backgroundColor set the same
        // background, so the later call wins.
        mWholeLayout.setBackgroundResource(drawableRes);
        return this;
    }

    public TextItem backgroundColor(int color) {
        mWholeLayout.setBackgroundColor(color);
        return this;
    }

    public TextItem setPadding(int left, int top, int right, int bottom) {
        // Pads only the main row, so the spacers and the bottom line stay full width outside it;
        // setItemPadding pads the whole layout instead.
        mRow.setPadding(left, top, right, bottom);
        return this;
    }

    public TextItem setPadding(int padding) {
        return setPadding(padding, padding, padding, padding);
    }

    public TextItem padding(int left, int top, int right, int bottom) {
        return setPadding(left, top, right, bottom);
    }

    @Override
    public TextItem setItemPadding(int left, int top, int right, int bottom) {
        // Pads the whole vertical layout, so the padding also surrounds the spacers and the bottom
        // line.
        mWholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    // ---- clicks ----

    /**
     * The whole row's click.
     */
    public TextItem setOnClickAction(OnClickAction action) {
        // Null clears the listener. The lambda drops the View argument, so the action is called
        // with no parameters.
        mWholeLayout.setOnClickListener(action == null ? null : v -> action.onClick());
        return this;
    }

    public TextItem setOnItemClickListener(OnClickAction action) {
        return setOnClickAction(action);
    }

    /**
     * The content's click.
     */
    public TextItem setOnContentClickListener(OnClickAction action) {
        // As a clickable child, the content takes taps on its own area, so those taps reach this
        // action and not the whole-row action.
        mContent.setOnClickListener(action == null ? null : v -> action.onClick());
        return this;
    }

    /**
     * The item is not passed, so a caller that needs it must capture it.
     */
    public interface OnClickAction {
        void onClick();
    }
}
