package com.huawei.rcs.call;

import java.io.Serializable;

/**
 * Serializable value holder for one meeting attendee; every field may stay null, and role defaults
 * to 0.
 */
public class MeetingAttendee implements Serializable {
	/**
	 * Attendee's name used for meeting.
	 */
	private String name;

	/**
	 * Attendee's telephone number used for meeting.
	 */
	private String number;

	/**
	 * Attendee's telephone number used to receive SMS.
	 */
	private String smsNumber;

	/**
	 * Attendee's email address.
	 */
	private String email;

	/**
	 * Attendee's account ID
	 */
	private String accountId;

	/**
	 * Attendee's role.
	 */
	private int role = 0;

	/**
	 * Attendee's pin code.
	 */
	private String pinCode;
	/**
	 * The left number to which the call is to be routed.
	 */
	private String leftNumber;

	/**
	 * The right number to which the call is to be routed.
	 */
	private String rightNumber;

	/**
	 * Protected, while the other setters are public; pinCode can only be set from this package or
	 * a subclass, or through the protected constructor.
	 */
	protected void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	/**
	 * Constructor
	 */
	public MeetingAttendee() {

	}

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Attendee's name
	 * @param number
	 *            Attendee's number
	 * @param smsNumber
	 *            Attendee's SMS number
	 * @param email
	 *            Attendee's email
	 * @param accountId
	 *            Attendee's account ID
	 * @param role
	 *            Attendee's role
	 */
	public MeetingAttendee(String name, String number, String smsNumber, String email, String accountId, int role) {
		// pinCode, leftNumber and rightNumber are left null by this constructor; set the routing
		// numbers through their setters.
		this.name = name;
		this.number = number;
		this.smsNumber = smsNumber;
		this.email = email;
		this.accountId = accountId;
		this.role = role;
	}

	/**
	 * Package-level variant that also carries a pin code; note role comes last here but pinCode
	 * sits before it.
	 */
	protected MeetingAttendee(String name, String number, String smsNumber, String email, String accountId,
			String pinCode, int role) {
		this.name = name;
		this.number = number;
		this.smsNumber = smsNumber;
		this.email = email;
		this.accountId = accountId;
		this.pinCode = pinCode;
		this.role = role;
	}

	/**
	 * Gets the attendee's account ID.
	 * 
	 * @return Attendee's account ID.
	 */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * Gets the attendee's email address.
	 * 
	 * @return Attendee's email address.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Gets the left number to which the call is to be routed.
	 * 
	 * @return leftNumber to which the call is to be routed.
	 */
	public String getLeftNumber() {
		// Null unless setLeftNumber has been called, since no constructor sets it.
		return leftNumber;
	}

	/**
	 * Gets the attendee's name.
	 * 
	 * @return Attendee's name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the attendee's number.
	 * 
	 * @return Attendee's phone number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * Gets the attendee's pin code.
	 * 
	 * @return pinCode Attendee's pin code.
	 */
	public String getPinCode() {
		return pinCode;
	}

	/**
	 * Gets the right number to which the call is to be routed.
	 * 
	 * @return rightNumber to which the call is to be routed.
	 */
	public String getRightNumber() {
		// Null unless setRightNumber has been called, since no constructor sets it.
		return rightNumber;
	}

	/**
	 * Gets the attendee's role.
	 * 
	 * @return Attendee's role.
	 */
	public int getRole() {
		return role;
	}

	/**
	 * Gets the attendee's SMS number.
	 * 
	 * @return SMS number.
	 */
	public String getSmsNumber() {
		return smsNumber;
	}

	/**
	 * Sets the attendee's account ID.
	 * 
	 * @param accountId
	 *            Attendee's account ID.
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * Sets the attendee's email address.
	 * 
	 * @param email
	 *            Attendee's email address.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Sets the left number to which the call is to be routed.
	 * 
	 * @param leftNumber
	 *            to which the call is to be routed.
	 */
	public void setLeftNumber(String leftNumber) {
		this.leftNumber = leftNumber;
	}

	/**
	 * Sets the attendee's name.
	 * 
	 * @param name
	 *            Attendee's name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the attendee's number.
	 * 
	 * @param number
	 *            An attendee's number (telephone number/URI).
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Sets the right number to which the call is to be routed.
	 * 
	 * @param rightNumber
	 *            to which the call is to be routed.
	 */
	public void setRightNumber(String rightNumber) {
		this.rightNumber = rightNumber;
	}

	/**
	 * Sets the attendee's role.
	 * 
	 * @param role
	 *            Attendee's role.
	 */
	public void setRole(int role) {
		this.role = role;
	}

	/**
	 * Sets the attendee's SMS number.
	 * 
	 * @param smsNumber
	 *            Attendee's SMS number.
	 */
	public void setSmsNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}
}
