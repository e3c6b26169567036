/*
 * Displays a QR code or a Code 39, 93 or 128 barcode as an image, with optional text lines above
 * and below it, as one form item. Each constructor binds the child views from getView() and then
 * reads the default image sizes from dimension resources. Every public setter returns this, so
 * calls can be chained. Images are encoded at the moment a content setter is called, using the
 * size fields as they stand then, so size setters must come before the content setter they should
 * affect.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.BarcodeEncoder;

import com.google.zxing.BarcodeFormat;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class BarcodeView extends FormItemView {

    /**
     * Kept to read dimension resources for text and image sizes, and handed to the encoder and the
     * bitmap decoder.
     */
    private Context mContext;

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.barcode_top_text)
    TextView mBarcodeTopText;
    @BindView(R.id.barcode_image)
    ImageView mBarcodeImage;
    @BindView(R.id.barcode_bottom_text)
    TextView mBarcodeBottomText;

    /**
     * Maximum width for linear barcodes in pixels, taken from barcode_width unless
     * setBarcodeImageWidth overrides it.
     */
    private int mBarcodeMaxWidth;
    /**
     * Width requested from the encoder for linear barcodes; setBarcodeImageWidth stores its min
     * argument here.
     */
    private int mBarcodeExpectWidth;
    private int mBarcodeHeight;
    /**
     * Edge length in pixels of the square QR image.
     */
    private int mQrCodeSize;

    public BarcodeView(Context context) {
        super(context);
        mContext = context;
        // Fills the @BindView fields from the item's view; every setter relies on them, so this
        // has to run in the constructor.
        ButterKnife.bind(this, getView());
        initView();
    }

    public BarcodeView(Context context, String key) {
        super(context, key);
        mContext = context;
        ButterKnife.bind(this, getView());
        initView();
    }

    private void initView() {
        // getDimensionPixelSize converts each dimension to whole pixels.
        mBarcodeMaxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.barcode_width);
        mBarcodeExpectWidth = mContext.getResources().getDimensionPixelSize(R.dimen.barcode_expect_width);
        mBarcodeHeight = mContext.getResources().getDimensionPixelSize(R.dimen.barcode_height);
        mQrCodeSize = mContext.getResources().getDimensionPixelSize(R.dimen.qrcode_size);
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_barcode_view;
    }

    @Override
    public String getErrorMsg() {
        // Always null: the item holds no input to report an error for.
        return null;
    }

    public BarcodeView setBackgroundColor(int backgroundColor) {
        mRootLayout.setBackgroundColor(backgroundColor);
        return this;
    }

    public BarcodeView setTopText(String topText) {
        // Setting text always shows the top line; nothing in this class hides it again.
        this.mBarcodeTopText.setVisibility(View.VISIBLE);
        this.mBarcodeTopText.setText(topText);
        return this;
    }

    public BarcodeView setTopText(@StringRes int topTextId) {
        this.mBarcodeTopText.setVisibility(View.VISIBLE);
        this.mBarcodeTopText.setText(topTextId);
        return this;
    }

    public BarcodeView setTopTextColor(@ColorInt int color) {
        this.mBarcodeTopText.setTextColor(color);
        return this;
    }

    public BarcodeView setTopTextSize(@DimenRes int resId) {
        if (resId != 0) {
            // A resource id of 0 is ignored; otherwise the size is applied in pixel units, so the
            // font scale is not applied on top of it.
            this.mBarcodeTopText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public BarcodeView setBottomText(String bottomText) {
        this.mBarcodeBottomText.setVisibility(View.VISIBLE);
        this.mBarcodeBottomText.setText(bottomText);
        return this;
    }

    public BarcodeView setBottomText(@StringRes int bottomTextId) {
        this.mBarcodeBottomText.setVisibility(View.VISIBLE);
        this.mBarcodeBottomText.setText(bottomTextId);
        return this;
    }

    public BarcodeView setBottomTextColor(@ColorInt int color) {
        this.mBarcodeBottomText.setTextColor(color);
        return this;
    }

    public BarcodeView setBottomTextSize(@DimenRes int resId) {
        if (resId != 0) {
            this.mBarcodeBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public BarcodeView setQRCodeImageContent(String imageContent) {
        setCodeImage(BarcodeFormat.QR_CODE, imageContent, null);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String imageContent, @DrawableRes int drawableId) {
        // decodeResource returns null if the drawable cannot be decoded to a bitmap, and
        // setCodeImage then draws a QR code without a logo.
        Bitmap bitmapFile = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
        setCodeImage(BarcodeFormat.QR_CODE, imageContent, bitmapFile);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String imageContent, Bitmap bitmapFile) {
        setCodeImage(BarcodeFormat.QR_CODE, imageContent, bitmapFile);
        return this;
    }

    public BarcodeView setQRCodeImageSize(int size) {
        // Only affects QR codes encoded after this call; an image already shown keeps its size.
        this.mQrCodeSize = size;
        return this;
    }

    public BarcodeView setBarcode39ImageContent(String barcodeImageContent) {
        setCodeImage(BarcodeFormat.CODE_39, barcodeImageContent, null);
        return this;
    }

    public BarcodeView setBarcode128ImageContent(String barcodeImageContent) {
        setCodeImage(BarcodeFormat.CODE_128, barcodeImageContent, null);
        return this;
    }

    public BarcodeView setBarcode93ImageContent(String barcodeImageContent) {
        setCodeImage(BarcodeFormat.CODE_93, barcodeImageContent, null);
        return this;
    }

    // QR codes are square and may carry a logo; other formats use the barcode width and height.
    private void setCodeImage(BarcodeFormat type, String barcodeImageContent, Bitmap codeLogoBitmap) {
        // Null or empty content does nothing, so the image already shown stays in place.
        if (!TextUtils.isEmpty(barcodeImageContent)) {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder(mContext);
            if (type == BarcodeFormat.QR_CODE) {
                if (codeLogoBitmap != null) {
                    mBarcodeImage.setImageBitmap(barcodeEncoder.encodeWithLogo(barcodeImageContent, BarcodeFormat.QR_CODE, mQrCodeSize, mQrCodeSize, codeLogoBitmap));
                } else {
                    mBarcodeImage.setImageBitmap(barcodeEncoder.encode(barcodeImageContent, BarcodeFormat.QR_CODE, mQrCodeSize, mQrCodeSize));
                }
            } else {
                // The expected width goes before the maximum width. Example: after
                // setBarcodeImageWidth(600, 400) the encoder gets 400 as expected width, 600 as
                // maximum and mBarcodeHeight as height.
                mBarcodeImage.setImageBitmap(barcodeEncoder.encodeBarcode(barcodeImageContent, type, mBarcodeExpectWidth, mBarcodeMaxWidth, mBarcodeHeight));
            }
        }
    }

    public BarcodeView setBarcodeImageWidth(int max, int min) {
        // max becomes the width limit and min the requested width for linear barcodes encoded
        // after this call.
        mBarcodeMaxWidth = max;
        mBarcodeExpectWidth = min;

        return this;
    }

    public BarcodeView setOnClickListener(View.OnClickListener listener) {
        // Clicks are taken by the root layout, not by the outer container.
        this.mRootLayout.setOnClickListener(listener);
        return this;
    }

    public BarcodeView setPadding(int left, int top, int right, int bottom) {
        this.mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    // The margin is applied as padding of the outer container.
    public BarcodeView setMargin(int left, int top, int right, int bottom) {
        this.mContainer.setPadding(left, top, right, bottom);
        return this;
    }
}
