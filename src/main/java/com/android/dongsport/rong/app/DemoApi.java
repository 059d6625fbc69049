/*
 * Answers the group query by creating an empty request that is never sent here, then at once
 * reporting it as failed.
 */
package com.android.dongsport.rong.app;

import com.android.dongsport.rong.model.Groups;
import com.sea_monster.exception.BaseException;
import com.sea_monster.network.AbstractHttpRequest;
import com.sea_monster.network.ApiCallback;

/**
 * 融云群组接口：这里没有融云服务器，请求以失败回调结束
 */
public class DemoApi {

	public AbstractHttpRequest<Groups> getMyGroups(ApiCallback<Groups> callback) {
		AbstractHttpRequest<Groups> request = new AbstractHttpRequest<Groups>() {
		};
		// The failure callback runs on the caller's thread before the request is returned.
		callback.onFailure(request, new BaseException());
		return request;
	}
}
