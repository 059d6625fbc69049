/*
 * Orders SportType items by their getP() strings using String.compareTo, which compares character
 * codes.
 */
package com.android.dongsport.utils;

import com.android.dongsport.domain.SportType;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SportType> {

	@Override
	public int compare(SportType o1, SportType o2) {
		return o1.getP().compareTo(o2.getP());
	}

}
