package com.teltedor.util

import android.app.Activity

/**
 * The live activities, oldest first; PassengerApp adds each on create and removes it on destroy.
 */
class ActivityStack private constructor() {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun findTopActivity(): Activity = activities.last()

    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    companion object {
        @get:JvmName("instance")
        val instance = ActivityStack()

        fun getInstance() = instance
    }
}
