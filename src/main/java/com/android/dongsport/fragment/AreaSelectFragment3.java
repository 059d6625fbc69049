/*
 * Loads the children of the "parentid" argument and, if there are none, asks the hosting
 * AreaSelectActivity to finish at once instead of showing an empty list. Otherwise it fills the
 * list using the area_select_item2 row layout, with strs and area kept index-aligned. A tapped
 * entry is returned as "proName"/"proId" (its getN and getI values) with result code 3.
 */
package com.android.dongsport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.AreaSelectActivity;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.sportcircle.AreaSelect;
import com.android.dongsport.utils.AreaSelectUtils;

import java.util.ArrayList;

public class AreaSelectFragment3 extends BaseFragment {

    private ListView lv_areaselect;
    private ArrayList<String> strs = new ArrayList<String>();
    private ArrayList<AreaSelect> area;

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        String parentid = getArguments().getString("parentid");
        area = AreaSelectUtils.getAreabyParentid(getActivity(), parentid);
        // The early return skips building the ListView, so lv_areaselect stays null in this case.
        // The cast requires the host to be an AreaSelectActivity and throws ClassCastException
        // otherwise.
        if (area.size() == 0) {// 下级地区为空
            ((AreaSelectActivity) getActivity()).finishactivity();
            return;
        }
        for (int i = 0; i < area.size(); i++) {
            strs.add(area.get(i).getN());
        }
        lv_areaselect = (ListView) rootView.findViewById(R.id.lv_areaselect);
        // Uses a different row layout from the code 1 and code 2 lists, although the page layout
        // is the same.
        lv_areaselect.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.area_select_item2, strs));
        lv_areaselect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("proName", area.get(position).getN());
                intent.putExtra("proId", area.get(position).getI());
                // Code 3 marks a pick from this level, which the receiver can tell apart from
                // codes 1 and 2.
                getActivity().setResult(3, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected int setMyContentView() {
        return R.layout.area_select;
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

}
