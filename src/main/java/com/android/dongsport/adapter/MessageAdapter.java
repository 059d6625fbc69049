/*
 * Feeds a chat list view. Position 0 is a title row, and each later position shows the entry of
 * mMsgList at position minus one as an incoming, incoming group or outgoing bubble. removeHeadMsg,
 * setMessageList and upDateMsg change the list, then call notifyDataSetChanged so the view
 * redraws. A long press on a message opens a copy dialog, and tapping the head of an incoming
 * group message opens that sender's home page. These paths cast the context to Activity, so the
 * adapter must be built with an Activity.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.android.dongsport.domain.Message;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageUtil;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.view.RoundImageView;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageAdapter extends BaseAdapter {

	private List<Message> mMsgList = new ArrayList<Message>();
	private LayoutInflater mInflater;
	private SharePreferenceUtil mSpUtil;
	private Context mContext;
	private Message item;
	private String oldtime;
	private User u;
	/**
	 * Lazily matches any run of non-whitespace characters between square brackets, so "[a][b]"
	 * yields the two matches "[a]" and "[b]".
	 */
	public static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

	public MessageAdapter(Context context, List<Message> list) {
		this.mContext = context;
		this.mMsgList = list;
		mInflater = LayoutInflater.from(context);
		mSpUtil = DongSportApp.getInstance().getSpUtil();
	}

	public void removeHeadMsg() {
		L.i("before remove mMsgList.size() = " + mMsgList.size());
		// Drops the oldest ten messages only when more than twenty are held, so 25 becomes 15
		// while 20 stays at 20.
		if (mMsgList.size() - 10 > 10) {
			for (int i = 0; i < 10; i++) {
				mMsgList.remove(0);
			}
			notifyDataSetChanged();
		}
		L.i("after remove mMsgList.size() = " + mMsgList.size());
	}

	public void setMessageList(List<Message> list) {
		this.mMsgList = list;
		notifyDataSetChanged();
	}

	public void upDateMsg(Message m) {
		mMsgList.add(m);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Adds one row for the title. A null or empty list yields no rows at all, title included.
		return mMsgList != null && !mMsgList.isEmpty() ? mMsgList.size() + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : mMsgList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (position == 0) {
			// The title row is inflated anew on every call rather than reused.
			convertView = View.inflate(mContext, R.layout.chat_conten_title, null);
		} else {
			item = mMsgList.get(position - 1);
			boolean isComMeg = item.isComMeg();
			if (convertView != null && convertView.getTag(R.id.iv_chat_left_img + position) != null) {
				holder = (ViewHolder) convertView.getTag(R.id.iv_chat_left_img + position);
			} else {
				holder = new ViewHolder();
				// Incoming group messages use the group-left layout, other incoming messages use
				// the left layout and outgoing ones use the right layout. All three are read
				// through the same view ids.
				if (isComMeg) {
					if (item.isGroup()) {
						convertView = mInflater.inflate(R.layout.chat_item_group_left, null);
					} else {
						convertView = mInflater.inflate(R.layout.chat_item_left, null);
					}
				} else {
					convertView = mInflater.inflate(R.layout.chat_item_right, null);
				}
				holder.head = (RoundImageView) convertView.findViewById(R.id.iv_chat_left_img);
				holder.time = (TextView) convertView.findViewById(R.id.tv_chat_left_time);
				holder.msg = (TextView) convertView.findViewById(R.id.tv_chat_left_content);
				convertView.setTag(R.id.iv_chat_left_img + position);
			}
			if (item.isGroup()) {
				TextView nicknamerName = (TextView) convertView.findViewById(R.id.tv_chat_left_gname);
				nicknamerName.setText(item.getName());
			}

			// oldtime keeps the last label across getView calls, so the time is set and shown on
			// the first call or when the formatted time differs from the previous call's.
			String newTime = TimeUtil.getChatTime(item.getReceiveTime());
			if (!TextUtils.isEmpty(oldtime)) {
				if (!oldtime.equals(newTime)) {
					holder.time.setVisibility(View.VISIBLE);
					holder.time.setText(newTime);
					oldtime = newTime;
				}
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(newTime);
				oldtime = newTime;
			}

			// For outgoing messages the head is hidden when the stored preference turns it off.
			if (!isComMeg && !mSpUtil.getShowHead()) {
				holder.head.setVisibility(View.GONE);
			}
			// Outgoing bubbles take the head path from preferences; incoming ones take the sender
			// image from the message.
			String headpath = "";
			if (!item.isComMeg()) {
				headpath = DongSportApp.getInstance().getSpUtil().getHeadIcon();
			} else {
				headpath = item.getImg();
			}
			// loadImageDefault may return a bitmap at once, which is set below. The callback sets
			// the image when a load finishes and falls back to default_head.
			Bitmap bm = ImageUtil.loadImageDefault(mContext, holder.head,mContext.getCacheDir(), headpath, new ImageUtil.ImageCallback() {
				@Override
				public void loadImage(View view, Bitmap bm, String imagePath) {
					if (bm != null) {
						((ImageView) view).setImageBitmap(bm);
					} else {
						((ImageView) view).setImageResource(R.drawable.default_head);
					}
				}
			});
			if (bm != null) {
				holder.head.setImageBitmap(bm);
			} else {
				holder.head.setImageResource(R.drawable.default_head);
			}

			holder.msg.setTextIsSelectable(true);
			holder.msg.setText(item.getM());

			// Only incoming group heads get a click listener, built from the message's sender
			// fields.
			if (item.isComMeg() && item.isGroup()) {
				u = new User(item.getF(), item.getName(), item.getImg(), 0, "");
				holder.head.setOnClickListener(new MyListener(u));
			}
			final ViewHolder finalHolder = holder;
			holder.msg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showCopyDialog(finalHolder.msg);

					// Returning false leaves the long click unconsumed.
					return false;
				}
			});
		}

		return convertView;
	}

	/**
	 * Shows a dialog with a single item; choosing it copies the TextView's current text and shows
	 * a toast. Touching outside the dialog does not dismiss it.
	 */
	public Dialog showCopyDialog(final TextView msg) {
		final Dialog mDialog = new AlertDialog.Builder(mContext)
				.setItems(new String[] { "复制" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						MessageAdapter.copy(msg.getText().toString(), ((Activity) mContext).getBaseContext());
						Toast.makeText(((Activity) mContext).getBaseContext(), "复制成功", 2000).show();

					}
				}).create();
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		return mDialog;
	}

	@SuppressWarnings("deprecation")
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Leading and trailing whitespace is trimmed before the text goes to the clipboard.
		cmb.setText(content.trim());
	}

	static class ViewHolder {
		RoundImageView head;
		ImageView imageView;
		TextView time;
		TextView msg;
	}

	/**
	 * Opens the given user's home page and then finishes the current activity.
	 */
	class MyListener implements View.OnClickListener {

		private User u;

		public MyListener(User u) {
			this.u = u;
		}

		@Override
		public void onClick(View v) {
			ActivityUtils.startActivityForUser((Activity) mContext,OthersHomePageActivity.class, u);
			((Activity) mContext).finish();
		}

	}

	/**
	 * Turns bracketed tokens into inline face images. A match qualifies when it is shorter than
	 * eight characters, brackets included, and its text is a key in the app's face map; it is then
	 * replaced by an ImageSpan of the mapped drawable resource. For example, "[ab]" (4 characters)
	 * qualifies, while "[abcdefg]" (9) stays as text. A message that starts with "[" and ends with
	 * "]" gets a trailing space first.
	 */
	private CharSequence convertNormalStringToSpannableString(String message) {
		String hackTxt;
		if (message.startsWith("[") && message.endsWith("]")) {
			hackTxt = message + " ";
		} else {
			hackTxt = message;
		}
		SpannableString value = SpannableString.valueOf(hackTxt);

		Matcher localMatcher = EMOTION_URL.matcher(value);

		while (localMatcher.find()) {
			String str2 = localMatcher.group(0);
			int k = localMatcher.start();
			int m = localMatcher.end();
			if (m - k < 8) {
				if (DongSportApp.getInstance().getFaceMap().containsKey(str2)) {
					Integer image = DongSportApp.getInstance().getFaceMap().get(str2);
					Bitmap bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), image);
					if (bitmap != null) {
						ImageSpan localImageSpan = new ImageSpan(this.mContext, bitmap, ImageSpan.ALIGN_BASELINE);
						value.setSpan(localImageSpan, k, m, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return value;
	}

}
