/*
 * Read-only model of the group reply: a code, a list of groups, and each group's id, name and
 * portrait, exposed through getters only.
 */
package com.android.dongsport.rong.model;

import java.util.List;

/**
 * 我的群组接口的返回：code 为 200 时 result 是群组列表
 */
public class Groups {
	private int code;
	private List<Group> result;

	public int getCode() {
		return code;
	}

	public List<Group> getResult() {
		return result;
	}

	/**
	 * Nested type, distinct from the Rong library's Group that DemoContext caches.
	 */
	public static class Group {
		private String id;
		private String name;
		private String portrait;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPortrait() {
			return portrait;
		}
	}
}
