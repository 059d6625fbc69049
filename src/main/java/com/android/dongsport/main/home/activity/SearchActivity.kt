/*
 * Runs a search screen. It loads a saved keyword history, shows recommended venues, searches when
 * the keyboard's Enter action fires, and shows results in one of two lists or an empty view. The
 * activity writes the keyword into the presenter and calls its search, history, clear and
 * collection methods. It also observes three LiveData fields, homeDate, badDate and badDate2, to
 * update the views. The history round-trips through BaseSharedDataUtil as a comma-terminated
 * string, read into contentList in initView and written back in onStop.
 */
package com.android.dongsport.main.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.dongsport.R
import com.android.dongsport.bean.BadmintonBean
import com.android.dongsport.bean.BadmintonTicketAdapter
import com.android.dongsport.bean.BadmintonTicketBean
import com.android.dongsport.bean.HomeBean
import com.android.dongsport.bean.VenueInfoListBean
import com.android.dongsport.databinding.ActivitySearchBinding
import com.android.dongsport.main.home.adapter.BadmintonAdapter
import com.android.dongsport.main.home.adapter.SearchAdapter
import com.android.dongsport.main.home.presenter.SearchPresenter
import com.android.dongsport.utils.CodeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchActivity : BaseActivity<SearchPresenter, ActivitySearchBinding>() {

    /**
     * In-memory search history, filled from the stored string in initView and saved back,
     * de-duplicated and sorted, in onStop.
     */
    var contentList = ArrayList<String>()
    var payList = ArrayList<VenueInfoListBean>()
    /**
     * Buffer for the serialized history handed to BaseSharedDataUtil.setFlow, where every entry is
     * followed by a comma, the last one included.
     */
    var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
            // Exposes the presenter to the layout's data binding as the variable pr, so binding
            // expressions can reach it.
            mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {

        //返回
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).apply {
            visibility = View.VISIBLE
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })
        }

        //标题
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).apply {
            text = "搜索"
        }

        // Clearing first keeps entries from doubling if initView runs again on the same instance.
        contentList.clear()
        if (BaseSharedDataUtil.getFlow(mContext).length > 0) {
            var contentS = BaseSharedDataUtil.getFlow(mContext).split(",")
            // The stored string ends with a comma, so split leaves an empty last element that this
            // range skips: "a,b," splits into three parts and only indices 0 and 1 are added.
            for (i in 0..contentS.size - 2) {
                contentList.add(contentS[i])
            }
        }

        // This adapter shows the recommended venues delivered through homeDate, not the search
        // results.
        val adapter = SearchAdapter()
        findViewById<View>(R.id.startSearch).findViewById<RecyclerView>(R.id.rcList).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            this.adapter = adapter
        }
        findViewById<EditText>(R.id.edKeyword).apply {
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // IME_NULL with ACTION_DOWN matches an Enter key press; checking only the down
                    // event keeps one press from searching twice, once on key down and again on
                    // key up.
                    if (actionId == EditorInfo.IME_NULL && event?.action == KeyEvent.ACTION_DOWN) {
                        CodeUtils.hideInputWindow(this@SearchActivity)
                        // The keyword is stored on the presenter first, then addContent and
                        // SearchResult are called in that order; onStop clears it again.
                        mPresenter.sousuoKeyword = findViewById<EditText>(R.id.edKeyword).text.toString()
                        mPresenter.addContent()
                        mPresenter.SearchResult()
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling still runs after the search starts.
                    return false
                }
            })
        }
        mPresenter.GetRecommendList()
        // Observed once from initView, unlike the result LiveData in onResume, so no
        // removeObservers call comes before it.
        mPresenter.homeDate.observe(this, object : Observer<HomeBean> {
            override fun onChanged(bean: HomeBean) {
                // An empty venue list hides both the recommendation list and its header instead of
                // showing an empty list under a title.
                if (bean.data.venueInfoList.size > 0) {
                    findViewById<View>(R.id.startSearch).findViewById<RecyclerView>(R.id.rcList).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.startSearch).findViewById<LinearLayout>(R.id.title).visibility =
                        View.VISIBLE
                    adapter.setNewInstance(bean.data.venueInfoList)
                    adapter.addChildClickViewIds(R.id.VenueBtn, R.id.shoucangSta)
                    // The listener is replaced on every emission and reads from the captured bean,
                    // so position indexes the same list just passed to setNewInstance.
                    adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            when (view.id) {
                                R.id.VenueBtn -> {
                                    // Opens the venue detail screen with the tapped venue's
                                    // venueId and distance as extras.
                                    mContext.startActivity(Intent(
                                        mContext,
                                        RecommendDetailsActivity::class.java
                                    ).apply {
                                        this.putExtra(
                                            "venueId",
                                            bean.data.venueInfoList[position].venueId
                                        )
                                        this.putExtra(
                                            "distance",
                                            bean.data.venueInfoList[position].distance
                                        )
                                    })
                                }
                            }

                        }
                    })
                } else {
                    findViewById<View>(R.id.startSearch).findViewById<RecyclerView>(R.id.rcList).visibility =
                        View.GONE
                    findViewById<View>(R.id.startSearch).findViewById<LinearLayout>(R.id.title).visibility =
                        View.GONE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
        // This whole block runs on every resume, so the result adapters are rebuilt and reattached
        // each time the screen returns to the foreground.
        mPresenter.ShowSearch()
        findViewById<View>(R.id.startSearch).findViewById<ImageView>(R.id.imageQingchujilu)
            .apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The clear-history button is wired here rather than in initView, so its
                        // listener is set again on each resume.
                        mPresenter.toClean()
                    }
                })
            }
        val adapter = BadmintonAdapter()
        findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList01)
            .apply {
                layoutManager = LinearLayoutManager(mContext)
                this.adapter = adapter
            }
        // onResume can run many times for the same owner; without removing earlier observers, each
        // resume would add one more, and every emission would run the handler once per earlier
        // resume.
        mPresenter.badDate.removeObservers(this)
        mPresenter.badDate.observe(this, object : Observer<BadmintonBean> {
            override fun onChanged(bean: BadmintonBean) {
                // The venue results, the ticket results and noLayout are shown one at a time;
                // whichever of badDate or badDate2 emitted last decides which one is visible.
                if (bean.content.size > 0) {
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList01).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList02).visibility =
                        View.GONE
                    findViewById<View>(R.id.showResultLayout).findViewById<View>(R.id.noLayout).visibility =
                        View.GONE
                    // The adapter is the one created in this resume, captured by the observer, so
                    // data always goes to the list currently attached to rcResultList01.
                    adapter.setNewInstance(bean.content)
                    adapter.addChildClickViewIds(R.id.VenueBtn, R.id.shoucangSta)
                    adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            when (view.id) {
                                R.id.VenueBtn -> {
                                    mContext.startActivity(Intent(
                                        mContext,
                                        RecommendDetailsActivity::class.java
                                    ).apply {
                                        this.putExtra("venueId", bean.content[position].venueId)
                                        this.putExtra("distance", bean.content[position].distance)
                                    })
                                }
                                R.id.shoucangSta -> {
                                    // collectionStatus 0 calls GoCollection and 1 calls
                                    // Outllection with the venueId; any other value falls through
                                    // without a call.
                                    when (bean.content[position].collectionStatus) {
                                        0 -> {
                                            mPresenter.GoCollection(bean.content[position].venueId)
                                        }
                                        1 -> {
                                            mPresenter.Outllection(bean.content[position].venueId)
                                        }
                                    }
                                }
                            }
                        }
                    })
                } else {
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList01).visibility =
                        View.GONE
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList02).visibility =
                        View.GONE
                    findViewById<View>(R.id.showResultLayout).findViewById<View>(R.id.noLayout).visibility =
                        View.VISIBLE
                }
            }
        })
        // The ticket results get their own adapter and list, because their items are
        // BadmintonTicketBean content rather than BadmintonBean content.
        val adapter1 = BadmintonTicketAdapter()
        findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList02)
            .apply {
                layoutManager = LinearLayoutManager(mContext)
                this.adapter = adapter1
            }
        // Removed for the same reason as badDate: repeated resumes would otherwise stack observers
        // on badDate2.
        mPresenter.badDate2.removeObservers(this)
        mPresenter.badDate2.observe(this, object : Observer<BadmintonTicketBean> {
            override fun onChanged(bean: BadmintonTicketBean) {
                // A non-empty ticket result hides the venue list and noLayout; an empty one shows
                // noLayout, even if the venue list had results.
                if (bean.content.size > 0) {
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList01).visibility =
                        View.GONE
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList02).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.showResultLayout).findViewById<View>(R.id.noLayout).visibility =
                        View.GONE
                    adapter1.setNewInstance(bean.content)
                    adapter1.addChildClickViewIds(R.id.VenueBtn, R.id.shoucangSta)
                    adapter1.setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            when (view.id) {
                                R.id.VenueBtn -> {
                                    mContext.startActivity(Intent(
                                        mContext,
                                        RecommendTicketDetailsActivity::class.java
                                    ).apply {
                                        // Ticket items are keyed by infoId, which goes both to the
                                        // ticket detail screen and to the collection calls, where
                                        // the venue list uses venueId.
                                        this.putExtra("infoId", bean.content[position].infoId)
                                        this.putExtra("distance", bean.content[position].distance)
                                    })
                                }
                                R.id.shoucangSta -> {
                                    // Same status rule as the venue list: 0 calls GoCollection, 1
                                    // calls Outllection, both with infoId; other values do
                                    // nothing.
                                    when (bean.content[position].collectionStatus) {
                                        0 -> {
                                            mPresenter.GoCollection(bean.content[position].infoId)
                                        }
                                        1 -> {
                                            mPresenter.Outllection(bean.content[position].infoId)
                                        }
                                    }
                                }
                            }
                        }
                    })
                } else {
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList01).visibility =
                        View.GONE
                    findViewById<View>(R.id.showResultLayout).findViewById<RecyclerView>(R.id.rcResultList02).visibility =
                        View.GONE
                    findViewById<View>(R.id.showResultLayout).findViewById<View>(R.id.noLayout).visibility =
                        View.VISIBLE
                }
            }

        })
    }

    override fun onStop() {
        super.onStop()
        // Rebuild the stored history from scratch so repeated stops don't duplicate entries
        content = ""
        // toSortedSet drops duplicates and orders entries by natural string order, so the list
        // ["b","a","b"] is written as "a,b,"; the trailing comma matches the last-element skip in
        // initView.
        for (item in contentList.toSortedSet().toList()) {
            content += item + ","
        }
        BaseSharedDataUtil.setFlow(mContext, content)
        // Clearing the keyword means the presenter no longer holds the previous query after the
        // screen stops.
        mPresenter.sousuoKeyword = ""
    }
}
