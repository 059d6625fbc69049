package com.android.dongsport.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.IOException

object AndPermissionUtils {
    /** Downloads the image at url (off the main thread); throws when it cannot be fetched. */
    fun getUrl(url: String, context: Context): Bitmap {
        return ImageUtils.netToLoacalBitmap(url) ?: throw IOException("Cannot load image $url")
    }
}
