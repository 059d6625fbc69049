/*
 * Declares an empty class with no fields or methods.
 */
package com.android.dongsport.utils;

public class PayTools {

}
