/*
 * Shows a list of tickets loaded through a view model that the fragment drives. initView binds the
 * presenter and fills two option lists, the first entry of each starting true. onResume, which
 * also runs whenever the hidden tab is shown again, reads the stored area id, asks the presenter
 * for titles and the list, and then re-registers observers on flagData and mDate. Each mDate value
 * fills a new adapter, switches between the list and the empty layout, and opens the details
 * screen with the tapped item's viewId. Refresh and load-more change presenter.size and reload
 * through setListShow.
 */
package com.android.dongsport.main.ticket

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.commonlibrary.base.BaseFragment
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.bean.BadmintonTicket02Adapter
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.databinding.FragmentTicketBinding
import com.android.dongsport.main.ticket.details.TicketDetailsActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 说明:门票Fragment
 */

class TicketFragment : BaseFragment<FragmentTicketBinding, TicketViewModel>() {

    /**
     * initView rebuilds both lists: the first entry is passed true and the rest false.
     */
    var juliList: ArrayList<FlagBean> = ArrayList()
    var jingdianList: ArrayList<FlagBean> = ArrayList()


    override fun setContent(): Int {
        return R.layout.fragment_ticket
    }

    companion object {
        fun newInstance(): TicketFragment {
            return TicketFragment()
        }
    }

    override fun initView() {
        mBindingView.pr = mPresenter
        setImmersionStateMode(activity as Activity)
        // Clearing first keeps a repeated initView on the same instance from appending duplicate
        // entries.
        juliList.clear()
        juliList.add(FlagBean(true, "全市"))
        juliList.add(FlagBean(false, "1KM"))
        juliList.add(FlagBean(false, "3KM"))
        juliList.add(FlagBean(false, "5KM"))
        juliList.add(FlagBean(false, "10KM"))
        jingdianList.clear()
        jingdianList.add(FlagBean(true, "全部"))
        jingdianList.add(FlagBean(false, "无等级"))
        jingdianList.add(FlagBean(false, "5A级"))
        jingdianList.add(FlagBean(false, "4A级"))
        jingdianList.add(FlagBean(false, "3A级"))
    }

    // MainActivity switches tabs by hide/show, which resumes nothing: showing the tab reads the area again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Calling onResume directly runs the whole reload and observer setup below.
        if (!hidden) onResume()
    }

    override fun onResume() {
        super.onResume()
        // The area id is read on every resume and every show, so the list follows a change of area;
        // Home's default city until Home has stored one.
        mPresenter.regionId = BaseSharedDataUtil.getareaId(requireActivity()).ifEmpty { "10011" }
        mPresenter.titleList()
        mPresenter.setListShow()
        // This method runs on every resume and every show. Removing the old observers first stops
        // each visit from adding another callback for the same owner.
        mPresenter.flagData.removeObservers(this)
        mPresenter.flagData.observe(this) {
            // Any value other than true or false leaves relatshow as it is.
            if (it.equals(true)) {
                requireView().findViewById<RelativeLayout>(R.id.relatshow).visibility = View.VISIBLE
            } else if (it.equals(false)) {
                requireView().findViewById<RelativeLayout>(R.id.relatshow).visibility = View.GONE
            }
        }
        // A new adapter is attached on each pass. The mDate observer below fills it, and a freshly
        // registered observer receives the value mDate already holds.
        val ticketAdapter = BadmintonTicket02Adapter()
        requireView().findViewById<RecyclerView>(R.id.rc_ticketList).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = ticketAdapter
        }
        mPresenter.mDate.removeObservers(this)
        // Load-more stays enabled only while totalElement reaches the requested size. With size 20
        // and totalElement 15 it turns off. With size 40 and totalElement 45 it stays on.
        mPresenter.mDate.observe(this){ model ->
            if (model.totalElement < mPresenter.size) {
                requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setEnableLoadMore(false)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setEnableLoadMore(true)
            }
            val hasData = model.totalElement > 0
            if (hasData) {
                requireView().findViewById<RecyclerView>(R.id.rc_ticketList).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.noLayout).visibility = View.GONE
                ticketAdapter.setNewInstance(model.content.toMutableList())
                ticketAdapter.addChildClickViewIds(R.id.VenueBtn)
                // Each listener reads from the model it was set with, so position indexes the
                // content list just given to the adapter.
                ticketAdapter.setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.VenueBtn) {
                        mContext.startActivity(Intent(mContext, TicketDetailsActivity::class.java).apply {
                            this.putExtra("viewId", model.content[position].viewId)
                        })
                    }
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.rc_ticketList).visibility = View.GONE
                requireView().findViewById<View>(R.id.noLayout).visibility = View.VISIBLE
            }
        }

        // Refresh resets size to 20, which drops any growth from load-more, and reloads.
        // finishRefresh(500) ends the animation after that delay, independently of the load.
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setOnRefreshListener {
            it.finishRefresh(500)
            mPresenter.size = 20
            mPresenter.setListShow()

        }
        // 加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.total_refresh).setOnLoadMoreListener {
            it.finishLoadMore(500)
            // Load-more requests the list again with a larger size rather than asking for a next
            // page, so 20 becomes 40 and then 60.
            mPresenter.size = mPresenter.size + 20
            mPresenter.setListShow()
        }
    }
}
