package com.teltedor.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A choice in a list (goods type, remark) and whether it is checked.
 */
@Parcelize
data class Remarks(
    val name: String,
    var isChecked: Boolean = false
) : Parcelable
