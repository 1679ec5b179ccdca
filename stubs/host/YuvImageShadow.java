// Stand-in for the device's NV21-to-JPEG encoder (YuvImage.compressToJpeg), which Robolectric, the
// app's host here, leaves out and answers false: the crop's luma is written as a gray JPEG.
// robolectric.properties registers it for every Robolectric run.
package host;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.*;

@Implements(YuvImage.class)
public class YuvImageShadow {
    @RealObject
    YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] yuv = image.getYuvData();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int i = 0; i < pixels.length; i++) {
            int luma = yuv[(rect.top + i / rect.width()) * image.getWidth() + rect.left + i % rect.width()] & 0xff;
            pixels[i] = 0xff000000 | luma * 0x010101;
        }
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
