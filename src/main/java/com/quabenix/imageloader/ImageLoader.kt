package com.quabenix.imageloader

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.net.URL
import java.util.concurrent.Executors

private val loader = Executors.newFixedThreadPool(2)
private val main = Handler(Looper.getMainLooper())

fun ImageView.load(@DrawableRes res: Int) {
    setImageResource(res)
}

fun ImageView.load(url: String?) = load(url, false, 0)

/**
 * Shows the placeholder, then the picture at url once it has been fetched (cut to a circle when
 * isCircle). A url that can't be fetched leaves the placeholder.
 */
fun ImageView.load(url: String?, isCircle: Boolean, @DrawableRes placeholder: Int) {
    if (placeholder != 0) setImageResource(placeholder)
    tag = url
    if (url.isNullOrEmpty()) return
    loader.execute {
        val bitmap = try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return@execute
        main.post {
            if (tag != url) return@post
            if (isCircle) {
                setImageDrawable(RoundedBitmapDrawableFactory.create(resources, bitmap).apply { isCircular = true })
            } else {
                setImageBitmap(bitmap)
            }
        }
    }
}
