/*
 * Runs a search screen: it keeps the entered keywords as tappable tags, sends a keyword search to
 * one of two endpoints picked by the activity's "type" intent extra, and loads a recommended list
 * for type "0". The search button, a tag tap and a successful collect or cancel all lead to
 * SearchResult. SearchResult hides the start-search panel, shows the result layout and sends a
 * signed GET. Each request reads the clock once, so the DSTimestamp header and the DSSign hash
 * agree. Results go to the LiveData fields rather than straight to views.
 */
package com.android.dongsport.main.home.presenter

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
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
import com.android.dongsport.bean.HomeBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.home.activity.SearchActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.net.URLEncoder
import java.util.Date

import kotlinx.coroutines.delay

import org.json.JSONObject

class SearchPresenter : BasePresenter<SearchActivity>() {


    /**
     * Sent as the size query parameter of both search URLs; since page is always 0, only this many
     * results come back.
     */
    var size = 20
    /**
     * Keyword used by SearchResult; it is set from the edit box or a tapped tag and kept after the
     * box is cleared, so collect refreshes repeat the same search.
     */
    var sousuoKeyword = ""
    /**
     * Set by GetHome only when the response status is 200.
     */
    val homeDate = MutableLiveData<HomeBean>()
    /**
     * Set by a type "0" search.
     */
    val badDate = MutableLiveData<BadmintonBean>()
    /**
     * Set by a type "1" search.
     */
    val badDate2 = MutableLiveData<BadmintonTicketBean>()

    val viewOnclick =
            View.OnClickListener { view ->
                // debounce: re-enable the view after 800 ms
                view.isClickable = false
                CodeUtils.launch({
                    delay(800)
                    view.isClickable = true
                }, {
                })
                // The view stays unclickable for the 800 ms, so a second tap in that window
                // reaches none of these branches.
                when (view.id) {
                    R.id.qingchu -> {
                        mView.findViewById<EditText>(R.id.edKeyword).setText("")
                    }
                    R.id.GoRefreshList -> {
                        // The keyword is read before SearchResult runs, because a successful
                        // search clears the box.
                        sousuoKeyword = mView.findViewById<EditText>(R.id.edKeyword).text.toString()
                        addContent()
                        SearchResult()
                    }

                }

            }

    /**
     * Empties the in-memory history, stores an empty flow string and hides the tags; the adapter
     * stays as it was until ShowSearch builds a new one.
     */
    fun toClean() {
        mView.contentList.clear()
        BaseSharedDataUtil.setFlow(mContext, "")
        mView.findViewById<View>(R.id.startSearch).findViewById<TagFlowLayout>(R.id.tabFlow).visibility = View.GONE
    }

    fun ShowSearch() {
        mView.findViewById<View>(R.id.startSearch).findViewById<TagFlowLayout>(R.id.tabFlow).visibility = View.VISIBLE
        // toSortedSet drops repeats and sorts by natural String order, e.g. ["b","a","b"] gives
        // ["a","b"], so tag positions follow newList, not contentList.
        val newList = ArrayList(mView.contentList.toSortedSet().toList())

        // A new adapter is built on each call, so the tags always match contentList at that
        // moment.
        mView.findViewById<View>(R.id.startSearch).findViewById<TagFlowLayout>(R.id.tabFlow).adapter = object : TagAdapter<String>(newList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val inflater = LayoutInflater.from(mContext)
                val tv: View = inflater.inflate(R.layout.item_tab, mView.findViewById<View>(R.id.startSearch).findViewById<TagFlowLayout>(R.id.tabFlow), false)
                val tvText: TextView = tv.findViewById(R.id.item_tab)
                tvText.text = s
                return tv
            }

            override fun setSelected(position: Int, s: String): Boolean {
                return s == "Android"
            }

        }
        mView.findViewById<View>(R.id.startSearch).findViewById<TagFlowLayout>(R.id.tabFlow).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                // Position indexes newList, the same list the adapter draws from.
                sousuoKeyword = newList[position]
                SearchResult()
                // Returning true marks the tap as handled.
                return true;
            }
        })
    }

    /**
     * Adds the box text to the history unless an equal string is already there; the text is taken
     * as is, not trimmed.
     */
    fun addContent() {
        val Inputcontent = mView.findViewById<EditText>(R.id.edKeyword).text.toString()
        if (mView.contentList.size > 0) {
            val boo: Boolean = mView.contentList.any { s ->
                s.equals(Inputcontent)
            }
            HFQLogUtils.e(boo.toString())
            if (!boo) {
                mView.contentList.add(Inputcontent)
            }
        } else {
            mView.contentList.add(Inputcontent)
        }
        // The tags are redrawn even when nothing was added.
        ShowSearch()
    }

    fun SearchResult() {
        HFQLogUtils.e("sousuoKeyword--------->" + sousuoKeyword)
        HFQLogUtils.e("输入框--------->" + mView.findViewById<EditText>(R.id.edKeyword).text.toString())
        // The panels switch before the request, so the result layout shows even if the request
        // fails or the type matches no branch.
        mView.findViewById<View>(R.id.showResultLayout).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.startSearch).visibility = View.GONE
        // One clock read feeds both the timestamp header and the sign input; two reads could
        // differ.
        val time = Date().time
        // Only "0" and "1" send a request; any other value, or no extra, sends nothing.
        when (mView.intent.getStringExtra("type")) {
            "0" -> {
                // The keyword is URL-encoded as UTF-8, so spaces and non-ASCII text survive; the
                // other filters are left empty.
                OkGo.get<String>(Urls.VENUELIST + "?sportType=&page=0&size=" + size + "&custId=${248016}&sortOrder=&keyWord=" + URLEncoder.encode(sousuoKeyword, "UTF-8") + "&regionId=&areaId=&maxDistance=")
                        .tag(this)
                        .headers("DSClientId", "YOUR_CLIENT_ID")
                        .headers("DSTimestamp", time.toString())
                        .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_APP_SECRET").toString())
                        .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                        .execute(object : StringCallback<String>(mView, true) {
                            override fun onSuccess(response: Response<String>) {
                                HFQLogUtils.e(response.body().toString())
                                // The parsed bean is posted without a status check, unlike
                                // GetHome.
                                val bean: BadmintonBean = Gson().fromJson(response.body(), BadmintonBean::class.java)
                                badDate.value = bean
                                // Only the box is cleared; sousuoKeyword keeps its value for later
                                // refreshes.
                                mView.findViewById<EditText>(R.id.edKeyword).setText("")

                            }

                            override fun onError(response: Response<String>) {
                                super.onError(response)

                            }
                        })
            }
            "1" -> {
                // Same request shape as type "0", but sent to the ticket URL and without custId.
                OkGo.get<String>(Urls.VENUETICKET + "?sportType=&page=0&size=" + size + "&sortOrder=&keyWord=" + URLEncoder.encode(sousuoKeyword, "UTF-8") + "&regionId=&areaId=&maxDistance=")
                        .tag(this)
                        .headers("DSClientId", "YOUR_CLIENT_ID")
                        .headers("DSTimestamp", time.toString())
                        .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_APP_SECRET").toString())
                        .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                        .execute(object : StringCallback<String>(mView, true) {
                            override fun onSuccess(response: Response<String>) {
                                HFQLogUtils.e(response.body().toString())
                                // The body is parsed into the ticket bean type and posted to
                                // badDate2.
                                val bean: BadmintonTicketBean = Gson().fromJson(response.body(), BadmintonTicketBean::class.java)
                                badDate2.value = bean
                                mView.findViewById<EditText>(R.id.edKeyword).setText("")
                            }

                            override fun onError(response: Response<String>) {
                                super.onError(response)

                            }
                        })
            }

        }

    }


    //获取列表数据
    fun GetRecommendList() {
        // Type "0" loads the home data; type "1" only hides the recommend list and its title, with
        // no request.
        when (mView.intent.getStringExtra("type")) {
            "0" -> {
                GetHome()
            }
            "1" -> {
                mView.findViewById<View>(R.id.startSearch).findViewById<RecyclerView>(R.id.rcList).visibility = View.GONE
                mView.findViewById<View>(R.id.startSearch).findViewById<LinearLayout>(R.id.title).visibility = View.GONE
            }
        }
    }

    fun GetHome() {
        val time = Date().time
        // Unlike the other requests here, this one sends no Authorization header.
        OkGo.get<String>(Urls.HOMEINDEX + "?areaId=${10011}&custId=${248016}")
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", time.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_APP_SECRET").toString())
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val bean: HomeBean = Gson().fromJson(response.body(), HomeBean::class.java)
                        // On any status other than 200 the server message is shown and homeDate
                        // keeps its old value.
                        if (bean.status != 200) {
                            ToastUilts.showToastString02(mContext, bean?.message)
                        } else {
                            homeDate.value = bean


                        }

                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)

                    }
                })

    }


    /**
     * Marks the item as collected with collectType "1" (venue) or "2" (ticket, type "1"), then
     * re-runs the current search to refresh the list.
     */
    fun GoCollection(collectId: String) {
        val time = Date().time
        val json = JSONObject().apply {
            // The body holds two string fields: collectType and the id passed in.
            put("collectType", if (mView.intent.getStringExtra("type") == "1") "2" else "1")
            put("collectId", collectId)
        }
        // upJson sends the JSON text as the request body.
        OkGo.post<String>(Urls.T_COLLECT)
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", time.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_APP_SECRET").toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .upJson(json.toString())
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val bean: StatusBean = Gson().fromJson(response.body(), StatusBean::class.java)
                        // The check icon shows only on 200. Results are reloaded only on 200, so
                        // the collect state on screen stays unchanged after a failure.
                        if (bean.status == 200) ToastUilts.showToastStringicon(mContext, bean.message, R.mipmap.duihao) else ToastUilts.showToastString02(mContext, bean.message)
                        if (bean.status == 200) {
                            SearchResult()
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)

                    }
                })
    }

    /**
     * Cancels a collect: it sends the same body and headers as GoCollection to the cancel URL, and
     * on status 200 runs SearchResult again with the stored keyword.
     */
    fun Outllection(collectId: String) {
        val time = Date().time
        val json = JSONObject().apply {
            // Type "1" maps to "2" and every other value to "1", the same mapping GoCollection
            // uses.
            put("collectType", if (mView.intent.getStringExtra("type") == "1") "2" else "1")
            put("collectId", collectId)
        }
        // Both collect calls depend on the type extra matching the one the search used, since
        // SearchResult reads the same extra.
        OkGo.post<String>(Urls.F_CANCEL)
                .tag(this)
                .headers("DSClientId", "YOUR_CLIENT_ID")
                .headers("DSTimestamp", time.toString())
                .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + time + "YOUR_APP_SECRET").toString())
                .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
                .upJson(json.toString())
                .execute(object : StringCallback<String>(mView, true) {
                    override fun onSuccess(response: Response<String>) {
                        HFQLogUtils.e(response.body().toString())
                        val bean: StatusBean = Gson().fromJson(response.body(), StatusBean::class.java)
                        // Same as collecting: the check icon shows, and the list refreshes, only
                        // on status 200.
                        if (bean.status == 200) ToastUilts.showToastStringicon(mContext, bean.message, R.mipmap.duihao) else ToastUilts.showToastString02(mContext, bean.message)
                        if (bean.status == 200) {
                            SearchResult()
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)

                    }
                })
    }
}
