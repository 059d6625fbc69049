/*
 * Feeds a horizontal strip of day cells for venue booking: one cell per FieldDetail0ResData day,
 * plus a trailing cell that shows either a placeholder or an extra date supplied from outside. The
 * host calls setSelectIndex to mark the highlighted cell, using the two-argument form to pass that
 * extra date when the trailing cell is chosen, and then has the list redrawn so getView reads the
 * new state. Every branch in getView depends on selectIndex and on whether the position equals the
 * list size, which identifies the trailing cell.
 */
package com.android.dongsport.adapter.preorder.venue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.preorder.venue.FieldDetail0ResData;
import com.android.dongsport.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class HorizontalListViewAdapter extends BaseAdapter {
    /**
     * Weekday labels indexed from Sunday, so Calendar.DAY_OF_WEEK minus one picks the label:
     * Sunday is 1 and gives index 0, and Saturday is 7 and gives 6.
     */
    public static String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<FieldDetail0ResData> sportnames;
    /**
     * Position of the highlighted cell; it starts at 0, so the first day is selected until
     * setSelectIndex is called.
     */
    private int selectIndex = 0;

    /**
     * Extra date for the trailing cell, split on dashes with parts 1 and 2 shown as month/day; it
     * is read only when that cell is selected.
     */
    private String otherData;

    public HorizontalListViewAdapter(Context context, ArrayList<FieldDetail0ResData> names) {
        this.mContext = context;
        this.sportnames = names;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // At most seven items: the days of the list, then the trailing item while the list holds
        // fewer than seven. A null list gives no items.
        if (sportnames != null)
            return Math.min(sportnames.size() + 1, 7);
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed position rather than the day's data.
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.venuedetail_venuetype_data, null);
            mViewHolder.tv_venuedetailprice_week = (TextView) convertView.findViewById(R.id.tv_venuedetailprice_week);
            
            mViewHolder.tv_venuedetailprice_date = (TextView) convertView.findViewById(R.id.tv_venuedetailprice_date);
            mViewHolder.tv_venuedetailprice_last = (TextView) convertView.findViewById(R.id.tv_venuedetailprice_last);
            mViewHolder.rl_datadetailtme  = (RelativeLayout) convertView.findViewById(R.id.rl_datadetailtme);
            mViewHolder.tv_datadetailtme = (TextView) convertView.findViewById(R.id.tv_datadetailtme);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == selectIndex) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        
        
        // A position equal to the size is the trailing cell, which the count reaches only while
        // the list holds six or fewer days; when it is not selected, the date block is hidden and
        // the placeholder view is shown.
        if (position == sportnames.size() && position != selectIndex) {
             mViewHolder.rl_datadetailtme.setVisibility(View.GONE);
             mViewHolder.tv_datadetailtme .setVisibility(View.VISIBLE);
        } else if(position == sportnames.size() && position == selectIndex) {
        	 mViewHolder.rl_datadetailtme.setVisibility(View.VISIBLE);
        	 mViewHolder.tv_datadetailtme.setVisibility(View.GONE);
            // Needs otherData set through setSelectIndex(int, String) as a dash-separated date;
            // CalendarUtil.strToDate parses the same string to find its weekday.
            String[] split = otherData.split("-");
			String str = split[1] + "/"+split[2];
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(CalendarUtil.strToDate(otherData));
			mViewHolder.tv_venuedetailprice_week.setText(WEEK[calendar.get(Calendar.DAY_OF_WEEK)-1]);
			mViewHolder.tv_venuedetailprice_date.setText(str);
			mViewHolder.tv_venuedetailprice_last.setText("剩余场地");
		} else {
			// Every branch sets both visibilities, so a recycled view never keeps the layout of
			// the cell it last showed.
			mViewHolder.rl_datadetailtme.setVisibility(View.VISIBLE);
			mViewHolder.tv_datadetailtme.setVisibility(View.GONE);

			mViewHolder.tv_venuedetailprice_week.setText(sportnames.get(position).getWeek());
			String date = sportnames.get(position).getDate();
			String[] split = date.split("-");
			String str = split[1] + "/"+split[2];
			mViewHolder.tv_venuedetailprice_date.setText(str);
			mViewHolder.tv_venuedetailprice_last.setText("剩余场地"+sportnames.get(position).getVenueNum());
		}
        
      
        
        return convertView;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    /* 同时记录最后一项显示的日期 */
    public void setSelectIndex(int i, String ele) {
        selectIndex = i;
        otherData = ele;
    }

    private static class ViewHolder { // 内部类
        private TextView tv_venuedetailprice_week;
        private TextView tv_venuedetailprice_date;
        private TextView tv_venuedetailprice_last;
        private TextView tv_datadetailtme;
        private RelativeLayout rl_datadetailtme;
        
    }
}
