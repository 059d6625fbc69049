/*
 * Shows the signed-in user's message list, fetched page by page from a news-list endpoint, and
 * opens a profile, an appointment detail or a circle post depending on each message's type. init
 * sends the first request, so newslistvo and newslistcallback must already be built by
 * initRequestVo and initDataCallback. The callback appends every returned page to newsList, which
 * the adapter and the item-click handler both index by position. onLoadingMore increments num,
 * rebuilds the request and sends it through the same callback, so each later page follows the same
 * append path.
 */
package com.android.dongsport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.NewListAdapter;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.NewsList;
import com.android.dongsport.domain.NewsListDetail;
import com.android.dongsport.domain.User;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.NewsListPaese;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * Describe:消息列表的Fragment
 */

public class NewsFragment extends BaseFragment {
    private String tag = "NewsListActivity";
    /*消息列表界面*/

    private RefreshListView ls_newsfragment;
    /**
     * Page number sent to the server, starting at 1 and increased by one for each load-more
     * request.
     */
    private int num = 1;
    /**
     * Latest non-empty response; its total is the bound that load-more checks, and it stays null
     * until the first non-empty page arrives.
     */
    private NewsList detail;
    /**
     * Holds all loaded pages in arrival order; the adapter shows it and item clicks read from it
     * by list position.
     */
    private ArrayList<NewsListDetail> newsList = new ArrayList<>();
    private ArrayList<NewsListDetail> otherNewsList = new ArrayList<>();
    private RequestVo newslistvo;
    private DataCallback<?> newslistcallback;
    /*消息列表适配器*/
    private NewListAdapter adapter;
    private TextView tv_no_right_title;

    /**
     * After a new page is appended, the list scrolls to this index, which is the first new item.
     * For example, 20 held plus a second page of 20 gives setSelection(20).
     */
    private int pre_field_number;// 记录上次加载后的消息数量


    @Override
    protected void initRequestVo() {
        // The fixed path plus the SERVER_URL_add suffix; the page number travels in the parameter
        // map, not in the URL.
        String urlString = "http://api.appbackend.example/v1/news/list" + ConstantsDongSport.SERVER_URL_add;
        // The parameter map captures num when it is built here, so load-more must build a new
        // RequestVo rather than reuse this one.
        newslistvo = new RequestVo(urlString, context, ParamsMapUtils.getNewsList(context, "", DongSportApp.getInstance().getSpUtil().getMyUserId(), "", num + "", ""), new NewsListPaese());

    }

    @Override
    protected void initDataCallback() {
        newslistcallback = new DataCallback<NewsList>() {
            @Override
            public void processData(NewsList mdata) {
            /*
             * 消息列表
             */

                if (mdata == null || mdata.getTotal().equals("0")) {
                    // A null response or a total of "0" only reveals the empty-state text; nothing
                    // is appended, so any previously loaded items stay.
                    rootView.findViewById(R.id.tv_newsfragment_empty)
                            .setVisibility(View.VISIBLE);

                } else {
                    // Pages are appended and never replaced, so the list only grows while this
                    // fragment lives.
                    newsList.addAll(mdata.getNewsListDetails());
                    detail = mdata;
                    // The first page creates the adapter over newsList; later pages pass the same
                    // list back through setList.
                    if (adapter == null) {
                        adapter = new NewListAdapter(context, newsList);
                        ls_newsfragment.setAdapter(adapter);
                    } else {

                        adapter.setList(newsList);
                        // pre_field_number still holds the size before this page, because it is
                        // updated only on the next line.
                        ls_newsfragment.setSelection(pre_field_number);
                    }
                    pre_field_number = newsList.size();
                }
            }
        };
    }

    @Override
    protected void init() {
        ls_newsfragment = (RefreshListView) rootView.findViewById(R.id.ls_newsfragment);
        // First request, for page 1; the result comes back through newslistcallback.
        getDataForServer(newslistvo, newslistcallback);
    }

    @Override
    protected void setListeners() {
        /*消息跳转详情页*/
        ls_newsfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView< ?> adapterView, View view, int i, long l) {
                NewsListDetail de = newsList.get(i);
                // Type "4" opens the profile of uid and "0" the profile of ouid; "2" and "3" open
                // the appointment detail for infoId; "5" opens a circle post; any other type does
                // nothing.
                if (de.getType().equals("4") || de.getType().equals("0")) {
                    User user;
                    if (de.getType().equals("4")) {
                        user = new User(de.getUid(), de.getNickName(), de.getLogo(), 0, "");
                    } else {
                        user = new User(de.getOuid(), de.getNickName(), de.getLogo(), 0, "");
                    }

                    ActivityUtils.startActivityForUser(getActivity(), OthersHomePageActivity.class, user);
                } else if (de.getType().equals("2") || de.getType().equals("3")) {
                    ActivityUtils.startActivityForData(getActivity(), YueDetailActivity.class, de.getInfoId());

                } else if (de.getType().equals("5")) {
                    Bundle bd = new Bundle();
                    bd.putString("id", de.getInfoId());
                    bd.putString("circleName", "圈子");
                    ActivityUtils.startActivityForExtras(getActivity(), DynamicDetailActivity.class, bd);

                }
            }
        });

        ls_newsfragment.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onPullDownRefresh() {
                // 下拉刷新

            }

            @Override
            public void onLoadingMore() {
                // 上拉加载更多
                if (newsList.size() >= 20 && newsList.size() != Integer.parseInt(detail.getTotal())) {
                    // Loads more only with at least 20 items held and fewer than the server total.
                    // For example, 20 of 45 held moves num from 1 to 2, while a first page of 12,
                    // or 45 of 45 held, only shows the toast.
                    num = num + 1;

                    String urlString = "http://api.appbackend.example/v1/news/list" + ConstantsDongSport.SERVER_URL_add;
                    // Rebuilt so that the parameter map carries the new num.
                    newslistvo = new RequestVo(urlString, context, ParamsMapUtils.getNewsList(context, "", DongSportApp.getInstance().getSpUtil().getMyUserId(), "", num + "", ""), new NewsListPaese());

                    getDataForServer(newslistvo, newslistcallback);

                } else {
                    // Tells the user that there is no more data to load.
                    Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


    @Override
    protected int setMyContentView() {
        return R.layout.newslist_fragment;
    }

    @Override
    public void onClick(View v) {

    }

}
