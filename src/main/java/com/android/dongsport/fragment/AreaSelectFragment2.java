/*
 * Lists the children of the parent id passed in the fragment arguments and hands the tapped entry
 * back to the hosting Activity. init copies each entry's getN value into strs for the adapter,
 * keeping strs and area index-aligned so a click position maps straight to its entry. A click
 * returns getN and getI as "proName" and "proId" under result code 2, then finishes the Activity.
 */
package com.android.dongsport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.sportcircle.AreaSelect;
import com.android.dongsport.utils.AreaSelectUtils;

import java.util.ArrayList;

public class AreaSelectFragment2 extends BaseFragment {

    private ListView lv_areaselect;
    private ArrayList<String> strs = new ArrayList<String>();
    private ArrayList<AreaSelect> area;

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // The fragment must have been given arguments containing "parentid" before init runs.
        // getArguments returns null when none were set, and this call would then fail.
        String parentid = getArguments().getString("parentid");
        area = AreaSelectUtils.getAreabyParentid(getActivity(), parentid);
        for (int i = 0; i < area.size(); i++) {
            strs.add(area.get(i).getN());
        }
        lv_areaselect = (ListView) rootView.findViewById(R.id.lv_areaselect);
        lv_areaselect.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.area_select_item, strs));
        lv_areaselect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("proName", area.get(position).getN());
                intent.putExtra("proId", area.get(position).getI());
                // Code 2 tells the receiver the pick came from this level rather than from the
                // code 1 or code 3 lists.
                getActivity().setResult(2, intent);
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
