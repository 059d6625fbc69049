/*
 * Parses a comments response into CommentsList: total as a string and resData as a list of
 * Comments. Errors are logged under this class name and turn into a null result.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.Comments;
import com.android.dongsport.domain.preorder.comment.CommentsList;
import com.android.dongsport.net.BaseParser;
import com.android.dongsport.utils.LogUtils;

import java.util.ArrayList;

/**
 * @Description: 评论列表转换器
 * */
public class CommentsListParse extends BaseParser<CommentsList> {

	@Override
	public CommentsList parseJSON(String jsonString) {
		try {
			CommentsList commentsList = new CommentsList();
			JSONObject allResponse = JSONObject.parseObject(jsonString);
			String total = allResponse.getString("total");
			String resData = allResponse.getString("resData");
			commentsList.setTotal(total);
			// Total is set before the list, but a bad resData still makes the whole call return
			// null, not a partly filled object.
			commentsList.setResData((ArrayList<Comments>) JSONArray.parseArray(
					resData, Comments.class));
			return commentsList;
		} catch (Exception ex) {
			LogUtils.e(CommentsListParse.class.getName(), ex.getMessage());
		}
		return null;
	}
}
