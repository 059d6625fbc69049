/*
 * Keeps a local SQLite table of user records keyed by userId. The constructor opens or creates the
 * database and the table. After that, addUser writes rows with replace, getUser reads one row back
 * into a User, and deleteUser empties the table. All methods share the single SQLiteDatabase
 * handle opened in the constructor.
 */
package com.android.dongsport.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dongsport.domain.User;

import java.util.List;

/**
 * 聊天用到的用户和群组（昵称、头像），按 userId 保存在本地
 */
public class UserDB {

	private static final String USER_DBNAME = "user.db";
	private static final String USER_TABLE_NAME = "user";

	/**
	 * Column names used both in the CREATE statement and when reading cursor columns by name.
	 */
	private final String USER_ID = "userId";
	private final String NICK = "nick";
	private final String HEAD_ICON = "headIcon";
	private final String IS_GROUP = "isGroup";
	private final String ID = "id";

	private SQLiteDatabase db;

	public UserDB(Context context) {
		// MODE_PRIVATE limits the file to this app. CREATE IF NOT EXISTS leaves an existing table
		// and its rows untouched on later constructions.
		db = context.openOrCreateDatabase(USER_DBNAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE table IF NOT EXISTS " + USER_TABLE_NAME + " (" + USER_ID
				+ " TEXT PRIMARY KEY," + NICK + " TEXT," + HEAD_ICON + " TEXT," + IS_GROUP
				+ " INT," + ID + " TEXT)");
	}

	/**
	 * 保存一个用户，已存在的 userId 被覆盖
	 */
	public void addUser(User user) {
		// Values are bound as parameters in column order. Because userId is the primary key,
		// replace removes the conflicting row before inserting the new one.
		db.execSQL("replace into " + USER_TABLE_NAME + " (" + USER_ID + "," + NICK + ","
				+ HEAD_ICON + "," + IS_GROUP + "," + ID + ") values(?,?,?,?,?)",
				new Object[] { user.getUserId(), user.getNick(), user.getHeadIcon(),
						user.getGroup(), user.getId() });
	}

	/**
	 * Each user is saved by its own statement with no surrounding transaction, so a failure
	 * partway keeps the users already saved; a null list throws NullPointerException.
	 */
	public void addUser(List<User> list) {
		for (User user : list) {
			addUser(user);
		}
	}

	/**
	 * @return 没有保存过该 userId 时为 null
	 */
	public User getUser(String userId) {
		Cursor c = db.rawQuery("SELECT * from " + USER_TABLE_NAME + " WHERE " + USER_ID + " = ?",
				new String[] { userId });
		User user = null;
		// Only the first row is read, and since userId is the primary key there can be at most
		// one.
		if (c.moveToFirst()) {
			user = new User(c.getString(c.getColumnIndex(USER_ID)),
					c.getString(c.getColumnIndex(NICK)), c.getString(c.getColumnIndex(HEAD_ICON)),
					c.getInt(c.getColumnIndex(IS_GROUP)), c.getString(c.getColumnIndex(ID)));
		}
		c.close();
		return user;
	}

	/**
	 * 清空全部用户
	 */
	public void deleteUser() {
		// A null where clause deletes every row but keeps the table.
		db.delete(USER_TABLE_NAME, null, null);
	}
}
