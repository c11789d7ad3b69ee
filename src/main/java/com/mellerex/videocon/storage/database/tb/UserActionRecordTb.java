/*
 * Annotated data model for a logged user action, holding account, time, number, point and remark
 * columns in the table named TABLE_NAME. It declares no ID column and no accessors, so callers use
 * the public fields directly.
 */
package com.mellerex.videocon.storage.database.tb;

import com.mellerex.libs.sqlite.columns.ESColumn;
import com.mellerex.libs.sqlite.columns.ESTableName;

import java.io.Serializable;

@ESTableName(getTableName = UserActionRecordTb.TABLE_NAME)
public class UserActionRecordTb implements Serializable {
	
	private static final long serialVersionUID = -5294034576556255564L;
	
	public static final String TABLE_NAME = "UserActionRecordTb";

	@ESColumn(name = "account", type = "VARCHAR")	//用户账户
	public String account;
	
	@ESColumn(name = "timeMillis", type = "LONG")   //操作时间
	public long timeMillis;
	
	@ESColumn(name = "operNum", type = "VARCHAR")	//操作号码
	public String operNum;
	
	@ESColumn(name = "operPoint", type = "VARCHAR")
	public String operPoint;   //操作点
	
	@ESColumn(name = "remark", type = "VARCHAR")
	public String remark;		//备注

}
