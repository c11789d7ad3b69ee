/*
 * Prunes UserActionRecordTb through the shared handle from DatabaseHolder, removing rows at or
 * before a cutoff timestamp.
 */
package com.mellerex.videocon.storage.database.dao;

import android.content.Context;

import com.mellerex.videocon.storage.database.DatabaseAccess;
import com.mellerex.videocon.storage.database.DatabaseHolder;

public final class UserActionRecordDao extends DatabaseAccess {

	private Context context;

	public UserActionRecordDao(Context context) {
		super(context);
		this.context = context;
	}



	/**
	 * The comparison is inclusive: a cutoff of 1000 also deletes a row whose timeMillis is exactly
	 * 1000.
	 */
	public final void deleteOlderThan(long staticRemoveTime) {
		DatabaseHolder.getInstance()
				.openDatabase2(context).delete("UserActionRecordTb","timeMillis<=?",new String[]{String.valueOf(staticRemoveTime)});
	}
}
