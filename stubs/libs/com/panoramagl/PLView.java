// Stand-in for PanoramaGL's com.panoramagl.PLView, which no registry serves: a renderer stand-in, an Activity that shows
// its panorama's picture flat in an ImageView where the library draws the sphere with OpenGL.
package com.panoramagl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PLView extends Activity {
    private ImageView renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderer = new ImageView(this);
        renderer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        renderer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(onContentViewCreated(renderer));
    }

    /** Lets a subclass wrap the renderer's view; what it returns becomes the content view. */
    protected View onContentViewCreated(View contentView) {
        return contentView;
    }

    public void setPanorama(PLSpherical2Panorama panorama) {
        renderer.setImageBitmap(panorama.image != null ? panorama.image.bitmap : null);
    }
}
