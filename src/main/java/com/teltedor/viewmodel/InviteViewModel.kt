/*
 * Fetches invite info from the network API, downloads and decodes its active image when one is
 * given, and returns the result as LiveData. The decoded bitmap is set on the model and also kept
 * here, so it can be recycled when the ViewModel is cleared.
 */
package com.teltedor.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.teltedor.NetworkService
import com.teltedor.ext.httpLiveData
import com.quabenix.common.model.InviteModel
import java.net.URL
import kotlin.io.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InviteViewModel : ViewModel() {

    private var bitmap: Bitmap? = null

    fun queryInviteInfo(): LiveData<InviteModel> {
        return httpLiveData {
            NetworkService.api.queryInviteInfo().also {
                // If tbActive or activeImg is null, the download is skipped and data.bitmap is
                // left unchanged.
                it.data.tbActive?.activeImg?.let { activeImg ->
                    bitmap = loadBitmap(activeImg)
                    it.data.bitmap = bitmap
                }
            }
        }
    }

    private suspend fun loadBitmap(activeImg: String): Bitmap? {
        // The whole URL body is read into memory and decoded on the IO dispatcher, so the caller's
        // thread is not blocked.
        return withContext(Dispatchers.IO) {
            URL(activeImg).readBytes().let {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        bitmap?.recycle()
    }
}
