/*
 * Presenter for the home fragment that loads the home-page data and the city list through signed
 * HTTP GET requests, parses the JSON with Gson and publishes the results through LiveData fields
 * that the fragment can observe. Each request sends a client id, a millisecond timestamp and a
 * SHA-1 signature over id, timestamp and secret, and the city request also sends the stored token.
 * The shared click listener handles city switching and navigation. A quick-city button copies its
 * label into the title, sets areaId from the matching cityNameNId and calls GetHome, which reads
 * areaId.value, so the order of those two steps matters.
 */
package com.android.dongsport.main.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.HomeBean
import com.android.dongsport.bean.RegionBean
import com.android.dongsport.bean.RegionListBean
import com.android.dongsport.main.MainActivity
import com.android.dongsport.main.home.activity.BadmintonActivity
import com.android.dongsport.main.home.activity.CitySelectionActivity
import com.android.dongsport.main.home.activity.SearchActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.android.dongsport.utils.SingleLiveEvent
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import java.security.NoSuchAlgorithmException
import java.util.Date

class HomePresenter : BasePresenter<HomeFragment>() {

    var areaId = SingleLiveEvent<String>()  //当前选择的城市id
    val homeDate = MutableLiveData<HomeBean>()  //首页数据
    val cityData = MutableLiveData<ArrayList<RegionListBean>>()   //城市列表
    /**
     * The three cityNameNId fields start empty and are read by viewOnclick as the area ids behind
     * the three quick-city buttons, so they must be filled before those buttons are tapped or
     * areaId becomes an empty string.
     */
    var cityName = ""
    var cityName1Id = ""
    var cityName2Id = ""
    var cityName3Id = ""

    fun GetHome() {
        // The timestamp is read once so that the DSTimestamp header and the string fed to the
        // signature use the same value.
        val currentTime = Date().time

        // areaId.value is put into the query as it stands, so if no city has been set yet Kotlin
        // string interpolation writes the text "null" there.
        OkGo.get<String?>(Urls.indexNext + "?areaId=${areaId.value}&custId=248016&pageId=281")
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", currentTime.toString())
            .headers(
                "DSSign",
                Sha1Utils.sha1("YOUR_CLIENT_ID" + currentTime.toString() + "YOUR_SIGN_SECRET").toString()
            )
            .execute(object : StringCallback<String?>(mView.requireActivity(), true) {
                // When data is present, the view flag is posted on EventBus and pushed to
                // MainActivity.dateShow before the status check, so it is sent whatever the status.
                override fun onSuccess(response: Response<String?>) {
                    // Gson returns null for a null or empty body, and the safe calls below handle
                    // that case: status is then null rather than 200, so the toast branch runs
                    // with a null message.
                    val homeBean = Gson().fromJson(response.body(), HomeBean::class.java)
                    homeBean?.data?.let { data ->
                        HFQLogUtils.e("viewFlag" + data.viewFlag)
                        HFQLogUtils.e("flag" + data.flag)
                        EventBus.getDefault().post(data.viewFlag)
                        MainActivity.dateShow.value = data.viewFlag
                    }
                    if (homeBean?.status != 200) {
                        ToastUilts.showToastString02(mContext, homeBean?.message)
                    } else {
                        // homeDate is only updated on status 200, so the fragment keeps its
                        // previous data after a failed response.
                        homeDate.value = homeBean
                    }
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }

            })

    }

    /**
     * Asks for the child areas of a fixed parent id and, when status is 200, publishes
     * data.infoAreaDtos to cityData; any other status shows the server message instead.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getCityList() {
        val currentTime = Date().time
        OkGo.get<String?>(Urls.FINDBYPARENTID + "?areaId=100")
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", currentTime.toString())
            .headers(
                "DSSign",
                Sha1Utils.sha1("YOUR_CLIENT_ID" + currentTime.toString() + "YOUR_SIGN_SECRET").toString()
            )
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String?>(mView.requireActivity(), true) {
                override fun onSuccess(response: Response<String?>) {
                    HFQLogUtils.e("城市列表" + response.body())
                    val cityBean = Gson().fromJson(response.body(), RegionBean::class.java)
                    if (cityBean.status != 200) {
                        ToastUilts.showToastString02(mContext, cityBean?.message)
                    } else {
                        cityData.value = cityBean.data.infoAreaDtos
                    }
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }

            })

    }

    /**
     * One listener is shared by every clickable view on the home page and dispatches on the view
     * id; ids not listed here only get the 800 ms click lock.
     */
    val viewOnclick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            //防止重复点击，800毫秒后恢复可点击
            v.isClickable = false
            CodeUtils.launch({
                delay(800)
                v.isClickable = true
            }, {

            })
            when (v.id) {
                R.id.GoSao -> {
                    mView.GetXj()
                }
                R.id.cityBtn1 -> {
                    mView.requireView().findViewById<TextView>(R.id.tvCityName).text =
                        mView.requireView().findViewById<TextView>(R.id.cityName1).text.toString()
                    // areaId is set before GetHome runs because GetHome builds its query from
                    // areaId.value at call time.
                    areaId.value = cityName1Id
                    GetHome()

                }
                R.id.cityBtn2 -> {
                    mView.requireView().findViewById<TextView>(R.id.tvCityName).text =
                        mView.requireView().findViewById<TextView>(R.id.cityName2).text.toString()
                    areaId.value = cityName2Id
                    GetHome()
                }
                R.id.cityBtn3 -> {
                    mView.requireView().findViewById<TextView>(R.id.tvCityName).text =
                        mView.requireView().findViewById<TextView>(R.id.cityName3).text.toString()
                    areaId.value = cityName3Id
                    GetHome()
                }
                // Both views open city selection with the name currently shown in the title, and
                // request code 100 lets the fragment recognise the result in onActivityResult.
                R.id.tvCity, R.id.tvRemen -> {
                    val intent = Intent(
                        mView.requireActivity(),
                        CitySelectionActivity::class.java
                    )
                    intent.putExtra(
                        "cityName",
                        mView.requireView().findViewById<TextView>(R.id.tvCityName).text.toString()
                    )
                    mView.startActivityForResult(intent, 100)
                }
                R.id.tvSearch -> {
                    val toIntent =
                        Intent(mView.requireActivity(), SearchActivity::class.java);
                    toIntent.putExtra("type", "0")
                    mView.startActivity(toIntent)
                }
                R.id.fujinVenue -> {
                    val toIntent =
                        Intent(mView.requireActivity(), BadmintonActivity::class.java);
                    toIntent.putExtra("title", "附近场馆")
                    // areaId.value is passed as it stands, so it is null if no city has been
                    // chosen yet.
                    toIntent.putExtra("areaId", areaId.value)
                    mView.startActivity(toIntent)
                }
            }
        }
    }
}
