package com.teltedor.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * The home screen's advert popup.
 */
class AdvertDialog : DialogFragment()
