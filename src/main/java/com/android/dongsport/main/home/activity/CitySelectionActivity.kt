/*
 * Shows a list of regions and hands the picked one back to the screen that opened it. initView
 * fills the title bar, shows the current city name from the incoming intent and asks the presenter
 * to load the list. onResume builds the adapter and subscribes to the presenter's cityData, once
 * per activity instance. Each emitted list either fills the RecyclerView or hides it when empty.
 * Tapping a row returns that row's treeId and treeName with result code 120 and closes the screen.
 */
package com.android.dongsport.main.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.RegionListBean
import com.android.dongsport.databinding.ActivityCityselectionBinding
import com.android.dongsport.main.MainActivity
import com.android.dongsport.main.home.adapter.CitySelectionAdapter
import com.android.dongsport.main.home.presenter.CitySelectionPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class CitySelectionActivity:BaseActivity<CitySelectionPresenter, ActivityCityselectionBinding>() {
    /**
     * Set on the first onResume so later resumes, such as returning from another screen, do not
     * create a second adapter and add a second observer on cityData.
     */
    private var cityObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cityselection)
        // Gives the layout's data binding variable pr the presenter so bound views can call it.
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).apply {
            visibility = View.VISIBLE
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }
        findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).apply {
            text="地区"
        }
        findViewById<TextView>(R.id.tvCityName).apply {
            // Text comes from the cityName extra supplied by the caller; with no such extra
            // getStringExtra returns null.
            text= intent.getStringExtra("cityName")
        }

        // Only starts the load; the list is read from mPresenter.cityData, which onResume
        // observes.
        mPresenter.getCityList()
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this@CitySelectionActivity)
        if (cityObserved) return
        cityObserved = true
         // Captured by the observer below, so every later emission updates this same adapter.
         val adapter = CitySelectionAdapter()
        findViewById<RecyclerView>(R.id.rc_cityList).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter =adapter
        }
        // Registered with this activity as lifecycle owner, so updates arrive only while it is
        // active and stop once it is destroyed.
        mPresenter.cityData.observe(this, object : Observer<ArrayList<RegionListBean>>{
            override fun onChanged(datas: ArrayList<RegionListBean>) {
                // An empty list hides both the header text and the list instead of showing an
                // empty RecyclerView.
                val isShow = datas.size>0;
                if (isShow){
                    //有数据显示,空布局不显示
                    findViewById<TextView>(R.id.tvTile).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.rc_cityList).visibility=View.VISIBLE
                    adapter.setNewInstance(datas)
                    // Child clicks reach the listener only for view ids registered here.
                    adapter.addChildClickViewIds(R.id.itemContent)
                    //事件处理
                    adapter.setOnItemChildClickListener(object : OnItemChildClickListener{
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            when (view.id) {
                                R.id.itemContent-> {
                                    //region Click events
                                    val intent = Intent()
                                    intent.setClass(this@CitySelectionActivity, MainActivity::class.java)
                                    // position indexes datas, the list just given to the adapter,
                                    // so a tap on the third row sends datas[2].
                                    intent.putExtra("treeId",datas[position].treeId)
                                    intent.putExtra("treeName",datas[position].treeName)
                                    // The intent is only returned as result data and nothing is
                                    // started from it; a caller started for result receives code
                                    // 120 with these two extras.
                                    setResult(120, intent)
                                    finish()
                                    //endregion
                                }
                            }
                        }
                    })
                }else if (!isShow){
                    //无数据时隐藏标题和列表
                    findViewById<TextView>(R.id.tvTile).visibility=View.GONE
                    findViewById<RecyclerView>(R.id.rc_cityList).visibility=View.GONE
                }
            }
        })
    }

}
