/*
 * Shows a repair-order detail screen whose sections are chosen by the integer extra normal_params,
 * then fills fixed texts, two images and a media list. onCreate calls initView,
 * initRecyclerViewView and then initData. initView must come before initData, because it reads the
 * extra into type and initData branches on that field. Tapping a list row plays the row's
 * video_url in FullScreenVideoActivity if it has one, and otherwise opens ImageBrowseActivity at
 * index 0. Pulling to refresh only clears the refresh indicator.
 */
package com.lc.solontechnologiesapp.activity.list_with_imgs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.video.FullScreenVideoActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.ImageOrVideoListAdapter
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.RepairImageItem
import com.lc.solontechnologiesapp.image.ImageBrowseActivity
import com.zcx.helper.glide.GlideLoader
import kotlinx.android.synthetic.main.activity_maintenance_order_detail.*

class MaintenanceOrderDetailActivity : BaseActivity() {
    // Starts at 1, but initView always overwrites it from the extra, using 0 when the extra is
    // missing.
    private var type = 1
    lateinit var mListAdapter: ImageOrVideoListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_order_detail)
        setTitleName("维修详情", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        initRecyclerViewView()
        initData()
    }


    fun onclick(v: View) {
        when (v.id) {
        }
    }

    private fun initRecyclerViewView() {
        mListAdapter = ImageOrVideoListAdapter(ArrayList())
        mListAdapter.addChildClickViewIds(R.id.parent)
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.parent -> {
                    val item: RepairImageItem = mListAdapter.data[position]
                    // isNullOrEmpty treats both null and "" as no video, so such rows open the
                    // image browser.
                    if (!item.video_url.isNullOrEmpty()) {
                        startActivity(
                            Intent(
                                context,
                                FullScreenVideoActivity::class.java
                            ).putExtra("normal_params", item.video_url)
                        );
                    } else {
                        // The browser gets a list built from
                        // RepairImageItem.getRealData(RepairImageItem.getTestData(3)), not from
                        // the tapped row, and starts at index 0.
                        ImageBrowseActivity.launchActivity(
                            context,
                            0,
                            RepairImageItem.getRealData(RepairImageItem.getTestData(3))
                        )
                    }
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mListAdapter
        // Rows are set only after the adapter is attached to recyclerView.
        mListAdapter.setNewInstance(RepairImageItem.getTestData(3))
    }

    private fun initView() {
        swipeRefreshLayout.setColorSchemeResources(
            R.color.main_color, R.color.blue, R.color.text_green, R.color.red_orange
        )
        // Clears the indicator at once; nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener { swipeRefreshLayout.isRefreshing = false }
        type = intent.getIntExtra("normal_params", 0)

        // All seven sections are hidden first, so each case below lists only what it shows. A type
        // other than 0, 1 or 2 leaves every section hidden.
        time_views.visibility = View.GONE
        reason_views.visibility = View.GONE
        param_views.visibility = View.GONE
        scheme_views.visibility = View.GONE
        description_views.visibility = View.GONE
        param_views2.visibility = View.GONE
        top_views.visibility = View.GONE
        when (type) {
            // Type 0 shows time, param and scheme. Type 1 shows reason, description, param_views2
            // and top. Type 2 matches type 1 but shows param in place of reason.
            0 -> {//详情
                time_views.visibility = View.VISIBLE
                param_views.visibility = View.VISIBLE
                scheme_views.visibility = View.VISIBLE
            }
            1 -> {//详情
                reason_views.visibility = View.VISIBLE
                description_views.visibility = View.VISIBLE
                param_views2.visibility = View.VISIBLE
                top_views.visibility = View.VISIBLE
            }
            2 -> {//详情
                param_views.visibility = View.VISIBLE
                description_views.visibility = View.VISIBLE
                param_views2.visibility = View.VISIBLE
                top_views.visibility = View.VISIBLE
            }
        }
    }

    fun initData() {

        // These texts are set for every type, including views that initView has hidden.
        time_tv.text = "2020/09/09 08:30:00"
        param01_tv.text = "设备名称：" + "名称"
        param02_tv.text = "故障原因：" + "原因"
        param03_tv.text = "维修配件：" + "原因"
        param04_tv.text = "机器读数：" + "原因"
        param05_tv.text = "打印张数：" + "原因"
        details_title_tv.text = "申请详情"

        // Type 2 overwrites the five param labels and the details title set just above, and every
        // other type keeps the first set.
        if (type == 2) {
            param01_tv.text = "维修原因：" + "名称"
            param02_tv.text = "维修公司名称：" + "原因"
            param03_tv.text = "设备编号：" + "原因"
            param04_tv.text = "姓名：" + "原因"
            param05_tv.text = "地址：" + "原因"
            details_title_tv.text = "订单详情"

        }

        content_tv.text = "解决方案及注意事项解决方案及注意事项解决方案及 注意事项"
        // Copies content_tv's current text, so it must come after content_tv is set.
        description_tv.text = content_tv.text

        // Both bottom_img and top_img load the same image URL through GlideLoader.
        GlideLoader.getInstance().load(
            context,
            "https://cdn.example/image/20220802/1659403517760649.png",
            bottom_img
        )
        GlideLoader.getInstance().load(
            context,
            "https://cdn.example/image/20220802/1659403517760649.png",
            top_img
        )

        reason_tv.text = "维修原因"
        // Sets four lines joined by newline characters.
        content_tv2.text = "预约时间：2022\n" +
                "接单时间：2022\n" +
                "订单金额：xx理由\n" +
                "完成时间：2022"

    }

}
