package com.android.dongsport.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.domain.Message;
import com.android.dongsport.utils.SavaDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UserMessageDB {

	public static final String MSG_DBNAME = "message.db";

	private String uid = DongSportApp.getInstance().getSpUtil().getMyUserId();

	private SQLiteDatabase db;
	private final String F_From = "f_from";
	private final String T_To = "t_to";
	private final String M_Message = "m_message";
	private final String ReceiveTime = "receiveTime";
	private final String IsGrooup = "isGroup";
	private final String GroupName = "groupName";
	private final String GroupImg = "groupImg";
	private final String NAME = "name";
	private final String IMG = "img";
	private final String IsComMeg = "isComMeg";
	private final String IsNew = "isNew";

	private File path;
	private File dbFile;

	public UserMessageDB(Context context) {
		dbFile = context.getDatabasePath(MSG_DBNAME);// 应用私有目录, 不放在SD卡上
		path = dbFile.getParentFile();
		if (!SavaDataUtils.hasSDCard()) {
			db = context.openOrCreateDatabase(MSG_DBNAME,
					Context.MODE_PRIVATE, null);// 获取或创建数据库
		} else {
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!dbFile.exists()) {
				try {
					dbFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		}
		uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
	}

	public void delGroupMessage(String toId) {
		uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		db.delete("_" + uid, T_To + " = ?", new String[] {
				toId
		});
	}

	/**
	 * 保存消息
	 */
	public void saveMsg(Message message) {
		uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		Message entity = message;
		int isCome = 0;
		if (entity.isComMeg()) {
			isCome = 1;
		}

		// 判断是否 为群聊
		int isGroup;
		if (entity.isGroup()) {
			isGroup = 1;
		} else {
			isGroup = 0;
			if (message.getF().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				entity.setF(message.getT());
			}
			entity.setT(DongSportApp.getInstance().getSpUtil().getMyUserId());
		}
		db.execSQL(
				"insert into _" + uid + " (f_from," + 
				T_To + "," +
				M_Message + "," +
				ReceiveTime + "," +
				IsGrooup + "," +
				GroupName + "," +
				GroupImg + "," +
				NAME + "," +
				IMG + "," +
				IsComMeg + "," +
				IsNew + ") values(?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						entity.getF(),
						entity.getT(),
						entity.getM(),
						entity.getReceiveTime(),
						isGroup,
						entity.getGroupName(),
						entity.getGroupImg(),
						entity.getName(),
						entity.getImg(),
						isCome,
						entity.getIsNew()
		});
	}

	private void checkMessageDB() {
		uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
		db.execSQL("CREATE table IF NOT EXISTS _" + uid
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + F_From + " TEXT," + " " +
				T_To + " TEXT," + M_Message + " TEXT," + ReceiveTime + " TEXT," + IsGrooup + " TEXT," + GroupName + " TEXT," + GroupImg + " TEXT," + NAME + " TEXT," + IMG + " TEXT," + IsComMeg + " TEXT," + IsNew
				+ " TEXT)");
	}

	/**
	 * 查询消息
	 * @param pager 分页
	 * @return list
	 */
	public List<Message> getMsg(String id, int group, int pager) {
		uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
		List<Message> list = new LinkedList<Message>();
		int num = (pager + 1) * 20;
		checkMessageDB();
		Cursor c;

		if (group == 1) {
			c = db.rawQuery("SELECT * from _" + uid + " where " + T_To + "=? ORDER BY " + ReceiveTime + " DESC LIMIT " + num,
					new String[] {
						id
					});
		} else {
			c = db.rawQuery(
					"SELECT * from _" + uid + " where " + F_From + "=? AND " + T_To + "=? ORDER BY " + ReceiveTime
							+ " DESC LIMIT " + num, new String[] {
							id,
							DongSportApp.getInstance().getSpUtil().getMyUserId()
					});
		}
		while (c.moveToNext()) {
			String f = c.getString(c.getColumnIndex(F_From));
			String t = c.getString(c.getColumnIndex(T_To));
			String m = c.getString(c.getColumnIndex(M_Message));
			long receiveTime = c.getLong(c.getColumnIndex(ReceiveTime));
			int grooupcheck = c.getInt(c.getColumnIndex(IsGrooup));
			String groupName = c.getString(c.getColumnIndex(GroupName));
			String groupImg = c.getString(c.getColumnIndex(GroupImg));
			String name = c.getString(c.getColumnIndex(NAME));
			String img = c.getString(c.getColumnIndex(IMG));
			int isComMeg = c.getInt(c.getColumnIndex(IsComMeg));
			int isNew = c.getInt(c.getColumnIndex(IsNew));

			boolean isComMsg = false;
			boolean isGroup = false;
			if (isComMeg == 1) {
				isComMsg = true;
			}
			if (grooupcheck == 1) {
				isGroup = true;
			}

			Message entity = new Message(f, t, m, receiveTime, isGroup, groupName, groupImg, name, img, isComMsg, isNew);
			list.add(entity);
		}
		c.close();
		Collections.reverse(list); // 倒序排列
		return list;
	}

	/**
	 * 查询所有未读消息数量
	 */
	public int getNewCount(String id) {
		uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
		checkMessageDB();
		Cursor c = db.rawQuery("SELECT isNew from _" + uid + " where " + IsNew + "=1", null);
		int count = c.getCount();
		c.close();
		return count;
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}
}
