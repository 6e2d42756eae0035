package com.hp.hpa.platform.security.integration.impl;

// <summary>
// IdmIntegrationDefaultImpl is the base of the IdM integrations.
// </summary>
public class IdmIntegrationDefaultImpl {

	// <summary>
	// An incoming token is valid when it is neither null nor blank.
	// </summary>
	protected boolean validateIncomingToken(String incomingToken) {
		// trim() drops spaces and control characters, so " " or "\t\n" counts as blank.
		return incomingToken != null && !incomingToken.trim().isEmpty();
	}
}
