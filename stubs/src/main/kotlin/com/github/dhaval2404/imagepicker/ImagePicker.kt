// Stand-in for ImagePicker (not served): a plain camera/gallery. A pick ends RESULT_CANCELED unless a test's own call supplies a file.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File

object ImagePicker {
    const val REQUEST_CODE = 2404
    const val RESULT_ERROR = 64
    private const val EXTRA_FILE_PATH = "extra.file_path"
    private const val EXTRA_ERROR = "extra.error"

    private var nextFile: File? = null

    /** The file the next pick hands back (taken once); null makes it cancel. */
    @JvmStatic
    fun setNextPickedFile(file: File?) {
        nextFile = file
    }

    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    @JvmStatic
    fun getFile(data: Intent?): File? = data?.getStringExtra(EXTRA_FILE_PATH)?.let { File(it) }

    @JvmStatic
    fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

    /** Compression and size limits are taken but not applied: no image is processed. */
    class Builder internal constructor(private val activity: Activity) {
        fun cameraOnly(): Builder = this
        fun galleryOnly(): Builder = this
        fun compress(maxSize: Int): Builder = this
        fun maxResultSize(width: Int, height: Int): Builder = this

        /** Answers through the activity's onActivityResult on the main thread, as a finished pick would. */
        fun start() {
            val file = nextFile
            nextFile = null
            val result = when {
                file == null -> Activity.RESULT_CANCELED to null
                !file.exists() -> RESULT_ERROR to Intent().putExtra(EXTRA_ERROR, "File not found: $file")
                else -> Activity.RESULT_OK to Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_FILE_PATH, file.absolutePath)
            }
            Handler(Looper.getMainLooper()).post {
                Activity::class.java.getDeclaredMethod(
                    "onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java
                ).apply { isAccessible = true }.invoke(activity, REQUEST_CODE, result.first, result.second)
            }
        }
    }
}
