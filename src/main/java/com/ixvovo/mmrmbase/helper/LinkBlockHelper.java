/*
 * Opens the target of a link or of a block of links and relays loading progress to an optional
 * LinkBlockLoadListener. A single LinkBean is routed by its type. The value book goes to
 * CMSIdDirectHelper.handleCMSBookId with the book id and source, and every other type goes to
 * handleHyperlink with the whole bean and the statistics flag. A LinkBlockBean with exactly one
 * link follows that link directly. Otherwise the user picks one from an alert dialog, a modal
 * RelatedLinkDialog or a LinkPopupMenu, and each pick re-enters linkBlock with the chosen
 * LinkBean. The shorter overloads fill in source "Standard", statistics off and style 1.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.LinkBlockLinkStyleEnum;
import com.ixvovo.mmrmbase.widget.LinkPopupMenu;
import com.ixvovo.mmrmbase.widget.RelatedLinkDialog;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.List;

public class LinkBlockHelper {

  /**
   * Matched exactly and case-sensitively against LinkBean.getType by TextUtils.equals.
   */
  public static final String LINK_TYPE_BOOK = "book";

  private static void handleBook(final Context context,
                                 LinkBean linkBean,
                                 String source,
                                 final LinkBlockLoadListener loadListener) {
    // The listener may be null; each callback from CMSIdDirectHelper is passed on only when one
    // was given.
    CMSIdDirectHelper.getInstance().handleCMSBookId(context, linkBean.getBook_id(), source, new
        BaseCMSIdDirectHandler.CMSIdLoadListener() {

      @Override
      public void onFinishLoad() {

        if (loadListener != null) {
          loadListener.onFinishLoad();
        }
      }

      @Override
      public void onStartLoad() {

        if (loadListener != null) {
          loadListener.onStartLoad();
        }
      }
    });
  }

  private static void handleHyperLink(final Context context,
                                      LinkBean linkBean,
                                      final LinkBlockLoadListener loadListener,
                                      boolean isEnableStatisticsReport) {
    // The source argument is not passed on here; only the book path receives it.
    CMSIdDirectHelper.getInstance().handleHyperlink(context, linkBean,
        new BaseCMSIdDirectHandler.CMSIdLoadListener() {

          @Override
          public void onFinishLoad() {

            if (loadListener != null) {
              loadListener.onFinishLoad();
            }
          }

          @Override
          public void onStartLoad() {

            if (loadListener != null) {
              loadListener.onStartLoad();
            }
          }
        }, isEnableStatisticsReport);
  }

  public static void linkBlock(Context context, LinkBean linkBean, final LinkBlockLoadListener loadListener) {
    // Uses the default source "Standard"; statistics reporting stays off through the four-argument
    // overload.
    linkBlock(context, linkBean, "Standard", loadListener);
  }

  public static void linkBlock(Context context, LinkBean linkBean, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport) {
    linkBlock(context, linkBean, "Standard", loadListener, isEnableStatisticsReport);
  }

  public static void linkBlock(Context context, LinkBean linkBean, String source, final LinkBlockLoadListener loadListener) {
    linkBlock(context, linkBean, source, loadListener, false);
  }

  public static void linkBlock(Context context, LinkBean linkBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport) {

    // TextUtils.equals is null-safe, so a null type or any other type goes to the hyperlink
    // branch.
    if (TextUtils.equals(linkBean.getType(), LINK_TYPE_BOOK)) {
      handleBook(context, linkBean, source, loadListener);
    }
    else {
      handleHyperLink(context, linkBean, loadListener, isEnableStatisticsReport);
    }
  }

  public static void linkBlock(Context context, LinkBlockBean linkBlockBean, final LinkBlockLoadListener loadListener) {
    linkBlock(context, linkBlockBean, "Standard", loadListener, false, 1);
  }

  public static void linkBlock(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener) {
    linkBlock(context, linkBlockBean, source, loadListener, false, 1);
  }

  public static void linkBlock(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport) {
    linkBlock(context, linkBlockBean, source, loadListener, isEnableStatisticsReport, 1);
  }

  public static void linkBlock(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport, @LinkBlockLinkStyleEnum.LinkBlockLinkStyleEnumDef int linkStyle) {
    // Exactly one link skips the chooser; a block with zero or several links goes to the dialog.
    if (linkBlockBean.getLinks().size() == 1) {
      linkBlock(context, linkBlockBean.getLinks().get(0), source, loadListener, isEnableStatisticsReport);
    }
    else {
      showLinkBlockSelectDialog(context, linkBlockBean, source, loadListener, isEnableStatisticsReport, linkStyle);
    }
  }

  private static void showLinkBlockSelectDialog(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport, @LinkBlockLinkStyleEnum.LinkBlockLinkStyleEnumDef int linkStyle) {

    // 1: alert, 2: popup, 3: modal
    switch (linkStyle) {
      case LinkBlockLinkStyleEnum.ALERT:
        showAlertStyleLink(context, linkBlockBean, source, loadListener, isEnableStatisticsReport);
        break;
      case LinkBlockLinkStyleEnum.MODAL:
        showModalStyleLink(context, linkBlockBean, source, loadListener, isEnableStatisticsReport);
        break;
      case LinkBlockLinkStyleEnum.POPUP:
        showPopupStyleLink(context, linkBlockBean, source, loadListener, isEnableStatisticsReport);
        break;
      default:
        showAlertStyleLink(context, linkBlockBean, source, loadListener, isEnableStatisticsReport);
        break;
    }
  }

  private static void showAlertStyleLink(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport) {
    int paddingSize = context.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
    final Dialog dialog = new Dialog(context, R.style.CommonDialog);
    View rootView = LayoutInflater.from(context).inflate(R.layout.view_form_dialog, null);
    TextView tvTitle = rootView.findViewById(R.id.dialog_title);
    FormView vgAction = rootView.findViewById(R.id.dialog_form);
    Button btnPositive = rootView.findViewById(R.id.dialog_btn_confirm);
    // The only button is labelled with the cancel string and simply dismisses the dialog without
    // opening any link.
    btnPositive.setText(context.getString(R.string.g_cancel));

    // The back key does not close the dialog, so the user leaves it by choosing an option or
    // pressing the cancel button.
    dialog.setCancelable(false);
    dialog.setContentView(rootView);

    tvTitle.setText(linkBlockBean.getTitle());
    btnPositive.setOnClickListener(v -> dialog.dismiss());

    FormAdapter adapter = new FormAdapter();

    // Each link adds a 1 dp divider and then its option row, so three links give six rows in the
    // order divider, option, divider, option, divider, option.
    Stream.of(linkBlockBean.getLinks()).forEach(linkBean -> {
      FormItem formItem = new FormItem(context);
      // Only top and bottom padding (common_padding_12) is set; left and right padding are zero.
      formItem.setContentPadding(0, paddingSize, 0, paddingSize);
      formItem.setTitle(linkBean.getTitle());
      formItem.setTitleColor(ContextCompat.getColor(context, R.color.form_dialog_option_text_color));
      formItem.setTitleSizeRes(R.dimen.m);
      formItem.getTitleView().setGravity(Gravity.CENTER);
      // Only the centred title view reacts to taps. The dialog is dismissed first, and then the
      // chosen link is opened with the same source, listener and statistics flag.
      formItem.getTitleView().setOnClickListener(v -> {
        dialog.dismiss();
        linkBlock(context, linkBean, source, loadListener, isEnableStatisticsReport);
      });

      DividerItem dividerItem = new DividerItem(context);
      dividerItem.setDividerHeight(BrightnessHelper.dpToPx(context, 1));
      dividerItem.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
      adapter.addItem(dividerItem);
      adapter.addItem(formItem);
    });

    vgAction.setAdapter(adapter);

    // The cast requires an Activity context; the dialog is not shown while that activity is
    // finishing.
    if (!((Activity) context).isFinishing()) {
      dialog.show();
    }
  }

  private static void showModalStyleLink(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport) {
    RelatedLinkDialog relatedLinkDialog = RelatedLinkDialog.newInstance(context);
    relatedLinkDialog.setLinkBlockData(linkBlockBean);
    // RelatedLinkDialog receives the whole block and reports the tapped LinkBean; nothing here
    // dismisses the dialog.
    relatedLinkDialog.setItemClickListener(linkBean -> {
      linkBlock(context, linkBean, source, loadListener, isEnableStatisticsReport);
    });
    relatedLinkDialog.show();
  }

  private static void showPopupStyleLink(Context context, LinkBlockBean linkBlockBean, String source, final LinkBlockLoadListener loadListener, boolean isEnableStatisticsReport) {
    List<LinkBean> linkBeanList = linkBlockBean.getLinks();
    LinkPopupMenu linkPopupMenu = (LinkPopupMenu) new LinkPopupMenu(context)
        .setLinkBeanList(linkBeanList)
        .setOnPopMenuClickListener(index -> {
          LinkBean linkBean = linkBeanList.get(index);
          if (linkBean != null) {
            linkBlock(context, linkBean, source, loadListener, isEnableStatisticsReport);
          }
        }).build();
    linkPopupMenu.show();
  }

  /**
   * Callbacks are relayed unchanged from the CMSIdLoadListener given to CMSIdDirectHelper; every
   * method here accepts a null listener.
   */
  public interface LinkBlockLoadListener {

    void onStartLoad();

    void onFinishLoad();
  }
}
