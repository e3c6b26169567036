/*
 * Shows a previous arrow, a next arrow and a center label for moving through the pages of a CMS
 * book. setCMSBook flattens the pages of every chapter into one list in chapter order.
 * setCurrentPage then finds the chosen page in that list, sets the label, and shows or hides each
 * arrow at the ends. The arrow clicks do not change the current page themselves: they only report
 * the neighbouring page id and index to the PageControlListener, and the toolbar moves only when
 * setCurrentPage is called again. setCMSBook has to run before setCurrentPage or any arrow click,
 * since both read the flattened list.
 */
package com.ixvovo.mmrmcms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout for navigation or button in CMS page.
 */
public class CMSPageToolbar extends RelativeLayout {
    private TextView centerText;
    private ImageView previousButton;
    private ImageView nextButton;

    /**
     * Page id and zero-based index in pages of the shown page. Both stay 0 until setCurrentPage
     * runs, and the index becomes -1 when the page is not found in pages.
     */
    private int currentPageId;
    private int currentPageNumber;

    /**
     * All pages of the book in chapter order; indexes into this list are the page numbers used by
     * the toolbar and passed to the listener.
     */
    private List<PageBean> pages = new ArrayList<>();
    /**
     * Receives arrow and label clicks; while it is null, clicks are ignored.
     */
    private PageControlListener listener;

    public CMSPageToolbar(Context context) {
        super(context);
        initViews();
    }

    public CMSPageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CMSPageToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Builds the three children in code. The arrows are pinned left and right, and the label
     * stretches between them through RIGHT_OF and LEFT_OF rules on the arrow ids, so those ids
     * must be set before the label's params are built.
     */
    private void initViews() {
        LayoutParams previousParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        previousParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        previousParams.addRule(RelativeLayout.CENTER_VERTICAL);
        previousButton = new ImageView(getContext());
        previousButton.setId(R.id.cms_page_toolbar_previous);
        previousButton.setLayoutParams(previousParams);

        LayoutParams nextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nextButton = new ImageView(getContext());
        nextButton.setId(R.id.cms_page_toolbar_next);
        nextButton.setLayoutParams(nextParams);

        LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.RIGHT_OF, previousButton.getId());
        centerParams.addRule(RelativeLayout.LEFT_OF, nextButton.getId());
        centerParams.addRule(CENTER_VERTICAL);
        int centerTextPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        centerText = new TextView(getContext());
        centerText.setGravity(Gravity.CENTER);
        centerText.setId(R.id.cms_page_toolbar_center);
        centerText.setLayoutParams(centerParams);
        centerText.setPadding(0, centerTextPadding, 0, centerTextPadding);

        addView(previousButton);
        addView(nextButton);
        addView(centerText);

        previousButton.setOnClickListener(v -> {
            // On the first page there is no previous page to report.
            if (currentPageNumber == 0) {
                return;
            }

            // Example: at index 3 the listener gets the page id stored at index 2 and the number
            // 2.
            int previousPage = currentPageNumber - 1;
            final int previousPageId = pages.get(previousPage).getPage_id();
            if (listener != null) {
                listener.onPageSelected(previousPageId, previousPage);
            }
        });

        nextButton.setOnClickListener(v -> {
            // On the last page there is no next page to report.
            if (currentPageNumber == pages.size() - 1) {
                return;
            }

            int nextPage = currentPageNumber + 1;
            final int nextPageId = pages.get(nextPage).getPage_id();
            if (listener != null) {
                listener.onPageSelected(nextPageId, nextPage);
            }
        });
    }

    public TextView getCenterText() {
        return centerText;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public ImageView getNextPageButton() {
        return nextButton;
    }

    public ImageView getPreviousPageButton() {
        return previousButton;
    }

    /**
     * Appends the pages of every chapter in order. With a single page both arrows are hidden,
     * since there is nowhere to move.
     */
    public void setCMSBook(BookBean bookBean) {
        Stream.of(bookBean.getChapters()).forEach(chapterBean -> {
            pages.addAll(chapterBean.getPages());
        });

        if (pages.size() == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setCenterTextTextColor(int color) {
        centerText.setTextColor(color);
    }

    /**
     * Takes a dimension resource id, not a size, and 0 keeps the current size. The value is read
     * in pixels and applied in pixels, so it is not scaled a second time.
     */
    public void setCenterTextTextSize(int textSizeRes) {
        if (textSizeRes != 0) {
            int size = getResources().getDimensionPixelSize(textSizeRes);
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCurrentPage(int id) {
        // Shows the first page with this id; an id not in the list leaves the toolbar unchanged.
        Stream.of(pages).filter(pageBean -> pageBean.getPage_id() == id).findFirst().ifPresent(this::setCurrentPage);
    }

    public void setCurrentPageNumber(int page) {
        // Shows the page at this zero-based index; an index outside the list leaves the toolbar
        // unchanged.
        Stream.of(pages).filterIndexed((index, bean) -> index == page).findFirst().ifPresent(this::setCurrentPage);
    }

    public void setNextPageButtonImage(int drawableRes) {
        if (drawableRes != 0) {
            nextButton.setImageResource(drawableRes);
        }
    }

    public void setPageControlListener(PageControlListener listener) {
        this.listener = listener;
    }

    public void setPreviousPageButtonImage(int drawableRes) {
        if (drawableRes != 0) {
            previousButton.setImageResource(drawableRes);
        }
    }

    /**
     * Records the page, then derives its index by searching pages for the same id.
     */
    public void setCurrentPage(PageBean pageBean) {
        currentPageId = pageBean.getPage_id();
        currentPageNumber = IntStream.range(0, pages.size())
                .filter(index -> pages.get(index).getPage_id() == currentPageId)
                .findFirst()
                .orElse(-1);

        // With a bottom link block title, the label shows that title and is clickable only if the
        // block has links. Otherwise it shows the position, passing index plus one and the list
        // size to the page number string, so index 1 of 5 pages gives 2 and 5.
        if (!TextUtils.isEmpty(pageBean.getBottom_link_block().getTitle())) {
            centerText.setText(pageBean.getBottom_link_block().getTitle());
            if (!pageBean.getBottom_link_block().getLinks().isEmpty()) {
                centerText.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLinkBlockClick(pageBean.getBottom_link_block());
                    }
                });
            } else {
                // Removes any click listener left from an earlier page whose block had links.
                centerText.setOnClickListener(null);
            }
        } else {
            centerText.setText(getContext().getString(R.string.cmspagetoolbar_pagenumber, currentPageNumber + 1, pages.size()));
            centerText.setOnClickListener(null);
        }

        // The arrows are made invisible rather than gone, so the label keeps its place between
        // them; with one page both arrows are hidden.
        if (currentPageNumber == pages.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }

        if (currentPageNumber == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The arrows pass the target page's id and zero-based index, and the label passes the current
     * page's bottom link block.
     */
    public interface PageControlListener {
        void onPageSelected(int pageId, int pageNumber);

        void onLinkBlockClick(LinkBlockBean linkBlockBean);
    }
}
