package com.android.dongsport.utils

import androidx.lifecycle.MutableLiveData

/**
 * LiveData used as a plain value holder (HomePresenter.areaId).
 */
class SingleLiveEvent<T> : MutableLiveData<T>()
