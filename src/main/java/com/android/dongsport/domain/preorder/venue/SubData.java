/*
 * Empty Serializable class with no fields or behavior of its own.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class SubData implements Serializable {
}
