/*
 * On click, opens another user's home page by passing the User to ActivityUtils. Clicking the
 * signed-in user's own entry does nothing.
 */
package com.android.dongsport.base;

import android.app.Activity;
import android.view.View;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.ActivityUtils;

public class MyUidListener implements View.OnClickListener {
	private  User user ;
	private  Activity activity ;
	public MyUidListener( User user,  Activity activity) {
		super();
		this.user = user;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// equals is called on the clicked user's id, so that id must not be null.
		if (!user.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
			ActivityUtils.startActivityForUser(activity, OthersHomePageActivity.class, user);
		}
	}

}
