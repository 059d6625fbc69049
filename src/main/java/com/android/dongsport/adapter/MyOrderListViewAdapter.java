/*
 * Shows OrderInfo orders as rows with a sign image, title, price, travel date, status text and one
 * action button. The button's label decides what a tap does. getView derives the status text
 * through MiscUtil.getOrderStatus, then labels the button "评价" for rating or "支付" for paying, or
 * hides it. The click handler reads that label back and opens CommentPublicActivity or
 * VenueOrderPayActivity with a Bundle built from the same order. The context must be a
 * MyOrderActivity, since the click handler casts it to that type.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.comment.CommentPublicActivity;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.activity.VenueOrderPayActivity;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MiscUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyOrderListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrderInfo> list;

    public MyOrderListViewAdapter(Context context, ArrayList<OrderInfo> list) {
        this.context = context;
        this.list = list;
    }

    public ArrayList<OrderInfo> getList() {
        return list;
    }

    public void setList(ArrayList<OrderInfo> list) {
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
        // orderId must parse as a long; a non-numeric or empty id throws NumberFormatException.
        return Long.parseLong(list.get(position).getOrderId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder is final because the click listener created below reads it; each bind makes a new
        // listener that captures this view's holder and the current order.
        final ViewHolder holder;
        // Only a RelativeLayout is reused with its tagged ViewHolder; null or any other view is
        // replaced by a fresh inflate of myorder_item.
        if (convertView != null && convertView instanceof RelativeLayout) {

            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.myorder_item,
                    null);
            holder = new ViewHolder();
            holder.iv_item_type = (ImageView) convertView
                    .findViewById(R.id.iv_item_type);
            holder.tv_item_infoTitle = (TextView) convertView
                    .findViewById(R.id.tv_item_infoTitle);
            holder.tv_item_totalPrice = (TextView) convertView
                    .findViewById(R.id.tv_item_totalPrice);
            holder.tv_item_status = (TextView) convertView
                    .findViewById(R.id.tv_item_status);
            holder.tv_item_travelDate = (TextView) convertView
                    .findViewById(R.id.tv_item_travelDate);
            holder.tv_item_comment = (TextView) convertView
                    .findViewById(R.id.tv_item_comment);

            convertView.setTag(holder);
        }

        final OrderInfo orderInfo = list.get(position);

        ImageLoader.getInstance().displayImage(orderInfo.getSignImg(), holder.iv_item_type,
                ImageLoadUtils.getDisplayImageOptions(context));

        holder.tv_item_infoTitle.setText(orderInfo.getInfoTitle());

        holder.tv_item_totalPrice.setText("¥"+orderInfo.getTotalPrice());

        String travelDate = orderInfo.getTravelDate();
        // Keeps only the first 10 characters; for example a 19-character "yyyy-MM-dd HH:mm:ss"
        // value becomes its yyyy-MM-dd part, while null or shorter values are shown as they are.
        if ((travelDate != null) && (travelDate.length() > 10)) {
            travelDate = travelDate.substring(0, 10);
        }
        holder.tv_item_travelDate.setText(travelDate);

        // status must be an integer string or parseInt throws, and the equals check below also
        // needs it to be non-null.
        String statusStr = MiscUtil.getOrderStatus(Integer.parseInt(orderInfo.getStatus()));
        holder.tv_item_status.setText(statusStr);

        // First pass: an order that already has a comment id, or has status "3", hides the button;
        // any other order is offered "评价".
        if(!TextUtils.isEmpty(orderInfo.getCommentId()) || orderInfo.getStatus().equals("3")){
            holder.tv_item_comment.setVisibility(View.GONE);
        }else{
            holder.tv_item_comment.setVisibility(View.VISIBLE);
            holder.tv_item_comment.setText("评价");
        }

        // Second pass overrides the first: a "待支付" order without a comment gets "评价" above and is
        // switched to "支付" here, and the else branch hides the button again for orders already
        // commented on.
        if(statusStr.equals("待支付")){
            holder.tv_item_comment.setVisibility(View.VISIBLE);
            holder.tv_item_comment.setText("支付");
        }else if(!TextUtils.isEmpty(orderInfo.getCommentId())){//评价过订单
            holder.tv_item_comment.setVisibility(View.GONE);
        }

        holder.tv_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen by the current label; after the comment screen is opened
                // the button is hidden at once, so this row cannot start it twice before a redraw.
                if(holder.tv_item_comment.getText().toString().equals("评价")){
                    Bundle bundle = new Bundle();
                    bundle.putString("type","1");
                    bundle.putString("orderId", orderInfo.getOrderId());
                    bundle.putString("data",orderInfo.getInfoId());
                    holder.tv_item_comment.setVisibility(View.GONE);
                    ActivityUtils.startActivityForExtras((MyOrderActivity)context, CommentPublicActivity.class, bundle);
                }
                if(holder.tv_item_comment.getText().toString().equals("支付")){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderInfo.getOrderId());
                    // The whole OrderInfo is put in as a Serializable under "orderInfos", so
                    // OrderInfo must implement Serializable.
                    bundle.putSerializable("orderInfos", orderInfo);
                    ActivityUtils.startActivityForExtras((MyOrderActivity)context, VenueOrderPayActivity.class, bundle);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        private ImageView iv_item_type;
        private TextView tv_item_infoTitle;
        private TextView tv_item_totalPrice;
        private TextView tv_item_status;
        private TextView tv_item_travelDate;
        private TextView tv_item_comment;
    }

}
