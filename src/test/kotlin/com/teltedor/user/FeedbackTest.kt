/*
 * Checks that FeedbackActivity refuses an empty submit, then uploads a picked photo and sends the
 * text. ImagePicker.setNextPickedFile decides which file the gallery button in PhotoPicker hands
 * back. The activity's private getParam is read by reflection so the test can watch the upload URL
 * appear. The bytes behind that URL must equal the file's, and the final submit must toast success
 * and finish the activity.
 */
package com.teltedor.user

import com.github.dhaval2404.imagepicker.ImagePicker
import com.teltedor.R
import com.teltedor.ui.activity.FeedbackActivity
import com.teltedor.ui.dialog.PhotoPicker
import com.teltedor.waitUntil
import com.quabenix.common.model.FeedbackParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.net.URL

/** Feedback needs its text; a photo goes to the object store first, then the feedback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {
    @Test
    fun sendFeedbackWithPhoto() {
        Passenger.login()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = activity.binding
        tap(b.btnSubmit)
        waitForToast("请输入反馈内容")

        // Writing a real 4 by 4 PNG gives the upload actual image bytes, which can be compared
        // byte for byte after the round trip below.
        val photo = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        ImagePicker.setNextPickedFile(photo)
        tap(b.ivPhoto)
        tap(activity.dialog<PhotoPicker>().requireView().findViewById(R.id.btn_gallery))
        // The returned object is kept and polled on the next line. The test therefore depends on
        // getParam handing back the same instance that later gets its imgUrl filled in.
        val param = FeedbackActivity::class.java.getDeclaredMethod("getParam").apply { isAccessible = true }
            .invoke(activity) as FeedbackParam
        waitUntil { param.imgUrl.isNotEmpty() }
        assertEquals(photo.readBytes().toList(), URL(param.imgUrl).readBytes().toList())

        b.etContent.setText("车内很干净")
        tap(b.btnSubmit)
        waitForToast("您的反馈已成功提交")
        assertTrue(activity.isFinishing)
    }
}
