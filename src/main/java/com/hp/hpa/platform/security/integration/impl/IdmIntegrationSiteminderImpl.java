package com.hp.hpa.platform.security.integration.impl;

import com.hp.hpa.platform.security.integration.dto.SecurityData;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenExpirationException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenGeneralException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// / <summary>
// / IdmIntegrationSiteminderImpl is the implementation for case that central
// security server is based on Siteminder server.
// /
// / The IdM server sends the following data: 
// / user name - in header "sm_user"
// / token - in cookie "SMSESSION"
// /
// / When using Siteminder as the IdM server, the pass through token is the
// token.
// /
// / </summary>
public class IdmIntegrationSiteminderImpl extends
		IdmIntegrationDefaultImpl {
	private static final Log logger = LogFactory
			.getLog(IdmIntegrationSiteminderImpl.class);
	/**
	 * These names must match what the IdM server sends. A mismatch makes every request fail with
	 * SecurityTokenGeneralException.
	 */
	private static final String USER_NAME_HEADER = "sm_user";
	private static final String COOKIE_NAME = "SMSESSION";
	
	
	// <summary>
	// Extract userName and token from http request
	//
	// </summary>
	public SecurityData extractSecurityDataFromRequest(HttpServletRequest xRequest)
			throws SecurityTokenExpirationException,
			SecurityTokenValidationException, SecurityTokenGeneralException {

		boolean bValidData = true;

		// userName
		String sUserName = xRequest.getHeader(USER_NAME_HEADER);
		// Only a missing header fails. An empty value is accepted as an empty user name, and an
		// empty cookie value is likewise accepted.
		if (sUserName == null) {
			bValidData = false;
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to find header: <"
						+ USER_NAME_HEADER
						+ "> on the request. Please check that IdM server sends the required header.");
			}
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace("Success to find header: <" + USER_NAME_HEADER
						+ ">; value: <" + sUserName + ">.");
			}
		}

		// cookie
		String sCookie = null;
		// getCookies() returns null when the request has no cookies. The "not found" debug line is
		// then skipped, but the null check below still rejects the request.
		if (xRequest.getCookies() != null) {
			Cookie[] cookies = xRequest.getCookies();
			for (Cookie cookie : cookies) {
				// find the cookie
				if (cookie != null) {
					// The name match is exact and case-sensitive, and the loop stops at the first
					// SMSESSION cookie.
					if (cookie.getName().equals(COOKIE_NAME)) {
						sCookie = cookie.getValue();
						if (logger.isTraceEnabled()) {
							logger.trace("Success to find cookie: <"
									+ COOKIE_NAME + ">.");
						}
						break;
					}
				}
			}
			if (sCookie == null && logger.isDebugEnabled()) {
				logger.debug("Failed to find cookie: <" + COOKIE_NAME
						+ "> on the request. Please check that IdM server sends the required cookie.");
			}
		}
		
		if (sCookie == null) {
			bValidData = false;
		}
		
		// Both header and cookie are checked before throwing, so one message reports every missing
		// item.
		if (!bValidData) {
			if (logger.isDebugEnabled()) {
				// The cookie value is the session token, so only whether it is present goes into
				// the log and the exception message; the user name is written as received.
				logger.debug("Request security data is invalid. User name: <"
						+ sUserName + ">, cookie present: <" + (sCookie != null) + ">, uri: <"
						+ xRequest.getRequestURI() + ">.");
			}
			throw new SecurityTokenGeneralException(
					"Request security data is invalid. Check that the required header/cookie data exist. User name: <"
							+ sUserName + ">, cookie present: <" + (sCookie != null) + ">.");

		}
		

		// create security data object
		SecurityData securityData = new SecurityData();
		securityData.setUserName(sUserName);
		securityData.setToken(sCookie); // use cookie value as the "token" when using Siteminder security

		return securityData;
	}
	

	// <summary>
	//   Generate token for accessing data source.
	//   Use incoming token
	//
	// </summary>
	public String createOutgoingTokenFromIncomingToken(
			String incomingToken, String dataSourceUrl)
			throws SecurityTokenExpirationException,
			SecurityTokenValidationException, SecurityTokenGeneralException {
		
		// If the inherited check rejects the token, SecurityTokenValidationException is thrown
		// instead of passing the token on unchanged.
		if (!validateIncomingToken(incomingToken)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Incoming token is not valid.");
			}
			throw new SecurityTokenValidationException(
					"Incoming token is not valid.");
		}

		//data security is based on Siteminder server, just return the cookie value
		return incomingToken;
	}

	// <summary>
	//   Generate token for accessing data source.
	//   Use long term token as token
	//
	// </summary>
	public String createOutgoingTokenFromLongTermToken(
			String longTermToken, String dataSourceUrl)
			throws SecurityTokenExpirationException,
			SecurityTokenValidationException, SecurityTokenGeneralException {
		
		// just return long term token
		return longTermToken;
	}


	// <summary>
	// Generate long term token from a short term token 
	//  Use short term token as long term
	//
	// </summary>
	public String createLongTermToken(String incomingToken)
			throws SecurityTokenExpirationException,
			SecurityTokenValidationException, SecurityTokenGeneralException {
		// use the whole cookie as the long term token.
		return incomingToken;
	}

	// <summary>
	// Refresh the long term token. 
	// The token is returned unchanged.
	//
	// </summary>
	public String refreshLongTermToken(String longTermToken)
			throws SecurityTokenValidationException,
			SecurityTokenGeneralException {
		
		// No refresh happens; the caller gets back the same string it passed in.
		return longTermToken;
	}

}
