/*
 * Checked exception needing a message; the tests expect it for a blank token.
 */
package com.hp.hpa.platform.security.integration.exception;

public class SecurityTokenValidationException extends Exception {
	private static final long serialVersionUID = 1L;

	public SecurityTokenValidationException(String message) {
		super(message);
	}
}
