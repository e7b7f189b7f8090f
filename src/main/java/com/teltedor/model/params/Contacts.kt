package com.teltedor.model.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact of an intercity order; contactsType 1 is the sender, 2 the receiver.
 */
@Parcelize
data class Contacts(
    val contactsName: String?,
    val contactsPhone: String?,
    var contactsType: Int = 0
) : Parcelable
