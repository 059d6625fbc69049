/*
 * Backs a venue and ticket listing screen. setApi loads the sport-type and region catalogues,
 * picks the sport whose name matches the intent's "title" extra, and then starts the first list
 * request. setListShow is the single reload point: it reads the shared filter fields (sportType,
 * regionId, maxDistance, sortOrder, size) and the active tab in titleType, and publishes parsed
 * results into LiveData for the activity. initTab and titleList wire the tab bar and the
 * four-column filter header; a header tap opens an option panel through showList, and a pick there
 * changes one filter field, closes the header selection and reloads. GoCollection and Outllection
 * post a favourite add or cancel, then reload on success.
 */
package com.android.dongsport.main.home.presenter

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.BadmintonBean
import com.android.dongsport.bean.BadmintonTicketBean
import com.android.dongsport.bean.JointTypeBean
import com.android.dongsport.bean.JointTypeListBean
import com.android.dongsport.bean.RegionBean
import com.android.dongsport.bean.RegionListBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.home.activity.BadmintonActivity
import com.android.dongsport.main.home.adapter.BadmintonTitleAdapter
import com.android.dongsport.main.home.adapter.ConditionAdapter
import com.android.dongsport.main.home.adapter.JointTypeAdapter
import com.android.dongsport.main.home.adapter.PriceAdapter
import com.android.dongsport.utils.ListUtils
import com.android.dongsport.utils.Sha1Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.util.Date
import org.json.JSONObject

/**
 * Presenter whose fields are shared mutable state between the network callbacks and the click
 * listeners; all of them run on whatever thread OkGo delivers callbacks on and write LiveData
 * through value.
 */
class BadmintonPresenter : BasePresenter<BadmintonActivity>() {

    /**
     * Active tab: "0" selects the venue request and badDate, "1" the ticket request and badDate2;
     * any other value makes setListShow send nothing.
     */
    var titleType="0"
    /**
     * Parsed venue list from the last "0" request, replaced wholesale on each success with no
     * status check.
     */
    val badDate = MutableLiveData<BadmintonBean>()
    /**
     * Parsed ticket list from the last "1" request, replaced the same way as badDate.
     */
    val badDate2 = MutableLiveData<BadmintonTicketBean>()
    /**
     * Sport-type catalogue; its items' flag fields mark the chosen entry in the sport-type panel
     * and are mutated in place.
     */
    val joinData = MutableLiveData<ArrayList<JointTypeListBean>>()
    /**
     * Region catalogue for the intent's areaId; stays null until the region request succeeds.
     */
    val regionData = MutableLiveData<ArrayList<RegionListBean>>()
    /**
     * Becomes true when a header item is opened and false whenever the header selection is cleared
     * or an option is picked.
     */
    var flagData= MutableLiveData<Boolean>(false)

    var newposition=-1 //标题选中的下标，-1表示未选中
    val newList = ListUtils.BadmintonList()
    val titleAdapter = BadmintonTitleAdapter()

    /**
     * Page size sent with every list request; each tab switch sets it back to 20.
     */
    var size=20
    /**
     * Sort parameter; starts at "0" and is replaced by ListUtils.getParameter when a price option
     * is picked.
     */
    var sortOrder="0"
    /**
     * Empty until setApi finds a catalogue entry whose name equals the intent's "title"; if none
     * matches, list requests carry an empty sportType.
     */
    var sportType=""
    /**
     * Region filter, the chosen region's treeId as text; empty means the request sends regionId
     * with no value.
     */
    var regionId=""
    /**
     * Distance filter in kilometres as text, set only from the four recognised distance labels.
     */
    var maxDistance=""

    /**
     * Fires two independent GETs at once; their callbacks may arrive in either order, and only the
     * sport-type callback triggers the first list load.
     */
    fun setApi(){
        // One timestamp is shared by both requests, so both carry the same DSTimestamp and DSSign
        // values.
        val longtimestamp = Date().time
        // DSSign is the SHA-1 of client id, timestamp and secret concatenated, so it must be
        // recomputed whenever the timestamp changes.
        OkGo.get<String>(Urls.SPORTLIST).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", longtimestamp.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + longtimestamp + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    // A body that is not valid JSON makes Gson throw here, before the status check
                    // runs.
                    var badminton=Gson().fromJson(response.body(),JointTypeBean::class.java)
                        if(badminton.status!=200){
                            ToastUilts.showToastString02(mContext,badminton.message)
                        }else{
                            // The whole list is stored before the loop, and the loop reads it back
                            // through joinData.value.
                            joinData.value=badminton.data.list
                            for (index in joinData.value!!.indices){
                                // Logs the part of each code before the first "("; a code without
                                // "(" is logged whole, e.g. "abc(1)" logs "abc".
                                HFQLogUtils.e(joinData.value!![index].code.split("(")[0])
                                // If several entries share the intent's title, the last match wins
                                // because the loop never breaks.
                                if (joinData.value!![index].name==mView.intent.getStringExtra("title")){
                                    sportType=joinData.value!![index].code
                                }
                            }
                            // The first list load waits for this callback so that sportType is
                            // already resolved from the title.
                            setListShow()
                        }
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
        // The areaId extra is appended to the URL unencoded; a missing extra sends the text
        // "null".
        OkGo.get<String>(Urls.FINDBYPARENTID+"?areaId="+mView.intent.getStringExtra("areaId")).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", longtimestamp.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + longtimestamp + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    var badminton=Gson().fromJson(response.body(),RegionBean::class.java)
                    if(badminton.status!=200){
                        ToastUilts.showToastString02(mContext, badminton.message)
                    }else{
                        // Only the region list is kept; showList case 1 reads it later, so opening
                        // that panel before this arrives finds no data.
                        regionData.value=badminton.data.infoAreaDtos
                    }
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * Builds the list URL from the current filter fields each time, always requesting page 0, so
     * calling it again replaces results instead of appending.
     */
    fun setListShow(){
        val longtimestamp = Date().time
        // Only "0" and "1" are handled; titleType "2" or any other value leaves both LiveData
        // untouched.
        when(titleType){
            "0"->{
                // Logs the same URL that the next statement requests, so the two string builds
                // must be edited together.
                HFQLogUtils.e("URL:"+Urls.VENUELIST+"?sportType="+sportType+
                        "&custId=248016&page=0" +
                        "&size="+size+"&sortOrder="+sortOrder+"&keyWord="
                        +"&regionId="+regionId+"&areaId="+mView.intent.getStringExtra("areaId")+"&maxDistance="+maxDistance)
                OkGo.get<String>(Urls.VENUELIST+"?sportType="+sportType+
                        "&custId=248016&page=0" +
                        "&size="+size+"&sortOrder="+sortOrder+"&keyWord="
                        +"&regionId="+regionId+"&areaId="+mView.intent.getStringExtra("areaId")+"&maxDistance="+maxDistance).tag(this)
                    .headers("DSClientId", "YOUR_CLIENT_ID")
                    .headers("DSTimestamp", longtimestamp.toString())
                    .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + longtimestamp + "YOUR_SIGN_SECRET").toString())
                    .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                    .execute(object : StringCallback<String>(mView, true) {
                        override fun onSuccess(response: Response<String>) {
                            HFQLogUtils.e("${response.body()}")
                            var bean=Gson().fromJson(response.body(),BadmintonBean::class.java)
                            // Posted without checking status, so an error response still reaches
                            // observers as a bean.
                            badDate.value=bean
                        }
                        override fun onError(response: Response<String>) {
                            super.onError(response)
                        }
                    })
            }
            "1"->{
                // Same filters as the venue request but without custId, against the ticket
                // endpoint.
                OkGo.get<String>(Urls.VENUETICKET+"?sportType="+sportType+
                        "&page=0" + "&size="+size+"&sortOrder="+sortOrder+"&keyWord="
                        +"&regionId="+regionId+"&areaId="+mView.intent.getStringExtra("areaId")+"&maxDistance="+maxDistance).tag(this)
                    .headers("DSClientId", "YOUR_CLIENT_ID")
                    .headers("DSTimestamp", longtimestamp.toString())
                    .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + longtimestamp + "YOUR_SIGN_SECRET").toString())
                    .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                    .execute(object : StringCallback<String>(mView, true) {
                        override fun onSuccess(response: Response<String>) {
                            HFQLogUtils.e("${response.body()}")
                            var bean=Gson().fromJson(response.body(),BadmintonTicketBean::class.java)
                            // Ticket results go to badDate2, leaving badDate with the last venue
                            // results.
                            badDate2.value=bean
                        }
                        override fun onError(response: Response<String>) {
                            super.onError(response)
                        }
                    })
            }
        }

    }

    /**
     * Rebuilds the two tabs, labelled "场馆" (venue) and "门票" (ticket), whose indices map to
     * titleType "0" and "1".
     */
    fun initTab() {
        var titleList = ArrayList<String>()
        titleList.clear()
        titleList.add("场馆")
        titleList.add("门票")
        // Clearing first keeps repeated calls from duplicating tabs; listeners added by earlier
        // calls are not removed.
        mView.findViewById<TabLayout>(R.id.mTab_badminton).removeAllTabs()
        for (index in titleList.indices) {
            mView.findViewById<TabLayout>(R.id.mTab_badminton)
                .addTab(mView.findViewById<TabLayout>(R.id.mTab_badminton).newTab())
            mView.findViewById<TabLayout>(R.id.mTab_badminton).getTabAt(index)?.text = titleList[index]
        }
        // Selecting tab 0 before the listener is attached means this selection sends no request;
        // setApi's callback handles the first load.
        mView.findViewById<TabLayout>(R.id.mTab_badminton).getTabAt(0)?.select()
        // Reselecting the current tab does nothing, so a reload only happens on an actual tab
        // change.
        mView.findViewById<TabLayout>(R.id.mTab_badminton).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Resets page size on every switch so the new tab starts from the default 20
                // items.
                size=20
                when (tab.position) {
                    0 -> {
                        titleType="0"
                        setListShow()
                    }
                    1 -> {
                        titleType="1"
                        setListShow()
                    }
                }
            }
        })
    }


    /**
     * Header items come from ListUtils.BadmintonList(); their index, not their text, decides which
     * panel showList builds.
     */
    fun titleList(){
        var layoutManager = GridLayoutManager(mView, 4)
        mView.findViewById<RecyclerView>(R.id.badmintonTitleList).setLayoutManager(layoutManager)
        mView.findViewById<RecyclerView>(R.id.badmintonTitleList).adapter=titleAdapter
        // The same newList instance is handed back after every flag change, so the adapter always
        // shows the mutated items.
        titleAdapter.setNewInstance(newList)
        // Only taps on the itemBottom child are reported; taps elsewhere on a header item are
        // ignored.
        titleAdapter.addChildClickViewIds(R.id.itemBottom)
        titleAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.itemBottom) {
                    // Tapping a different item opens its panel; tapping the open one again closes
                    // it. E.g. newposition -1, tap 2 opens panel 2; tap 2 again resets newposition
                    // to -1.
                    if(newposition!=position){
                        newposition=position
                        for (bean in newList){
                            bean.flag=false
                        }
                        newList[position].flag=true
                        // flagData is set before showList runs, so observers see the open state
                        // before the panel adapter is swapped.
                        flagData.value=true

                        // Rebuilds the option panel each time, giving a fresh adapter and listener
                        // rather than reusing the previous one.
                        showList(position)

                        titleAdapter.setNewInstance(newList)
                        titleAdapter.notifyDataSetChanged()
                    }else{
                        newposition=-1
                        for (bean in newList){
                            bean.flag=false
                        }
                        flagData.value=false

                        titleAdapter.setNewInstance(newList)
                        titleAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // Tapping relatshow closes the header exactly like retapping the open item, without
        // touching any filter.
        mView.findViewById<RelativeLayout>(R.id.relatshow).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                newposition=-1
                for (bean in newList){
                    bean.flag=false
                }
                flagData.value=false

                titleAdapter.setNewInstance(newList)
                titleAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * 显示所选标题对应的筛选列表
     */
    fun showList(position:Int){
        // Each case installs a new adapter into the shared conditionList view, replacing whatever
        // panel was shown before.
        when(position){
            0->{
                var adapterDistance = PriceAdapter()
                mView.findViewById<RecyclerView>(R.id.conditionList).layoutManager =  LinearLayoutManager(mContext)
                mView.findViewById<RecyclerView>(R.id.conditionList).adapter = adapterDistance
                adapterDistance.setNewInstance(mView.distanceList)
                adapterDistance.addChildClickViewIds(R.id.tvItem)
                adapterDistance.setOnItemChildClickListener(object : OnItemChildClickListener{
                    // This position is the row within the option panel and shadows showList's
                    // header position parameter.
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (view.id == R.id.tvItem) {
                            for (index in mView.distanceList.indices){
                                mView.distanceList[index].flag=false
                            }
                            mView.distanceList[position].flag=true
                            flagData.value=false
                            newposition=-1
                            for (bean in newList){
                                bean.flag=false
                            }
                            flagData.value=false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()


                            // Only these four labels change maxDistance; any other label keeps the
                            // previous distance while the list still reloads.
                            when(mView.distanceList[position].content){
                                "1公里内"->{
                                    maxDistance="1"
                                }
                                "3公里内"->{
                                    maxDistance="3"
                                }
                                "5公里内"->{
                                    maxDistance="5"
                                }
                                "10公里内"->{
                                    maxDistance="10"
                                }
                            }
                            // Every panel pick ends the same way: clear the option flags, close
                            // the header, set one filter field, then reload the active tab.
                            setListShow()
                        }}})
            }
            1->{
                var adapterRegion = ConditionAdapter()
                mView.findViewById<RecyclerView>(R.id.conditionList).layoutManager =  LinearLayoutManager(mContext)
                mView.findViewById<RecyclerView>(R.id.conditionList).adapter = adapterRegion
                // Uses the current region list; if the region request has not succeeded yet the
                // panel is built from null.
                adapterRegion.setNewInstance(regionData.value)
                adapterRegion.addChildClickViewIds(R.id.itemdata)
                adapterRegion.setOnItemChildClickListener(object : OnItemChildClickListener{
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (view.id == R.id.itemdata) {
                            for (bean in regionData.value!!){
                                bean.flag=false
                            }
                            regionData.value!![position].flag=true
                            flagData.value=false
                            newposition=-1
                            for (bean in newList){
                                bean.flag=false
                            }
                            flagData.value=false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()
                            // treeId is converted with toString, so the request carries the id's
                            // text form.
                            regionId=regionData.value!![position].treeId.toString()
                            setListShow()
                        }}})
            }
            2->{
                var adapterJoinType = JointTypeAdapter()
                // Sport types are laid out three per row, unlike the single-column distance,
                // region and price panels.
                mView.findViewById<RecyclerView>(R.id.conditionList).layoutManager =  GridLayoutManager(mContext,3)
                mView.findViewById<RecyclerView>(R.id.conditionList).adapter = adapterJoinType

                // Before the sport list has loaded the panel stays empty. While no entry is
                // flagged yet, the entry named like the intent's "title" is flagged.
                for (index in joinData.value.orEmpty().indices){
                    if (joinData.value!!.none { it.flag } && joinData.value!![index].name==mView.intent.getStringExtra("title")){
                        joinData.value!![index].flag=true
                    }
                }

                // Hands over the live catalogue list, so flags set here and in the click handler
                // show up in the panel directly.
                adapterJoinType.setNewInstance(joinData.value)
                adapterJoinType.addChildClickViewIds(R.id.itemDate)
                adapterJoinType.setOnItemChildClickListener(object : OnItemChildClickListener{
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (view.id == R.id.itemDate) {
                            for (bean in joinData.value!!){
                                bean.flag=false
                            }
                            joinData.value!![position].flag=true
                            flagData.value=false
                            newposition=-1
                            for (bean in newList){
                                bean.flag=false
                            }
                            flagData.value=false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()
                            // Picking a sport type replaces the title-based sportType chosen in
                            // setApi for every later request.
                            sportType=joinData.value!![position].code
                            setListShow()
                        }}})
            }
            3->{
                var adapterPrice = PriceAdapter()
                mView.findViewById<RecyclerView>(R.id.conditionList).layoutManager =  LinearLayoutManager(mContext)
                mView.findViewById<RecyclerView>(R.id.conditionList).adapter = adapterPrice
                adapterPrice.setNewInstance(mView.priceList)
                adapterPrice.addChildClickViewIds(R.id.tvItem)
                adapterPrice.setOnItemChildClickListener(object : OnItemChildClickListener{
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (view.id == R.id.tvItem) {
                            for (index in mView.priceList.indices){
                                mView.priceList[index].flag=false
                            }
                            mView.priceList[position].flag=true
                            flagData.value=false
                            newposition=-1
                            for (bean in newList){
                                bean.flag=false
                            }
                            flagData.value=false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()

                            // The label text is mapped to the sort parameter by
                            // ListUtils.getParameter; the price panel changes ordering rather than
                            // a range filter.
                            sortOrder=ListUtils.getParameter(mView.priceList[position].content)
                            setListShow()
                        }}})
            }
        }

    }


    /**
     * Builds a JSON body of collectType and collectId, posts it to T_COLLECT, and reloads the
     * active tab's list only when status is 200.
     */
    fun GoCollection(collectId:String){
        val longtimestamp = Date().time
        val json=JSONObject()
        // titleType "0", "1", "2" map to collectType "1", "2", "3"; any other value sends the body
        // without collectType.
        when(titleType){
            "0"->{
                json.put("collectType","1")
            }
            "1"->{
                json.put("collectType","2")
            }
            "2"->{
                json.put("collectType","3")
            }
        }
        json.put("collectId",collectId)
        val bodys=json.toString()
        // Same header set as the GET requests, with the JSON sent as the request body.
        OkGo.post<String>(Urls.T_COLLECT).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", longtimestamp.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + longtimestamp + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .upJson(bodys)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response:Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    var statusBean=Gson().fromJson(response.body(),StatusBean::class.java)
                    // Status 200 shows the message with the duihao icon; any other status shows
                    // the plain message and skips the reload.
                    if(statusBean.status==200) ToastUilts.showToastStringicon(mContext,statusBean.message, R.mipmap.duihao) else ToastUilts.showToastString02(mContext,statusBean.message)
                    if(statusBean.status==200){
                        setListShow()
                    }
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * Mirrors GoCollection with the same body and collectType mapping, but posts to F_CANCEL to
     * remove the favourite.
     */
    fun Outllection(collectId:String)  {
        val longtimestamp = Date().time
        val json=JSONObject()
        when(titleType){
            "0"->{
                json.put("collectType","1")
            }
            "1"->{
                json.put("collectType","2")
            }
            "2"->{
                json.put("collectType","3")
            }
        }
        json.put("collectId",collectId)
        val bodys=json.toString()

        // A reload follows only a 200 status, so the list keeps its old favourite marks when the
        // server refuses.
        OkGo.post<String>(Urls.F_CANCEL).tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", longtimestamp.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + longtimestamp + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .upJson(bodys)
            .execute(object : StringCallback<String>(mView, true) {
                override fun onSuccess(response:Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    var statusBean=Gson().fromJson(response.body(),StatusBean::class.java)
                    if(statusBean.status==200) ToastUilts.showToastStringicon(mContext,statusBean.message, R.mipmap.duihao) else ToastUilts.showToastString02(mContext,statusBean.message)
                    if(statusBean.status==200){
                        setListShow()
                    }
                }
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

}
