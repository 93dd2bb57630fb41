/*
 * Unchecked permission failure; when it carries a message, CommandManager shows that message to
 * the sender, otherwise the exception propagates.
 */
package com.solmerio.utils.commands;

public class PermissionException extends RuntimeException {

	public PermissionException() {
		super();
	}

	public PermissionException(String message, Throwable cause) {
		super(message, cause);
	}

	public PermissionException(Throwable cause) {
		super(cause);
	}

	protected PermissionException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
