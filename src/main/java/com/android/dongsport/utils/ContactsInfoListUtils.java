/*
 * Queries every phone row of the contacts provider and groups the numbers by display name in
 * first-seen order. Each group then becomes one ContactsInfo.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.android.dongsport.domain.sportcircle.ContactsInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机通讯录：每个联系人一项，带他的全部号码。trim 为 true 时号码去掉空格、横线和 +86。
 */
public class ContactsInfoListUtils {

	public static ArrayList<ContactsInfo> getContacts(Context context, boolean trim) {
		// LinkedHashMap keeps first-seen order; different contacts with the same display name
		// merge into one entry.
		Map<String, List<String>> contacts = new LinkedHashMap<String, List<String>>();
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String number = cursor.getString(1);
				// Rows with no name are skipped entirely, including their numbers.
				if (name == null || name.length() == 0) {
					continue;
				}
				// A name is added even when its number is null, so an entry may end up with an
				// empty number list.
				if (!contacts.containsKey(name)) {
					contacts.put(name, new ArrayList<String>());
				}
				if (number != null) {
					if (trim) {
						// For example, "+86 138-0000-0000" becomes "13800000000"; only a leading
						// +86 is removed.
						number = number.replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
					}
					contacts.get(name).add(number);
				}
			}
			cursor.close();
		}
		ArrayList<ContactsInfo> list = new ArrayList<ContactsInfo>();
		for (Map.Entry<String, List<String>> e : contacts.entrySet()) {
			ContactsInfo info = new ContactsInfo();
			info.setConName(e.getKey());
			info.setConPhoneNum(e.getValue());
			list.add(info);
		}
		return list;
	}
}
