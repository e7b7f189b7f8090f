/*
 * Declares an empty view model that only passes its Application to BaseViewModel.
 */
package com.teltedor.viewmodel

import android.app.Application

class CityViewModel(application: Application) : BaseViewModel(application) {

}
