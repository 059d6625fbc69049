/*
 * Empty class with no fields or methods, so instances carry only their type.
 */
package com.android.dongsport.domain;

public class EventTimeout {

}
