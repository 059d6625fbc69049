/*
 * Shows another user's group-news posts in a list inside the host OthersHomePageActivity. Pages
 * are fetched using the "hisUserIdT" argument together with the signed-in user's id, and the next
 * page loads when the user lifts a finger at the bottom of the host's scroll view. onCreateView
 * reads the argument and keeps the host. onViewCreated builds the request and a callback that
 * appends each page to groupNewsDetails, sets a new adapter, and installs the scroll and
 * item-click listeners again. Tapping a post opens its circle detail page.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.adapter.my.DynamicListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.GroupNews;
import com.android.dongsport.domain.my.GroupNewsList;
import com.android.dongsport.domain.yuesport.YueSportMsg;
import com.android.dongsport.domain.yuesport.YueSportMsgDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GroupNewsListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;

import java.util.ArrayList;

public class OthersTrendsFragment extends Fragment {

    //动态内容适配
    private ListView ls_otherstrends_fragment_dynamic;
    //约伴
    private ListView ls_otherstrends_fragment_yuesport;
    /**
     * Host activity, kept so the callback can find its scroll view sv_othershomepage.
     */
    private OthersHomePageActivity othersHomePageActivity;
    /**
     * Scroll offset recorded on each touch event except a finger lift, so the lift can check that
     * scrolling has stopped.
     */
    private int mLastY;
    /**
     * Empty-state layout that the list shows when it has no items.
     */
    private RelativeLayout rl_otherstrends_fragment;
    private String hisUid;
    /**
     * Holds every loaded page; the adapter and the click handler both index it by list position.
     */
    private ArrayList<GroupNews> groupNewsDetails = new ArrayList<>();
    private RequestVo vo;
    /**
     * Shared by the first request and every next-page request.
     */
    private BaseActivity.DataCallback<GroupNewsList> callback;
    private RequestVo yueVo;
    private BaseActivity.DataCallback<YueSportMsgDemain> yuesportCallback;
    /**
     * Page number for group news, starting at 1 and increased once per next-page request.
     */
    private int tPage = 1;
    private int yPage = 1;
    private ArrayList<YueSportMsg> yueSportMsgList = new ArrayList<>();

    public OthersTrendsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_trends, container, false);
        ls_otherstrends_fragment_dynamic = (ListView) view.findViewById(R.id.ls_otherstrends_fragment_dynamic);
        rl_otherstrends_fragment = (RelativeLayout) view.findViewById(R.id.rl_otherstrends_fragment);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Read before onViewCreated builds the URL, which embeds it as uid.
            hisUid = bundle.getString("hisUserIdT");
        }
        othersHomePageActivity = (OthersHomePageActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The current user's id goes in curUid and the viewed user's id in uid; pageNo is added
        // per request.
        String url = "http://api.appbackend.example/v1/groupNews/list" + ConstantsDongSport.SERVER_URL_add + "&curUid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&uid=" + hisUid;
        Log.d("urlurl---", url);
        /*群动态*/
        vo = new RequestVo(url + "&pageNo=" + tPage, getActivity(), null, new GroupNewsListParse());
        callback = new BaseActivity.DataCallback<GroupNewsList>() {
            @Override
            public void processData(GroupNewsList mdata) {
                if (mdata != null) {
                    // Data that is missing or prints as "[]" counts as empty; this also happens
                    // when a later page comes back empty, and then the loaded posts stay.
                    if (mdata.getResData() == null || mdata.getResData().toString().equals("[]")) {
                        ls_otherstrends_fragment_dynamic.setEmptyView(rl_otherstrends_fragment);
                    } else {
                        // Appends this page, then sets a new adapter over the whole list.
                        groupNewsDetails.addAll(mdata.getResData());
                        DynamicListViewAdapter dynamicListViewAdapter = new DynamicListViewAdapter(getActivity(), groupNewsDetails);
                        ls_otherstrends_fragment_dynamic.setAdapter(dynamicListViewAdapter);
                        ScrollView scrollView = (ScrollView) othersHomePageActivity.findViewById(R.id.sv_othershomepage);
                        // 滑到底部松手时加载下一页
                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_UP:
                                        // Fires on release when the scroll offset is non-zero,
                                        // matches the one recorded on the previous event and the
                                        // bottom of the content has been reached.
                                        if (mLastY != 0 && mLastY == scrollView.getScrollY()
                                                && scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                                            // Once every entry is held, only the toast shows;
                                            // tPage stays and nothing more is fetched.
                                            if (groupNewsDetails.size() == Integer.parseInt(mdata.getTotal())) {
                                                Toast.makeText(getActivity(), "没有更多的动态了", Toast.LENGTH_SHORT).show();
                                                break;
                                            }
                                            // Requests the next page through the same callback,
                                            // which appends to groupNewsDetails.
                                            tPage++;
                                            ((BaseActivity) getActivity()).getDataForServer(new RequestVo(url + "&pageNo=" + tPage, getActivity(), null, new GroupNewsListParse()), callback);
                                        }
                                        break;
                                    default:
                                        // Records the offset on down and move events for
                                        // comparison at the next lift.
                                        mLastY = scrollView.getScrollY();
                                        break;
                                }
                                // Returning false lets the scroll view keep handling the touch as
                                // usual.
                                return false;
                            }
                        });

                        ls_otherstrends_fragment_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Bundle bd = new Bundle();
                                // The tapped post's id becomes the "id" extra, sent with a fixed
                                // circle name.
                                String groupid = groupNewsDetails.get(position).getId().toString();
                                bd.putString("id", groupid);
                                bd.putString("circleName", "圈子");
                                ActivityUtils.startActivityForExtras(getActivity(), DynamicDetailActivity.class, bd);
                            }
                        });
                    }

                }
            }
        };
        ((BaseActivity) getActivity()).getDataForServer(vo, callback);
    }
}
