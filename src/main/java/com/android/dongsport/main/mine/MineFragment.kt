/*
 * Shows the profile tab: a user header, a version line and three lists of entries, all wired up
 * again each time the fragment resumes. onResume builds the lists from ListUtils and sends taps
 * either to AllOrderActivity for order entries or to the presenter's GotoNext with the tapped
 * item's content. It also subscribes to the presenter's mineData LiveData to fill in the name and
 * avatar. setApi triggers MinePresenter.getMine, whose successful reply is posted into mineData;
 * it runs on every resume and whenever the fragment is shown again. Call permission results come
 * back here under request code 1, the code GotoNext uses when it asks for CALL_PHONE.
 */
package com.android.dongsport.main.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.commonlibrary.base.BaseFragment
import com.android.commonlibrary.utils.StringUtil
import com.android.dongsport.R
import com.android.dongsport.databinding.FragmentMineBinding
import com.android.dongsport.main.mine.activity.AllOrderActivity
import com.android.dongsport.main.mine.adapter.MineOrderAdapter
import com.android.dongsport.main.mine.adapter.MineOtherAdapter
import com.android.dongsport.main.mine.adapter.MineServerAdapter
import com.android.dongsport.utils.ListUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class MineFragment : BaseFragment<FragmentMineBinding, MinePresenter>() {
    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Phone number that the presenter's TelDialog shows and dials, read there through mView.tel.
     */
    val tel = "000-00000000"
    override fun initView() {
        // Binds the presenter to the layout's pr variable, so the layout's data binding
        // expressions can reach it.
        mBindingView.pr = mPresenter
        setImmersionStateMode(activity)

    }

    /**
     * Everything below is rebuilt on each resume: new adapters replace the old ones, and the
     * profile is fetched again through setApi.
     */
    override fun onResume() {
        super.onResume()
        val titleLayout: View = requireView().findViewById(R.id.titleLayout)
        val titleRight: TextView = titleLayout.findViewById(R.id.titleName)
        titleRight.text = "我的"
        titleRight.setTextColor(Color.parseColor("#ffffff"))
        setApi()
        val versionNo: TextView = requireView().findViewById(R.id.versionNo)
        versionNo.text = "当前版本：V" + StringUtil.getVersionName(mContext)
        val mineTitle = MineOrderAdapter()
        val rc_mineOrder_List: RecyclerView = requireView().findViewById(R.id.rc_mineOrder_List)
        // Four columns per row; the order entries come from ListUtils.mineTitleList().
        rc_mineOrder_List.layoutManager = GridLayoutManager(mContext, 4)
        rc_mineOrder_List.adapter = mineTitle
        mineTitle.setNewInstance(ListUtils.mineTitleList())
        mineTitle.addChildClickViewIds(R.id.minetitleBtn)
        // The grid position becomes the type extra, so position 0 means the first order entry; the
        // falg extra is set to "1" here.
        mineTitle.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.minetitleBtn -> {
                    mContext.startActivity(Intent(mContext, AllOrderActivity::class.java).apply {
                        putExtra("falg", "1")
                        putExtra("type",position)
                    })
                }
            }
        }
        val mineAdapter = MineServerAdapter()
        val rc_mine_serverList: RecyclerView = requireView().findViewById(R.id.rc_mine_serverList)
        rc_mine_serverList.layoutManager = GridLayoutManager(mContext, 4)
        rc_mine_serverList.adapter = mineAdapter
        mineAdapter.setNewInstance(ListUtils.mineList())
        mineAdapter.addChildClickViewIds(R.id.minetitleBtn)
        mineAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.minetitleBtn -> {
                    // The list is fetched again here rather than read from the adapter, so
                    // ListUtils.mineList() must return items in the same order on each call or the
                    // wrong entry is opened.
                    mPresenter.GotoNext(ListUtils.mineList()[position].content)
                }
            }
        }
        val mineOtherAdapter = MineOtherAdapter()
        val rc_mine_otherList: RecyclerView = requireView().findViewById(R.id.rc_mine_otherList)
        rc_mine_otherList.layoutManager = LinearLayoutManager(mContext)
        rc_mine_otherList.adapter = mineOtherAdapter
        mineOtherAdapter.setNewInstance(ListUtils.mineotherList())
        mineOtherAdapter.addChildClickViewIds(R.id.mineOtherBtn)
        mineOtherAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mineOtherBtn -> {
                    mPresenter.GotoNext(ListUtils.mineotherList()[position].content)
                }
            }
        }
        // onResume runs many times, so earlier observers are removed first; this keeps a single
        // observer and stops the header updating once for every past resume.
        mPresenter.mineData.removeObservers(this)
        mPresenter.mineData.observe(this, Observer {
            // Runs when getMine stores a status-200 reply; shows the nickname and loads ulogo
            // cropped to a circle, falling back to icon_touxiang if the load fails.
            requireView().findViewById<TextView>(R.id.user_caonima).text = it.unick
            Glide.with(mContext)
                .load(it.ulogo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()).error(R.mipmap.icon_touxiang))
                .into(requireView().findViewById<ImageView>(R.id.userImage))
        })
    }

    /**
     * Fragments switched with show/hide do not resume, so this refetches the profile whenever the
     * fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setApi()
        }
    }

    fun setApi() {
        mPresenter.getMine()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the one GotoNext passes for the hotline entry; when the permission is granted,
        // the call dialog opens straight away.
        when (requestCode) {
            1 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        Manifest.permission.CALL_PHONE
                    )
                } else {
                    mPresenter.TelDialog()
                }
            }
        }
    }

    override fun setContent(): Int {
        return R.layout.fragment_mine
    }

}
