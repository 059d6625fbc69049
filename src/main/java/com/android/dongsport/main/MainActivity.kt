/*
 * Hosts the home, ticket and mine fragments in frame_layout, and the bottom RadioGroup switches
 * between them by hiding the current fragment and showing the chosen one, adding it on its first
 * use. initView creates all three fragments, shows home and asks MainPresenter to check for an app
 * update. The companion LiveData dateShow, starting at 0, sets the ticket button's visibility: 0
 * hides it, 1 shows it, and other values leave it unchanged. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.android.dongsport.main

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityMainBinding
import com.android.dongsport.main.home.HomeFragment
import com.android.dongsport.main.mine.MineFragment
import com.android.dongsport.main.ticket.TicketFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainPresenter, ActivityMainBinding>() {

    /**
     * These stay null until initView runs, which is why the tab handlers use safe calls.
     */
    var homeFragment: HomeFragment? = null
    var ticketFragment: TicketFragment? = null
    var mineFragment: MineFragment? = null

    /**
     * Holds the visible fragment; showFragment compares against it by identity to decide what to
     * hide.
     */
    var mCurrentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        hideTitleBar()
        // EventBus throws when the same subscriber registers twice, so the check guards repeated
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        BaseActivity.setImmersionStateMode(this)
        homeFragment = HomeFragment.newInstance()
        ticketFragment = TicketFragment.newInstance()
        mineFragment = MineFragment.newInstance()
        mCurrentFragment = homeFragment
        // Home is added here, so later switches back to it take the show-only branch.
        supportFragmentManager.beginTransaction().add(R.id.frame_layout, homeFragment!!).show(homeFragment!!).commit()
        findViewById<RadioGroup>(R.id.bottom_menu).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.home_btn -> homeFragment?.let { showFragment(it) }
                R.id.ticket_btn -> ticketFragment?.let { showFragment(it) }
                R.id.mine_btn -> mineFragment?.let { showFragment(it) }
            }
        }

        mPresenter.UpdataApp()
    }

    /**
     * 切换Fragment
     */
    private fun showFragment(fragment: Fragment) {
        // Reselecting the current tab does nothing.
        if (mCurrentFragment !== fragment) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            mCurrentFragment?.let {
                fragmentTransaction.hide(it)
            }
            mCurrentFragment = fragment
            // Example: going from home to ticket hides home and adds ticket; going back hides
            // ticket and only shows home. Fragments are never removed, so each keeps its state.
            if (!fragment.isAdded) {
                fragmentTransaction.add(R.id.frame_layout, fragment).show(fragment).commit()
            } else {
                fragmentTransaction.show(fragment).commit()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Removing first keeps a single observer across repeated resumes. Observing delivers the
        // current value at once, so the initial 0 hides the ticket button right away.
        dateShow.removeObservers(this)
        dateShow.observe(this, Observer { position->
            HFQLogUtils.e("你爹来喽----》"+position)
            when (position) {
                0 -> {
                    mBindingView.ticketBtn.visibility = View.GONE
                }
                1 -> {
                    mBindingView.ticketBtn.visibility = View.VISIBLE
                }
            }
        })
    }

    companion object {
        /**
         * Lives in the companion, so any code can post a value without a reference to this
         * activity.
         */
        val dateShow: MutableLiveData<Int> = MutableLiveData(0)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this)
    }


}
