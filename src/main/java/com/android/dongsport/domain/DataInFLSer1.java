/*
 * Serializable type that declares no fields or methods, so its instances carry no state of their
 * own.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class DataInFLSer1 implements Serializable {
}
