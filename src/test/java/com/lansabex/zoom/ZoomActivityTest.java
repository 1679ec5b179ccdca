/*
 * Exercises the magnifier screen on Robolectric's shadow camera. setUp registers one back camera
 * with a 90-degree sensor, opens it once to grab its Camera.Parameters object and seeds zoom,
 * preview sizes, white balance, focus and flash values; the tests rely on the activity's camera
 * seeing that same object, so they change it through camera() or set() before calling open() and
 * read it back afterwards. open() builds the activity and swaps in an AudioManager subclass that
 * records sound effect ids in the sounds list instead of playing them. The static helpers fake a
 * surface change, make an empty preview frame, read back the last returned buffer and list saved
 * photos.
 */
package com.lansabex.zoom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.view.*;
import android.widget.ImageView;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import unnamed.AppPrefs;
import unnamed.CameraPreview;

@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {
    Application app;
    Camera.Parameters parameters;
    List<Integer> sounds = new ArrayList<>();

    /** The device's back camera, sensor at 90 degrees, with the given zoom support and preview sizes. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        Camera camera;
        try {
            // Under the NoCamera shadow every open throws, so setUp stops here with parameters
            // still null; that test never calls camera() or set().
            camera = Camera.open(0);
        } catch (RuntimeException noCamera) {
            return;
        }
        parameters = camera.getParameters();
        camera.release();
        // Default device: hardware zoom up to 30 and a single 640x480 preview size.
        camera(true, "640x480");
        // Non-default white balance and focus, so openingConfiguresTheBackCamera can see the
        // activity overwrite them with auto and continuous video.
        parameters.set("whitebalance", "incandescent");
        parameters.set("focus-mode-values", "auto,continuous-video");
        parameters.set("flash-mode-values", "off,torch");
        parameters.set("flash-mode", "off");
        // The torch button needs both this feature flag and torch in flash-mode-values; the torch
        // test removes each in turn.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // The flag is static and pauseReleasesAndResumeReopens sets it true, so it must be reset
        // or it would carry into the next test.
        CameraPreview.surfaceReady = false;
    }

    void camera(boolean zoom, String previewSizes) {
        parameters.set("zoom-supported", String.valueOf(zoom));
        parameters.set("max-zoom", "30");
        parameters.set("zoom", "0");
        parameters.set("preview-size-values", previewSizes);
    }

    ZoomActivity open() {
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class).setup().get();
        // Installed after setup, so only sounds from the test's own actions are recorded.
        zoom.audioManager = new AudioManager(zoom) {
            @Override
            public void playSoundEffect(int effect) {
                sounds.add(effect);
            }
        };
        return zoom;
    }

    /**
     * Builds a real Surface over a SurfaceTexture and a proxy SurfaceHolder whose getSurface
     * returns it and whose other methods return null, then reports a change at the activity's
     * screen size so it sizes its preview views.
     */
    static void surfaceChanged() {
        Surface surface = new Surface(new SurfaceTexture(1));
        CameraPreview preview = ZoomActivity.previewSurface;
        preview.holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, method, args) -> method.getName().equals("getSurface") ? surface : null);
        preview.surfaceChanged(preview.holder, 0, ZoomActivity.screenWidth, ZoomActivity.screenHeight);
    }

    /**
     * A 640x480 frame at 12 bits per pixel, as in YUV 4:2:0 preview data: 640 * 480 * 3 / 2 =
     * 460800 bytes, all zero.
     */
    static byte[] frame() {
        return new byte[640 * 480 * 3 / 2];
    }

    /**
     * Buffers are handed back through addCallbackBuffer, so the last entry is the one the activity
     * returned most recently.
     */
    static byte[] lastBuffer(Camera camera) {
        List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
        return buffers.get(buffers.size() - 1);
    }

    /**
     * An absent folder yields an empty array, so the delete loop in photoSaving does nothing on a
     * first run.
     */
    static File[] photos() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Zoom Magnifier");
        return folder.exists() ? folder.listFiles() : new File[0];
    }

    @Test
    public void openingConfiguresTheBackCamera() {
        // 640x480 is listed first, but the activity is expected to pick 480x704 for the portrait
        // screen.
        camera(true, "640x480,480x704,320x470,240x352");
        ActivityController<ZoomActivity> controller = Robolectric.buildActivity(ZoomActivity.class).create();
        Camera camera = controller.get().camera;
        controller.start().resume();
        // The camera opened in onCreate must survive start and resume without being reopened.
        assertSame(camera, controller.get().camera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertEquals("480x704", size.width + "x" + size.height);
        // With the display at rotation 0, the sensor's 90 degrees pass straight through; after
        // turning the display by 90, 90 - 90 gives the 0 checked below.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertEquals(1, shadowOf(camera).getAddedCallbackBuffers().size());
        // One buffer sized for the chosen preview: 480 * 704 * 12 / 8 = 506880 bytes.
        assertEquals(480 * 704 * 12 / 8, shadowOf(camera).getAddedCallbackBuffers().get(0).length);
        // Read from the shared parameters object, so these show the activity wrote auto white
        // balance and continuous-video focus over the seeded values.
        assertEquals(Camera.Parameters.WHITE_BALANCE_AUTO, parameters.getWhiteBalance());
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, parameters.getFocusMode());
        // Destroyed before the second open so the turned display is seen by a fresh activity and
        // camera.
        controller.pause().stop().destroy();

        camera(true, "1280x720,640x480");
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Camera turned = open().camera;
        Camera.Size first = turned.getParameters().getPreviewSize();
        // The message states the rule for this case: neither size is within 0.1, so the first
        // listed is used.
        assertEquals("none within 0.1: the first listed", "1280x720", first.width + "x" + first.height);
        assertEquals(0, shadowOf(turned).getDisplayOrientation());
    }

    @Test
    public void hardwareZoomBySliderAndVolumeKeys() {
        ZoomActivity zoom = open();
        assertEquals(View.VISIBLE, zoom.overlayCheckBox.getVisibility());
        // The slider runs 0 to 100 and maps onto zoom 0 to 30: 50 * 30 / 100 = 15.
        zoom.zoomSeekBar.setProgress(50);
        assertEquals(15, zoom.camera.getParameters().getZoom());
        // Volume down takes 20 off the slider: 50 becomes 30, which gives zoom 30 * 30 / 100 = 9.
        zoom.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(30, zoom.zoomSeekBar.getProgress());
        assertEquals(9, zoom.camera.getParameters().getZoom());
        zoom.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        zoom.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        // The second step down would reach -10 but stops at 0; likewise 90 plus 20 stops at 100,
        // the maximum zoom of 30.
        assertEquals(0, zoom.zoomSeekBar.getProgress());
        zoom.zoomSeekBar.setProgress(90);
        zoom.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(100, zoom.zoomSeekBar.getProgress());
        assertEquals(30, zoom.camera.getParameters().getZoom());

        // A frame with hardware zoom is only handed back.
        byte[] frame = frame();
        // With hardware zoom no crop is needed, so the frame goes straight back as the next buffer
        // and the overlay image stays hidden.
        zoom.onPreviewFrame(frame, zoom.camera);
        assertSame(frame, lastBuffer(zoom.camera));
        assertEquals(View.INVISIBLE, ZoomActivity.previewImage.getVisibility());
    }

    @Test
    public void softwareZoomCropsEachFrameIntoTheOverlay() {
        // Without hardware zoom the overlay checkbox is hidden and the image view that shows
        // cropped frames is made visible.
        camera(false, "640x480");
        ZoomActivity zoom = open();
        assertEquals(View.INVISIBLE, zoom.overlayCheckBox.getVisibility());
        assertEquals(View.VISIBLE, ZoomActivity.previewImage.getVisibility());
        surfaceChanged();
        // Keeps the 640x480 frame's shape across the portrait screen width; at a width of 320 this
        // is 204800 / 480 = 426 after integer division.
        int height = 640 * ZoomActivity.screenWidth / 480;
        assertEquals(height, ZoomActivity.previewSurface.getLayoutParams().height);
        assertEquals(height, ZoomActivity.previewImage.getLayoutParams().height);

        zoom.zoomSeekBar.setProgress(100);
        byte[] frame = frame();
        zoom.onPreviewFrame(frame, zoom.camera);
        // At full zoom the crop is 64x48, one tenth of 640x480 each way, centred on (320, 240):
        // 320 - 32 = 288 and 240 - 24 = 216.
        assertEquals(new Rect(288, 216, 352, 264), zoom.cropRect);
        Bitmap shown = ZoomActivity.previewBitmap;
        assertEquals(ZoomActivity.screenWidth, shown.getWidth());
        assertEquals(height, shown.getHeight());
        // The image view must show exactly the bitmap the crop was scaled into, not a copy.
        assertSame(shown, ((BitmapDrawable) ZoomActivity.previewImage.getDrawable()).getBitmap());
        assertSame(frame, lastBuffer(zoom.camera));
    }

    /**
     * Replaces YuvImage.compressToJpeg with a version that reports failure, so the crop path
     * cannot produce its JPEG.
     */
    @Implements(YuvImage.class)
    public static class FailingEncoder {
        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            return false;
        }
    }

    @Test
    @Config(shadows = FailingEncoder.class)
    public void failedCropStillHandsTheFrameBack() {
        camera(false, "640x480");
        ZoomActivity zoom = open();
        byte[] frame = frame();
        zoom.onPreviewFrame(frame, zoom.camera);
        // The activity adds only one buffer, so a frame not handed back after a failed crop would
        // leave the camera none to fill.
        assertSame(frame, lastBuffer(zoom.camera));
    }

    @Test
    public void photoSaving() {
        ZoomActivity zoom = open();
        Camera.PictureCallback save = zoom.pictureCallback;
        List<Camera.PictureCallback> pending = new ArrayList<>();
        // The real callback is kept and replaced by one that only records a capture, so the
        // activity stays mid-capture until the test calls save itself.
        zoom.pictureCallback = (data, camera) -> pending.add(save);
        zoom.findViewById(R.id.imageView1).performClick();
        assertEquals(1, pending.size());
        zoom.onKeyDown(KeyEvent.KEYCODE_CAMERA, null);
        // The camera key is ignored while a capture is unfinished, and only one shutter sound
        // plays.
        assertEquals("no second picture during a capture", 1, pending.size());
        assertEquals(List.of(4), sounds);
        // Old photos are cleared so the count below is exact.
        for (File old : photos()) {
            old.delete();
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A 64x48 JPEG is passed to the real callback as if the camera had taken it.
        save.onPictureTaken(jpeg.toByteArray(), zoom.camera);
        File[] saved = photos();
        assertEquals(1, saved.length);
        // Names carry an eight-digit date, a six-digit time and three digits of milliseconds.
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The 64x48 picture is saved as 48x64 because the display orientation is 90.
        assertEquals("turned by the display orientation", "48x64", photo.getWidth() + "x" + photo.getHeight());
        // After saving, preview restarts and the camera key is accepted again, queuing a second
        // capture.
        assertTrue(shadowOf(zoom.camera).isPreviewing());
        zoom.onKeyDown(KeyEvent.KEYCODE_CAMERA, null);
        assertEquals(2, pending.size());

        // With the overlay on, the zoomed frame is saved instead of a picture.
        zoom.captureReady = true;
        zoom.overlayCheckBox.setChecked(true);
        surfaceChanged();
        // A surface change and one frame fill previewBitmap, which the next click saves in place
        // of taking a picture.
        zoom.onPreviewFrame(frame(), zoom.camera);
        saved[0].delete();
        sounds.clear();
        zoom.findViewById(R.id.imageView1).performClick();
        // The pending count stays at 2: no picture was requested, yet the shutter sound still
        // played once.
        assertEquals(2, pending.size());
        assertEquals(List.of(4), sounds);
        Bitmap frame = BitmapFactory.decodeFile(photos()[0].getPath());
        assertEquals(ZoomActivity.previewBitmap.getHeight(), frame.getHeight());
    }

    @Test
    public void torch() {
        ZoomActivity zoom = open();
        ImageView torch = zoom.findViewById(R.id.imageView3);
        assertEquals(View.VISIBLE, torch.getVisibility());
        // Each click toggles between torch and off and swaps the icon to match.
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, zoom.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_on, shadowOf(torch.getDrawable()).getCreatedFromResId());
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, zoom.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash, shadowOf(torch.getDrawable()).getCreatedFromResId());
        // With no current flash mode reported, a click is expected to leave the flash off.
        parameters.remove("flash-mode");
        zoom = open();
        zoom.findViewById(R.id.imageView3).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, zoom.camera.getParameters().getFlashMode());

        parameters.set("flash-mode-values", "off,auto");
        // The button is hidden when torch is not among the supported modes, and at 444 when the
        // device lacks the flash feature even with torch listed.
        assertEquals(View.GONE, open().findViewById(R.id.imageView3).getVisibility());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        parameters.set("flash-mode-values", "off,torch");
        assertEquals(View.GONE, open().findViewById(R.id.imageView3).getVisibility());
    }

    @Test
    public void gallery() {
        // A stored interstitial id makes the screen load an ad on open; the gallery click is
        // expected to use it up before starting the viewer.
        AppPrefs.setString(app, "FB_Inter_id", "inter");
        ZoomActivity zoom = open();
        assertTrue(zoom.interstitialAd.isAdLoaded());
        zoom.findViewById(R.id.imageView2).performClick();
        assertFalse(zoom.interstitialAd.isAdLoaded());
        Intent viewer = shadowOf(zoom).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());

        AppPrefs.setString(app, "FB_Inter_id", null);
        zoom = open();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing can handle, so the screen is expected to log under Zoomin instead of starting
        // anything.
        shadowOf(app).checkActivities(true);
        zoom.findViewById(R.id.imageView2).performClick();
        assertNull(shadowOf(zoom).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Zoomin").stream().anyMatch(log -> log.msg.startsWith("Can't find")));
    }

    @Test
    public void pauseReleasesAndResumeReopens() {
        ActivityController<ZoomActivity> controller = Robolectric.buildActivity(ZoomActivity.class).setup();
        Camera first = controller.get().camera;
        controller.pause();
        assertTrue(shadowOf(first).isReleased());
        // Pause must release the camera and clear the field, so resume cannot reuse a released
        // camera.
        assertNull(controller.get().camera);
        // Simulates a preview surface that already exists, so resume is expected to restart
        // preview at once on the new camera.
        CameraPreview.surfaceReady = true;
        controller.resume();
        Camera second = controller.get().camera;
        assertTrue(second != first && !shadowOf(second).isReleased());
        assertTrue(shadowOf(second).isPreviewing());
        // The new camera must draw into the holder of the static preview surface.
        assertSame(ZoomActivity.previewSurface.holder, shadowOf(second).getPreviewDisplay());
    }

    /** A device whose camera can't be opened. */
    @Implements(Camera.class)
    public static class NoCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int id) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void noCameraDialogClosesTheScreen() {
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Sorry!", shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.no_cam), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The button's effect is run by idling the main looper before the finishing check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(zoom.isFinishing());
    }
}
