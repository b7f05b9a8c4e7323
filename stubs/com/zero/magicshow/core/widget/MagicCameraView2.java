// Stand-in for the camera library com.zero.magicshow (not served): a camera preview over a camera
// device that can't be had here. Once the camera permission is granted it "opens" a camera whose
// frame is the image file named by the system property "hua.camera.frame", else a plain generated
// frame; the view shows that frame and takePicture() hands a copy of it to the take-photo listener.
package com.zero.magicshow.core.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.zero.magicshow.common.base.MagicBaseView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import lib.camera.core.engine.holder.CameraEngineHolder;

public class MagicCameraView2 extends MagicBaseView {

    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }

    public interface FocusCallback {
        void onFocus(boolean success);
    }

    private final CameraEngine2 cameraEngine2 = new CameraEngine2();
    private TakePhotoListener takePhotoListener;
    private boolean isBackCamera = true;

    public MagicCameraView2(Context context) {
        super(context);
    }

    /** The real preview is a SurfaceView; there is nothing to layer here. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** Height / width of the preview; the frame is scaled to the view by its scale type. */
    public void setRatio(float ratio) {
    }

    public void setIsBackCamera(boolean isBackCamera) {
        this.isBackCamera = isBackCamera;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    public CameraEngine2 getCameraEngine2() {
        return cameraEngine2;
    }

    /** Like the real preview, the camera opens when the view is shown, if it may. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    /** Opens the camera (called once the camera permission has been granted). */
    public void openCamera() {
        cameraEngine2.open();
    }

    /** Swaps the back and the front camera. */
    public void switchCamera() {
        isBackCamera = !isBackCamera;
        cameraEngine2.open();
    }

    public class CameraEngine2 {
        private Bitmap frame;
        private boolean flashOn;

        void open() {
            Context context = CameraEngineHolder.getInstance() != null ? CameraEngineHolder.getInstance() : getContext();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            frame = null;
            String path = System.getProperty("hua.camera.frame");
            if (path != null) {
                try {
                    byte[] bytes = Files.readAllBytes(new File(path).toPath());
                    frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IOException e) {
                    // No such file: the generated frame below.
                }
            }
            if (frame == null) {
                frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.rgb(60, 140, 60));
            }
            flashOn = false;
            setImageBitmap(frame);
        }

        public boolean isReady() {
            return frame != null;
        }

        /** Turns the flash on or off; returns the state reached (the front camera has none). */
        public boolean switchFlash(boolean on) {
            flashOn = on && isReady() && isBackCamera;
            return flashOn;
        }

        public void focusOnTouch(int width, int height, float x, float y, FocusCallback callback) {
            final boolean ready = isReady();
            post(() -> callback.onFocus(ready));
        }

        public void takePicture() {
            if (isReady() && takePhotoListener != null) {
                takePhotoListener.onTakePhoto(frame.copy(Bitmap.Config.ARGB_8888, false));
            }
        }
    }
}
