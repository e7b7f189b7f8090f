/*
 * Plays a raw resource through an implementer-supplied MediaPlayer and frees it afterwards; every
 * load or start failure is swallowed, so playback just stays silent.
 */
package com.teltedor.manager

import android.media.MediaPlayer

import com.teltedor.PassengerApp

/**
 * 音乐播放服务
 */
interface MediaPlayerManager {
    val mp: MediaPlayer

    fun playMedia(resId: Int, isLooping: Boolean = false, onCompletion: (MediaPlayer) -> Unit = {}) {
        try {
            // Returning to idle first lets setDataSource succeed on a player that already played.
            mp.reset()
            val assetFileDescriptor = PassengerApp.instance.resources.openRawResourceFd(resId)
            mp.setDataSource(
                assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset,
                assetFileDescriptor.length
            )
            assetFileDescriptor.close()
            mp.setOnCompletionListener { mediaPlayer -> onCompletion(mediaPlayer) }
            mp.isLooping = isLooping
            mp.prepare()
            mp.start()
        } catch (e: Exception) {

        }
    }

    /**
     * 释放
     */
    fun releaseMedia() {
        if (mp.isPlaying) {
            mp.stop()
        }
        // After release, playMedia on the same mp fails inside its try and plays nothing.
        mp.release()
    }
}
