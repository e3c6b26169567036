/*
 * Wraps Glide to load images into ImageViews or plain bitmaps, with variants for circular,
 * bordered, rounded-corner and uncached images. The main view loaders first reject an invalid
 * context or a null view. They then either start a Glide request or, for an empty path, show the
 * shared img_common_placeholder_pic_n image. While a request is pending, the view gets the
 * image_placeholder background colour, which is cleared on success and set again on failure.
 * Drawable requests share getDefaultGlideRequestBuilder for caching and default images, while
 * bitmap requests use CustomTarget callbacks to hand results to listeners.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import lib.common.util.helper.BrightnessHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixvovo.mmrmbase.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageHelper {
    /**
     * Density of an xxhdpi screen; getScaleFactor divides by it, so sizes passed to
     * loadStoreMapPinBitmap are read as pixels at that density.
     */
    private final static float XXHDPI_SCALE_FACTOR = 3.0f;

    /**
     * onSuccess fires after the image has been handled; onFailed fires after the error state is
     * shown.
     */
    public interface ImageLoadListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Receives the decoded bitmap; loadStoreMapPinBitmap also delivers a fallback bitmap here on
     * failure.
     */
    public interface BitmapLoadListener {
        void onComplete(Bitmap bitmap);
    }

    /**
     * 提供一個方法，讓開發者可以不使用 imageView 單純取得 bitmap.
     */
    public static void loadImageBitmap(final Context context, String imageUrl, final BitmapLoadListener bitmapLoadListener) {
        // With an empty url or an invalid context this returns without any callback, so the
        // listener is never called.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Checked before Glide.with, which rejects a destroyed Activity.
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }

        // No override size is set, and CustomTarget's no-argument constructor asks Glide for the
        // original image size.
        RequestBuilder<Bitmap> bmpRequestBuilder = Glide.with(context)
                .asBitmap()
                .centerCrop();
        bmpRequestBuilder.load(imageUrl);
        bmpRequestBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Glide calls target callbacks on the main thread, so onComplete can touch views
                // directly.
                if (bitmapLoadListener != null) {
                    bitmapLoadListener.onComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * 圓型圖，可加 5% 白色 border
     */
    public static void loadRoundImage(final Context context, final ImageView imageView,
                                      String imagePath, final boolean isWithWhiteBorder, int placeHolder,
                                      int errorImage, final ImageLoadListener imgListener) {
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }

        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.image_placeholder));
            // Loaded as a Bitmap because onResourceReady reshapes it into a circle by hand rather
            // than through a Glide transformation.
            RequestBuilder<Bitmap> roundRequest = Glide.with(context).asBitmap();
            // 已知 imageView 尺寸時，以其尺寸載入
            if (imageView.getWidth() != 0 && imageView.getHeight() != 0) {
                roundRequest = roundRequest.override(imageView.getWidth(), imageView.getHeight());
            }
            // The error resource reaches onLoadFailed as errorDrawable, which is put on the view
            // there.
            roundRequest
                    .centerCrop()
                    .placeholder(placeHolder)
                    .error(errorImage)
                    .load(imagePath)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {

                            // The context is checked again because the Activity may have finished
                            // while the image was loading.
                            if (!BrightnessHelper.isInvalidContext(context)) {
                                if (imageView != null) {
                                    imageView.setBackground(null);
                                    // With the border, createRoundImageWithBorder pads the bitmap
                                    // by 5% of its shorter side before clipping; without it, the
                                    // bitmap is only clipped to a circle.
                                    if (isWithWhiteBorder) {
                                        imageView.setImageDrawable(
                                                createRoundImageWithBorder(context, resource));
                                    } else {
                                        RoundedBitmapDrawable circularBitmapDrawable
                                                = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        imageView.setImageDrawable(circularBitmapDrawable);
                                    }
                                }
                            }
                            // Success is reported even when the context has become invalid and the
                            // view was left untouched.
                            if (imgListener != null) {
                                imgListener.onSuccess();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (!BrightnessHelper.isInvalidContext(context)) {
                                if (imageView != null) {
                                    // errorDrawable carries the errorImage given to error() above,
                                    // or is null when errorImage is 0, which clears the view.
                                    imageView.setImageDrawable(errorDrawable);
                                    imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.image_placeholder));
                                }
                            }
                            if (imgListener != null) {
                                imgListener.onFailed();
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else {
            // An empty path skips Glide and shows the shared placeholder directly; the listener is
            // not called.
            imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        }
    }

    public static void loadImage(final Context context, final ImageView imageView, String imagePath, int placeHolder) {
        // A 0 errorImage is replaced by the default placeholder inside
        // getDefaultGlideRequestBuilder.
        loadImage(context, imageView, imagePath, placeHolder, 0, null);
    }

    public static void loadImage(final Context context, final ImageView imageView, String imagePath, int placeHolder, int errorImage) {
        loadImage(context, imageView, imagePath, placeHolder, errorImage, null);
    }

    public static void loadImage(final Context context, final ImageView imageView, String url,
                                 int placeHolder, int errorImage, final ImageLoadListener imgListener) {
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.image_placeholder));
            // The builder already carries placeholder, error image and RESOURCE disk caching, so
            // only the listener and target are added here.
            RequestBuilder<Drawable> glideRequest = getDefaultGlideRequestBuilder(context, url, placeHolder, errorImage);
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException ignore, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (imageView != null) {
                        // Returning false below lets Glide then apply the request's error
                        // drawable, which replaces whatever this line set; with errorImage 0 that
                        // is the default placeholder.
                        imageView.setImageResource(errorImage);
                        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.image_placeholder));
                    }
                    if (imgListener != null) {
                        imgListener.onFailed();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (imageView != null) {
                        // Clears the placeholder colour so transparent parts of the loaded image
                        // do not show it.
                        imageView.setBackground(null);
                    }
                    if (imgListener != null) {
                        imgListener.onSuccess();
                    }
                    // Returning false lets Glide still set the drawable on the view itself.
                    return false;
                }
            });
            glideRequest.into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        }
    }

    public static void loadImage(final Context context, final ImageView imageView, String imagePath) {
        loadImage(context, imageView, imagePath, 0, 0, null);
    }

    public static void loadImageWithCorner(final Context context,
                                           final ImageView imageView,
                                           String imagePath,
                                           final int radius,
                                           final RoundedCornersTransformation.CornerType cornerType,
                                           final int placeHolder,
                                           final int errorImage) {
        loadImageWithCorner(context, imageView, imagePath, radius, cornerType, placeHolder, errorImage, null);
    }

    public static void loadImageWithCorner(final Context context,
                                           final ImageView imageView,
                                           String imagePath,
                                           final RoundedCornersTransformation.CornerType cornerType) {
        // Radius 0 makes the full overload use the default_image_corner_radius dimension.
        loadImageWithCorner(context, imageView, imagePath, 0, cornerType, 0, 0, null);
    }

    public static void loadImageWithCorner(final Context context,
                                           final ImageView imageView, String imagePath) {
        loadImageWithCorner(context, imageView, imagePath, 0, RoundedCornersTransformation.CornerType.ALL,
                            0, 0, null);
    }

    public static void loadImageWithCorner(final Context context, final ImageView imageView,
                                           String imagePath, final int radius,
                                           final RoundedCornersTransformation.CornerType cornerType,
                                           final int placeHolder, final int errorImage,
                                           final ImageLoadListener imgListener) {
        if (BrightnessHelper.isInvalidContext(context)) {
            return;
        }

        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.image_placeholder));
            int targetRadius = radius;
            // Any radius of zero or less uses the default_image_corner_radius dimension in pixels,
            // so radius -1 and radius 0 give the same corners.
            if (targetRadius <= 0) {
                targetRadius = context.getResources().getDimensionPixelSize(
                        R.dimen.default_image_corner_radius);
            }

            // The second argument is the margin, set to 0 so the rounding starts at the bitmap's
            // edge.
            Transformation<Bitmap> glideTransformation
                    = new RoundedCornersTransformation(targetRadius,
                                                       0,
                                                       cornerType);

            // CenterCrop runs first so the corners are cut from the already cropped bitmap; in the
            // other order, cropping could cut the rounded corners away.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            glideTransformation});
            RequestBuilder<Drawable> request
                    = getDefaultGlideRequestBuilder(context, imagePath, placeHolder, errorImage)
                    .apply(requestOptions);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageView.setImageResource(errorImage);
                    imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.image_placeholder));
                    if (imgListener != null) {
                        imgListener.onFailed();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageView.setBackground(null);
                    if (imgListener != null) {
                        imgListener.onSuccess();
                    }
                    return false;
                }
            });
            // into(ImageView) lets Glide size the load to the view's measured size.
            request.into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        }
    }

    /**
     * 適用於動態且檔名不會變更
     */
    public static void loadImageWithoutCache(final Context context,
                                             final ImageView imageView,
                                             String ImageFile) {
        // Skipping both memory and disk caches forces a fresh fetch on every call, so a file
        // rewritten under the same name shows its new content.
        Glide.with(context)
                .load(ImageFile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadRoundImage(final Context context,
                                      final ImageView imageView,
                                      String imagePath,
                                      final boolean isWithWhiteBorder) {
        // Passes 0 for the placeholder and error image, which this request gives straight to Glide
        // with no default substituted, and no listener.
        loadRoundImage(context, imageView, imagePath, isWithWhiteBorder, 0, 0, null);
    }

    public static void loadRoundImage(final Context context, final ImageView imageView,
                                      String imagePath, final boolean isWithWhiteBorder, int placeHolder) {
        loadRoundImage(context, imageView, imagePath, isWithWhiteBorder, placeHolder, 0, null);
    }

    /**
     * 圓型圖
     */
    public static void loadRoundImage(final Context context, final ImageView imageView,
                                      String imagePath, final boolean isWithWhiteBorder, int placeHolder,
                                      int errorImage) {
        loadRoundImage(context, imageView, imagePath, isWithWhiteBorder, placeHolder, errorImage, null);
    }

    private static Drawable createRoundImageWithBorder(Context ctx, Bitmap source) {
        int diameter;
        int borderWidth;
        float width = source.getWidth();
        float height = source.getHeight();
        // The border is 5% of the shorter side, truncated; for example, a 200x100 bitmap gives
        // borderWidth 5 and diameter 105.
        borderWidth = (int) (Math.min(width, height) * 0.05f);
        diameter = (int) Math.min(width, height) + borderWidth;
        Bitmap dest = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        // Centres the source on the square canvas; for 200x100 the offsets are (105-200)/2 = -47.5
        // and (105-100)/2 = 2.5, so the longer side is cropped evenly on both ends.
        canvas.drawBitmap(source, (diameter - width) / 2f, (diameter - height) / 2f, null);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the circle's edge, so only its inner half lands inside the circle
        // that setCircular keeps; doubling the width makes that visible ring borderWidth wide, for
        // example from radius 47.5 to 52.5 when the diameter is 105.
        paint.setStrokeWidth(borderWidth * 2f);
        paint.setColor(ContextCompat.getColor(ctx, R.color.fixed_white));
        // The width serves as both centre coordinates because the canvas is square.
        canvas.drawCircle((float) canvas.getWidth() / 2, (float) canvas.getWidth() / 2, (float) diameter / 2, paint);
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), dest);
        circularBitmapDrawable.setGravity(Gravity.CENTER);
        circularBitmapDrawable.setCircular(true);
        return circularBitmapDrawable;
    }

    public static void loadStoreMapPinBitmap(final Context context,
                                             String url,
                                             final int expectedWidth,
                                             final int expectedHeight,
                                             final int errorImage,
                                             final BitmapLoadListener bmpListener) {
        // Unlike loadImageBitmap, an empty url or invalid context still calls back, with
        // errorImage decoded as the bitmap (null when the context itself is null).
        if (TextUtils.isEmpty(url) || BrightnessHelper.isInvalidContext(context)) {
            if (bmpListener != null) {
                bmpListener.onComplete(context == null ? null
                        : BitmapFactory.decodeResource(context.getResources(), errorImage));
            }
            return;
        }

        // The target size is the expected size times getScaleFactor; for example, expectedWidth 60
        // at density 2.0 gives 60 * 2/3 = 40 pixels.
        RequestBuilder<Bitmap> glideRequest =
                Glide.with(context)
                        .asBitmap()
                        .override(getDeviceScaleWidth(context, expectedWidth),
                                  getDeviceScaleHeight(context, expectedHeight));
        glideRequest.load(url);
        glideRequest.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (bmpListener != null) {
                    // A failed load is turned into the decoded errorImage bitmap;
                    // BitmapFactory.decodeResource gives null when that resource cannot be
                    // decoded.
                    bmpListener.onComplete(BitmapFactory.decodeResource(context.getResources(), errorImage));
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (bmpListener != null) {
                    bmpListener.onComplete(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Zero ids fall back to img_common_placeholder_pic_n for both the placeholder and the error
     * image; RESOURCE caching stores the decoded, transformed result on disk rather than the
     * source data.
     */
    private static RequestBuilder<Drawable> getDefaultGlideRequestBuilder(
            Context context, String url, int placeHolder, int errorImage) {

        int defaultPlaceHolder = R.mipmap.img_common_placeholder_pic_n;
        int defaultErrorImage = R.mipmap.img_common_placeholder_pic_n;

        if (placeHolder != 0) {
            defaultPlaceHolder = placeHolder;
        }

        if (errorImage != 0) {
            defaultErrorImage = errorImage;
        }

        return Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(defaultPlaceHolder)
                .error(defaultErrorImage);
    }

    /**
     * The cast truncates toward zero, so 61 at scale 0.5 gives 30.
     */
    private static int getDeviceScaleWidth(final Context context, final int expectedWidth) {
        double scale = getScaleFactor(context);
        return (int) (expectedWidth * scale);
    }

    private static int getDeviceScaleHeight(final Context context, final int expectedHeight) {
        double scale = getScaleFactor(context);
        return (int) (expectedHeight * scale);
    }

    private static double getScaleFactor(final Context context) {
        // At density 3.0 or above the factor is 1.0. Below that it is density / 3, e.g. 1.5 gives
        // 0.5.
        if (context.getResources().getDisplayMetrics().density >= XXHDPI_SCALE_FACTOR) {
            return 1.0;
        } else {
            return context.getResources().getDisplayMetrics().density / XXHDPI_SCALE_FACTOR;
        }
    }
}
