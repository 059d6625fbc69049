/*
 * Drives the home tab: it shows a banner, a category grid, recommended venues, hot cities and
 * nearby venues for one area, and lets the user change that area. The area id in the presenter is
 * the shared state. It starts at a fixed default, and it is replaced by the located city, a
 * hot-city tap or a city-picker result; each change is followed by GetHome. The presenter's
 * homeDate result is then rendered by the observer set up in onResume. A QR scan is gated on the
 * camera permission, and the current area id is saved to shared data whenever the fragment is
 * hidden.
 */
package com.android.dongsport.main.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseFragment
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.android.dongsport.bean.CityBean
import com.android.dongsport.bean.InfoAreaListBean
import com.android.dongsport.databinding.FragmentHomeBinding
import com.android.dongsport.main.home.activity.BadmintonActivity
import com.android.dongsport.main.home.activity.QrCodeActivity
import com.android.dongsport.main.home.activity.RecommendDetailsActivity
import com.android.dongsport.main.home.adapter.CityAdapter
import com.android.dongsport.main.home.adapter.HomeRecommendAdapter
import com.android.dongsport.main.home.adapter.HomefirstAdapter
import com.android.dongsport.main.home.adapter.NearbyAdApter
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.ListUtils
import com.android.dongsport.utils.MyLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.google.zxing.integration.android.IntentIntegrator
import com.recker.flybanner.FlyBanner
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.security.NoSuchAlgorithmException

/**
 * A view-binding fragment that pairs with HomePresenter. The presenter holds areaId, cityName and
 * the three hot-city ids, and it publishes homeDate and cityData as observable data.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, HomePresenter>() {

    /**
     * Created in initBaiDu and kept here so the client stays referenced while locating runs.
     */
    var mLocationClient: LocationClient? = null
    /**
     * Holds the hot-city entries after the first three, in server order. The city-grid click
     * handler indexes it by adapter position, so it must match the list given to that adapter.
     */
    val cityList = ArrayList<InfoAreaListBean>()

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun setContent(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        mBindingView.setPr(mPresenter)
        setImmersionStateMode(activity)
        // The isRegistered check keeps a second initView from registering twice. onDestroy removes
        // the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initBaiDu()
        // The located city (see onEvent) is looked up in the area list and becomes the shown city
        mPresenter.cityData.observe(this) { list ->
            list.firstOrNull { it.treeName == mPresenter.cityName }?.let {
                requireView().findViewById<TextView>(R.id.tvCityName).text = it.treeName
                mPresenter.areaId.value = it.treeId.toString()
                mPresenter.GetHome()
            }
        }
        HFQLogUtils.e("NIE---------initView")
        // A fixed area id is loaded right away, so the page has content before any location result
        // replaces it.
        mPresenter.areaId.value = "10011"
        mPresenter.GetHome()
    }

    override fun onResume() {
        super.onResume()
        // onResume builds fresh adapters on every resume. The observers below capture these new
        // instances.
        val listFrist = HomefirstAdapter()
        requireView().findViewById<RecyclerView>(R.id.home_frist_list).apply {
            layoutManager = GridLayoutManager(activity, 4)
            requireView().findViewById<RecyclerView>(R.id.home_frist_list).adapter = listFrist
        }
        listFrist.setNewInstance(ListUtils.homeTitleList())
        listFrist.addChildClickViewIds(R.id.IconBtn)
        listFrist.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.IconBtn -> {
                    val intent = Intent(activity, BadmintonActivity::class.java)
                    // The title is read again from a new homeTitleList call at the tapped
                    // position. This only matches the grid while that list keeps the same order.
                    intent.putExtra("title",ListUtils.homeTitleList()[position].content)
                    intent.putExtra("areaId",mPresenter.areaId.value)
                    startActivity(intent)
                }
            }
        }

        // 商铺推荐
        val listRecommend = HomeRecommendAdapter()
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rc_homeRecommendList).apply {
            layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.rc_homeRecommendList).adapter = listRecommend
        }

        //热门城市
        val listCity = CityAdapter()
        requireView().findViewById<RecyclerView>(R.id.rc_cityList).apply {
            layoutManager = GridLayoutManager(activity, 3)
            requireView().findViewById<RecyclerView>(R.id.rc_cityList).adapter = listCity
        }

        //获取附近商铺
        val listNearByAdApter = NearbyAdApter()
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.nearbyList).apply {
            layoutManager = staggeredGridLayoutManager
            requireView().findViewById<RecyclerView>(R.id.nearbyList).adapter = listNearByAdApter
        }

        // onResume runs on every return to the screen. Without removing the old observer, each
        // resume would add one more, and older ones would keep writing into adapters that are no
        // longer attached.
        mPresenter.homeDate.removeObservers(this)
        mPresenter.homeDate.observe(this){
            // cityList is rebuilt from scratch on every result. The hot-city click handler reads
            // whatever this latest fill left in it.
            cityList.clear()
            // Any non-empty list shows the recommendation header and row. An empty list hides
            // both, because the size cannot be negative.
            if (it.data.venueInfoList.size > 0){
                requireView().findViewById<TextView>(R.id.weinituijian).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rc_homeRecommendList).visibility = View.VISIBLE
                listRecommend.setNewInstance(it.data.venueInfoList)
                listRecommend.addChildClickViewIds(R.id.itemRecommendBtn)
                listRecommend.setOnItemClickListener{ _, view, position ->
                    when (view.id) {
                        R.id.itemRecommendBtn -> {
                            val intent = Intent(mContext, RecommendDetailsActivity::class.java)
                            intent.putExtra("venueId",it.data.venueInfoList[position].venueId)
                            intent.putExtra("distance",it.data.venueInfoList[position].distance)
                            mContext.startActivity(intent)
                        }
                    }
                }
            } else if (it.data.venueInfoList.size == 0){
                requireView().findViewById<TextView>(R.id.weinituijian).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rc_homeRecommendList).visibility = View.GONE
            }

            // The first three areas go into the fixed labels, and their ids are stored on the
            // presenter. A list of two or fewer leaves the labels as they were.
            if (it.data.infoAreaList.size  > 2){
                requireView().findViewById<TextView>(R.id.cityName1).text = it.data.infoAreaList[0].treeName.toString()
                mPresenter.cityName1Id = it.data.infoAreaList[0].treeId.toString()
                requireView().findViewById<TextView>(R.id.cityName2).text = it.data.infoAreaList[1].treeName.toString()
                mPresenter.cityName2Id = it.data.infoAreaList[1].treeId.toString()
                requireView().findViewById<TextView>(R.id.cityName3).text = it.data.infoAreaList[2].treeName.toString()
                mPresenter.cityName3Id = it.data.infoAreaList[2].treeId.toString()
                // The grid gets only entries from index 3 on. For example, with five areas,
                // positions 0 and 1 in the grid are areas 3 and 4. Tapping position 1 sets the
                // title and areaId from area 4 and reloads.
                if (it.data.infoAreaList.size > 3) {
                    for (i in 3 until it.data.infoAreaList.size) {
                        cityList.add(it.data.infoAreaList[i])
                    }
                    // The adapter receives a copy, so it does not share the cityList instance that
                    // is cleared on the next result.
                    listCity.setNewInstance(ArrayList(cityList))
                    listCity.addChildClickViewIds(R.id.cityBtn)
                    listCity.setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            R.id.cityBtn -> {
                                requireView().findViewById<TextView>(R.id.tvCityName).text =
                                    cityList[position].treeName
                                mPresenter.areaId.value = cityList[position].treeId.toString()
                                mPresenter.GetHome()
                            }
                        }
                    }
                }
            }

            // A null list and an empty list both hide the nearby header and its grid. Only a
            // non-empty list fills the two-column staggered grid.
            if (it.data.nearVenues != null){
                if (it.data.nearVenues.size > 0){
                    requireView().findViewById<RelativeLayout>(R.id.fujinchangguan).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.nearbyList).visibility = View.VISIBLE
                    listNearByAdApter.setNewInstance(it.data.nearVenues)
                    listNearByAdApter.addChildClickViewIds(R.id.nearbyBtn)
                    listNearByAdApter.setOnItemChildClickListener{ _, view, position ->
                        when (view.id) {
                            R.id.nearbyBtn -> {
                                val intent = Intent(mContext, RecommendDetailsActivity::class.java)
                                intent.putExtra("venueId",it.data.nearVenues[position].venueId)
                                intent.putExtra("distance",it.data.nearVenues[position].distance)
                                mContext.startActivity(intent)
                            }
                        }

                    }
                } else if(it.data.nearVenues.size == 0){
                    requireView().findViewById<RelativeLayout>(R.id.fujinchangguan).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.nearbyList).visibility = View.GONE
                }
            }else{
                requireView().findViewById<RelativeLayout>(R.id.fujinchangguan).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.nearbyList).visibility = View.GONE
            }

            // Images are replaced only when banners exist. An empty list leaves whatever the
            // banner already showed.
            if (it.data.adSeatBanners.size > 0) {
                requireView().findViewById<FlyBanner>(R.id.flyBanner).setImagesUrl(it.data.adSeatBanners)
            }


            // The indicator settings and the empty click listener are applied on every result,
            // even when no images were set.
            requireView().findViewById<FlyBanner>(R.id.flyBanner).setPointsIsVisible(true)
            requireView().findViewById<FlyBanner>(R.id.flyBanner).setPoinstPosition(0)
            requireView().findViewById<FlyBanner>(R.id.flyBanner).setOnItemClickListener {}




        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The area id is stored only on hiding, not on showing. The value saved is whatever the
        // last city change left in the presenter.
        if (hidden){
            HFQLogUtils.e("areaId:" + mPresenter.areaId.value)
            BaseSharedDataUtil.setareaId(requireActivity(),mPresenter.areaId.value)
        }
    }

    fun initBaiDu() {
        //声明LocationClient类
        val locationListener = MyLocationListener()
        // The client is built on the application context from MyApplication rather than on this
        // fragment's activity.
        mLocationClient = LocationClient(MyApplication.GetContext())
        //注册监听函数
        mLocationClient!!.registerLocationListener(locationListener)
        //配置定位SDK参数
        val option = LocationClientOption()
        option.isNeedAddress = true
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.isNeedNewVersionRgc = true
        // The options are assigned before start, so the first location request already asks for
        // address data.
        mLocationClient!!.locOption = option
        mLocationClient!!.startIndoorMode()
        //开始定位
        mLocationClient!!.start()
    }

    /**
     * If the camera is already granted, the scan starts at once. Otherwise permission is requested
     * with request code 1, and no scan is started from this method.
     */
    fun GetXj() {
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            //用户同意事件，执行后续操作
            ToSao()
        } else {
            //用户不同意
            Log.e("TAG", "用户不同意！，去申请权限")
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(Manifest.permission.CAMERA),
                1
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored for both branches, so a picker or scan that
        // returns no data changes nothing.
        if (data == null) return
        // Codes 100 and 120 mark a city chosen on another screen. A missing treeId becomes the
        // long 0 and so the area id "0". For example, treeId 42 gives areaId "42" before the
        // reload.
        if (requestCode == 100 && resultCode == 120) {
            mPresenter.areaId.value = data.getLongExtra("treeId", 0).toString()
            HFQLogUtils.e("上个页面带回areaId:" + mPresenter.areaId.value)
            mPresenter.GetHome()
            requireView().findViewById<TextView>(R.id.tvCityName).text = data.getStringExtra("treeName")
        }else if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            HFQLogUtils.e("data::" + data.getStringExtra("SCAN_RESULT"))
        }
    }

    fun ToSao() {
        // The first block calls delay, so it runs as a coroutine. The scan screen opens one second
        // after the call, using QrCodeActivity as the capture screen. The second block is empty.
        CodeUtils.launch({
            delay(1000L)
            // Binding the integrator to this fragment routes the scan result to this fragment's
            // onActivityResult instead of the activity's.
            IntentIntegrator.forSupportFragment(this@HomeFragment)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)  // Use a specific camera of the device
                .setBeepEnabled(true) // 开启声音提示
                .setCaptureActivity(QrCodeActivity::class.java)
                .initiateScan()
        }, {

        })
    }

    @Throws(NoSuchAlgorithmException::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CityBean) {
        when (event.code) {
            "success" -> {
                HFQLogUtils.e("success")
                // Every "市" in the located name is removed before it is stored. For example, a
                // city reported as "X市" is compared against treeName as "X" once cityData arrives.
                mPresenter.cityName = event.city.replace("市", "")
                mPresenter.getCityList()
            }
            "fail" -> {
                HFQLogUtils.e("fail") }
        }
    }

    /**
     * This undoes the register call in initView, so events stop reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 反注册事件
        EventBus.getDefault().unregister(this)
    }

}
