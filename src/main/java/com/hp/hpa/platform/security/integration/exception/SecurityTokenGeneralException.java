/*
 * Checked exception whose only constructor requires a message, passed to Exception.
 */
package com.hp.hpa.platform.security.integration.exception;

public class SecurityTokenGeneralException extends Exception {
	private static final long serialVersionUID = 1L;

	public SecurityTokenGeneralException(String message) {
		super(message);
	}
}
