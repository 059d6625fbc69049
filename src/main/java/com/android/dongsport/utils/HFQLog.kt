/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.android.dongsport.utils

class HFQLog {

}
