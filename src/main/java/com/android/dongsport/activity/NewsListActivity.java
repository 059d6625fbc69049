/*
 * Shows a paged feed of news items from the server and opens a user or content screen for a tapped
 * item. initRequestVo builds the first-page request and initDataCallback builds the handler; init
 * sends that request, so both must have run first. Each page that arrives is appended to newsList.
 * Load-more builds a fresh request for the next page and reuses the same callback. num tracks the
 * last page received, and pre_field_number holds the item count before the newest page so the list
 * can scroll back to that point.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.NewListAdapter;
import com.android.dongsport.base.BaseActivity;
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

public class NewsListActivity extends BaseActivity {

    private TextView tv_no_right_title;
    private RefreshListView ls_newslist;
    private RequestVo newslistvo;
    private DataCallback newslistcallback;
    private String tag = NewsListActivity.class.getSimpleName();
    /**
     * Page number sent to the server. It starts at 1 and grows by one for each load-more page that
     * arrives.
     */
    private int num = 1;
    /**
     * Holds every item received so far, across pages. Positions in the item-click handler index
     * straight into this list.
     */
    private ArrayList<NewsListDetail> newsList = new ArrayList<>();
    private ArrayList<NewsListDetail> otherNewsList = new ArrayList<>();
    private NewListAdapter adapter;
    /**
     * Holds the latest non-empty page response. Its total is compared with newsList's size to
     * decide whether more pages exist.
     */
    private NewsList detail;
    /**
     * Holds the item count before the newest page, used to land the view on the first new item
     * after a load-more.
     */
    private int pre_field_number;


    @Override
    protected void setMyContentView() {
        setContentView(R.layout.newslist_activity);
    }

    @Override
    protected void initRequestVo() {
        String requestUrl = "http://api.appserver.example/v1/news/list" +  ConstantsDongSport.SERVER_URL_add;
        // The user id comes from the app's stored preferences, and num, still 1 at this point, is
        // sent as the page number.
        newslistvo = new RequestVo(requestUrl, context,
                ParamsMapUtils.getNewsList(context, "",  DongSportApp.getInstance().getSpUtil().getMyUserId(), "", num + "", ""), new NewsListPaese());
    }

    @Override
    protected void initDataCallback() {
        newslistcallback = new DataCallback<NewsList>() {
            @Override
            public void processData(NewsList data) {
                // A null response or a total of "0" is dropped silently, leaving the list, the
                // adapter and num as they were.
                if (data == null || data.getTotal().equals("0")) {
                } else {
                    newsList.addAll(data.getNewsListDetails());
                    detail = data;
                    // The first page creates and binds the adapter. Later pages reuse it, jump to
                    // the first new item and advance num. Example: after page 1 brings 20 items,
                    // num stays 1. When page 2 arrives, 40 items are shown, the view lands on
                    // position 20, and num becomes 2.
                    if (adapter == null) {
                        adapter = new NewListAdapter(context, newsList);
                        ls_newslist.setAdapter(adapter);
                    } else {
                        adapter.setList(newsList);
                        ls_newslist.setSelection(pre_field_number);
                        num = num + 1;
                    }
                    // Recorded after appending, so on the next load-more it points at the first
                    // item of the page still to come.
                    pre_field_number = newsList.size();
                }
            }
        };
    }

    @Override
    protected void init() {
        tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
        tv_no_right_title.setText("动态");

        ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
        // The first page is requested as soon as the list view exists, using the request and
        // callback built earlier.
        getDataForServer(newslistvo, newslistcallback);
    }

    @Override
    protected void initListener() {

        findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);

        ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsListDetail newslist = newsList.get(position);
                // Type codes pick the target: 0 and 4 open a user profile, 2 and 3 open a content
                // screen by info id, and 1 does nothing.
                if (newslist.getType().equals("0") || newslist.getType().equals("4")) {
                    User u ;
                    // Type 4 uses uid and type 0 uses ouid as the profile's user id; both take the
                    // nickname and logo from the same item.
                    if (newslist.getType().equals("4")){
                         u = new User(newslist.getUid(), newslist.getNickName(), newslist.getLogo(),0,"");
                    }else{
                         u = new User(newslist.getOuid(), newslist.getNickName(), newslist.getLogo(),0,"");
                    }
                    ActivityUtils.startActivityForUser(NewsListActivity.this, OtherActivity.class, u);
                } else if (newslist.getType().equals("2") || newslist.getType().equals("3")) {
                    ActivityUtils.startActivityForData(NewsListActivity.this, ScanMySelfActivity.class, newslist.getInfoId());
                } else if (newslist.getType().equals("1")) {

                }
            }
        });
        ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {

            }

            @Override
            public void onLoadingMore() {
                // Stops when fewer than 20 items are held, which is taken as a short first page,
                // or when every item the server reports has been loaded. Example: with a total of
                // 45, loads bring the count to 20, then 40, then 45, and the next pull shows the
                // toast.
                if (newsList.size() < 20 || newsList.size() == Integer.parseInt(detail.getTotal())) {
                    Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                } else {
                    // The next page number is baked into the request parameters. num itself is
                    // advanced only once that page arrives.
                    int nextNum = num + 1;
                    String requestUrl = "http://api.appserver.example/v1/news/list" +  ConstantsDongSport.SERVER_URL_add;
                    newslistvo = new RequestVo(requestUrl, context,
                            ParamsMapUtils.getNewsList(context, "",  DongSportApp.getInstance().getSpUtil().getMyUserId(), "", nextNum + "", ""), new NewsListPaese());
                    // Results go through newslistcallback, which appends to the list rather than
                    // replacing it.
                    getDataForServer(newslistvo, newslistcallback);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so it is the only id handled
        // here.
        switch (v.getId()) {
            case R.id.tv_no_right_myclose:
                finish();
                break;
        }
    }
}
