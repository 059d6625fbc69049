package com.android.dongsport.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.android.dongsport.domain.sportcircle.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读手机通讯录: 每个联系人的名字, withPhoneNum 为 true 时带上他的电话号码 (去掉空格和横线).
 */
public class ContactsInfoListUtils {

	public static ArrayList<ContactsInfo> getContacts(Context context, boolean withPhoneNum) {
		ArrayList<ContactsInfo> contacts = new ArrayList<ContactsInfo>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		if (cursor == null) {
			return contacts;
		}
		while (cursor.moveToNext()) {
			ContactsInfo info = new ContactsInfo();
			info.setConName(cursor.getString(1));
			List<String> numbers = new ArrayList<String>();
			if (withPhoneNum) {
				Cursor phones = resolver.query(Phone.CONTENT_URI, new String[] { Phone.NUMBER },
						Phone.CONTACT_ID + "=?", new String[] { cursor.getString(0) }, null);
				if (phones != null) {
					while (phones.moveToNext()) {
						numbers.add(phones.getString(0).replace(" ", "").replace("-", ""));
					}
					phones.close();
				}
			}
			info.setConPhoneNum(numbers);
			contacts.add(info);
		}
		cursor.close();
		return contacts;
	}
}
