/*
 * Lists the coupons that the presenter fetches and lets the user pick one to return to the calling
 * screen. initView starts the first request. The presenter posts the result to its LiveData
 * `date`, and the observer set in onResume switches between the empty layout and the list. Tapping
 * the button on a usable coupon sends its id, type and rule back with result code 120 and closes
 * the screen. Pull-to-refresh repeats the request.
 */
package com.android.dongsport.main.ticket.usecoupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityUsecouponBinding
import com.android.dongsport.main.home.activity.PayOrderTicketActivity
import com.android.dongsport.main.mine.adapter.CouponAdapter

class UseCouponActivity : BaseActivity<UseCouponPresenter, ActivityUsecouponBinding>() {

    val mAdapter: CouponAdapter by lazy {
        // The adapter is built lazily, on first access, when the first non-empty list is shown.
        CouponAdapter(1)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usecoupon)
        hideTitleBar()
    }

    override fun initView() {
        val finishImage =
            findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage)
        finishImage.visibility = View.VISIBLE
        finishImage.setOnClickListener { finish() }
        val titleName =
            findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName)
        titleName.text = "优惠券"
        // The results arrive asynchronously through mPresenter.date, which is observed in
        // onResume.
        mPresenter.getCoupon()
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.setImmersionStateMode(this)
        // A non-empty list hides noNumLayout and fills the recycler. An empty list reverses the
        // two visibilities and keeps the old adapter contents.
        mPresenter.date.observe(this) { list ->
            if (list.size != 0) {
                mBindingView.noNumLayout.visibility = View.GONE
                mBindingView.allOrderList02.visibility = View.VISIBLE
                mBindingView.allOrderList02.setLayoutManager(LinearLayoutManager(this))
                mBindingView.allOrderList02.setAdapter(mAdapter)
                // The adapter gets a mutable copy of the list, so later changes to its own data do
                // not touch `list`.
                mAdapter.setNewInstance(list.toMutableList())
                mAdapter.addChildClickViewIds(R.id.tv_anniu)
                // The listener is set again on every emission, so `list` inside it is always the
                // same data the adapter was just given, and `position` indexes into it.
                mAdapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.tv_anniu -> {
                            // Only usable coupons (status 1) are returned to the order screen
                            if (list.get(position).status == 1) {
                                val intent = Intent()
                                intent.setClass(this, PayOrderTicketActivity::class.java)
                                // The three extras and code 120 are what the caller receives in
                                // its result.
                                intent.putExtra("couponId", list.get(position).couponId)
                                intent.putExtra("couponType", list.get(position).couponType)
                                intent.putExtra("couponRule", list.get(position).couponRule)
                                setResult(120, intent)
                                finish()
                            } else {
                                ToastUilts.showToastString02(mContext, "优惠券不可使用！")
                            }
                        }
                    }
                }
            } else {
                mBindingView.noNumLayout.visibility = View.VISIBLE
                mBindingView.allOrderList02.visibility = View.GONE
            }
        }
        // Only pull-down refresh is enabled. The list is always loaded whole.
        mBindingView.totalRefresh.setEnableLoadMore(false)
        mBindingView.totalRefresh.setOnRefreshListener {
            // The spinner stops after 500 ms regardless of the request. The list changes only when
            // the new response updates `date`.
            it.finishRefresh(500)
            mPresenter.getCoupon()
        }
    }
}
