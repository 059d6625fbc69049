/*
 * Collects a venue operator's application (contact name, phone, venue name, sport type, and a
 * region chosen from a province/city picker) and submits it as a GET request whose query string
 * carries a SHA1 signature. The overridden hooks set the layout, bind the views in init, and route
 * taps on four views into onClick. Picking a region stores the district id in areaId, which the
 * commit branch later encodes into the URL. The server reply arrives in addCustCallback, which
 * closes the screen when the code is "0".
 */
package com.android.dongsport.activity.my.Business;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.bussiness.AddCust;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.AddCustParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.EncryptUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

/**
 * 商户入驻界面
 */

public class BusinessTenantsActivity extends BaseActivity {
    private TextView tv_business_back, tv_business_callphone, tv_business_content_commit, tv_business_content_area;
    private DataCallback<AddCust> addCustCallback;
    private EditText et_business_content_linkMan, et_business_content_linkPhone, et_business_content_venueName, et_business_content_sportType;
    /**
     * Recomputed on each commit; if getSHA1 throws, the value from an earlier commit is reused,
     * and before any successful computation it is null.
     */
    private String sign;
    /**
     * Set only by the picker's selection callback; while it is still null the request sends an
     * empty areaId parameter.
     */
    private String areaId;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_business_tenants);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {
        addCustCallback = new DataCallback<AddCust>() {

            @Override
            public void processData(AddCust data) {
                if (data != null) {
                    if (data.getCode().equals("0")) {
                        finish();
                        Toast.makeText(BusinessTenantsActivity.this, "提交成功，请等待商户运营确认", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BusinessTenantsActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        tv_business_content_area = (TextView) this.findViewById(R.id.tv_business_content_area);
        et_business_content_linkMan = (EditText) this.findViewById(R.id.et_business_content_linkMan);
        et_business_content_linkPhone = (EditText) this.findViewById(R.id.et_business_content_linkPhone);
        et_business_content_venueName = (EditText) this.findViewById(R.id.et_business_content_venueName);
        et_business_content_sportType = (EditText) this.findViewById(R.id.et_business_content_sportType);
        tv_business_content_commit = (TextView) this.findViewById(R.id.tv_business_content_commit);
        tv_business_back = (TextView) this.findViewById(R.id.tv_business_back);
        tv_business_callphone = (TextView) this.findViewById(R.id.tv_business_callphone);
    }

    @Override
    protected void initListener() {
        tv_business_back.setOnClickListener(this);
        tv_business_callphone.setOnClickListener(this);
        tv_business_content_commit.setOnClickListener(this);
        tv_business_content_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_back:
                finish();
                break;
            case R.id.tv_business_callphone:
                DialogUtils.callPhoneDialog(this, "拨打电话\n4000000000", "4000000000");
                break;
            case R.id.tv_business_content_commit:
                String areaName,linkMan,linkPhone,venueName,sportType;
                // Only the phone is checked; the other fields may be blank and are then sent as
                // empty parameters.
                if (TextUtils.isEmpty(et_business_content_linkPhone.getText().toString())){
                    Toast.makeText(this,"请先填写手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                areaName=tv_business_content_area.getText().toString();
                linkMan=et_business_content_linkMan.getText().toString();
                linkPhone=et_business_content_linkPhone.getText().toString();
                venueName=et_business_content_venueName.getText().toString();
                sportType=et_business_content_sportType.getText().toString();
                Log.d("BusinessTenantsActivity", areaName + "==" + linkMan + "==" + linkPhone + "==" + venueName + "==" + sportType);
                try {
                    // The signature covers only the constant app credentials, timestamp and nonce,
                    // not the form values, so it comes out the same on every submit.
                    sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each user value goes through Uri.encode so spaces or '&' cannot split the query;
                // for example a venue name "A & B" is sent as A%20%26%20B.
                String addCustUrl = "https://api.venuebooking.example//open/cust/addCust.jsp?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign=" + sign + "&areaId=" + Uri.encode(areaId == null ? "" : areaId) + "&linkMan=" + Uri.encode(linkMan) + "&linkPhone=" + Uri.encode(linkPhone) + "&venueName=" + Uri.encode(venueName) + "&sportType=" + Uri.encode(sportType);
                // AddCustParse turns the response into the AddCust that getDataForServer hands to
                // addCustCallback.
                RequestVo addCustRequestVo = new RequestVo(addCustUrl, this, null, new AddCustParse());
                getDataForServer(addCustRequestVo, addCustCallback);
                break;
            case R.id.tv_business_content_area:
                // A fresh picker is built on every tap, opening on the 北京市 / 海淀区 defaults with a
                // province-city wheel.
                CityPickerView cityPickerView = new CityPickerView();
                cityPickerView.init(this);
                //配置
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("选择城市")
                        .titleTextSize(18)
                        .titleTextColor("#585858")
                        .titleBackgroundColor("#E9E9E9")
                        .confirTextColor("#009de4")
                        .confirmText("确定")
                        .confirmTextSize(16)
                        .cancelTextColor("#009de4")
                        .cancelText("取消")
                        .cancelTextSize(16)
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                        .showBackground(true)
                        .visibleItemsCount(7)
                        .province("北京市")
                        .city("北京市")
                        .district("海淀区")
                        .provinceCyclic(true)
                        .cityCyclic(true)
                        .districtCyclic(true)
                        .drawShadows(false)
                        .setLineColor("#03a9f4")
                        .setLineHeigh(5)
                        .setShowGAT(true)
                        .build();

                //设置
                cityPickerView.setConfig(cityConfig);
                //显示
                cityPickerView.showCityPicker();
                // On confirm, the label text is built from the province and city beans' string
                // forms, while areaId takes the district bean's id rather than the city's.
                cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {

                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        super.onSelected(province, city, district);
                        tv_business_content_area.setText(province + "-" + city);
                        areaId=district.getId();
                    }
                });
                break;
            default:
                break;
        }
    }
}
