/*
 * Builds the list of phone contacts who are not registered and shows each one's name with an
 * invite button. The constructor keeps only contacts that have at least one phone number, and
 * getView then draws each row from that copy. A row shows its letter header only if it is the
 * first row carrying that sort letter, which getView works out from getSectionForPosition and
 * getPositionForSection. Tapping invite opens the SMS app, addressed to the contact's first number
 * and with a preset message body.
 */
package com.android.dongsport.adapter.sportcircle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.sportcircle.ContactsInfo;
import com.android.dongsport.utils.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;

/**
 * 未注册好友
 */
public class PhoneContactsListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The adapter's own list, filled by the constructor, so later changes to the caller's list
	 * never reach the adapter.
	 */
	private List<ContactsInfo> conList = new ArrayList<ContactsInfo>();

	public PhoneContactsListAdapter(Context context, List<ContactsInfo> conList) {
		this.context = context;
		// Contacts with an empty phone list are dropped here, because the invite action needs a
		// number to address the SMS to.
		for (int i = 0; i < conList.size(); i++) {
			if (conList.get(i).getConPhoneNum().size() > 0) {
				this.conList.add(conList.get(i));
			}
		}
	}

	@Override
	public int getCount() {
		return conList.size();
	}

	@Override
	public Object getItem(int position) {
		return conList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Held as final so the invite listener made below can reach the contact bound to this row.
		final ContactsInfo mContent = conList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_phonecontacts_unregist, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_phonecontacts_item_name);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_phonecontacts_item_Letter);
			holder.tv_phonecontacts_item_invite=(TextView) convertView.findViewById(R.id.tv_phonecontacts_item_invite);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 数据显示
		holder.name.setText(conList.get(position).getConName());

		// Worked example: if the sort letters are "A", "A", "B", row 1 has section 65 and the
		// first match is row 0, so its header is hidden. Row 2 has section 66 and is its own first
		// match, so it shows "B".
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(mContent.getSortLetters());
			Log.d("adapter----------","letter"+mContent.getSortLetters()+"---"+conList.get(position).getConName()+"---"+section+"---"+HanziToPinyin.toPinYin(conList.get(position).getConName().charAt(0)));
		} else {
			// The header must be hidden explicitly, because a recycled view may still show the
			// header of the row it was last used for.
			holder.tvLetter.setVisibility(View.GONE);
		}
		
		// A new listener is set on each bind, so a recycled view invites the contact it now shows
		// and not the one before.
		holder.tv_phonecontacts_item_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mContent.getConPhoneNum().size()>0){
					// Only the first number is used, and the smsto: URI with ACTION_SENDTO opens a
					// messaging app with that recipient and the preset text filled in.
					Uri uri=Uri.parse("smsto:"+mContent.getConPhoneNum().get(0));
					Intent it=new Intent(Intent.ACTION_SENDTO,uri);
					it.putExtra("sms_body", "我正在国内最大的体育场馆预订平台玩耍，无数运动爱好者都在这！你不来看看吗?>>http://invite.circle.example/");
					context.startActivity(it);
				}
			}
		});
		return convertView;
	}

	/**
	 * 获取首字母
	 */
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter, so "B" gives 66. The sort letters
		// must not be empty, or charAt(0) throws.
		return (int) conList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 获取该首字母第一次出现的位置，没有则返回-1
	 */
	public int getPositionForSection(int section) {
		// The list is searched in order from the top, so the result is the lowest index whose
		// upper-cased first sort letter equals the code.
		for (int i = 0; i < getCount(); i++) {
			if (conList.get(i).getSortLetters().toUpperCase().charAt(0)==section) {
				return i;
			}
		}
		return -1;
	}

	class ViewHolder {
		private TextView name; 
		private TextView tvLetter;
		private TextView tv_phonecontacts_item_invite;
	}
}
