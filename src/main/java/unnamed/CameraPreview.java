/*
 * Shows the camera preview on a surface and, on each surface change, restarts the preview and
 * resizes the preview surface, image and bitmap kept in static fields of ZoomActivity. The hosting
 * context must also serve as the camera's preview callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.lansabex.zoom.ZoomActivity;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{

    public Context context;

    public Camera camera;

    public SurfaceHolder holder;

    /**
     * Shared by all instances: set on a surface change with a valid surface, cleared when the
     * surface is destroyed.
     */
    public static boolean surfaceReady;


    public CameraPreview(Context context, Camera camera)
    {
        super(context);
        this.context = context;
        this.camera = camera;
        this.holder = getHolder();
        holder.addCallback(this);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {}


    @SuppressWarnings("deprecation")
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

        // Without a surface nothing can be drawn, so the flag stays unset and no preview starts.
        if (this.holder.getSurface() == null)
        {
            return;
        }

        surfaceReady = true;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (camera != null)
        {
            try
            {
                // The preview is stopped before being rebound; failures, such as no preview
                // running yet, are ignored.
                camera.stopPreview();
            } catch (Exception e)
            { }


            try
            {
                // If the context is not a Camera.PreviewCallback the cast throws and the failure
                // is only logged.
                camera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) context);
                camera.setPreviewDisplay(this.holder);
                camera.startPreview();
            } catch (Exception e)
            {
                Log.d("ZoomActivity", "Error starting camera preview: " + e.getMessage());
            }

            // At 90 or 270 degrees the frame is rotated: preview 1280x720 on a 1080-wide screen
            // gives height 1280*1080/720 = 1920.
            if (((ZoomActivity.displayOrientation == 90) || (ZoomActivity.displayOrientation == 270)))
            {
                layoutParams.height = (int) (ZoomActivity.previewSize.width * ((float) ZoomActivity.screenWidth / (float) ZoomActivity.previewSize.height));
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                ZoomActivity.scaledWidth = ZoomActivity.screenWidth;
                ZoomActivity.scaledHeight = layoutParams.height;
            }
            else
            {
                // Unrotated, the same numbers give 720*1080/1280 = 607.5, truncated to 607.
                layoutParams.height = (int) (ZoomActivity.previewSize.height * ((float) ZoomActivity.screenWidth / (float) ZoomActivity.previewSize.width));
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                ZoomActivity.scaledWidth = ZoomActivity.screenWidth;
                ZoomActivity.scaledHeight = layoutParams.height;
            }

            layoutParams.gravity = Gravity.CENTER;
            ZoomActivity.previewSurface.setLayoutParams(layoutParams);
            // RGB_565 bitmap matching the scaled preview, recreated on every surface change.
            ZoomActivity.previewBitmap = Bitmap.createBitmap(ZoomActivity.screenWidth, layoutParams.height, Bitmap.Config.RGB_565);
            ZoomActivity.previewImage.setLayoutParams(layoutParams);

        }

        Log.i("ZoomActivity", "surface changed " + width + " x " + height);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        surfaceReady = false;
    }


}
