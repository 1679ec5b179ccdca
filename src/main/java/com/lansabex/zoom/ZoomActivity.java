/*
 * A full-screen magnifier that opens the back camera, picks a preview size close to the screen's
 * aspect ratio, and lets a seek bar or the volume keys set the zoom. When hardware zoom is
 * supported, the seek bar drives camera zoom and the shutter takes full pictures. Otherwise, or
 * while the checkbox is ticked, each preview frame is cropped around its centre by the zoom value,
 * rotated and shown in an overlay image, and saving writes that frame instead. initCamera runs
 * from onCreate and onResume and releaseCamera from onPause and onDestroy, so the camera field is
 * null while paused. Images are saved to an app-named DCIM folder.
 */
package com.lansabex.zoom;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CameraPreview;
import unnamed.AppPrefs;

public class ZoomActivity extends AppCompatActivity implements Camera.PreviewCallback {

    /**
     * True while the hardware-zoom capture path is active; initCamera sets it from zoom support
     * and the checkbox flips it, and takePhoto only calls takePicture when it is true.
     */
    public static boolean zoomEnabled;
    /**
     * Set once per initCamera from the camera parameters; it decides overlay visibility, checkbox
     * visibility and whether onPreviewFrame does work.
     */
    public static boolean zoomSupported;

    /**
     * Static surface that onPause and onResume point at the current camera, which may be null.
     */
    public static CameraPreview previewSurface;
    public Camera camera = null;
    public Camera.Parameters cameraParameters;
    public FrameLayout rootLayout;
    /**
     * Last seek bar value, which both the zoom listener and onPreviewFrame divide by 100 to treat
     * as a percentage.
     */
    public int zoomProgress;
    /**
     * Reused for every preview frame as the crop area passed to the JPEG compressor.
     */
    public Rect cropRect;
    public CheckBox overlayCheckBox;
    public Resources resources;
    public ZoomActivity self;
    public Camera.PictureCallback pictureCallback;
    public Camera.ShutterCallback shutterCallback;
    /**
     * Cleared when takePicture starts and set again in onPictureTaken, so a second press during a
     * capture does nothing.
     */
    public boolean captureReady = true;
    /**
     * Rotation by displayOrientation, applied to both captured pictures and preview frames so
     * saved and shown images match the screen.
     */
    public Matrix rotationMatrix;
    public SeekBar zoomSeekBar;
    public int maxZoom;
    public AudioManager audioManager;
    public InterstitialAd interstitialAd;

    /**
     * Shared by the capture decode and the per-frame decode; onCreate sets it to RGB_565, unscaled
     * and mutable where the API allows.
     */
    public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    /**
     * Reset at the start of each processed frame so only that frame's JPEG bytes are decoded.
     */
    public ByteArrayOutputStream jpegBuffer = new ByteArrayOutputStream();

    public static ImageView previewImage;
    /**
     * Latest processed preview frame; the fallback branch of takePhoto writes this bitmap to disk.
     */
    public static Bitmap previewBitmap;
    public static Camera.Size previewSize;

    /**
     * Size that each processed preview frame is scaled to before it is shown.
     */
    public static int scaledWidth;
    public static int scaledHeight;

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Degrees passed to setDisplayOrientation, always one of 0, 90, 180 or 270.
     */
    public static int displayOrientation;

    /**
     * Returns null when the camera can't be opened; initCamera checks for null and shows the
     * no-camera dialog.
     */
    public static Camera getCameraInstance(int id) {
        Camera c = null;
        try {
            c = Camera.open(id);

        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Files are named to the millisecond, so two saves within the same second get their own paths.
     */
    public final File createImageFile() {
        // The folder is a subdirectory of the public DCIM directory named by the app name string.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), resources.getString(R.string.app_name));
        // Returns null when the folder neither exists nor can be created; both save paths then
        // skip writing.
        if (folder.exists() || folder.mkdirs()) {
            File file = new File(folder.getPath() + File.separator + "IMG_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date())
                    + ".jpg");

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            return file;
        }
        return null;
    }

    /**
     * The dialog can't be dismissed except with OK, which releases any open camera and finishes
     * the activity.
     */
    public final void showNoCameraDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ZoomActivity.this);
        builder.setTitle("Sorry!");
        builder.setCancelable(false);
        builder.setMessage(resources.getString(R.string.no_cam));
        builder.setNeutralButton("OK", (dialog, id) -> {
            dialog.cancel();
            if (camera != null) {
                releaseCamera();
            }
            finish();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores false under the first-run key on the first call, so later calls find false and write
     * nothing; the method doesn't act on the flag otherwise.
     */
    public void checkFirstRun() {
        SharedPreferences settings = getSharedPreferences("FirstTimeFile", Context.MODE_PRIVATE);
        boolean isAppOpenedForFirstTime = settings.getBoolean("IsAppOpenedForFirstTime", true);
        if (isAppOpenedForFirstTime) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("IsAppOpenedForFirstTime", false);
            editor.commit();
        }
    }

    /**
     * Stops the preview, detaches the frame callback and the surface callback, then releases; a
     * failing stopPreview is ignored so release still happens, and clearing the field lets
     * initCamera reopen later.
     */
    public final void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }

            camera.setPreviewCallbackWithBuffer(null);
            SurfaceHolder holder = previewSurface.getHolder();
            holder.removeCallback(previewSurface);
            camera.release();
            camera = null;
        }
    }

    /**
     * Does nothing while a camera is already held, so the calls from onCreate and onResume open it
     * only once per cycle.
     */
    public final void initCamera() {

        if (camera == null) {

            camera = getCameraInstance(Camera.CameraInfo.CAMERA_FACING_BACK);

            if (camera != null) {

                cameraParameters = camera.getParameters();
                zoomSupported = cameraParameters.isZoomSupported();

                if (zoomSupported == true) {
                    maxZoom = cameraParameters.getMaxZoom();
                }

                // Hardware zoom is the default mode when available; the checkbox can switch to the
                // overlay later.
                if (zoomSupported == true)
                    zoomEnabled = true;
                else zoomEnabled = false;

                if (cameraParameters.getWhiteBalance() != null)
                    cameraParameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

                boolean isFocusModeAvailable = false;
                // Continuous video focus is chosen only when the device lists it; otherwise the
                // default focus mode stays.
                List<String> focusModes = camera.getParameters().getSupportedFocusModes();

                if (focusModes != null) {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        isFocusModeAvailable = true;
                    }
                }

                if (isFocusModeAvailable == true) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                List<Camera.Size> sizes = cameraParameters.getSupportedPreviewSizes();
                if (sizes == null) {
                    showNoCameraDialog();
                } else {
                    final double ASPECT_TOLERANCE = 0.1;
                    // Target is screen height over width; with a 1920x1080 screen it is 0.5625, so
                    // a 1280x720 size (0.5625) passes the tolerance and 640x480 (0.75) is skipped.
                    double targetRatio = (double) screenHeight / screenWidth;

                    Camera.Size optimalSize = null;
                    double minDiff = Double.MAX_VALUE;

                    // Because the target height is Integer.MAX_VALUE, the smallest difference
                    // belongs to the tallest size within tolerance; with the strict comparison the
                    // first of equal heights wins.
                    int targetHeight = Integer.MAX_VALUE;

                    for (Camera.Size size : sizes) {
                        double ratio = (double) size.height / size.width;
                        if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
                        if (Math.abs(size.height - targetHeight) < minDiff) {
                            optimalSize = size;
                            minDiff = Math.abs(size.height - targetHeight);
                        }
                    }

                    previewSize = optimalSize;
                }

                // When no size matches the aspect ratio, the first listed size is used.
                if (previewSize == null)
                    previewSize = sizes.get(0);

                cameraParameters.setPreviewSize(previewSize.width, previewSize.height);

                for (Camera.Size s : sizes) {
                    Log.d("Zoomin", "sizes " + s.width + " x " + s.height);
                }

                Log.d("Zoomin", "sel size " + previewSize.width + " x " + previewSize.height);

                // Parameters are applied before the buffered callback is registered, so every
                // buffer matches the chosen preview size.
                camera.setParameters(cameraParameters);
                camera.setPreviewCallbackWithBuffer(this);

                Camera.CameraInfo info = new Camera.CameraInfo();

                Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);

                // Converts the display's rotation constant to degrees for the orientation formula
                // below.
                WindowManager windowManager = getWindowManager();
                int rotation = windowManager.getDefaultDisplay().getRotation();
                int degrees = 0;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }

                displayOrientation = 0;

                // Front cameras are mirrored, so their sum is inverted; for the back camera a
                // sensor mounted at 90 with display rotation 0 gives 90, and with rotation 90
                // gives 0.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    displayOrientation = (info.orientation + degrees) % 360;
                    displayOrientation = (360 - displayOrientation) % 360;
                } else {
                    displayOrientation = (info.orientation - degrees + 360) % 360;
                }

                Log.d("ZoomActivity", "orient: " + displayOrientation);

                camera.setDisplayOrientation(displayOrientation);
                rotationMatrix = new Matrix();
                rotationMatrix.postRotate(displayOrientation);

                // Buffer size is pixels times bits per pixel over 8; for a 1280x720 NV21 preview
                // at 12 bits this is 921600 * 12 / 8 = 1382400 bytes.
                int size = previewSize.height * previewSize.width;
                size = size * ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat()) / 8;

                // Only one buffer is queued, so onPreviewFrame must hand it back with
                // addCallbackBuffer or no further frames arrive.
                for (int i = 0; i < 1; i++) {
                    camera.addCallbackBuffer(new byte[size]);
                }
            } else
                showNoCameraDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        resources = getResources();

        self = this;

        checkFirstRun();
        // RGB_565 uses two bytes per pixel instead of four, halving the memory of each decoded
        // frame.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inScaled = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) decodeOptions.inMutable = true;

        if (camera != null) {
            camera.release();
            camera = null;
        }

        // Window features must be requested before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Display.getSize exists from API 13; older devices use the deprecated width and height
        // getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }

        // The camera is opened before the preview surface is built so the surface receives it, or
        // null if opening failed.
        initCamera();
        rootLayout = new FrameLayout(this);

        previewSurface = new CameraPreview(this, camera);

        View zoominSurface = LayoutInflater.from(this).inflate(R.layout.surface_zoomer, null);

        //region Interstitial ad
        String fbInterId = AppPrefs.getString(ZoomActivity.this, "FB_Inter_id", null);
        // The placement id comes from stored preferences and falls back to null when none is
        // stored.
        interstitialAd = new InterstitialAd(this, fbInterId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the ad closes, an image viewer is opened, the same action the gallery
                // button takes when no ad is loaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_VIEW);

                    try {
                        ZoomActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("Zoomin", "Can't find mactivity to handle intent; ignoring", e);
                    }
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Any exception from setting the listener or loading the ad is swallowed so the activity
        // still starts.
        try{
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }
        catch (Exception e){

        }

        //endregion

        rootLayout.addView(previewSurface);
        // Overlay that shows processed preview frames on top of the camera surface; it starts
        // visible only without hardware zoom, since frames are then the only zoom.
        previewImage = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(previewImage, layoutParams);

        if (zoomSupported == true)
            previewImage.setVisibility(View.INVISIBLE);
        else previewImage.setVisibility(View.VISIBLE);

        // The inflated controls are added last so they sit above both the surface and the overlay;
        // findViewById below finds them only after setContentView.
        rootLayout.addView(zoominSurface);

        setContentView(rootLayout);

        cropRect = new Rect(0, 0, screenWidth, screenHeight);

        zoomSeekBar = findViewById(R.id.seekBar1);
        zoomSeekBar.setProgress(0);

        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            float progressValue = 0.0f;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressValue = progress;
                zoomProgress = progress;

                if (zoomSupported == true) {
                    // The progress is scaled to the camera's zoom steps; with progress 50 and
                    // maxZoom 30 the zoom index is (int) (0.5 * 30) = 15.
                    cameraParameters.setZoom((int) ((progressValue / 100.0f) * maxZoom));
                    // While paused the camera is null, so the new zoom is only stored in the
                    // parameters object.
                    if (camera != null) {
                        camera.setParameters(cameraParameters);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        overlayCheckBox = findViewById(R.id.checkBox1);
        overlayCheckBox.setChecked(false);

        // Without hardware zoom the overlay is always on, so the toggle is hidden.
        if (zoomSupported != true)
            overlayCheckBox.setVisibility(View.INVISIBLE);

        // Ticking switches to the overlay path, which also makes takePhoto save the preview frame
        // instead of calling takePicture.
        overlayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    previewImage.setVisibility(View.VISIBLE);
                    zoomEnabled = false;
                } else {
                    previewImage.setVisibility(View.INVISIBLE);
                    zoomEnabled = true;
                }
            }
        });

        // Decodes the JPEG, rotates it by rotationMatrix, rewrites it at quality 100, asks the
        // media scanner to index it, then restarts the preview and re-enables capture.
        pictureCallback = new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

                File pictureFile = createImageFile();

                // Without a target file nothing is saved, but the preview is restarted and capture
                // re-enabled so the camera keeps working.
                if (pictureFile == null) {
                    camera.startPreview();
                    captureReady = true;
                    return;
                }

                try {
                    Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                    Bitmap bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), rotationMatrix, true);
                    FileOutputStream out = new FileOutputStream(pictureFile);

                    if (out != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                    }

                    // Scanning with the JPEG type lets galleries list the file right away.
                    MediaScannerConnection.scanFile(self, new String[]{
                            pictureFile.getPath()
                    }, new String[]{"image/jpeg"}, null);

                } catch (IOException e) {
                    Toast.makeText(self, "Photo not saved.", Toast.LENGTH_SHORT).show();
                }

                // The preview stops after takePicture, so it must be restarted here before the
                // next frame or capture.
                camera.startPreview();
                captureReady = true;
            }
        };

        // audioManager is assigned at the end of onCreate, before any button can trigger a capture
        // and reach this callback.
        shutterCallback = new Camera.ShutterCallback() {

            @Override
            public void onShutter() {
                // The same sound effect is played at shutter time for the full capture path and
                // after a preview-frame save.
                audioManager.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
            }
        };

        ImageView cameraButton = findViewById(R.id.imageView1);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto();
            }
        });

        ImageView galleryButton = findViewById(R.id.imageView2);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a loaded ad the viewer opens only after the ad is dismissed; otherwise it
                // opens at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_VIEW);

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("Zoomin", "Can't find mactivity to handle intent; ignoring", e);
                    }
                }
            }
        });

        final ImageView flashButton = findViewById(R.id.imageView3);
        // The button is hidden when the device has no flash or the camera doesn't list torch mode;
        // when the camera reports no flash modes at all, it stays visible.
        if (getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            if (camera != null) {
                boolean isFlashModeAvailable = true;

                List<String> flashModes = camera.getParameters().getSupportedFlashModes();

                if (flashModes != null) {
                    if (!camera.getParameters().getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        isFlashModeAvailable = false;
                    }
                }

                if (isFlashModeAvailable == false) {
                    flashButton.setVisibility(View.GONE);
                }

            }
        } else {
            flashButton.setVisibility(View.GONE);
        }

        flashButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (camera != null) {
                    cameraParameters = camera.getParameters();
                    Log.i("ZOOMIN+", "parameters flash mode " + cameraParameters.getFlashMode());
                    // Any mode other than off, including null, is treated as on, so a click turns
                    // the torch on only when the flash is currently off.
                    if (Camera.Parameters.FLASH_MODE_OFF.equals(cameraParameters.getFlashMode())) {
                        flashButton.setImageResource(R.drawable.flash_on);
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        Log.i("ZOOMIN+", "wlacz flash" + cameraParameters.getFlashMode());
                    } else {
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        flashButton.setImageResource(R.drawable.flash);
                    }

                    // Parameters are applied only when a flash mode is set, then the preview is
                    // restarted.
                    if (cameraParameters.getFlashMode() != null)
                        camera.setParameters(cameraParameters);

                    camera.startPreview();
                }
            }
        });

        //audio
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseCamera();
    }

    /**
     * The volume keys step the seek bar by 20 within 0 and its maximum; setProgress fires
     * onProgressChanged, which applies the zoom. Returning true consumes the key, so the system
     * volume doesn't change.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int progress = zoomSeekBar.getProgress();

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            progress -= 20;
            if (progress < 0)
                progress = 0;
            zoomSeekBar.setProgress(progress);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            progress += 20;
            if (progress > zoomSeekBar.getMax())
                progress = zoomSeekBar.getMax();
            zoomSeekBar.setProgress(progress);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            takePhoto();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releasing on pause frees the camera for other apps; the preview surface is then given the
     * null camera.
     */
    @Override
    public void onPause() {
        super.onPause();

        releaseCamera();

        previewSurface.camera = camera;
    }

    /**
     * Uses a full-resolution capture when hardware zoom is active, a camera is open and no capture
     * is pending; otherwise, if no capture is pending, it writes the current overlay frame.
     */
    public void takePhoto() {
        if (zoomEnabled && camera != null && captureReady) {
            camera.takePicture(shutterCallback, null, pictureCallback);
            captureReady = false;
        } else if (captureReady) {
            // Without a running capture, the current zoomed preview frame is saved instead
            File pictureFile = createImageFile();

            if (pictureFile != null) {
                FileOutputStream out;
                try {
                    out = new FileOutputStream(pictureFile);

                    if (previewBitmap != null)
                        previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.close();

                    // This path has no shutter callback, so the same sound is played directly
                    // after the file is closed.
                    audioManager.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera c) {
        // Frames are processed only on the overlay path: when hardware zoom is unsupported, or
        // supported but the checkbox is ticked.
        if (zoomSupported == false || (zoomSupported == true && overlayCheckBox.isChecked() == true)) {
            Camera.Parameters parameters = c.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;
            jpegBuffer.reset();
            // Each side is cropped by progress/100 * 0.45 of the frame; at progress 100 on a
            // 640x480 frame the rect is (288, 216, 352, 264), a 64x48 centre area enlarged about
            // tenfold, and at progress 0 the whole frame is kept.
            float offsetRatio = 0.45f;

            float offset = (float) zoomProgress / 100.0f * offsetRatio;
            float left = 0.0f;
            float top = 0.0f;
            float scaleWidth = 1.0f;
            float scaleHeight = 1.0f;

            cropRect.set((int) (left + (width * offset * scaleWidth)), (int) (top + (height * offset * scaleHeight)),
                    (int) (width - (width * offset * scaleWidth)), (int) (height - (height * offset * scaleHeight)));

            // The preview bytes are read as NV21 with the preview size reported by the camera.
            YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
            boolean result = yuvImage.compressToJpeg(cropRect, 100, jpegBuffer);

            // The buffer must be handed back even on failure, or the single queued buffer is lost
            // and frames stop.
            if (result == false) {
                c.addCallbackBuffer(bytes);
                return;
            }

            byte[] jpeg = jpegBuffer.toByteArray();
            // Decode, rotate to the display orientation, then scale to the overlay size; the
            // result stays in the static field for takePhoto.
            previewBitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, decodeOptions);
            previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), rotationMatrix, true);
            previewBitmap = Bitmap.createScaledBitmap(previewBitmap, scaledWidth, scaledHeight, true);

            previewImage.setImageBitmap(previewBitmap);
        }

        // Returns the buffer for the next frame on every call, processed or not.
        try {
            c.addCallbackBuffer(bytes);
        } catch (Exception e) {
            Log.e("ZoomActivity", "addCallbackBuffer error");
        }
    }

    /**
     * Reopens the camera after a pause and re-adds the surface callback that releaseCamera
     * removed; if the surface already exists, the preview is attached and started here directly.
     */
    @Override
    public void onResume() {
        super.onResume();

        initCamera();

        previewSurface.camera = camera;
        previewSurface.getHolder().addCallback(previewSurface);

        if (CameraPreview.surfaceReady == true && camera != null) {
            try {
                camera.setPreviewDisplay(previewSurface.holder);
            } catch (IOException e) {
                e.printStackTrace();
            }

            camera.startPreview();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
