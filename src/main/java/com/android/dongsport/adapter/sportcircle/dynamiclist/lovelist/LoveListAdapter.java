/*
 * Lists users who liked a dynamic, each with an avatar, a sex icon, a nickname and a follow
 * button. Tapping the button reads the item's current isFollow flag and passes the opposite status
 * to attentMethod. attentMethod sends a GET request. Only a JSON reply whose status is "0" changes
 * anything: the button icon and the item's isFollow are both updated to the new state. getView and
 * the network callback therefore share the list items as mutable state, and getView reads that
 * state for the icon every time a row is bound.
 */
package com.android.dongsport.adapter.sportcircle.dynamiclist.lovelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist.LoveListDetail;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoveListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LoveListDetail> loveList;

	public LoveListAdapter(Context context,ArrayList<LoveListDetail> loveList) {
		super();
		this.context = context;
		this.loveList = loveList;
	}

	@Override
	public int getCount() {
		return loveList.size();
	}

	@Override
	public Object getItem(int position) {
		return loveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_detail_lovelist_item, parent, false);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(loveList.get(position).getLogo(), mHolder.loveHead, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// Only "1" and "2" set a sex image. Any other value leaves the view's current image as it
		// is.
		if("2".equals(loveList.get(position).getSex())){
			mHolder.userSex.setImageResource(R.drawable.nvsheng);
		}else if("1".equals(loveList.get(position).getSex())){
			mHolder.userSex.setImageResource(R.drawable.nansheng);
		}
		
		// isFollow "0" selects one icon, and every other value, including null, selects the other.
		if("0".equals(loveList.get(position).getIsFollow())){
			mHolder.attent.setImageResource(R.drawable.circle_dynamic_yiguanzhu);
		}else{
			mHolder.attent.setImageResource(R.drawable.circle_dynamic_attent);
		}
		
		mHolder.userName.setText(loveList.get(position).getNickName());
		// A final copy lets the anonymous listener capture the holder.
		final ViewHolder finalMHolder = mHolder;
		mHolder.attent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is read when the button is clicked, not when the row is bound, so it
				// includes updates already made by attentMethod. "0" sends type 1, anything else
				// sends type 0.
				if("0".equals(loveList.get(position).getIsFollow())){
					attentMethod(finalMHolder,position,1);
				}else{
					attentMethod(finalMHolder,position,0);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * The request carries the current user's id as uid, the liked user as byuid and type as
	 * status, and runs asynchronously. The success branch makes the change a toggle: type 1 sets
	 * isFollow to "1", type 0 sets it to "0". A failure, a non-"0" status or unparsable JSON
	 * leaves both the icon and the data unchanged.
	 */
	private void attentMethod(final ViewHolder mHolder,final int position,final int type){
		String watchUrl = "http://api.sample-host.example/v1/atten/oper" +
				ConstantsDongSport.SERVER_URL_add + "&uid="+
				DongSportApp.getInstance().getSpUtil().getMyUserId() + "&byuid=" +
				loveList.get(position).getUid() +
				"&status="+ type;
		Log.d("CircleDynamicListAdapte", "watchUrl:"+watchUrl);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(watchUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					// The response bytes are decoded with the platform's default charset. A
					// JSONException is only printed.
					String jsonString = new String(responseBody);
					JSONObject jsonObject = new JSONObject(jsonString);
					if("0".equals(jsonObject.optString("status"))){
						if(type == 0){
							mHolder.attent.setImageResource(R.drawable.circle_dynamic_yiguanzhu);
							loveList.get(position).setIsFollow("0");
						}else{
							mHolder.attent.setImageResource(R.drawable.circle_dynamic_attent);
							loveList.get(position).setIsFollow("1");
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
				
			}
		});
	}
	
	/**
	 * Looks up the four child views once per inflated row.
	 */
	public class ViewHolder{
		private RoundImageView loveHead;
		private TextView userName;
		private ImageView attent;
		private ImageView userSex;
		
		public ViewHolder(View view) {
			loveHead = (RoundImageView) view.findViewById(R.id.riv_dynamicdetail_lovelist_userhead);
			userName = (TextView) view.findViewById(R.id.tv_dynamicdetail_lovelist_username);
			attent = (ImageView) view.findViewById(R.id.iv_dynamicdetail_lovelist_attent);
			userSex = (ImageView) view.findViewById(R.id.iv_dynamicdetail_lovelist_sex);
		}
	}
}
