package com.quabenix.cockroach

abstract class ExceptionHandler {
    /** An exception on a thread other than the main one. */
    abstract fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?)

    /** An exception on the main thread, caught so that the app keeps running. */
    abstract fun onBandageExceptionHappened(throwable: Throwable)

    /** The first main-thread exception has been caught. */
    abstract fun onEnterSafeMode()

    /** A main-thread exception while an activity was starting or resuming. */
    abstract fun onMaybeBlackScreen(e: Throwable?)
}
