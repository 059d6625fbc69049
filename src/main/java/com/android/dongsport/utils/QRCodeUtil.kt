/*
 * Renders text as a QR code with ZXing: the encoder returns a bit matrix, which is expanded into a
 * pixel array and wrapped as an ARGB_8888 bitmap.
 */
package com.android.dongsport.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtil {
    /** Black-on-white QR code of content, width x height pixels. */
    fun createQRCodeBitmap(content: String, width: Int, height: Int): Bitmap {
        // UTF-8 lets non-ASCII content such as Chinese be encoded, and margin 1 keeps a one-module
        // quiet zone.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) {
            // The array is row-major: index it maps to column it % width and row it / width, so
            // with width 200, index 401 is column 1 of row 2.
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
