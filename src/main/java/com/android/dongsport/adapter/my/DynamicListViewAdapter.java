/*
 * Binds a list of GroupNews posts to rows of a list view, reusing row views through a ViewHolder
 * kept in each row's tag. getView fills each row with the post's data, shows the publish time in
 * relative form through formatDisplayTime, and then calls showZanStatus and dealWithListenerEvent
 * to set the like icon and wire the row's clicks. A like click goes to likeMethod, which sends a
 * GET request and, on a "0" status, updates the GroupNews in the list and the row if the row still
 * shows that post. A share click goes to createImg, which has CreatImageUtils render an image,
 * downloading and compressing the post's first picture first when there is one, and then calls
 * shareIssueImage, which stores the resulting share board in the static dyShareBoard.
 */
package com.android.dongsport.adapter.my;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.domain.my.GroupNews;
import com.android.dongsport.domain.my.GroupNewsImages;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.CreatImageUtils;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.MatrixImageView;
import com.android.dongsport.widget.CircleDynamicShareBoard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态页面的适配器
 */
public class DynamicListViewAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, load resources and image options, and show toasts; the group-link and
	 * share clicks cast it to Activity, so it must be one for those clicks to work.
	 */
	private Context context;
	/**
	 * The constructor keeps the caller's list reference rather than a copy, so likeMethod's
	 * setIsTop and setTnum calls change the caller's own GroupNews objects.
	 */
	private ArrayList<GroupNews> list;
	/**
	 * Being static, this is shared by every adapter instance; each share replaces it with the
	 * board for the newest post.
	 */
	public static CircleDynamicShareBoard dyShareBoard;

	public DynamicListViewAdapter(Context context, ArrayList<GroupNews> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the ID, so an ID refers to whatever post sits at that
		// index, not to a fixed post.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// A new row is inflated and its views looked up only once; a recycled row brings back its
		// holder through the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_dynamic_item_layout, parent, false);
			mHolder = new ViewHolder();
			mHolder.iv_circle_dynamic_headicon = (ImageView) convertView.findViewById(R.id.iv_circle_dynamic_headicon);
			mHolder.tv_circle_dynamic_pname = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_pname);
			mHolder.tv_circle_dynamic_fabutime = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_fabutime);
			mHolder.tv_circle_dynamic_title = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_title);
			mHolder.iv_circle_dynamic_fabuimg = (ImageView) convertView.findViewById(R.id.iv_circle_dynamic_fabuimg);
			mHolder.tv_circle_dynamic_commentnum = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_commentnum);
			mHolder.tv_circle_dynamic_zannum = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_zannum);
			mHolder.iv_circle_dynamic_share = (ImageView) convertView.findViewById(R.id.iv_circle_dynamic_share);
			mHolder.tv_circle_dynamic_attention = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_attention);
			mHolder.tv_circle_dynamic_quanzi = (TextView) convertView.findViewById(R.id.tv_circle_dynamic_quanzi);
			mHolder.iv_circle_dynamic_sex = (ImageView) convertView.findViewById(R.id.iv_circle_dynamic_sex);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may carry state from another post, so these visibilities are reset on
		// every bind.
		mHolder.tv_circle_dynamic_quanzi.setVisibility(View.VISIBLE);
		mHolder.tv_circle_dynamic_attention.setVisibility(View.GONE);

		ImageLoader.getInstance().displayImage(list.get(position).getLogo(), mHolder.iv_circle_dynamic_headicon,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// Only "1" and "2" have icons; any other value, null included, clears the image so a
		// recycled row does not keep the previous post's icon.
		if ("1".equals(list.get(position).getSex())) {
			mHolder.iv_circle_dynamic_sex.setImageResource(R.drawable.nansheng);
		} else if ("2".equals(list.get(position).getSex())) {
			mHolder.iv_circle_dynamic_sex.setImageResource(R.drawable.nvsheng);
		} else {
			mHolder.iv_circle_dynamic_sex.setImageDrawable(null);
		}

		mHolder.tv_circle_dynamic_pname.setText((list.get(position).getNickName()).toString());
		String ctime = list.get(position).getCtime();
		// Rebuilds ctime as "yyyy-MM-dd HH:mm:ss" by taking characters 0–3, 5–6, 8–9 and 11–18 and
		// putting new separators in place of characters 4, 7 and 10, so ctime must be at least 19
		// characters long.
		String dateText = ctime.substring(0, 4) + "-" + ctime.substring(5, 7) + "-" + ctime.substring(8, 10) + " " + ctime.substring(11, 19);
		String newTime = formatDisplayTime(dateText, "yyyy-MM-dd HH:mm:ss");
		mHolder.tv_circle_dynamic_fabutime.setText(newTime);// 发布时间
		mHolder.tv_circle_dynamic_title.setText((list.get(position).getContent()).toString());// 话题

		// 内容/图片/标题
		if (list.get(position).getImgs() != null && !"[]".equals(list.get(position).getImgs().toString())) {
			mHolder.iv_circle_dynamic_fabuimg.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage((list.get(position).getImgs().get(0)).getImg(),
					mHolder.iv_circle_dynamic_fabuimg, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
			// The listener is set again on every bind so that it captures the current position
			// rather than the one from the row's previous use.
			mHolder.iv_circle_dynamic_fabuimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showBigImage(position, mHolder.iv_circle_dynamic_fabuimg);
				}
			});
		} else {
			mHolder.iv_circle_dynamic_fabuimg.setVisibility(View.GONE);
		}

		mHolder.tv_circle_dynamic_quanzi.setText(list.get(position).getGroupName());
		mHolder.tv_circle_dynamic_commentnum.setText(list.get(position).getCnum());
		mHolder.tv_circle_dynamic_zannum.setText(list.get(position).getTnum());
		// The tag holds the GroupNews this row now shows; likeMethod compares against it to tell
		// whether the row has since been reused for another post.
		mHolder.tv_circle_dynamic_zannum.setTag(list.get(position));
		Log.d("isTop----", list.get(position).getIsTop());
		showZanStatus(mHolder, position);
		dealWithListenerEvent(mHolder, position);
		if (TextUtils.isEmpty(list.get(position).getContent())) {
			mHolder.tv_circle_dynamic_title.setVisibility(View.GONE);
		} else {
			mHolder.tv_circle_dynamic_title.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * 点击图片显示大图
	 * 
	 * @param position
	 * @param iv_circle_dynamic_fabuimg
	 */
	private void showBigImage(int position, ImageView iv_circle_dynamic_fabuimg) {
		final PopupWindowUtils pop = new PopupWindowUtils();
		// Opens the popup on the tapped thumbnail and then looks up the zoomable view inside the
		// popup's layout.
		pop.showPopuWindows(context, iv_circle_dynamic_fabuimg, R.layout.dynamic_detail_show_bigimg);
		MatrixImageView bigImageView = (MatrixImageView) pop.getCustView().findViewById(R.id.miv_dynamic_detail_showbigImg);
		ImageLoader.getInstance().displayImage((list.get(position).getImgs().get(0)).getImg(), bigImageView,
				ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		// Any touch on the popup's root layout closes it; returning false leaves the event
		// unconsumed.
		pop.getCustView().findViewById(R.id.rl_dynamic_detail_showbigImg).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				pop.dismiss();
				return false;
			}
		});
	}

	/**
	 * Turns a publish time string in the given pattern into relative Chinese text, and returns ""
	 * when the input is null or cannot be parsed.
	 */
	public static String formatDisplayTime(String publishTime, String format) {
		String timeDisplay = "";
		if (null != publishTime) {
			try {
				DateFormat df1 = new SimpleDateFormat(format);
				Date pubTime = df1.parse(publishTime);
				Date now = new Date();

				SimpleDateFormat current_year = new SimpleDateFormat("yyyy");
				SimpleDateFormat today_datetime = new SimpleDateFormat("yyyy-MM-dd");

				// Formatting now as "yyyy" and parsing that back gives midnight on January 1 of
				// this year in the default time zone; the "yyyy-MM-dd" round trip on the next line
				// gives midnight today in the same way.
				Date dateOfCurrentYear = new Date(current_year.parse(current_year.format(now)).getTime()); // 今年
				Date dateOfToday = new Date(today_datetime.parse(today_datetime.format(now)).getTime()); // 今天
				Date dateOfYesterday = new Date(dateOfToday.getTime() - 24 * 60 * 60 * 1000); // 昨天，1天 = 24 * 60 * 60 * 1000 ms

				if (null != pubTime) {
					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
					// The branches below are checked in order: older than this year, then under a
					// minute, then under an hour, then today, then yesterday, then the month and
					// day. A post 90 seconds old gives time 90000, which is at least 60000 and
					// under 3600000; integer division 90000/60000 gives 1, so the text is "1分钟前".
					// A time in the future makes time negative and, within this year, shows "刚刚".
					long time = now.getTime() - pubTime.getTime();
					if (pubTime.before(dateOfCurrentYear))
						timeDisplay = new SimpleDateFormat("yyyy年MM月dd日").format(pubTime);// 不是今年发表的帖子，则显示**年**月**日
					else if (time < 1000 * 60)
						timeDisplay = "刚刚"; // 一分钟以内
					else if (time < 1000 * 60 * 60)
						timeDisplay = (int) Math.ceil(time / (1000 * 60)) + "分钟前"; // 1小时以内，显示**分钟前
					else if (time < 1000 * 60 * 60 * 24 && pubTime.after(dateOfToday))
						timeDisplay = (int) Math.ceil((time / (1000 * 60 * 60))) + "小时前"; // 当天的
					else if (pubTime.after(dateOfYesterday) && pubTime.before(dateOfToday))
						timeDisplay = "昨天" + new SimpleDateFormat("HH:mm").format(pubTime); // 昨天
					else
						timeDisplay = sdf.format(pubTime);// **月**日
				}
			} catch (Exception e) {
				// Parse errors end up here, so the method returns the empty string it started
				// with.
				L.i("getPackageInfo err = " + e.getMessage());
			}
		}
		return timeDisplay;
	}

	// 赞的状态
	private void showZanStatus(ViewHolder mHolder, int position) {
		// An isTop of "0" marks the post as liked and shows the yizan icon. setCompoundDrawables
		// draws with the drawable's own bounds, so the bounds are set to its minimum size first.
		if ("0".equals(list.get(position).getIsTop())) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yizan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
			mHolder.tv_circle_dynamic_zannum.setCompoundDrawables(drawable, null, null, null); // 画在左边
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_zan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
			mHolder.tv_circle_dynamic_zannum.setCompoundDrawables(drawable, null, null, null); // 画在左边
		}
	}

	/**
	 * 事件监听
	 * 
	 * @param mHolder
	 * @param position
	 */
	private void dealWithListenerEvent(final ViewHolder mHolder, final int position) {
		// 跳转至圈子
		mHolder.tv_circle_dynamic_quanzi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens CircleDynamicActivity with the post's groupId as the only extra.
				Bundle bundle = new Bundle();
				bundle.putString("groupId", list.get(position).getGroupId());
				ActivityUtils.startActivityForExtras((Activity) context, CircleDynamicActivity.class, bundle);
			}
		});

		// 分享
		mHolder.iv_circle_dynamic_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDynamicMethod(position);
			}
		});

		// 点赞
		mHolder.tv_circle_dynamic_zannum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a stored user ID the login dialog opens and no request is sent.
				// Otherwise an isTop of "0" (liked) sends type 1 to unlike, and any other value
				// sends type 0 to like.
				if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					DialogUtils.loginJugeDialog(context);
				} else if ("0".equals(list.get(position).getIsTop())) {
					likeMethod(mHolder, position, 1);
				} else {
					likeMethod(mHolder, position, 0);
				}
			}
		});
	}

	/**
	 * 点赞
	 * 
	 * @param position
	 * @param type
	 */
	private void likeMethod(final ViewHolder mHolder, final int position, final int type) {
		// The user ID, post ID and type are joined to DIAN_ZAN_URL with "&", and type is sent as
		// the status parameter.
		String dianzanUrl = ConstantsDongSport.DIAN_ZAN_URL + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&nid="
				+ list.get(position).getId() + "&status=" + type;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// The post is captured now, so the response updates this GroupNews even if the row is
		// bound to another post before the reply arrives.
		final GroupNews news = list.get(position);
		Log.d("DynamicListViewAdapter", "dianzanUrl:" + dianzanUrl);
		asyncHttpClient.get(context, dianzanUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					// Only a "0" status applies the change; any other status, a failed request or
					// a JSON error leaves the post and the row as they were.
					if ("0".equals(jsonObject.getString("status"))) {
						Drawable drawable = null;
						// A recycled row that now shows another post keeps its own icon and count.
						boolean shown = mHolder.tv_circle_dynamic_zannum.getTag() == news;
						// Type 0 is a like: isTop becomes "0" and tnum goes up by one, so "5"
						// becomes "6". Type 1 reverses both.
						if (type == 0) {
							drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yizan);
							news.setIsTop("0");
							// The stored tnum follows the like, so a later bind shows the same count.
							news.setTnum(Integer.parseInt(news.getTnum()) + 1 + "");
							if (shown) {
								mHolder.tv_circle_dynamic_zannum.setText(news.getTnum());
							}
						} else {
							drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_zan);
							news.setIsTop("1");
							news.setTnum(Integer.parseInt(news.getTnum()) - 1 + "");
							if (shown) {
								mHolder.tv_circle_dynamic_zannum.setText(news.getTnum());
							}
						}

						// The icon is updated only when the row still shows this post, just as the
						// count is.
						if (shown) {
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
							mHolder.tv_circle_dynamic_zannum.setCompoundDrawables(drawable, null, null, null); // 画在左边
						}
					}
				} catch (JSONException e) {
					L.i("getPackageInfo err = " + e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/**
	 * 分享
	 * 
	 * @param position
	 */
	private void shareDynamicMethod(int position) {
		// For posts with pictures, the image is built inside a download callback, so createImg
		// shares once that work has run.
		createImg(position);
	}

	/** Shares the picture createImg has just made. */
	private void shareIssueImage() {
		Map<String, String> map = new HashMap<String, String>();
		File file = new File("/sdcard/issue.jpg");
		dyShareBoard = UmengShareUtils.postCircleDynamicShare((Activity) context, map, file);
	}

	/**
	 * 生成图片
	 */
	public void createImg(final int position) {
		// With no pictures, a text-only image is built from the content and nickname and shared
		// straight away, on the calling thread.
		if (list.get(position).getImgs() == null || "[]".equals(list.get(position).getImgs().toString())) {
			CreatImageUtils.getTextImage(context, list.get(position).getContent(), list.get(position).getNickName());
			shareIssueImage();
		} else {
			if (!TextUtils.isEmpty(list.get(position).getContent())) {
				// The Handler is bound to the calling thread's looper, so this runnable runs later
				// on that thread and only then starts the download of the first picture.
				new Handler().post(new Runnable() {
					public void run() {
						AsyncHttpClient client = new AsyncHttpClient();
						client.get((list.get(position).getImgs().get(0)).getImg(), new AsyncHttpResponseHandler() {
							public Bitmap bm;

							@TargetApi(16)
							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
								// The downloaded bytes are decoded and passed through ysBitmap
								// before CreatImageUtils combines the picture with the content and
								// nickname; sharing follows only after this step.
								bm = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
								bm = ysBitmap(bm);
								CreatImageUtils.getTextAndImage(context, bm, list.get(position).getContent(), list.get(position).getNickName());
								shareIssueImage();
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								// A failed download only shows a toast, so nothing is shared for
								// that tap.
								Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			} else {
				// Same download path as above, but the post has no text, so only the picture and
				// nickname go to CreatImageUtils.getImage.
				new Handler().post(new Runnable() {
					public void run() {
						AsyncHttpClient client = new AsyncHttpClient();
						client.get((list.get(position).getImgs().get(0)).getImg(), new AsyncHttpResponseHandler() {
							public Bitmap bm;

							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
								bm = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
								bm = ysBitmap(bm);
								CreatImageUtils.getImage(context, bm, list.get(position).getNickName());
								shareIssueImage();
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			}
		}
	}

	/** 压缩照片 **/
	private Bitmap ysBitmap(Bitmap bitmap) {
		// JPEG quality starts at 80 and drops by 10, not below 10, while the encoded size divided by 1024 is
		// above 512. That means 525312 bytes or more triggers another pass. For example, 600 KB at
		// 80 is retried at 70.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
		while (baos.toByteArray().length / 1024 > 512 && options > 10) { // 循环判断如果压缩后图片是否大于512kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			options -= 10;// 每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		byte[] data = baos.toByteArray();
		// The result is decoded from the final JPEG bytes, so it has the lower quality chosen by
		// the loop, not the input's pixels.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * Writes a quality-100 JPEG to the same path that shareIssueImage reads. Open and write
	 * errors are only logged.
	 */
	public void createFile(Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream("/sdcard/issue.jpg");
			// Quality 100 is the highest JPEG setting, so no size limit is applied here, unlike in
			// ysBitmap.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (FileNotFoundException e) {
			L.i("getPackageInfo err = " + e.getMessage());
		} catch (IOException e) {
			L.i("getPackageInfo err = " + e.getMessage());
		}
	}

	/**
	 * One holder is made for each inflated row and kept as that row's tag, so its views are looked
	 * up only once.
	 */
	class ViewHolder {
		private ImageView iv_circle_dynamic_headicon;// 头像
		private ImageView iv_circle_dynamic_sex;// 性别
		private TextView tv_circle_dynamic_pname;// 用户名
		private TextView tv_circle_dynamic_fabutime;// 时间
		private TextView tv_circle_dynamic_title;// 标题
		private ImageView iv_circle_dynamic_fabuimg;// 配图
		private TextView tv_circle_dynamic_commentnum;// 评论数
		private TextView tv_circle_dynamic_zannum;// 赞数
		private ImageView iv_circle_dynamic_share;// 分享按钮
		private TextView tv_circle_dynamic_attention;// 关注的状态
		private TextView tv_circle_dynamic_quanzi;// 关注的圈子的名字
	}

}
