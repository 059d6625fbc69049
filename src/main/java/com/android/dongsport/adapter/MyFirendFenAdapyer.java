/*
 * Binds a list of MyWatchDetail rows into friend items and sends follow or unfollow requests when
 * a row's toggle is tapped. Each item shows an avatar, a name, a sex/age badge, a hobby and a
 * follow toggle. getView fills each row through a ViewHolder cached in the view's tag. It then
 * attaches a fresh Listener that carries that row's uid and its toggle TextView. Following is sent
 * at once, while unfollowing first opens a confirmation dialog that is given the Listener's inner
 * click handler, which sends the request. When a reply has status "0", every row in resData with
 * that uid gets its status changed, so later redraws keep the new state.
 */
package com.android.dongsport.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.MyUidListener;
import com.android.dongsport.domain.MyWatchDetail;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友Adapyer
 */
public class MyFirendFenAdapyer extends BaseAdapter {

    private ArrayList<MyWatchDetail> resData;
    private Context context;
    /**
     * holder, item, user and pos are overwritten on every getView call, so they only describe the
     * row bound most recently.
     */
    private ViewHolder holder;
    private MyWatchDetail item;
    private User user;
    private int pos;

    private String id;
    /**
     * Both URLs are fields of the adapter, not of a Listener, so every row's Listener writes and
     * reads the same two strings; the latest tap on any row decides which URL the next request
     * uses.
     */
    private String isWatchpath;//关注的地址
    private String noWatchpath;//取关的地址

    public MyFirendFenAdapyer(Context context, ArrayList<MyWatchDetail> resData, String id) {
        this.context = context;
        this.resData = resData;
        this.id = id;
        // Both start empty and are filled only inside Listener.onClick, before the matching
        // request is sent.
        isWatchpath = "";
        noWatchpath = "";
    }


    public ArrayList<MyWatchDetail> getResData() {
        return resData;
    }

    /**
     * Only the list reference is replaced; the caller must notify the ListView itself for rows to
     * redraw.
     */
    public void setResData(ArrayList<MyWatchDetail> resData) {
        this.resData = resData;
    }

    @Override
    public int getCount() {
        return resData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        pos = position;
        // A reused row view carries the ViewHolder set in its tag below, so findViewById runs only
        // once for each inflated view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.my_firend_item, null);
            holder = new ViewHolder();
            holder.iv_myfirenditem_head = (ImageView) convertView
                    .findViewById(R.id.iv_myfirenditem_head);
            holder.tv_myfirenditem_name = (TextView) convertView
                    .findViewById(R.id.tv_myfirenditem_name);
            holder.tv_myfirenditem_sex_age = (TextView) convertView
                    .findViewById(R.id.tv_myfirenditem_sex_age);
            holder.tv_myfirenditem_sportsort = (TextView) convertView
                    .findViewById(R.id.tv_myfirenditem_sportsort);
            holder.tv_myfirenditem_watch = (TextView) convertView
                    .findViewById(R.id.tv_myfirenditem_watch);
            convertView.setTag(holder);
        }
        item = resData.get(position);

        ImageLoader.getInstance().displayImage(resData.get(position).getLogo(), holder.iv_myfirenditem_head, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
        // The User built from the row's uid, nickname and logo goes to MyUidListener, so a tap on
        // the avatar acts on that row's person.
        user = new User(item.getUid(), item.getNickName(), item.getLogo(), 0, "");
        holder.iv_myfirenditem_head.setOnClickListener(new MyUidListener(user, (Activity) context));

        // An empty nickname falls back to "动友" followed by the result of MD5.MD5 on the uid.
        if (TextUtils.isEmpty(resData.get(position).getNickName())) {
            holder.tv_myfirenditem_name.setText("动友" + MD5.MD5(resData.get(position).getUid()));

        } else {
            holder.tv_myfirenditem_name.setText(resData.get(position).getNickName());

        }
        String age_sex = "";
        // Age "0" together with sex "0" hides the badge; otherwise a symbol and a coloured
        // background are added only for sex "1" or "2", so sex "0" with age "25" shows just "25".
        if (resData.get(position).getAge().equals("0") && resData.get(position).getSex().equals("0")) {
            holder.tv_myfirenditem_sex_age.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because a recycled view may have been hidden by an earlier row.
            holder.tv_myfirenditem_sex_age.setVisibility(View.VISIBLE);
            // 设置性别年龄
            if (resData.get(position).getSex().equals("1")) {
                age_sex = age_sex + "♂";
                holder.tv_myfirenditem_sex_age.setBackgroundResource(R.drawable.blue_4_shape);
            } else if (resData.get(position).getSex().equals("2")) {
                age_sex = age_sex + "♀";
                holder.tv_myfirenditem_sex_age.setBackgroundResource(R.drawable.red_4_shape);
            }
            age_sex = age_sex + resData.get(position).getAge();
            holder.tv_myfirenditem_sex_age.setText(age_sex);

        }
        if (TextUtils.isEmpty(resData.get(position).getHobby())) {
            holder.tv_myfirenditem_sportsort.setVisibility(View.GONE);
        } else {
            holder.tv_myfirenditem_sportsort.setVisibility(View.VISIBLE);
            holder.tv_myfirenditem_sportsort.setText("运动爱好：" + resData.get(position).getHobby());
        }

        // Status "1" means not followed, so the toggle is unselected and reads "+关注"; any other
        // value shows the selected "已关注" state, and this selected flag is what Listener.onClick
        // reads to choose between follow and unfollow.
        if (resData.get(position).getStatus().equals("1")) {
            holder.tv_myfirenditem_watch.setSelected(false);
            holder.tv_myfirenditem_watch.setText("+关注");
        } else {
            holder.tv_myfirenditem_watch.setSelected(true);
            holder.tv_myfirenditem_watch.setText("已关注");
        }


        // A new Listener on each bind ties the click to this row's uid and to this view's toggle,
        // replacing whatever listener a recycled view carried.
        holder.tv_myfirenditem_watch.setOnClickListener(new Listener(resData.get(position).getUid(), holder.tv_myfirenditem_watch));
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_myfirenditem_head;

        private TextView tv_myfirenditem_name;
        private TextView tv_myfirenditem_sex_age;
        private TextView tv_myfirenditem_sportsort;
        private TextView tv_myfirenditem_watch;

    }

    /**
     * Handles a tap on one row's follow toggle; uid is the person acted on and tv is the toggle
     * whose selected state tells the current relation.
     */
    private class Listener implements View.OnClickListener {

        private String uid;
        private String tag = "MyFirendAdapyer";
        private TextView tv;
        /**
         * Kept so the confirmation handler can dismiss the dialog it belongs to.
         */
        private Dialog dialog;

        public Listener(String muid, TextView tx) {
            this.uid = muid;
            this.tv = tx;
        }

        @Override
        public void onClick(View v) {
            // The request URL joins a fixed base, ConstantsDongSport.SERVER_URL_add, the signed-in
            // user's id as uid and the row's uid as byuid.
            String watch = "http://api.dongsport.com/v1/atten/oper" + ConstantsDongSport.SERVER_URL_add
                    + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&byuid=" + uid;
            // A selected toggle means already followed: the status=1 URL is stored, the
            // confirmation dialog opens, and the method returns so nothing is sent until OK is
            // pressed.
            if (tv.isSelected()) {//取关
                noWatchpath = watch + "&status=1";
                dialog = DialogUtils.showMyChangeWatch(context, listener);
                return;
            } else {
                // Not followed yet, so status=0 asks to follow, and the request below goes out
                // right away.
                isWatchpath = watch + "&status=0";//要关注
            }
            AsyncHttpClient client = new AsyncHttpClient();
            Log.e(tag, isWatchpath);
            client.get(isWatchpath, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset.
                    String data = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(data);
                        String status = json.optString("status");
                        // Only a reply whose "status" is "0" changes anything; other values, JSON
                        // errors and network failures leave the toggle as it was.
                        if (status.equals("0")) {
                            // Every row with this uid is set to "0" so a redraw keeps the "已关注"
                            // look, and the tapped toggle is updated directly.
                            for (MyWatchDetail d : resData) if (uid.equals(d.getUid())) d.setStatus("0");
                            tv.setSelected(true);
                            tv.setText("已关注");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                }
            });
        }

        /**
         * Click handler handed to the confirmation dialog; only a view with id
         * btn_mywatchchange_ok sends the unfollow, and any other id does nothing here.
         */
        private View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_mywatchchange_ok:
                        // The dialog is dismissed before the request so it does not stay open
                        // while the reply is awaited.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        AsyncHttpClient client = new AsyncHttpClient();
                        Log.e(tag, noWatchpath);
                        // noWatchpath holds the URL set by the most recent unfollow tap on any
                        // row.
                        client.get(noWatchpath, new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  byte[] responseBody) {
                                String data = new String(responseBody);
                                try {
                                    JSONObject json = new JSONObject(data);
                                    String status = json.optString("status");
                                    if (status.equals("0")) { // 取关
                                        // On success, rows with this uid go back to status "1",
                                        // and the toggle is reset only if it is still selected.
                                        for (MyWatchDetail d : resData) if (uid.equals(d.getUid())) d.setStatus("1");
                                        if (tv.isSelected()) {
                                            tv.setSelected(false);
                                            tv.setText("+关注");
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  byte[] responseBody, Throwable error) {
                            }
                        });
                        break;
                    default:
                        break;
                }

            }

        };

    }

}
