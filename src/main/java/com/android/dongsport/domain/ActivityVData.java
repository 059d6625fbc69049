/*
 * A Serializable type with no fields, used as the element type of ActivityVList.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class ActivityVData implements Serializable {
}
