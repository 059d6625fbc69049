package com.android.dongsport.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device's last known position, the start of map navigation. Callers check the location
 * permission first.
 */
class getLastKnownLocation {
    /** The most accurate last fix of all providers; throws when the device has none yet. */
    @SuppressLint("MissingPermission")
    fun Location(context: Context): Location {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.minByOrNull { it.accuracy }
            ?: throw IllegalStateException("No last known location")
    }
}
