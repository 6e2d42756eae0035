/*
 * Unit tests drive IdmIntegrationSiteminderImpl with mock servlet requests shaped as a Siteminder
 * agent sends them, with the user in the sm_user header and the token in the SMSESSION cookie.
 * They check that extraction reads both values, and that it fails with
 * SecurityTokenGeneralException when the header or the cookies are missing. They also check that
 * an incoming token passes unchanged into an outgoing token unless it is blank. A long-term token,
 * once created and refreshed, must still give back the original token.
 */
package com.hp.hpa.platform.security.integration.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.hp.hpa.platform.security.integration.dto.SecurityData;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenGeneralException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class IdmIntegrationSiteminderImplTest {
	/**
	 * JUnit 4 builds a new test instance for each test method, so each test gets its own idm.
	 */
	private final IdmIntegrationSiteminderImpl idm = new IdmIntegrationSiteminderImpl();

	@Test
	public void extractsUserNameAndTokenFromRequest() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("sm_user", "alice");
		// JSESSIONID comes first, so extraction must find SMSESSION by name rather than by
		// position.
		request.setCookies(new Cookie("JSESSIONID", "x"), new Cookie("SMSESSION", "abc123"));
		SecurityData data = idm.extractSecurityDataFromRequest(request);
		assertEquals("alice", data.getUserName());
		assertEquals("abc123", data.getToken());
	}

	@Test
	public void refusesRequestWithoutUserNameAndKeepsTokenOutOfMessage() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("SMSESSION", "abc123"));
		SecurityTokenGeneralException e = assertThrows(SecurityTokenGeneralException.class,
				() -> idm.extractSecurityDataFromRequest(request));
		// The failure message must not echo the session token value.
		assertFalse(e.getMessage().contains("abc123"));
	}

	@Test(expected = SecurityTokenGeneralException.class)
	public void refusesRequestWithoutCookies() throws Exception {
		// Having cookies is required even when the user header is present.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("sm_user", "alice");
		idm.extractSecurityDataFromRequest(request);
	}

	@Test
	public void outgoingTokenIsIncomingToken() throws Exception {
		assertEquals("abc123", idm.createOutgoingTokenFromIncomingToken("abc123", "https://data.example"));
	}

	@Test(expected = SecurityTokenValidationException.class)
	public void refusesBlankIncomingToken() throws Exception {
		// A token of only spaces counts as blank and is refused.
		idm.createOutgoingTokenFromIncomingToken(" ", "https://data.example");
	}

	@Test
	public void longTermTokenGivesBackToken() throws Exception {
		// Creating and then refreshing must keep the original token recoverable.
		String longTerm = idm.refreshLongTermToken(idm.createLongTermToken("abc123"));
		assertEquals("abc123", idm.createOutgoingTokenFromLongTermToken(longTerm, "https://data.example"));
	}
}
