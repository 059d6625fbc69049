/*
 * Serializable model holding a response's status code and message text.
 */
package com.android.dongsport.api.okgo;

import java.io.Serializable;

public class BaseResponse implements Serializable {
  public int status;

  private static final long serialVersionUID = 7881857616336920654L;
  public String message;
}
