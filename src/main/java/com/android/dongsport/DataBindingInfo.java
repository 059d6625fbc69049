/*
 * Empty class in the app package; it declares no members.
 */
package com.android.dongsport;

public class DataBindingInfo {
}
