/*
 * Supplies rows inflated from the item_game_lv layout for a list of String models, through the BGA
 * adapter base class and its fillData override.
 */
package com.android.dongsport.adapter.my.mygame;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.android.dongsport.R;

public class MyGameAdapter extends BGAAdapterViewAdapter<String> {
    public MyGameAdapter(Context context) {
        super(context, R.layout.item_game_lv);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, String model) {
    }
}
