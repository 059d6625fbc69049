/*
 * Shows a group chat's detail screen. On start it requests the group record whose id comes from
 * the intent's "data" extra. The callback stores the returned GroupDetail in detail and fills in
 * the title, message count, place, creation date, remark and up to four member avatars. The
 * intent's "type" extra decides what the action button does: joining calls join_group and then
 * opens a RongIM group conversation, while quitting asks for confirmation, calls quit_group,
 * deletes the local recent and message records and moves to ChatGroupActivity. Each resume
 * re-checks membership with the "tagId" extra and may relabel the button. The action and venue
 * clicks are wired only after the detail response arrives.
 */
package com.android.dongsport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.db.UserDB;
import com.android.dongsport.domain.GroupDetail;
import com.android.dongsport.domain.Message;
import com.android.dongsport.domain.RecentItem;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.UserData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GroupDetailParse;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.JsonUtil;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.NetUtil;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Map;

/**
 * 群聊详情页面
 */

public class ChatGroupMessageActivity extends BaseActivity {
    private TextView tv_chat_groupmessage_title, tv_chat_groupmessage_chatnum, tv_chat_groupmessage_addressdetail,
            tv_chat_groupmessage_timedetail,
            tv_chat_groupmessage_introductiondetail, tv_chat_groupmessage_introductionall, tv_chat_enter_exit;
    private Layout layout;
    /**
     * vId is the venue id from the group detail, used by the venue click; type is the intent's
     * "type" extra and picks the join or quit branch in onClick.
     */
    private String vId,type;
    private ArrayList<UserData> users = new ArrayList<UserData>();
    /**
     * True while the remark is collapsed, so the next click on the toggle expands it.
     */
    private Boolean isOpen = true;

    /**
     * Set from the membership check in onResume: true when the server answers status "0".
     */
    private boolean enter = false;

    private RoundImageView iv_messagehead_head1, iv_messagehead_head2, iv_messagehead_head3, iv_messagehead_head4;
    /**
     * Raw type because the field is declared without a type argument; initDataCallback assigns a
     * DataCallback of GroupDetail to it.
     */
    @SuppressWarnings("rawtypes")
    private DataCallback callback;
    private DongSportApp mApplication;

    private UserDB userDB;
    private RequestVo detailvo;
    private TextView tv_no_right_title;
    private RequestVo vo;
    /**
     * tagId comes from the intent and is used only for the membership check; id holds the "data"
     * extra that initRequestVo also reads.
     */
    private String tagId;
    private String iscur;
    private SharePreferenceUtil mSpUtil;

    /**
     * Filled by the detail callback before the enter/exit listener is attached, so both onClick
     * branches can read it.
     */
    private GroupDetail detail;

    private String id;
    /**
     * Members converted to User for the local user table and for the member gallery screen.
     */
    private ArrayList<User> list;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_no_right_myclose:
                finish();
                break;
            case R.id.tv_chat_enter_exit:// 进入/退出群聊按钮
                // Without a stored user id the button opens QuickLoadActivity instead of joining
                // or quitting.
                if(TextUtils.isEmpty(mSpUtil.getMyUserId())){
                    ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");

                }else {
                    // type is read only from the intent, so after a successful membership check
                    // the "enter" branch still runs and sends join_group again before opening the
                    // conversation.
                    if(type.equals("enter")){

                        if (detail != null) {
                            getDataForServer(new RequestVo("http://www.app.example/api/im/join_group.jsp?uId="+mSpUtil.getMyUserId()+"&tagId="+detail.getTagId()+"&tagName="+Uri.encode(detail.getTagName()), this, null, new MapParse()), new DataCallback<Map<String, String>>() {

                                @Override
                                public void processData(Map<String, String> data) {
                                    // The conversation opens only when the join response is
                                    // non-null with status "0"; on any other answer nothing
                                    // happens.
                                    if(data!=null&&data.get("status").equals("0")){
                                        RongIM.getInstance().startConversation(ChatGroupMessageActivity.this, Conversation.ConversationType.GROUP, detail.getTagId(),detail.getTagName());

                                    }
                                }
                            });

                        }
                    }else {
                        // Quitting goes through a confirmation dialog; cancelling it or pressing
                        // the negative button does nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("");
                        builder.setMessage("确认退出？");

                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });


                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            private Thread downLoadThread;

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Runs only on the positive button; it sends the stored user id
                                // and the group's tagId.
                                getDataForServer(new RequestVo("http://www.app.example/api/im/quit_group.jsp?uId="+mSpUtil.getMyUserId()+"&tagId="+detail.getTagId(), ChatGroupMessageActivity.this, null, new MapParse()), new DataCallback<Map<String, String>>() {

                                    @Override
                                    public void processData(Map<String, String> data) {
                                        if(data!=null&&data.get("status").equals("0")){
                                            Toast.makeText(context, "已经退出此群", Toast.LENGTH_SHORT).show();
                                            // On success the local recent entry is removed by
                                            // group name and the stored messages by tagId before
                                            // leaving for ChatGroupActivity.
                                            DongSportApp.getInstance().getRecentDB().delGroupMessage("1",detail.getTagName());
                                            DongSportApp.getInstance().getUserMessageDB().delGroupMessage(detail.getTagId());

                                            ActivityUtils.startActivityAndFinish(ChatGroupMessageActivity.this, ChatGroupActivity.class);
                                        }
                                    }
                                });
                            }
                        });
                        builder.show();
                    }
                }

                break;
            case R.id.tv_chat_groupmessage_enterFielddetail://球场详情
                ActivityUtils.startActivityForStringData(this, "VenueId", VenueDetailActivity.class, vId);
                // Result code 2 is set on this activity while the venue detail screen starts on
                // top of it.
                setResult(2);
                break;
            case R.id.tv_chat_groupmessage_introductionall:
                if (isOpen) {
                    // An unbounded pixel height replaces the three-line limit, so the whole remark
                    // shows.
                    tv_chat_groupmessage_introductiondetail.setMaxHeight(Integer.MAX_VALUE);
                    tv_chat_groupmessage_introductionall.setText("收起");
                    isOpen = false;
                } else {
                    // Restores the collapsed state of three lines and the "all" label.
                    tv_chat_groupmessage_introductiondetail.setMaxLines(3);
                    tv_chat_groupmessage_introductionall.setText("全部");
                    isOpen = true;
                }
                break;

            default:
                break;
        }
    }

    private void sendFirstMessage(User mFromUser) {
        User mToUser = new User(mSpUtil.getMyUserId(), mSpUtil.getNick(), mSpUtil.getHeadIcon(), 0, "");

        Message first_message = new Message(mSpUtil.getMyUserId(), mFromUser.getUserId(),
                "大家好，新人报道，多多关照", System.currentTimeMillis(),
                true, detail.getTagName(), detail.getSignImg(), mSpUtil.getNick(), mSpUtil.getHeadIcon(), false, 1);
        DongSportApp.getInstance().getUserMessageDB().saveMsg(first_message);

        RecentItem first_recent = new RecentItem(first_message.getF(), first_message.getT(), first_message.getM(),
                first_message.getReceiveTime(), 0, first_message.isGroup(), first_message.getGroupName(), first_message.getGroupImg(),
                first_message.getName(), first_message.getImg());
        DongSportApp.getInstance().getRecentDB().saveRecent(first_recent);
        String sendMsg= JsonUtil.createNewJsonMsg(mSpUtil.getMyUserId(), mFromUser.getUserId(), "大家好，新人报道，多多关照");
        NetUtil.encodeJsonParamNoTitle(sendMsg);
    }

    @Override
    protected void setMyContentView() {
        this.setContentView(R.layout.chat_groupmessage_activity);
    }

    @Override
    protected void initRequestVo() {
        // Builds the group detail URL from the intent's "data" extra; init needs this request and
        // the callback from initDataCallback to exist before it calls getDataForServer.
        detailvo = new RequestVo("http://api.app.example/v1/group/" + getIntent().getStringExtra("data") + ConstantsDongSport.SERVER_URL_add, context, null, new GroupDetailParse());
        // Turns on the request's save-local option.
        detailvo.setSaveLocal(true);

    }


    @SuppressWarnings("unchecked")
    @Override
    protected void initDataCallback() {
        /**
         * 请求的回调
         */
        callback = new DataCallback<GroupDetail>() {

            @Override
            public void processData(GroupDetail data) {
                if (data != null) {
                    detail = data;
                    // The enter/exit button only becomes clickable here, after detail is set.
                    tv_chat_enter_exit.setOnClickListener(ChatGroupMessageActivity.this);
                    userDB = DongSportApp.getInstance().getUserDB();
                    // The header shows the member count, e.g. 12 members gives "群组详情(12人)".
                    tv_no_right_title.setText("群组详情" + "(" + data.getUserNum() + "人)");
                    tv_chat_groupmessage_title.setText(data.getTagName());
                    // 消息数量
                    if (!TextUtils.isEmpty(data.getMsgNum())) {
                        tv_chat_groupmessage_chatnum.setText("今天共" + data.getMsgNum() + "条");
                    } else {
                        tv_chat_groupmessage_chatnum.setText("暂无消息");
                    }
                    if (!TextUtils.isEmpty(data.getPlace())) {
                        tv_chat_groupmessage_addressdetail.setText(data.getPlace());
                    } else {
                        tv_chat_groupmessage_addressdetail.setText("未设置");
                        tv_chat_groupmessage_addressdetail.setTextColor(getResources().getColor(R.color.gray9));
                    }

                    // Keeps the first ten characters of the creation time, so the string must be
                    // at least ten characters long.
                    tv_chat_groupmessage_timedetail.setText(data.getCreateTime().subSequence(0, 10));

                    tv_chat_groupmessage_introductiondetail.setText(data.getRemark());
                    if (TextUtils.isEmpty(data.getRemark())) {
                        tv_chat_groupmessage_introductiondetail.setText("未设置");
                        tv_chat_groupmessage_introductiondetail.setTextColor(getResources().getColor(R.color.gray9));
                    } else {
                        tv_chat_groupmessage_introductiondetail.setText(data.getRemark());
                    }


                    // The expand toggle stays visible only for remarks of 40 or more characters:
                    // 39 hides it, 40 keeps it.
                    if (TextUtils.isEmpty(data.getRemark()) || data.getRemark().length() < 40) {
                        tv_chat_groupmessage_introductionall.setVisibility(View.GONE);
                    }
                    // Runs only when there is at least one member, which makes imgs.get(0) below
                    // valid.
                    if (data != null && data.getUserData() != null && data.getUserData().size() != 0) {
                        iv_messagehead_head1 = (RoundImageView) findViewById(R.id.iv_messagehead_head1);
                        iv_messagehead_head2 = (RoundImageView) findViewById(R.id.iv_messagehead_head2);
                        iv_messagehead_head3 = (RoundImageView) findViewById(R.id.iv_messagehead_head3);
                        iv_messagehead_head4 = (RoundImageView) findViewById(R.id.iv_messagehead_head4);
                        list = new ArrayList<User>();
                        final ArrayList<UserData> imgs = new ArrayList<UserData>();
                        for (UserData user : data.getUserData()) {
                            String name;

                            if (!TextUtils.isEmpty(user.getNickName())) {
                                name = user.getNickName();
                            } else {
                                // Members without a nickname get a fixed prefix plus the MD5 of
                                // their uid as their display name.
                                name = "动友" + MD5.MD5(user.getUid());
                            }
                            User u = new User(user.getUid(), name, user.getLogo(), 0, "");
                            UserData userdDate = new UserData(user.getUid(), name, user.getLogo(), user.getMobile());
                            list.add(u);
                            imgs.add(userdDate);
                        }
                        // Only in the "enter" flow are the members written to the local user
                        // table, on a background thread so the database write stays off the UI
                        // thread.
                        if (getIntent().getStringExtra("type").equals("enter")) {
                            new Thread() {
                                public void run() {
                                    userDB.addUser(list);
                                }
                            }.start();
                        }

                        // The first avatar is always filled; the others follow the size checks
                        // below, e.g. two members fill heads 1 and 2 and leave 3 and 4 unchanged.
                        ImageLoader.getInstance().displayImage(imgs.get(0).getLogo(), iv_messagehead_head1, ImageLoadUtils.getDisplayNoRudioImageOptions(context));

                        // 成员不足四人时只显示已有的头像
                        if (imgs.size() > 1) {
                            ImageLoader.getInstance().displayImage(imgs.get(1).getLogo(), iv_messagehead_head2, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
                        }
                        if (imgs.size() > 2) {
                            ImageLoader.getInstance().displayImage(imgs.get(2).getLogo(), iv_messagehead_head3, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
                        }
                        if (imgs.size() > 3) {
                            ImageLoader.getInstance().displayImage(imgs.get(3).getLogo(), iv_messagehead_head4, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
                        }

                        // Tapping the avatar row passes the member images, the User list and the
                        // member-count label to ChatGroupImgs.
                        findViewById(R.id.rl_chat_groupmessage_image).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Bundle extras = new Bundle();
                                extras.putSerializable("imgs", imgs);
                                extras.putSerializable("list", list);
                                extras.putSerializable("num", "群成员" + "(" + data.getUserNum() + "人)");
                                ActivityUtils.startActivityForExtras(ChatGroupMessageActivity.this, ChatGroupImgs.class, extras);

                            }
                        });

                    }
                    // Keeps the response's member list in users only when it is non-empty;
                    // otherwise users stays the empty list it started with.
                    if (data != null && data.getUserData() != null && data.getUserData().size() != 0) {
                        users = data.getUserData();
                    }
                    // The venue link gets a click listener only when the group has a venue id;
                    // otherwise a toast says there is no detail page.
                    if (!TextUtils.isEmpty(data.getVid())) {
                        vId = data.getVid();
                        findViewById(R.id.tv_chat_groupmessage_enterFielddetail).setOnClickListener(ChatGroupMessageActivity.this);
                    } else {
                        Toast.makeText(context, "此群现在没有详细页", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
    }


    @Override
    protected void init() {
        // mSpUtil is set here and is also read by onResume and onClick.
        mSpUtil=DongSportApp.getInstance().getSpUtil();
        type = getIntent().getStringExtra("type");
        tagId = getIntent().getStringExtra("tagId");
        id = getIntent().getStringExtra("data");
        tv_chat_enter_exit = (TextView) findViewById(R.id.tv_chat_enter_exit);
        // Only the initial label depends on type; onResume may later change the "enter" label once
        // membership is confirmed.
        if(type.trim().equals("enter".trim())){
            tv_chat_enter_exit.setText("申请加入群聊");
        }else {
            tv_chat_enter_exit.setText("退出群聊");
        }
        tv_chat_groupmessage_introductionall = (TextView) findViewById(R.id.tv_chat_groupmessage_introductionall);
        mApplication = DongSportApp.getInstance();
        tv_chat_groupmessage_title = (TextView) findViewById(R.id.tv_chat_groupmessage_title);
        tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
        tv_no_right_title.setText("");
        tv_chat_groupmessage_chatnum = (TextView) findViewById(R.id.tv_chat_groupmessage_chatnum);
        tv_chat_groupmessage_addressdetail = (TextView) findViewById(R.id.tv_chat_groupmessage_addressdetail);
        tv_chat_groupmessage_timedetail = (TextView) findViewById(R.id.tv_chat_groupmessage_timedetail);
        tv_chat_groupmessage_introductiondetail = (TextView) findViewById(R.id.tv_chat_groupmessage_introductiondetail);

        // Starts the detail request with detailvo and callback; the button labels set above are
        // shown until it returns.
        getDataForServer(detailvo, callback);
    }

    @Override
    public void onResume() {
        // Re-runs the membership check on every resume, using the current stored user id and the
        // intent's tagId, so a return from the login screen is checked again.
        getDataForServer(new RequestVo("http://api.app.example/v1/group/check" + ConstantsDongSport.SERVER_URL_add+"&uid="+mSpUtil.getMyUserId()+"&tagId="+tagId, context, null, new MapStatusParse()), new DataCallback<Map<String, String>>() {

            @Override
            public void processData(Map<String, String> data) {
                // Status "0" means the user is already a member, and in the "enter" flow the
                // button is relabelled to enter the chat.
                if(data!=null&&data.get("status").equals("0")){
                    enter=true;
                    if(type.equals("enter")){
                        tv_chat_enter_exit.setText("进入群聊");
                    }
                } else{
                    enter=false;
                }
            }
        });
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Only the close button and the remark toggle are wired here; the enter/exit button and
        // the venue link are wired in the detail callback.
        findViewById(R.id.tv_chat_groupmessage_introductionall).setOnClickListener(this);
        findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
    }

}
