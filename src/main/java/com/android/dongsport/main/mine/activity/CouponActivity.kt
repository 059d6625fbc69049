/*
 * Shows the user's coupons under a horizontal row of three status tabs, and the selected tab
 * decides which coupons the presenter loads. initView builds the tab list and requests a first
 * load. onResume sets up the tab adapter, the observer on the presenter's date LiveData and
 * pull-to-refresh, so fetched coupons reach the screen only through that observer. A tab tap sets
 * the presenter's type to 0, 1 or 2 and reloads. A refresh reloads with whatever type is current.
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
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.bean.ItemCoupon
import com.android.dongsport.databinding.ActivityCouponBinding
import com.android.dongsport.main.mine.adapter.CouponAdapter
import com.android.dongsport.main.mine.adapter.OrderTypeAdapter
import com.android.dongsport.main.mine.presenter.CouponPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CouponActivity : BaseActivity<CouponPresenter, ActivityCouponBinding>() {

    /**
     * Tab state shared by the tab adapter and its click handler, with the first tab starting as
     * the selected one; the labels are matched as strings in the click handler, so renaming one
     * here needs the same change there.
     */
    var typeList = ArrayList<FlagBean>()
    /**
     * Created on first use and then reused by every observer update, so the list keeps one adapter
     * instance.
     */
    val mAdapter: CouponAdapter by lazy { CouponAdapter(0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout supplies its own title bar inside titleLayout, which is why the base title
        // bar is hidden.
        setContentView(R.layout.activity_coupon)
        hideTitleBar()
    }

    override fun initView() {
        val titleView = findViewById<View>(R.id.titleLayout)
        val finishImage = titleView.findViewById<ImageView>(R.id.finishImage)
        finishImage.visibility = View.VISIBLE
        finishImage.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        val titleName = titleView.findViewById<TextView>(R.id.titleName)
        titleName.text = "我的优惠券"
        // Clearing first keeps the list at exactly three tabs if this runs again.
        typeList.clear()
        typeList.add(FlagBean(true, "未使用"))
        typeList.add(FlagBean(false, "已使用"))
        typeList.add(FlagBean(false, "已过期"))
        // Loads with whatever type the presenter holds at this point, before any tab has been
        // tapped.
        mPresenter.getCoupon()



    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)

        // The adapter is handed typeList itself, so the flag changes in the click handler appear
        // once it is notified.
        val typeAdapter = OrderTypeAdapter()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rc_orderTypeList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rc_orderTypeList).adapter = typeAdapter
        typeAdapter.setNewInstance(typeList)
        typeAdapter.addChildClickViewIds(R.id.item_ordertype)
        typeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_ordertype -> {
                    // Clears every flag and then sets only the tapped one; tapping position 2
                    // leaves the flags as false, false, true.
                    for (item in typeList) {
                        item.flag = false
                    }
                    typeList[position].flag = true
                    typeAdapter.setNewInstance(typeList)
                    typeAdapter.notifyDataSetChanged()
                    // Maps the tapped label to the presenter's type code: 未使用 to 0, 已使用 to 1 and
                    // 已过期 to 2; any other label leaves the type unchanged, and the reload below
                    // still runs.
                    when (typeList[position].content) {
                        "未使用" -> {
                            mPresenter.type.value = 0
                        }
                        "已使用" -> {
                            mPresenter.type.value = 1
                        }
                        "已过期" -> {
                            mPresenter.type.value = 2
                        }
                    }
                    mPresenter.getCoupon()
                }
            }
        }
        // An empty result shows noNumLayout and hides the list; a non-empty one shows the list and
        // replaces the adapter data with a mutable copy of the emitted list.
        mPresenter.date.observe(this, object : Observer<List<ItemCoupon>> {
            override fun onChanged(p0: List<ItemCoupon>) {
                if (p0.size != 0) {
                    mBindingView.noNumLayout.visibility = View.GONE
                    mBindingView.allOrderList02.visibility = View.VISIBLE

                    // The layout manager and adapter are assigned again on every non-empty update,
                    // so the list is bound even if the first result was empty.
                    mBindingView.allOrderList02.layoutManager =
                        LinearLayoutManager(this@CouponActivity)
                    mBindingView.allOrderList02.adapter = mAdapter
                    mAdapter.setNewInstance(p0.toMutableList())

                } else {
                    mBindingView.noNumLayout.visibility = View.VISIBLE
                    mBindingView.allOrderList02.visibility = View.GONE
                }
            }

        })

        // Only pull-down refresh is enabled; finishRefresh(500) closes the header after 500 ms
        // whether or not the reload has returned.
        mBindingView.totalRefresh.setEnableLoadMore(false)
        mBindingView.totalRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                it.finishRefresh(500)
                mPresenter.getCoupon()
            }

        })
    }

}
