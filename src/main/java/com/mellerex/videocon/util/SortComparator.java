package com.mellerex.videocon.util;

import com.mellerex.videocon.model.bean.SortModel;

import java.util.Comparator;

// 自定义排序器
final class SortComparator implements Comparator {

	/**
	 * Puts "@" entries first and "#" entries last, and orders the rest by String order; entries of
	 * one letter are equal, so a stable sort keeps their order.
	 * sortLetters must be non-null.
	 */
	@Override
	public int compare(Object arg0, Object arg1) {
		SortModel o1 = (SortModel) arg0;
		SortModel o2 = (SortModel) arg1;
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		}
		if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) { // 将#放在最后
			return -1;
		} else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
			return 1;
		} else {
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
