package com.teltedor.ui.safety

import com.teltedor.ui.activity.CertificationActivity
import com.teltedor.ui.activity.SecurityActivity

/** The safety centre's real-name verification is the account's. */
typealias AuthActivity = CertificationActivity

/** The safety centre's emergency contact is edited on SecurityActivity. */
typealias ContactsActivity = SecurityActivity
