// Stand-in for the old Umeng social SDK's com.umeng.socialize.media.UMImage, which no registry serves: a shared picture, from a resource or a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    final int resId;
    final File file;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.resId = 0;
        this.file = file;
    }
}
