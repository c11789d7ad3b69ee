/*
 * Orders map entries ascending by their Long values, so negated modification times sort the newest
 * file first.
 */
package com.huawei.rcs.uplog;

import java.util.Comparator;
import java.util.Map;

final class FileModifiedComparator implements Comparator {
	@SuppressWarnings({ "rawtypes" })
	public final int compare(Object obj1, Object obj2) {
		return ((Long) ((Map.Entry) obj1).getValue())
				.compareTo(
						(Long) ((Map.Entry) obj2).getValue());
	}
}
