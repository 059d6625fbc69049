/*
 * Shows the signed-in user's membership cards. initRequestVo builds the signed list request,
 * initDataCallback prepares the handler that fills the list, and init sends the request through
 * getDataForServer. Because init needs both the request and the callback, those two hooks must run
 * before it. Tapping the add row opens AddVipCardActivity, and returning from it reloads the list.
 */
package com.android.dongsport.activity.my.myvipcard;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.my.myvipcard.MyVipCardAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.vipcard.VipCard;
import com.android.dongsport.domain.my.vipcard.VipCardList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VipCardListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.android.dongsport.view.RefreshListView;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的会员卡
 */
public class MyVipCardActivity extends BaseActivity {

	private RelativeLayout addVipCard;
	private TextView backBtn;
	/**
	 * Each successful response replaces this list; nothing is appended to it.
	 */
	private ArrayList<VipCardList> mDataList = new ArrayList<VipCardList>();
	private RequestVo myVipCardVo;
	private DataCallback<VipCard> myVipCardDataCallback;
	private RefreshListView myvipList;
	private MyVipCardAdapter vipCardAdapter;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_my_vip_card);
	}
	
	@Override
	protected void initRequestVo() {
        try{
            String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId,ConstantsDongSport.appSecret,ConstantsDongSport.timestamp,ConstantsDongSport.nonce);
            String url = "https://api.sportsvenue.example/app/card/list?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign="+sign+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId();
            // If building the URL throws, the exception is only logged and myVipCardVo stays null.
            myVipCardVo = new RequestVo(url, this, null, new VipCardListParse());
        }catch(Exception err){
            L.i("getPackageInfo err = " + err.getMessage());
        }
	}
	
	
	@Override
	protected void initDataCallback() {
		myVipCardDataCallback = new DataCallback<VipCard>() {

			@Override
			public void processData(VipCard paramObject) {
				if (paramObject.getCode() == 0) {
					mDataList = paramObject.getBody();
					// The server's order is reversed before display, so the server's last card is
					// shown first.
					Collections.reverse(mDataList);
					// A new adapter is made on every load, which is how a reload after adding a
					// card replaces the old rows.
					vipCardAdapter = new MyVipCardAdapter(MyVipCardActivity.this, mDataList,null);
					myvipList.setAdapter(vipCardAdapter);
				} else {
					Toast.makeText(MyVipCardActivity.this, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	@Override
	protected void init() {
		addVipCard = (RelativeLayout)findViewById(R.id.rl_my_vipcard_layout);
		backBtn = (TextView)findViewById(R.id.tv_my_vipcard_back);
		myvipList = (RefreshListView)findViewById(R.id.rlv_my_vipcard_list);
		getDataForServer(myVipCardVo, myVipCardDataCallback);
	}
	
	@Override
	protected void initListener() {
		addVipCard.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_my_vipcard_layout:
			///进入添加会员卡界面
			ActivityUtils.startActivityForResult(this, AddVipCardActivity.class, 888888);
			break;
		case R.id.tv_my_vipcard_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for any result code, including a cancelled add, as long as the request code is
		// 888888.
		if (requestCode == 888888) {
			getDataForServer(myVipCardVo, myVipCardDataCallback);
		}
	}

}
