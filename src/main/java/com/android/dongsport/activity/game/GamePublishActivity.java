/*
 * A form for publishing a game. onCreate inflates the layout and binds its fields. The close icon
 * ends the activity. Tapping the address label opens a three-level province, city and district
 * wheel picker that starts on the last chosen names. A selection stores those names for the next
 * time the picker opens and writes the choice into the label. The text inputs and the checkbox are
 * bound but not read here.
 */
package com.android.dongsport.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class GamePublishActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myclose)
    ImageView tvMyclose;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.et_name_publish)
    EditText etNamePublish;
    @BindView(R.id.et_orgname_publish)
    EditText etOrgnamePublish;
    @BindView(R.id.et_mobile_publish)
    EditText etMobilePublish;
    @BindView(R.id.tv_address_publish)
    TextView tvAddressPublish;
    @BindView(R.id.et_address_publish)
    EditText etAddressPublish;
    @BindView(R.id.et_memo_publish)
    EditText etMemoPublish;
    @BindView(R.id.cb_publish)
    CheckBox cbPublish;
    @BindView(R.id.tv_signup_publich)
    TextView tvSignupPublich;

    /**
     * Starting selection for the first time the picker opens; each confirmed selection overwrites
     * all three, so the picker reopens where the user left it.
     */
    private String provinceName = "北京市";
    private String cityName = "北京市";
    private String districtName = "海淀区";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_publish);
        // Binding has to follow setContentView, because the binding class searches the window's
        // decor view for each id.
        ButterKnife.bind(this);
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

    @OnClick({R.id.tv_myclose, R.id.tv_address_publish})
    public void onViewClicked(View view) {
        // Both the close icon and the address label route here through the binding class; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.tv_myclose:
                finish();
                break;
            case R.id.tv_address_publish:
                // A new picker is created on every tap and initialised with this activity before
                // it is configured and shown.
                CityPickerView mPicker = new CityPickerView();
                mPicker.init(this);
                // PRO_CITY_DIS shows three wheels, and province, city and district preselect the
                // stored names; none of the wheels wraps around.
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("区域选择")//标题
                        .titleTextSize(18)//标题文字大小
                        .titleTextColor("#666666")//标题文字颜色
                        .titleBackgroundColor("#F2F3F7")//标题栏背景色
                        .confirTextColor("#009de4")//确认按钮文字颜色
                        .confirmText("确定")//确认按钮文字
                        .confirmTextSize(16)//确认按钮文字大小
                        .cancelTextColor("#666666")//取消按钮文字颜色
                        .cancelText("取消")//取消按钮文字
                        .cancelTextSize(16)//取消按钮文字大小
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                        .showBackground(true)//是否显示半透明背景
                        .visibleItemsCount(7)//显示item的数量
                        .province(provinceName)
                        .city(cityName)
                        .district(districtName)
                        .provinceCyclic(false)//省份滚轮是否可以循环滚动
                        .cityCyclic(false)//城市滚轮是否可以循环滚动
                        .districtCyclic(false)//区县滚轮是否循环滚动
                        .drawShadows(true)//滚轮不滚动时候阴影
                        .setLineHeigh(1)//中间横线高度
                        .setLineColor("#F2F3F7")//中间横线颜色
                        .build();
                mPicker.setConfig(cityConfig);
                mPicker.showCityPicker();
                // The listener is attached right after the picker is shown; it fires only when the
                // user confirms a choice.
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        super.onSelected(province, city, district);
                        // The plain names are saved here to seed the next opening, while the label
                        // below is built from the bean objects themselves.
                        provinceName = province.getName();
                        cityName = city.getName();
                        districtName = district.getName();
                        // The label joins the three beans' string forms with "-".
                        tvAddressPublish.setText(province + "-" + city + "-" + district);
                    }
                });
                break;
        }
    }
}
