/*
 * Serializable type with no fields or methods, so its instances carry no state of their own.
 */
package com.android.dongsport.domain.loginandregist;

import java.io.Serializable;

public class SessionData implements Serializable {
}
