package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and linear barcodes (zxing core) into bitmaps. Content that the format can't
 * encode gives null, which leaves an ImageView empty.
 */
public class BarcodeEncoder {

    /**
     * Part of the QR code width the logo of {@link #encodeWithLogo} covers.
     */
    private static final float LOGO_SCALE = 0.2f;

    private final Context mContext;

    public BarcodeEncoder(Context context) {
        mContext = context;
    }

    public Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        return toBitmap(encodeMatrix(content, format, width, height, ErrorCorrectionLevel.M));
    }

    /**
     * QR code with the logo drawn in its centre. The high error correction level keeps the code
     * readable under the logo.
     */
    public Bitmap encodeWithLogo(String content, BarcodeFormat format, int width, int height, Bitmap logo) {
        Bitmap bitmap = toBitmap(encodeMatrix(content, format, width, height, ErrorCorrectionLevel.H));
        if (bitmap == null || logo == null) {
            return bitmap;
        }
        int logoWidth = (int) (bitmap.getWidth() * LOGO_SCALE);
        int logoHeight = logo.getWidth() == 0 ? 0 : logoWidth * logo.getHeight() / logo.getWidth();
        int left = (bitmap.getWidth() - logoWidth) / 2;
        int top = (bitmap.getHeight() - logoHeight) / 2;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return bitmap;
    }

    /**
     * Linear barcode of the expected width; a code that needs more modules than that width holds is
     * drawn wider, and scaled down to maxWidth when it passes it.
     */
    public Bitmap encodeBarcode(String content, BarcodeFormat format, int expectWidth, int maxWidth, int height) {
        Bitmap bitmap = toBitmap(encodeMatrix(content, format, expectWidth, height, null));
        if (bitmap != null && maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight(), false);
        }
        return bitmap;
    }

    private BitMatrix encodeMatrix(String content, BarcodeFormat format, int width, int height,
                                   ErrorCorrectionLevel errorCorrectionLevel) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        if (errorCorrectionLevel != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        }
        try {
            return new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private Bitmap toBitmap(BitMatrix matrix) {
        if (matrix == null) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
