/*
 * Converts bitmaps to and from Base64 text and writes images or raw bytes to fixed files in the
 * external storage root. bitmapToBase64 and base64ToBitmap both pass NO_WRAP, so text made by one
 * can be decoded by the other. Every method sits in the companion object and keeps no state. Each
 * save method always writes to the same path, so each call overwrites the previous file.
 */
package com.android.dongsport.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64

import com.android.baihuihua.utils.HFQLogUtils

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class NpFileUtils {
    companion object{
        //bitmap转base64
        fun bitmapToBase64(bitmap: Bitmap?): String? {
            // Stays null when the bitmap is null or compression throws, so callers must handle a
            // null result.
            var result: String? = null
            var baos: ByteArrayOutputStream? = null
            try {
                if (bitmap != null) {
                    baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    baos.flush()
                    baos.close()
                    // Reading the bytes after close works because closing a ByteArrayOutputStream
                    // has no effect on its buffer. JPEG at quality 100 still drops any alpha
                    // channel.
                    val bitmapBytes: ByteArray = baos.toByteArray()
                    result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    if (baos != null) {
                        baos.flush()
                        baos.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return result
        }

        //base64转bitmap
        fun base64ToBitmap(base64Data: String?): Bitmap {
            val bytes: ByteArray = Base64.decode(base64Data, Base64.NO_WRAP)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        //保存bitmap
        fun saveFile(bitmap: Bitmap): File {
            val f = File(Environment.getExternalStorageDirectory().toString() + "/xxxxx.jpg")
            try {
                BufferedOutputStream(FileOutputStream(f)).use { bos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                }
            } catch (e: Exception) {
                HFQLogUtils.e(e.message.toString())
            }
            // The file is returned even when writing failed, so the return value alone does not
            // show whether the image was saved.
            return f
        }

        //保存byte数组到文件
        fun saveDataToFile(data: ByteArray?): File {
            val targetFile = File(Environment.getExternalStorageDirectory().absolutePath + "/liveness_file")
            try {
                // An existing file is deleted and recreated, and a missing parent directory is
                // created first. If mkdirs fails, no file is created here and opening the stream
                // below throws, which the catch handles.
                if (targetFile.exists()) {
                    targetFile.delete()
                    targetFile.createNewFile()
                } else if (targetFile.getParentFile().exists()) {
                    targetFile.createNewFile();
                } else {
                    val result: Boolean = targetFile.getParentFile().mkdirs()
                    if (result) {
                        targetFile.createNewFile();
                    }
                }
                FileOutputStream(Environment.getExternalStorageDirectory().absolutePath + "/liveness_file").use { fos ->
                    fos.write(data)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return targetFile
        }
    }

}
