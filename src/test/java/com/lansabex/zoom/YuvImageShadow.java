package com.lansabex.zoom;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The device's NV21-to-JPEG compression, which Robolectric leaves unimplemented (it answers false):
 * the crop is turned into pixels and written with Bitmap.compress.
 */
@Implements(YuvImage.class)
public class YuvImageShadow {
    @RealObject
    YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] yuv = image.getYuvData();
        int width = image.getWidth();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int luma = yuv[y * width + x] & 0xff;
                int chroma = width * image.getHeight() + (y / 2) * width + (x & ~1);
                int v = (yuv[chroma] & 0xff) - 128;
                int u = (yuv[chroma + 1] & 0xff) - 128;
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344 * u - 0.714 * v);
                int b = clamp(luma + 1.772 * u);
                pixels[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
