/*
 * Search screen for games: it filters a GameSearchAdapter as the user types, and on the keyboard's
 * search action it saves the query and opens GameListActivity with it. Past queries live in one
 * comma-joined string in SharedPreferences, which saveSearchHistory rewrites and the adapter
 * reloads through initSearchHistory. A footer view sits after the adapter rows and is shown only
 * while the input is empty. Tapping the footer clears the history. The shared `view` field tracks
 * that footer across init, the item listener, the text watcher and the editor action, so all of
 * them add or remove the same instance.
 */
package com.android.dongsport.activity.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dongsport.R;
import com.android.dongsport.adapter.game.GameSearchAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.SearchAutoData;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Title: GameSearchActivity
 * @Package com.android.dongsport.activity.game
 */
public class GameSearchActivity extends BaseActivity {

    @BindView(R.id.iv_homesearch_back)
    TextView ivHomesearchBack;
    @BindView(R.id.et_homesearch)
    EditText etHomesearch;
    @BindView(R.id.iv_homesearch_delete)
    ImageView ivHomesearchDelete;
    @BindView(R.id.rl_homesearch_layout)
    RelativeLayout rlHomesearchLayout;
    @BindView(R.id.rl_homesearch)
    RelativeLayout rlHomesearch;
    @BindView(R.id.rl_homehistory2)
    RelativeLayout rlHomehistory2;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    /**
     * Used both as the SharedPreferences file name and as the key inside it.
     */
    public static final String SEARCH_HISTORY = "game_search_history";
    /**
     * Holds the raw comma-joined history string; the code only ever tests it for emptiness.
     */
    private String hisArrays = "";
    private GameSearchAdapter mSearchAutoAdapter;
    /**
     * The footer inflated from homesearch_historyempty; stays null until history exists or the
     * input first becomes empty.
     */
    private View view;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_game_search);
        // Binding has to follow setContentView, because the generated binding looks the views up
        // under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        //设置适配器
        mSearchAutoAdapter = new GameSearchAdapter(this, -1, this);
        //读取历史缓存
        SharedPreferences hisPrefs = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        hisArrays = hisPrefs.getString(SEARCH_HISTORY, "");
        // The footer is added only when stored history exists, and before setAdapter, because
        // older Android versions reject footers added after the adapter is set.
        if (!TextUtils.isEmpty(hisArrays)) {
            view = View.inflate(context, R.layout.homesearch_historyempty, null);
            lvSearch.addFooterView(view);
        }
        lvSearch.setAdapter(mSearchAutoAdapter);
    }

    @Override
    protected void initListener() {
        //设置item监听器
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击历史记录
                int length = mSearchAutoAdapter.getCount();
                // The footer follows every adapter row, so its position equals the adapter count;
                // with 3 items at positions 0–2, a tap at position 3 is the footer.
                if (position == length) {
                    mSearchAutoAdapter.clearSearchHistory();
                    // Re-filters with the current text so the list redraws without the cleared
                    // entries.
                    mSearchAutoAdapter.performFiltering(etHomesearch.getText().toString().trim());
                    lvSearch.removeFooterView(GameSearchActivity.this.view);
                    GameSearchActivity.this.findViewById(R.id.rl_homehistory2).setVisibility(View.GONE);
                } else {
                    // Any other position indexes an adapter row directly, because the list has no
                    // header views.
                    SearchAutoData item = (SearchAutoData) mSearchAutoAdapter.getItem(position);
                    etHomesearch.setText(item.getContent());// 显示item内内容
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", item.getContent());
                    bundle.putString("refreshFlag", "refreshFlag");
                    // This screen stays open underneath; the list screen gets the tapped content
                    // as keyWord plus a refreshFlag marker.
                    ActivityUtils.startActivityForExtras(GameSearchActivity.this, GameListActivity.class, bundle);
                }
            }
        });
        //设置输入监听
        etHomesearch.addTextChangedListener(new TextWatcher() {
            /**
             * 输入新内容时调用此方法
             * 可以使用methodName.toString()得到用户刚刚输入的内容.
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the adapter filters against the full current text
                // each time.
                mSearchAutoAdapter.performFiltering(s);//刷新内容
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断是否输入为空
                if (TextUtils.isEmpty(etHomesearch.getText().toString().trim())) {
                    GameSearchActivity.this.findViewById(R.id.iv_homesearch_delete).setVisibility(View.GONE);
                    // 输入框为空，显示历史缓存
                    int footerViewsCount = lvSearch.getFooterViewsCount();
                    // The footer count check stops the same footer from being added twice on
                    // consecutive empty edits.
                    if (footerViewsCount == 0) {
                        if (view == null) {
                            view = View.inflate(context, R.layout.homesearch_historyempty, null);
                        }
                        lvSearch.addFooterView(view);
                    }
                } else {
                    GameSearchActivity.this.findViewById(R.id.iv_homesearch_delete).setVisibility(View.VISIBLE);
                    // 输入框不为空，移除历史缓存
                    if (view != null && lvSearch.getFooterViewsCount() > 0) {
                        lvSearch.removeFooterView(view);
                    }
                }
            }
        });

        //有弹框时，点击搜索按钮
        etHomesearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The query sent to the list screen is lowercased, while saveSearchHistory stores
                // the trimmed text in its original case.
                String etsearch = etHomesearch.getText().toString().trim().toLowerCase();
                Log.d("Home123:", "search=" + etsearch);
                // 保存搜索记录
                saveSearchHistory();
                mSearchAutoAdapter.initSearchHistory();
                hisArrays = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE).getString(SEARCH_HISTORY, "");
                // A footer is inflated and added only if none is attached yet; `view` then points
                // at the new instance.
                if (!TextUtils.isEmpty(hisArrays) && lvSearch.getFooterViewsCount() == 0) {
                    view = View.inflate(context, R.layout.homesearch_historyempty, null);
                    lvSearch.addFooterView(view);
                    findViewById(R.id.rl_homehistory2).setVisibility(View.VISIBLE);
                }
                Bundle bundle = new Bundle();
                bundle.putString("keyWord", etsearch);
                bundle.putString("refreshFlag", "refreshFlag");
                ActivityUtils.startActivityForExtras(GameSearchActivity.this, GameListActivity.class, bundle);
                // Returning true consumes every editor action, whatever the actionId, so any of
                // them triggers a search.
                return true;
            }
        });

    }

    /**
     * Moves the trimmed query to the front of the stored history. Example: stored "b,a," plus
     * query "a" splits to [b, a], drops "a", inserts it first and saves "a,b,".
     */
    private void saveSearchHistory() {
        String text = etHomesearch.getText().toString().trim();
        // Blank queries are never stored.
        if (text.length() < 1) return;
        //保存到sharedPreferences中
        //读取原有的历史纪录
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        // With no history yet, "" splits to a single empty string, so the list is not empty and
        // the new entry goes in ahead of it.
        String allHistory = sp.getString(SEARCH_HISTORY, "");
        //切割
        String[] hisArray = allHistory.split(",");
        //ArrayList方便remove
        ArrayList<String> hisList = new ArrayList<>(Arrays.asList(hisArray));
        if (!hisList.isEmpty()) {
            //判断要保存的历史纪录在原有的历史纪录中是否已经存在
            for (int i = 0; i < hisList.size(); i++) {
                // Only the first matching entry is removed before the loop breaks.
                if (text.equals(hisList.get(i))) {
                    hisList.remove(i);
                    break;
                }
            }
            //将现有的历史纪录添加到现有集合中
            hisList.add(0, text);
        }
        if (!hisList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hisList.size(); i++) {
                //存入String类型到本地xml   -- 用逗号拼接
                sb.append(hisList.get(i) + ",");
            }
            // commit writes synchronously, so the caller's re-read just after this call sees the
            // new value.
            sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
        } else {
            sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
        }
    }

    /**
     * Wired by the generated binding class, which routes both views' clicks here.
     */
    @OnClick({R.id.iv_homesearch_back, R.id.iv_homesearch_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_homesearch_back:
                finish();
                break;
            case R.id.iv_homesearch_delete:
                // 删除输入内容
                etHomesearch.setText("");
                break;
        }
    }

    /**
     * Left empty; this screen's clicks arrive through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void initRequestVo() {

    }
}
