/*
 * Orders contacts by sort letter with "@" first and "#" last; equal letters give 0, and any other
 * pair uses String.compareTo.
 */
package com.android.dongsport.utils;

import com.android.dongsport.domain.sportcircle.ContactsInfo;

import java.util.Comparator;

public class PinyinComparator_Contacts implements Comparator<ContactsInfo> {

	@Override
	public int compare(ContactsInfo o1, ContactsInfo o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") 
				|| o2.getSortLetters().equals("#")) {
			// "@" against "#" lands here and returns -1.
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
