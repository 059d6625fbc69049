// Stand-in for the Google VR SDK's pano widget (com.google.vr.sdk.widgets.pano.VrPanoramaView),
// which no registry serves: a plain renderer stand-in. It shows the panorama flat, as an image
// filling the view; it has no buttons, head tracking or stereo mode to switch.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VrPanoramaView extends ImageView {
    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setTouchTrackingEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    /** May be called from any thread; the image is set on the main thread. */
    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
    }

    public void resumeRendering() {
    }

    public void pauseRendering() {
    }

    public void shutdown() {
        setImageDrawable(null);
    }

    public static class Options {
        public static final int TYPE_MONO = 1;
        public int inputType = TYPE_MONO;
    }
}
