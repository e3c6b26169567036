/*
 * Builds the header row of the member home screen. It has a tappable photo area with the member
 * picture, left and right information panels, and a level section with a progress bar and a
 * one-line description in a nested FormView. Panels are added from InformationModel objects with
 * side-specific colors. setLevelData fills the level section and picks the remaining-to-go text by
 * level type. All taps go to one optional MemberHomeListener. The progress bar is made once and
 * reused, while each setLevelData call builds a new adapter and detail row.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.R;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItemView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.text.ParsePosition;

public class MemberHomeHeader extends FormItemView {

    /**
     * Kept for resources, colors, image loading and creating child items after construction.
     */
    private Context context;
    private MemberHomeListener listener;

    @BindView(R.id.header_photo_image)
    RelativeLayout mHeaderPhoto;
    @BindView(R.id.header_pic)
    ImageView mHeaderPic;
    @BindView(R.id.header_left)
    RelativeLayout mHeaderLeftInformation;
    @BindView(R.id.header_right)
    RelativeLayout mHeaderRightInformation;
    @BindView(R.id.header_level_form)
    FormView mHeaderLevelForm;
    private DetailItem levelDetailItem;
    /**
     * Created once in initView and added to each new level adapter, so every setLevelData call
     * overwrites its max and progress.
     */
    private ProgressView progressView;

    public MemberHomeHeader(Context context) {
        super(context);
        this.context = context;
        // Binding must come before initView, which sets the photo click listener on a bound view.
        ButterKnife.bind(this, getView());

        initView();
    }

    private void initView() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.member_bg_member_home_progress_bar);
        progressView = new ProgressView(context).setProgressDrawable(drawable);

        mHeaderPhoto.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPhotoClick();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_formview_item_member_home_header;
    }

    // Formatted amount still missing to reach the requirement, "0" once it is reached
    protected String calculateRemaining(String amount, String requirement) {
        // Both strings are read with the default-locale NumberFormat from their first character,
        // stopping at the first character it cannot parse, then truncated by intValue. In a locale
        // with comma grouping, requirement "3,000" and amount "1,250" give 3000 and 1250, so the
        // result is "1,750". Amount "3,200" gives "0", and "99.9" counts as 99.
        int requirementInt = NumberFormat.getInstance().parse(requirement, new ParsePosition(0)).intValue();
        int amountInt = NumberFormat.getInstance().parse(amount, new ParsePosition(0)).intValue();

        if (requirementInt > amountInt) {
            return NumberFormat.getNumberInstance().format(requirementInt - amountInt);
        }

        return "0";
    }

    public MemberHomeHeader addRightInformation(InformationModel informationModel) {
        // Type 1 picks the right-side colors.
        FormItemView formItemView = createInformationItem(informationModel, 1);

        mHeaderRightInformation.addView(formItemView.getView());
        // Each call replaces the container's click listener, so after several additions a tap
        // reports only the last model, while all added views stay.
        mHeaderRightInformation.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInformationClick(informationModel);
            }
        });

        return this;
    }

    /**
     * Copies the model's top and bottom title, prefix and suffix texts, each resolved against the
     * context, into a new InformationItem. Only the top title uses the xl size; every other text
     * uses s.
     */
    protected InformationItem createInformationItem(InformationModel informationModel, int type) {
        int topNColor, bottomNColor;

        // Type 0 takes the left_* colors. Every other value takes the right_* colors.
        if (type == 0) {
            topNColor = ContextCompat.getColor(context, R.color.member_home_member_information_left_top_title_text);
            bottomNColor = ContextCompat.getColor(context, R.color.member_home_member_information_left_bottom_title_text);
        } else {
            topNColor = ContextCompat.getColor(context, R.color.member_home_member_information_right_top_title_text);
            bottomNColor = ContextCompat.getColor(context, R.color.member_home_member_information_right_bottom_title_text);
        }

        return new InformationItem(context)
                .setTopTitleText(informationModel.getTop().getTitle(context))
                .setTopTitleTextColor(topNColor)
                .setTopTitleTextSize(R.dimen.xl)
                .setTopPrefixText(informationModel.getTop().getPrefix(context))
                .setTopPrefixTextColor(topNColor)
                .setTopPrefixTextSize(R.dimen.s)
                .setTopSuffixText(informationModel.getTop().getSuffix(context))
                .setTopSuffixTextColor(topNColor)
                .setTopSuffixTextSize(R.dimen.s)
                .setBottomTitleText(informationModel.getBottom().getTitle(context))
                .setBottomTitleTextColor(bottomNColor)
                .setBottomTitleTextSize(R.dimen.s)
                .setBottomPrefixText(informationModel.getBottom().getPrefix(context))
                .setBottomPrefixTextColor(bottomNColor)
                .setBottomPrefixTextSize(R.dimen.s)
                .setBottomSuffixText(informationModel.getBottom().getSuffix(context))
                .setBottomSuffixTextColor(bottomNColor)
                .setBottomSuffixTextSize(R.dimen.s);
    }

    public MemberHomeHeader setListener(MemberHomeListener listener) {
        this.listener = listener;
        return this;
    }

    public MemberHomeHeader setPicBitmap(Bitmap picBitmap) {
        mHeaderPic.setImageBitmap(picBitmap);
        return this;
    }

    /**
     * Loads picUrl as a round image through ImageHelper and passes the same default picture
     * resource for both drawable arguments.
     */
    public MemberHomeHeader setPicUrl(String picUrl) {
        ImageHelper.loadRoundImage(context, mHeaderPic, picUrl, false, R.mipmap.img_memberhome_pic_n_n, R.mipmap.img_memberhome_pic_n_n);
        return this;
    }

    public MemberHomeHeader setLevelData(MemberHomeLevelData newLevelMemberHomeLevelBean) {
        FormAdapter levelAdapter = new FormAdapter();

        // The bar maximum comes from the numeric requirement and the progress from the numeric
        // amount, so amount 800 against requirement 1000 sets a value of 800 out of 1000.
        int progressViewMax = newLevelMemberHomeLevelBean.getNewLevelProgressBean().getNumericRequirement();
        int progressViewProgressValue = newLevelMemberHomeLevelBean.getNewLevelProgressBean().getNumericAmount();

        progressView.setProgressBarMaxValue(progressViewMax)
                .setProgressBarProgressValue(progressViewProgressValue);

        String levelDetailText;

        // Level type 5 always gets the renewed text, whatever the amounts.
        if (newLevelMemberHomeLevelBean.getLevelType() == 5) {
            levelDetailText = context.getString(R.string.memberhome_renewed);
        } else if (!(TextUtils.isEmpty(newLevelMemberHomeLevelBean.getNewLevelProgressBean().getAmount())) &&
                !(TextUtils.isEmpty(newLevelMemberHomeLevelBean.getNewLevelProgressBean().getRequirement()))) {
            //have data
            String remaining = calculateRemaining(newLevelMemberHomeLevelBean.getNewLevelProgressBean().getAmount(),
                    newLevelMemberHomeLevelBean.getNewLevelProgressBean().getRequirement());

            // Reached only when both amount and requirement strings are non-empty. remaining is
            // computed before this switch, so both strings must parse even for a type that ends in
            // the default branch. Types 1, 2 and 6 also pass the next level's name, while 3, 4 and
            // 7 pass only the remaining amount. For example, type 1 with amount "800" and
            // requirement "1,000" puts "200" and the name into the next-level-amount string.
            switch (newLevelMemberHomeLevelBean.getLevelType()) {
                case 1:
                    levelDetailText = context.getString(R.string.memberhome_nextlevelamount, remaining, newLevelMemberHomeLevelBean.getNextLevelName());
                    break;
                case 2:
                    levelDetailText = context.getString(R.string.memberhome_nextlevelfrequency, remaining, newLevelMemberHomeLevelBean.getNextLevelName());
                    break;
                case 3:
                    levelDetailText = context.getString(R.string.memberhome_renewlevelamount, remaining);
                    break;
                case 4:
                    levelDetailText = context.getString(R.string.memberhome_renewlevelfrequency, remaining);
                    break;
                case 6:
                    levelDetailText = context.getString(R.string.memberhome_nextlevelsingle, remaining, newLevelMemberHomeLevelBean.getNextLevelName());
                    break;
                case 7:
                    levelDetailText = context.getString(R.string.memberhome_renewlevelsingle, remaining);
                    break;
                default:
                    levelDetailText = "";
                    break;
            }
        } else {
            // An empty amount or requirement leaves the description blank, but the progress bar is
            // still updated.
            levelDetailText = "";
        }

        // A new detail row replaces the old one on each call, and its tap goes to onLevelClick.
        levelDetailItem = new DetailItem(context)
                .setLeftImageVisibility(false)
                .setTitleText(levelDetailText)
                .setTitleTextColor(ContextCompat.getColor(context, R.color.member_home_level_progress_description_text))
                .setRightImage(R.mipmap.btn_member_indicatorright_n_n)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.common_transparent))
                .setPadding(0, 0, 0, 0)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLevelClick();
                    }
                });

        // Order in the nested form: progress bar, a 10-size gap, then the description row.
        levelAdapter.addItem(progressView);
        DividerItem levelDivider = new DividerItem(context);
        levelDivider.setHeight(context.getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        levelAdapter.addItem(levelDivider);

        levelAdapter.addItem(levelDetailItem);

        // Setting a fresh adapter replaces whatever a previous call showed.
        mHeaderLevelForm.setAdapter(levelAdapter);

        return this;
    }

    public MemberHomeHeader addLeftInformation(InformationModel informationModel) {
        FormItemView formItemView = createInformationItem(informationModel, 0);

        mHeaderLeftInformation.addView(formItemView.getView());
        mHeaderLeftInformation.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInformationClick(informationModel);
            }
        });

        return this;
    }

    /**
     * The header takes no input, so it has no error text and returns null.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * Callbacks for the photo, for either information panel with its model, and for the level row;
     * none runs while no listener is set.
     */
    public interface MemberHomeListener {
        void onPhotoClick();

        void onInformationClick(InformationModel informationModel);

        void onLevelClick();
    }
}
