/*
 * Shares one DemoApi and a replaceable group map keyed by string; nothing in this class assigns
 * self, so getInstance returns whatever that field holds.
 */
package com.android.dongsport.rong.app;

import java.util.HashMap;

import io.rong.imlib.model.Group;

/**
 * 融云的全局信息：群组接口和本地群组缓存。没有初始化融云时 getInstance 为 null
 */
public class DemoContext {
	private static DemoContext self;
	private DemoApi mDemoApi = new DemoApi();
	private HashMap<String, Group> groupMap;

	public static DemoContext getInstance() {
		return self;
	}

	public DemoApi getDemoApi() {
		return mDemoApi;
	}

	/**
	 * Keeps the caller's map object itself, so later changes made by the caller show through.
	 */
	public void setGroupMap(HashMap<String, Group> groupMap) {
		this.groupMap = groupMap;
	}
}
