/*
 * Shows one tab of orders as a list inside an XRefreshView. onCreateView binds the views with
 * ButterKnife and fills mapsBeanList with the ten strings "0" to "9". It then gives that list to a
 * new MyGameAdapter and installs custom header and footer views, with pull-to-refresh and
 * pull-to-load enabled. The factory strings pass through the arguments Bundle into mParam1 and
 * mParam2, and onDestroyView releases the bound views.
 */
package com.android.dongsport.fragment.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dongsport.R;
import com.android.dongsport.adapter.my.mygame.MyGameAdapter;
import com.android.dongsport.view.XRefreshView.CustomFootrView;
import com.android.dongsport.view.XRefreshView.CustomHeaderView;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主页-我的赛事-赛事活动-订单的一页 (param1: 0 全部, 1, 2 按页签)
 */
public class MyGameFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.lv_myclass)
    ListView lvMyclass;
    @BindView(R.id.xrv_myclass)
    XRefreshView xrvMyclass;
    private String mParam1;
    private String mParam2;
    private Unbinder unbinder;
    //设置数据
    private MyGameAdapter mGameAdapter;
    //创建一个集合存放数据
    private List<String> mapsBeanList = new ArrayList<>();

    public static MyGameFragment newInstance(String param1, String param2) {
        MyGameFragment fragment = new MyGameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_my_game, container, false);
        unbinder = ButterKnife.bind(this, view);
        mGameAdapter = new MyGameAdapter(getActivity());
        // The fragment object can survive while its view is destroyed and rebuilt, for example on
        // the back stack. Without this clear, a second onCreateView would append ten more rows and
        // show 20.
        mapsBeanList.clear();
        for (int i = 0; i < 10; i++) {
            mapsBeanList.add("" + i);
        }
        // The data is set before the adapter is attached, so the ten rows show on the list's first
        // layout.
        mGameAdapter.setData(mapsBeanList);
        lvMyclass.setAdapter(mGameAdapter);
        //刷新控件可用
        xrvMyclass.setCustomFooterView(new CustomFootrView(getActivity()));
        xrvMyclass.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xrvMyclass.setPullLoadEnable(true);
        xrvMyclass.setPullRefreshEnable(true);
        // Auto refresh is off, so opening the page shows the rows filled above without first
        // running the refresh header.
        xrvMyclass.setAutoRefresh(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; lvMyclass and xrvMyclass must not be used after this
        // until onCreateView binds them again.
        unbinder.unbind();
    }
}
