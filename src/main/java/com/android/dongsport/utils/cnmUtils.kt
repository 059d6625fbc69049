/*
 * Declares an empty class with no members, constructors or behaviour.
 */
package com.android.dongsport.utils

class cnmUtils
