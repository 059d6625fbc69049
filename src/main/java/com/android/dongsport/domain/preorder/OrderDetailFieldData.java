/*
 * Serializable class with no fields or methods, so it holds no data.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class OrderDetailFieldData implements Serializable {
}
