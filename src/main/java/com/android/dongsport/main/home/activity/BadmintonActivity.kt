/*
 * Shows a badminton listing screen that switches between a venue list and a ticket list, both
 * filled from LiveData held by BadmintonPresenter. initView builds the sort and distance option
 * lists and wires the title bar. It asks the presenter to set up tabs, titles and the API, then
 * attaches observers that decide which of rc_siteList, rc_ticketList or noLayout is visible, so
 * only one shows at a time. onResume installs pull-to-refresh and load-more handlers. These change
 * the shared mPresenter.size in steps of 20 and call setListShow, and the observers render
 * whatever the presenter then posts.
 */
package com.android.dongsport.main.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.BadmintonBean
import com.android.dongsport.bean.BadmintonTicketAdapter
import com.android.dongsport.bean.BadmintonTicketBean
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.bean.VenueInfoListBean
import com.android.dongsport.databinding.ActivityBadmintonBinding
import com.android.dongsport.main.home.adapter.BadmintonAdapter
import com.android.dongsport.main.home.presenter.BadmintonPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The presenter and the view binding come from BaseActivity, which exposes them here as mPresenter
 * and mBindingView.
 */
class BadmintonActivity :BaseActivity<BadmintonPresenter, ActivityBadmintonBinding>(){
    /**
     * Price sort options, each created with its flag false; initView clears the list before
     * filling it, so calling initView again never duplicates entries.
     */
    var priceList: ArrayList<FlagBean> = ArrayList<FlagBean>()
    /**
     * Distance filter options, rebuilt the same way as priceList on every initView call.
     */
    var distanceList: ArrayList<FlagBean> = ArrayList<FlagBean>()
    var venueInfoList: ArrayList<VenueInfoListBean> = ArrayList<VenueInfoListBean>()
    /**
     * Binds the presenter into the layout variable pr so layout expressions can reach it, and
     * hides the base title bar because this screen uses the titleLayout nested in badmintonLayout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_badminton)
        mBindingView.pr=mPresenter
        hideTitleBar()
    }

    override fun initView() {
        // Clearing first keeps each option list at exactly its fixed entries: two price options
        // and four distance options.
        priceList.clear()
        venueInfoList.clear()
        priceList.add(FlagBean(false,"低价优先"))
        priceList.add(FlagBean(false,"高价优先"))

        distanceList.clear()
        distanceList.add(FlagBean(false,"1公里内"))
        distanceList.add(FlagBean(false,"3公里内"))
        distanceList.add(FlagBean(false,"5公里内"))
        distanceList.add(FlagBean(false,"10公里内"))
        // The back arrow inside the nested title layout is hidden by default in that layout, so it
        // is made visible here and simply finishes this activity.
        val titleLayout=findViewById<View>(R.id.badmintonLayout).findViewById<View>(R.id.titleLayout)
        val finishImage=titleLayout.findViewById<ImageView>(R.id.finishImage)
        finishImage.visibility=View.VISIBLE
        finishImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        val titleName=findViewById<View>(R.id.badmintonLayout).findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName)
        // The heading comes from the "title" extra of the launching intent; getStringExtra returns
        // null when the caller did not supply it.
        titleName.text=getIntent().getStringExtra("title")
        // These presenter calls run before the observers below are attached, but LiveData still
        // delivers its latest value once the activity is started.
        mPresenter.initTab()
        mPresenter.titleList()
        mPresenter.setApi()

        // A single adapter instance serves every emission; setNewInstance swaps its backing list
        // each time.
        val siteAdapter=BadmintonAdapter()
        val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_siteList)
        badmintonLayout.layoutManager=LinearLayoutManager(mContext)
        badmintonLayout.adapter=siteAdapter
        mPresenter.badDate.observe(this,object : Observer<BadmintonBean> {
            override fun onChanged(bean: BadmintonBean) {
                // Load-more is turned off once the requested size exceeds bean.pageSize. For
                // example, size 60 with pageSize 40 disables it, while size 40 with pageSize 40
                // leaves it enabled.
                if (mPresenter.size > bean.pageSize){
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<SmartRefreshLayout>(R.id.total_refresh)
                    badmintonLayout.setEnableLoadMore(false)//是否启用上拉加载功能
                }else{
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<SmartRefreshLayout>(R.id.total_refresh)
                    badmintonLayout.setEnableLoadMore(true)//是否启用上拉加载功能
                }
                // A non-empty page shows the venue list and hides both the ticket list and the
                // empty-state layout.
                if (bean.content.size>0){
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_siteList)
                    badmintonLayout.visibility=View.VISIBLE
                    findViewById<View>(R.id.badmintonLayout).findViewById<View>(R.id.noLayout).visibility=View.GONE
                    findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_ticketList).visibility=View.GONE
                    siteAdapter.setNewInstance(bean.content)
                    // The child click ids and the listener are registered again on every emission,
                    // and the listener captures this bean, so a click indexes into the most
                    // recently delivered content.
                    siteAdapter.addChildClickViewIds(R.id.VenueBtn,R.id.shoucangSta)
                    siteAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(adapter:  BaseQuickAdapter<*, *>, view: View, position: Int) {
                            when(view.id){
                                R.id.VenueBtn->{
                                    var intent=Intent(mContext, RecommendDetailsActivity::class.java)
                                    // The details screen receives the venueId and distance of the
                                    // tapped row.
                                    intent.putExtra("venueId",bean.content.get(position).venueId)
                                    intent.putExtra("distance",bean.content.get(position).distance)
                                    mContext.startActivity(intent)
                                }
                                R.id.shoucangSta->{
                                    // A collectionStatus of 0 calls GoCollection and 1 calls
                                    // Outllection, both with the row's venueId; any other value
                                    // does nothing.
                                    when((bean.content.get(position).collectionStatus)){
                                        0->{
                                            mPresenter.GoCollection(bean.content.get(position).venueId)
                                        }
                                        1->{
                                            mPresenter.Outllection(bean.content.get(position).venueId)
                                        }
                                    }

                                }
                            }
                        }
                    })
                }else if (bean.content.size==0){
                    // An empty page hides both lists and shows noLayout instead.
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_siteList)
                    badmintonLayout.visibility=View.GONE
                    findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_ticketList).visibility=View.GONE
                    findViewById<View>(R.id.badmintonLayout).findViewById<View>(R.id.noLayout).visibility=View.VISIBLE
                }
            }
        })
        val ticketAdapter=BadmintonTicketAdapter()
        findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_ticketList).layoutManager=LinearLayoutManager(mContext)
        findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_ticketList).adapter=ticketAdapter
        // Mirrors the venue observer, but rows carry infoId instead of venueId and open
        // RecommendTicketDetailsActivity.
        mPresenter.badDate2.observe(this,object : Observer<BadmintonTicketBean> {
            override fun onChanged(bean: BadmintonTicketBean) {
                // This uses the same load-more rule as the venue list, applied to the ticket
                // page's pageSize and sharing the same mPresenter.size.
                if (mPresenter.size > bean.pageSize){
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<SmartRefreshLayout>(R.id.total_refresh)
                    badmintonLayout.setEnableLoadMore(false)//是否启用上拉加载功能
                }else{
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<SmartRefreshLayout>(R.id.total_refresh)
                    badmintonLayout.setEnableLoadMore(true)//是否启用上拉加载功能
                }
                // A non-empty ticket page shows rc_ticketList and hides rc_siteList and noLayout,
                // the reverse of the venue observer.
                if (bean.content.size>0){
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_ticketList)
                    badmintonLayout.visibility=View.VISIBLE
                    findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_siteList).visibility=View.GONE
                    findViewById<View>(R.id.badmintonLayout).findViewById<View>(R.id.noLayout).visibility=View.GONE

                    ticketAdapter.setNewInstance(bean.content)
                    ticketAdapter.addChildClickViewIds(R.id.VenueBtn,R.id.shoucangSta)
                    ticketAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(adapter:  BaseQuickAdapter<*, *>, view: View, position: Int) {
                            when(view.id){
                                R.id.VenueBtn->{
                                    var intent=Intent(mContext, RecommendTicketDetailsActivity::class.java)
                                    // The ticket details screen is keyed by infoId, under that
                                    // extra name, plus distance.
                                    intent.putExtra("infoId",bean.content.get(position).infoId)
                                    intent.putExtra("distance",bean.content.get(position).distance)
                                    mContext.startActivity(intent)
                                }
                                R.id.shoucangSta->{
                                    // The collection calls receive infoId here, so the presenter
                                    // gets a ticket id rather than a venue id from this list.
                                    when((bean.content.get(position).collectionStatus)){
                                        0->{
                                            mPresenter.GoCollection(bean.content.get(position).infoId)
                                        }
                                        1->{
                                            mPresenter.Outllection(bean.content.get(position).infoId)
                                        }
                                    }
                                }
                            }
                        }
                    })

                }else if (bean.content.size==0){
                    // An empty ticket page falls back to noLayout, just as the venue observer
                    // does.
                    val badmintonLayout=findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_ticketList)
                    badmintonLayout.visibility=View.GONE
                    findViewById<View>(R.id.badmintonLayout).findViewById<RecyclerView>(R.id.rc_siteList).visibility=View.GONE
                    findViewById<View>(R.id.badmintonLayout).findViewById<View>(R.id.noLayout).visibility=View.VISIBLE
                }
            }
        })


        // flagData shows or hides relatshow; a null value matches neither branch and leaves
        // visibility unchanged.
        mPresenter.flagData.observe(this, Observer {
            if (it==true) {
                findViewById<View>(R.id.badmintonLayout).findViewById<RelativeLayout>(R.id.relatshow).visibility = View.VISIBLE
            }else if (it==false) {
                findViewById<View>(R.id.badmintonLayout).findViewById<RelativeLayout>(R.id.relatshow).visibility = View.GONE
            }
        })

        // The search icon opens SearchActivity and passes the presenter's current titleType as
        // "type".
        findViewById<View>(R.id.badmintonLayout).findViewById<ImageView>(R.id.imageSou).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(this@BadmintonActivity, SearchActivity::class.java)
                intent.putExtra("type",mPresenter.titleType)
                startActivity(intent)
            }
        })


    }


    /**
     * The immersive status mode and both refresh listeners are set again on every resume, not only
     * on the first one.
     */
    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        findViewById<View>(R.id.badmintonLayout).findViewById<SmartRefreshLayout>(R.id.total_refresh).setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(500) stops the refresh animation after 500 ms, whether or not new
                // data has arrived by then.
                refreshLayout.finishRefresh(500)
                // A refresh resets the requested size to its initial 20 before asking the
                // presenter to reload.
                mPresenter.size = 20
                mPresenter.setListShow()
            }
        })
        findViewById<View>(R.id.badmintonLayout).findViewById<SmartRefreshLayout>(R.id.total_refresh).setOnLoadMoreListener(object:OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(500)
                // Each load-more grows the requested size by 20 (20, 40, 60 and so on). The
                // observers then replace the whole adapter list with the larger page rather than
                // appending to it.
                mPresenter.size = mPresenter.size+20
                mPresenter.setListShow()
            }
        })
    }




}
