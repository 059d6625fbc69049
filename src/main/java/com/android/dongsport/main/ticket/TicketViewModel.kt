/*
 * Drives the ticket list screen's filter bar and result list. titleList sets up a three-column row
 * of filter titles whose taps open or close one dropdown panel, tracked by newposition and
 * signalled through flagData, and it starts the region request. showList fills the shared
 * conditionList with distance, region or grade options. Each pick stores its filter in
 * maxDistance, regionId or grade, closes the panel and calls setListShow. setListShow sends all
 * stored filters with the search text and publishes the parsed result to mDate, so the filters add
 * up across picks. Every method dereferences mView.view!!, so they must only run while the
 * fragment's view exists.
 */
package com.android.dongsport.main.ticket

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.bean.RegionListBean
import com.android.dongsport.bean.ViewListModel
import com.android.dongsport.main.home.adapter.BadmintonTitleAdapter
import com.android.dongsport.main.home.adapter.ConditionAdapter
import com.android.dongsport.main.home.adapter.PriceAdapter
import com.android.dongsport.utils.ListUtils
import com.android.dongsport.utils.Sha1Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.net.URLEncoder
import java.util.Date

class TicketViewModel : BasePresenter<TicketFragment>() {
    val titleAdapter = BadmintonTitleAdapter()
    /**
     * The same list object is passed to the title adapter each time, and its flag fields are
     * changed in place to mark the highlighted title.
     */
    val newList: ArrayList<FlagBean> = ListUtils.TicketList()
    /**
     * Set to true when a title opens its panel and to false whenever the panel is closed or an
     * option is picked.
     */
    var flagData: MutableLiveData<Boolean> = MutableLiveData(false)
    val regionData = MutableLiveData<ArrayList<RegionListBean>>()
    val mDate = MutableLiveData<ViewListModel>()
    var areaId: String = ""
    /**
     * Index of the title whose panel is open, or -1 when none is open.
     */
    var newposition = -1
    /**
     * Sent unchanged until a distance option is picked. The "全市" option sets it to empty.
     */
    var maxDistance: String = "0"
    /**
     * Sent as the list request's areaId: the current area until a region item is picked.
     */
    var regionId: String = ""
    /**
     * Sent as the page size. setListShow always asks for page 0, so only the first page is ever
     * requested.
     */
    var size: Int = 20
    /**
     * Empty until a grade option other than "全部" is picked.
     */
    var grade: String = ""

    /**
     * Uses mView.requireActivity() and mView.view!!, so it must be called after the fragment's
     * view has been created.
     */
    fun titleList() {
        mView.view!!.findViewById<RecyclerView>(R.id.badmintonTitleList).layoutManager =
            GridLayoutManager(mView.requireActivity(), 3)
        mView.view!!.findViewById<RecyclerView>(R.id.badmintonTitleList).adapter =
            titleAdapter
        titleAdapter.setNewInstance(newList)

        titleAdapter.addChildClickViewIds(R.id.imgCondition)
        titleAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                if (view.id == R.id.imgCondition) {
                    // A toggle. With no panel open, tapping title 1 opens the region panel.
                    // Tapping title 1 again closes it. Tapping title 2 while 1 is open switches
                    // straight to the grade panel.
                    if (newposition != i) {
                        newposition = i
                        for (bean in newList) {
                            bean.flag = false
                        }
                        // All flags are cleared first so that only the tapped title stays
                        // highlighted.
                        newList[i].flag = true
                        flagData.value = true
                        showList(i)
                        // Passing the same list again and calling notifyDataSetChanged redraws the
                        // rows, because the flags were changed in place rather than through the
                        // adapter.
                        titleAdapter.setNewInstance(newList)
                        titleAdapter.notifyDataSetChanged()
                    } else {
                        newposition = -1
                        for (bean in newList) {
                            bean.flag = false
                        }

                        flagData.value = false
                        titleAdapter.setNewInstance(newList)
                        titleAdapter.notifyDataSetChanged()
                    }
                }
            }

        })

        // Tapping this area closes any open panel without changing a filter or reloading the list.
        mView.view!!.findViewById<RelativeLayout>(R.id.relatshow)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    newposition = -1
                    for (bean in newList) {
                        bean.flag = false
                    }

                    flagData.value = false
                    titleAdapter.setNewInstance(newList)
                    titleAdapter.notifyDataSetChanged()
                }
            })

        // The same timestamp goes into DSTimestamp and into the signed string, so the two headers
        // match.
        var time = Date().time
        // Asks for the areas under regionId as it stands when titleList runs. RegionCallback later
        // builds its leading entry from regionId at the time the response arrives.
        OkGo.get<String>(
            Urls.FINDBYPARENTID + "?areaId=" + regionId
        )
            .tag(mView)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            // signature: SHA-1 of client id, timestamp and salt
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID${time}YOUR_SIGN_SALT").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(RegionCallback(mView.requireActivity(), true, this))

    }


    /**
     * Index 0 shows the distance options (juliList), 1 the regions (regionData) and 2 the grades
     * (jingdianList). Any other index changes nothing. Each branch installs a new adapter and
     * layout manager on the shared conditionList, so only the latest panel's click listener is
     * active.
     */
    fun showList(i: Int) {
        when (i) {
            0 -> {
                val adapter = PriceAdapter()
                mView.view!!.findViewById<RecyclerView>(R.id.conditionList).layoutManager =
                    LinearLayoutManager(mContext)
                mView.view!!.findViewById<RecyclerView>(R.id.conditionList).adapter = adapter
                // The same list is reused across openings, so the flag set by the last pick still
                // marks it as selected.
                adapter.setNewInstance(mView.juliList)


                adapter.addChildClickViewIds(R.id.tvItem)
                adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        i: Int
                    ) {
                        if (view.id == R.id.tvItem) {

                            for (bean in mView.juliList) {
                                bean.flag = false
                            }
                            mView.juliList[i].flag = true
                            flagData.value = false
                            newposition = -1
                            for (bean in newList) {
                                bean.flag = false
                            }

                            flagData.value = false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()

                            // Maps the label to kilometres. For example, "3KM" becomes "3", which
                            // is sent as maxDistance=3. A label not listed here leaves maxDistance
                            // as it was, yet still triggers a reload.
                            when (mView.juliList[i].content) {
                                "1KM" -> {
                                    maxDistance = "1"
                                }
                                "3KM" -> {
                                    maxDistance = "3"
                                }
                                "5KM" -> {
                                    maxDistance = "5"
                                }
                                "10KM" -> {
                                    maxDistance = "10"
                                }
                                "全市" -> {
                                    maxDistance = ""
                                }

                            }
                            // Reloads at once with every filter currently stored, not only the
                            // distance.
                            setListShow()
                        }
                    }
                })
            }
            1 -> {
                val adapter = ConditionAdapter()
                mView.view!!.findViewById<RecyclerView>(R.id.conditionList).layoutManager =
                    LinearLayoutManager(mContext)
                mView.view!!.findViewById<RecyclerView>(R.id.conditionList).adapter = adapter
                // Shows the list as last published by RegionCallback. Its flags persist, so the
                // previously picked region stays marked.
                adapter.setNewInstance(regionData.value)
                adapter.addChildClickViewIds(R.id.itemdata)
                adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        i: Int
                    ) {
                        if (view.id == R.id.itemdata) {
                            for (bean in regionData.value!!) {
                                bean.flag = false
                            }
                            regionData.value!![i].flag = true
                            flagData.value = false
                            newposition = -1
                            for (bean in newList) {
                                bean.flag = false
                            }

                            flagData.value = false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()

                            // The picked area's treeId becomes the areaId sent by setListShow.
                            // Picking index 0 restores the id that the leading entry was built
                            // with.
                            regionId = regionData.value!![i].treeId.toString()
                            setListShow()
                        }
                    }

                })
            }
            2 -> {
                val adapter = PriceAdapter()
                mView.view!!.findViewById<RecyclerView>(R.id.conditionList).layoutManager =
                    LinearLayoutManager(mContext)
                mView.view!!.findViewById<RecyclerView>(R.id.conditionList).adapter = adapter
                adapter.setNewInstance(mView.jingdianList)
                adapter.addChildClickViewIds(R.id.tvItem)
                adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        i: Int
                    ) {
                        if (view.id == R.id.tvItem) {
                            for (bean in mView.jingdianList) {
                                bean.flag = false
                            }
                            mView.jingdianList[i].flag = true
                            flagData.value = false
                            newposition = -1
                            for (bean in newList) {
                                bean.flag = false
                            }

                            flagData.value = false
                            titleAdapter.setNewInstance(newList)
                            titleAdapter.notifyDataSetChanged()

                            // For example, "4A级" gives grade "4", while "全部" clears the grade so
                            // that grade= is sent empty.
                            when (mView.jingdianList[i].content) {
                                "全部" -> {
                                    grade = ""
                                }
                                "无等级" -> {
                                    grade = "0"
                                }
                                "3A级" -> {
                                    grade = "3"
                                }
                                "4A级" -> {
                                    grade = "4"
                                }
                                "5A级" -> {
                                    grade = "5"
                                }

                            }
                            setListShow()
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds the query from the stored filters. Only the keyword from tvGosousuo is URL-encoded as
     * UTF-8, so spaces and non-ASCII text survive; the other values are appended as they are. For
     * example, keyword "park", regionId "12", maxDistance "3" and an empty grade give
     * ?keyword=park&areaId=12&destLon=…&destLat=…&maxDistance=3&grade=&page=0&size=20.
     */
    fun setListShow() {
        var time = Date().time
        OkGo.get<String>(
            Urls.VIEW_LIST + "?keyword=" + URLEncoder.encode(
                mView.view!!.findViewById<EditText>(R.id.tvGosousuo).text.toString(), "UTF-8"
            ) + "&areaId=" + regionId + "&destLon=" + BaseSharedDataUtil.getJing(
                mView.requireActivity()
            )
                .toString() + "&destLat=" + BaseSharedDataUtil.getWei(mView.requireActivity())
                .toString() + "&maxDistance=" + maxDistance + "&grade=" + grade + "&page=" + 0 + "&size=" + size
        )
            .tag(this)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", time.toString())
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_SIGN_SALT").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView.requireActivity(), true) {
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val fromJson = Gson().fromJson(response.body(), ViewListModel::class.java)
                    // The parsed model is published without checking its status. Each response
                    // replaces the previous value that observers of mDate receive.
                    mDate.value = fromJson
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }


}
