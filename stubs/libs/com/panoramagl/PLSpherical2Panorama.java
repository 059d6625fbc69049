// Stand-in for PanoramaGL's com.panoramagl.PLSpherical2Panorama, which no registry serves: a spherical panorama made of one picture.
package com.panoramagl;

public class PLSpherical2Panorama {
    PLImage image;

    public void setImage(PLImage image) {
        this.image = image;
    }
}
