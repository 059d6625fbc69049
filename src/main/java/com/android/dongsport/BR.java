/*
 * Integer binding identifiers: 0 for _all, 1 for pr.
 */
package com.android.dongsport;

public class BR {
  public static final int _all = 0;

  public static final int pr = 1;
}
