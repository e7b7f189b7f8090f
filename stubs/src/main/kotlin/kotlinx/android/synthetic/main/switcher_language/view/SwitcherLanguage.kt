// Stand-in for kotlin-android-extensions (not served; gone from Kotlin 2): the synthetic view accessor of switcher_language.
package kotlinx.android.synthetic.main.switcher_language.view

import android.view.View
import com.teltedor.R
import top.defaults.view.PickerView

val View.pickerView: PickerView get() = findViewById(R.id.pickerView)
