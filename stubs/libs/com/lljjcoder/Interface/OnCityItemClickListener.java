// Stand-in for lljjcoder CityPicker's com.lljjcoder.Interface.OnCityItemClickListener, which no registry serves: hears the
// picker's answer; a subclass overrides what it needs.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
