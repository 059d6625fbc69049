/*
 * Hosts the order list as four fragments in a view pager linked to a tab layout, with the tab
 * labels rewritten after the pager is attached. The starting tab comes from the "type" extra. The
 * back arrow and the hardware back key share the same "falg" handling, so a change to one has to
 * be copied to the other, and the home key is consumed here.
 */
package com.android.dongsport.main.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityAllOrderBinding
import com.android.dongsport.main.MainActivity
import com.android.dongsport.main.mine.adapter.TabListAdapter
import com.android.dongsport.main.mine.fragment.AllOrdersFragment
import com.android.dongsport.main.mine.fragment.OrderToBePaidFragment
import com.android.dongsport.main.mine.fragment.RefundFragment
import com.android.dongsport.main.mine.fragment.ValidorderFragment
import com.android.dongsport.main.mine.presenter.AllOrderPresenter
import kotlinx.android.synthetic.main.activity_all_order.*

class AllOrderActivity : BaseActivity<AllOrderPresenter?, ActivityAllOrderBinding?>() {

    // Tab labels in page order, so label i must describe fragmentList[i].
    var tabList: ArrayList<String> = arrayListOf()
    // Pager pages in order: all, valid, to be paid, refund; the "type" extra indexes into this
    // order.
    var fragmentList: ArrayList<Fragment> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_order)
        hideTitleBar()
    }


    override fun initView() {
        titleLayout.findViewById<ImageView>(R.id.finishImage).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // With a null or unlisted "falg" value neither branch runs and the click does
                // nothing.
                when (intent.getStringExtra("falg")) {
                    "1" -> {
                        finish()
                    }
                    "2" -> {
                        mContext.startActivity(Intent(mContext, MainActivity::class.java))
                        finish()
                    }
                }

            }
        }
        titleLayout.findViewById<TextView>(R.id.titleName).apply {

            text = "订单列表"
        }

          // Clearing first keeps the list at exactly four pages if initView runs again.
          fragmentList.clear()
          fragmentList.add(AllOrdersFragment.newInstance())
          fragmentList.add(ValidorderFragment.newInstance())
          fragmentList.add(OrderToBePaidFragment.newInstance())
          fragmentList.add(RefundFragment.newInstance())
          val tabListAdapter = TabListAdapter(getSupportFragmentManager(), fragmentList)
          vp_orderShow.adapter = tabListAdapter
          // Linking here is what lets a tab selection switch pages; the tabs this call creates are
          // replaced by the loop below.
          mTab_orderType.setupWithViewPager(vp_orderShow)



        tabList.clear()
        tabList.add("全部订单")
        tabList.add("有效订单")
        tabList.add("待支付订单")
        tabList.add("退款")
        // Removing all tabs first means each label is added once, and tab i gets tabList[i].
        mTab_orderType.removeAllTabs()
        for (i in tabList.indices) {
            mTab_orderType.addTab(mTab_orderType.newTab())
            var tabAt = mTab_orderType.getTabAt(i)
            tabAt?.text = tabList[i]
        }
        // A missing "type" extra gives 0, the all-orders tab; "type" 2 selects the to-be-paid tab,
        // and an out-of-range value makes getTabAt return null, so select is skipped.
        index = intent.getIntExtra("type", 0)
        HFQLogUtils.e(index.toString())
        var tabAt = mTab_orderType.getTabAt(index)
        tabAt?.select()
    }

    // Declared after initView but set when the object is built, so it already exists when initView
    // assigns it.
    var index = 0


    override fun onResume() {
        super.onResume()


        setImmersionStateMode(this)

    }

    // "falg" tells where the screen was opened from: "1" just closes, "2" goes back to the main screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {


        // Returning true for the home key marks it as consumed by this activity.
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                true
            }
            KeyEvent.KEYCODE_BACK -> {
                when (intent.getStringExtra("falg")) {
                    "1" -> {
                        finish()
                    }
                    "2" -> {
                        mContext.startActivity(Intent(mContext, MainActivity::class.java))
                        finish()
                    }
                }

                // True is returned even when "falg" is missing or unlisted, so the back key is
                // consumed and nothing else happens.
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

}
