/*
 * Shows the game list screen: it loads top-level areas, then builds a three-tab drop-down filter
 * (area, event type, status) over a pull-to-refresh list. init starts the chain with getProvince,
 * whose success callback calls provinceView and creates every popup view and the list, so none of
 * those fields exist before that reply arrives. The filters share saveProvinceCode, saveCityCode,
 * eventType, statusId and page, which initData sends as query parameters, and its reply only ends
 * the refresh or load-more animation through the handler. Tapping a province fetches its cities
 * through getCitiesList, and tapping a city reloads the list through selectCategory.
 */
package com.android.dongsport.activity.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dongsport.R;
import com.android.dongsport.activity.found.FoundActivity;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.adapter.game.ChildrenCategoryAdapter;
import com.android.dongsport.adapter.game.GameListAdapter;
import com.android.dongsport.adapter.game.ParentCategoryAdapter;
import com.android.dongsport.adapter.my.mygame.ListDropDownAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.game.AreaBean;
import com.android.dongsport.domain.game.ProvinceBean;
import com.android.dongsport.api.okgo.StringCallback;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.StringUtilNew;
import com.android.dongsport.view.DropDownMenu;
import com.android.dongsport.view.SelectPopupWindow;
import com.android.dongsport.view.XRefreshView.CustomFootrView;
import com.android.dongsport.view.XRefreshView.CustomHeaderView;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relativeLayout1)
    LinearLayout relativeLayout1;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.sport_circle)
    TextView sportCircle;
    @BindView(R.id.message_unread)
    TextView messageUnread;
    @BindView(R.id.yueyundong)
    TextView yueyundong;
    @BindView(R.id.tv_found)
    TextView tvFound;
    @BindView(R.id.game)
    TextView game;
    @BindView(R.id.me)
    TextView me;
    @BindView(R.id.main_button)
    LinearLayout mainButton;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    /**
     * Tab labels in the order DropDownMenu receives them; getProvince adds its popup views in the
     * same order (area, type, status), and the type and status listeners show headers[1] or
     * headers[2] again when the first choice is picked.
     */
    private String headers[] = {"全部地区", "赛事活动", "全部状态"};

    /**
     * Parallel to datasId: the row at position i shows datas[i] and sends datasId[i] as eventType,
     * so "全部" at 0 sends "-1". Both arrays must keep the same length and order.
     */
    private String datas[] = {"全部", "赛事", "活动",};
    private String datasId[] = {"-1", "1", "2",};

    /**
     * Parallel to statusIds in the same way, e.g. position 2 shows "进行中" and sends "2".
     */
    private String status[] = {"全部", "未开始", "进行中", "已结束"};
    private String statusIds[] = {"-1", "1", "2", "3"};

    /**
     * Area-picker view inflated by provinceView; it must exist before getProvince adds it as the
     * first popup view.
     */
    private View contentView;

    private ListDropDownAdapter dataAdapter;
    private ListDropDownAdapter dataAdapter1;

    /**
     * 地区
     */
    private ParentCategoryAdapter parentCategoryAdapter;
    private ListView lvParentCategory;
    private ChildrenCategoryAdapter childrenCategoryAdapter;
    private ListView lvChildrenCategory;
    private TextView tv_ok_choose;
    private ArrayList<ProvinceBean> provinceList;
    private ArrayList<AreaBean> areaBeans;
    private ArrayList<ArrayList<ProvinceBean.CityListBean>> cityList;
    private List<String> provinces = new ArrayList<>();
    /**
     * Province and city codes that initData sends; empty strings until a province or city is
     * tapped, and provinceView resets all three.
     */
    private String saveProvinceCode = "";
    private String saveProvinceName = "";
    private String saveCityCode = "";
    private String authorityes = "";//最后选择默认请求的地区编码
    private XRefreshView xrv_game;
    /**
     * Read from the refresh view each time a pull-down refresh ends; initListListener restores it,
     * and it is 0 at that point.
     */
    private long lastRefreshTime;
    private GameListAdapter mGameAdapter;
    /**
     * Rows given to GameListAdapter; getProvince fills it with the ten strings "0" to "9".
     */
    private List<String> mapsBeanList = new ArrayList<>();
    private ListView lv_game;
    private ArrayList<View> popupViews;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Message 1 ends a pull-down refresh and records its time, message 2 ends a
     * load-more, and initData's callbacks choose which one to send.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    xrv_game.stopRefresh();
                    lastRefreshTime = xrv_game.getLastRefreshTime();
                    break;

                case 2:
                    xrv_game.stopLoadMore();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Page index sent by initData: every filter change and every pull-down resets it to 0, and
     * each load-more adds 1. size stays 0 and is sent unchanged.
     */
    private int page = 0;
    private int size = 0;
    /**
     * Both empty until the type or status list is tapped; after that each holds a value taken from
     * datasId or statusIds.
     */
    private String eventType = "";
    private String statusId = "";
    private ArrayList<AreaBean> cityBeans;


    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {
        // Marks the game tab of the bottom bar as selected, then starts the area request that
        // builds the filter menu and the list.
        findViewById(R.id.game).setSelected(true);
        getProvince();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
    }

    @Override
    protected void initRequestVo() {

    }


    /**
     * Handles taps on the bottom bar and the header. The order, found and me tabs open their
     * screen and finish this one, the game tab does nothing because this is that screen, and
     * search and title open their screens on top of this one.
     */
    @OnClick({R.id.tv_search, R.id.order, R.id.tv_found,
            R.id.game, R.id.me, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me:
                ActivityUtils.startActivityAndFinish(GameActivity.this, MyActivity.class);
                break;
            case R.id.game:
                break;
            case R.id.order:
                ActivityUtils.startActivityAndFinish(GameActivity.this, SportActivity.class);
                break;
            case R.id.tv_found:
                ActivityUtils.startActivityAndFinish(GameActivity.this, FoundActivity.class);
                break;
            case R.id.tv_search:
                ActivityUtils.startActivity(GameActivity.this, GameSearchActivity.class);
                break;
            case R.id.tv_title:
                ActivityUtils.startActivity(GameActivity.this, GamePublishActivity.class);
                break;
        }

    }

    /**
     * Requests the top-level areas with an empty parentId. Only when the body is non-empty and
     * parses to a non-empty JSON array does it fill areaBeans, build the area, type and status
     * popups and the list, and hand them to dropDownMenu; otherwise the menu is never set up.
     * getAsJsonArray throws if the body is not a JSON array.
     */
    private void getProvince() {
        popupViews = new ArrayList<>();
        OkGo.<String>get(ConstantsDongSport.AREAID)
                .params("parentId", "")
                .execute(new StringCallback<String>(GameActivity.this, false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // New lists on each reply; areaBeans must be filled before provinceView,
                        // which gives it to the province adapter.
                        provinceList = new ArrayList<ProvinceBean>();
                        cityList = new ArrayList<ArrayList<ProvinceBean.CityListBean>>();
                        areaBeans = new ArrayList<>();
                        if (StringUtilNew.isNotNull(response.body())) {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(response.body()).getAsJsonArray();
                            if (array.size() > 0) {
                                Gson gson = new Gson();
                                for (JsonElement bean : array) {
                                    AreaBean areaBean = gson.fromJson(bean, AreaBean.class);
                                    areaBeans.add(areaBean);
                                }
                                //取省
                                for (int i = 0; i < provinceList.size(); i++) {
                                    provinces.add(provinceList.get(i).getProvince());
                                }
                                provinceView();
                                ListView dataView = new ListView(GameActivity.this);
                                dataView.setDividerHeight(0);
                                dataAdapter = new ListDropDownAdapter(GameActivity.this, Arrays.asList(datas));
                                dataView.setAdapter(dataAdapter);

                                ListView view = new ListView(GameActivity.this);
                                view.setDividerHeight(0);
                                dataAdapter1 = new ListDropDownAdapter(GameActivity.this, Arrays.asList(status));
                                view.setAdapter(dataAdapter1);

                                // DropDownMenu pairs these views with headers by index, so area,
                                // type and status must stay in this order.
                                popupViews.add(contentView);
                                popupViews.add(dataView);
                                popupViews.add(view);
                                dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        dataAdapter.setCheckItem(position);
                                        // Picking position 0 puts the tab back to its header
                                        // label, 赛事活动, instead of showing 全部; any other row shows
                                        // its own text, e.g. position 1 shows 赛事 and sets
                                        // eventType to "1".
                                        dropDownMenu.setTabText(position == 0 ? headers[1] : datas[position]);
                                        eventType = datasId[position];
                                        dropDownMenu.closeMenu();
                                        // A changed filter restarts at the first page before the
                                        // list is reloaded.
                                        page = 0;
                                        initData();
                                    }
                                });
                                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        dataAdapter1.setCheckItem(position);
                                        // Same pattern as the type list: position 3 shows 已结束 and
                                        // sends statusId "3".
                                        dropDownMenu.setTabText(position == 0 ? headers[2] : status[position]);
                                        statusId = statusIds[position];
                                        dropDownMenu.closeMenu();
                                        page = 0;
                                        initData();
                                    }
                                });
                                // The list sits in the drop-down's content area; initListListener
                                // needs xrv_game, so it runs only after both views are looked up.
                                View contentGame = LayoutInflater.from(GameActivity.this).inflate(R.layout.game_content, null);
                                xrv_game = contentGame.findViewById(R.id.xrv_game);
                                lv_game = contentGame.findViewById(R.id.lv_game);
                                initListListener();
                                mGameAdapter = new GameListAdapter(GameActivity.this);
                                // Ten rows, "0" to "9"; initData does not change them.
                                for (int i = 0; i < 10; i++) {
                                    mapsBeanList.add(i + "");
                                }
                                mGameAdapter.setData(mapsBeanList);
                                lv_game.setAdapter(mGameAdapter);
                                lv_game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Every row opens the same detail screen; the position is
                                        // not passed.
                                        ActivityUtils.startActivity(GameActivity.this, GameDetailActivity.class);
                                    }
                                });
                                // Labels, popup views and content are handed over together, and
                                // only here, so the menu exists only after a successful area
                                // reply.
                                dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentGame);
                            }

                        }
                    }

                });

    }

    /**
     * Loads the game list with the current filters and page. Success and error act the same: each
     * sends 1 if the refresh view is in a pull-down refresh and 2 otherwise, so the handler stops
     * the matching animation.
     */
    private void initData() {

        OkGo.<String>get(ConstantsDongSport.GAMELIST)
                .params("provinceId", saveProvinceCode)
                .params("cityId", saveCityCode)
                .params("status", statusId)
                .params("eventType", eventType)
                .params("size", size)
                .params("page", page)
                .execute(new StringCallback<String>(GameActivity.this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (xrv_game.mPullRefreshing) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the base callback's error handling before the animation is ended.
                        super.onError(response);
                        if (xrv_game.mPullRefreshing) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Sets up the refresh view with custom header and footer, both pull directions on and no auto
     * refresh. Pull-down sets page to 0 and load-more adds 1 before each initData call, so page
     * always names the page being requested, e.g. two load-mores after a refresh request page 2.
     */
    private void initListListener() {
        xrv_game.setCustomFooterView(new CustomFootrView(GameActivity.this));
        xrv_game.setCustomHeaderView(new CustomHeaderView(GameActivity.this));
        xrv_game.setPullLoadEnable(true);
        xrv_game.setPullRefreshEnable(true);
        xrv_game.setPullLoadEnable(true);
        xrv_game.restoreLastRefreshTime(lastRefreshTime);
        xrv_game.setMoveHeadWhenDisablePullRefresh(true);
        xrv_game.setAutoRefresh(false);
        xrv_game.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 0;
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page++;
                initData();
            }


            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    /**
     * 地区
     */

    private void provinceView() {
        // Clears the chosen province and city so the new picker starts with no area filter.
        saveProvinceCode = "";
        saveProvinceName = "";
        saveCityCode = "";
        // Builds the two-column area picker: the left list shows areaBeans, and the right list
        // starts empty until getCitiesList fills it after a province tap.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_quyu_choose_view, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //listview省级分类
        lvParentCategory = (ListView) contentView.findViewById(R.id.lv_parent_category);
        parentCategoryAdapter = new ParentCategoryAdapter(this, areaBeans);
        lvParentCategory.setAdapter(parentCategoryAdapter);
        //listview市级分类
        lvChildrenCategory = (ListView) contentView.findViewById(R.id.lv_children_category);
        childrenCategoryAdapter = new ChildrenCategoryAdapter(this);
        lvChildrenCategory.setAdapter(childrenCategoryAdapter);
        tv_ok_choose = (TextView) contentView.findViewById(R.id.tv_ok_choose);
        // The confirm button reloads from page 0 with whatever province or city is saved, then
        // closes the menu; tapping a province alone does not reload the list.
        tv_ok_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                initData();
                dropDownMenu.closeMenu();
            }
        });
        lvParentCategory.setOnItemClickListener(parentItemClickListener);
        lvChildrenCategory.setOnItemClickListener(childrenItemClickListener);


    }

    /**
     * 市级列表项单击事件监听器
     */
    private AdapterView.OnItemClickListener childrenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // selectCategory is set when the activity is constructed and not reassigned here, so
            // this branch runs on every tap. The callback saves the city code and reloads page 0
            // first; then the row is checked and its name becomes the tab label.
            // parentCategoryAdapter.getPos() gives the province index, and the label reads
            // currentCitiesDatas, which is the same list as cityBeans.
            if (selectCategory != null) {
                //回调
                selectCategory.selectCategory(parentCategoryAdapter.getPos(), position);
                childrenCategoryAdapter.setCheckItem(position);
                dropDownMenu.setTabText(currentCitiesDatas.get(position).getTreeName());
            }

        }

    };
    /**
     * Points to the same list as cityBeans after each city reply; read for the city tab label.
     */
    private ArrayList<AreaBean> currentCitiesDatas;
    /**
     * 省级列表项单击事件监听器
     */
    private AdapterView.OnItemClickListener parentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Saves the province and shows its name on the area tab right away, before its cities
            // arrive; the game list is not reloaded until a city or the confirm button is tapped.
            saveProvinceCode = areaBeans.get(position).getTreeId();
            saveProvinceName = areaBeans.get(position).getTreeName();
            dropDownMenu.setTabText(areaBeans.get(position).getTreeName());
            //获取市级
            getCitiesList(position);
        }

    };


    /**
     * Fetches the cities under saveProvinceCode. On a non-empty array it swaps in the new list,
     * highlights the province at position and clears saveCityCode so the filter covers the whole
     * province. On a blank or empty reply nothing changes, so the right column still shows the
     * earlier cities while saveProvinceCode already holds the new province.
     */
    private void getCitiesList(int position) {
        OkGo.<String>get(ConstantsDongSport.AREAID)
                .params("parentId", saveProvinceCode)
                .execute(new StringCallback<String>(GameActivity.this, false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<AreaBean> newCities = new ArrayList<>();
                        if (StringUtilNew.isNotNull(response.body())) {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(response.body()).getAsJsonArray();
                            if (array.size() > 0) {
                                Gson gson = new Gson();
                                for (JsonElement bean : array) {
                                    AreaBean areaBean = gson.fromJson(bean, AreaBean.class);
                                    newCities.add(areaBean);
                                }
                                cityBeans = newCities;
                                currentCitiesDatas = new ArrayList<>();
                                currentCitiesDatas = cityBeans;
                                childrenCategoryAdapter.setDatas(cityBeans);
                                childrenCategoryAdapter.notifyDataSetChanged();
                                parentCategoryAdapter.setSelectedPosition(position);
                                parentCategoryAdapter.notifyDataSetChanged();
                                authorityes = saveProvinceCode;
                                saveCityCode = "";
                            }

                        }
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views after the base onCreate; setMyContentView binds them
        // as well.
        ButterKnife.bind(this);

    }

    /**
     * 地区需要回调
     */
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int parentPos, int childPos) {
            String fristTrade = areaBeans.get(parentPos).getTreeName();
            String secondTrade = cityBeans.get(childPos).getTreeName();

            // The tapped city's tree id becomes cityId in the next request, sent along with the
            // saved province code, and the list restarts at page 0. parentPos must index areaBeans
            // and childPos must index cityBeans.
            saveCityCode = cityBeans.get(childPos).getTreeId();
            authorityes = saveCityCode;
            page = 0;
            initData();
        }
    };
}
