/*
 * Shows the game list layout from onCreate, after the base class's setup; every other BaseActivity
 * hook here is empty, so nothing else is configured.
 */
package com.android.dongsport.activity.game;

import android.os.Bundle;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

public class GameListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set directly here because setMyContentView is left empty.
        setContentView(R.layout.activity_game_list);
    }

    @Override
    protected void setMyContentView() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    public void onClick(View v) {

    }
}
