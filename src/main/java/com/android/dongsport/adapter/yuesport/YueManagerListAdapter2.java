/*
 * Binds a list of YueManager entries to rows of the yuedetail_joinlist layout. Each row shows an
 * avatar with a sex badge, a display name and up to three album thumbnails. getView fills a
 * ViewHolder cached in the row's tag, builds a User from the entry and attaches a MyUserListener.
 * At click time that listener reads the logged-in id from DongSportApp to choose between the login
 * screen and the other user's home page. The list is held by reference, and setList swaps it
 * without calling notifyDataSetChanged.
 */
package com.android.dongsport.adapter.yuesport;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueManager;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.BadgeViewUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YueManagerListAdapter2 extends BaseAdapter  {

	private ArrayList<YueManager> list;
	private Context context;
	/**
	 * Overwritten in every getView call with the entry being bound, and read again only later in
	 * that same call to build the row's User.
	 */
	private YueManager yuedata;


	public YueManagerListAdapter2(Context context, ArrayList<YueManager> list) {
		this.context = context;
		this.list = list;
	}
	
	public ArrayList<YueManager> getList() {
		return list;
	}

	public void setList(ArrayList<YueManager> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only when it is a LinearLayout, and its tag is then expected
		// to hold the ViewHolder. Anything else, including null, is inflated fresh. The new holder
		// is stored as the tag so that later reuse skips the findViewById lookups.
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.yuedetail_joinlist,
					null);
			holder = new ViewHolder();
			holder.iv_yuemanageritem_head = (ImageView) convertView
					.findViewById(R.id.iv_yuemanageritem_head);
			holder.tv_yuemanageritem_name = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_name);	
			holder.iv_yuemanageritem_img1 = (ImageView) convertView
					.findViewById(R.id.iv_yuemanageritem_img1);		
			holder.iv_yuemanageritem_img2 = (ImageView) convertView
					.findViewById(R.id.iv_yuemanageritem_img2);		
			holder.iv_yuemanageritem_img3 = (ImageView) convertView
					.findViewById(R.id.iv_yuemanageritem_img3);
			
			holder.tv_yuemanageritem_enter = (TextView) convertView
					.findViewById(R.id.tv_yuemanageritem_enter);

			convertView.setTag(holder);
		}	
		yuedata = list.get(position);
		ImageLoader.getInstance().displayImage(this.list.get(position).getLogo(),
				holder.iv_yuemanageritem_head, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// Decorates the avatar view with a badge chosen from the entry's sex value. This runs on
		// every bind, so recycled rows are re-badged for the current entry.
		BadgeViewUtils.addSexBadgeView15_15(holder.iv_yuemanageritem_head, this.list.get(position).getSex(), context);
		
		// When the nickname is null or empty, the name falls back to a fixed prefix followed by
		// the MD5 digest of the uid. Anonymous rows therefore still get a label that is stable for
		// each uid.
		if (!TextUtils.isEmpty(this.list.get(position).getNickName())) {
			holder.tv_yuemanageritem_name.setText(this.list.get(position)
					.getNickName());
		} else {
			holder.tv_yuemanageritem_name.setText("动友"
					+ com.android.dongsport.utils.MD5.MD5(this.list
							.get(position).getUid()));
		}
		
		// The User carries the uid, nickname and logo, and 0 and an empty string fill the
		// remaining constructor arguments. A new listener is set on each bind, so a recycled row
		// never keeps the previous entry's user.
		User user=new User(yuedata.getUid(), yuedata.getNickName(), yuedata.getLogo(), 0, "");
		
		convertView.setOnClickListener(new MyUserListener(user));
		
		// Each thumbnail slot sets its visibility in both branches, because a recycled row keeps
		// the state of the last entry it showed. For example, an album of 2 shows img1 and img2,
		// hides img3 and hides the enter text. An empty or null album shows only the enter text.
		if (list.get(position).getAlbumData()!=null&& list.get(position).getAlbumData().size()>0) {
			holder.tv_yuemanageritem_enter.setVisibility(View.GONE);
			holder.iv_yuemanageritem_img1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(position).getAlbumData().get(0).getAimg(), holder.iv_yuemanageritem_img1, 
					ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		}else {			
			holder.iv_yuemanageritem_img1.setVisibility(View.GONE);
			holder.tv_yuemanageritem_enter.setVisibility(View.VISIBLE);
		}
		
		if (list.get(position).getAlbumData()!=null&&list.get(position).getAlbumData().size()>1) {
			Log.e("list.get(position).getAlbumData().size()",  list.get(position).getAlbumData().size()+"");
			holder.iv_yuemanageritem_img2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(position).getAlbumData().get(1).getAimg(), holder.iv_yuemanageritem_img2, 
					ImageLoadUtils.getDisplayNoRudioImageOptions(context) );
		}else {
			holder.iv_yuemanageritem_img2.setVisibility(View.GONE);
		}
		
		if (list.get(position).getAlbumData()!=null&&list.get(position).getAlbumData().size()>2) {
			holder.iv_yuemanageritem_img3.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(position).getAlbumData().get(2).getAimg(), holder.iv_yuemanageritem_img3, 
					ImageLoadUtils.getDisplayNoRudioImageOptions(context) );
		}else {
			holder.iv_yuemanageritem_img3.setVisibility(View.GONE);
		}
		
		return convertView;
	}




	/**
	 * Caches the row's child views so that rebinding a recycled row does no view lookups.
	 */
	class ViewHolder {
		
		private ImageView iv_yuemanageritem_head,iv_yuemanageritem_img1,iv_yuemanageritem_img2,iv_yuemanageritem_img3;
		private TextView tv_yuemanageritem_name,tv_yuemanageritem_enter;
		
	}
	
	class MyUserListener implements View.OnClickListener{
		private User u;

		public MyUserListener(User u) {
			this.u = u;
		}
		
		@Override
		public void onClick(View v) {
		
			// An empty stored user id means nobody is logged in, so the tap opens
			// QuickLoadActivity instead of a profile. The context is cast to Activity, so the
			// adapter must be built with an Activity.
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				ActivityUtils.startActivity((Activity)context,QuickLoadActivity.class);
			}else {
				// Tapping your own row does nothing. Only another user's id opens
				// OthersHomePageActivity with this row's User.
				if (!u.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					ActivityUtils.startActivityForUser((Activity)context,OthersHomePageActivity.class, u);
				}
			}
			
			
		}
		
	}
	

}
