package lib.common.base.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * Saves bitmap as a JPEG in the app's own pictures folder and returns the file's path.
     */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): String {
        val dir = File(context.filesDir, "photo")
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
