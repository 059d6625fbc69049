/*
 * Serializable class with no fields or methods, so it carries no data.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;

public class CallMOnBackData implements Serializable {
}
