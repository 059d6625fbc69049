/*
 * Runs block in the ViewModel's scope on the main dispatcher and passes any Throwable it throws,
 * cancellation included, to error instead.
 */
package com.android.dongsport.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launch(block: suspend () -> Unit , error:suspend (Throwable) -> Unit): Job = viewModelScope.launch(Dispatchers.Main) {
    try {
        block()
    }catch (t:Throwable){
      error(t)
    }

}
