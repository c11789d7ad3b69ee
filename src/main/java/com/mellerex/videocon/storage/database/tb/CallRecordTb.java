/*
 * Plain data model for one call-record row. Each public field carries an @ESColumn annotation
 * giving its column name and type, and the class-level @ESTableName points at TABLE_NAME. ID is
 * marked with @ESID as the autoincrement key. Getters and setters only read or write those fields,
 * and toString renders the object as JSON through the shared ESGsonUtils instance.
 */
package com.mellerex.videocon.storage.database.tb;

import com.mellerex.libs.sqlite.columns.ESColumn;
import com.mellerex.libs.sqlite.columns.ESID;
import com.mellerex.libs.sqlite.columns.ESTableName;
import com.mellerex.libs.utils.ESGsonUtils;
import com.mellerex.videocon.model.http.base.BaseModel;

@ESTableName(getTableName = CallRecordTb.TABLE_NAME)
public class CallRecordTb extends BaseModel {

	private static final long serialVersionUID = -8576377333709287443L;
	public static final int CALL_IN = 0;
	public static final int CALL_OUT = 1;

	public static final String TABLE_NAME = "callrecordTb";

	@ESColumn(name = "ID", type = "INTEGER")
	@ESID(ID = "AUTOINCREMENT")
	public int ID = 0;

	@ESColumn(name = "name", type = "VARCHAR")
	public String name;

	@ESColumn(name = "telNum", type = "VARCHAR")
	public String telNum;

	@ESColumn(name = "timeMillis", type = "LONG")
	public long timeMillis;

	@ESColumn(name = "callStatus", type = "INTEGER")
	public int callStatus;

	@ESColumn(name = "state", type = "INTEGER")
	public int state;

	@ESColumn(name = "talkTime", type = "LONG")
	public long talkTime;

	/**
	 * Exposes the private serialVersionUID constant through a static accessor; it carries no
	 * column annotation.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCallStatus() {
		return callStatus;
	}

	public int getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public long getTalkTime() {
		return talkTime;
	}

	public String getTelNum() {
		return telNum;
	}

	public long getTimeMillis() {
		return timeMillis;
	}

	public void setCallStatus(int callStatus) {
		this.callStatus = callStatus;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTalkTime(long talkTime) {
		this.talkTime = talkTime;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	@Override
	public String toString() {
		return ESGsonUtils.getInstance().toJson(this);
	}
}
