// Stand-in for Anko (not served): background tasks with a completion step on the main thread.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

/** Runs task off the main thread; an exception goes to exceptionHandler, or is dropped. */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr)
        }
    }
}

/** Runs f on the main thread with the receiver of doAsync, unless that has been collected. */
fun <T> AnkoAsyncContext<T>.onComplete(f: (T?) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    val looper = Looper.getMainLooper()
    if (looper.thread == Thread.currentThread()) f(ref) else Handler(looper).post { f(ref) }
    return true
}
