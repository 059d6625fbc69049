/*
 * Shows the current user's posts as a paged list inside the host home-page activity. onViewCreated
 * requests page 1 through the host BaseActivity. The callback appends each page to
 * groupNewsDetail, rebuilds the list adapter, and installs a touch listener on the host's outer
 * ScrollView that requests the next page with the same callback. Tapping a row opens the detail
 * screen for that post.
 */
package com.android.dongsport.fragment;

import android.app.Fragment;
import android.os.Bundle;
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
import com.android.dongsport.activity.MyHomePageActivity;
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

public class MyTrendsFragment extends Fragment {
    private ListView ls_trendsfragment_dynamic, ls_trendsfragment_yuesport;
    private RelativeLayout rl_trends_fragment;
    private MyHomePageActivity myHomePageActivity;
    private ArrayList<GroupNews> groupNewsDetail;
    private ArrayList<YueSportMsg> yueSportMsgList;
    private RequestVo dynamicVo,yueSportMsgVo;
    /**
     * Page of posts last requested. It starts at 1 and grows by one before each follow-up request.
     */
    private int dPage=1;
    private int yPage=1;
    /**
     * Host ScrollView offset from the last touch event that was not a finger lift. While it is 0,
     * no paging happens.
     */
    private int mLastY;
    private BaseActivity.DataCallback<GroupNewsList> dynamicCallback;
    private BaseActivity.DataCallback<YueSportMsgDemain> yuesportCallback;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MyTrendsFragment() {
    	
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trends, container,
        		false);
        ls_trendsfragment_dynamic = (ListView) rootView.findViewById(R.id.ls_trendsfragment_dynamic);
        rl_trends_fragment=(RelativeLayout)rootView.findViewById(R.id.rl_trends_fragment);
        // The host must be a MyHomePageActivity or this cast throws. It is used later to find the
        // outer ScrollView.
        myHomePageActivity=(MyHomePageActivity) getActivity();
        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载动态
        final String urladd="http://api.playfield.example/v1/groupNews/list"+ ConstantsDongSport.SERVER_URL_add
                +"&curUid"+"="+ DongSportApp.getInstance().getSpUtil().getMyUserId()+ConstantsDongSport.SERVER_URL_add
                +"&uid"+"="+ DongSportApp.getInstance().getSpUtil().getMyUserId();
        // A fresh list is created per view creation, and every page is appended into it.
        groupNewsDetail = new ArrayList<GroupNews>();
        dynamicVo = new RequestVo(urladd+"&pageNo="+dPage, getActivity(),
                null, new GroupNewsListParse());
        dynamicCallback=new BaseActivity.DataCallback<GroupNewsList>() {
            @Override
            public void processData(final GroupNewsList data) {
                if(data!=null ){
                    // A null list, or one whose text form is "[]", counts as empty, and the
                    // empty-state layout becomes the list's empty view.
                    if(data.getResData()!=null&&!(data.getResData().toString().equals("[]"))){
                        groupNewsDetail.addAll(data.getResData());
                        // A new adapter is built per page over the same growing list.
                        DynamicListViewAdapter dAdapter = new DynamicListViewAdapter(getActivity(), groupNewsDetail);
                        ls_trendsfragment_dynamic.setAdapter(dAdapter);
                        final ScrollView scrollView= (ScrollView) myHomePageActivity.findViewById(R.id.sv_myhomepageactivity);
                        // Setting the listener replaces the one from the previous page, so the
                        // newest listener compares against the newest response's total.
                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction()==MotionEvent.ACTION_UP){
                                    if(mLastY!=0){
                                        //比较Y轴坐标
                                        if(mLastY==scrollView.getScrollY()){
                                            // When the count equals the reported total, a toast
                                            // says there are no more posts. dPage is then
                                            // incremented and the next page is requested with
                                            // dynamicCallback.
                                            if(groupNewsDetail.size()==Integer.parseInt(data.getTotal())){
                                                Toast.makeText(getActivity(),"没有更多的动态了",Toast.LENGTH_SHORT).show();
                                            }
                                            //如果是底部
                                            dPage++;
                                            ((BaseActivity) getActivity()).getDataForServer(
                                                    new RequestVo(urladd+"&pageNo="+dPage,getActivity(),null,
                                                            new GroupNewsListParse()), dynamicCallback);
                                        }
                                    }
                                }else{
                                    mLastY=scrollView.getScrollY();
                                }
                                // Returning false keeps normal ScrollView scrolling.
                                return false;
                            }
                        });
                        ls_trendsfragment_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                               Bundle b = new Bundle();
                                // The list position indexes groupNewsDetail directly. The post id
                                // and its group name go to DynamicDetailActivity as strings.
                                b.putString("id",groupNewsDetail.get(position).getId().toString());
                                b.putString("circleName",groupNewsDetail.get(position).getGroupName().toString());
                                ActivityUtils.startActivityForExtras(getActivity(), DynamicDetailActivity.class,b);
                            }
                        });
                    }
                    else{
                        ls_trendsfragment_dynamic.setEmptyView(rl_trends_fragment);
                    }
                }
            }
        };
        ((BaseActivity)getActivity()).getDataForServer(dynamicVo, dynamicCallback);
     }


}
