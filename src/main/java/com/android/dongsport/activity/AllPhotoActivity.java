/*
 * Shows a user's album photos in a grid, fetching them page by page and appending each page to one
 * shared list. Intent extras pick the mode: "data" selects mode 1 or 4 for
 * ImageSelectAndUploadUtils.selectPhotoFromDW, "scrollIn" loads the own or another user's album
 * with paging, viewing and (own album only) long-press deletion, and "xgpersonHead" loads the own
 * album so a tap opens the large-image viewer and closes this screen. Paging state (page, preNum,
 * buttom, deletedNum) is shared by the scroll listeners and the delete handler. Results coming
 * back from the viewer are passed on to this screen's caller by onActivityResult.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myselfinfo.MyBitmagLookActivity;
import com.android.dongsport.adapter.my.AllPhotoAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.DWPhotoDetailParase;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageSelectAndUploadUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息,全部照片,查看大图
 *
 */
public class AllPhotoActivity extends BaseActivity {
    private GridView gridView;
    /**
     * Page number appended as pageNo; it starts at 1 and is raised by one before each next-page
     * request.
     */
    private int page = 1;
    private RequestVo vo;
    private DataCallback<BaseDemain<ArrayList<UserAlbum>>> callback;
    private TextView back;
    /**
     * Set by onScroll when the last item is visible, and cleared when the scroll goes idle so each
     * reach of the bottom triggers at most one request.
     */
    private boolean buttom;
    /**
     * Size of the list before the latest page was appended, used to keep the grid positioned at
     * the first new item after the adapter is replaced.
     */
    private int preNum = 0;
    /**
     * Number of photos deleted from this screen, counted against the server's total when paging.
     */
    private int deletedNum = 0;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_all_photo);
    }

    @Override
    protected void init() {
        // Album address for the signed-in user; it stays the request address unless a "hisUid"
        // extra replaces it below.
        final String url1 = "http://api.sportclub.example/v1/user/getUserAlbum?uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId();
        Log.d("AllPhotoActivity", "allPhotoUrl:" + url1);
        String url = url1;
        gridView = (GridView) findViewById(R.id.gv_allPhoto_list);
        //查看我中的一张图片
        try {
            // With no extras bundle, getExtras() returns null and the resulting
            // NullPointerException is caught, so this step is skipped.
            if ("headIcon".equals(this.getIntent().getExtras().getString("data"))) {
                ImageSelectAndUploadUtils.selectPhotoFromDW(this, url, gridView, 1);
            } else {
                ImageSelectAndUploadUtils.selectPhotoFromDW(this, url, gridView, 4);
            }
        } catch (NullPointerException e) {
        }
        back = (TextView) findViewById(R.id.tv_allPhoto_head_back);
        // One list collects every loaded page; the callbacks, listeners and delete handler all
        // capture and change this same instance.
        final ArrayList<UserAlbum> dwPhotoDetail = new ArrayList<UserAlbum>();
        //点击进入个人中心---"全部照片"
        try {
            if ("scrollIn".equals(this.getIntent().getExtras().getString("scrollIn"))) {
                String hisUid;
                if (getIntent().getExtras().getString("hisUid") != null) {//点击头像进入---"全部图片"
                    hisUid = getIntent().getExtras().getString("hisUid");
                    // Static adapter flag, set true only when another user's album is shown and
                    // false for the own album.
                    AllPhotoAdapter.isTain = true;
                    url = "http://api.sportclub.example/v1/user/getUserAlbum?uid=" + hisUid;
                    vo = new RequestVo(url + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
                } else {//正常进入---"全部图片"
                    AllPhotoAdapter.isTain = false;
                    vo = new RequestVo(url + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
                }
                // Copied into a final local because the anonymous scroll listener below needs an
                // effectively final variable for building later page addresses.
                final String finalUrl = url;
                callback = new DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {

                    @Override
                    public void processData(final BaseDemain<ArrayList<UserAlbum>> data) {
                        // Responses that are null or whose status is not "1" change nothing,
                        // leaving the grid as it was.
                        if (data != null && "1".equals(data.getStatus())) {
                            if (data.getResData() != null) {
                                dwPhotoDetail.addAll(data.getResData());
                                // A new adapter is built over the grown list on every page, so all
                                // listeners are reinstalled per response and capture that
                                // response's data.
                                final AllPhotoAdapter adapter = new AllPhotoAdapter(context, dwPhotoDetail);
                                gridView.setAdapter(adapter);
                                // Example: first page of 20 gives setSelection(0) and preNum 20; a
                                // second page of 20 gives setSelection(20), the first new photo,
                                // and preNum 40.
                                gridView.setSelection(preNum);
                                preNum = dwPhotoDetail.size();
                                gridView.setEmptyView(findViewById(R.id.tv_gridview_empty));
                                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView absListView, int i) {
                                        // Loading happens only when the user stops scrolling while
                                        // at the bottom, not during the fling itself.
                                        if (buttom && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                            buttom = false;
                                            // Paging stops once the loaded count plus the photos
                                            // deleted here equals the server's total, which is
                                            // parsed from the response that installed this listener.
                                            if (dwPhotoDetail.size() + deletedNum == Integer.parseInt(data.getTotal())) {
                                                Toast.makeText(context, "没有更多的照片了", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The page counter is raised only when more photos
                                                // remain, so a finished album never requests past
                                                // its end.
                                                page++;
                                                RequestVo vo1 = new RequestVo(finalUrl + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
                                                // The reply goes to the callback held in the field
                                                // at this moment, which on this path runs this
                                                // processData again to append the next page.
                                                getDataForServer(vo1, callback);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                        // Example: first visible 30 plus 12 visible equals 42
                                        // items in total, so the last item is on screen and buttom
                                        // is set.
                                        if (totalItemCount == visibleItemCount + firstVisibleItem) {
                                            buttom = true;
                                        }
                                    }
                                });
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // A position equal to the list size has no album entry, so
                                        // tapping it opens nothing; other taps pass the whole list
                                        // and the tapped index to the viewer.
                                        if (i != dwPhotoDetail.size()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("imagepositioin", i);
                                            bundle.putSerializable("albumData", dwPhotoDetail);
                                            ActivityUtils.startActivityForExtras(AllPhotoActivity.this, MyBitmagLookActivity.class, bundle);
                                        }
                                    }
                                });
                                // Deletion is offered only for the own album, that is, when no
                                // "hisUid" extra was given.
                                if (getIntent().getExtras().getString("hisUid") == null) {
                                    gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                                            //若点击图片是+号，跳过
                                            final PopupWindowUtils popUtils = new PopupWindowUtils();
                                            // Pressing the cell past the last photo shows no popup
                                            // but still consumes the long press.
                                            if (position != dwPhotoDetail.size()) {
                                                final UserAlbum album = dwPhotoDetail.get(position);
                                                //长按后从服务器删除该条记录
                                                popUtils.showPopuWindows(context, view, R.layout.allphoto_longclick_edit_popwindow);
                                                popUtils.getCustView().findViewById(R.id.tv_edit_delete).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        popUtils.dismiss();
                                                        AsyncHttpClient client = new AsyncHttpClient();
                                                        // The id is taken from the entry captured at
                                                        // long-press time.
                                                        String url = "http://api.sportclub.example/v1/user/delAlbum?id=" + album.getId();
                                                        Log.d("ImageSelectAndUploadUti", "allphotodelete:" + url);
                                                        client.get(url, new AsyncHttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                                                String s = new String(bytes);
                                                                try {
                                                                    JSONObject object = new JSONObject(s);
                                                                    if (object.getString("status").equals("1")) {
                                                                        // Removed by object, so the right entry goes even if
                                                                        // the list changed since the popup opened;
                                                                        // deletedNum keeps the paging total check balanced.
                                                                        dwPhotoDetail.remove(album);
                                                                        deletedNum++;
                                                                        if (dwPhotoDetail.size() == 0) {
                                                                            gridView.setEmptyView(findViewById(R.id.tv_gridview_empty));
                                                                        }
                                                                        adapter.notifyDataSetChanged();
                                                                    } else {
                                                                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                                                            }
                                                        });
                                                    }
                                                });
                                                popUtils.getCustView().findViewById(R.id.tv_edit_cancel).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        popUtils.dismiss();
                                                    }
                                                });
                                            }
                                            // Returning true consumes the long press so the grid
                                            // does not also fire the item click.
                                            return true;
                                        }
                                    });
                                }

                            } else {
                                // Without result data only the empty view is set and no listeners
                                // are installed.
                                gridView.setEmptyView(findViewById(R.id.tv_gridview_empty));
                            }
                        }

                    }
                };
                getDataForServer(vo, callback);
            }
        } catch (Exception e) {
        }
        try {
            // Runs independently of the "scrollIn" block; a missing bundle ends it through the
            // caught NullPointerException.
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("xgpersonHead"))) {
                RequestVo vo = new RequestVo(url + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
                //修改个人信息中的头像
                final String finalUrl1 = url;
                callback = new DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {

                    @Override
                    public void processData(final BaseDemain<ArrayList<UserAlbum>> data) {
                        if (data != null && "1".equals(data.getStatus())) {
                            if (data.getResData() != null) {
                                dwPhotoDetail.addAll(data.getResData());
                                final AllPhotoAdapter adapter = new AllPhotoAdapter(context, dwPhotoDetail);
                                gridView.setAdapter(adapter);
                                gridView.setSelection(preNum);
                                preNum = dwPhotoDetail.size();
                                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView absListView, int i) {
                                        if (buttom && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                            buttom = false;
                                            // This path installs no delete action, so only the
                                            // loaded count is compared with the server total.
                                            if (dwPhotoDetail.size() == Integer.parseInt(data.getTotal())) {
                                                Toast.makeText(context, "没有更多的照片了", Toast.LENGTH_SHORT).show();
                                            } else {
                                                page++;
                                                RequestVo vo1 = new RequestVo(finalUrl1 + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
                                                getDataForServer(vo1, callback);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                        if (totalItemCount == visibleItemCount + firstVisibleItem) {
                                            buttom = true;
                                        }
                                    }
                                });
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("myinfo", "myinfo");
                                        bundle.putString("flags", "flag");
                                        bundle.putInt("imagepositioin", position);
                                        bundle.putSerializable("albumData", dwPhotoDetail);
                                        ActivityUtils.startActivityForExtras(AllPhotoActivity.this, MyBitmagLookActivity.class, bundle);
                                        // The viewer is started with the "myinfo" and "flags"
                                        // extras and this screen closes at once, so going back
                                        // skips the album.
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                };
                getDataForServer(vo, callback);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allPhoto_head_back:
                // Leaves through the back label with result code 777777.
                setResult(777777);
                finish();
                break;
        }
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    /**
     * 来自dy的个人资料头像item点击进入allphoto,点击item返回的结果页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 333333 is handled; result 333333 is passed on unchanged, any other
        // result with data is passed on as 444444, and a null data intent leaves this screen open.
        if (requestCode == 333333) {
            Intent intent2;
            if (resultCode == 333333) {
                if (data != null) {//data!=null,返回个人资料
                    intent2 = data;
                    setResult(333333, intent2);
                    finish();
                }
            } else {
                if (data != null) {//data!=null,返回个人资料
                    intent2 = data;
                    setResult(444444, intent2);
                    finish();
                }
            }
        }
    }
}
