/*
 * Drives the booking screen: it builds a seven-day strip from the "time" intent extra, fetches
 * venue data for the chosen day and court type, and handles the court, checkout and clear buttons.
 * GoBook reads the shared state fillVenue and newData at call time and posts the parsed result to
 * bookData. The day taps and court buttons update that state first and then call GoBook. Checkout
 * reads bookData.value with !!, so a successful GoBook must come before it.
 */
package com.android.dongsport.main.home.presenter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.bean.StartBookBean
import com.android.dongsport.main.home.activity.StartBookActivity
import com.android.dongsport.main.home.activity.ToPayOrderActivity
import com.android.dongsport.main.home.adapter.BookDataAdapter
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.Sha1Utils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.util.Date
import kotlinx.coroutines.delay

class StartBookPresenter : BasePresenter<StartBookActivity>() {
    /**
     * "0" when the full-court button was chosen and "1" for half court; sent as orderType and
     * forwarded to the order screen.
     */
    var fillVenue = "0"

    /**
     * Starts false and is reset to false through mView.mPresenter whenever another day is tapped.
     */
    val isSumbit = MutableLiveData<Boolean>(false)

    /**
     * Holds one FlagBean per day. After getWeekList or a tap, exactly one entry has flag set,
     * marking the selected day.
     */
    val DataList = arrayListOf<FlagBean>()
    /**
     * Empty until a day is tapped, so a GoBook call before that sends an empty bookDate.
     */
    var newData = "";
    var name = "";
    var id = "";


    /**
     * Builds the query from the productId intent extra, newData and fillVenue, so callers must
     * update those before calling. The response goes to bookData without any status check.
     */
    fun GoBook() {
        val time = Date().time

        OkGo.get<String>(Urls.FILLVENUS+"?productId="+mView.intent.getStringExtra("productId")+"&custId=248016&bookDate="+newData+"&orderType="+fillVenue)
            .tag(this)
            .headers("DSClientId","YOUR_DS_CLIENT_ID")
            .headers("DSTimestamp",time.toString())
            .headers("DSSign",Sha1Utils.sha1("YOUR_DS_CLIENT_ID"+time+ "YOUR_DS_SIGN_SALT"))
            .headers("Authorization",BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView,true){
                // Any body that Gson can map to StartBookBean replaces bookData.value and notifies
                // its observers.
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("${response.body()}")
                    val base = Gson().fromJson(response.body(),StartBookBean::class.java)
                    bookData.value = base
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    HFQLogUtils.e("${response.body()}")
                }
            })
    }

    //场地数据
    val bookData = MutableLiveData<StartBookBean>()

    /**
     * The "time" extra must parse as yyyy-MM-dd, because the !! throws when stringToDate returns
     * null. Offsets 0 to 6 go to DateToWeek, giving seven entries that start from that date.
     */
    fun getWeekList(){
        val time = mView.intent.getStringExtra("time")
        // Clearing first keeps the list at seven entries when this is called again.
        DataList.clear()
        for (i in 0 until 7) {
            DataList.add(
                FlagBean(
                    false,
                    CodeUtils.DateToWeek(
                        CodeUtils.stringToDate(
                            time,
                            "yyyy-MM-dd"
                        )!!, i
                    )
                )
            )
        }
        // Only the flag is set here; newData is not changed and no request is made.
        DataList[0].flag = true
        var adapter = BookDataAdapter()
        var manager = LinearLayoutManager(mView)
        manager.orientation = LinearLayoutManager.HORIZONTAL

        mView.findViewById<RecyclerView>(R.id.bookDataList).layoutManager = manager
        mView.findViewById<RecyclerView>(R.id.bookDataList).adapter = adapter
        if (DataList.size > 0) {
            adapter.setNewInstance(DataList)
        }
        // The child click listener fires only for view ids registered here.
        adapter.addChildClickViewIds(R.id.linear_BookDataBtn)
        adapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.linear_BookDataBtn){
                // Single selection: after tapping position 3, only DataList[3].flag is true.
                for (data in DataList) {
                    data.flag = false
                }
                DataList[i].flag = true
                adapter.setNewInstance(DataList)
                adapter.notifyDataSetChanged()

                // Slots chosen for the previous day are discarded, and the selection panel is
                // hidden before the new day's data loads.
                mView.findViewById<LinearLayout>(R.id.linearSelect).visibility = View.GONE
                mView.findViewById<View>(R.id.selectShow).visibility = View.GONE
                mView.itemList.clear()
                mView.mPresenter.isSumbit.value = false


                // Takes the text between the first and second "date" in the content, so
                // "abcdateXYZ" gives "XYZ". Content without "date" throws an index error.
                newData = DataList[i].content.split("date")[1]
                GoBook()
            }
        }
    }



    /**
     * Shared click handler for the court, checkout and clear buttons. Each click disables the view
     * for 500 ms through a CodeUtils.launch coroutine, which blocks repeated taps.
     */
    val viewOnlcik = object : View.OnClickListener {

        override fun onClick(v: View?) {
            v!!.isClickable = false
            CodeUtils.launch({
                delay(500)
                v.isClickable = true
            }, {

            })
            when (v.id) {
                // Highlights the full-court button, greys the half-court one and refetches with
                // orderType "0".
                R.id.fullCourtBtn ->{
                    fillVenue = "0"
                    mView.findViewById<TextView>(R.id.fullCourtBtn).apply {
                        setTextColor(Color.parseColor("#0A64FF"))
                        setBackgroundResource(R.drawable.bg_e8f1ff_22)
                    }
                    mView.findViewById<TextView>(R.id.halfCourtBtn).apply {
                        setTextColor(Color.parseColor("#73767A"))
                        setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                    }
                    GoBook()
                }
                // Mirror of the full-court branch: it swaps the two button styles and refetches
                // with orderType "1".
                R.id.halfCourtBtn -> {
                    fillVenue = "1"
                    mView.findViewById<TextView>(R.id.fullCourtBtn).apply {
                        setTextColor(Color.parseColor("#73767A"))
                        setBackgroundResource(R.drawable.kuang_f4f5f7_22)
                    }
                    mView.findViewById<TextView>(R.id.halfCourtBtn).apply {
                        setTextColor(Color.parseColor("#0A64FF"))
                        setBackgroundResource(R.drawable.bg_e8f1ff_22)
                    }
                    GoBook()
                }
                // Passes the chosen items as a Serializable bundle entry, along with venue
                // details, the order type, name, id and newData, to ToPayOrderActivity.
                R.id.to_runBooking -> {
                    var intent = Intent(mView, ToPayOrderActivity::class.java)
                    val bundle = Bundle() //创建Bundle对象
                    bundle.putSerializable("selectList",mView.itemList)
                    intent.putExtras(bundle)
                    // Each !! throws if bookData has not been filled by a GoBook response yet.
                    intent.putExtra("signImg",bookData.value!!.venueInfo.signImg)
                    intent.putExtra("venueName",bookData.value!!.venueInfo.venueName)
                    intent.putExtra("openHour",bookData.value!!.venueInfo.openHour)
                    intent.putExtra("closeHour",bookData.value!!.venueInfo.closeHour)
                    intent.putExtra("tags",bookData.value!!.venueInfo.tags)
                    intent.putExtra("orderType",fillVenue)
                    intent.putExtra("field",name)
                    intent.putExtra("productId",id)
                    intent.putExtra("newData",newData)
                    mView.startActivity(intent)
                }
                // Empties the selected items, refreshes bookAdapter so they disappear from the
                // list, and shows a price of "0.0".
                R.id.numclean -> {
                    mView.run {
                        findViewById<LinearLayout>(R.id.linearSelect).visibility = View.GONE
                        findViewById<View>(R.id.selectShow).visibility = View.GONE
                        itemList.clear()
                        // 更新Adapter内容
                        bookAdapter.notifyDataSetChanged()
                        findViewById<TextView>(R.id.bookPrice).setText("0.0")
                    }
                }
            }
        }
    }
}
