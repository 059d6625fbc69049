/*
 * Shows a name box above a score list. Tapping tv_search_score rebuilds scoreList and hands it to
 * the ScoreAdapter on lvScore. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, so the bound fields are usable only between those two calls. The two factory
 * strings travel through the arguments Bundle into mParam1 and mParam2.
 */
package com.android.dongsport.fragment.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.dongsport.R;
import com.android.dongsport.adapter.game.ScoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情-成绩查询: 输入姓名查询后显示成绩列表
 */
public class QueryScoreFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.et_search_score)
    EditText etSearchScore;
    @BindView(R.id.tv_search_score)
    TextView tvSearchScore;
    @BindView(R.id.rl_search_layout)
    RelativeLayout rlSearchLayout;
    @BindView(R.id.lv_score)
    ListView lvScore;
    private String mParam1;
    private String mParam2;
    private Unbinder unbinder;
    private ScoreAdapter mScoreAdapter;
    private List<String> scoreList = new ArrayList<>();

    public static QueryScoreFragment newInstance(String param1, String param2) {
        QueryScoreFragment fragment = new QueryScoreFragment();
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
        View view = inflater.inflate(R.layout.fragment_query_score, container, false);
        // Binding must come after inflating and before lvScore is touched; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        mScoreAdapter = new ScoreAdapter(getActivity());
        lvScore.setAdapter(mScoreAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references, because the fragment can outlive its view; a click
        // arriving after this would find etSearchScore null.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_search_score)
    public void onViewClicked() {
        //查询成绩
        scoreList.clear();
        // The list is cleared first so each search replaces the earlier rows rather than adding to
        // them. trim() makes a query of only spaces count as empty and give no rows, while a query
        // such as "Li" fills ten rows, "0" to "9".
        if (etSearchScore.getText().toString().trim().length() > 0) {
            for (int i = 0; i < 10; i++) {
                scoreList.add(i + "");
            }
        }
        // Runs even for an empty query, so the list is emptied rather than left showing the last
        // results.
        mScoreAdapter.setData(scoreList);
    }
}
