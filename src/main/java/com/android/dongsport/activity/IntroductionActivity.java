/*
 * Shows a block of text passed in the "data" intent extra and closes when its close label is
 * tapped.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;

// 介绍类
public class IntroductionActivity extends BaseActivity
{
    private TextView tv_introdution_text;
    private String   text;
    private TextView tv_introduction_close;

    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 关闭
            case R.id.tv_introduction_close:
                finish();

                break;
            // 默认
            default:
                break;
        }
    }

    protected void setMyContentView()
    {
        setContentView(R.layout.introduction);
    }

    @Override
    protected void initRequestVo()
    {

    }

    @Override
    protected void initDataCallback()
    {

    }

    protected void init()
    {
        // 控件
        tv_introduction_close = (TextView) findViewById(R.id.tv_introduction_close);
        tv_introdution_text = (TextView) findViewById(R.id.tv_introdution_text);
        // 赋值
        text = getIntent().getStringExtra("data");
        // The text is read once, from the intent that started the activity, and shown as given,
        // with no formatting or checks.
        tv_introdution_text.setText(text);
    }

    protected void initListener()
    {

        // 关闭监听器
        tv_introduction_close.setOnClickListener(this);
    }
}
