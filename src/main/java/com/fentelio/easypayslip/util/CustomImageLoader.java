/*
 * Wraps the Universal Image Loader singleton and adds standalone bitmap helpers. `init` must run
 * before any display helper or `destroy`, because they read the static loader field, which stays
 * null until `init` assigns it. Each options getter builds a new `DisplayImageOptions` and also
 * overwrites the shared `imageDisplayOptions` field. The display helpers pass caller or default
 * options straight to the loader. The bitmap methods (EXIF rotation lookup, resize, rotate, centre
 * crop, rounding, JPEG save) do not touch the loader and can be chained, for example
 * `getRotateBitmap` with the angle from `getCameraPhotoOrientation`, then `saveBitmap`.
 */
package com.fentelio.easypayslip.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomImageLoader {
    /**
     * Assigned only in `init`. Every display helper and `destroy` dereference it, so they depend
     * on `init` having run first.
     */
    private static ImageLoader imageLoader;
    /**
     * Holds whichever options object was built last by any getter. Callers use each getter's
     * return value, so nothing here depends on what this field holds.
     */
    private static DisplayImageOptions imageDisplayOptions;

    /**
     * If a loader is already initialised, it is destroyed first, so a repeated call puts the
     * configuration built below in force instead of leaving the earlier one active.
     */
    public static void init(Context mContext) {
        imageLoader = ImageLoader.getInstance();

        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        imageLoader.init(getConfig(mContext));
    }

    /**
     * `WeakMemoryCache` lets the garbage collector reclaim cached bitmaps under memory pressure.
     * `denyCacheImageMultipleSizesInMemory` keeps at most one decoded size per URI in the memory
     * cache.
     */
    private static ImageLoaderConfiguration getConfig(Context mContext) {
        return new ImageLoaderConfiguration.Builder(mContext)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .build();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static DisplayImageOptions getDisplayOptions() {
        // `IN_SAMPLE_INT` decodes with an integer subsample factor, so large images load smaller
        // than their source. Results are cached both in memory and on disc.
        imageDisplayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        return imageDisplayOptions;
    }

    public static DisplayImageOptions getDisplayNoCacheOptions() {
        // Same decoding as `getDisplayOptions` but with no caching, so each display fetches and
        // decodes the source again.
        imageDisplayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        return imageDisplayOptions;
    }

    public static DisplayImageOptions getDisplayOptionsRounded(int margin) {
        // `margin` goes to `RoundedBitmapDisplayer` as the corner radius in pixels; the caching
        // matches `getDisplayOptions`.
        imageDisplayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(margin))
                .build();
        return imageDisplayOptions;
    }

    public static DisplayImageOptions getDisplayNoCacheOptionsRounded(int margin) {
        imageDisplayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .displayer(new RoundedBitmapDisplayer(margin))
                .build();
        return imageDisplayOptions;
    }

    public static void displayImage(String uri, ImageView imageView) {
        // Uses a freshly built caching options object on every call.
        getImageLoader().displayImage(uri, imageView, getDisplayOptions());
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions displayImageOptions) {
        getImageLoader().displayImage(uri, imageView, displayImageOptions);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions displayImageOptions, ImageLoadingListener listener) {
        getImageLoader().displayImage(uri, imageView, displayImageOptions, listener);
    }

    /**
     * Decodes to the requested size and sets the result on the view from the completion callback,
     * without binding the view to the load. `wh` must hold exactly {width, height}; any other
     * length silently does nothing. Unlike the other overloads, this one reads the field directly
     * instead of calling `getImageLoader`.
     */
    public static void displayImage(String uri, int[] wh, final ImageView imageView, DisplayImageOptions displayImageOptions) {
        if (wh.length == 2) {
            ImageSize imageSize = new ImageSize(wh[0], wh[1]);
            imageLoader.loadImage(uri, imageSize, displayImageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                }
            });
        }
    }

    public static void destroy() {
        // The `isInited` check means a second call after the loader is already destroyed does
        // nothing.
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
    }

    /**
     * Maps only the three EXIF rotation tags to degrees, for example `ORIENTATION_ROTATE_90` to
     * 90. Normal, flipped or missing orientation, and any exception (bad path, unreadable file),
     * all return 0. The content-resolver change notification is sent before the file is read.
     */
    public static int getCameraPhotoOrientation(Context context, String imagePath) {
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(Uri.fromFile(new File(imagePath)), null);
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * The parameters are height first, then width. Scale factors are target over source per axis,
     * so a 400x200 bitmap with newWidth 200 and newHeight 100 scales by 0.5 on both axes.
     * Filtering is off, so pixels are sampled without smoothing.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    public static Bitmap getRotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        // `createBitmap` uses the matrix to compute the output bounds, so rotating a 400x200
        // bitmap by 90 yields 200x400. Filtering is on here, unlike the resize.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Cuts a centred square whose side is the shorter dimension. For 400x300, x starts at
     * 200-150=50 and the crop is 300x300; portrait input is offset vertically instead.
     */
    public static Bitmap getCenterCropBitmap(Bitmap source) {
        if (source.getWidth() >= source.getHeight()) {
            return Bitmap.createBitmap(
                    source,
                    source.getWidth() / 2 - source.getHeight() / 2,
                    0,
                    source.getHeight(),
                    source.getHeight()
            );
        } else {
            return Bitmap.createBitmap(
                    source,
                    0,
                    source.getHeight() / 2 - source.getWidth() / 2,
                    source.getWidth(),
                    source.getWidth()
            );
        }
    }

    public static Bitmap getRoundedBitmap(Bitmap b, int borderSize) {
        // The input is centre-cropped first, so the output is always square and `borderSize` is
        // the corner radius on both axes.
        Bitmap bitmap = getCenterCropBitmap(b);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // `ARGB_8888` keeps an alpha channel, so the area outside the rounded corners stays
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF rectF = new RectF(0, 0, width, height);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The shader supplies the drawn colours; the black colour only contributes its full alpha.
        paint.setColor(Color.BLACK);
        paint.setShader(shader);
        canvas.drawRoundRect(rectF, borderSize, borderSize, paint);

        return output;
    }

    public static void saveBitmap(Bitmap bitmap, String filePath) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(filePath);

            // BMP is a lossless format and does not use the
            // quality parameter;
            // 100, 90, 80, 70, 60 of JPEG/PNG are decreasing quality
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in `finally` so the file handle is released even when
            // compression throws.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
