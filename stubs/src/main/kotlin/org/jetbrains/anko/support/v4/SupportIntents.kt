// Stand-in for Anko support (not served): intents and activity starts from a Fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Any> Fragment.intentFor(vararg params: Pair<String, Any?>) =
    AnkoInternals.createIntent(requireActivity(), T::class.java, params)

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))
}
