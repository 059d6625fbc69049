/*
 * Keeps the recent-conversation list in a local SQLite database, one table per logged-in user
 * named "recent" plus the current user id. Every public method recomputes that name and runs the
 * same CREATE IF NOT EXISTS first, so calls made after a user switch reach that user's table.
 * saveRecent merges an incoming item into a matching row found by isExist, adding unread counts,
 * or inserts a new row; getRecentList and getUnreadNum read every row, while the delete methods
 * and clearNewNum pick rows by group flag plus name, group name or peer id. Group rows are keyed
 * by the "to" field, private rows by the "from" field with group flag 0.
 */
package com.android.dongsport.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.domain.RecentItem;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.SavaDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;

public class RecentDB {

	/**
	 * Set at class load but reassigned before each use, since the user id can change while the
	 * class stays loaded.
	 */
	private static String RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
	public final static String MSG_DBNAME = "message.db";

	private final String M_Message = "m_message";
	private final String F_From = "f_from";

	private final String T_to = "t_to";
	private final String ReceiveTime = "receiveTime";
	private final String IsGrooup = "isGroup";
	private final String GroupName = "groupName";
	private final String GroupImg = "groupImg";

	private final String NAME = "name";
	private final String IMG = "img";
	private final String NEWNUM="newNum";
	private File path;
	private File f;

	private SQLiteDatabase db;

	public RecentDB(Context context) {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		// getDatabasePath points into the app's database directory, the same place
		// context.openOrCreateDatabase uses in the other branch.
		f = context.getDatabasePath(MSG_DBNAME);// 应用私有目录, 不放在SD卡上
		path = f.getParentFile();
		if (!SavaDataUtils.hasSDCard()) {
			db = context.openOrCreateDatabase(MSG_DBNAME, Context.MODE_PRIVATE,
					null);
		} else {// 如果用户有SD卡则创建目录和文件
			// This branch creates the parent directory and the file itself before opening the
			// database by path.
			if (!path.exists())
				path.mkdirs();
			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			db = SQLiteDatabase.openOrCreateDatabase(f, null);
		}

		// Schema: autoincrement _id, text columns for message, from, to, receive time, group flag,
		// group name, group image, name and image, plus an INT unread count.
		db.execSQL("CREATE table IF NOT EXISTS " + RECENT_TABLE_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + M_Message
				+ " TEXT," + F_From + " TEXT," + T_to + " TEXT," + ReceiveTime
				+ " TEXT," + IsGrooup + " TEXT," + GroupName + " TEXT,"
				+ GroupImg + " TEXT," + NAME + " TEXT," + NEWNUM + " INT," + IMG +" TEXT)");

	}

	/**
	 * Run at the top of each public method so the current user's table exists before any query.
	 */
	private void checkMessageDB() {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		db.execSQL("CREATE table IF NOT EXISTS " + RECENT_TABLE_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + M_Message
				+ " TEXT," + F_From + " TEXT," + T_to + " TEXT," + ReceiveTime
				+ " TEXT," + IsGrooup + " TEXT," + GroupName + " TEXT,"
				+ GroupImg + " TEXT," + NAME + " TEXT," + NEWNUM + " INT,"  + IMG +" TEXT)");
	}

	/**
	 * 将最近会话保存到本地数据库中
	 * 
	 * @param currentitem
	 */
	public void saveRecent(RecentItem currentitem) {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();

		RecentItem item = currentitem;

		// The group flag is stored as 1 or 0; the same values appear as string selection arguments
		// below.
		int isgroup = item.isGroup() == true ? 1 : 0;
		RecentItem olditem = isExist(item);
		if (olditem != null) {// 判断该会话是否已存在

			ContentValues cv = new ContentValues();
			cv.put(T_to, item.getT());
			cv.put(F_From, item.getF());
			cv.put(M_Message, item.getM());

			cv.put(ReceiveTime, item.getReceiveTime());
			cv.put(IsGrooup, isgroup);
			cv.put(GroupName, item.getGroupName());
			cv.put(GroupImg, item.getGroupImg());

			cv.put(NAME, item.getName());
			cv.put(IMG, item.getImg());
			// Unread counts accumulate: an existing row holding 3 and an incoming item carrying 2
			// leave 5.
			cv.put(NEWNUM, item.getNewNum()+olditem.getNewNum());
			// The update targets every row with the item's key: flag 1 and matching "to" for
			// groups, flag 0 and matching "from" for private chats.
			if (item.isGroup()) {
				db.update(RECENT_TABLE_NAME, cv, IsGrooup + "=? AND " + T_to
						+ "=?", new String[] { 1 + "", item.getT() });
			} else {
				db.update(RECENT_TABLE_NAME, cv, IsGrooup + "=? AND " + F_From
						+ "=?", new String[] { 0 + "", item.getF() });
			}

		} else {
			// No matching row, so the item is inserted with its own unread count as the starting
			// value.
			db.execSQL(
					"insert into "
							+ RECENT_TABLE_NAME
							+ " ("+F_From+" ,"+T_to+" ,"+M_Message+" ,"+ReceiveTime+" ,"+NEWNUM+" ,"+IsGrooup+" ,"+GroupName+" ,"+GroupImg+" ,"+NAME+"  ,"+IMG+" )"
							+ "values(?,?,?,?,?,?,?,?,?,?)",
					new Object[] { item.getF(), item.getT(), item.getM(),
							item.getReceiveTime(), item.getNewNum(), isgroup, item.getGroupName(),
							item.getGroupImg(), item.getName(), item.getImg() });
		}
	}

	/**
	 * 获取全部最近会话记录
	 * 
	 * @return
	 */
	public LinkedList<RecentItem> getRecentList() {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		LinkedList<RecentItem> list = new LinkedList<RecentItem>();

		Cursor c = db.rawQuery("SELECT * from " + RECENT_TABLE_NAME, null);

		while (c.moveToNext()) {

			String f = c.getString(c.getColumnIndex(F_From));
			String t = c.getString(c.getColumnIndex(T_to));

			String m = c.getString(c.getColumnIndex(M_Message));
			long receiveTime = c.getLong(c.getColumnIndex(ReceiveTime));

			int isGroup = c.getInt(c.getColumnIndex(IsGrooup));
			String groupName = c.getString(c.getColumnIndex(GroupName));
			String groupImg = c.getString(c.getColumnIndex(GroupImg));

			String name = c.getString(c.getColumnIndex(NAME));
			String img = c.getString(c.getColumnIndex(IMG));
			int num=c.getInt(c.getColumnIndex(NEWNUM));

			boolean is_group = false;
			if (isGroup == 1) {
				is_group = true;

			}

			RecentItem item = new RecentItem(f, t, m, receiveTime, num, is_group,
					groupName, groupImg, name, img);
			list.add(item);
		}
		c.close();
		// Rows come out in table order; the final sort uses RecentItem's own Comparable order.
		Collections.sort(list);// 会话列表排序
		return list;
	}

	/**
	 * 获取全部最近会话的新消息数值
	 * 
	 * @return
	 */
	public int getUnreadNum() {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		int rs=0;
		LinkedList<RecentItem> list = new LinkedList<RecentItem>();

		Cursor c = db.rawQuery("SELECT * from " + RECENT_TABLE_NAME, null);

		// Sums the unread column over all conversations; an empty table gives 0.
		while (c.moveToNext()) {
			rs+=c.getInt(c.getColumnIndex(NEWNUM));

		}
		c.close();
		return rs;

	}

	/**
	 * 删除一个最近回话项
	 * 
	 * @param item
	 */
	public void delUserRecent(RecentItem item) {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		int isGroup = 0;
		if (item.isGroup()) {
			isGroup = 1;
		}
		// Matches on group flag and display name, so every row with that flag and name is removed.
		db.delete(RECENT_TABLE_NAME, IsGrooup + "=? AND " + NAME + " = ?",
				new String[] { isGroup + "", item.getName() });

	}

	/**
	 * 按群组标记和群名删除会话
	 * 
	 * @param isGroup
	 * @param name
	 */
	public void delGroupMessage(String isGroup, String name) {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		// isGroup is passed through as given, so callers must supply "1" or "0" to match the
		// stored flag.
		db.delete(RECENT_TABLE_NAME,
				IsGrooup + " = ? AND " + GroupName + "=?", new String[] {
						isGroup, name });
	}

	/**
	 * Adds the unread column to a table that lacks it: a zero-row query exposes the column names,
	 * and ALTER TABLE runs only when newNum is absent. An exception during the probe leaves result
	 * false, so the ALTER is still attempted.
	 */
	public void addNewColumn() {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		boolean result=false;
		Cursor cursor =null;
		try {
			cursor = db.rawQuery(
					"SELECT * FROM " + RECENT_TABLE_NAME + " LIMIT 0", null);
			if (cursor != null && cursor.getColumnIndex(NEWNUM) != -1) {
				result = true;
			} else {
				result = false;
			}

		} catch (Exception e) {

		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		if (!result) {

			String CREATE_BOOK = "ALTER  TABLE  " + RECENT_TABLE_NAME
					+ " ADD  " + NEWNUM + " INT";
			db.execSQL(CREATE_BOOK);
		}
	}

	/**
	 * 检查是否已存在该会话
	 * 
	 * @param currentitem
	 * @return
	 */
	private RecentItem isExist(RecentItem currentitem) {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		Cursor c = null;
		// Group lookups match on "to" alone without the group flag; private lookups require flag 0
		// and a matching "from".
		if (currentitem.isGroup()) {
			 c = db.rawQuery("SELECT * FROM " + RECENT_TABLE_NAME
						+ " WHERE " + T_to + " = ?",
						new String[] { currentitem.getT() });	
		} else {
			c = db.rawQuery("SELECT * FROM " + RECENT_TABLE_NAME + " WHERE "
					+ IsGrooup + " = ? AND " + F_From + " = ?", new String[] { 0
					+ "", currentitem.getF() });
		}

		RecentItem item = null;

		// Only the first matching row becomes a RecentItem; no match returns null, which
		// saveRecent treats as a new conversation.
		if (c.moveToFirst()) {
			String f = c.getString(c.getColumnIndex(F_From));
			String t = c.getString(c.getColumnIndex(T_to));

			String m = c.getString(c.getColumnIndex(M_Message));
			long receiveTime = c.getLong(c.getColumnIndex(ReceiveTime));

			int isGroup = c.getInt(c.getColumnIndex(IsGrooup));
			String groupName = c.getString(c.getColumnIndex(GroupName));
			String groupImg = c.getString(c.getColumnIndex(GroupImg));

			String name = c.getString(c.getColumnIndex(NAME));
			String img = c.getString(c.getColumnIndex(IMG));
			int num=c.getInt(c.getColumnIndex(NEWNUM));
			boolean is_group = false;
			if (isGroup == 1) {
				is_group = true;
			}
			item = new RecentItem(f, t, m, receiveTime, num, is_group,
					groupName, groupImg, name, img);
		}
		c.close();

		return item;

	}

	/**
	 * 清空指定会话新消息
	 * @param item
	 */
	public void clearNewNum(User item) {
		RECENT_TABLE_NAME = "recent"+DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		Cursor c = null;
		// The User's id stands for "to" when getGroup() is 1 and for "from" otherwise, mirroring
		// the keys saveRecent uses.
		if (item.getGroup()==1) {
			 c = db.rawQuery("SELECT * FROM " + RECENT_TABLE_NAME
						+ " WHERE " + T_to + " = ?",
						new String[] { item.getUserId() });	
		} else {
			c = db.rawQuery("SELECT * FROM " + RECENT_TABLE_NAME + " WHERE "
					+ IsGrooup + " = ? AND " + F_From + " = ?", new String[] { 0
					+ "", item.getUserId() });
		}
		// Rewrites the matched row with its own stored values and an unread count of 0; when no
		// row matches, nothing changes.
		if (c.moveToFirst()) {

			ContentValues cv = new ContentValues();
			cv.put(T_to, c.getString(c.getColumnIndex(T_to)));
			cv.put(F_From, c.getString(c.getColumnIndex(F_From)));
			cv.put(M_Message, c.getString(c.getColumnIndex(M_Message)));

			cv.put(ReceiveTime, c.getString(c.getColumnIndex(ReceiveTime)));
			cv.put(IsGrooup, c.getString(c.getColumnIndex(IsGrooup)));
			cv.put(GroupName, c.getString(c.getColumnIndex(GroupName)));
			cv.put(GroupImg, c.getString(c.getColumnIndex(GroupImg)));

			cv.put(NAME, c.getString(c.getColumnIndex(NAME)));
			cv.put(IMG, c.getString(c.getColumnIndex(IMG)));
			cv.put(NEWNUM, 0);
			if (item.getGroup()==1) {
				db.update(RECENT_TABLE_NAME, cv, IsGrooup + "=? AND " + T_to
						+ "=?", new String[] { 1 + "", item.getUserId() });
			} else {
				db.update(RECENT_TABLE_NAME, cv, IsGrooup + "=? AND " + F_From
						+ "=?", new String[] { 0 + "", item.getUserId() });
			}
		}
		c.close();

	}
	/**
	 * Closes the handle opened in the constructor; the other methods use that same handle.
	 */
	public void close() {
		if (db != null)
			db.close();
	}

}
