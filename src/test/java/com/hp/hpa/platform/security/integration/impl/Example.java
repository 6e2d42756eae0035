package com.hp.hpa.platform.security.integration.impl;

import com.hp.hpa.platform.security.integration.dto.SecurityData;

import javax.servlet.http.Cookie;

import org.springframework.mock.web.MockHttpServletRequest;

// <summary>
// Example does the web application's part: it hands the library a request
// as Siteminder's agent sends it.
// Arguments: <user name> <SMSESSION value> <data source url>
// </summary>
public class Example {
	/**
	 * All three arguments are required; a missing one throws ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// These header and cookie names are the ones the tests also use.
		request.addHeader("sm_user", args[0]);
		request.setCookies(new Cookie("SMSESSION", args[1]));
		IdmIntegrationSiteminderImpl idm = new IdmIntegrationSiteminderImpl();
		SecurityData data = idm.extractSecurityDataFromRequest(request);
		System.out.println("user: " + data.getUserName() + ", token: " + data.getToken());
		System.out.println("outgoing: " + idm.createOutgoingTokenFromIncomingToken(data.getToken(), args[2]));
		// The long-term token is refreshed before use, the same order the test checks.
		String longTerm = idm.refreshLongTermToken(idm.createLongTermToken(data.getToken()));
		System.out.println("long term: " + longTerm + ", outgoing: "
				+ idm.createOutgoingTokenFromLongTermToken(longTerm, args[2]));
	}
}
