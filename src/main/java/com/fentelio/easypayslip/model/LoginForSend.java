/*
 * Carries the email and password for a login request together with device details.
 */
package com.fentelio.easypayslip.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoginForSend implements Serializable {
	
	@Expose
	public String email;
	@Expose
	public String password;
	@Expose
	public UserDevice device;

	public LoginForSend(String email, String password) {
		this.email = email;
		this.password = password;
		// Each request gets its own new UserDevice instance.
		this.device = new UserDevice();
	}
	
}
