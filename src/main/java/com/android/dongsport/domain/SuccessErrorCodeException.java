/*
 * Checked exception whose status code and message are exposed as public fields.
 */
package com.android.dongsport.domain;

public class SuccessErrorCodeException extends Exception {

	public int status;
	
	public String msg;
	
	public SuccessErrorCodeException(int status,String msg){
		this.status = status;
		this.msg = msg;
	}
}
