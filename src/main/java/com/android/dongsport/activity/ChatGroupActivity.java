/*
 * Shows a paged list of groups under a header holding an auto-rotating banner carousel with
 * indicator dots and a title and description line, plus bottom-tab navigation and a way into
 * messages. initRequestVo builds the list request for page num and the banner request; init sends
 * both, and their DataCallbacks fill groups and bannerList. The list callback appends each page to
 * groups and attaches the inflated header only when it first creates the adapter, while pull-up
 * loading increments num and requests again. The banner callback builds one image and one dot per
 * banner, then a Handler chain advances the pager every 4000 ms; onPause stops the chain and
 * onResume restarts it.
 */
package com.android.dongsport.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupMessageActivity;
import com.android.dongsport.activity.sportcircle.MessageActivity;
import com.android.dongsport.activity.sportcircle.SelectSportTypeAndAreaActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.adapter.sportcircle.ChatGroupActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BannarData;
import com.android.dongsport.domain.sportcircle.BannerResData;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupBannerList;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.interfaces.BannerOnClickListener;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.parser.CharGroupBannerListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageUtil;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.RefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [运动圈页面]
 */
public class ChatGroupActivity extends BaseActivity {

	private RefreshListView lv_chat_group;
	private ChatGroupActicityAdapter adapter;
	private SharePreferenceUtil spUtils;
	/**
	 * Holds every loaded page in order; list rows map into it shifted by one because the header
	 * view takes position 0.
	 */
	private ArrayList<ChatGroupDetail> groups = new ArrayList<ChatGroupDetail>();
	private RequestVo groupsVo;
	/**
	 * Last list response; its total decides whether load-more fetches another page.
	 */
	private ChatGroup detail;
	private DataCallback<?> callback;
	private DataCallback<ChatGroupBannerList> bannerCallback;
	/**
	 * Page number sent with the list request, starting at 1 and raised by one for each load-more.
	 */
	private int num = 1;
	/**
	 * Set to groups.size() after each page, e.g. 10 after page one, so the next page can scroll to
	 * its first new row.
	 */
	private int pre_field_number; // 记录之前条目数量
	/**
	 * Header layout inflated in init and added to the list once, when the adapter is first
	 * created.
	 */
	private View view;
	private TextView message_unread;
	// 头视图
	private LinearLayout headViewpagePoint;
	private ViewPager headViewpage;
	/**
	 * One ImageView per banner, in the same order as bannerList; the pager adapter, the rotation
	 * handler and the page listener all index both lists by the same position.
	 */
	private ArrayList<ImageView> vpHeadImage = new ArrayList<ImageView>();
	/**
	 * Only the last dot created stays referenced here; dots are later reached as children of
	 * headViewpagePoint.
	 */
	private ImageView imagePoint;
	private TextView infoTitle;
	private TextView infoId;
	private MyPagerAdapter headAdapter;
	// 请求banner
	private RequestVo bannerVo;
	private BannerResData bannerResData;
	/**
	 * Banners from the last successful response; assigned before initImageData so that page clicks
	 * and text updates can index it.
	 */
	private ArrayList<BannarData> bannerList;
	// 消息小红点
	private TextView tv_chatgroup_message_red;
	// 轮播图默认图片
	private int[] bannerDefaultImg = { R.drawable.ydqbannertaichuan,
			R.drawable.ydqbannershouti, R.drawable.ydqbannertaichuan };

	/**
	 * Appends one page image and one 18x18 dot per banner to vpHeadImage and headViewpagePoint
	 * without clearing them first. Dots start disabled and every dot but the first gets a 12-pixel
	 * left margin; a new adapter is set once all pages exist.
	 */
	public void initImageData(ArrayList<BannarData> banList) {
		// 创建轮播图片和指示点
		for (int i = 0; i < banList.size(); i++) {
			ImageView imageView = new ImageView(ChatGroupActivity.this);

			imagePoint = new ImageView(ChatGroupActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					18, 18);
			imagePoint.setEnabled(false);
			imagePoint.setBackgroundResource(R.drawable.point);
			if (i != 0) {
				params.leftMargin = 12;
			}
			imagePoint.setLayoutParams(params);
			headViewpagePoint.addView(imagePoint);
			// A non-null return is applied at once below; the callback applies a bitmap delivered
			// later to the same view with the same FIT_XY scaling.
			Bitmap bitmap = ImageUtil.loadImageDefault(
					ChatGroupActivity.this, imageView, getCacheDir(),
					banList.get(i).getMaxImg(),
					new ImageUtil.ImageCallback() {

						@Override
						public void loadImage(View v, Bitmap bitmap, String path) {
							ImageView imageView = (ImageView) v;
							imageView.setImageBitmap(bitmap);
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						}
					});
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				// Only three default images exist, so banners past index 2 stay blank until their
				// bitmap arrives.
				if (i < 3) {
					imageView.setImageResource(bannerDefaultImg[i]);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
			vpHeadImage.add(imageView);

		}

		headAdapter = new MyPagerAdapter();
		headViewpage.setAdapter(headAdapter);
	}

	/**
	 * Serves the prebuilt ImageViews by position instead of creating views; each page's key object
	 * is the view itself, which isViewFromObject relies on.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return vpHeadImage.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(vpHeadImage.get(position));
			// The click listener is attached each time the page is instantiated, binding the page
			// to the banner at the same position.
			vpHeadImage.get(position).setOnClickListener(
					new BannerOnClickListener(ChatGroupActivity.this, bannerList
							.get(position)));
			return vpHeadImage.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			headViewpage.removeView(vpHeadImage.get(position));
		}
	}

	/**
	 * Posts an empty message so the page advance runs in handleMessage on the handler's thread.
	 */
	private class RunnableTask implements Runnable {
		@Override
		public void run() {
			handler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * Each message advances one page, wrapping to 0 after the last, updates the text from
	 * bannerList and schedules the next advance, so a single startScroll keeps the carousel
	 * running until callbacks are removed. With 3 banners on page 2, 2 + 1 == 3, so it returns to
	 * page 0.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (headViewpage.getCurrentItem() + 1 == vpHeadImage.size()) {
				headViewpage.setCurrentItem(0);
				infoTitle.setText(bannerList.get(0).getInfoTitle());
				infoId.setText(bannerList.get(0).getInfoDesc());

				headAdapter.notifyDataSetChanged();
				startScroll();
			} else {
				headViewpage.setCurrentItem(headViewpage.getCurrentItem() + 1);
				infoTitle.setText(bannerList
						.get(headViewpage.getCurrentItem()).getInfoTitle());
				infoId.setText(bannerList
						.get(headViewpage.getCurrentItem()).getInfoDesc());
				headAdapter.notifyDataSetChanged();
				startScroll();
			}

			super.handleMessage(msg);
		};
	};

	/**
	 * Schedules a single advance 4000 ms later; the chain continues only because handleMessage
	 * calls this again.
	 */
	private void startScroll() {
		handler.postDelayed(new RunnableTask(), 4000);
	};

	@Override
	public void onPause() {
		super.onPause();
		// Clears pending advances so the carousel stops while paused; onResume starts a new chain.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		// Bottom tabs replace this screen and finish it, while search and messages open on top of
		// it.
		switch (v.getId()) {
		case R.id.yueyundong:
			ActivityUtils.startActivityAndFinish(this, YueActiveActivity.class);
			break;
		case R.id.me:
			ActivityUtils.startActivityAndFinish(this, MyActivity.class);
			break;
		case R.id.order:
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
			break;
		case R.id.tv_chatgroup_search:
			ActivityUtils.startActivity(this, SelectSportTypeAndAreaActivity.class);
			break;
			// 运动圈消息
			case R.id.rl_chatgroup_message:
				// Without a stored user id the login screen opens instead, and the red dot stays
				// visible.
				if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					ActivityUtils.startActivityForData(this,
							QuickLoadActivity.class, "");
					return;
				}
				tv_chatgroup_message_red.setVisibility(View.GONE);
				ActivityUtils.startActivity(this, MessageActivity.class);
				break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.chat_group_activity);

		// 诸葛运动圈页面
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "运动圈");
			ZhugeSDK.getInstance().onEvent(getApplicationContext(), "运动圈", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Opens SportActivity and finishes this screen before the default back handling runs.
		ActivityUtils.startActivityAndFinish(this, SportActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void initRequestVo() {
		spUtils = DongSportApp.getInstance().getSpUtil();
		groupsVo = new RequestVo("http://api.circle.example/v1/group/list"
				+ ConstantsDongSport.SERVER_URL_add + "&curuid="
				+ spUtils.getMyUserId(), context, ParamsMapUtils.getGroupList(
				context, "", spUtils.getGpsLat(), "", spUtils.getGpsLon(),
				spUtils.getCityID(), "", "10", num + "", "", ""), new CharGrouopParse());
		groupsVo.setSaveLocal(true);
		bannerVo = new RequestVo(
				"http://api.circle.example/v1/bannar/4122?custId=3&apikey=YOUR_API_KEY",
				this, null, new CharGroupBannerListParse());
	}

	@Override
	protected void initDataCallback() {
		// Each non-null page is appended to groups; a response without a list changes nothing
		// except detail.
		callback = new DataCallback<ChatGroup>() {
			@Override
			public void processData(ChatGroup paramObject) {
				detail = paramObject;
				if (paramObject != null && paramObject.getList() != null) {
					groups.addAll(paramObject.getList());

					// Only the first page creates the adapter, so the header view is added exactly
					// once, before the adapter is set.
					if (adapter == null) {
						adapter = new ChatGroupActicityAdapter(context, groups);
						lv_chat_group.addHeaderView(view);
						lv_chat_group.setAdapter(adapter);
					} else {
						// Later pages hand the grown list back to the adapter and scroll to
						// pre_field_number, the row count before this page was added.
						adapter.setList(groups);
						// 定位到新加载数据的起始位置
						lv_chat_group.setSelection(pre_field_number);
					}
					pre_field_number = groups.size();
				}
			}
		};
		bannerCallback = new DataCallback<ChatGroupBannerList>() {

			@Override
			public void processData(ChatGroupBannerList paramObject) {
				// Only status "1" is handled; a missing or empty banner list leaves the header
				// without images and no rotation starts.
				if ("1".equals(paramObject.getStatus())) {
					bannerResData = paramObject.getResData();
					bannerList = bannerResData.getBannars();
					if (bannerList == null || bannerList.isEmpty()) {
						return;
					}

					initImageData(bannerList);

					headViewpage.setCurrentItem(0);
					infoId.setText(bannerList.get(0).getInfoDesc());
					infoTitle.setText(bannerList.get(0).getInfoTitle());
					startScroll();
					// Works only because initImageData has just added one dot per banner, so child
					// 0 exists.
					headViewpagePoint.getChildAt(0).setEnabled(true);
					headViewpage
							.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								@Override
								public void onPageScrollStateChanged(int state) {

								}

								@Override
								public void onPageScrolled(int position,
										float positionOffset, int positionOffsetPixels) {

								}

								@Override
								public void onPageSelected(int position) {
									infoId.setText(bannerList
											.get(position).getInfoDesc());
									infoTitle.setText(bannerList
											.get(position).getInfoTitle());

									if (position == 0) {
										position = 0;
									}

									headViewpagePoint.getChildAt(prePosition)
											.setEnabled(false);
									headViewpagePoint.getChildAt(position)
											.setEnabled(true);
									prePosition = position;

								}
							});
				}
			}
		};
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.message_unread)).setVisibility(View.GONE);
		spUtils = DongSportApp.getInstance().getSpUtil();
		findViewById(R.id.sport_circle).setSelected(true);
		message_unread = (TextView) findViewById(R.id.message_unread);
		message_unread.setVisibility(View.GONE);
		tv_chatgroup_message_red = (TextView) findViewById(R.id.tv_chatgroup_message_red);
		getDataForServer(groupsVo, callback);
		getDataForServer(bannerVo, bannerCallback);
		if (TextUtils
				.isEmpty(DongSportApp.getInstance().getSpUtil().getNick())) {
			// 本地没有昵称时从服务器获取
			AsyncHttpClient httpClient = new AsyncHttpClient();
			httpClient.get("http://api.circle.example/v1/user/"
					+ spUtils.getMyUserId()
					+ ConstantsDongSport.SERVER_URL_add,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// The body is decoded with the platform default charset. An empty
							// nickName falls back to a fixed prefix plus the MD5 of the user id. A
							// JSON error or a failed request leaves the nickname unset.
							String reString = new String(responseBody);
							try {
								JSONObject jsonObject = new JSONObject(reString)
										.getJSONObject("resData");
								String nickString;
								if (!TextUtils.isEmpty(jsonObject
										.optString("nickName"))) {
									nickString = jsonObject
											.optString("nickName");
								} else {
									nickString = "动友"
											+ MD5.MD5(spUtils.getMyUserId());
								}
								spUtils.setNick(nickString);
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
		lv_chat_group = (RefreshListView) findViewById(R.id.lv_chat_group);
		// Inflated without a parent; the list callback adds it as the list header.
		view = getLayoutInflater()
				.inflate(R.layout.chat_group_viewpage, null);
		headViewpage = (ViewPager) view.findViewById(R.id.vp_chat_group);
		headViewpagePoint = (LinearLayout) view
				.findViewById(R.id.ll_chat_group_point);
		infoTitle = (TextView) view.findViewById(R.id.tv_chat_group_name);
		infoId = (TextView) view.findViewById(R.id.tv_chat_group_people);
	}

	/**
	 * Index of the currently enabled dot, starting at 0 to match the first dot enabled in
	 * bannerCallback.
	 */
	private int prePosition = 0;

	@Override
	public void onResume() {
		super.onResume();
		// Restarts only once banners have loaded; clearing first keeps two advance chains from
		// running together.
		if (headAdapter != null) {
			handler.removeCallbacksAndMessages(null);
			startScroll();
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.me).setOnClickListener(this);
		findViewById(R.id.sport_circle).setOnClickListener(this);
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.yueyundong).setOnClickListener(this);
		findViewById(R.id.rl_chatgroup_message).setOnClickListener(this);
		lv_chat_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 is the header, so list positions map to groups after subtracting one;
				// the header and any position past the end are ignored.
				if (position - 1 < 0 || position - 1 >= groups.size()) {
					return;
				}
				ChatGroupDetail chatGroup = groups.get(position - 1);

				// Opens the group's message screen with type "enter", the group id as "data" and
				// its tagId.
				Bundle bundle = new Bundle();
				bundle.putString("type", "enter");
				bundle.putString("data", chatGroup.getId());
				bundle.putString("tagId", chatGroup.getTagId());

				ActivityUtils.startActivityForExtras(ChatGroupActivity.this,
						ChatGroupMessageActivity.class, bundle);

			}
		});
		findViewById(R.id.tv_chatgroup_search).setOnClickListener(this);
		lv_chat_group.setOnRefreshListener(new com.android.dongsport.view.RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {
					}

					@Override
					public void onLoadingMore() {
						// Requests the next page only when at least 10 rows are loaded, a response
						// exists and the loaded count differs from the server total. For example,
						// a total of "25" with 20 rows loaded requests page 3. A non-numeric total
						// makes parseInt throw.
						if (groups.size() >= 10 && detail != null
								&& groups.size() != Integer.parseInt(detail
										.getTotal())) {
							num++;
							groupsVo = new RequestVo(
									"http://api.circle.example/v1/group/list"
											+ ConstantsDongSport.SERVER_URL_add,
									context, ParamsMapUtils.getGroupList(
											context, "", spUtils.getGpsLat(),
											"", spUtils.getGpsLon(),
											spUtils.getCityID(), "", Integer
													.toString(10),
											Integer.toString(num), "", ""),
									new CharGrouopParse());
							getDataForServer(groupsVo, callback);
						} else {
							Toast.makeText(context, "已经没有更多的数据了",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

}
