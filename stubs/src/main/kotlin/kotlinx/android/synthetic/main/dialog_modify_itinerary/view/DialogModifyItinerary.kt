// Stand-in for the kotlin-android-extensions synthetics of dialog_modify_itinerary (the compiler
// plugin does not exist for Kotlin 2): the views the code reads, found by id.
package kotlinx.android.synthetic.main.dialog_modify_itinerary.view

import android.view.View
import android.widget.TextView
import com.teltedor.R

val View.tv_modified_add: TextView get() = findViewById(R.id.tv_modified_add)

val View.tv_modified_price: TextView get() = findViewById(R.id.tv_modified_price)
