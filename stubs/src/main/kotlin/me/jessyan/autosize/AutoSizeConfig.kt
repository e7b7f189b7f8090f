// Stand-in for AndroidAutoSize (not served): holds the settings the app makes; no screen adaptation is done.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    var isCustomFragment: Boolean = false

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
