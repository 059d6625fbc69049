package com.android.dongsport.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL

/**
 * Network images for sharing. Both calls download, so they run off the main thread.
 */
object ImageUtils {
    /** The image at url, or null when it cannot be fetched or decoded. */
    fun netToLoacalBitmap(url: String): Bitmap? {
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }

    /** The image at url as JPEG bytes within WeChat's 128 KB thumbnail limit; empty when it cannot be fetched. */
    fun getImageBytes(url: String): ByteArray {
        val bitmap = netToLoacalBitmap(url) ?: return ByteArray(0)
        var quality = 100
        var out: ByteArrayOutputStream
        do {
            out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > 128 * 1024 && quality > 0)
        return out.toByteArray()
    }
}
