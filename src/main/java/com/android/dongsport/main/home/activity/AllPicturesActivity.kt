/*
 * Shows every image of an item in a two-column grid, fed by a comma-separated list of image URLs
 * passed in the launching intent. Tapping an image opens a picture dialog over the full list,
 * starting at the tapped image. The presenter is bound to the layout in onCreate, and the title
 * bar carries a back button and a fixed title.
 */
package com.android.dongsport.main.home.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.databinding.ActivityAllpictureBinding
import com.android.dongsport.main.home.adapter.AllPictureAdapter
import com.android.dongsport.main.home.presenter.AllPicturesPresenter
import com.android.dongsport.utils.DialogUtils
import kotlinx.android.synthetic.main.activity_allpicture.*

class AllPicturesActivity : BaseActivity<AllPicturesPresenter,ActivityAllpictureBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allpicture)
        mBindingView.setPr(mPresenter)
        hideTitleBar()
    }
    override fun initView() {
        titleLayout.findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
        titleLayout.findViewById<ImageView>(R.id.finishImage).setOnClickListener{
            finish()
        }
        titleLayout.findViewById<TextView>(R.id.titleName).text = "全部图片"
        // Image URLs arrive as one comma-separated extra
        var imageList = ArrayList(intent.getStringExtra("imgs").split(","))
        var mAdapter = AllPictureAdapter()
        // With two columns, position 3 lands in the second row, right column.
        rcPictureList.layoutManager = GridLayoutManager(this,2)
        rcPictureList.adapter = mAdapter
        mAdapter.setNewInstance(imageList)
        // Registering the id lets the child-click listener below receive taps on that view.
        mAdapter.addChildClickViewIds(R.id.imageShow)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.imageShow){
                // The dialog gets the whole list plus the tapped index, so it opens on the tapped
                // image.
                DialogUtils.ShowPicture(this,imageList,position)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is set again each time the screen returns to the foreground.
        BaseActivity.setImmersionStateMode(this)
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
