/*
 * Shows another user's photo album in a grid inside the host OthersHomePageActivity, and loads the
 * next page when the user lifts a finger at the bottom of the host's scroll view. onCreateView
 * reads the "hisUserId" argument and keeps the host activity. onViewCreated builds the first
 * request and a callback that appends each page to albumData, rebuilds the grid adapter, and
 * installs the scroll and item-click listeners again. The host must be an OthersHomePageActivity
 * that is also a BaseActivity and contains sv_othershomepage, because requests and the scroll view
 * lookup go through it.
 */
package com.android.dongsport.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.my.myselfinfo.MyBitmagLookActivity;
import com.android.dongsport.adapter.my.MyPhotosGridViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.DWPhotoDetailParase;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.view.MyGridView;

import java.util.ArrayList;

public class OthersPhotosFragment extends Fragment {

    /**
     * Host activity, kept so the callback can find its scroll view.
     */
    private OthersHomePageActivity othersHomePageActivity;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private MyGridView gv_othersphotos_fragment;
    private String hisUserId;
    private ImageView im_empty_othersphotos_fragment;
    private RequestVo vo;
    /**
     * One callback serves the first request and every later page, so each page goes through the
     * same append path.
     */
    BaseActivity.DataCallback<BaseDemain<ArrayList<UserAlbum>>> callback;
    /**
     * Page number sent as pageNo, starting at 1 and increased once per next-page request.
     */
    int page = 1;
    /**
     * Album size before the latest page; the grid scrolls there so that the first new photo is in
     * view.
     */
    private int preNum = 0;
    /**
     * Scroll offset recorded on every touch event except a finger lift; at the lift it is compared
     * with the current offset to tell that scrolling has stopped.
     */
    int mLastY;
    private boolean buttom;

    public OthersPhotosFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_photos, container, false);
        gv_othersphotos_fragment = (MyGridView) view.findViewById(R.id.gv_othersphotos_fragment);
        im_empty_othersphotos_fragment = (ImageView) view.findViewById(R.id.im_empty_othersphotos_fragment);

        //获取Activity传递过来的参数
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The user id must be read here, before onViewCreated builds the album URL from it.
            hisUserId = bundle.getString("hisUserId");
        }
        Log.e("ContentValues", "onCreateView: +++++" + hisUserId);
        othersHomePageActivity = (OthersHomePageActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 获取相册列表数据
        super.onViewCreated(view, savedInstanceState);
        // The uid goes in the query; each request adds its own pageNo.
        String urlStr = "http://api.appbackend.example/v1/user/getUserAlbum?uid=" + hisUserId;
        // A local list, but the callback and listeners capture it, so it keeps every loaded page
        // for the life of this view.
        ArrayList<UserAlbum> albumData = new ArrayList<>();
        try {
            vo = new RequestVo(urlStr + "&pageNo=" + page, getActivity(), null, new DWPhotoDetailParase());
            // Status "1" with data appends the photos and shows the grid; status "1" without data
            // sets the empty image as the grid's empty view; a null response shows the empty
            // image; any other status changes nothing.
            callback = demain -> {
                if (demain != null) {
                    if (demain.getStatus().equals("1")) {
                        if (demain.getResData() != null) {
                            im_empty_othersphotos_fragment.setVisibility(View.GONE);
                            albumData.addAll(demain.getResData());
                            // A new adapter over the whole list is set for every page. For
                            // example, with 10 photos held and 10 more arriving, setSelection(10)
                            // runs and preNum becomes 20.
                            MyPhotosGridViewAdapter myPhotosGridViewAdapter = new MyPhotosGridViewAdapter(getActivity(), albumData, true);
                            gv_othersphotos_fragment.setAdapter(myPhotosGridViewAdapter);
                            gv_othersphotos_fragment.setSelection(preNum);
                            preNum = albumData.size();

                            // The listener is replaced on each page, and each copy captures that
                            // page's response, so the total is read from the latest reply.
                            ScrollView scrollView = (ScrollView) othersHomePageActivity.findViewById(R.id.sv_othershomepage);
                            // 滑到底部松手时加载下一页
                            scrollView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP:
                                            // Triggers when the finger lifts at the bottom with a
                                            // non-zero scroll offset equal to the one recorded on
                                            // the previous event.
                                            if (mLastY != 0 && mLastY == scrollView.getScrollY()
                                                    && scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight()) {
                                                // Once every photo is held, only the toast shows;
                                                // page stays and nothing more is fetched.
                                                if (albumData.size() == Integer.parseInt(demain.getTotal())) {
                                                    Toast.makeText(getActivity(), "没有更多的照片了", Toast.LENGTH_SHORT).show();
                                                    break;
                                                }
                                                // The next page comes back through the same callback
                                                // and appends to albumData.
                                                page++;
                                                ((BaseActivity) getActivity()).getDataForServer(new RequestVo(urlStr + "&pageNo=" + page, getActivity(), null, new DWPhotoDetailParase()), callback);
                                            }
                                            break;
                                        default:
                                            // Records the offset on down and move events so the
                                            // next lift can compare against it.
                                            mLastY = scrollView.getScrollY();
                                            break;
                                    }
                                    // Returning false leaves the event to the scroll view, so
                                    // normal scrolling keeps working.
                                    return false;
                                }
                            });

                            gv_othersphotos_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A position equal to the album size holds no photo, so the
                                    // tap is ignored.
                                    if (position == albumData.size())
                                        return;

                                    Bundle bd = new Bundle();
                                    // Passes the tapped position and the full loaded list to the
                                    // photo viewer.
                                    bd.putInt("imagepositioin", position);
                                    bd.putSerializable("albumData", albumData);
                                    ActivityUtils.startActivityForExtras(getActivity(), MyBitmagLookActivity.class, bd);

                                }
                            });
                        } else {
                            // Status "1" with no data lets the grid show the empty image when it
                            // has no items.
                            gv_othersphotos_fragment.setEmptyView(im_empty_othersphotos_fragment);
                        }
                    }
                } else {
                    // With no response at all, the empty image is shown directly.
                    im_empty_othersphotos_fragment.setVisibility(View.VISIBLE);
                }


            };
            ((BaseActivity) getActivity()).getDataForServer(vo, callback);
        } catch (Exception e) {
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
