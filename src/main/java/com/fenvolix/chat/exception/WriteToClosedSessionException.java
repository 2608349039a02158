/*
 * Checked exception with an optional message; Throwable is already serializable, so the extra
 * interface adds nothing beyond the fixed serialVersionUID.
 */
package com.fenvolix.chat.exception;

import java.io.Serializable;

public class WriteToClosedSessionException extends Exception implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public WriteToClosedSessionException() {
		super();
	}

	public WriteToClosedSessionException(String message) {
		super(message);
	}
}
