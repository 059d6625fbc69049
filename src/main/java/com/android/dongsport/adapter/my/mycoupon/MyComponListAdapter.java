/*
 * Shows coupon records as list view rows, reusing recycled rows through a ViewHolder stored in the
 * row's tag. The coupon's status picks one of two styles for each row. Status "0" gets white and
 * dark text on a blue background, and any other status gets gray text on a gray background. The
 * backing list can be read or swapped through getList and setList.
 */
package com.android.dongsport.adapter.my.mycoupon;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.my.mycoupon.ComponInfo;

import java.util.ArrayList;

/**
 * @descrp:优惠券界面使用的的适配器
 */
public class MyComponListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ComponInfo> list;

	/**
	 * Returns the list the adapter reads from, so changes to it show up after the list view is
	 * refreshed.
	 */
	public ArrayList<ComponInfo> getList() {
		return list;
	}

	/**
	 * This only replaces the reference; the owner must call notifyDataSetChanged for the list view
	 * to redraw. The new list must not be null, since getCount reads its size.
	 */
	public void setList(ArrayList<ComponInfo> list) {
		this.list = list;
	}

	public MyComponListAdapter(Context context,ArrayList<ComponInfo> list,String type) {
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
		return position;
	}

	/**
	 * Holds the row's views, looked up once at inflation, so later binds skip findViewById.
	 */
	class ViewHolder {
		private TextView tv_itemcoupon_money;
		private TextView tv_itemcoupon_money_off;
		private TextView tv_itemcoupon_name;
		private TextView tv_itemcoupon_endtime;
		private TextView tv_itemcoupon_use;
		private TextView tv_itemcoupon_money1;
		private LinearLayout ll_itemcoupon_bg;

		public ViewHolder(View view) {
			tv_itemcoupon_money = (TextView) view
					.findViewById(R.id.tv_itemcoupon_money);
			tv_itemcoupon_money_off = (TextView) view
					.findViewById(R.id.tv_itemcoupon_money_off);
			tv_itemcoupon_name = (TextView) view
					.findViewById(R.id.tv_itemcoupon_name);
			tv_itemcoupon_endtime = (TextView) view
					.findViewById(R.id.tv_itemcoupon_endtime);
			tv_itemcoupon_use = (TextView) view.findViewById(R.id.tv_itemcoupon_use);
			tv_itemcoupon_money1 = (TextView) view.findViewById(R.id.tv_itemcoupon_money1);
			ll_itemcoupon_bg =  (LinearLayout) view.findViewById(R.id.ll_itemcoupon_bg);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_youhuiquan, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the same texts, colors and background, so a recycled row never keeps
		// styling from a coupon of the other status. Status and type must be non-null, or equals
		// throws NullPointerException.
		if (list.get(position).getP_status().equals("0")) {// 可使用的优惠券
			holder.tv_itemcoupon_money.setText(list.get(position).getP_money());
			holder.tv_itemcoupon_money.setTextColor(Color.parseColor("#ffffff"));
			// Types "4" and "5" show a spending threshold built from s_money_off; every other type
			// shows the fixed any-amount label.
			if (list.get(position).getP_type().equals("4") || list.get(position).getP_type().equals("5")) {
				holder.tv_itemcoupon_money_off.setText("满" + list.get(position).getS_money_off() + "可用");
			} else {
				holder.tv_itemcoupon_money_off.setText("满任意金额可用");
			}
			holder.tv_itemcoupon_money_off.setTextColor(Color.parseColor("#ffffff"));
			holder.tv_itemcoupon_name.setText(list.get(position).getP_name());
			holder.tv_itemcoupon_name.setTextColor(Color.parseColor("#333333"));
			// The end time is shown exactly as stored after the fixed prefix, with no
			// reformatting.
			holder.tv_itemcoupon_endtime.setText("有效期至" + list.get(position).getP_etime());
			holder.tv_itemcoupon_endtime.setTextColor(Color.parseColor("#666666"));
			holder.tv_itemcoupon_use.setText(list.get(position).getP_detail());
			holder.ll_itemcoupon_bg.setBackgroundResource(R.drawable.blue_youhuiquan);
			// Only this view's color is set; its text is never set here.
			holder.tv_itemcoupon_money1.setTextColor(Color.parseColor("#ffffff"));
		} else {// 已失效的优惠券
			holder.tv_itemcoupon_money.setText(list.get(position).getP_money());
			holder.tv_itemcoupon_money.setTextColor(Color.parseColor("#666666"));
			if (list.get(position).getP_type().equals("4") || list.get(position).getP_type().equals("5")) {
				holder.tv_itemcoupon_money_off.setText("满" + list.get(position).getS_money_off() + "可用");
			} else {
				holder.tv_itemcoupon_money_off.setText("满任意金额可用");
			}
			holder.tv_itemcoupon_money_off.setTextColor(Color.parseColor("#666666"));
			holder.tv_itemcoupon_name.setText(list.get(position).getP_name());
			holder.tv_itemcoupon_name.setTextColor(Color.parseColor("#666666"));
			holder.tv_itemcoupon_endtime.setText("有效期至" + list.get(position).getP_etime());
			holder.tv_itemcoupon_endtime.setTextColor(Color.parseColor("#666666"));
			holder.tv_itemcoupon_use.setText(list.get(position).getP_detail());
			holder.ll_itemcoupon_bg.setBackgroundResource(R.drawable.huise_youhuiquan);
			holder.tv_itemcoupon_money1.setTextColor(Color.parseColor("#666666"));
		}
		return convertView;
	}
}
