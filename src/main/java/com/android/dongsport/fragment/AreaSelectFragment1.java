/*
 * Shows the areas under parent id "100" and hands the tapped one back to the hosting Activity.
 * init loads the AreaSelect entries, copies each getN value into strs for an ArrayAdapter, and
 * wires a click listener. A click puts that entry's getN and getI values into extras "proName" and
 * "proId", sets result code 1 and finishes the Activity. The other BaseFragment hooks are left
 * empty.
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

public class AreaSelectFragment1 extends BaseFragment {

    private ListView lv_areaselect;
    /**
     * strs and area share indexes, because row i shows strs[i], so a click position indexes
     * straight into area.
     */
    private ArrayList<String> strs = new ArrayList<String>();
    private ArrayList<AreaSelect> area;

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // The returned list's size drives the loop below, so an empty result gives an empty list
        // view.
        area = AreaSelectUtils.getAreabyParentid(getActivity(), "100");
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
                // Result code 1 marks a pick from this level. The sibling fragments use 2 and 3,
                // so the receiver can tell the levels apart.
                getActivity().setResult(1, intent);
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
