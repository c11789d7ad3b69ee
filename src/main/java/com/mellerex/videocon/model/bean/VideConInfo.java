/*
 * Serializable holder of account credentials and a call flag; both strings start empty rather than
 * null.
 */
package com.mellerex.videocon.model.bean;

import java.io.Serializable;

public class VideConInfo implements Serializable{

	private static final long serialVersionUID = -7440925196139912767L;
	
	public String account = "";
	public String password = "";
	public int isCall;
	public VideConInfo(){
		
	}
}
