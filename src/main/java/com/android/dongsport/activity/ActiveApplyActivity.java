/*
 * Lets a signed-in user sign up for an activity whose id arrives in the "data" extra.
 * initRequestVo builds a price request from that id, initDataCallback prepares the handler that
 * fills the title, content and price views and stores the response's count in num, and init sends
 * that request. On submit, doSubmit checks the form against num and sends the sign-up. It then
 * either opens OrderConfirmActivity with the returned order id or reports the result with a toast.
 */
package com.android.dongsport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.ActivityApply;
import com.android.dongsport.domain.ActivityPrice;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ActivityPriceParse;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.NetUtil;

import java.util.Map;

/**
 * 活动报名页面
 *
 */
public class ActiveApplyActivity extends BaseActivity {
	
	private TextView tv_title;//标题
	private ImageView  tv_myclose;//返回
	private TextView tv_activeapply_item_title;//标题
	private TextView tv_activeapply_item_content;//内容
	private TextView tv_activeapply_item_salePrice;//价格
	private EditText tv_activeapply_item_peopleNum;//活动人数
	private EditText tv_activeapply_item_linkMan;//联系人
	private EditText tv_activeapply_item_linkPhone;//电话
	private TextView tv_activeapply_submit;//提交报名
	private BaseActivity.DataCallback<ActivityPrice> dataCallback;
	private RequestVo activityPriceVo;
	private String activityId;
	/**
	 * Upper limit for the people count, taken from the price response. It stays 0 until that
	 * response arrives, so before then any positive count is rejected as over the limit.
	 */
	private int num = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;

		case R.id.tv_activeapply_submit:
			doSubmit();
			break;
		}
	}
	
	/**
	 * When no user id is stored, opens QuickLoadActivity instead of checking the form or sending
	 * anything.
	 */
	public void doSubmit() {
		String userToken = DongSportApp.getInstance().getSpUtil().getMyUserId();
		if(TextUtils.isEmpty(userToken)){
			ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");
		}else{
			//调用接口
			String linkMan = tv_activeapply_item_linkMan.getText().toString();
			String linkPhone  = tv_activeapply_item_linkPhone.getText().toString();
			String peopleNum  = tv_activeapply_item_peopleNum.getText().toString();
			
			// Checks run in this order and only the first failure is shown: empty count, count
			// above num, empty contact, empty phone. For example, with num 5, "6" is rejected and
			// "5" passes on to the contact check.
			if (peopleNum==null||peopleNum.trim().length()==0) {
				Toast.makeText(context, "请填写报名数量", Toast.LENGTH_SHORT).show();
			} else if (Integer.parseInt(peopleNum)>num) {
				Toast.makeText(context, "报名人数超额", Toast.LENGTH_SHORT).show();
			} else if (linkMan==null||linkMan.trim().length()==0) {
				Toast.makeText(context, "请填写联系人", Toast.LENGTH_SHORT).show();
			} else if (linkPhone==null||linkPhone.trim().length()==0) {
				Toast.makeText(context, "请填写联系电话", Toast.LENGTH_SHORT).show();
			} else {
				ActivityApply activityApply = new ActivityApply();
				activityApply.setActivityId(activityId);
				activityApply.setMemberId(DongSportApp.getInstance().getSpUtil().getMyUserId());
				activityApply.setLinkMan(linkMan);
				activityApply.setLinkPhone(linkPhone);
				activityApply.setPeopleNum(peopleNum);
				// The form travels as JSON appended to the query; the member id is the stored user
				// id already checked above.
				String url = "http://www.venue-app.example/api/order/add/activity.jsp" + ConstantsDongSport.SERVER_URL_add+NetUtil.encodeJsonParam(activityApply.toJson());
				RequestVo applayVo = new RequestVo(url, getApplicationContext(), null, new MapParse());
				getDataForServer(applayVo, new BaseActivity.DataCallback<Map<String,String>>() {
					
					@Override
					public void processData(Map<String, String> map) {
						// An empty or missing response is dropped without any message.
						if(map==null||map.size()==0)return;
						// Status "0" means the sign-up was accepted. With an order id,
						// OrderConfirmActivity opens with it and this screen closes; without one,
						// only a success toast appears and the screen stays open.
						if ("0".equals(map.get("status"))) {
							String data = map.get("orderId");
							if(data==null||data.trim().length()<=0){
								Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
							}else{
								ActivityUtils.startActivityAndFinishForData(ActiveApplyActivity.this, OrderConfirmActivity.class, data);
							}
							
						} else {
							// Any other status shows the server's msg text.
							Toast.makeText(context, map.get("msg"), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
		
	}

	//系统的回退键被点击
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activeapply_activity);
	}

	@Override
	protected void initRequestVo() {
		//获取传值
		activityId = this.getIntent().getStringExtra("data");
		// With no usable id the screen is closed.
		if(activityId==null || "".equals(activityId.trim())) {
			finish();
		}
		
		// The request is only built here; init sends it once the views exist.
		String url = "http://www.venue-app.example/api/order/info/getActivityPrice.jsp" + ConstantsDongSport.SERVER_URL_add + "&activityId="+activityId;
		ActivityPriceParse fp = new ActivityPriceParse();
		activityPriceVo = new RequestVo(url,getApplicationContext(),null,fp);
	}

	@Override
	protected void initDataCallback() {
		dataCallback = new BaseActivity.DataCallback<ActivityPrice>() {

			@Override
			public void processData(ActivityPrice paramObject) {
				if(paramObject!=null){
					String title = paramObject.getTitle();
					String content = paramObject.getContent();
					String price = paramObject.getSalePrice();
					// The count field is parsed to an integer; the three text values go to the
					// views unchanged.
					num = Integer.parseInt(paramObject.getNum());
					tv_activeapply_item_title.setText(title);
					tv_activeapply_item_content.setText(content);
					tv_activeapply_item_salePrice.setText(price);
				}else{
					// A null result leaves the views empty and num at its previous value.
					Toast.makeText(ActiveApplyActivity.this, "价格信息获取失败!", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	protected void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("活动报名");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		tv_activeapply_item_title = (TextView) findViewById(R.id.tv_activeapply_item_title);
		tv_activeapply_item_content = (TextView) findViewById(R.id.tv_activeapply_item_content);
		tv_activeapply_item_salePrice = (TextView) findViewById(R.id.tv_activeapply_item_salePrice);
		tv_activeapply_item_peopleNum = (EditText) findViewById(R.id.tv_activeapply_item_peopleNum);
		tv_activeapply_item_linkMan = (EditText) findViewById(R.id.tv_activeapply_item_linkMan);
		tv_activeapply_item_linkPhone = (EditText) findViewById(R.id.tv_activeapply_item_linkPhone);
		tv_activeapply_submit = (TextView) findViewById(R.id.tv_activeapply_submit);
		// Uses activityPriceVo and dataCallback, so initRequestVo and initDataCallback must have
		// run before this.
		getDataForServer(activityPriceVo, dataCallback);
	}
	
	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		tv_activeapply_submit.setOnClickListener(this);
	}
}
