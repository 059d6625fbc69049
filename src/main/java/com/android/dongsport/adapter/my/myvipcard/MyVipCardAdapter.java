/*
 * Backs a list of member cards in one of two modes chosen by the flag string: "vcManage" inflates
 * a layout with a select toggle, and any other value inflates a layout with a delete button and a
 * SwipeView row. Each row has two faces, the vipInfo summary and the detail panel. Tapping
 * detailTiao or swiping right on vipInfo shows detail, and swiping left on detail goes back. The
 * shown face is stored per item through setIsVisible, so recycled rows get the right face back in
 * getView. The touch origin and the isFirst gate are adapter fields shared by every row. Deleting
 * asks for confirmation, then sends a signed GET request and drops the card from the list when the
 * reply code is "0".
 */
package com.android.dongsport.adapter.my.myvipcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.activity.my.myvipcard.EditVipCardActivity;
import com.android.dongsport.domain.my.vipcard.VipCardList;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.android.dongsport.view.SwipeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MyVipCardAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<VipCardList> mDataList;
	/**
	 * Base address of the delete request; deleteMyVipCard appends the query parameters.
	 */
	private String vipAll = "https://api.venue-booking.example/app/card/delete?";
	/**
	 * Set when a row's select toggle becomes checked; unchecking leaves the old value in place.
	 */
	public int selectPosition;
	/**
	 * Static so the static ViewHolder constructor can read it to pick view ids; every adapter
	 * constructor overwrites it for all instances.
	 */
	private static String flag;
	private View lastSelectView;

	public MyVipCardAdapter(Context context, ArrayList<VipCardList> mDataList,
			String flag) {
		this.context = context;
		this.mDataList = mDataList;
		MyVipCardAdapter.flag = flag;

		// A non-null placeholder, so that lastSelectView.findViewById and equals can be called
		// before any row has been bound.
		lastSelectView = new View(context);

	}

	/**
	 * Shared by every row's touch listeners: an ACTION_DOWN on any row sets the origin that the
	 * next ACTION_MOVE measures from.
	 */
	private float startX;
	private float endX;

	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must be non-null.
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder mHolder;
		final View finalConvertView;
		// The layout is chosen by the same flag that ViewHolder uses to look up ids, so the layout
		// and the holder always agree.
		if (convertView == null) {

			if ("vcManage".equals(flag)) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.vip_card_manage_item, parent, false);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.my_vipcard_item_layout, parent,false);
			}
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		finalConvertView = convertView;
		mHolder.cVname1.setText(mDataList.get(position).getCVname());
		// Concatenating with "" passes a String, so setText never treats a number as a resource
		// id.
		mHolder.cNumber1.setText("" + mDataList.get(position).getCNumber());
		mHolder.cNumber2.setText("" + mDataList.get(position).getCNumber());
		mHolder.cVname2.setText(mDataList.get(position).getCVname());
		mHolder.cMobile.setText(mDataList.get(position).getCMobile());
		mHolder.cPassword.setText(mDataList.get(position).getCPassword());
		mHolder.detailTiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item's state is recorded so that getView shows the detail face again when
				// this row is rebound.
				mDataList.get(position).setIsVisible(true);
				// Clearing isFirst opens the gate the detail panel's left swipe checks before it
				// collapses.
				isFirst = false;
				mHolder.detail.setVisibility(View.VISIBLE);
				Animation inAnim = AnimationUtils.loadAnimation(context,
						R.anim.my_vipcard_detail_in);
				mHolder.detail.setAnimation(inAnim);

				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.my_vipcard_info_out);
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mHolder.vipInfo.setVisibility(View.GONE);

						if (!"vcManage".equals(flag)) {
							// Outside manage mode this makes the SwipeView row consume touches
							// while the detail face is shown.
							interceptEvent(mHolder, position);
						}
					}
				});
				mHolder.vipInfo.startAnimation(animation);
			}
		});

		final ViewHolder holder = mHolder;

		mHolder.detail.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					endX = event.getX();
					// A positive value means the finger moved left; for example, start 200 and now
					// 150 gives 50. Any leftward distance, even one pixel, collapses, unlike the
					// 30-pixel threshold for opening.
					float disX = startX - endX;
					if (disX > 0) {

						if (!isFirst) {
							holder.detail.setVisibility(View.GONE);
							mDataList.get(position).setIsVisible(false);
							Animation outAnim = AnimationUtils.loadAnimation(
									context, R.anim.my_vipcard_detail_out);
							holder.detail.setAnimation(outAnim);

							Animation animation = AnimationUtils.loadAnimation(
									context, R.anim.my_vipcard_info_in);
							animation
									.setAnimationListener(new AnimationListener() {

										@Override
										public void onAnimationStart(
												Animation animation) {
											holder.vipInfo
													.setVisibility(View.VISIBLE);
										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {
										}

										@Override
										public void onAnimationEnd(
												Animation animation) {
											if (!"vcManage".equals(flag)) {
												interceptEvent(holder, position);
											}
										}
									});
							holder.vipInfo.startAnimation(animation);
						}
						// After a collapse isVisible is false, so isFirst stays false and the next
						// right swipe on vipInfo needs one extra move event to arm the gate again.
						if (mDataList.get(position).isVisible()) {
							isFirst = true;
						} else {
							isFirst = false;
						}
						// Returning false leaves this leftward move unconsumed by the listener, so
						// the view's own touch handling still receives it.
						return false;
					}

					break;
				case MotionEvent.ACTION_UP:
					break;

				default:
					break;
				}
				return true;
			}
		});
		// Recycled rows can carry the other face, so the face is reset from the item's state on
		// every bind.
		if (mDataList.get(position).isVisible()) {
			mHolder.detail.setVisibility(View.VISIBLE);
			mHolder.vipInfo.setVisibility(View.GONE);
		} else {
			mHolder.detail.setVisibility(View.GONE);
			mHolder.vipInfo.setVisibility(View.VISIBLE);

		}
		mHolder.vipInfo.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					Log.e("ACTION_DOWN  vipInfo", Float.toString(startX));
					break;
				case MotionEvent.ACTION_MOVE:
					endX = event.getX();
					if (!"vcManage".equals(flag)) {
						// The row's touch interception is re-evaluated on every move, before the
						// swipe distance is checked.
						interceptEvent(holder, position);
					}
					Log.e("ACTION_MOVE  vipInfo", Float.toString(endX));

					// Rightward distance must exceed 30 pixels; for example, down at 100 and moved
					// to 140 gives 40, which opens the detail if isFirst allows it.
					float disX = endX - startX;
					if (disX > 30) {

						if (isFirst) {
							holder.detail.setVisibility(View.VISIBLE);
							mDataList.get(position).setIsVisible(true);
							Animation inAnim = AnimationUtils.loadAnimation(
									context, R.anim.my_vipcard_detail_in);
							holder.detail.setAnimation(inAnim);
							holder.vipInfo.setVisibility(View.GONE);

							Animation animation = AnimationUtils
									.loadAnimation(context,
											R.anim.my_vipcard_info_out);
							animation
									.setAnimationListener(new AnimationListener() {

										@Override
										public void onAnimationStart(
												Animation animation) {
											holder.vipInfo
													.setVisibility(View.GONE);
										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {
										}

										@Override
										public void onAnimationEnd(
												Animation animation) {

											if (!"vcManage".equals(flag)) {
												interceptEvent(holder, position);
											}
										}
									});
							holder.vipInfo.startAnimation(animation);

						}
						// Trace: isFirst false and isVisible false sets isFirst true without
						// opening, so a later move over 30 opens the detail; that then sets
						// isVisible true and isFirst back to false.
						if (mDataList.get(position).isVisible()) {
							isFirst = false;
						} else {
							isFirst = true;
						}
					}
					break;
				case MotionEvent.ACTION_UP:

					break;

				default:
					break;
				}
				return true;
			}
		});

		// Status 0 or 2 gets one icon and a click that opens EditVipCardActivity with the card
		// serialized under "mDataList"; any other status gets the other icon and no click.
		if (mDataList.get(position).getCStatus() == 0
				|| mDataList.get(position).getCStatus() == 2) {
			holder.editVipCard.setImageResource(R.drawable.huiyuanka_weiyanzheng);
			holder.editVipCard.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("mDataList", mDataList.get(position));
					ActivityUtils.startActivityForResultAndExttras(
							(Activity) context, EditVipCardActivity.class,
							bundle, 888888);
				}

			});

		} else {
			holder.editVipCard.setImageResource(R.drawable.yiyanzheng);
			// Clearing the listener matters because a recycled row may still hold the edit click
			// from a card with status 0 or 2.
			holder.editVipCard.setOnClickListener(null);
		}

		if ("vcManage".equals(flag)) {

			// Only the initial placeholder is replaced by a bound row here, so later clicks
			// compare against the last clicked row.
			if (lastSelectView.findViewById(R.id.iv_vip_manage_select) == null) {
				lastSelectView = finalConvertView;
			}

			mHolder.select.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicking the same row again toggles it and shows or hides the bottom bar to
					// match. Clicking a different row unchecks the previously clicked row's toggle
					// and checks this one.
					if (lastSelectView.equals(finalConvertView)) {
						ImageView imageView = holder.select;
						if (!imageView.isSelected()) {
							imageView.setImageResource(R.drawable.xuanzehuiyuanka);
							imageView.setSelected(true);
							selectPosition = position;
							((Activity) context).findViewById(
									R.id.rl_yuding_bottom_layout).setVisibility(
									View.VISIBLE);
						} else {
							imageView
									.setImageResource(R.drawable.xuanzehuiyuanka_weixuanzhong);
							imageView.setSelected(false);
							((Activity) context).findViewById(
									R.id.rl_yuding_bottom_layout).setVisibility(
									View.GONE);

						}
					} else {
						((ImageView)lastSelectView.findViewById(R.id.iv_vip_manage_select))
						.setImageResource(R.drawable.xuanzehuiyuanka_weixuanzhong);
						lastSelectView.findViewById(R.id.iv_vip_manage_select).setSelected(false);
						
						mHolder.select.setImageResource(R.drawable.xuanzehuiyuanka);
						mHolder.select.setSelected(true);
						selectPosition = position;
						((Activity) context).findViewById(
								R.id.rl_yuding_bottom_layout).setVisibility(
								View.VISIBLE);
					}
					// Remembered so the next click can uncheck this row if another row is chosen.
					lastSelectView = finalConvertView;
				}
			});

		} else {
			mHolder.delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog alertDialog = new AlertDialog.Builder(context)
							.setMessage("对应会员卡的信息将不会被保存，确定要删除吗？")
							.setPositiveButton("删除",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											deleteMyVipCard(position);
											dialog.dismiss();
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											dialog.dismiss();
										}
									}).setCancelable(false).show();

					// AlertDialog.getButton returns the button only after the dialog has been
					// created, which is why this runs after show().
					Button positiveButton = alertDialog
							.getButton(DialogInterface.BUTTON_POSITIVE);
					positiveButton.setTextColor(Color.RED);

				}
			});

		}
		return convertView;
	}

	private boolean isFirst = true;

	/**
	 * 拦截事件
	 * 
	 * @param mHolder
	 * @param position
	 */
	private void interceptEvent(ViewHolder mHolder, int position) {
		// While the summary face is shown, the listener returns false so the SwipeView handles
		// touches normally; while the detail is shown, it returns true and consumes them.
		if (!mDataList.get(position).isVisible()) {
			mHolder.rl_my_vipcard_item.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					return false;
				}
			});
		} else {
			mHolder.rl_my_vipcard_item.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					return true;
				}
			});
		}
	}

	/**
	 * 拼接删除会员卡的请求地址
	 */
	private void deleteMyVipCard(final int position) {
			try {
				// The signature is computed from the shared constants on every delete request.
				String sign = EncryptUtils.getSHA1(
						ConstantsDongSport.appId,
						ConstantsDongSport.appSecret,
						ConstantsDongSport.timestamp, ConstantsDongSport.nonce);

				// The card object is captured so that the async reply removes that exact card,
				// even if positions have shifted by the time it arrives.
				final VipCardList card = mDataList.get(position);
				String url = vipAll
						+ ConstantsDongSport.ADD_VIP_PARAMS
						+ "&sign=" + sign + "&id="
						+ mDataList.get(position).getId();

				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				asyncHttpClient.get(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject json = new JSONObject(new String(responseBody));
							// Only code "0" removes the card and refreshes the list; any other
							// code shows the server's msg as a toast.
							if ("0".equals(json.getString("code"))) {
								mDataList.remove(card);
								notifyDataSetChanged();
							} else {
								Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A reply body that cannot be parsed as JSON is only logged; the list
							// is left unchanged.
							L.i("getPackageInfo err = " + e.getMessage());
						}
					}

					// An HTTP failure does nothing, so the card stays in the list.
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					}
				});
			} catch (Exception e) {
				// Any exception while building or sending the request is only logged.
				L.i("getPackageInfo err = " + e.getMessage());
				
		}

	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	public static class ViewHolder {

		private TextView cNumber1;
		private TextView cVname1;
		private TextView cNumber2;
		private TextView cVname2;
		private TextView cMobile;
		private TextView cPassword;
		private ImageView detailTiao;
		private LinearLayout detail;
		private RelativeLayout vipInfo;
		private ImageView editVipCard;
		private ImageView delete;
		SwipeView rl_my_vipcard_item;
		private ImageView select;

		/**
		 * Ids are chosen from the static flag. In manage mode delete and rl_my_vipcard_item stay
		 * null, and otherwise select stays null. getView and interceptEvent touch each of these
		 * only in the mode where it is set.
		 */
		@SuppressLint("CutPasteId")
		public ViewHolder(View view) {

			if ("vcManage".equals(flag)) {
				// 会员卡管理
				cNumber1 = (TextView) view
						.findViewById(R.id.tv_vip_manage_number);
				cVname1 = (TextView) view.findViewById(R.id.tv_vip_manage_vname);
				cNumber2 = (TextView) view
						.findViewById(R.id.tv_vipmanage_detail_numbershow);
				cVname2 = (TextView) view
						.findViewById(R.id.tv_vipmanage_detail_vname);
				cMobile = (TextView) view
						.findViewById(R.id.tv_vipmanage_detail_phoneshow);
				cPassword = (TextView) view
						.findViewById(R.id.tv_vipmanage_detail_psdshow);
				detailTiao = (ImageView) view
						.findViewById(R.id.iv_vip_manage_detailt);
				detail = (LinearLayout) view
						.findViewById(R.id.ll_vip_manage_detail);
				vipInfo = (RelativeLayout) view
						.findViewById(R.id.rl_vip_manage_detail_layout);
				editVipCard = (ImageView) view
						.findViewById(R.id.iv_vipmanage_bianji_btn);

				select = (ImageView) view.findViewById(R.id.iv_vip_manage_select);

			} else {
				cNumber1 = (TextView) view
						.findViewById(R.id.tv_my_vipcard_number);
				cVname1 = (TextView) view.findViewById(R.id.tv_my_vipcard_vname);
				cNumber2 = (TextView) view
						.findViewById(R.id.tv_vip_detail_numbershow);
				cVname2 = (TextView) view.findViewById(R.id.tv_vip_detail_vname);
				cMobile = (TextView) view
						.findViewById(R.id.tv_vip_detail_phoneshow);
				cPassword = (TextView) view
						.findViewById(R.id.tv_vip_detail_psdshow);
				detailTiao = (ImageView) view.findViewById(R.id.iv_my_vip_detailt);
				detail = (LinearLayout) view.findViewById(R.id.ll_my_vipcard_detail);
				vipInfo = (RelativeLayout) view.findViewById(R.id.rl_my_vip_detail_layout);
				editVipCard = (ImageView) view.findViewById(R.id.iv_bianji_btn);
				delete = (ImageView) view.findViewById(R.id.iv_my_vipcard_delete);
				rl_my_vipcard_item = (SwipeView) view.findViewById(R.id.rl_my_vipcard_item);
			}

		}
	}
}
