/*
 * Fills booking rows in the same myorder_item layout as the order list: image, venue name, price,
 * the first ten characters of the travel date, and a status label taken from the numeric status
 * code. The action button is hidden on every bind. When the list passes back a RelativeLayout,
 * getView reuses it along with the ViewHolder stored in its tag. Otherwise it inflates a new row
 * and looks up its widgets once.
 */
package com.android.dongsport.adapter.my.myorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.my.myorder.SubscribeData;
import com.android.dongsport.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SubscribeOrderAdapter extends BaseAdapter{

    private Activity context;
    /**
     * setList only swaps the reference, and the list view shows the new rows only after
     * notifyDataSetChanged is called.
     */
    private ArrayList<SubscribeData> list;
	private String statusStr;

    public SubscribeOrderAdapter(Activity context, ArrayList<SubscribeData> list) {
        this.context = context;
        this.list = list;
    }

    public ArrayList<SubscribeData> getList() {
        return list;
    }

    public void setList(ArrayList<SubscribeData> list) {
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
        // Row ids are positions, unlike the order list, which parses order ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	ViewHolder holder = null;
        // reuse the row view and its holder when possible
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            convertView = View.inflate(context, R.layout.myorder_item, null);
            holder = new ViewHolder();
            holder.iv_item_type = (ImageView) convertView.findViewById(R.id.iv_item_type);

            holder.tv_item_infoTitle = (TextView) convertView.findViewById(R.id.tv_item_infoTitle);
            holder.tv_item_totalPrice = (TextView) convertView.findViewById(R.id.tv_item_totalPrice);
            holder.tv_item_status = (TextView) convertView.findViewById(R.id.tv_item_status);
            holder.tv_item_travelDate = (TextView) convertView.findViewById(R.id.tv_item_travelDate);
            holder.tv_item_again_buy = (TextView) convertView.findViewById(R.id.tv_item_again_buy);
            holder.tv_item_comment = (TextView) convertView.findViewById(R.id.tv_item_comment);

            convertView.setTag(holder);
        } else {
            // A reused RelativeLayout must carry the ViewHolder attached when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        SubscribeData subscribeData = list.get(position);
        ImageLoader.getInstance().displayImage(list.get(position).getSignImg(), holder.iv_item_type, ImageLoadUtils.getDisplayImageOptions(context));
        
        // Hidden on every bind, so a recycled row never shows a button left visible by an earlier
        // bind.
        holder.tv_item_again_buy.setVisibility(View.GONE);

        holder.tv_item_infoTitle.setText(subscribeData.getVenueName());
        holder.tv_item_totalPrice.setText("¥" + subscribeData.getOrderMoney());
        String travelDate = subscribeData.getTravelDate();
        // A travel date longer than ten characters is cut to its first ten; null or short values
        // pass through unchanged.
        if (null != travelDate && travelDate.length() > 10) {
            travelDate = travelDate.substring(0, 10);
        }
        holder.tv_item_travelDate.setText(travelDate);

        // 0预约中 1已确认 2已拒绝
        if (subscribeData.getStatus().equals("0")) {
            holder.tv_item_status.setText("预约中");
            statusStr = "预约中";
        } else if (subscribeData.getStatus().equals("1")) {
            holder.tv_item_status.setText("已确认");
            statusStr = "已确认";
        }else if(subscribeData.getStatus().equals("2")){
            holder.tv_item_status.setText("已拒绝");
            statusStr = "已拒绝";
        }

        // Status codes other than 0, 1 or 2 set no label, so a recycled row keeps its previous
        // status text. A null status throws at the first equals.
        return convertView;
    }

    class ViewHolder {

        private TextView tv_item_infoTitle, tv_item_totalPrice, tv_item_status, tv_item_travelDate;
        private ImageView iv_item_type;
        private TextView tv_item_again_buy,tv_item_comment;
    }
}
