/*
 * Data model for one contact row, annotated for the table named TABLE_NAME with an autoincrement
 * ID plus name and phone columns; accessors only read and write the public fields, and toString
 * returns JSON from ESGsonUtils.
 */
package com.mellerex.videocon.storage.database.tb;

import com.mellerex.libs.sqlite.columns.ESColumn;
import com.mellerex.libs.sqlite.columns.ESID;
import com.mellerex.libs.sqlite.columns.ESTableName;
import com.mellerex.libs.utils.ESGsonUtils;

import java.io.Serializable;

@ESTableName(getTableName = ContactsTb.TABLE_NAME)
public class ContactsTb implements Serializable {

	public static final String TABLE_NAME = "ContactsTb";

	@ESColumn(name = "ID", type = "INTEGER")
	@ESID(ID = "AUTOINCREMENT")
	public int ID = 0;

	/**
	 * A new instance holds the literal text "userName", and userPhone likewise, until a setter
	 * replaces it.
	 */
	@ESColumn(name = "userName", type = "VARCHAR")
	public String userName = "userName";

	@ESColumn(name = "userPhone", type = "VARCHAR")
	public String userPhone = "userPhone";

	public int getID() {
		return ID;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	@Override
	public String toString() {
		return ESGsonUtils.getInstance().toJson(this);
	}
}
