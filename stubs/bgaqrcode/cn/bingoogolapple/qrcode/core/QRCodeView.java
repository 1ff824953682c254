// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode, not served here): a camera preview
// with a scan box over it. While "spotting" it hands preview frames to the decoder of its subclass and
// reports a decoded text to its Delegate. It runs on android.hardware.Camera; where no camera exists
// (as on this machine), starting it reports onScanQRCodeOpenCameraError() to the Delegate. A picture
// file can be decoded in place of a camera frame with decodeQRCode(String).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView mPreview;
    private final View mScanBox;
    private final CompositeDisposable mDecodes = new CompositeDisposable();
    private Delegate mDelegate;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private boolean mDecoding;
    private Boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBox = new ScanBoxView(context);
        mScanBox.setVisibility(GONE);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Decodes one frame of the preview (NV21 bytes); returns the text, or null when none is found. */
    protected abstract String processData(byte[] data, int width, int height);

    /** Decodes the picture file at the path; returns the text, or null when none is found. */
    protected abstract String processPicture(String picturePath);

    /** Opens the back camera (the first one if none faces back) and starts the preview. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            openCameraError();
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(id);
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            releaseCamera();
            openCameraError();
            return;
        }
        startPreview();
    }

    /** Stops spotting and the preview, and releases the camera. */
    public void stopCamera() {
        mSpotting = false;
        mDecodes.clear();
        mDecoding = false;
        releaseCamera();
    }

    /** Starts handing preview frames to the decoder. */
    public void startSpot() {
        mSpotting = true;
        requestFrame();
    }

    /** Torch on, where the camera has one. */
    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Torch off. */
    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** Stops the camera and forgets the Delegate. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Shows the scan box over the preview. */
    public void showScanRect() {
        mScanBox.setVisibility(VISIBLE);
    }

    /**
     * Decodes the picture file at the path off the main thread, as the camera path decodes a frame,
     * and reports a found text to the Delegate.
     */
    public void decodeQRCode(final String picturePath) {
        mDecodes.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                String result = processPicture(picturePath);
                return result == null ? "" : result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!TextUtils.isEmpty(result) && mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                }, error -> {
                }));
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || mCamera == null || data == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        reportBrightness(data, size.width * size.height);
        mDecoding = true;
        mDecodes.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                String result = processData(data, size.width, size.height);
                return result == null ? "" : result;
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mDecoding = false;
                    if (!mSpotting) {
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        requestFrame();
                    } else if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                }, error -> {
                    mDecoding = false;
                    requestFrame();
                }));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCamera();
        super.onDetachedFromWindow();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            openCameraError();
            return;
        }
        requestFrame();
    }

    private void requestFrame() {
        if (mSpotting && !mDecoding && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // a camera without a flash keeps its mode
        }
    }

    private void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
        } catch (RuntimeException ignored) {
            // released below either way
        }
        mCamera.release();
        mCamera = null;
    }

    /** Averages the luma plane of the frame (every 16th byte) and reports a change of dark/light. */
    private void reportBrightness(byte[] data, int lumaSize) {
        int end = Math.min(lumaSize, data.length);
        if (end <= 0) {
            return;
        }
        long sum = 0;
        int count = 0;
        for (int i = 0; i < end; i += 16) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean dark = sum / count < 60;
        if (mDark == null || mDark != dark) {
            mDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    private void openCameraError() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    /** The square frame in the middle of the preview that the code is aimed into. */
    private static final class ScanBoxView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFF1E88E5);
            mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float side = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawColor(0x60000000);
            canvas.drawRect(left, top, left + side, top + side, mPaint);
        }
    }
}
