/*
 * An empty ViewModel with no fields or methods; unlike BaseViewModel, it has no Application
 * reference.
 */
package com.teltedor.viewmodel

import androidx.lifecycle.ViewModel

class AddressViewModel : ViewModel() {

}
