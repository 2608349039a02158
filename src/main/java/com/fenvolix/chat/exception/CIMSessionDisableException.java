/*
 * Checked exception with an optional message, so callers must catch it or declare it in a throws
 * clause.
 */
package com.fenvolix.chat.exception;

public class CIMSessionDisableException extends Exception{

	private static final long serialVersionUID = 1L;
	
	public CIMSessionDisableException() {
		super();
	}
	
	public CIMSessionDisableException(String message) {
		super(message);
	}
	
}
