package com.hp.hpa.platform.security.integration.dto;

// <summary>
// SecurityData holds the user name and token extracted from a request.
// </summary>
public class SecurityData {
	/**
	 * Both fields start null and nothing here checks them, so callers must set both.
	 */
	private String userName;
	private String token;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
