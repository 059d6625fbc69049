/*
 * Lists the user's membership cards for one venue and books with the card the user selects. The
 * list request adds the launching intent's vId. mapParams then reads the loaded list and the
 * adapter's selectPosition, and vipPreOrderPay turns them into a POST body together with booking
 * details taken from the intent extras. Field-type bookings also send the chosen time slots as a
 * JSON array in the URL. A successful booking opens the order detail with the server's body, and
 * adding a card from here reloads the list.
 */
package com.android.dongsport.activity.my.myvipcard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myorder.VipCardOrderDetailActivity;
import com.android.dongsport.adapter.my.myvipcard.MyVipCardAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.vipcard.VipCard;
import com.android.dongsport.domain.my.vipcard.VipCardList;
import com.android.dongsport.domain.preorder.Cond;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VipCardListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.EncryptUtils;
import com.android.dongsport.utils.NetUtil;
import com.android.dongsport.view.RefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.L;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *@说明：我的会员卡管理 
 */
public class MyVipCardManageActivity extends BaseActivity{

	/**
	 * Stays null until the first successful load. Because mapParams indexes into it, a booking
	 * attempted before the list arrives ends in the error toast.
	 */
	private ArrayList<VipCardList> mDataList;
	private RefreshListView vcManageList;
	private RequestVo vipCardManageVo;
	private DataCallback<VipCard> vcManageCallback;
	private MyVipCardAdapter vcManageAdapter;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_my_vip_card);
	}

	@Override
	protected void initRequestVo() {
        try{
            String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId,ConstantsDongSport.appSecret,ConstantsDongSport.timestamp,ConstantsDongSport.nonce);
            String url = "https://api.sportsvenue.example/app/card/list?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign="+sign+"&uid="
                    +DongSportApp.getInstance().getSpUtil().getMyUserId()+"&vid="+getIntent().getExtras().getString("vId");
            vipCardManageVo = new RequestVo(url, this, null, new VipCardListParse());
        }catch(Exception err){
            L.i("getPackageInfo err = " + err.getMessage());
        }
	}
	
	@Override
	protected void initDataCallback() {
		vcManageCallback = new DataCallback<VipCard>() {
			@Override
			public void processData(VipCard paramObject) {
				if (paramObject.getCode() == 0) {
					mDataList = paramObject.getBody();
					// The adapter gets "vcManage" where MyVipCardActivity passes null, and here
					// the list keeps the server's order.
					vcManageAdapter = new MyVipCardAdapter(MyVipCardManageActivity.this, mDataList,"vcManage");
					vcManageList.setAdapter(vcManageAdapter);
				} else {
					Toast.makeText(MyVipCardManageActivity.this, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	@Override
	protected void init() {
		((TextView)findViewById(R.id.tv_my_vipcard_title)).setText("会员卡管理");
		vcManageList = (RefreshListView)findViewById(R.id.rlv_my_vipcard_list);
		getDataForServer(vipCardManageVo, vcManageCallback);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_my_vipcard_back).setOnClickListener(this);
		findViewById(R.id.rl_yuding_bottom_layout).setOnClickListener(this);
		findViewById(R.id.rl_my_vipcard_layout).setOnClickListener(this);
		findViewById(R.id.tv_vip_manage_preorder).setOnClickListener(this);
		findViewById(R.id.tv_vip_manage_preorder).setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_my_vipcard_back:
			this.finish();
			break;
		case R.id.rl_my_vipcard_layout:
			// Passing venueName and vId makes AddVipCardActivity show this venue and skip its
			// venue picker.
			Bundle bundle = new Bundle();
			bundle.putString("venueName", getIntent().getExtras().getString("venueName"));
			bundle.putString("vId", getIntent().getExtras().getString("vId"));
			ActivityUtils.startActivityForResultAndExttras(this, AddVipCardActivity.class, bundle, 888888);
			break;
		case R.id.tv_vip_manage_preorder:
			vipPreOrderPay();
		}
	}
	
	/**
	 * 会员卡预订
	 */
	private void vipPreOrderPay(){
        try{
            String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId,ConstantsDongSport.appSecret,ConstantsDongSport.timestamp,ConstantsDongSport.nonce);
            RequestParams params = new RequestParams(mapParams());
            String url;
            // Only field-type bookings send time slots; other types send just the form fields.
            if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_VENUE_TYPE){
                ArrayList<Cond> condsList = (ArrayList<Cond>)getIntent().getExtras().getSerializable("conds");
                // 每个时段的结束时间为开始时间加一
                String condTemp = "[";
                // Each slot's cond must be numeric, because it is parsed to work out the end time.
                for (int i = 0; i < condsList.size()-1; i++) {
                    condTemp+="{\"startTime\":\""+condsList.get(i).getCond()+"\",\"endTime\":\""+(Integer.parseInt(condsList.get(i).getCond())+1)+"\",\"num\":\""+condsList.get(i).getNum()+"\"},";
                }
                // The last slot is written after the loop, without a trailing comma. With an empty
                // list, get(-1) throws and the catch below shows the booking error toast.
                condTemp+="{\"startTime\":\""+condsList.get(condsList.size()-1).getCond()+"\",\"endTime\":\""+(Integer.parseInt(condsList.get(condsList.size()-1).getCond())+1)+"\",\"num\":\""+condsList.get(condsList.size()-1).getNum()+"\"}";
                condTemp+="]";
                url = "https://api.sportsvenue.example/app/member/book?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign="+sign+NetUtil.encodeJsonParam("venueNum", condTemp);
            }else{
                url = "https://api.sportsvenue.example/app/member/book?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign="+sign;
            }
            // The booking fields go in the POST body, while the signature and the slot JSON go in
            // the URL.
            new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        JSONObject json = new JSONObject(new String(responseBody));
                        // On code "0" the server's body string is handed to
                        // VipCardOrderDetailActivity; any other code shows the server's message.
                        if (json.getString("code").equals("0")) {
                            ActivityUtils.startActivityAndFinishForData(MyVipCardManageActivity.this, VipCardOrderDetailActivity.class, json.getString("body"));
                        } else {
                            Toast.makeText(MyVipCardManageActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(MyVipCardManageActivity.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }catch(Exception err){
            // Catches failures while building the request, such as a list that has not loaded, a
            // selection outside the list, or missing extras, and asks the user to pick a card and
            // check the booking.
            L.i("getPackageInfo err = " + err.getMessage());
            Toast.makeText(MyVipCardManageActivity.this, "预订失败，请选择会员卡并检查预订信息", Toast.LENGTH_SHORT).show();
        }
	}

	/**
	 * Collects the booking form: the user id, nick and phone from stored settings, the selected
	 * card's id, and the booking details from the launching intent.
	 */
	private HashMap<String, String> mapParams() {
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("uId", DongSportApp.getInstance().getSpUtil().getMyUserId());
		// The card is the row at the adapter's selectPosition; an index outside mDataList throws,
		// and vipPreOrderPay catches it.
		maps.put("cardId",mDataList.get(vcManageAdapter.selectPosition).getId()+"");
		Log.d("MyVipCctivity","getId():"+mDataList.get(vcManageAdapter.selectPosition).getId());
		maps.put("linkName", DongSportApp.getInstance().getSpUtil().getNick());
		maps.put("linkMobile", DongSportApp.getInstance().getSpUtil().getPhone());
		maps.put("infoId", getIntent().getExtras().getString("infoId"));
		maps.put("travelDate", getIntent().getExtras().getString("travelDate"));
		// Ticket bookings send treeId 15, the quantity read as a String from "buyNum", and the
		// title. Every other type sends treeId 0 and the quantity read as an int from "num", which
		// Bundle returns as 0 when the key is absent.
		if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_TICKET_TYPE) {
			maps.put("treeId", Integer.toString(15));
			maps.put("num", getIntent().getExtras().getString("buyNum"));
			maps.put("infoTitle", getIntent().getExtras().getString("infoTitle"));
		}else {
			maps.put("treeId", Integer.toString(0));
			maps.put("num", getIntent().getExtras().getInt("num")+"");
		}
		maps.put("vId", getIntent().getExtras().getString("vId"));
		return maps;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 888888) {
			// Reloads for any result once the add screen returns, so a card added from here
			// appears in the list.
			getDataForServer(vipCardManageVo, vcManageCallback);
		}
	}
}
