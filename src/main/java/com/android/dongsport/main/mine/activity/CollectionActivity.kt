/*
 * Lists the user's collected items, with paging done by a growing request size. Choosing a tab
 * sets the presenter type and resets size to 20, pull-to-refresh resets size to 20, load-more adds
 * 20, and each of these then calls GetCollection. The presenter's collectionData LiveData drives
 * the list, load-more availability and the empty layout. EventBus is registered in onCreate and
 * unregistered in onDestroy, and StatusBean events are passed on to Outllection.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.databinding.ActivityCollectionBinding
import com.android.dongsport.main.mine.adapter.CollectionAdapter
import com.android.dongsport.main.mine.presenter.CollectionPresenter
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_collection.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import java.security.NoSuchAlgorithmException

class CollectionActivity : BaseActivity<CollectionPresenter, ActivityCollectionBinding>() {



    /**
     * Tab labels; the position of a selected tab is looked up in this list to choose the type.
     */
    var tabList: ArrayList<String> = arrayListOf()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        hideTitleBar()
        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }



    override fun initView() {
        titleLayout.findViewById<ImageView>(R.id.finishImage)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener { finish() }
                }

        titleLayout.findViewById<TextView>(R.id.titleName).apply {
            text = "我的收藏"
        }


        tabList.clear()
        tabList.add("场馆")
        tabList.add("门票")

        mTab_badminton.removeAllTabs()
        for (i in tabList.indices) {
            mTab_badminton.addTab(mTab_badminton.newTab())
            var tabAt = mTab_badminton.getTabAt(i)
            tabAt?.text = tabList[i]
        }
        // Tab 0 is selected before the listener is added, so this triggers no fetch; the direct
        // GetCollection call below loads the first data.
        var tabAt = mTab_badminton.getTabAt(0)
        tabAt?.select()
        mTab_badminton.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching type restarts paging at 20 items.
                mPresenter.size = 20
                when (tabList[tab.position]) {
                    "全部" -> {

                        mPresenter.type = ""

                    }
                    "场馆" -> {

                        mPresenter.type = "1"

                    }
                    "门票" -> {

                        mPresenter.type = "2"

                    }
                }
                mPresenter.GetCollection()

            }


        })
        // This fetch is started before the observer is attached, but LiveData hands its latest
        // value to an observer once it is observed.
        mPresenter.GetCollection()


        // The adapter is only held by this local and by the observer closure that refreshes it.
        var mAdapter= CollectionAdapter(this@CollectionActivity.mContext)
        rc_collectionList.layoutManager= LinearLayoutManager(this@CollectionActivity)
        rc_collectionList.adapter = mAdapter
        mPresenter.collectionData.observe(this, Observer {

            // With size 40 and totalElement 35, load-more is turned off; with size 20 and
            // totalElement 20 it stays on, because the test is strictly greater.
            if(mPresenter.size>it.totalElement){
                total_refresh.setEnableLoadMore(false)
            }else{
                total_refresh.setEnableLoadMore(true)
            }
            if (it.totalElement > 0) {
                rc_collectionList.visibility = View.VISIBLE
                noLayout.visibility = View.GONE
                // Only a non-empty result reaches the adapter; an empty result hides the list and
                // leaves its old rows in place.
                mAdapter.updata(it.content)
            } else {
                rc_collectionList.visibility = View.GONE
                noLayout.visibility = View.VISIBLE
            }


        })


    }


    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)

        // The listeners are set here rather than in initView, so they are set again each time the
        // screen resumes.
        total_refresh
                .setOnRefreshListener {
                    // The spinner closes after 500 ms whether or not the fetch has returned.
                    it.finishRefresh(500)
                    mPresenter.size = 20
                    mPresenter.GetCollection()
                }
        total_refresh.setOnLoadMoreListener {
            it.finishLoadMore(500)
            // Load-more asks for a bigger size instead of a next page: 20, then 40, then 60, with
            // the whole list fetched each time.
            mPresenter.size=mPresenter.size+20
            mPresenter.GetCollection()

        }

    }

    // status 11 maps to collection type "1", status 22 to type "2"
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(NoSuchAlgorithmException::class, JSONException::class)
    fun onEvent(event: StatusBean) {

        // Any other status is ignored; event.message is passed to Outllection as its first
        // argument.
        when(event.status){
            11->{
                mPresenter.Outllection(event.message,"1")
            }
            22->{
                mPresenter.Outllection(event.message,"2")
            }

        }


    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
