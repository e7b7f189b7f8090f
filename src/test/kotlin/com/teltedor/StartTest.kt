package com.teltedor

import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.main.TravelFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: PassengerApp, then the launcher MainActivity with the home (TravelFragment) in it.
 * Also the README's start command: it prints what the start screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheHome() {
        TestBackend.url
        assertTrue(RuntimeEnvironment.getApplication() is PassengerApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment) is TravelFragment }
        println("Start screen: " + visibleTexts(activity.window.decorView))
    }
}
