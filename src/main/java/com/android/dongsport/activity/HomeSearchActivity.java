/*
 * Home-page search screen: each text change is passed to SearchAutoAdapter for filtering and also
 * shows or hides the delete icon. An editor action or a tap on a suggestion opens
 * FieldSearchResultActivity with the term in the "search" extra. Before an editor-action search,
 * the trimmed term is written to a comma-joined list in private SharedPreferences, moved to the
 * front if it is already there. The adapter is then told to reload its history. The clear button
 * empties the adapter's history, and getSearchHistory maps the first six stored entries onto six
 * labels.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.FieldSearchResultActivity;
import com.android.dongsport.adapter.SearchAutoAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.SearchAutoData;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*首页搜索*/
public class HomeSearchActivity extends BaseActivity
{
    /**
     * Used both as the SharedPreferences file name and as the key of the single comma-joined
     * string stored in that file.
     */
    public static final String SEARCH_HISTORY = "search_history"; //搜索历史
    /**
     * Marker compared with each trimmed entry in getSearchHistory; an entry equal to it leaves its
     * label unfilled.
     */
    public static final String EMPTY_HISTORY  = "@@@###"; //搜索历史为空
    private SearchAutoAdapter  mSearchAutoAdapter;
    private ListView           lv_homesearch;
    private EditText           et_homesearch;
    private TextView           tv_homesearch_ok;
    private String             homesearch;
    /**
     * Six labels that getSearchHistory fills, one per stored entry, in list order.
     */
    private TextView           tv_homehistorselecty1, tv_homehistorselecty2, tv_homehistorselecty3,
                               tv_homehistorselecty4, tv_homehistorselecty5, tv_homehistorselecty6;
    private TextView           tv_homesearchclose;
    private ImageView          tv_ciitysearchback;
    private String             history;

    /**
     * One click handler for every view registered in initListener; the title and the back icon
     * share one case and both close the page.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 关闭首页
            case R.id.tv_homesearch_title:
            case R.id.iv_homesearch_back:
                finish();

                break;
            // 删除
            case R.id.iv_homesearch_delete:
                et_homesearch.setText("");

                break;
            // 快速搜索
            case R.id.et_homesearch:
                // Tapping the box drops the hint text; the null check skips the call once the hint
                // is already gone.
                if (et_homesearch.getHint() != null)
                {
                    et_homesearch.setHint(null);
                }

                break;
            // 清除历史记录
            case R.id.tv_homesearch_ok:

                // The adapter holds the visible history list, so after clearing it the list view
                // has to be told to redraw via notifyDataSetChanged.
                mSearchAutoAdapter.clearSearchHistory();
                mSearchAutoAdapter.notifyDataSetChanged();

                break;
            // 默认
            default:
                break;
        }
    }

    protected void setMyContentView()
    {
        setContentView(R.layout.home_search);
    }

    @Override
    protected void initRequestVo()
    {

    }

    @Override
    protected void initDataCallback()
    {

    }

    protected void onStart()
    {
        super.onStart();

    }

    @Override
    protected void init()
    {

        // Created before the list view is looked up because setAdapter below needs it; the
        // activity is passed twice to the constructor.
        mSearchAutoAdapter = new SearchAutoAdapter(this, -1, this);
        lv_homesearch = (ListView) findViewById(R.id.lv_homesearch);
        et_homesearch = (EditText) findViewById(R.id.et_homesearch);
        tv_homesearch_ok = (TextView) findViewById(R.id.tv_homesearch_ok);

        lv_homesearch.setAdapter(mSearchAutoAdapter);
        lv_homesearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                // position indexes the adapter's current, possibly filtered, items, so the term is
                // taken from the adapter and not from the edit text.
                SearchAutoData     data = (SearchAutoData) mSearchAutoAdapter.getItem(position);
                // 赋值给EditText
                et_homesearch.setText(data.getContent());
                // Unlike the editor-action path, picking a suggestion does not call
                // saveSearchHistory, so the stored order stays unchanged.
                Intent intent = new Intent(HomeSearchActivity.this, FieldSearchResultActivity.class);
                intent.putExtra("search", data.getContent());
                startActivity(intent);
            }
        });
        // This watcher drives filtering; a second watcher added in initListener toggles the delete
        // icon, and both fire on each change.
        et_homesearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every change, including deleting down to an empty box, re-runs the adapter's
                // filter with the full current text.
                mSearchAutoAdapter.performFiltering(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {


            }

            @Override
            public void afterTextChanged(Editable s)
            {


            }
        });
    }

    // 获取历史
    private void getSearchHistory()
    {
        // 获得前六个关键字
        SharedPreferences sharedPreferences = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        // With nothing saved, the default "" splits into a one-element array holding an empty
        // string. The code below reads indexes 0 to 5, so it expects at least six comma-separated
        // entries.
        String            tmpHistory[] = sharedPreferences.getString(SEARCH_HISTORY, "").split(",");
        List<String>      history = new ArrayList<String>(Arrays.asList(tmpHistory));

        // 根据关键字显示在对应的位置
        if (!tmpHistory[0].trim().equals(EMPTY_HISTORY))// 判断是不是空
        {
            tv_homehistorselecty1.setText(tmpHistory[0]);
            tv_homehistorselecty1.setVisibility(View.VISIBLE);
        }
        else
        {

            // Only the first label is hidden for the marker; labels two to six keep whatever
            // visibility they already had.
            tv_homehistorselecty1.setVisibility(View.INVISIBLE);
        }

        if (!tmpHistory[1].trim().equals(EMPTY_HISTORY))// 判断是不是空
        {
            tv_homehistorselecty2.setText(tmpHistory[1]);
            tv_homehistorselecty2.setVisibility(View.VISIBLE);
        }

        if (!tmpHistory[2].trim().equals(EMPTY_HISTORY))// 判断是不是空
        {
            tv_homehistorselecty3.setText(tmpHistory[2]);
            tv_homehistorselecty3.setVisibility(View.VISIBLE);
        }

        if (!tmpHistory[3].trim().equals(EMPTY_HISTORY))// 判断是不是空
        {
            tv_homehistorselecty4.setText(tmpHistory[3]);
            tv_homehistorselecty4.setVisibility(View.VISIBLE);
        }

        if (!tmpHistory[4].trim().equals(EMPTY_HISTORY))// 判断是不是空
        {
            tv_homehistorselecty5.setText(tmpHistory[4]);
            tv_homehistorselecty5.setVisibility(View.VISIBLE);
        }

        if (!tmpHistory[5].trim().equals(EMPTY_HISTORY))// 判断是不是空
        {
            tv_homehistorselecty6.setText(tmpHistory[5]);
            tv_homehistorselecty6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * et_homesearch ends up with two text watchers: the one from init for filtering and this one
     * for the delete icon.
     */
    protected void initListener()
    {
        et_homesearch.setOnClickListener(this);
        tv_homesearch_ok.setOnClickListener(this);
        findViewById(R.id.tv_homesearch_title).setOnClickListener(this);
        findViewById(R.id.iv_homesearch_back).setOnClickListener(this);
        findViewById(R.id.iv_homesearch_delete).setOnClickListener(this);
        et_homesearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {


            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // 判断显示按钮
                if (TextUtils.isEmpty(et_homesearch.getText().toString().trim()))
                {
                    // Blank or whitespace-only text hides the delete icon; GONE also frees the
                    // space it takes in the layout.
                    findViewById(R.id.iv_homesearch_delete).setVisibility(View.GONE);
                }
                else
                {
                    findViewById(R.id.iv_homesearch_delete).setVisibility(View.VISIBLE);
                }
            }
        });
        et_homesearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Read before saveSearchHistory, which reads and trims the same text again; an
                // empty term is not saved but still opens the result page.
                String search = et_homesearch.getText().toString().trim();
                // 保存历史
                saveSearchHistory();
                // Runs after saveSearchHistory has committed, so the adapter reloads with the new
                // term already at the front of the stored list.
                mSearchAutoAdapter.initSearchHistory();
                ActivityUtils.startActivityForStringData(HomeSearchActivity.this, "search",
                                FieldSearchResultActivity.class, search);

                // Returning true consumes every editor action, whatever actionId is, so the
                // keyboard's default handling does not run.
                return true;
            }
        });
    }

    // 保存搜索历史
    private void saveSearchHistory()
    {
        // 获取搜索框内容
        String       text = et_homesearch.getText().toString().trim();

        // 判断是否为空,，否则返回
        if (text.length() < 1)
        {
            // Blank input leaves the stored history untouched.
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        // split drops trailing empty strings, so a stored "a,b," reads back as ["a","b"].
        String            tmpHistory[] = sharedPreferences.getString(SEARCH_HISTORY, "").split(",");
        List<String>      history = new ArrayList<String>(Arrays.asList(tmpHistory));
        int               i;

        // 判断搜索历史是否为空
        if (history.size() > 0)
        {

            // Only the first match is removed, then the loop stops; e.g. history ["a","b"] and
            // text "b" removes index 1, leaving ["a"], and the insert below gives ["b","a"].
            for (i = 0; i < history.size(); i++)
            {
                // 如果输入的等于其中的一个，移除此值
                if (text.equals(history.get(i)))
                {
                    history.remove(i);

                    break;
                }
            }

            // 把新的值加入历史列表的顶部
            history.add(0, text);
        }

        // 存入SharprePreferences
        if (history.size() > 0)
        {
            StringBuilder builder = new StringBuilder();

            //  通过循环在builder插入字符
            for (i = 0; i < history.size(); i++)
            {
                // Every entry gets a trailing comma, so ["b","a"] is stored as "b,a,"; the final
                // empty piece is dropped again on the next split. The list length is not capped
                // here.
                builder.append(history.get(i) + ",");
            }

            // commit() writes synchronously and returns only after the change is stored, before
            // onEditorAction moves on to the adapter.
            sharedPreferences.edit().putString(SEARCH_HISTORY, builder.toString()).commit();
        }

        // 第一次存
        else
        {
            sharedPreferences.edit().putString(SEARCH_HISTORY, text + ",").commit();
        }
    }

    protected void onStop()
    {
        super.onStop();
    }
}
