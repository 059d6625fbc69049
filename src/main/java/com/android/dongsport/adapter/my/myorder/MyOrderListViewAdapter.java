/*
 * Fills each order row with the product image, title, price, the first ten characters of the
 * creation date and a status label, then sets the row's action button from that label. The status
 * comes from the refund flag first, then from MiscUtil's mapping of the numeric order status, with
 * a special case for printable orders that have no print date yet. A click listener is attached on
 * every bind. It reads the button's current text to choose which screen to open, and takes the
 * order's fields from list by the captured position. Four of the five click branches cast the
 * context to MyOrderActivity, so the adapter must be built with one.
 */
package com.android.dongsport.adapter.my.myorder;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.PayMoneyActivity;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.activity.my.myorder.VerifyCodeActivity;
import com.android.dongsport.activity.preorder.comment.CommentPublicActivity;
import com.android.dongsport.activity.CallMOnBackDetailActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.domain.preorder.OrderListData;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MiscUtil;
import com.android.dongsport.utils.StringUtilNew;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyOrderListViewAdapter extends BaseAdapter {

    private static final String TAG = "MyOrderListViewAdapter";
    private Activity context;
    /**
     * Shared by all rows: getView overwrites it with the row being bound. After several binds it
     * holds the last bound order, which is not necessarily the one whose button is clicked.
     */
    OrderListData orderListData;
    private ArrayList<OrderListData> list;
    /**
     * Also a field: each getView sets it before the button branch reads it, so that branch sees
     * the current row's label.
     */
    private String statusStr;

    public MyOrderListViewAdapter(Activity context, ArrayList<OrderListData> list) {
        this.context = context;
        this.list = list;
    }

    public ArrayList<OrderListData> getList() {
        return list;
    }

    public void setList(ArrayList<OrderListData> list) {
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
        // Order ids are parsed as longs, so a non-numeric or null orderId throws here.
        return Long.parseLong(list.get(position).getOrderId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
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

            convertView.setTag(holder);
        } else {
            // A RelativeLayout handed back by the list is assumed to carry the ViewHolder attached
            // when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        Log.d(TAG, "onClick==86=list==: " + list);
        // Replaces the shared field, which the click listener below still reads later.
        orderListData = list.get(position);
        Log.d(TAG, "onClick==86=9999=: " + orderListData);
        ImageLoader.getInstance().displayImage(orderListData.getSignImg(), holder.iv_item_type, ImageLoadUtils.getDisplayImageOptions(context));
        holder.tv_item_infoTitle.setText(orderListData.getProductTitle());

        holder.tv_item_totalPrice.setText("¥" + orderListData.getOrderMoney());
        String travelDate = orderListData.getCreateDate();
        // Keeps the first ten characters, so a 19-character string shows only characters 0 to 9;
        // shorter or null values pass through unchanged.
        if (null != travelDate && travelDate.length() > 10) {
            travelDate = travelDate.substring(0, 10);
        }
        holder.tv_item_travelDate.setText(travelDate);


        // A refund status of "0" takes precedence over the order status; getRefundStatus must not
        // return null or this throws.
        if (orderListData.getRefundStatus().equals("0")) {
            holder.tv_item_status.setText("退款中");
            statusStr = "退款中";
        } else {
            // The order status must parse as an int, or a NumberFormatException is thrown.
            statusStr = MiscUtil.getOrderStatus(Integer.parseInt(orderListData.getOrderStatus()));
            // Status "2" with isPrint "1" and no print date is shown as 客服正在安排 instead of the
            // mapped label.
            if (orderListData.getOrderStatus().equals("2") &&
                    orderListData.getIsPrint().equals("1") &&
                    StringUtilNew.isNullOrEmpty(orderListData.getPrintDate())) {
                statusStr = "客服正在安排";
            }
            holder.tv_item_status.setText(statusStr);
        }
        // A label matched by no branch leaves the button's text and visibility as a recycled row
        // had them.
        if ("待支付".equals(statusStr)) {
            holder.tv_item_again_buy.setText("立即支付");
            holder.tv_item_again_buy.setVisibility(View.VISIBLE);
        } else if ("已取消".equals(statusStr) || "已完成".equals(statusStr)) {
            holder.tv_item_again_buy.setVisibility(View.GONE);
        } else if ("待消费".equals(statusStr)) {
            holder.tv_item_again_buy.setVisibility(View.VISIBLE);
            holder.tv_item_again_buy.setText("查看验证码");
        } else if ("退款中".equals(statusStr) || "已退款".equals(statusStr)) {
            holder.tv_item_again_buy.setVisibility(View.GONE);
            // The text is set while the button stays hidden.
            holder.tv_item_again_buy.setText("查看进度");
        } else if ("客服正在安排".equals(statusStr)) {
            holder.tv_item_again_buy.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on each bind. position is final and captured,
        // so the extras come from the clicked row.
        holder.tv_item_again_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick===: " + orderListData);
                Log.d(TAG, "onClick==list.get(position).getProductType()=: " + position + "===" + list.get(position).getProductType());
                // Each check compares the button's current text, not statusStr, and at most one
                // matches because the texts differ.
                if ("查看验证码".equals(holder.tv_item_again_buy.getText().toString()) && orderListData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("InterfaceOrderId", list.get(position).getInterfaceOrderId());
                    bundle.putString("orderCode", list.get(position).getOrderCode());
                    bundle.putSerializable("data", list.get(position));
                    bundle.putSerializable("type", list.get(position).getProductType());
                    // Casts context to MyOrderActivity; any other Activity here throws
                    // ClassCastException.
                    ActivityUtils.startActivityForExtras((MyOrderActivity) context, VerifyCodeActivity.class, bundle);
                }
                if ("评价".equals(holder.tv_item_again_buy.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("orderId", list.get(position).getOrderId());
                    bundle.putString("data", list.get(position).getProductId());
                    holder.tv_item_again_buy.setVisibility(View.GONE);
                    ActivityUtils.startActivityForExtras((MyOrderActivity) context, CommentPublicActivity.class, bundle);
                }
                if ("立即支付".equals(holder.tv_item_again_buy.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", list.get(position).getOrderId());
                    bundle.putString("orderMoney", list.get(position).getOrderMoney());
                    bundle.putString("venueName", list.get(position).getProductTitle());
                    bundle.putString("productType", list.get(position).getProductType());
                    ActivityUtils.startActivityForExtras((MyOrderActivity) context, PayMoneyActivity.class, bundle);
                }

                if ("查看进度".equals(holder.tv_item_again_buy.getText().toString())) {
                    ActivityUtils.startActivityForDataAndId((MyOrderActivity) context, CallMOnBackDetailActivity.class, list.get(position).getOrderId(), list.get(position).getOrderMoney());
                }
                if ("再次购买".equals(holder.tv_item_again_buy.getText().toString())) {
                    // Unlike the other branches, this one passes context without the cast.
                    ActivityUtils.startActivityForStringData(context, "venueId", VenueDetailActivity.class, list.get(position).getVenueId());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView tv_item_infoTitle, tv_item_totalPrice, tv_item_status, tv_item_travelDate;
        private ImageView iv_item_type;
        private TextView tv_item_again_buy;
    }
}
