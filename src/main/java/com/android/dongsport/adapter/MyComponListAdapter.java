/*
 * Binds a list of coupon records to list rows, one row per record. getView inflates a row only
 * when none is recycled, keeps its text views in a ViewHolder stored as the view's tag, then
 * styles the row from the record's type code and status code. The type code picks the label and
 * the background drawables, and status "2" switches the row to the grey expired look instead of
 * the green days-left countdown. setList only swaps the list reference and does not notify the
 * list view of the change.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.my.mycoupon.ComponInfo;

import java.util.ArrayList;

//使用优惠券适配器
public class MyComponListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Backing records, read directly by getCount, getItem and getView, so the list must be
	 * non-null before the adapter is attached.
	 */
	private ArrayList<ComponInfo> list;

	public MyComponListAdapter(Context context, ArrayList<ComponInfo> list) {
		this.context = context;
		this.list = list;
	}

	public ArrayList<ComponInfo> getList() {
		return list;
	}

	public void setList(ArrayList<ComponInfo> list) {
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
		// Uses the position itself as the row id, so ids change whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A recycled row already carries its holder as its tag, so only a new row is inflated;
		// false gives it the parent's layout params without adding it to the parent.
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.use_compon_item, parent, false);
			mHolder = new ViewHolder(contentView);
			contentView.setTag(mHolder);
		}
		// Reads the holder back from the tag for both new and recycled rows.
		mHolder = (ViewHolder) contentView.getTag();

		// With an empty end time nothing is set, so a recycled row keeps the date text it showed
		// before.
		if (!TextUtils.isEmpty(list.get(position).getP_etime())) {
			mHolder.etime.setText("有效期至：" + list.get(position).getP_etime());
		}
		// Stays empty when the type code is none of 0 to 3, leaving the label blank; all styling
		// below is then skipped and a recycled row keeps its previous look.
		String types = "";
		/*
		 * 设置类型 0-通用 1-首单 2-场地类 3-特定
		 */
		if ("0".equals(list.get(position).getP_type())) {
			types = "通用卷";
			// Only type 3 shows the specific-coupon name, so the other types hide it and a
			// recycled type 3 row does not keep its title visible.
			mHolder.tdCouponName.setVisibility(View.GONE);
			// The status must be non-null, because equals is called on it directly, whereas the
			// type checks put the literal first and accept a null type.
			if (list.get(position).getP_status().equals("2")) {
				mHolder.pastDate.setText("已过期");
				// Expired styling: grey text, a grey money icon, the expired stamp made visible,
				// and grey item and strip backgrounds for this type.
				int color = contentView.getResources().getColor(R.color.gray);
				mHolder.pastDate.setTextColor(color);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.huise_hongbao2x);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.VISIBLE);
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.huise_tongyong);
				contentView.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.huisetiao_tongyong);
			} else {
				// Active styling: the countdown comes from getP_overdue, so 3 gives 还有3天过期 in
				// green, and the expired stamp is hidden again because a recycled row may have
				// shown it.
				mHolder.pastDate.setText("还有"
						+ list.get(position).getP_overdue() + "天过期");
				int color2 = Color.rgb(38, 163, 0);
				mHolder.pastDate.setTextColor(color2);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.GONE);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.youhuiquan);
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.youhuiquan_tongyong1);
				contentView
						.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.youhuiquan_tongyong2);
			}
		}
		// Each type branch repeats the same expired/active split and differs only in label and
		// drawables; the checks are separate ifs, but a given code matches only one.
		if ("1".equals(list.get(position).getP_type())) {
			types = "首单";
			mHolder.tdCouponName.setVisibility(View.GONE);
			if (list.get(position).getP_status().equals("2")) {
				mHolder.pastDate.setText("已过期");
				int color = contentView.getResources().getColor(R.color.gray);
				mHolder.pastDate.setTextColor(color);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.huise_hongbao2x);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.VISIBLE);
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.shoudan_guoqi);
				contentView.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.shoudan_wusetiao);
			} else {
				mHolder.pastDate.setText("还有"
						+ list.get(position).getP_overdue() + "天过期");
				// 绿色
				int color2 = Color.rgb(38, 163, 0);
				mHolder.pastDate.setTextColor(color2);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.GONE);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.youhuiquan);
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.shoudan);
				contentView.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.shoudan_tiao);
			}

		}
		if ("2".equals(list.get(position).getP_type())) {
			types = "场地类";
			mHolder.tdCouponName.setVisibility(View.GONE);
			if (list.get(position).getP_status().equals("2")) {
				mHolder.pastDate.setText("已过期");
				int color = contentView.getResources().getColor(R.color.gray);
				mHolder.pastDate.setTextColor(color);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.huise_hongbao2x);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.VISIBLE);
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.huise_changdi);
				contentView.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.huisetiao_changdi);
			} else {
				mHolder.pastDate.setText("还有"
						+ list.get(position).getP_overdue() + "天过期");
				int color2 = Color.rgb(38, 163, 0);
				mHolder.pastDate.setTextColor(color2);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.GONE);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.youhuiquan);
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.youhuiquan_changdi1);
				contentView
						.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.youhuiquan_changdi2);

			}
		}
		if ("3".equals(list.get(position).getP_type())) {
			types = "特定";
			// Specific coupons show their title from getP_infoTitle in both the expired and the
			// active state.
			mHolder.tdCouponName.setVisibility(View.VISIBLE);
			if (list.get(position).getP_status().equals("2")) {
				mHolder.pastDate.setText("已过期");
				int color = contentView.getResources().getColor(R.color.gray);
				mHolder.pastDate.setTextColor(color);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.huise_hongbao2x);
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.VISIBLE);
				mHolder.tdCouponName.setText(list.get(position).getP_infoTitle());
				contentView.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.huise_piaolei);
				contentView.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.huisetiao_piaolei);

			} else {
				mHolder.pastDate.setText("还有"
						+ list.get(position).getP_overdue() + "天过期");
				int color2 = Color.rgb(38, 163, 0);
				mHolder.pastDate.setTextColor(color2);
				mHolder.tdCouponName.setText(list.get(position).getP_infoTitle());
				contentView.findViewById(R.id.iv_over_time_icon).setVisibility(
						View.GONE);
				contentView.findViewById(R.id.iv_compon_money)
						.setBackgroundResource(R.drawable.youhuiquan);
				contentView
						.findViewById(R.id.rl_compon_item)
						.setBackgroundResource(R.drawable.youhuiquan_piaolei1);
				contentView.findViewById(R.id.rl_compon_overtime)
						.setBackgroundResource(R.drawable.youhuiquan_piaolei);

			}
		}
		// Label and amount are set for every row, e.g. a money value of 20 shows as ￥20.
		mHolder.type.setText(types);
		mHolder.money.setText("￥" + list.get(position).getP_money());

		return contentView;
	}

	/**
	 * Caches the five text views found once per inflated row; the image and layout backgrounds are
	 * still looked up by id on every bind.
	 */
	class ViewHolder {
		// 优惠券类型
		private TextView type;
		// 有效期
		private TextView etime;
		// 距离过期时间
		private TextView pastDate;
		// 使用金额
		private TextView money;
		//特定优惠券名字
		private TextView tdCouponName;

		public ViewHolder(View view) {
			this.type = (TextView) view.findViewById(R.id.tv_pstatus);
			this.etime = (TextView) view.findViewById(R.id.tv_compon_validTime);
			this.pastDate = (TextView) view.findViewById(R.id.tv_compon_lefttime);
			this.money = (TextView) view.findViewById(R.id.tv_compon_money);
			this.tdCouponName = (TextView) view.findViewById(R.id.tv_td_name);
		}
	}

}
