/*
 * Binds MyWatchDetail records into rows of people, each with a follow button whose state comes
 * from the record's own status. A click on an unselected button sends a follow request at once. A
 * click on a selected one stores an unfollow URL in the adapter's noWatchpath field and opens a
 * confirmation dialog that sends it. Successful responses also write the new status back into
 * every matching record in resData. Since getView derives the button from status, a change
 * survives rows being scrolled away and bound again.
 */
package com.android.dongsport.adapter.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.MyUidListener;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.my.MyWatchDetail;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirendFenAdapyer extends BaseAdapter{
	private Context context;
	private ArrayList<MyWatchDetail> resData;
	/**
	 * Scratch values rewritten on every getView call; they only hold the last row bound.
	 */
	private MyWatchDetail item;
	private ViewHolder holder;
	/**
	 * Request URLs built by Listener.onClick. They are shared by every row's listener, and the
	 * dialog's OK handler sends whatever noWatchpath holds when it is pressed.
	 */
	private String isWatchpath;
	private String noWatchpath;
	private User user;
	public MyFirendFenAdapyer(Context context, ArrayList<MyWatchDetail> resData, String id) {
		super();
		this.context = context;
		this.resData = resData;
		this.isWatchpath="";
		this.noWatchpath="";
	}

	public ArrayList<MyWatchDetail> getResData() {
		return resData;
	}

	public void setResData(ArrayList<MyWatchDetail> resData) {
		this.resData = resData;
	}

	@Override
	public int getCount() {
		return resData.size();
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
	public View getView(final int position, View view, ViewGroup parent) {
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			// A new row is inflated only when there is no view to recycle; the holder goes into
			// the view's tag so later binds skip findViewById.
			view = view.inflate(context, R.layout.my_firend_item, null);
			holder = new ViewHolder();
			holder.iv_myfirenditem_head = (ImageView) view.findViewById(R.id.iv_myfirenditem_head);
			holder.tv_myfirenditem_name = (TextView) view.findViewById(R.id.tv_myfirenditem_name);
			holder.tv_myfirenditem_sex_age = (ImageView) view.findViewById(R.id.tv_myfirenditem_sex_age);
			holder.tv_myfirenditem_sportsort = (TextView) view.findViewById(R.id.tv_myfirenditem_sportsort);
			holder.tv_myfirenditem_watch = (TextView) view.findViewById(R.id.tv_myfirenditem_watch);
			view.setTag(holder);
		}
		item = resData.get(position);
		ImageLoader.getInstance().displayImage(resData.get(position).getLogo(), holder.iv_myfirenditem_head, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// The avatar click opens this user through MyUidListener with the row's uid, nickname and
		// logo.
		user = new User(item.getUid(),item.getNickName(),item.getLogo(),0,"");
		holder.iv_myfirenditem_head.setOnClickListener(new MyUidListener(user, (Activity) context));
		// Without a nickname, the label falls back to the prefix plus MD5.MD5 of the uid, so it
		// stays the same for that uid.
		if(TextUtils.isEmpty(resData.get(position).getNickName())){
			holder.tv_myfirenditem_name.setText("动友"+ MD5.MD5(resData.get(position).getUid()));
		}else{
			holder.tv_myfirenditem_name.setText(resData.get(position).getNickName());
		}
		// Sex "1" and "2" pick the two icons; any other value clears the background so a recycled
		// row keeps no earlier icon.
		if ("1".equals(resData.get(position).getSex())) {
			holder.tv_myfirenditem_sex_age.setBackgroundResource(R.drawable.nansheng);
		}else if ("2".equals(resData.get(position).getSex())) {
			holder.tv_myfirenditem_sex_age.setBackgroundResource(R.drawable.nvsheng);
		}else{
			holder.tv_myfirenditem_sex_age.setBackgroundResource(0);
		}
		// An empty hobby hides the line with GONE; VISIBLE is set again otherwise because a
		// recycled view may have been hidden.
		if(TextUtils.isEmpty(resData.get(position).getHobby())){
			holder.tv_myfirenditem_sportsort.setVisibility(View.GONE);
		}else{
			holder.tv_myfirenditem_sportsort.setVisibility(View.VISIBLE);
			holder.tv_myfirenditem_sportsort.setText("运动爱好："+resData.get(position).getHobby());
		}
		// Only status "1" means not followed; any other value, null included, counts as followed.
		// The selected state set here is what Listener checks to choose follow or unfollow.
		if("1".equals(resData.get(position).getStatus())){//未关注
			holder.tv_myfirenditem_watch.setSelected(false);
			holder.tv_myfirenditem_watch.setText("+关注");
		}else{
			holder.tv_myfirenditem_watch.setSelected(true);
			holder.tv_myfirenditem_watch.setText("已关注");
		}
		// The uid tag lets the asynchronous responses confirm that the button still shows this
		// user before changing it.
		holder.tv_myfirenditem_watch.setTag(resData.get(position).getUid());
		holder.tv_myfirenditem_watch.setOnClickListener(new Listener(resData.get(position).getUid(),holder.tv_myfirenditem_watch));
		return view;
	}
	
	
	/**
	 * Click handler for one row's follow button, holding that row's uid and button; each bind
	 * creates a new instance.
	 */
	private class Listener implements View.OnClickListener{
		private String uid;
		private TextView tv;
		private String tag="MyFirendAdapyer";
		private Dialog dialog;
		public Listener(String uid,TextView tv) {
			super();
			this.uid = uid;
			this.tv=tv;
		}
		@Override
		public void onClick(View v) {
			// Example: with my id 7 and row uid 42 the URL ends in &uid=7&byuid=42, then &status=1
			// for an unfollow or &status=0 for a follow.
			String path = "http://api.huddle.example/v1/atten/oper" + ConstantsDongSport.SERVER_URL_add;
			String userPath = path + "&" + "uid" + "="
					+ DongSportApp.getInstance().getSpUtil().getMyUserId();
			String watchUrl = userPath + "&" + "byuid" + "=" + uid;
			// A followed button sends nothing yet. The unfollow URL waits in noWatchpath for the
			// dialog's OK handler, so the early return is needed.
			if(tv.isSelected()){
				noWatchpath = watchUrl + "&" + "status" + "=" + "1";
				dialog = DialogUtils.showMyChangeWatch(context, listener);
				return;
			}else{
				isWatchpath = watchUrl + "&" + "status" + "=" + "0";
			}
			
			AsyncHttpClient client = new AsyncHttpClient();
			Log.e(tag, isWatchpath);
			client.get(isWatchpath, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					try {
						String jsonString = new String(responseBody);
						JSONObject jsonObject = new JSONObject(jsonString);
						String state = jsonObject.optString("status");
						// Only a JSON "status" of "0" marks the row followed. Other responses
						// and HTTP failures change nothing.
						if("0".equals(state)){
							// Every record with this uid is set to "0" (followed), so the row
							// stays followed when it is bound again later.
							for (MyWatchDetail d : resData) if (uid.equals(d.getUid())) d.setStatus("0");
						}
						// The button changes only if it still carries this uid; a recycled button
						// now showing another user keeps its state.
						if("0".equals(state) && TextUtils.equals(uid, (String) tv.getTag())){
							tv.setSelected(true);
							tv.setText("已关注");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// HTTP failures leave both the records and the button unchanged.
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
				}
			});
			
		}
		
		/**
		 * Confirmation handler given to the dialog; only the OK button's id sends the unfollow
		 * request.
		 */
		private View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btn_mywatchchange_ok) {//注消
					if (dialog!=null&&dialog.isShowing()) {
						dialog.dismiss();
					}
					AsyncHttpClient client = new AsyncHttpClient();
					Log.e(tag, noWatchpath);
					client.get(noWatchpath, new AsyncHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							try {
								String jsonString = new String(responseBody);
								JSONObject jsonObject = new JSONObject(jsonString);
								String state = jsonObject.optString("status");
								if("0".equals(state)){
									// Records go back to "1" (not followed) even if the button has
									// since been recycled, so the next bind shows the right label.
									for (MyWatchDetail d : resData) if (uid.equals(d.getUid())) d.setStatus("1");
									if(tv.isSelected() && TextUtils.equals(uid, (String) tv.getTag())){
										tv.setSelected(false);
										tv.setText("+关注");
									}
								}
							} catch (JSONException e) {
								L.i("getPackageInfo err = " + e.getMessage());
							}
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable error) {
						}
					});
				}
			}
		};
	}
	/**
	 * Cached child views of one row, kept in that row's tag.
	 */
	class ViewHolder {
		private ImageView iv_myfirenditem_head;
		private TextView tv_myfirenditem_name;
		private ImageView tv_myfirenditem_sex_age;
		private TextView tv_myfirenditem_sportsort;
		private TextView tv_myfirenditem_watch;
	}
}
