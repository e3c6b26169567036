/*
 * Builds a popup whose header shows a fixed title and whose content shows either a bound panel
 * with one barcode or a not-bound panel, and passes taps on its add and delete buttons to optional
 * listeners. The constructor binds the annotated views, styles the delete button and puts a single
 * BarcodeView in the form, keeping it for later updates. Callers chain the setters and
 * showCarrierBarcode, which each return the same dialog, before calling show(). A static helper
 * opens a separate two-button delete confirmation that needs no dialog instance.
 */
package com.talrevex.wang.invoice;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

public class InvoiceCarrierDialog extends PointPopupRootView {
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.content_form_view)
    FormView mContentFormView;
    @BindView(R.id.btn_delete_carrier)
    TextView mDeleteCarrierButton;
    @BindView(R.id.view_bound_content)
    ConstraintLayout mBoundContentView;
    @BindView(R.id.view_not_bind_content)
    ConstraintLayout mNotBindContentView;

    /**
     * Kept from the constructor and used to create the BarcodeView.
     */
    private Context context;
    private AddCarrierListener addCarrierListener;
    private DeleteCarrierListener deleteCarrierListener;
    private BarcodeView barcodeView;

    public InvoiceCarrierDialog(Context context) {
        super(context);
        // Binding has to run before the header, form and delete button are used below, because
        // those fields stay null until it does.
        ButterKnife.bind(this, getRootLayout());
        this.context = context;
        mHeaderTitle.setText(R.string.invoicecarrierpopmenu_title);
        // setFlags replaces the whole flag set with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        mDeleteCarrierButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDeleteCarrierButton.getPaint().setAntiAlias(true);

        FormAdapter formAdapter = new FormAdapter();
        // Held in a field so showCarrierBarcode can change its image and caption later without
        // rebuilding the adapter.
        barcodeView = new BarcodeView(this.context).setBottomTextSize(R.dimen.xs);
        formAdapter.addItem(barcodeView);

        mContentFormView.setAdapter(formAdapter);
    }

    public InvoiceCarrierDialog setAddCarrierListener(AddCarrierListener listener) {
        addCarrierListener = listener;
        return this;
    }

    @OnClick(R.id.btn_invoice_carrier_add)
    void addCarrierButtonClick() {
        // Both listeners are optional, so a tap with no listener set does nothing.
        if (addCarrierListener != null) {
            addCarrierListener.onAddCarrier();
        }
    }

    @OnClick(R.id.btn_delete_carrier)
    void deleteCarrierButtonClick() {
        if (deleteCarrierListener != null) {
            deleteCarrierListener.onDeleteCarrier();
        }
    }

    @Override
    public void show(){
        super.show();
    }

    public InvoiceCarrierDialog setDeleteCarrierListener(DeleteCarrierListener listener) {
        deleteCarrierListener = listener;
        return this;
    }

    public InvoiceCarrierDialog showCarrierBarcode(String carrierBarcode) {
        // TextUtils.isEmpty is true for both null and "", so either one shows the not-bound panel.
        // Any other string, say "A1", shows the bound panel and is set as both the barcode image
        // content and the caption under it.
        if (!TextUtils.isEmpty(carrierBarcode)) {
            mBoundContentView.setVisibility(View.VISIBLE);
            mNotBindContentView.setVisibility(View.GONE);
            barcodeView.setBarcode128ImageContent(carrierBarcode)
                    .setBottomText(carrierBarcode);
        }else{
            mBoundContentView.setVisibility(View.GONE);
            mNotBindContentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public static void showDeleteCarrierConfirm(Context context, View.OnClickListener listener){
        // Only the confirm button gets the listener, and the cancel button is passed null.
        Utility.showTwoButtonCommonDialog(context,
                context.getString(R.string.invoicecarrierpopmenu_a_deletetitle),
                context.getString(R.string.invoicecarrierpopmenu_a_deletemsg),
                context.getString(R.string.invoicecarrierpopmenu_a_delete_ok), listener,
                context.getString(R.string.invoicecarrierpopmenu_a_delete_cancel), null);
    }

    public interface AddCarrierListener {
        void onAddCarrier();
    }

    public interface DeleteCarrierListener {
        void onDeleteCarrier();
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.view_invoice_carrier_dialog_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.view_invoice_carrier_dialog_content;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }
}
