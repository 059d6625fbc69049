/*
 * Lists YueDetailCData comments with an avatar, display name, text and time. A comment that
 * replies to someone is prefixed with "回复", then the target's name in base_color, then a colon.
 * Empty names fall back to "动网" plus the result of MD5.MD5 on the uid. Avatars open the commenter
 * through MyUidListener, except on the signed-in user's own comments, which are checked against
 * the user id from DongSportApp. ctime is split into a time-of-day slice and a date passed to
 * TimeUtil.yueTime.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.MyUidListener;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.YueDetailCData;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 约战评论Adapyer
 */
public class ScanMySelfAdapter extends BaseAdapter {


    /**
     * Read directly by getCount and getView; there is no setter, so the adapter shows the list
     * given to the constructor.
     */
    private ArrayList<YueDetailCData> list;
    private Context context;


    public ScanMySelfAdapter(Context context, ArrayList<YueDetailCData> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a LinearLayout is reused with its tagged ViewHolder; null or any other view leads
        // to a fresh inflate.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context,
                    R.layout.scanmyself_comment_item, null);
            holder = new ViewHolder();
            holder.im_scanmyself_comment_headimg = (ImageView) convertView
                    .findViewById(R.id.im_scanmyself_comment_headimg);
            holder.im_scanmyself_comment_name = (TextView) convertView
                    .findViewById(R.id.im_scanmyself_comment_name);
            holder.im_scanmyself_comment_desc = (TextView) convertView
                    .findViewById(R.id.im_scanmyself_comment_desc);
            holder.tv_scanmyself_comment_time2 = (TextView) convertView
                    .findViewById(R.id.tv_scanmyself_comment_time2);
            holder.tv_scanmyself_comment_time = (TextView) convertView
                    .findViewById(R.id.tv_scanmyself_comment_time);
            convertView.setTag(holder);
        }


        ImageLoader.getInstance().displayImage(list.get(position).getLogo(), holder.im_scanmyself_comment_headimg, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
        String name = "";
        if (!TextUtils.isEmpty(list.get(position).getNickName())) {
            name = list.get(position).getNickName();
        } else {
            name = "动网" + MD5.MD5(list.get(position).getUid());

        }
        User u = new User(list.get(position).getUid(), name, list.get(position).getLogo(), 0, "");
        // Own comments get a null listener and are made unclickable, which also clears any
        // listener a recycled view still carries from another row.
        if (!u.getId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) { // 不能点自己
            holder.im_scanmyself_comment_headimg.setOnClickListener(new MyUidListener(u, ((Activity) context)));
        } else {
            holder.im_scanmyself_comment_headimg.setOnClickListener(null);
            holder.im_scanmyself_comment_headimg.setClickable(false);
        }
        holder.im_scanmyself_comment_name.setText(name);

        if (!TextUtils.isEmpty(list.get(position).getCon())) {
            holder.im_scanmyself_comment_desc.setVisibility(View.VISIBLE);
            // A reply target exists only when AUid is non-empty and not "0"; otherwise the plain
            // content is shown.
            if (!TextUtils.isEmpty(list.get(position).getAUid()) && !list.get(position).getAUid().equals("0")) {
                String aname = "";
                if (!TextUtils.isEmpty(list.get(position).getAName())) {
                    aname = list.get(position).getAName();
                } else {
                    aname = "动网" + MD5.MD5(list.get(position).getAUid());
                }

                SpannableString tSS = new SpannableString("回复" + aname + ": " + list.get(position).getCon());
                // The span runs from index 2 to aname.length()+2, skipping the two characters of
                // "回复"; for aname "abc" it colours indexes 2 to 5, exactly the name, and leaves ":
                // " and the content in the default colour.
                tSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color)), 2, aname.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.im_scanmyself_comment_desc.setText(tSS);

            } else {
                holder.im_scanmyself_comment_desc.setText(list.get(position).getCon());
            }

        } else {
            // Empty content hides the text; the VISIBLE set in the other branch restores it for
            // recycled views.
            holder.im_scanmyself_comment_desc.setVisibility(View.GONE);
        }
        // ctime needs at least 16 characters or substring throws StringIndexOutOfBoundsException;
        // in a "yyyy-MM-dd HH:mm:ss" value, indexes 11 to 15 are the HH:mm part and the first 10
        // characters are the date handed to TimeUtil.yueTime.
        holder.tv_scanmyself_comment_time.setText(list.get(position).getCtime().substring(
                11, 16));
        holder.tv_scanmyself_comment_time2.setText(TimeUtil.yueTime(list.get(
                position).getCtime().substring(0, 10)));


        return convertView;
    }

    class ViewHolder {
        private ImageView im_scanmyself_comment_headimg;
        private TextView im_scanmyself_comment_name;
        private TextView im_scanmyself_comment_desc;
        private TextView tv_scanmyself_comment_time2;
        private TextView tv_scanmyself_comment_time;
    }

}
