/*
 * Shows the user's orders in three categories, switched by a horizontal tab list, with
 * pull-to-refresh and load-more. Selecting a tab sets a type code on the presenter and calls its
 * GetList; the observer on the presenter's orderData then shows one of three RecyclerViews, or the
 * empty layout. Paging works through the presenter's size value: refresh sets it to 20 and
 * load-more adds 20. EventBus is registered in initView and unregistered in onDestroyView, so
 * StatusBean events reach onEvent only between those two calls.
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
import com.android.dongsport.databinding.FragmentAllOrdersBinding
import com.android.dongsport.main.mine.adapter.CardOrderAdapter
import com.android.dongsport.main.mine.adapter.OrderAdapter
import com.android.dongsport.main.mine.adapter.OrderTypeAdapter
import com.android.dongsport.main.mine.adapter.VenueOrderAdapter
import com.android.dongsport.main.mine.presenter.AllOrdersPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.security.NoSuchAlgorithmException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllOrdersFragment : BaseFragment<FragmentAllOrdersBinding, AllOrdersPresenter>() {
    companion object {
        @JvmStatic
        fun newInstance() =
            AllOrdersFragment()
    }

    override fun setContent(): Int {
        return R.layout.fragment_all_orders
    }

    /**
     * Tab models for the type list. Exactly one entry has flag true, and that entry is the
     * highlighted tab. A tab's content label also picks the presenter type in the click handler.
     */
    var typeList = ArrayList<FlagBean>()
    /**
     * Holds the observer attached in the last onResume, so the next onResume can detach it before
     * attaching a new one.
     */
    private var orderObserver: Observer<OrderBean>? = null
    override fun initView() {
        mBindingView.pr = mPresenter
        // The guard stops a second register call from throwing if initView runs again while the
        // fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Clearing first means a repeated initView rebuilds three tabs instead of adding three
        // more.
        typeList.clear()
        typeList.add(FlagBean(true, "场地订单"))
        typeList.add(FlagBean(false, "门票订单"))
        typeList.add(FlagBean(false, "会员卡订单"))

    }

    override fun onResume() {
        super.onResume()
        // Calls GetList on every resume, so the list reloads with whatever type and size the
        // presenter already holds.
        mPresenter.GetList()
        val typeAdapter = OrderTypeAdapter()
        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rc_orderTypeList)!!.layoutManager=manager
        requireView().findViewById<RecyclerView>(R.id.rc_orderTypeList)!!.adapter = typeAdapter
        typeAdapter.setNewInstance(typeList)
        typeAdapter.addChildClickViewIds(R.id.item_ordertype)
        // Clearing every flag before setting the clicked one keeps exactly one tab highlighted.
        // The adapter is then handed the list again and redrawn.
        typeAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.item_ordertype) {
                for (b in typeList) {
                    b.flag = false
                }
                typeList[i].flag = true
                typeAdapter.setNewInstance(typeList)
                typeAdapter.notifyDataSetChanged()
                // The type code comes from the label text, not the position, so these strings must
                // match the ones added in initView. A label with no branch leaves the type
                // unchanged.
                when (typeList[i].content) {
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
        val mAdapter = VenueOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList)!!.layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.allOrderList)!!.adapter = mAdapter
        val mAdapter02 = OrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList02)!!.layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.allOrderList02)!!.adapter = mAdapter02

        val mAdapter03 = CardOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList03)!!.layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.allOrderList03)!!.adapter = mAdapter03
        // onResume runs on every return to the fragment. Without this removal, each resume would
        // add another live observer bound to the adapters of an earlier resume.
        orderObserver?.let { mPresenter.orderData.removeObserver(it) }
        mPresenter.orderData.observe(this@AllOrdersFragment, object : Observer<OrderBean> {
            override fun onChanged(t: OrderBean) {
                // Load-more stays on while the requested count has not passed the total. Example:
                // size 20 and total 45 leaves it on. After two load-mores, size is 60, which is
                // above 45, so it turns off. If size equals the total, for example 20 and 20, it
                // stays on, because the test is strictly greater-than.
                if (mPresenter.size >t.totalElement){
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)!!.setEnableLoadMore(false)
                }else{
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)!!.setEnableLoadMore(true)
                }
                // A positive total shows only the list that matches the current type code. That
                // list's adapter is replaced with t.content. If the type is none of 1, 3 or 4, the
                // empty layout is still hidden but no list visibility changes.
                if (t.totalElement > 0) {
                    requireView().findViewById<View>(R.id.noLayout)!!.visibility = View.GONE
                    when (mPresenter.type) {
                        "1" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList)!!.visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02)!!.visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03)!!.visibility =
                                View.GONE
                            mAdapter.setNewInstance(t.content)
                        }
                        "3" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList)!!.visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03)!!.visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02)!!.visibility =
                                View.VISIBLE
                            mAdapter02.setNewInstance(t.content)
                        }
                        "4" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList)!!.visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02)!!.visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03)!!.visibility =
                                View.VISIBLE
                            mAdapter03.setNewInstance(t.content)
                        }
                    }
                } else {
                    // Zero or a negative total hides all three lists and shows the empty layout.
                    // The adapters keep their old data.
                    requireView().findViewById<RecyclerView>(R.id.allOrderList)!!.visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.allOrderList02)!!.visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.allOrderList03)!!.visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.noLayout)!!.visibility = View.VISIBLE
                }

            }
        }.also { orderObserver = it })
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)!!
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // The spinner is told to finish after 500 ms, independent of when the data
                    // arrives. Resetting size to 20 returns paging to its first page.
                    it.finishRefresh(500)
                    mPresenter.size =20
                    mPresenter.GetList()
                }
            })
//加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)!!
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    it.finishLoadMore(500)
                    // Size grows by 20 on each load-more, and the observer replaces the adapter's
                    // whole list each time. So the loaded count is the total size, not a 20-item
                    // page added to the end.
                    mPresenter.size += 20
                    mPresenter.GetList()
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(NoSuchAlgorithmException::class)
    fun onEvent(event: StatusBean) {
        // Only status 777 is handled. Its message is passed to the presenter's outOrder, and any
        // other status is ignored.
        if (event.status== 777){
            mPresenter.outOrder(event.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView. The fragment is removed from EventBus each time
        // its view is destroyed, so a later initView registers it again.
        EventBus.getDefault().unregister(this)
    }
}
