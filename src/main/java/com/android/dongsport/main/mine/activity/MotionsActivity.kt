/*
 * Lets the user mark at most five preferred sports in a five-column grid. The earlier choice
 * arrives as a comma-separated "type" extra. Each matching entry in the list from
 * ListUtils.Getmotion is flagged before that list goes to the adapter. Taps then toggle flags in
 * the same list, so newList always holds the current selection, and the five-item cap is checked
 * before each toggle. The presenter is exposed to the layout through pr.
 */
package com.android.dongsport.main.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.bean.IconFlagBean
import com.android.dongsport.databinding.ActivityMotionsBinding
import com.android.dongsport.main.mine.adapter.MotionAdapter
import com.android.dongsport.main.mine.presenter.MotionsPresenter
import com.android.dongsport.utils.ListUtils

class MotionsActivity : BaseActivity<MotionsPresenter, ActivityMotionsBinding>() {
    //设置标记的数组
    var newList = ArrayList<IconFlagBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_motions)
        // Binds the presenter after setContentView, making it reachable from the layout.
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        val titleView = findViewById<View>(R.id.titleLayout)
        val finishImage = titleView.findViewById<ImageView>(R.id.finishImage)
        finishImage.visibility = View.VISIBLE
        finishImage.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        val titleName = titleView.findViewById<TextView>(R.id.titleName)
        titleName.text = "运动爱好"

        newList.clear()
        newList = ListUtils.Getmotion()
        // The value "未设置" means nothing was chosen before, so every flag stays false.
        if (!intent.getStringExtra("type").equals("未设置")) {
            val sports = intent.getStringExtra("type")
            val split = sports.split(",")
            // The loop covers every split piece except the last: "a,b," splits into a, b and an
            // empty piece, so only a and b are matched.
            var num = split.size - 1
            for (i in 0..num - 1) {
                var numList = newList.size
                for (m in 0..numList - 1) {
                    // Matching needs exact string equality with content; a piece that matches no
                    // entry is ignored.
                    if (split[i].equals(newList[m].content)) {
                        newList[m].flag = true
                    }
                }
            }
        }


        var mAdapter = MotionAdapter()
        // The grid uses five columns.
        findViewById<RecyclerView>(R.id.rcMotionList).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rcMotionList).adapter = mAdapter
        mAdapter.setNewInstance(newList)

        mAdapter.addChildClickViewIds(R.id.motionBtn)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.motionBtn -> {
                    // Counts the selections before the tap is applied, so the cap uses the state
                    // before the toggle.
                    var num = 0
                    for (j in newList) {
                        if (j.flag)
                            num++
                    }
                    // With fewer than five selected, any tap toggles; with four selected, a new
                    // tap makes five and the next new tap is refused.
                    if (num < 5) {
                        if (newList[position].flag) {
                            newList[position].flag = false
                        } else {
                            newList[position].flag = true
                        }
                        mAdapter.setNewInstance(newList)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // At the cap, a selected item can still be cleared, but an unselected one
                        // only shows the limit toast.
                        if (newList[position].flag) {
                            newList[position].flag = false
                            mAdapter.setNewInstance(newList)
                            mAdapter.notifyDataSetChanged()
                        } else {
                            ToastUilts.showToastString02(
                                mContext,
                                "最多可选择5项喜欢的活动哦"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
    }

}
