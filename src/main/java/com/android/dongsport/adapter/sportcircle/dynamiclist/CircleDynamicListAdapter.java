/*
 * Binds each circle post (DynamicListData) to a list row showing the author, a relative post time,
 * the text, the first picture, comment and like counts, and follow and gender icons. getView
 * reuses rows through ViewHolder, then showItemContent draws the row from its list entry and
 * dealWithListenerEvent attaches click handlers for that position. Like, follow and unfollow
 * clicks send GET requests; when the reply's status is "0" they change the entry in the shared
 * list and redraw the icon, so later rebinds show the new state. Sharing renders the post into an
 * image, first downloading and shrinking the picture when there is one, and hands the saved file
 * to a share board kept in the static dyShareBoard. The follow, like and comment clicks first
 * check for a stored user id and show a login dialog when there is none.
 */
package com.android.dongsport.adapter.sportcircle.dynamiclist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicListData;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.CreatImageUtils;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.widget.CircleDynamicShareBoard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleDynamicListAdapter extends BaseAdapter {

	/**
	 * Several click handlers cast this to Activity, so the adapter must be built with an Activity
	 * context.
	 */
	private Context context;
	/**
	 * The caller's list object itself is kept, so the like and follow callbacks change entries the
	 * caller also holds.
	 */
	private ArrayList<DynamicListData> listDatas;
	/**
	 * Static, so it holds whichever board the latest share made across every instance of this
	 * adapter; it is written only in shareIssueImage.
	 */
	public static CircleDynamicShareBoard dyShareBoard;
	
	public CircleDynamicListAdapter(Context context,ArrayList<DynamicListData> listDatas) {
		this.context = context;
		this.listDatas = listDatas;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return listDatas.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an entry when the list is reordered
		// or changed.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		final ViewHolder mHolder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.circle_dynamic_item_layout, viewGroup, false);
			mHolder = new ViewHolder(view);
			view.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) view.getTag();
		}
		// Tags the like counter with the row's position so a like reply that arrives after the
		// view was recycled for another row can tell, in likeMethod, that it no longer owns the
		// view.
		mHolder.zannum.setTag(position);
		showItemContent(mHolder, position);
		// Listeners are set again on every bind because a recycled view still holds listeners that
		// captured the previous row's position.
		dealWithListenerEvent(mHolder, position);
		return view;
	}

	private void dealWithListenerEvent(final ViewHolder mHolder,final int position) {
		mHolder.attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// An empty stored user id means nobody is logged in; the login dialog replaces the
				// action.
				if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
					DialogUtils.loginJugeDialog(context);
				}else{
					// isFollow "0" means already followed: such rows get the unfollow popup, the
					// rest are followed at once with type 0.
					if(!"0".equals(listDatas.get(position).getIsFollow())){
						dealWithAttentMethod(mHolder,position,0);
					}else{
						callAttentionMethod(mHolder,position);
					}
				}
			}
		});
		
		mHolder.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {// 分享动态
				shareDynamicMethod(position);
			}
		});
		
		mHolder.zannum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
					DialogUtils.loginJugeDialog(context);
				}else{
					// isTop "0" means this user already liked the post, so the click sends status
					// 1 to unlike; any other value sends status 0 to like.
					if("0".equals(listDatas.get(position).getIsTop())){
						likeMethod(mHolder,position,1);
					}else{
						likeMethod(mHolder,position,0);
					}
				}
			}
		});
		mHolder.headicon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a User from the post's author, with the display name chosen by NameUtils
				// from the nickname and uid.
				User user = new User(listDatas.get(position).getUid(), 
						NameUtils.getName(listDatas.get(position).getNickName(), listDatas.get(position).getUid()),
							listDatas.get(position).getLogo(), 0, "");
				// Tapping your own avatar does nothing; only other users open
				// OthersHomePageActivity.
				if(!user.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
					ActivityUtils.startActivityForUser((Activity)context, OthersHomePageActivity.class, user);
				}
			}
		});
		
		mHolder.commentnum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
					DialogUtils.loginJugeDialog(context);
				}else{
					Bundle bundle = new Bundle();
					// The detail screen gets the post id, a fixed circle label and flag "1".
					bundle.putString("id", listDatas.get(position).getId());
					bundle.putString("circleName", "圈子");
					bundle.putString("flag", "1");
					ActivityUtils.startActivityForExtras((Activity)context, DynamicDetailActivity.class, bundle);
				}
			}
		});
	}

	private void likeMethod(final ViewHolder mHolder,final int position,final int type) {
		
		// Query: current user id as uid, post id as nid, and status 0 to like or 1 to unlike.
		String dianzanUrl = ConstantsDongSport.DIAN_ZAN_URL + "&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&nid="+
				listDatas.get(position).getId() + "&status="+type;

		AsyncHttpClient client = new AsyncHttpClient();
		Log.d("CircleDynamicListAdapte", "dianzanUrl:"+dianzanUrl);
		client.get(context, dianzanUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					JSONObject jsonObj = new JSONObject(new String(responseBody));
					// getString throws a JSONException, caught below, when status is missing; only
					// status "0" changes anything.
					if("0".equals(jsonObj.getString("status"))){
						Drawable mDrawable;
						// The stored tnum is raised by one after a like and lowered by one after
						// an unlike. tnum must be numeric, because only JSONException is caught here.
						if(type == 0){
							mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yizan);
							listDatas.get(position).setIsTop("0");
							listDatas.get(position).setTnum(""+(Integer.parseInt(listDatas.get(position).getTnum())+1));
						}else{
							mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_zan);
							listDatas.get(position).setIsTop("1");
							listDatas.get(position).setTnum(""+(Integer.parseInt(listDatas.get(position).getTnum())-1));
						}
						// The entry is always updated, but the view only if its tag still equals
						// this position, e.g. a reply for row 3 leaves a view now tagged 7 alone.
						if(Integer.valueOf(position).equals(mHolder.zannum.getTag())){
							mHolder.zannum.setText(listDatas.get(position).getTnum());
							mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());  
					        mHolder.zannum.setCompoundDrawables(mDrawable, null, null, null); 
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// On failure the entry and the row stay as they were.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
		});
	}

	private void shareDynamicMethod(int position) {
		// All the work happens in createImg, which calls shareIssueImage when the picture is
		// ready.
		createImg(position);
	}

	/** Shares the picture createImg has just made. */
	private void shareIssueImage() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Sharing goes ahead only if the image file is present at this fixed path; otherwise the
		// user sees a toast.
		File imageFile = new File("/sdcard/issue.jpg");
		if(imageFile.exists()){
			dyShareBoard = UmengShareUtils.postCircleDynamicShare((Activity)context,map, imageFile);
		}else{
			Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the follow popup anchored on the attention view; it is reached only for followed rows,
	 * so its label reads "取消关注".
	 */
	private void callAttentionMethod(final ViewHolder mHolder,final int position) {
		//是否关注
		final PopupWindowUtils popUtils = new PopupWindowUtils();
		popUtils.showPopuWindows(context, mHolder.attention, R.layout.allphoto_longclick_edit_popwindow);
		if("0".equals(listDatas.get(position).getIsFollow())){
			((TextView)popUtils.getCustView().findViewById(R.id.tv_edit_delete)).setText("取消关注");  
		}else{
			((TextView)popUtils.getCustView().findViewById(R.id.tv_edit_delete)).setText("关注");  
		}
		// Choosing the action sends type 1 (unfollow) for a followed row, otherwise type 0, then
		// closes the popup.
		popUtils.getCustView().findViewById(R.id.tv_edit_delete)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("0".equals(listDatas.get(position).getIsFollow())){
					dealWithAttentMethod(mHolder,position,1);
				}else{
					dealWithAttentMethod(mHolder,position,0);
				}
				popUtils.dismiss();
			}
		});
		popUtils.getCustView().findViewById(R.id.tv_edit_cancel)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popUtils.dismiss();
			}
		});
	}

	/**
	 * type 0 follows and on success stores isFollow "0"; type 1 unfollows and stores "1", matching
	 * the icons showAttentStatus draws.
	 */
	private void dealWithAttentMethod(final ViewHolder mHolder,final int position,final int type) {
		
		String watchUrlString ="http://api.circle-app.example/v1/atten/oper"+  ConstantsDongSport.SERVER_URL_add + "&uid=" + 
				DongSportApp.getInstance().getSpUtil().getMyUserId()+
				"&byuid=" + listDatas.get(position).getUid() +"&status="+type;
		 
		 AsyncHttpClient client = new AsyncHttpClient();
		 Log.d("CircleDynamicListAdapte", "watchUrl:"+watchUrlString);
		 client.get(watchUrlString,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String jsonString = new String(responseBody);
					JSONObject jsonObject = new JSONObject(jsonString);
					// optString yields an empty string when status is missing, so such a reply
					// changes nothing without throwing.
					String result = jsonObject.optString("status");
					if("0".equals(result)){
						Drawable mDrawable;
						if(type == 0){
							mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yiguanzhu);
							listDatas.get(position).setIsFollow("0");
						}else{
							mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_attent);
							listDatas.get(position).setIsFollow("1");
						}
						Log.d("CircleDyna123", "notify"+listDatas.get(position).getIsFollow());
						mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());  
						mHolder.attention.setCompoundDrawables(mDrawable, null, null, null); 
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
	 * 显示每个Item内容
	 * @param mHolder
	 * @param position
	 */
	private void showItemContent(ViewHolder mHolder,int position) {
		mHolder.pname.setText(listDatas.get(position).getNickName());
		// Needs a ctime of at least 19 characters, or substring throws; the characters at indexes
		// 4, 7 and 10 are replaced by "-", "-" and a space, giving the yyyy-MM-dd HH:mm:ss form
		// parsed below.
		String date2 = listDatas.get(position).getCtime().substring(0, 4) + "-"
				+listDatas.get(position).getCtime().substring(5, 7) + "-"
				+listDatas.get(position).getCtime().substring(8, 10) + " "
				+listDatas.get(position).getCtime().substring(11, 19);
		String formatDisplayTime = TimeUtil.formatDisplayTime(date2, "yyyy-MM-dd HH:mm:ss");
		mHolder.fabutime.setText(formatDisplayTime);
		mHolder.title.setText(listDatas.get(position).getContent());
		mHolder.commentnum.setText(listDatas.get(position).getCnum());
		mHolder.zannum.setText(listDatas.get(position).getTnum());
		// The picture is shown when the list exists and its string form is not "[]", which is how
		// an empty standard list prints; then the first element is loaded.
		if(listDatas.get(position).getImgs() != null && !"[]".equals(listDatas.get(position).getImgs().toString())){
			mHolder.fabuimg.setVisibility(View.VISIBLE);
			Log.d("CircleDynamicListAdapte", ""+listDatas.get(position).getImgs().get(0).getImg());
			ImageLoader.getInstance().displayImage(listDatas.get(position).getImgs().get(0).getImg()
					, mHolder.fabuimg, 
					ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		}else{
			mHolder.fabuimg.setVisibility(View.GONE);
		}
		
		// The avatar and the follow, like and gender states are set on every bind, so a recycled
		// row never keeps the previous post's values.
		ImageLoader.getInstance().displayImage(listDatas.get(position).getLogo()
				, mHolder.headicon, 
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		showAttentStatus(mHolder,position);
		showZanStatus(mHolder,position);
		// "2" and "1" pick different icons. Any other value clears the image.
		if("2".equals(listDatas.get(position).getSex())){
			mHolder.sex.setImageResource(R.drawable.nvsheng);
		}else if("1".equals(listDatas.get(position).getSex())){
			mHolder.sex.setImageResource(R.drawable.nansheng);
		}else{
			mHolder.sex.setImageDrawable(null);
		}
	}

	private void showZanStatus(ViewHolder mHolder,int position) {
		// isTop "0" draws the liked icon; any other value, null included, draws the plain one.
		if("0".equals(listDatas.get(position).getIsTop())){
			Drawable mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yizan);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());  
	        mHolder.zannum.setCompoundDrawables(mDrawable, null, null, null);
		}else{
			Drawable mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_zan);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());  
	        mHolder.zannum.setCompoundDrawables(mDrawable, null, null, null);
		}
	}

	/**
	 * 显示关注状态
	 * @param mHolder
	 * @param position
	 */
	private void showAttentStatus(ViewHolder mHolder, int position) {
		//自己发的动态不显示关注
		if(listDatas.get(position).getUid().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			mHolder.attention.setVisibility(View.GONE);
		}else{
			mHolder.attention.setVisibility(View.VISIBLE);
			// 圈子正常状态（0 我关注的  ，1未关注）
			if("0".equals(listDatas.get(position).getIsFollow())){
				Drawable mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yiguanzhu);
				mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());  
		        mHolder.attention.setCompoundDrawables(mDrawable, null, null, null);
			}else{
				Drawable mDrawable = context.getResources().getDrawable(R.drawable.circle_dynamic_attent);
				mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());  
				mHolder.attention.setCompoundDrawables(mDrawable, null, null, null);
			}
		}
	}

	/**
	 * Caches the row's child views once per inflated row, so rebinding does not search the layout
	 * again.
	 */
	public static class ViewHolder{
		
		private ImageView headicon;
		private TextView pname;
		private TextView fabutime;
		private TextView title;
		private ImageView fabuimg;
		private TextView commentnum;
		private TextView zannum;
		private ImageView share;
		private TextView attention;
		private ImageView sex;
		
		public ViewHolder(View view){
			headicon = (ImageView) view.findViewById(R.id.iv_circle_dynamic_headicon);
			pname = (TextView) view.findViewById(R.id.tv_circle_dynamic_pname);
			fabutime = (TextView) view.findViewById(R.id.tv_circle_dynamic_fabutime);
			title = (TextView) view.findViewById(R.id.tv_circle_dynamic_title);
			fabuimg = (ImageView) view.findViewById(R.id.iv_circle_dynamic_fabuimg);
			commentnum = (TextView) view.findViewById(R.id.tv_circle_dynamic_commentnum);
			zannum = (TextView) view.findViewById(R.id.tv_circle_dynamic_zannum);
			share = (ImageView) view.findViewById(R.id.iv_circle_dynamic_share);
			attention = (TextView) view.findViewById(R.id.tv_circle_dynamic_attention);
			sex = (ImageView) view.findViewById(R.id.iv_circle_dynamic_sex);
		}
	}
	
	// 分享动态生成图片
	public void createImg(final int position) {
		// Three cases: picture and text, picture only, or no picture; a picture needs a download
		// first, so those two cases finish asynchronously.
		if (listDatas.get(position).getImgs() != null && listDatas.get(position).getImgs().size() != 0) {
			if (!TextUtils.isEmpty(listDatas.get(position).getContent())) {
				// 有图片有文字
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
						asyncHttpClient.get(
								listDatas.get(position).getImgs().get(0).getImg(),
								new AsyncHttpResponseHandler() {
									public Bitmap bm;

									@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {

										// The first picture's bytes are decoded and shrunk by
										// ysBitmap before being combined with the text and
										// nickname.
										bm = BitmapFactory.decodeByteArray(
												responseBody, 0,
												responseBody.length);
										bm = ysBitmap(bm);
										CreatImageUtils.getTextAndImage(context, bm, 
												listDatas.get(position).getContent(),
												listDatas.get(position).getNickName());
										// Runs only after the image utility has returned, so the
										// file it checks reflects this post.
										shareIssueImage();
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {
										Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
									}
								});
					}
				});

			} else {
				// 有图片没文字
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
						asyncHttpClient.get(
								listDatas.get(position).getImgs().get(0).getImg(),
								new AsyncHttpResponseHandler() {
									public Bitmap bm;

									@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {

										bm = BitmapFactory.decodeByteArray(
												responseBody, 0,
												responseBody.length);
										bm = ysBitmap(bm);
										// Same as the case above, but the image combines only the
										// picture and the nickname.
										CreatImageUtils.getImage(context, bm, listDatas.get(position).getNickName());
										shareIssueImage();
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {
										Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
									}
								});
					}
				});
			}

		} else {
			// 没图片有文字
			CreatImageUtils.getTextImage(context, 
					listDatas.get(position).getContent(),listDatas.get(position).getNickName());
			shareIssueImage();
		}
	}

	/**
	 * Re-encodes the bitmap as JPEG, starting at quality 80, and returns a bitmap decoded from the
	 * smallest result it reached.
	 */
	private Bitmap ysBitmap(Bitmap bitmap) {
		// 判断图片大小是否超过512K，是则压缩到小于它
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int options = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
		// Integer division: a 524,287-byte result gives 511 and stops the loop. Quality falls by
		// 10 from 80 and never below 10, so a picture still over the limit at 10 is kept as it is.
		while (out.toByteArray().length / 1024 > 512 && options > 10) {
			out.reset();
			options -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);// 如果还是大于同样进行压缩
		}
		byte[] data = out.toByteArray();
		// The returned bitmap is decoded from the compressed bytes, so it carries the JPEG quality
		// loss, not just a smaller file.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
