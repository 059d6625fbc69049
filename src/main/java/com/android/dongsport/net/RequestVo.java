/*
 * Plain holder for one network request: target URL, calling context, form parameters as a string
 * map, the parser that turns response text into an object, and flags for local saving, a progress
 * dialog, error toasts and the HTTP method. Fields are public and also reachable through getters
 * and setters, so both styles read and write the same state.
 */
package com.android.dongsport.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * @Description: 请求VO实体类
 * */
public class RequestVo {
	public Context context;
	public String requestUrl = null;
	//请求内容
	public Map<String, String> requestDataMap;

	/** 数据转换器 */
	public BaseParser<?> jsonParser;

	/** 是否将数据本地保存*/
	public boolean isSaveLocal=false;


	/**
	 * Defaults: dialog shown, error toast shown, nothing saved locally, method "get".
	 */
	private boolean isShowDialog = true;// 是否显示进度条


	// get post
	private String type = "get";

	public boolean isShowToast = true;// 是否显示网络错误


	public boolean isShowToast() {
		return isShowToast;
	}

	public void setShowToast(boolean isShowToast) {
		this.isShowToast = isShowToast;
	}


	public boolean isSaveLocal() {
		return isSaveLocal;
	}

	public void setSaveLocal(boolean saveLocal) {
		isSaveLocal = saveLocal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isShowDialog() {
		return isShowDialog;
	}

	public void setShowDialog(boolean showDialog) {
		isShowDialog = showDialog;
	}

	public RequestVo() {


	}

	public RequestVo(String requestUrl, Context context,
			Map<String, String> requestDataMap, BaseParser<?> jsonParser) {
		this.requestUrl = requestUrl;
		this.context = context;
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}

	/**
	 * Needs a non-null context, because it reads shared preferences immediately.
	 */
	public RequestVo(Context context, Map<String, String> requestDataMap, BaseParser<?> jsonParser) {
		this.context = context;

		// The URL comes from the "config" preferences under "requestUrl"; when nothing is stored
		// it becomes an empty string, not null.
		SharedPreferences mPreferences = context.getSharedPreferences("config",
																	  Context.MODE_PRIVATE);
		requestUrl = mPreferences.getString("requestUrl","");
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestDataMap(Map<String, String> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}

	public Map<String, String> getRequestDataMap() {
		return requestDataMap;
	}
}
