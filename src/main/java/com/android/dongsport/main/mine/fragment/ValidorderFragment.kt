/*
 * Shows the user's orders in three kinds, picked from a horizontal strip of tabs, each kind with
 * its own list. Tapping a tab sets the presenter's type code and requests the list again. The
 * observer on the presenter's orderData then decides whether load-more is allowed, which of the
 * three lists or the empty layout is visible, and fills the matching adapter. Pull-to-refresh
 * resets the page size to 20, and load-more grows it by 20 before the same request is sent. All of
 * this wiring is rebuilt on every onResume, and it relies on typeList having been filled in
 * initView.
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
import com.android.dongsport.databinding.FragmentValidorderBinding
import com.android.dongsport.main.mine.adapter.CardOrderAdapter
import com.android.dongsport.main.mine.adapter.OrderAdapter
import com.android.dongsport.main.mine.adapter.OrderTypeAdapter
import com.android.dongsport.main.mine.adapter.VenueOrderAdapter
import com.android.dongsport.main.mine.presenter.ValidorderPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ValidorderFragment: BaseFragment<FragmentValidorderBinding,ValidorderPresenter>() {

    companion object {
        fun newInstance(): ValidorderFragment {
            return ValidorderFragment()
        }
    }

    /**
     * Tab entries for the strip; the click handler keeps exactly one flag true, and it matches on
     * the content text, so these labels must equal the strings in that handler's when.
     */
    var typeList: ArrayList<FlagBean> = ArrayList()
    /**
     * Observer registered by the last onResume; the next onResume removes it first, otherwise each
     * resume would add one more observer and every emission would be handled several times.
     */
    private var orderObserver: Observer<OrderBean>? = null
    override fun initView() {
        mBindingView.pr = mPresenter
        // Clearing first means a repeated initView still leaves three entries, not six.
        typeList.clear()
        typeList.add(FlagBean(true,"场地订单"))
        typeList.add(FlagBean(false,"门票订单"))
        typeList.add(FlagBean(false,"会员卡订单"))
    }

    override fun setContent(): Int = R.layout.fragment_validorder

    override fun onResume() {
        super.onResume()
        mPresenter.GetList()
        val typeAdapter = OrderTypeAdapter()
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rc_orderTypeList).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rc_orderTypeList).adapter = typeAdapter
        // The adapter gets the same list object, so later flag changes made on typeList are what
        // it redraws.
        typeAdapter.setNewInstance(typeList)
        typeAdapter.addChildClickViewIds(R.id.item_ordertype)
        typeAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.item_ordertype -> {
                        // Clear every flag, then set only the tapped one, so a single tab is shown
                        // as selected.
                        for (item: FlagBean in typeList) {
                            item.flag = false
                        }
                        typeList[position].flag = true
                        typeAdapter.setNewInstance(typeList)
                        typeAdapter.notifyDataSetChanged()
                        // Maps the tapped label to the presenter's type code: first label gives
                        // "1", second "3", third "4". A label that matches none leaves the type
                        // unchanged, and the list is requested again anyway.
                        when(typeList[position].content){
                            "场地订单"->{
                                mPresenter.type = "1"
                            }
                            "门票订单"->{
                                mPresenter.type = "3"
                            }
                            "会员卡订单"->{
                                mPresenter.type = "4"
                            }
                        }
                        mPresenter.GetList()
                    }
                }
            }
        })
        // One list per order kind; the observer keeps at most one of the three visible.
        val venueAdapter = VenueOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.allOrderList).adapter = venueAdapter

        val mAdapter = OrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList02).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.allOrderList02).adapter = mAdapter

        val cardAdapter = CardOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.allOrderList03).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.allOrderList03).adapter = cardAdapter
        // Detach the observer from the previous onResume before a new one is made.
        orderObserver?.let { mPresenter.orderData.removeObserver(it) }
        val observer = object : Observer<OrderBean> {
            override fun onChanged(bean: OrderBean) {
                // Load-more stays on while the requested size is not above the total. Example:
                // size 20 and total 35 keep it on; after one load-more the size is 40, which is
                // above 35, so it turns off.
                if (mPresenter.size > bean.totalElement) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
                        .setEnableLoadMore(false)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
                        .setEnableLoadMore(true)
                }

                // Only a positive totalElement counts as data; zero or a negative count shows the
                // empty layout.
                val haveData: Boolean = if (bean.totalElement > 0) {
                    true
                } else if (bean.totalElement == 0) {
                    false
                } else {
                    false
                }
                if (haveData) {
                    requireView().findViewById<View>(R.id.noLayout).visibility = View.GONE
                    // A type other than "1", "3" or "4" hides the empty layout but changes no
                    // list's visibility.
                    when (mPresenter.type) {
                        "1" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility =
                                View.GONE
                            // setNewInstance replaces the whole adapter data; this suits paging
                            // that grows the size, since each reply carries every row requested so
                            // far.
                            venueAdapter.setNewInstance(bean.content)

                        }
                        "3" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility =
                                View.VISIBLE
                            mAdapter.setNewInstance(bean.content)
                        }
                        "4" -> {
                            requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility =
                                View.VISIBLE
                            cardAdapter.setNewInstance(bean.content)
                        }
                    }
                } else if (!haveData) {
                    requireView().findViewById<RecyclerView>(R.id.allOrderList).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.allOrderList02).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.allOrderList03).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.noLayout).visibility = View.VISIBLE
                }
            }

        }
        orderObserver = observer
        // Bound to the fragment's lifecycle, so updates are delivered only while it is active.
        mPresenter.orderData.observe(this, observer)
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // The indicator closes after 500 ms whatever the request's outcome.
                    it.finishRefresh(500)
                    // Back to the first page size before reloading.
                    mPresenter.size = 20
                    mPresenter.GetList()
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Example: size 20 becomes 40 and the same request runs again, so the reply
                    // holds the first 40 rows rather than only the next 20.
                    it.finishLoadMore(500)
                    // Loading more re-requests the list with a larger page size
                    mPresenter.size = mPresenter.size + 20
                    mPresenter.GetList()
                }
            })
    }
}
