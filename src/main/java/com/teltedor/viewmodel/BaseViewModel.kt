/*
 * An open AndroidViewModel base that gives subclasses the Application; its onCleared override only
 * calls the superclass.
 */
package com.teltedor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    override fun onCleared() {
        super.onCleared()
    }
}
