/*
 * Supplies item_score_lv rows for a list of String models through BGAAdapterViewAdapter, which
 * inflates the layout and calls fillData for each row.
 */
package com.android.dongsport.adapter.game;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.android.dongsport.R;

public class ScoreAdapter extends BGAAdapterViewAdapter<String>{
    public ScoreAdapter(Context context) {
        super(context,R.layout.item_score_lv);
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
    }

}
