// Stand-in for Toasty (not served): plain platform toasts; with queueing off a new toast cancels the one before.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT

    private var allowQueue = true
    private var lastToast: Toast? = null

    /**
     * withIcon is ignored in this stub, while Toasty would draw the kind's icon on a tinted
     * background.
     */
    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast = make(context, message, duration)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast = make(context, message, duration)

    @JvmStatic
    fun info(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast = make(context, message, duration)

    @JvmStatic
    fun warning(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast = make(context, message, duration)

    @JvmStatic
    fun normal(context: Context, message: CharSequence, duration: Int): Toast = make(context, message, duration)

    private fun make(context: Context, message: CharSequence, duration: Int): Toast {
        if (!allowQueue) lastToast?.cancel()
        return Toast.makeText(context, message, duration).also { lastToast = it }
    }

    class Config private constructor() {
        private var allowQueue = true

        /** Icons are not drawn by this stand-in, so tinting has nothing to act on. */
        fun tintIcon(tintIcon: Boolean): Config = this

        fun allowQueue(allowQueue: Boolean): Config {
            this.allowQueue = allowQueue
            return this
        }

        fun apply() {
            Toasty.allowQueue = allowQueue
        }

        companion object {
            @JvmStatic
            fun getInstance(): Config = Config()
        }
    }
}
