/*
 * Loads an image file scaled down in two decoding passes: getOptions first reads only the file's
 * dimensions and asks getScale for a sample size, then loadBitmap decodes the same file again with
 * those options.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {

    public static BitmapFactory.Options getOptions(String absolutePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight; clearing it
        // afterwards is what lets loadBitmap get pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absolutePath, options);

        options.inSampleSize = getScale(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;

        return options;
    }

    public static Bitmap loadBitmap(String absolutePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = getOptions(absolutePath, maxWidth, maxHeight);

        return BitmapFactory.decodeFile(absolutePath, options);
    }

    public static int getScale(int oriWidth, int oriHeight, int maxWidth, int maxHeight) {
        int inSampleSize = 1;
        if (oriWidth > maxWidth || oriHeight > maxHeight)
        {
            int inSampleSizeWidth;
            int inSampleSizeHeight;

            // One ratio picks the factor: width when the image is taller than wide, else height,
            // rounded; 4000x3000 with limits 1000x1000 gives round(3000/1000) = 3.
            if (oriWidth < oriHeight) {
                inSampleSizeWidth = Math.round((float)oriWidth / (float)maxWidth);
                inSampleSize = inSampleSizeWidth;
            }
            else {
                inSampleSizeHeight = Math.round((float)oriHeight / (float)maxHeight);
                inSampleSize = inSampleSizeHeight;
            }
        }
        return inSampleSize;
    }
}
