/*
 * Hosts the message screen, a four-tab bar whose notification and yueSport tabs swap a fragment
 * into one container, starting on the notification tab. The private and group chat tabs instead
 * call invokMessage, which only reads push extras from the launch intent and records a path
 * segment. That recorded segment, or an ISTO_SportActivity extra, makes the back key open
 * SportActivity and finish rather than return normally.
 */
package com.android.dongsport.activity.sportcircle;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.fragment.sportcircle.BroadCastFragment;
import com.android.dongsport.fragment.sportcircle.YueSportMsgFragment;
import com.android.dongsport.rong.app.DemoContext;
import com.android.dongsport.rong.model.Groups;
import com.android.dongsport.rong.ui.LoadingDialog;
import com.android.dongsport.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends BaseFragmentActivity {

    private RadioButton rb_message_groupchat, rb_message_privatechat, rb_message_notification, rb_message_yueSport
    ;
    private TextView tv_message_unread;

    private LoadingDialog mDialog;

    private Fragment messageFragment = null;

    private FragmentManager fManager;

    protected static final String TAG = null;
    private String pathSegments = "";

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.message_activity);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        DemoContext.getInstance();
        mDialog = new LoadingDialog(this);
        rb_message_privatechat = (RadioButton) findViewById(R.id.rb_message_privatechat);
        rb_message_groupchat = (RadioButton) findViewById(R.id.rb_message_groupchat);
        rb_message_notification = (RadioButton) findViewById(R.id.rb_message_notification);
        rb_message_yueSport = (RadioButton) findViewById(R.id.rb_message_yueSport);

        // Checking the notification button here keeps the tab bar in step with the
        // BroadCastFragment shown first.
        rb_message_notification.setChecked(true);
        replaceFragment(new BroadCastFragment());

        tv_message_unread = (TextView) findViewById(R.id.tv_message_unread);
        judgeIsShowRedPoint();
    }

    private void judgeIsShowRedPoint(){
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_message_back).setOnClickListener(this);
        rb_message_privatechat.setOnClickListener(this);
        rb_message_groupchat.setOnClickListener(this);
        rb_message_notification.setOnClickListener(this);
        rb_message_yueSport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_message_back:

                finish();
                break;

            case R.id.rb_message_privatechat:

                // Neither chat tab replaces the fragment, so whichever fragment was showing stays
                // in the container.
                invokMessage(0);
                break;


            case R.id.rb_message_groupchat:
                invokMessage(1);
                break;


            case R.id.rb_message_notification:

                // A fresh fragment is created on every tap, even when the same tab is tapped
                // again.
                replaceFragment(new BroadCastFragment());

                break;

            case R.id.rb_message_yueSport:
                replaceFragment(new YueSportMsgFragment());
                break;

        }
    }

    public void invokMessage(int selectType) {

        //推送消息跳转
        if (getIntent() != null && getIntent().hasExtra("PUSH_TOKEN") && getIntent().hasExtra("PUSH_INTENT")) {

            Uri uri = getIntent().getParcelableExtra("PUSH_INTENT");
            String targetId = getIntent().getStringExtra("PUSH_TOKEN").toString();

            // For a path like /conversation/private, the first segment is "conversation" and
            // pathSegments becomes that. For /push/notice it becomes the last segment, "notice".
            if ("conversation".equals(uri.getPathSegments().get(0))) {
                pathSegments = uri.getPathSegments().get(0);
                targetId = uri.getQueryParameter("targetId").toString();
            } else {
                pathSegments = uri.getLastPathSegment();
            }



        }
    }

    Fragment getConversationFragment_privatechat() {
        return messageFragment;
    }

    /**
     * The parameter shadows the messageFragment field, so the field is not changed here. Replace
     * removes whatever fragment the container held before adding the new instance.
     */
    private void replaceFragment(Fragment messageFragment) {
        fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.replace(R.id.fl_messageactivity, messageFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getMyGroupApiSuccess(Object object) {
        // Only a Groups object with code 200 and a non-null result list is handled. Any other
        // input returns with no effect.
        if (object instanceof Groups) {
            Groups group = (Groups) object;
            if (group.getCode() == 200) {
                List<String> name = new ArrayList<>();

                if (group.getResult() != null) {
                    for (int i = 0; i < group.getResult().size(); i++) {
                        String id = group.getResult().get(i).getId();
                        String colId = group.getResult().get(i).getName();
                        // Empty portrait strings are skipped, and non-empty ones are parsed and
                        // logged.
                        if (!TextUtils.isEmpty(group.getResult().get(i).getPortrait())) {
                            Uri imgUri = Uri.parse(group.getResult().get(i).getPortrait());
                            Log.e("login", "------getPortrait---------" + group.getResult().get(i).getPortrait());
                        }

                    }

                    HashMap<String, String> hashMap = new HashMap<>();

                    // Pairs name entries with result entries by the same index. The two lists are
                    // assumed to line up position by position, and name must be no longer than the
                    // result list.
                    for (int i = 0; i < name.size(); i++) {
                        hashMap.put(group.getResult().get(i).getId(), name.get(i));
                        Log.e("login", "------get Group name---------" + group.getResult().get(i).getName());
                    }

                    if (DemoContext.getInstance() != null) {

                        if (!name.isEmpty()) {

                        }
                    }
                }

            }

        }

    }

    @Override
    public void onBackPressed() {
        // pathSegments stays empty until a conversation push is read in invokMessage. A
        // non-conversation push leaves another segment here, which falls through to the extra
        // check.
        if ("conversation".equals(pathSegments)) {
            ActivityUtils.startActivityAndFinish(this, SportActivity.class);
        } else {
            if ( getIntent() != null && getIntent().hasExtra("ISTO_SportActivity") ) {
                ActivityUtils.startActivityAndFinish(this, SportActivity.class);
            } else {
                super.onBackPressed();
            }
        }

    }


}
