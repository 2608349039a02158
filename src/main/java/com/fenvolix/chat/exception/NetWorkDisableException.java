/*
 * Checked exception carrying an optional message; the no-argument form leaves the message null.
 */
package com.fenvolix.chat.exception;

public class NetWorkDisableException extends Exception{

	private static final long serialVersionUID = 1L;
	
	public NetWorkDisableException() {
		super();
	}
	
	public NetWorkDisableException(String message) {
		super(message);
	}
	
}
