/*
 * Shows the user's membership cards in a RecyclerView inside a SmartRefreshLayout. initView asks
 * the presenter for the list and observes orderData, switching between the list and an empty-state
 * layout and turning load-more on or off. onResume installs the pull-to-refresh and load-more
 * listeners. Paging works by changing the presenter's size field and calling GetCardList again: a
 * refresh resets it to 20 and each load-more adds 20.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityVipcardBinding
import com.android.dongsport.main.mine.adapter.CardOrderAdapter
import com.android.dongsport.main.mine.presenter.VipCardPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class VipCardActivity : BaseActivity<VipCardPresenter, ActivityVipcardBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vipcard)
        hideTitleBar()
    }

    override fun initView() {
        //标题栏
        val findViewById1 = findViewById<View>(R.id.titleLayout)
        val finishLayout = findViewById1.findViewById<ImageView>(R.id.finishImage)
        finishLayout.visibility = View.VISIBLE
        finishLayout.setOnClickListener {
            //结束
            finish()
        }
        val findViewById2 = findViewById<View>(R.id.titleLayout)
        val titletxt = findViewById2.findViewById<TextView>(R.id.titleName)
        titletxt.text = "我的会员卡"
        //列表
        val cardAdapter = CardOrderAdapter()
        findViewById<RecyclerView>(R.id.rcVipCardList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcVipCardList).adapter = cardAdapter
        // Requested before the observer below is attached; a value posted by then is still
        // delivered once the observer becomes active.
        mPresenter.GetCardList()
        //监听列表
        mPresenter.orderData.observe(this, Observer {
            //列表总共多少
            if (mPresenter.size > it.totalElement) {
                findViewById<SmartRefreshLayout>(R.id.total_refresh).setEnableLoadMore(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.total_refresh).setEnableLoadMore(true)
            }
            // A total of zero or less switches to the empty-state layout and leaves the adapter's
            // old items in place, hidden.
            if (it.totalElement > 0) {
                //有会员卡
                findViewById<View>(R.id.noCardLayout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rcVipCardList).visibility = View.VISIBLE
                // The adapter is given the whole content of each response, so the list shows
                // exactly what the latest request returned.
                cardAdapter.setNewInstance(it.content)
            } else if (it.totalElement <= 0) {
                //无会员卡
                findViewById<View>(R.id.noCardLayout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rcVipCardList).visibility = View.GONE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.total_refresh)
            .setOnRefreshListener {
                // Closes the refresh indicator after 500 ms regardless of when the request
                // finishes.
                it.finishRefresh(500)
                // Resets size to the starting 20 before reloading, undoing any earlier load-more
                // growth.
                mPresenter.size = 20
                mPresenter.GetCardList()
            }
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.total_refresh)
            .setOnLoadMoreListener {
                // Ends the load-more indicator after 500 ms, whatever the response time.
                it.finishLoadMore(500)
                // Grows size by 20, e.g. 20 to 40, instead of moving to a next page.
                mPresenter.size = mPresenter.size + 20
                mPresenter.GetCardList()
            }
    }
}
