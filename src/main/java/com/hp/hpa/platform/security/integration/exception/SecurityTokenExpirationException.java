/*
 * Checked exception with no message; callers can tell it only by type.
 */
package com.hp.hpa.platform.security.integration.exception;

public class SecurityTokenExpirationException extends Exception {
	private static final long serialVersionUID = 1L;
}
