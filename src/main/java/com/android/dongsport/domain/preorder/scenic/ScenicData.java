/*
 * Serializable class with no fields or methods, so it holds no data.
 */
package com.android.dongsport.domain.preorder.scenic;

import java.io.Serializable;

public class ScenicData implements Serializable {
}
