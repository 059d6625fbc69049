/*
 * Binds each sport-circle post in a list to a recycled row view and connects the row's buttons to
 * network calls, other screens and sharing. getView fills a ViewHolder through showItemContent and
 * attaches click handlers through dealWithListenerEvent. Like and follow handlers send a GET
 * request; on a success status they write the new flag into the shared DynamicListData list and
 * repaint the row only if its holder still shows that position. Sharing runs createImg and then
 * shareIssueFile, either at once or from the image download callback, coordinated by the
 * shareAfterImage flag.
 */
package com.android.dongsport.adapter.sportcircle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicListData;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.CreatImageUtils;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.MatrixImageView;
import com.android.dongsport.widget.CircleDynamicShareBoard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row data and per-row state live only in listDatas; the views are recycled, so every visible
 * property is set on both branches for each bind.
 */
public class HandPickListAdapter extends BaseAdapter {
    /**
     * Cast to Activity when starting screens and sharing, so the adapter must be built with an
     * Activity context or those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * Shared with the async callbacks below, which change isTop and isFollow on these items in
     * place.
     */
    private ArrayList<DynamicListData> listDatas;
    /**
     * Holds the share board returned by the most recent successful share from any instance of this
     * adapter.
     */
    public static CircleDynamicShareBoard dyShareBoard;
    /**
     * Read once at construction; the click handlers fetch the user id from the app instance again
     * on each click instead.
     */
    private SharePreferenceUtil sp = DongSportApp.getInstance().getSpUtil();
    /**
     * True while a share waits for createImg's image download; it tracks only one pending share at
     * a time.
     */
    private boolean shareAfterImage;

    public HandPickListAdapter(Context context,
                   ArrayList<DynamicListData> listDatas) {
        super();
        this.context = context;
        this.listDatas = listDatas;
    }

    public ArrayList<DynamicListData> getListDatas() {
        return listDatas;
    }

    /**
     * Only swaps the reference; this setter does not call notifyDataSetChanged.
     */
    public void setListDatas(ArrayList<DynamicListData> listDatas) {
        this.listDatas = listDatas;
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.circle_dynamic_item_layout, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Records which row this holder now shows, so async callbacks started from an earlier bind
        // can tell whether the view was reused.
        mHolder.position = position;
        // Forced visible on every bind because the same layout may have been hidden elsewhere.
        mHolder.circleName.setVisibility(View.VISIBLE);
        mHolder.circleName.setText(listDatas.get(position).getGroupName());
        showItemContent(mHolder, position);
        dealWithListenerEvent(mHolder, position);
        // The follow button is hidden for the user's own posts; a null uid on an item would throw
        // here.
        if(listDatas.get(position).getUid().equals(sp.getMyUserId())){
            mHolder.attention.setVisibility(View.GONE);
        }else{
            mHolder.attention.setVisibility(View.VISIBLE);
        }
        // The content view is hidden for image-only posts so the row does not keep an empty gap.
        if(TextUtils.isEmpty(listDatas.get(position).getContent())){
            mHolder.title.setVisibility(View.GONE);
        }else{
            mHolder.title.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Registers new listeners on each bind; they capture this bind's index i, replacing those from
     * any earlier row the view showed.
     */
    private void dealWithListenerEvent(final ViewHolder mHolder, final int i) {
        /*关注*/
        mHolder.attention.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
                    DialogUtils.loginJugeDialog(context);
                    return;
                }
                // isFollow "0" means already followed: a not-followed post is followed directly
                // with status 0, while a followed post first shows the confirm popup from
                // callAttentionMethod.
                if (!listDatas.get(i).getIsFollow().equals("0")) {
                    dealWithAttentMethod(mHolder, i,0);
                } else {
                    callAttentionMethod(mHolder, i);
                }

            }
        });

        /*分享*/
        mHolder.share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDynamicMethod(i);
            }
        });

        /*点赞*/
        mHolder.zannum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
                    DialogUtils.loginJugeDialog(context);
                    return;
                }
                // isTop "0" means already liked, so it sends status 1 to remove the like; any
                // other value sends status 0 to add it.
                if ("0".equals(listDatas.get(i).getIsTop())) {
                    likeMethod(mHolder, i,1);
                }else{
                    likeMethod(mHolder, i,0);
                }

            }
        });

        /*头像*/
        mHolder.headicon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Built only to carry id, display name and logo to the next screen; tapping one's
                // own avatar opens nothing.
                User user = new User(listDatas.get(i).getUid(), NameUtils.getName(listDatas.get(i).getNickName(), listDatas.get(i).getUid()), listDatas.get(i).getLogo(), 0, "");
                if (user.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId()))
                    return;
                ActivityUtils.startActivityForUser((Activity) context, OthersHomePageActivity.class, user);
            }
        });

        /*评论*/
        mHolder.commentnum.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
                    DialogUtils.loginJugeDialog(context);
                    return;
                }
                // Passes the post id plus a fixed circle title and flag value; a login is required
                // first, unlike the circle-name tap.
                Bundle bundle = new Bundle();
                bundle.putString("id", listDatas.get(i).getId());
                bundle.putString("circleName", ("圈子"));
                bundle.putString("flag", "1");
                ActivityUtils.startActivityForExtras((Activity) context, DynamicDetailActivity.class, bundle);

            }
        });

        /*圈子名称*/
        mHolder.circleName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // 由动态自身数据跳转至圈子Id
                Bundle bundle = new Bundle();
                // Opens the circle by the group id stored on the post itself, with no login check.
                bundle.putString("groupId", listDatas.get(i).getGroupId());
                ActivityUtils.startActivityForExtras((Activity) context, CircleDynamicActivity.class, bundle);
            }
        });

        //点击放大图片
        mHolder.fabuimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reachable only when the image view is visible, which showItemContent allows only
                // for a non-empty image list.
                showBigImage(i, mHolder.fabuimg);
            }
        });

    }

    /**
     * Shows the first image of the post full size in a popup anchored to the row image; a single
     * tap on the zoomable view closes it.
     */
    private void showBigImage(int i, ImageView fabuimg2){
        final PopupWindowUtils pop = new PopupWindowUtils();
        pop.showPopuWindows(context, fabuimg2, R.layout.dynamic_detail_show_bigimg);
        MatrixImageView showbigImg = (MatrixImageView) pop.getCustView().findViewById(R.id.miv_dynamic_detail_showbigImg);
        ImageLoader.getInstance().displayImage(listDatas.get(i).getImgs().get(0).getImg(), showbigImg, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
        showbigImg.setOnSingleTapListener(new MatrixImageView.OnSingleTapListener() {
            public void onSingleTap() {
                pop.dismiss();
            }
        });
    }

    /**点赞或取消点赞的方法*/
    private void likeMethod(final ViewHolder mHolder, final int i,final int status) {
        // Query carries the current user id, the post id as nid and the requested status; a failed
        // request is ignored and leaves the row unchanged.
        String dianzanUrl = ConstantsDongSport.DIAN_ZAN_URL+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&nid="+listDatas.get(i).getId()+"&status="+ status;
        AsyncHttpClient client = new AsyncHttpClient();
        Log.d("CircleDynamicListAdapte", "dianzanUrl:" + dianzanUrl);
        client.get(context, dianzanUrl, new AsyncHttpResponseHandler(){

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                  Throwable arg3) {

            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(arg2));
                    // getString throws if status is missing, which the catch below swallows, so
                    // only an explicit "0" status changes state.
                    if("0".equals(jsonObject.getString("status"))){
                        Drawable drawable;
                        if(status == 0){
                            drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yizan);
                            // The stored count tnum is never changed; the shown count is derived
                            // from it instead, e.g. tnum "5" shows "6" after liking and "5" again
                            // after removing the like.
                            listDatas.get(i).setIsTop("0");
                            if (mHolder.position == i)
                                mHolder.zannum.setText(Integer.parseInt(listDatas.get(i).getTnum())+1+"");
                        }else{
                            drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_zan);
                            listDatas.get(i).setIsTop("1");
                            if (mHolder.position == i)
                                mHolder.zannum.setText(listDatas.get(i).getTnum());
                        }

                        // If the holder has been rebound to another row meanwhile, only the data
                        // changes; the new icon appears on the next getView for position i.
                        if (mHolder.position == i) {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mHolder.zannum.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    /*分享*/
    private void shareDynamicMethod(int i) {
        // Always empty here and in finishPendingShare; no share parameters are filled in.
        HashMap<String, String> shareParam = new HashMap<String, String>();
        // When the item has images, createImg builds the picture after a download and the share
        // runs from its callback. Otherwise the picture is built at once and shared here.
        shareAfterImage = listDatas.get(i).getImgs() != null && listDatas.get(i).getImgs().size() != 0;
        createImg(i);
        if (!shareAfterImage) {
            shareIssueFile(shareParam);
        }
    }

    /**
     * Called from both download callbacks; returns at once when no share is pending, so a late
     * callback after the flag was cleared does nothing.
     */
    private void finishPendingShare(boolean built) {
        if (!shareAfterImage) return;
        shareAfterImage = false;
        if (built) shareIssueFile(new HashMap<String, String>());
        else Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private void shareIssueFile(HashMap<String, String> shareParam) {
        // Shares only if a file already exists at this fixed path, whichever post it was built
        // for.
        File file = new File("/sdcard/issue.jpg");
        if (file.exists()) {
            dyShareBoard = UmengShareUtils.postCircleDynamicShare((Activity) context, shareParam, file);
        } else {
            Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a two-button popup on the follow button; the first button's label and action follow
     * isFollow, the second only closes it.
     */
    private void callAttentionMethod(final ViewHolder mHolder, final int i) {
        final PopupWindowUtils popUtils = new PopupWindowUtils();
        popUtils.showPopuWindows(context, mHolder.attention, R.layout.allphoto_longclick_edit_popwindow);
        // 显示关注和取消关注
        if ("0".equals(listDatas.get(i).getIsFollow())) {
            ((TextView) popUtils.getCustView().findViewById(R.id.tv_edit_delete)).setText("取消关注");
        } else {
            ((TextView) popUtils.getCustView().findViewById(R.id.tv_edit_delete)).setText("关注");
        }
        // 关注和取消关注
        popUtils.getCustView().findViewById(R.id.tv_edit_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rechecks the flag at tap time, so it uses the state current when the popup is
                // used, not when it opened.
                if ("0".equals(listDatas.get(i).getIsFollow())) {
                    dealWithAttentMethod(mHolder, i,1);
                } else {
                    dealWithAttentMethod(mHolder, i, 0);
                }
                popUtils.dismiss();
            }
        });
        popUtils.getCustView().findViewById(R.id.tv_edit_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popUtils.dismiss();
            }
        });
    }

    /** 处理关注 0 为加关注 1 为取消关注 */
    private void dealWithAttentMethod(final ViewHolder mHolder, final int i, final int status) {
        // Request carries the current user id, the post author's uid as byuid and the status; a
        // failed request is ignored.
        String watchUrl = "http://api.circle-app.example/v1/atten/oper"+ ConstantsDongSport.SERVER_URL_add + "&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&byuid="+listDatas.get(i).getUid()+"&status="+status;
        AsyncHttpClient client = new AsyncHttpClient();
        Log.d("CircleDynamicListAdapte", "watchUrl:" + watchUrl);
        client.get(watchUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String content = new String(arg2);
                try {
                    JSONObject jb = new JSONObject(content);
                    // optString gives an empty string for a missing status, so only an explicit
                    // "0" updates the flag and icon.
                    if ("0".equals(jb.optString("status"))) {
                        Drawable drawable ;
                        if(status == 0){
                            drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yiguanzhu);
                            // Changes only this item; other rows by the same author keep their old
                            // isFollow until their data is reloaded.
                            listDatas.get(i).setIsFollow("0");
                        }else{
                            drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_attent);
                            listDatas.get(i).setIsFollow("1");
                        }
                        Log.d("CircleDyna123","notify"+listDatas.get(i).getIsFollow());
                        if (mHolder.position == i) {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mHolder.attention.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }
        });
    }

    /**
     * Fills the text, images and icons for row i; called on every bind so recycled views never
     * keep another row's values.
     */
    private void showItemContent(ViewHolder holder, int i) {

        holder.pname.setText(listDatas.get(i).getNickName());
        // Requires ctime to have at least 19 characters and rebuilds it as yyyy-MM-dd HH:mm:ss by
        // taking chars 0-3, 5-6, 8-9 and 11-18, whatever the separators at 4, 7 and 10 were; a
        // shorter ctime throws StringIndexOutOfBoundsException.
        String dateText = listDatas.get(i).getCtime().substring(0,4)+"-"+listDatas.get(i).getCtime().substring(5,7)+"-"+listDatas.get(i).getCtime().substring(8,10)+" "+listDatas.get(i).getCtime().substring(11,19);
        String displayTime=TimeUtil.formatDisplayTime(dateText, "yyyy-MM-dd HH:mm:ss");
        holder.fabutime.setText(displayTime);
        holder.title.setText(listDatas.get(i).getContent());
        holder.commentnum.setText(listDatas.get(i).getCnum());
        holder.zannum.setText(listDatas.get(i).getTnum());
        // The list's string form is compared with "[]" to detect an empty list; only then is the
        // first image shown.
        if (null != listDatas.get(i).getImgs() && !"[]".equals(listDatas.get(i).getImgs().toString())) {
            holder.fabuimg.setVisibility(View.VISIBLE);
            Log.d("CircleDynamicListAdapte", listDatas.get(i).getImgs().get(0).getImg() + "");
            ImageLoader.getInstance().displayImage(listDatas.get(i).getImgs().get(0).getImg(), holder.fabuimg, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
        } else {
            holder.fabuimg.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(listDatas.get(i).getLogo(), holder.headicon, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
        //显示关注
        showAttentStatus(holder, i);
        //显示赞
        showZanStatus(holder, i);

        // "2" and "1" each pick one icon; any other value clears it so a reused view does not show
        // the previous row's icon.
        if("2".equals(listDatas.get(i).getSex())){
            holder.sex.setImageResource(R.drawable.nvsheng);
        }else if("1".equals(listDatas.get(i).getSex())){
            holder.sex.setImageResource(R.drawable.nansheng);
        }else{
            holder.sex.setImageDrawable(null);
        }

    }

    /*
	 * 显示赞的图片状态
	 */
    private void showZanStatus(ViewHolder holder, int i) {
        // The icon bounds must be set before setCompoundDrawables, which does not size the
        // drawable itself.
        if ("0".equals(listDatas.get(i).getIsTop())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yizan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.zannum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.zannum.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /*
     * 显示关注或者取消关注的图片
     */
    private void showAttentStatus(ViewHolder holder, int i) {
        // Same mapping as the click handler: "0" means followed and shows the followed icon.
        if ("0".equals(listDatas.get(i).getIsFollow())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_yiguanzhu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.attention.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_dynamic_attent);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.attention.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Builds the share picture for post i in one of three ways: text with the first image, the
     * first image alone when content is empty, or text only when there are no images.
     */
    public void createImg(final int i) {
        //如果有图片
        if (listDatas.get(i).getImgs() != null && listDatas.get(i).getImgs().size() != 0) {
            if (!TextUtils.isEmpty(listDatas.get(i).getContent())) {
                // The download is posted to the Handler of the calling thread, so this needs a
                // thread with a Looper, such as the UI thread of the click.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AsyncHttpClient client = new AsyncHttpClient();
                        client.get(listDatas.get(i).getImgs().get(0).getImg(), new AsyncHttpResponseHandler() {
                            public Bitmap bm;

                            @TargetApi(16)
                            @Override
                            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                                // The downloaded bytes are decoded and recompressed by ysBitmap
                                // before being passed on, then the pending share runs.
                                bm = BitmapFactory.decodeByteArray(arg2, 0, arg2.length);
                                bm = ysBitmap(bm);
                                CreatImageUtils.getTextAndImage(context, bm, listDatas.get(i).getContent(), listDatas.get(i).getNickName());
                                finishPendingShare(true);
                            }

                            @Override
                            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                                // A failed download reports the failure through
                                // finishPendingShare, which shows a toast only if the share is
                                // still pending.
                                finishPendingShare(false);
                            }
                        });
                    }
                });// 创建图文混合图片
            } else {
                // 如果是单图
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AsyncHttpClient client = new AsyncHttpClient();
                        client.get(listDatas.get(i).getImgs().get(0).getImg(), new AsyncHttpResponseHandler() {
                            public Bitmap bm;

                            @TargetApi(16)
                            @Override
                            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                                bm = BitmapFactory.decodeByteArray(arg2, 0, arg2.length);
                                bm = ysBitmap(bm);
                                CreatImageUtils.getImage(context, bm, listDatas.get(i).getNickName());
                                finishPendingShare(true);
                            }

                            @Override
                            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                                finishPendingShare(false);
                            }
                        });
                    }
                });
            }
        } else {
            // Runs synchronously, so shareDynamicMethod can share right after createImg returns.
            CreatImageUtils.getTextImage(context, listDatas.get(i).getContent(), listDatas.get(i).getNickName());
        }
    }

    //质量压缩图片
    private Bitmap ysBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality steps are 80, 70 down to 10, so there are at most seven recompressions after the
        // first.
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        //如果压缩后图片大小仍然大于512K，则每次降低质量10再次压缩
        while (baos.toByteArray().length / 1024 > 512 && options > 10) {
            // Clears the previous attempt so the size check measures only the newest encoding.
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Caches the row's child views once per inflated layout, stored in the view's tag.
     */
    public static class ViewHolder {
        private ImageView headicon;
        private TextView pname;
        private TextView fabutime;
        private TextView title;
        private ImageView fabuimg;
        private TextView commentnum;
        private TextView zannum;
        private ImageView share;
        private TextView attention;
        private ImageView sex;//性别图片
        private TextView circleName;
        /**
         * Last position bound to this holder; compared in the like and follow callbacks before
         * touching the views.
         */
        private int position;

        public ViewHolder(View view) {
            headicon = (ImageView) view.findViewById(R.id.iv_circle_dynamic_headicon);
            pname = (TextView) view.findViewById(R.id.tv_circle_dynamic_pname);
            fabutime = (TextView) view.findViewById(R.id.tv_circle_dynamic_fabutime);
            title = (TextView) view.findViewById(R.id.tv_circle_dynamic_title);
            fabuimg = (ImageView) view.findViewById(R.id.iv_circle_dynamic_fabuimg);
            commentnum = (TextView) view.findViewById(R.id.tv_circle_dynamic_commentnum);
            zannum = (TextView) view.findViewById(R.id.tv_circle_dynamic_zannum);
            share = (ImageView) view.findViewById(R.id.iv_circle_dynamic_share);
            attention = (TextView) view.findViewById(R.id.tv_circle_dynamic_attention);
            sex = (ImageView) view.findViewById(R.id.iv_circle_dynamic_sex);
            circleName = (TextView) view.findViewById(R.id.tv_circle_dynamic_quanzi);
        }
    }
}
