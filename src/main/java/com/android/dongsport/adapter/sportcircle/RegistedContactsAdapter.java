/*
 * Shows contacts who are already registered users, with avatar, gender icon, nickname and their
 * name in the phone address book, plus a follow button on each row. Each bind sends a check
 * request, and its reply sets the button's text and style and the item's watch flag. A tap on the
 * button reads that flag. An unfollowed row sends the follow request at once, while a followed row
 * first opens a popup whose item sends the unfollow request. Each reply that reports success
 * updates the button and the flag. The button's tag holds the item it was bound to, so check
 * replies that arrive after the view was reused for another item are dropped.
 */
package com.android.dongsport.adapter.sportcircle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.domain.sportcircle.RegistedContacts;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.PopupWindowUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.ZhugeSDKUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友通讯录 已注册
 */
public class RegistedContactsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RegistedContacts> reList;
	/**
	 * The text item of the popup currently open, looked up again each time a popup is shown.
	 */
	private TextView tv_othershomepage_noattention;
	/**
	 * Maps a mobile number to the name stored in the phone address book. It is read by each row's
	 * mobile field.
	 */
	private HashMap<String, String> map;
	private AsyncHttpClient client;
	/**
	 * The last follow or unfollow URL built by a click; each click overwrites it.
	 */
	private String isWatchpath;
	private String path;
	/**
	 * The base follow/unfollow URL for the clicked row, without the status part, rebuilt on each
	 * click.
	 */
	private String watch;
	private SharePreferenceUtil mSpUtil;

	/**
	 * Keeps the given list and map as they are. Changes the caller makes to them show up at the
	 * next bind.
	 */
	public RegistedContactsAdapter(Context context, ArrayList<RegistedContacts> reList, HashMap<String, String> map) {
		this.context = context;
		this.reList = reList;
		this.map = map;
		this.mSpUtil = DongSportApp.getInstance().getSpUtil();
	}

	@Override
	public int getCount() {
		return reList.size();
	}

	@Override
	public Object getItem(int position) {
		return reList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_registed, parent, false);
			holder = new ViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_registedcontacts_logo);//logo
			holder.sex = (ImageView) convertView.findViewById(R.id.iv_registedcontacts_imgs_sex);// 图片下面的性别的logo
			holder.nickName = (TextView) convertView.findViewById(R.id.tv_registedcontacts_nickname);//昵称
			holder.mobile = (TextView) convertView.findViewById(R.id.tv_registedcontacts_friends);//手机联系人
			holder.status = (TextView) convertView.findViewById(R.id.tv_registedcontacts_guanzhu);// 关注按钮
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty logo cancels any pending load for this ImageView and clears it. Without this, a
		// recycled row could show the avatar of the previous user, or have it arrive late.
		if (!"".equals(reList.get(position).getLogo())) {
			ImageLoader.getInstance().displayImage(reList.get(position).getLogo(), holder.logo,
					ImageLoadUtils.getDisplayNoRudioImageOptions(context));
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.logo);
			holder.logo.setImageDrawable(null);
		}
		// Code "1" shows the male icon and "2" the female icon; any other value hides the icon.
		String sex = reList.get(position).getSex();
		if ("1".equals(sex)) {// 男
			holder.sex.setVisibility(View.VISIBLE);
			holder.sex.setImageResource(R.drawable.nansheng);
		} else if ("2".equals(sex)) {
			holder.sex.setVisibility(View.VISIBLE);
			holder.sex.setImageResource(R.drawable.nvsheng);
		} else {
			holder.sex.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(reList.get(position).getNickName())) {
			holder.nickName.setText(reList.get(position).getNickName());
			// The display name falls back to "动友" plus the MD5 of the uid.
		} else {
			holder.nickName.setText("动友" + MD5.MD5(reList.get(position).getUid()));
		}
		// Looks up the address-book name by this user's mobile number.
		holder.mobile.setText("通讯录好友：" + map.get(reList.get(position).getMobile()));
		// Sends one network check each time the row is bound, scrolling included. The button's
		// state therefore comes from the server and not from the cached flag.
		checkAtten(path, holder, position);
		// A final copy of the holder is needed by the listener below. Setting the listener again
		// on each bind ties the click to this row's position.
		final ViewHolder finalHolder = holder;
        //关注|设置-取消关注点击事件
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionClickLogic(position, finalHolder);
            }
        });
		return convertView;
	}


    //关注|设置-取消关注点击事件
    private void attentionClickLogic(final int position, final ViewHolder holder) {
        // The URL names the logged-in user as uid and the row's user as byuid. The status suffix
        // chosen below sets the operation.
        watch ="http://api.circle.example/v1/atten/oper" + ConstantsDongSport.SERVER_URL_add + "&uid="
                + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&byuid=" + reList.get(position).getUid();
        // With no stored user id, a login dialog is shown and no request is sent.
        if (TextUtils.isEmpty(mSpUtil.getMyUserId())) {
            DialogUtils.loginJugeDialog(context);
            return;
        }
        // Branches on the flag last set by a check or click reply, not on the button's text.
        if (reList.get(position).isWatch()) {
            isWatchpath = watch + "&status=1";
            Log.i("isWatchpath", "isWatchpath-------->"+isWatchpath);
            // For a followed row, the popup opens first. The unfollow request is sent only when
            // its item is tapped.
            showAttentionPopupwindow(holder.status,"noattention", holder, position);
        } else {
            // Status 0 in this URL asks to follow. A reply whose status is "0" counts as success
            // and turns the row to the followed style.
            isWatchpath = watch + "&status=0";
            Log.i("isWatchpath", "isWatchpath----------------->"+isWatchpath);
            client = new AsyncHttpClient();
            client.get(isWatchpath, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    try {
                        // The reply bytes are decoded as a string with the platform default
                        // charset and then parsed as JSON. Malformed JSON is only logged, and the
                        // row keeps its state.
                        String s = new String(arg2);
                        JSONObject obj = new JSONObject(s);
                        String status = obj.optString("status");
                        if ("0".equals(status)) {
                            holder.status.setText("已关注");
                            holder.status.setTextColor(Color.parseColor("#999999"));
                            holder.status.setBackgroundResource(R.drawable.contacts_attentioned_bg);
                            reList.get(position).setIsWatch(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // On a failed request the button and the flag stay as they were, so the user can
                // tap again.
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                }
            });
        }
    }

	/**
	 * Asks the server whether the logged-in user follows this row's user. A reply status of "0"
	 * means followed and "1" means not followed. Each sets the button style and the item's flag to
	 * match. Any other status shows the button but leaves its previous text.
	 */
	private void checkAtten(String path, final ViewHolder holder, final int position) {
		String checkUrl = "http://api.circle.example/v1/atten/check" + ConstantsDongSport.SERVER_URL_add + "&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId() + "&byuid=" + reList.get(position).getUid();
		Log.d("path-------->", checkUrl);
		final RegistedContacts item = reList.get(position);
		// Tags the button with the item being bound. Each reply compares against this tag to tell
		// whether the view still shows the same contact.
		holder.status.setTag(item);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(checkUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// Example: a view bound to item A is reused for item B before A's reply comes
				// back. The tag is now B, so A's reply is ignored and B's state is not
				// overwritten.
				if (holder.status.getTag() != item) {
					return;
				}
				try {
					// The button is made visible before parsing, undoing a GONE set by an earlier
					// failed check on this view.
					holder.status.setVisibility(View.VISIBLE);
					String s = new String(arg2);
					JSONObject obj = new JSONObject(s);
					String status = obj.optString("status");
					if ("0".equals(status)) {
						holder.status.setText("已关注");
						holder.status.setTextColor(Color.parseColor("#999999"));
						holder.status.setBackgroundResource(R.drawable.contacts_attentioned_bg);
						reList.get(position).setIsWatch(true);
					} else if ("1".equals(status)) {
						holder.status.setText("关注");
						holder.status.setTextColor(Color.parseColor("#ffffff"));
						holder.status.setBackgroundResource(R.drawable.registedcontacts_bg);
						reList.get(position).setIsWatch(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// A failed check hides the button, but only while the view still shows the same
				// item.
				if (holder.status.getTag() == item) {
					holder.status.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Static, so it holds no reference to the adapter. It caches the row's child views once per
	 * inflated layout.
	 */
	static class ViewHolder {
		private ImageView logo;//logo
		private ImageView sex;// 图片下面的性别的logo
		private TextView nickName;//昵称
		private TextView mobile;//手机联系人
		private TextView status;// 关注按钮
	}
    /**
     * The popup text reads "取消关注" for a followed row and "关注" otherwise. Only type "noattention"
     * does anything on tap: it closes the popup and sends the unfollow request, resetting the row
     * to not followed on a "0" reply.
     */
    private void showAttentionPopupwindow(TextView textView, final String type, final ViewHolder holder, final int position) {
        // A new popup helper is made on each call. The listeners below close over this instance,
        // so each one acts on this popup only.
        final PopupWindowUtils popUtils = new PopupWindowUtils();
        popUtils.showPopuWindows(context, textView,
                R.layout.attention_othershomepage_layout);
        tv_othershomepage_noattention = (TextView) popUtils.getCustView()
                .findViewById(R.id.tv_othershomepage_noattention);
        //设置popupwindow中关注点击后的显示文本内容
        if(reList.get(position).isWatch()){
            tv_othershomepage_noattention.setText("取消关注");
        }else{
            tv_othershomepage_noattention.setText("关注");
        }

        // The menu key closes the popup while it is showing and consumes the key event; other keys
        // pass through.
        popUtils.getCustView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && popUtils.isShowing()) {
                    popUtils.dismiss();// 销毁弹出框
                    return true;
                }
                return false;
            }
        });
        // Any touch on the popup's content view closes the popup. Returning false leaves the touch
        // event unconsumed.
        popUtils.getCustView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popUtils.isShowing()) {
                    popUtils.dismiss();// 销毁弹出框
                }
                return false;
            }
        });
        popUtils.getCustView()
                .findViewById(R.id.tv_othershomepage_noattention)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case "noattention":// 设置为不关注
                                popUtils.dismiss();// 销毁弹出框
                                // The unfollow URL is built here with status 1 at the time of the
                                // tap, not taken from the shared path field.
                                String unwatchPath = "http://api.circle.example/v1/atten/oper" + ConstantsDongSport.SERVER_URL_add + "&uid="
                                        + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&byuid=" + reList.get(position).getUid() + "&status=1";
                                // A new client is made per request and kept in the shared field.
                                client = new AsyncHttpClient();
                                client.get(unwatchPath, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                                        try {
                                            JSONObject obj = new JSONObject(new String(arg2));
                                            // A "0" reply puts the button back to the follow style
                                            // and clears the flag, so the next tap takes the
                                            // follow path.
                                            if ("0".equals(obj.optString("status"))) {
                                                holder.status.setText("关注");
                                                holder.status.setTextColor(Color.parseColor("#ffffff"));
                                                holder.status.setBackgroundResource(R.drawable.registedcontacts_bg);
                                                reList.get(position).setIsWatch(false);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                                          Throwable arg3) {
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The cancel item only closes the popup, with no request sent.
        popUtils.getCustView().findViewById(R.id.tv_othershomepage_cancel)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popUtils.dismiss();// 销毁弹出框
                    }
                });
    }

}
