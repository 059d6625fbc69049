// Stand-in for PanoramaGL's com.panoramagl.PLImage, which no registry serves: a panorama's picture.
package com.panoramagl;

import android.graphics.Bitmap;

public class PLImage {
    final Bitmap bitmap;

    public PLImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
