/*
 * Shows the user's to-be-paid orders as a horizontal strip of three order-type tabs above three
 * lists, one list per order type, with an empty-state layout when nothing comes back. A tab click
 * stores a type code on the presenter and calls GetList. The presenter's orderData then decides
 * which list is shown and filled, and whether load-more stays enabled. Refresh and load-more
 * change presenter.size and fetch again, so paging grows one request rather than appending pages.
 * An EventBus status event passes its message to the presenter's outOrder.
 */
package com.android.dongsport.main.mine.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.commonlibrary.base.BaseFragment
import com.android.dongsport.R
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.bean.OrderBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.databinding.FragmentOrderTobePaidBinding
import com.android.dongsport.main.mine.adapter.CardOrderAdapter
import com.android.dongsport.main.mine.adapter.OrderAdapter
import com.android.dongsport.main.mine.adapter.OrderTypeAdapter
import com.android.dongsport.main.mine.adapter.VenueOrderAdapter
import com.android.dongsport.main.mine.presenter.OrderToBePaidPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.security.NoSuchAlgorithmException

class OrderToBePaidFragment :
    BaseFragment<FragmentOrderTobePaidBinding, OrderToBePaidPresenter>() {

    /**
     * Tab model shared by initView, which fills it, and the tab click handler, which moves the
     * single true flag; the same list object is handed to the adapter each time.
     */
    var typeList = ArrayList<FlagBean>()

    override fun setContent(): Int {
        return R.layout.fragment_order_tobe_paid
    }

    override fun initView() {
        // The isRegistered check stops a second registration when the view is created again before
        // an unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Gives the layout's data-binding variable the presenter, so bound expressions in the
        // layout can reach it.
        mBindingView.pr = mPresenter
        // Clearing first keeps the tab list at exactly three entries each time initView runs; the
        // first tab starts selected.
        typeList.clear()
        typeList.add(FlagBean(true, "场地订单"))
        typeList.add(FlagBean(false, "门票订单"))
        typeList.add(FlagBean(false, "会员卡订单"))

    }

    /**
     * Everything below runs on each resume, so the adapters, observer and refresh listeners are
     * rebuilt every time the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        mPresenter.GetList()


        val orderTypeList: RecyclerView = requireView().findViewById(R.id.rc_orderTypeList)
        val typeAdapter = OrderTypeAdapter()
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.HORIZONTAL
        orderTypeList.layoutManager = manager
        orderTypeList.adapter = typeAdapter

        // Child clicks are listened for only on item_ordertype views inside each tab item.
        typeAdapter.setNewInstance(typeList)
        typeAdapter.addChildClickViewIds(R.id.item_ordertype)
        typeAdapter.setOnItemChildClickListener { _, childView, position ->
            when (childView.id) {
                R.id.item_ordertype -> {
                    // Only one tab may be flagged: all flags are cleared, then the tapped one is
                    // set, and the adapter is told to redraw every item.
                    for (bean in typeList) {
                        bean.flag = false
                    }
                    typeList[position].flag = true
                    typeAdapter.setNewInstance(typeList)
                    typeAdapter.notifyDataSetChanged()

                    // The tab's label text picks the type code; a label matching none of the three
                    // leaves the previous type in place.
                    when (typeList[position].content) {
                        "场地订单" -> {
                            mPresenter.type = "1"
                        }
                        "门票订单" -> {
                            mPresenter.type = "3"
                        }
                        "会员卡订单" -> {
                            mPresenter.type = "4"
                        }
                    }

                    mPresenter.GetList()
                }
            }
        }


        val allOrderList: RecyclerView = requireView().findViewById(R.id.allOrderList)
        val venueAdapter = VenueOrderAdapter()
        allOrderList.layoutManager = LinearLayoutManager(activity)
        allOrderList.adapter = venueAdapter


        val allOrderList02: RecyclerView = requireView().findViewById(R.id.allOrderList02)
        val orderAdapter = OrderAdapter()
        allOrderList02.layoutManager = LinearLayoutManager(activity)
        allOrderList02.adapter = orderAdapter


        val allOrderList03: RecyclerView = requireView().findViewById(R.id.allOrderList03)
        val cardAdapter = CardOrderAdapter()
        allOrderList03.layoutManager = LinearLayoutManager(activity)
        allOrderList03.adapter = cardAdapter


        // Dropping earlier observers first keeps observers from piling up across resumes, since
        // this block adds one each time.
        mPresenter.orderData.removeObservers(this)
        mPresenter.orderData.observe(this, object : Observer<OrderBean> {
            override fun onChanged(it: OrderBean) {
                // Load-more is turned off only once the requested size is strictly greater than
                // the total. For example, with totalElement 35, size 20 keeps load-more on, and
                // after one load-more the size is 40, which turns it off. With totalElement 20 and
                // size 20, load-more stays on.
                if (mPresenter.size > it.totalElement) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
                        .apply { setEnableLoadMore(false) }
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
                        .apply { setEnableLoadMore(true) }
                }
                // With results, the empty layout is hidden and only the list that matches
                // mPresenter.type is shown and filled. The type read here is the presenter's
                // current value, not the one in force when the request was made.
                if (it.totalElement > 0) {
                    requireView().findViewById<View>(R.id.noLayout).apply {
                        visibility = View.GONE
                    }
                    when (mPresenter.type) {
                        "1" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList).apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03).apply {
                                visibility = View.GONE
                            }

                            // setNewInstance replaces the adapter's data with the whole response
                            // content, which suits paging by a growing size: each response holds
                            // every row up to size.
                            venueAdapter.setNewInstance(it.content)
                        }

                        "3" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02).apply {
                                visibility = View.VISIBLE
                            }

                            orderAdapter.setNewInstance(it.content)
                        }

                        "4" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03).apply {
                                visibility = View.VISIBLE
                            }

                            cardAdapter.setNewInstance(it.content)
                        }
                    }
                } else {
                    // With no results, all three lists are hidden and only the empty-state layout
                    // is visible.
                    requireView().findViewById<RecyclerView>(R.id.allOrderList).apply {
                        visibility = View.GONE
                    }

                    requireView().findViewById<RecyclerView>(R.id.allOrderList02).apply {
                        visibility = View.GONE
                    }

                    requireView().findViewById<RecyclerView>(R.id.allOrderList03).apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<View>(R.id.noLayout).apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        })


        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The refresh spinner is closed after 500 ms whether or not the request has
                    // returned.
                    refreshLayout.finishRefresh(500)
                    // Refresh goes back to the first 20 rows, which also makes load-more available
                    // again on the next response if the total allows it.
                    mPresenter.size = 20
                    mPresenter.GetList()
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(500)
                    // Load-more asks for 20 more rows than last time, for example 20 then 40 then
                    // 60, and refetches from the start.
                    mPresenter.size = mPresenter.size + 20
                    mPresenter.GetList()
                }
            })

    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into a bundle; the page's state lives in the
         * presenter and in typeList.
         */
        fun newInstance(): OrderToBePaidFragment {
            return OrderToBePaidFragment()
        }
    }


    /**
     * Delivered on the main thread, so the presenter call starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(NoSuchAlgorithmException::class)
    fun onEvent(event: StatusBean) {
        // Only status 777 is handled: its message is passed to outOrder, and every other status is
        // ignored.
        when (event.status) {
            777 -> {//取消订单
                mPresenter.outOrder(event.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the registration in initView, so no events are delivered once the fragment's
        // view is gone (a page the pager has put away).
        EventBus.getDefault().unregister(this)
    }
}
