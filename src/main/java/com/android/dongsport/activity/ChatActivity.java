/*
 * Shows a one-to-one chat or, when the partner's getGroup() is 1, a group chat. It loads stored
 * history page by page from UserMessageDB, lets the user compose text with emoticons picked from a
 * three-page face pager, and sends each message with an HTTP GET after saving it locally and
 * updating RecentDB. While resumed it sits in MyPushMessageReceiver.ehList, so onMessage receives
 * pushes and posts them to handler. The handler fills in names and images from UserDB, or from a
 * remote profile lookup for unknown ids, then stores the message and a RecentItem, appending it to
 * the visible list only when it belongs to the open conversation. init runs initData, then
 * initView, then initFacePage, and the num field is shared by the handler, the lookup callbacks
 * and saveFromUnknownSender.
 */
package com.android.dongsport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupMessageActivity;
import com.android.dongsport.adapter.FaceAdapter;
import com.android.dongsport.adapter.FacePageAdeapter;
import com.android.dongsport.adapter.MessageAdapter;
import com.android.dongsport.baidupush.client.MyPushMessageReceiver;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.db.RecentDB;
import com.android.dongsport.db.UserDB;
import com.android.dongsport.db.UserMessageDB;
import com.android.dongsport.domain.RecentItem;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.HomeWatcher;
import com.android.dongsport.utils.JsonUtil;
import com.android.dongsport.utils.LogUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.NetUtil;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.CirclePageIndicator;
import com.android.dongsport.view.JazzyViewPager;
import com.android.dongsport.view.xlistview.MsgListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天窗口
 */
public class ChatActivity extends BaseActivity implements
        MyPushMessageReceiver.EventHandler, View.OnTouchListener, View.OnClickListener,
        HomeWatcher.OnHomePressedListener, MsgListView.IXListViewListener {
    /**
     * Request code used when opening ChatGroupMessageActivity; onActivityResult compares the
     * returned result code against this same value to decide whether to close the chat.
     */
    private static final int Enter_Chat = 2;
    /**
     * 收到、发送新消息
     */
    public static final int NEW_MESSAGE = 1;
    /**
     * Log tag used when printing the emoticon key chosen from the face grid.
     */
    private String tag = "ChatActivity";
    /**
     * 表情显示
     */
    private LinearLayout faceLinearLayout;
    /**
     * 表情界面
     */
    private JazzyViewPager faceViewPager;
    /**
     * Index of the face page on screen; the indicator's page listener updates it, and the grid
     * click handler uses it to turn a cell position into an index across all emoticons.
     */
    private int currentPage = 0;
    /**
     * 输入框
     */
    private EditText msgEt;
    /**
     * 发送按钮
     */
    private Button bn_chatmain_send_btn;
    /**
     * 软键盘管理器
     */
    private InputMethodManager imm;
    /**
     * Window attributes taken in initView; the back-key listener on the input field reads
     * softInputMode from this object.
     */
    private WindowManager.LayoutParams params;
    /**
     * 记录表情面板是否显示
     */
    private boolean isFaceShow = false;
    /**
     * 最近回话数据库
     */
    private RecentDB mRecentDB;
    /**
     * 用户信息数据库
     */
    private UserDB userDB;


    /**
     * Pager transition effects indexed by SharePreferenceUtil.getFaceEffect(); initFacePage reads
     * mEffects at that index, so the stored value has to stay within 0 to 11.
     */
    private JazzyViewPager.TransitionEffect mEffects[] = {
            JazzyViewPager.TransitionEffect.Standard,
            JazzyViewPager.TransitionEffect.Tablet,
            JazzyViewPager.TransitionEffect.CubeIn,
            JazzyViewPager.TransitionEffect.CubeOut,
            JazzyViewPager.TransitionEffect.FlipVertical,
            JazzyViewPager.TransitionEffect.FlipHorizontal,
            JazzyViewPager.TransitionEffect.Stack,
            JazzyViewPager.TransitionEffect.ZoomIn,
            JazzyViewPager.TransitionEffect.ZoomOut,
            JazzyViewPager.TransitionEffect.RotateUp,
            JazzyViewPager.TransitionEffect.RotateDown,
            JazzyViewPager.TransitionEffect.Accordion,};
    /**
     * Keys of the application's face map copied in key-set order; a position in this list is
     * paired with the same position in the map's values array, linking emoticon text to a drawable
     * resource.
     */
    private List<String> keys;
    /**
     * Group flag copied from the chat partner in initData; 1 shows the group button, any other
     * value hides it.
     */
    private int type;
    private MsgListView mMsgListView;
    private SharePreferenceUtil mSpUtil;
    private UserMessageDB mUseerMessageDB;
    /**
     * Page of history requested from UserMessageDB; static, reset to 0 in initData and increased
     * by one on each pull-to-refresh.
     */
    private static int MsgPagerNum;
    /**
     * Chat partner, a user or a group, read from the intent extra "user"; initData finishes the
     * activity when it is null or its id is empty.
     */
    private User mFromUser;
    private DongSportApp mApplication;
    private MessageAdapter adapter;
    private HomeWatcher mHomeWatcher;
    private TextView mTitle;
    private TextView mTitleRightBtn;
    private TextView mTitleLeftBtn;
    /**
     * RecentItem most recently built by the handler; each incoming message overwrites it.
     */
    private RecentItem recentItem;
    /**
     * Unread count passed to each RecentItem built for an incoming message: the handler sets 0
     * when the message belongs to the open conversation and 1 otherwise. The lookup callbacks and
     * saveFromUnknownSender read the field when they complete rather than capturing it.
     */
    private int num = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so the chat closes whenever the started
        // screen returns 2.
        if (resultCode == Enter_Chat) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the window's views handle the event first and falls back to the activity's own
        // onTouchEvent only when none of them consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Created on the activity's thread, so pushes posted by onMessage are processed, and the
     * adapter changed, on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEW_MESSAGE:
                    // onMessage has already set the receive time, the incoming flag, isNew 0 and
                    // the group flag on this object.
                    final com.android.dongsport.domain.Message msgListBean = (com.android.dongsport.domain.Message) msg.obj;
                    // Group branch: the group name and image come from the open partner when
                    // getT() matches its id, otherwise from the UserDB row for getT().
                    if (msgListBean.isGroup()) {
                        msgListBean.setGroup(true);
                        // The message belongs to the group on screen, so it is recorded as read
                        // with num 0.
                        if (mFromUser.getGroup() == 1 && msgListBean.getT().equals(mFromUser.getUserId())) {
                            msgListBean.setGroupImg(mFromUser.getHeadIcon());
                            msgListBean.setGroupName(mFromUser.getNick());
                            num = 0;
                        } else {
                            // Another group's message: when UserDB has no row for getT(), the
                            // group name and image stay as received; num becomes 1 either way.
                            User user = userDB.getUser(msgListBean.getT());
                            if (user != null) {
                                msgListBean.setGroupImg(user.getHeadIcon());
                                msgListBean.setGroupName(user.getNick());
                            }
                            num = 1;
                        }
                        // Looks up getF() in UserDB; only a row with a non-empty user id counts as
                        // known and supplies the nick and head icon.
                        User user = userDB.getUser(msgListBean.getF());
                        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                            msgListBean.setName(user.getNick());
                            msgListBean.setImg(user.getHeadIcon());
                            mUseerMessageDB.saveMsg(msgListBean);
                            recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                            mRecentDB.saveRecent(recentItem);
                            // Only messages for the open group are appended to the visible list;
                            // the rest are stored only.
                            if (mFromUser.getGroup() == 1 && msgListBean.getT().equals(mFromUser.getUserId())) {
                                adapter.upDateMsg(msgListBean);
                            }
                        } else {
                            // getF() is unknown locally, so its profile is fetched over HTTP; on
                            // success it is added to UserDB, and later messages with the same id
                            // take the local branch.
                            AsyncHttpClient client = new AsyncHttpClient();
                            client.get("http://api.chatapp.example/v1/user/" + Uri.encode(msgListBean.getF()) + ConstantsDongSport.SERVER_URL_add, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                    // The body is decoded with the platform default charset and
                                    // must be a JSON object holding a "resData" object;
                                    // getJSONObject throws JSONException when it is absent, which
                                    // leads to the default-name path.
                                    String result = new String(bytes);
                                    String name;
                                    try {
                                        JSONObject js = new JSONObject(result);
                                        js = js.getJSONObject("resData");
                                        // optString yields an empty string for a missing
                                        // "nickName", so the fallback name is a fixed prefix
                                        // followed by MD5.MD5 of getF().
                                        if (!TextUtils.isEmpty(js.optString("nickName"))) {
                                            name = js.optString("nickName");
                                        } else {
                                            name = "动友" + MD5.MD5(msgListBean.getF());
                                        }
                                        msgListBean.setName(name);
                                        msgListBean.setImg(js.optString("logo"));
                                        mUseerMessageDB.saveMsg(msgListBean);
                                        recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                                        mRecentDB.saveRecent(recentItem);
                                        // The cached User is keyed by the "uid" the server returns
                                        // and gets group flag 0 and an empty last field.
                                        userDB.addUser(new User(js.optString("uid"), name, js.optString("logo"), 0, ""));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        saveFromUnknownSender(msgListBean);
                                    }
                                }

                                @Override
                                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                    saveFromUnknownSender(msgListBean);
                                }
                            });
                            // Runs right after the request is queued, before any callback, so the
                            // row appended here is the same object the callback later fills with
                            // name and image.
                            if (mFromUser.getGroup() == 1 && msgListBean.getT().equals(mFromUser.getUserId())) {
                                adapter.upDateMsg(msgListBean);
                            }
                        }
                    } else {
                        // One-to-one message: group name and image are set to empty strings before
                        // anything is saved.
                        msgListBean.setGroup(false);
                        msgListBean.setGroupImg("");
                        msgListBean.setGroupName("");
                        // While a group chat is open, a one-to-one message is stored with num 1,
                        // as unread.
                        if (mFromUser.getGroup() == 1) {
                            num = 1;
                            User user = userDB.getUser(msgListBean.getF());
                            if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                                msgListBean.setName(user.getNick());
                                msgListBean.setImg(user.getHeadIcon());
                                mUseerMessageDB.saveMsg(msgListBean);
                                recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                                mRecentDB.saveRecent(recentItem);
                                if (mFromUser.getGroup() != 1 && msgListBean.getF().equals(mFromUser.getUserId())) {
                                    adapter.upDateMsg(msgListBean);
                                }
                            } else {
                                AsyncHttpClient client = new AsyncHttpClient();
                                client.get("http://api.chatapp.example/v1/user/" + Uri.encode(msgListBean.getF()) + ConstantsDongSport.SERVER_URL_add, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                        String result = new String(bytes);
                                        String name;
                                        try {
                                            JSONObject js = new JSONObject(result);
                                            js = js.getJSONObject("resData");
                                            if (!TextUtils.isEmpty(js.optString("nickName"))) {
                                                name = js.optString("nickName");
                                            } else {
                                                name = "动友" + MD5.MD5(msgListBean.getF());
                                            }
                                            msgListBean.setName(name);
                                            msgListBean.setImg(js.optString("logo"));
                                            mUseerMessageDB.saveMsg(msgListBean);
                                            recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                                            mRecentDB.saveRecent(recentItem);
                                            userDB.addUser(new User(js.optString("uid"), name, js.optString("logo"), 0, ""));
                                            if (mFromUser.getGroup() != 1 && msgListBean.getF().equals(mFromUser.getUserId())) {
                                                adapter.upDateMsg(msgListBean);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            saveFromUnknownSender(msgListBean);
                                        }

                                    }

                                    @Override
                                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                        saveFromUnknownSender(msgListBean);
                                    }
                                });
                            }
                        } else {
                            // A single-user chat is open and getF() equals the partner's id: the
                            // message takes the partner's nick and head icon, is saved with num 0
                            // and is appended to the list.
                            if (msgListBean.getF().equals(mFromUser.getUserId())) {
                                msgListBean.setName(mFromUser.getNick());
                                msgListBean.setImg(mFromUser.getHeadIcon());
                                mUseerMessageDB.saveMsg(msgListBean);
                                num = 0;
                                recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                                mRecentDB.saveRecent(recentItem);
                                if (mFromUser.getGroup() != 1 && msgListBean.getF().equals(mFromUser.getUserId())) {
                                    adapter.upDateMsg(msgListBean);
                                }
                            } else {
                                // Message from someone other than the open partner: saved with num
                                // 1 and not added to the visible list, with its name from UserDB
                                // or from the same remote lookup used above.
                                User user = userDB.getUser(msgListBean.getF());
                                num = 1;
                                if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                                    msgListBean.setName(user.getNick());
                                    msgListBean.setImg(user.getHeadIcon());
                                    mUseerMessageDB.saveMsg(msgListBean);
                                    recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                                    mRecentDB.saveRecent(recentItem);
                                } else {
                                    AsyncHttpClient client = new AsyncHttpClient();
                                    client.get("http://api.chatapp.example/v1/user/" + Uri.encode(msgListBean.getF()) + ConstantsDongSport.SERVER_URL_add, new AsyncHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                            String result = new String(bytes);
                                            String name;
                                            try {
                                                JSONObject js = new JSONObject(result);
                                                js = js.getJSONObject("resData");
                                                if (!TextUtils.isEmpty(js.optString("nickName"))) {
                                                    name = js.optString("nickName");
                                                } else {
                                                    name = "动友" + MD5.MD5(msgListBean.getF());
                                                }
                                                msgListBean.setName(name);
                                                msgListBean.setImg(js.optString("logo"));
                                                mUseerMessageDB.saveMsg(msgListBean);
                                                recentItem = new RecentItem(msgListBean.getF(), msgListBean.getT(), msgListBean.getM(), msgListBean.getReceiveTime(), num, msgListBean.isGroup(), msgListBean.getGroupName(), msgListBean.getGroupImg(), msgListBean.getName(), msgListBean.getImg());
                                                mRecentDB.saveRecent(recentItem);
                                                userDB.addUser(new User(js.optString("uid"), name, js.optString("logo"), 0, ""));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                saveFromUnknownSender(msgListBean);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                            saveFromUnknownSender(msgListBean);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /** 取不到发送者的资料时，消息以默认昵称保存 */
    private void saveFromUnknownSender(com.android.dongsport.domain.Message msg) {
        // Fallback when the profile request fails or its JSON cannot be parsed: the name becomes
        // the fixed prefix plus MD5.MD5 of getF(), the image is left as received, and the
        // RecentItem carries the current value of num.
        msg.setName("动友" + MD5.MD5(msg.getF()));
        mUseerMessageDB.saveMsg(msg);
        mRecentDB.saveRecent(new RecentItem(msg.getF(), msg.getT(), msg.getM(), msg.getReceiveTime(), num, msg.isGroup(), msg.getGroupName(), msg.getGroupImg(), msg.getName(), msg.getImg()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new HomeWatcher is created on each resume and stopped in onPause, so it only watches
        // while the chat is visible.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(this);
        mHomeWatcher.startWatch();
        // Registration happens on resume and removal on pause, so pushes only reach this handler
        // while the chat is in the foreground.
        MyPushMessageReceiver.ehList.add(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard and the face panel and resets isFaceShow, so the screen returns with
        // both closed.
        imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
        faceLinearLayout.setVisibility(View.GONE);
        isFaceShow = false;
        mHomeWatcher.setOnHomePressedListener(null);
        mHomeWatcher.stopWatch();
        MyPushMessageReceiver.ehList.remove(this);
    }

    @Override
    protected void setMyContentView() {
        // Layout in which initData, initView and initFacePage look up all their views.
        setContentView(R.layout.chat_main);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // initData calls finish() when no usable partner was passed; the isFinishing check stops
        // initView and initFacePage from using mFromUser then. initView must run before
        // initFacePage, which uses faceViewPager and faceLinearLayout found there.
        initData();//初始化数据
        if (isFinishing()) {
            return;
        }
        initView();//初始化视图
        initFacePage();
    }

    /**
     * Consumes ACTION_MOVE so the emoticon grids do not scroll; every other action returns false
     * so taps still reach the grid as item clicks.
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * 每个页面的view
     */
    private GridView getGridView(final int i) {
        // Seven columns per page, with FaceAdapter told which page index i it is drawing.
        GridView gv = new GridView(this);
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setBackgroundColor(Color.TRANSPARENT);
        gv.setCacheColorHint(0);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceAdapter(ChatActivity.this, i));
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(@SuppressWarnings("rawtypes") AdapterView arg0,
                                    View arg1, int arg2, long arg3) {
                // Global emoticon index: with DongSportApp.NUM cells per page, page 1 and cell 3
                // give NUM + 3. The same index picks the resource id from the face map's values
                // and the text from keys.
                int count = currentPage * DongSportApp.NUM + arg2;
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(getResources(),
                        (Integer) DongSportApp.getInstance().getFaceMap()
                                .values().toArray()[count]);
                // When the resource decodes, the image is scaled and placed as an ImageSpan over
                // the emoticon key, so the field text still holds the key while the picture is
                // drawn; the span is appended at the end, not at the cursor.
                if (bitmap != null) {
                    int rawHeigh = bitmap.getHeight();
                    int rawWidth = bitmap.getHeight();
                    int newHeight = 75;
                    int newWidth = 75;
                    // 计算缩放因子
                    float heightScale = ((float) newHeight) / rawHeigh;
                    float widthScale = ((float) newWidth) / rawWidth;
                    // 新建立矩阵
                    Matrix matrix = new Matrix();
                    matrix.postScale(heightScale, widthScale);
                    // 压缩后图片的宽和高以及kB大小均会变化
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
                            rawHeigh, matrix, true);
                    ImageSpan imageSpan = new ImageSpan(ChatActivity.this,
                            newBitmap);
                    String emojiStr = keys.get(count);
                    LogUtils.d(tag, emojiStr);
                    SpannableString spannableString = new SpannableString(emojiStr);
                    spannableString.setSpan(imageSpan, 0, emojiStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msgEt.append(spannableString);
                } else {
                    // Without a bitmap, the key text is inserted at the cursor and the cursor
                    // moved just past it; setText with a plain String drops any ImageSpans already
                    // in the field.
                    String ori = msgEt.getText().toString();
                    int index = msgEt.getSelectionStart();
                    StringBuilder stringBuilder = new StringBuilder(ori);
                    stringBuilder.insert(index, keys.get(count));
                    msgEt.setText(stringBuilder.toString());
                    msgEt.setSelection(index
                            + (keys.get(count) + "").length());
                }
            }
        });
        return gv;
    }

    /**
     * Builds three grid pages for page indexes 0 to 2 and gives them to the pager together with
     * the transition chosen in preferences.
     */
    private void initFacePage() {
        List<View> lv = new ArrayList<View>();
        for (int i = 0; i < 3; ++i) {
            lv.add(getGridView(i));
        }
        FacePageAdeapter adapter = new FacePageAdeapter(lv, faceViewPager);
        faceViewPager.setAdapter(adapter);
        faceViewPager.setCurrentItem(currentPage);
        faceViewPager.setTransitionEffect(mEffects[mSpUtil.getFaceEffect()]);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(this.faceViewPager);
        adapter.notifyDataSetChanged();
        // The panel starts hidden; face_btn toggles it and touches on the list or input field hide
        // it again.
        faceLinearLayout.setVisibility(View.GONE);
        // currentPage follows the listener set on the indicator, not one set directly on the
        // pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int arg0) {
                currentPage = arg0;
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 初始化数据 从上个页面取得聊天对象
     * type 为 1 时显示群组按钮
     */
    private void initData() {
        // Everything else in the activity reads mFromUser, so a missing partner finishes the
        // activity before any view is set up.
        mFromUser = (User) getIntent().getSerializableExtra("user");
        if (mFromUser == null || TextUtils.isEmpty(mFromUser.getUserId())) {
            finish();
            return;
        }
        type = mFromUser.getGroup();
        // Only group chats get a listener on tv_chat_group; for others the view is hidden.
        if (type == 1) {
            findViewById(R.id.tv_chat_group).setOnClickListener(this);
        } else {
            findViewById(R.id.tv_chat_group).setVisibility(View.GONE);
        }
        // keys comes from the map's key set while the grid click reads the map's values array at
        // the same index, so both must iterate in the same order for a tile to insert its own key.
        Set<String> keySet = DongSportApp.getInstance().getFaceMap().keySet();
        keys = new ArrayList<>();
        keys.addAll(keySet);
        mApplication = DongSportApp.getInstance();
        mSpUtil = mApplication.getSpUtil();
        mUseerMessageDB = mApplication.getUserMessageDB();
        mRecentDB = mApplication.getRecentDB();
        // Opening the conversation clears its unread count in RecentDB.
        mRecentDB.clearNewNum(mFromUser);
        userDB = mApplication.getUserDB();
        // History starts at page 0 each time the chat opens.
        MsgPagerNum = 0;
        // The adapter is built here with the first page, before initView attaches it to the list.
        adapter = new MessageAdapter(this, initMsgData());
    }

    /**
     * 初始化聊天消息记录
     */
    private List<com.android.dongsport.domain.Message> initMsgData() {
        List<com.android.dongsport.domain.Message> list = new ArrayList<>();
        // Asks UserMessageDB for one page of messages for the partner id, passing 1 for a group
        // chat and 0 otherwise, together with MsgPagerNum.
        if (mFromUser.getGroup() == 1) {
            list = mUseerMessageDB.getMsg(mFromUser.getUserId(), 1, MsgPagerNum);
        } else {
            list = mUseerMessageDB.getMsg(mFromUser.getUserId(), 0, MsgPagerNum);
        }

        List<com.android.dongsport.domain.Message> msgList = new ArrayList<>();
        if (list.size() > 0) {//有聊天记录
            for (com.android.dongsport.domain.Message entity : list) {
                // Stored rows without a name are shown with the partner's nick.
                if (TextUtils.isEmpty(entity.getName())) {
                    entity.setName(mFromUser.getNick());
                }
                msgList.add(entity);
            }
        }
        // Returns an empty list when the database has no rows for the requested page.
        return msgList;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//键盘管理器
        params = getWindow().getAttributes();//窗口属性
        mMsgListView = (MsgListView) findViewById(R.id.msg_listView);//聊天列表
        mMsgListView.setOnTouchListener(this);
        // Only pull-down refresh, handled by onRefresh, is used; loading more at the bottom is
        // switched off.
        mMsgListView.setPullLoadEnable(false);
        mMsgListView.setXListViewListener(this);
        mMsgListView.setAdapter(adapter);
        // Scrolls to the last, newest, row of the loaded history.
        mMsgListView.setSelection(adapter.getCount() - 1);
        faceLinearLayout = (LinearLayout) findViewById(R.id.face_ll);//表情视图
        bn_chatmain_send_btn = (Button) findViewById(R.id.bn_chatmain_send_btn);
        faceViewPager = (JazzyViewPager) findViewById(R.id.face_pager);//表情视图
        msgEt = (EditText) findViewById(R.id.msg_et);//聊天输入框
        msgEt.setOnTouchListener(this);
        mTitle = (TextView) findViewById(R.id.tv_chat_title);
        // A non-empty "groupnum" extra is appended in parentheses: nick "Runners" with groupnum
        // "12" shows "Runners(12)".
        if (TextUtils.isEmpty(getIntent().getStringExtra("groupnum"))) {
            mTitle.setText(mFromUser.getNick());
        } else {
            mTitle.setText(mFromUser.getNick() + "(" + getIntent().getStringExtra("groupnum") + ")");
        }
        mTitleLeftBtn = (TextView) findViewById(R.id.tv_chat_back);
        mTitleLeftBtn.setVisibility(View.VISIBLE);
        mTitleLeftBtn.setOnClickListener(this);

        msgEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 判断是否返回键，以及键盘或表情是否有显示
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            || isFaceShow) {
                        isFaceShow = false;
                        return true;
                    }
                }
                return false;
            }
        });
        msgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 100 characters a limit toast is shown; any other non-empty text
                // enables the send button, and nothing here disables it.
                if (s.length() == 100) {
                    Toast.makeText(context, "字数达到限制", Toast.LENGTH_SHORT).show();
                } else {
                    if (s.length() > 0) {
                        bn_chatmain_send_btn.setEnabled(true);
                    }
                }

            }
        });

        bn_chatmain_send_btn.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Only the face button is wired here; tv_chat_back and the send button are wired in
        // initView, tv_chat_group in initData.
        findViewById(R.id.face_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat_back:
                finish();
                break;
            // Opens the group screen with type "exit" and the "groupid" extra, using Enter_Chat so
            // onActivityResult can close this chat when that screen returns the code.
            case R.id.tv_chat_group:
                Bundle bundle = new Bundle();
                bundle.putString("type", "exit");
                bundle.putString("data", getIntent().getStringExtra("groupid"));
                ActivityUtils.startActivityForResultAndExttras(this, ChatGroupMessageActivity.class, bundle, Enter_Chat);
                break;
            case R.id.face_btn:
                if (!isFaceShow) {
                    imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                    try {
                        Thread.sleep(80);// 等待软键盘收起后再显示表情
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    faceLinearLayout.setVisibility(View.VISIBLE);
                    isFaceShow = true;
                } else {
                    faceLinearLayout.setVisibility(View.GONE);
                    isFaceShow = false;
                }
                break;

            case R.id.bn_chatmain_send_btn:
                final String msg = msgEt.getText().toString();
                // Empty text only shows a toast; nothing is saved or sent.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, "消息不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    com.android.dongsport.domain.Message item;
                    com.android.dongsport.domain.Message item_mes;
                    String url;
                    // Group send: the RecentItem and stored copy keep the sender in getF() and the
                    // group in getT(), carry the group's name and icon plus the user's own nick
                    // and head icon, and record 0 unread.
                    if (mFromUser.getGroup() == 1) {
                        item = new com.android.dongsport.domain.Message(mSpUtil.getMyUserId(), mFromUser.getUserId(), msg, System.currentTimeMillis(), true, mFromUser.getNick(), mFromUser.getHeadIcon(), mSpUtil.getNick(), mSpUtil.getHeadIcon(), false, 1);
                        url = "http://www.chatapp.example/api/yun/sendTagMsg.jsp?msg=1";
                        RecentItem recentmysaveItem = new RecentItem(item.getF(), item.getT(), item.getM(), item.getReceiveTime(), 0, item.isGroup(), item.getGroupName(), item.getGroupImg(), item.getName(), item.getImg());
                        item_mes = new com.android.dongsport.domain.Message(item.getF(), item.getT(), item.getM(), item.getReceiveTime(), item.isGroup(), item.getGroupName(), item.getGroupImg(), item.getName(), item.getImg(), item.isComMeg(), item.getIsNew());
                        mRecentDB.saveRecent(recentmysaveItem);
                    } else {
                        // One-to-one send: item_mes swaps item's getF() and getT() values, and the
                        // RecentItem is built with them swapped too, so the partner's id sits in
                        // getF() just as in messages received from that partner.
                        item = new com.android.dongsport.domain.Message(mSpUtil.getMyUserId(), mFromUser.getUserId(), msg, System.currentTimeMillis(), false, "", "", mFromUser.getNick(), mFromUser.getHeadIcon(), false, 1);
                        item_mes = new com.android.dongsport.domain.Message(item.getF(), item.getT(), item.getM(), item.getReceiveTime(), item.isGroup(), item.getGroupName(), item.getGroupImg(), item.getName(), item.getImg(), item.isComMeg(), item.getIsNew());
                        item_mes.setT(item.getF());
                        item_mes.setF(item.getT());
                        url = "http://www.chatapp.example/api/yun/sendMsg.jsp?msg=0";
                        RecentItem recentmesaveItem = new RecentItem(item.getT(), item.getF(), item.getM(), item.getReceiveTime(), 0, item.isGroup(), item.getGroupName(), item.getGroupImg(), mFromUser.getNick(), mFromUser.getHeadIcon());
                        mRecentDB.saveRecent(recentmesaveItem);
                    }
                    // The message is shown and stored before the request goes out; a failed send
                    // only shows a toast and the stored copy remains.
                    adapter.upDateMsg(item_mes);//刷新数据
                    mMsgListView.setSelection(adapter.getCount() - 1);
                    mUseerMessageDB.saveMsg(item_mes);
                    msgEt.setText("");//清空输入框
                    AsyncHttpClient client = new AsyncHttpClient();
                    // The own id, the partner id and the text are turned into JSON by
                    // JsonUtil.createNewJsonMsg, encoded by NetUtil and appended to the chosen
                    // url.
                    client.get(url + NetUtil.encodeJsonParamNoTitle(JsonUtil.createNewJsonMsg(mSpUtil.getMyUserId(), mFromUser.getUserId(), item.getM())), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            try {
                                String result = new String(response);
                                JSONObject jsonObject = new JSONObject(result);
                                // Any status other than "0" shows the server's "msg" text; a body
                                // that is not JSON is only logged.
                                if (!"0".equals(jsonObject.optString("status"))) {
                                    Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                            Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                }
                // Reached only after the empty-text toast.
                break;
        }
    }

    @Override
    public void onHomePressed() {

    }

    @Override
    public void onHomeLongPressed() {

    }

    /**
     * Loads the next older page and passes it to setMessageList, then keeps the reader near the
     * previous first row: position is the count before loading, so going from 20 rows to 40
     * selects 40 - 20 - 1 = 19.
     */
    @Override
    public void onRefresh() {
        // 获取更多
        MsgPagerNum++;
        List<com.android.dongsport.domain.Message> msgList = initMsgData();
        int position = adapter.getCount();
        adapter.setMessageList(msgList);
        mMsgListView.stopRefresh();
        mMsgListView.setSelection(adapter.getCount() - position - 1);
        L.i("MsgPagerNum = " + MsgPagerNum + ", adapter.getCount() = "
                + adapter.getCount());
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Touching the message list hides the keyboard and face panel; touching the input field shows
     * the keyboard and hides the panel. Returning false lets both views still handle the touch.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.msg_listView:
                imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                faceLinearLayout.setVisibility(View.GONE);
                isFaceShow = false;
                break;
            case R.id.msg_et:
                imm.showSoftInput(msgEt, 0);
                faceLinearLayout.setVisibility(View.GONE);
                isFaceShow = false;
                break;
        }
        return false;
    }

    @Override
    public void onMessage(String msg, String group) {
        Message msgHandler = handler.obtainMessage(NEW_MESSAGE);
        com.android.dongsport.domain.Message rb = JsonUtil.getMessage(msg);
        rb.setReceiveTime(System.currentTimeMillis());
        rb.setComMeg(true);
        rb.setIsNew(0);
        if (group.equals("1")) {
            rb.setGroup(true);
        } else {
            rb.setGroup(false);
        }
        msgHandler.obj = rb;
        handler.sendMessage(msgHandler);
    }

    @Override
    public void onBind(String method, int errorCode, String content) {

    }

    @Override
    public void onNotify(String title, String content) {

    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        // Only a lost connection is reported; regaining it shows nothing.
        if (!isNetConnected) {
            com.android.dongsport.utils.T.showShort(this, "网络连接已断开");
        }
    }

    @Override
    public void onNewFriend(User user) {

    }
}
