package com.teltedor.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.teltedor.ApiService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Puts files into the object store, which the backend serves under obs/<bucket>/<key>.
 */
class ObsManager(context: Context, lifecycle: Lifecycle) {

    class PutObjectResult(val objectUrl: String)

    private val client = OkHttpClient()

    /** Blocking: run it off the main thread. Returns where the object can be read. */
    fun upload(objectKey: String, file: File, bucket: String): PutObjectResult {
        val url = "${ApiService.BASE_URL}obs/$bucket/$objectKey"
        val request = Request.Builder().url(url).put(file.asRequestBody()).build()
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("upload of $objectKey failed: ${it.code}")
        }
        return PutObjectResult(url)
    }

    companion object {
        const val NAME_IMAGE_PUBLIC = "image-public"
    }
}
