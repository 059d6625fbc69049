/*
 * Drives a venue booking screen whose title, date, field, product id and order type come from
 * intent extras copied into the presenter. The presenter's bookData drives a left column of time
 * labels and a horizontal price grid. Selections arrive as BookSelectBean events flagged "add" or
 * "del" and update the count and total price. onEvent then pushes isSumbit, which switches the
 * submit button, price bar and hint. The subscription is registered in onCreate and removed in
 * onDestroy; onStop clears the selection.
 */
package com.android.dongsport.main.home.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.BookSelectBean
import com.android.dongsport.bean.SaasPriceListBean
import com.android.dongsport.bean.StartBookBean
import com.android.dongsport.databinding.ActivityStartbookBinding
import com.android.dongsport.main.home.adapter.BookAdapter
import com.android.dongsport.main.home.adapter.BooktimeAdapter
import com.android.dongsport.main.home.adapter.SelectAdapter
import com.android.dongsport.main.home.presenter.StartBookPresenter
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_startbook.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartBookActivity : BaseActivity<StartBookPresenter, ActivityStartbookBinding>() {
    /**
     * Time labels for the left column, cleared and rebuilt on every bookData emission.
     */
    var timeList: ArrayList<String> = ArrayList()
    /**
     * Currently selected grid items, appended and removed by onEvent and emptied by onStop.
     */
    val itemList: ArrayList<SaasPriceListBean> = ArrayList()
    /**
     * A single adapter instance, reused across every bookData emission.
     */
    val bookAdapter = BookAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startbook)
        mBindingView!!.pr = mPresenter
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // onCreate calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        hideTitleBar()
        itemList.clear()
    }

    override fun initView() {
        Glide.with(this).load(R.mipmap.icon_back_bai).into(titleLayout.findViewById<View>(R.id.finishImage) as ImageView)
        titleLayout.findViewById<View>(R.id.finishImage).setVisibility(View.VISIBLE)
        titleLayout.findViewById<View>(R.id.finishImage).setOnClickListener(View.OnClickListener { finish() })
        (titleLayout.findViewById<View>(R.id.titleName) as TextView).setTextColor(Color.parseColor("#ffffff"))
        (titleLayout.findViewById<View>(R.id.titleName) as TextView).setText(intent.getStringExtra("title"))
        // These extras must reach the presenter before getWeekList is called below.
        mPresenter.newData = intent.getStringExtra("time")
        mPresenter.name = intent.getStringExtra("field")
        mPresenter.id = intent.getStringExtra("productId")
        val orderType = intent.getStringExtra("orderType")
        // Compared as a string, so a missing extra or any other value hides the full-court view.
        if (orderType == "1") {
            FullcourtShow.setVisibility(View.VISIBLE)
        } else {
            FullcourtShow.setVisibility(View.GONE)
        }
        mPresenter.getWeekList()
        mPresenter.bookData.observe(this, Observer<StartBookBean> { bookBean ->
            timeList.clear()
            // A null venuePrice leaves bookList's visibility as it was; an empty list hides it.
            if (bookBean.venuePrice != null) {
                if (bookBean.venuePrice.size > 0) {
                    //有值然后 显示
                    bookList.setVisibility(View.VISIBLE)
                    // Half-hour labels, including the close hour: open 9 and close 11 give 9:00,
                    // 9:30, 10:00, 10:30, 11:00, 11:30. If open is after close, or orderTime is
                    // neither 0 nor 1, the list stays empty.
                    if (bookBean.orderTime == 0) {
                        // parseInt throws NumberFormatException if the hour is not a plain
                        // integer.
                        var startTime = Integer.parseInt(bookBean.venueInfo.openHour)
                        val endTime = Integer.parseInt(bookBean.venueInfo.closeHour)
                        if (startTime <= endTime) {
                            while (true) {
                                timeList.add(startTime.toString() + ":00")
                                timeList.add(startTime.toString() + ":30")
                                if (startTime == endTime) break
                                startTime = startTime + 1
                            }
                        }
                    } else if (bookBean.orderTime == 1) {
                        var startTime = Integer.parseInt(bookBean.venueInfo.openHour)
                        val endTime = Integer.parseInt(bookBean.venueInfo.closeHour)
                        if (startTime <= endTime) {
                            while (true) {
                                timeList.add(startTime.toString() + ":00")
                                if (startTime == endTime) break
                                startTime = startTime + 1
                            }
                        }
                    }
                    //绑定左边的list
                    val booktimeAdapter = BooktimeAdapter()
                    bookTimeList.setLayoutManager(LinearLayoutManager(this))
                    bookTimeList.setAdapter(booktimeAdapter)
                    booktimeAdapter.setNewInstance(timeList)

                    //绑定右边的时间表格
                    val RLayoutManager = LinearLayoutManager(this)
                    //设置RecyclerView的滚动方向
                    RLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
                    bookList.setLayoutManager(RLayoutManager)
                    bookList.setAdapter(bookAdapter)
                    // The grid adapter gets the same order type and hours before its data, so its
                    // columns can line up with the labels on the left.
                    bookAdapter.updata(bookBean.orderTime, bookBean.venueInfo.openHour, bookBean.venueInfo.closeHour)
                    bookAdapter.setNewInstance(bookBean.venuePrice)
                } else {
                    bookList.setVisibility(View.GONE)
                }
            }
        })
        // A null value matches neither branch and changes nothing.
        mPresenter.isSumbit.observe(this, Observer<Boolean> { isSumbit ->
            if (isSumbit == true) {
                toSumbit.setClickable(true)
                toSumbit.setBackgroundResource(R.drawable.bg_0a64ff_16)
                linearPrice.setVisibility(View.VISIBLE)
                toast.setVisibility(View.GONE)
            } else if (isSumbit == false) {
                toSumbit.setClickable(false)
                toSumbit.setBackgroundResource(R.drawable.bg_0a64ff_16_30)
                linearPrice.setVisibility(View.GONE)
                toast.setVisibility(View.VISIBLE)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // Runs on every resume, so returning to the screen asks the presenter again.
        mPresenter.GoBook()
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which it needs because it changes views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookSelectBean) {

        HFQLogUtils.e("当前--------->" + itemList.size)
        // A fresh adapter is bound on each event and then given the whole itemList.
        val booktimeAdapter = SelectAdapter()
        val RLayoutManager = LinearLayoutManager(this)
        //设置RecyclerView的滚动方向
        RLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        rc_select_timeList.setLayoutManager(RLayoutManager)
        rc_select_timeList.setAdapter(booktimeAdapter)
        when (event.flag) {
            "add" -> {
                itemList.add(event.item)
                booktimeAdapter.setNewInstance(itemList)
                selectNum.setText(itemList.size.toString())
                // The total is recomputed from every selected item: prices 50.0 and 80.0 show
                // "130.0".
                var price = 0.0
                for (bean in itemList) {
                    price += bean.price
                }
                bookPrice.setText(price.toString())
            }
            "del" -> {
                // Removes only the first item whose time and venueSiteInfoName both match. The
                // break is needed because the loop bound was fixed before removeAt shrank the
                // list. With no match nothing changes.
                for (i in 0 until itemList.size) {
                    if (event.item.time.equals(itemList.get(i).time) && event.item.venueSiteInfoName.equals(itemList.get(i).venueSiteInfoName)) {
                        itemList.removeAt(i)
                        booktimeAdapter.notifyDataSetChanged()
                        booktimeAdapter.setNewInstance(itemList)
                        selectNum.setText(itemList.size.toString())
                        var price = 0.0
                        for (bean in itemList) {
                            price += bean.price
                        }
                        bookPrice.setText(price.toString())
                        break
                    }
                }
            }
        }
        // The selection size sets isSumbit, and the observer above turns that into the submit
        // state.
        if (itemList.size > 0) {
            linearSelect.visibility = View.VISIBLE
            selectShow.visibility = View.VISIBLE
            mPresenter.isSumbit.setValue(true)
        } else {
            linearSelect.visibility = View.GONE
            selectShow.visibility = View.GONE
            mPresenter.isSumbit.setValue(false)
        }
    }

    /**
     * Leaving the screen discards the selection and disables submit, so a return starts with
     * nothing selected.
     */
    override fun onStop() {
        super.onStop()
        linearSelect.visibility = View.GONE
        selectShow.visibility = View.GONE
        itemList.clear()
        mPresenter.isSumbit.setValue(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
