/*
 * Lists orders of one of three kinds chosen from a horizontal tab strip, using RefundPresenter for
 * fetching and state. initView seeds the three tabs with the first one selected. onResume starts a
 * fetch, wires the tab adapter, three order lists and the refresh layout, then observes the
 * presenter's orderData. A tab click maps its label to mPresenter.type and fetches again. Each
 * OrderBean result shows the one list that matches that type, or the empty layout. Paging grows
 * mPresenter.size in steps of 20 and refetches, and load-more turns off once size exceeds the
 * total count.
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
import com.android.dongsport.databinding.FragmentRefundBinding
import com.android.dongsport.main.mine.adapter.CardOrderAdapter
import com.android.dongsport.main.mine.adapter.OrderAdapter
import com.android.dongsport.main.mine.adapter.OrderTypeAdapter
import com.android.dongsport.main.mine.adapter.VenueOrderAdapter
import com.android.dongsport.main.mine.presenter.RefundPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefundFragment : BaseFragment<FragmentRefundBinding, RefundPresenter>() {

    companion object {
        fun newInstance(): RefundFragment {
            return RefundFragment()
        }
    }

    /**
     * Tab state shared with the tab adapter; one entry has flag true, and its content string
     * decides the presenter type in the click handler.
     */
    var typeList: ArrayList<FlagBean> = arrayListOf()
    override fun setContent(): Int {
        return R.layout.fragment_refund
    }

    override fun initView() {
        mBindingView.pr = mPresenter
        // Cleared first so a repeated initView does not append duplicate tabs.
        typeList.clear()
        typeList.add(FlagBean(true, "场地订单"))
        typeList.add(FlagBean(false, "门票订单"))
        typeList.add(FlagBean(false, "会员卡订单"))
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, using whatever type and size the presenter currently holds.
        mPresenter.GetList()
        val typeAdapter = OrderTypeAdapter()
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rc_orderTypeList).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rc_orderTypeList).adapter = typeAdapter
        typeAdapter.setNewInstance(typeList)
        typeAdapter.addChildClickViewIds(R.id.item_ordertype)
        typeAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.item_ordertype) {
                // Clear every flag, then set the clicked one, so only one tab is highlighted.
                for (t in typeList) {
                    t.flag = false
                }
                typeList[i].flag = true
                typeAdapter.setNewInstance(typeList)
                typeAdapter.notifyDataSetChanged()
                // The three labels map to type codes 1, 3 and 4. Size is left unchanged, so after
                // two load-mores the new tab fetches 60 rows.
                when (typeList[i].content) {
                    "场地订单" -> mPresenter.type = "1"
                    "门票订单" -> mPresenter.type = "3"
                    "会员卡订单" -> mPresenter.type = "4"
                }
                mPresenter.GetList()
            }
        }
        // Fresh adapters are built on every resume, one list per order kind; the observer decides
        // which list is visible.
        val venueAdapter = VenueOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.allOrderList).adapter = venueAdapter
        val mAdapter = OrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList02).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.allOrderList02).adapter = mAdapter
        val cardAdapter = CardOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList03).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.allOrderList03).adapter = cardAdapter
        // Drops observers from earlier resumes, whose closures hold the old adapters, so only one
        // handler runs per result.
        mPresenter.orderData.removeObservers(this)
        mPresenter.orderData.observe(this, object : Observer<OrderBean> {
            override fun onChanged(bean: OrderBean) {
                // Load-more stays on while size <= totalElement. For example, size 20 with total
                // 20 keeps it on, while size 40 with total 35 turns it off.
                if (mPresenter.size > bean.totalElement) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setEnableLoadMore(false)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setEnableLoadMore(true)
                }
                // Any positive totalElement shows a list; zero or less shows noLayout.
                val isShow = if (bean.totalElement > 0) {
                    1
                } else {
                    0
                }
                when (isShow) {
                    0 -> {
                        // 无数据
                        requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility = View.GONE
                        requireView().findViewById<View>(R.id.noLayout).visibility = View.VISIBLE
                    }
                    1 -> {
                        // 有数据
                        requireView().findViewById<View>(R.id.noLayout).visibility = View.GONE
                        // Only the list for the current type is shown and filled, and its adapter
                        // gets the whole content, replacing earlier rows. A type outside 1, 3 and
                        // 4 hides noLayout but leaves the lists as they were.
                        when (mPresenter.type) {
                            "1" -> {
                                requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility = View.GONE
                                venueAdapter.setNewInstance(bean.content)
                            }
                            "3" -> {
                                requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility = View.VISIBLE
                                mAdapter.setNewInstance(bean.content)
                            }
                            "4" -> {
                                requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility = View.VISIBLE
                                cardAdapter.setNewInstance(bean.content)
                            }
                        }
                    }
                }
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setOnRefreshListener {
            // Refresh goes back to the first 20 rows; the spinner closes after 500 ms whether or
            // not the fetch has finished.
            it.finishRefresh(500)
            mPresenter.size = 20
            mPresenter.GetList()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setOnLoadMoreListener {
            it.finishLoadMore(500)
            // Load-more refetches from the start with 20 more rows, e.g. 20 to 40, rather than
            // asking for a next page; the observer then replaces the list with the larger result.
            mPresenter.size = mPresenter.size + 20
            mPresenter.GetList()
        }
    }

}
