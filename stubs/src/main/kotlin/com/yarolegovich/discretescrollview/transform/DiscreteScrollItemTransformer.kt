// Stand-in for DiscreteScrollView (not served): the transformer interface.
package com.yarolegovich.discretescrollview.transform

import android.view.View

interface DiscreteScrollItemTransformer {
    /** [position] is the item's distance from the centre in item widths (0 = centred). */
    fun transformItem(item: View, position: Float)
}
