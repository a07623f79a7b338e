/*
 * Lists the user's medication personnel with refresh, delete and edit, and with pick-and-return
 * when the screen is opened with the isOrder extra. Loading goes through getListData, which sets
 * the page on listPost before executing it; the callback replaces or appends rows depending on the
 * type it gets back. Deletes go through a confirm dialog and skinDelPost, which removes the tapped
 * row only after the server reports success. The list reloads from page 1 whenever an
 * AddressChangeEvent arrives, and the add screen posts that event after saving.
 */
package com.lc.solontechnologiesapp.activity.list_with_edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.MedicationPersonnelAdapter
import com.lc.solontechnologiesapp.api.MedicationPersonnelPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.httpresult.MedicationPersonnelResult
import com.lc.solontechnologiesapp.new_conn.MedicationPersonnelDelPost
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

/**
 * 用药人员
 * 本页面通过isOrder传参确定是否为订单页面跳转选择使用
 */
class MedicationPersonnelActivity : BaseActivity() {
    /**
     * Read once in initView from the "isOrder" extra, default false; only the row tap uses it.
     */
    private var isOrder: Boolean = false

    private var emptyView: View? = null
    private var affirmDialog: AffirmDialog? = null

    lateinit var mListAdapter: MedicationPersonnelAdapter

    private val listPost = MedicationPersonnelPost(object : AsyCallBack<MedicationPersonnelResult>() {
        override fun onSuccess(toast: String, type: Int, result: MedicationPersonnelResult) {
            if (result.code == HttpCodes.SUCCESS){
                // type 0 is a fresh first page and replaces the list; any other value is a
                // following page and is appended.
                if (type == 0)
                    mListAdapter.setNewInstance(result.data.list)
                else
                    mListAdapter.addData(result.data.list)
            } else ToastUtils.showShort(toast)

        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            // Checked on every finished request; an empty adapter gets null data and the empty
            // view again, so the no-data message shows after a failed or empty load.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.run {
                    mListAdapter.setEmptyView(this)
                }
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medication_personnel)
        initView()
        getListData(true, 0)
    }


    /**
     * Any AddressChangeEvent reloads from page 1 with is_show true, the same call onCreate makes.
     */
    @Subscribe
    fun onTabChangeEvent(event: AddressChangeEvent) {
        getListData(true, 0)
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.add_team -> {
                startVerifyActivity(
                    MedicationPersonnelAddActivity::class.java
                )
            }
        }
    }


    private fun initView(){
        setTitleName(R.string.medication_personnel)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        isOrder = intent.getBooleanExtra(
            "isOrder",
            false
        )
        emptyView = setEmptyView(
            0,
            getString(R.string.no_data_medication_personnel)
        )
        mListAdapter =
            MedicationPersonnelAdapter((ArrayList()))
        // Only the views registered here report to setOnItemChildClickListener below.
        mListAdapter.addChildClickViewIds(R.id.address_edit_img)
        mListAdapter.addChildClickViewIds(R.id.address_del_img)
        mListAdapter.addChildClickViewIds(R.id.item_address_layout)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
            R.color.main_color,
            R.color.blue, R.color.text_green, R.color.tab_orange
        )
        // Pull-to-refresh reloads page 1 but with is_show false; onEnd clears the spinner.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { getListData(false, 0) }

        // The row is read when tapped, so the dialog and the intents use that item, and position
        // is kept for the later delete.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val item: MedicationPersonnelItem =
                mListAdapter.getItem(position)
            when (view.id) {
                R.id.address_del_img -> {
                    affirmDialog = object : AffirmDialog(context as AppCompatActivity, context.getString(R.string.confirm_del_medication_personnel) ) {
                        override fun onAffirm() {
                            // The id selects the record to delete; position goes to execute and
                            // comes back as type in skinDelPost's onSuccess, where it picks the
                            // row to remove.
                            skinDelPost.id = item.id
                            skinDelPost.execute(position)
                        }

                        override fun onCancel() {
                        }
                    }
                    affirmDialog?.show()
                }
                R.id.address_edit_img -> {
                    startActivity(
                        Intent(
                            context,
                            MedicationPersonnelEditActivity::class.java
                        ).putExtra(
                            "normal_params",
                            item as Serializable
                        )
                    )
                }
                R.id.item_address_layout -> {
                    if (isOrder) { //判断是否为订单跳过来选择用药人员
                        // The whole item is posted on EventBus for the opening screen, then this
                        // screen closes; outside the order flow a row tap does nothing.
                        EventBus.getDefault().post(item)
                        finish()
                    }
                }
            }
        }

    }

    private fun getListData(
        is_show: Boolean,
        type: Int
    ) {
        // For example, type 0 sets page to 1, and any other type turns page 3 into 4, so the
        // callback appends that page.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = listPost.page + 1
        }
        listPost.execute(is_show,type)
    }


    /**
     * Declared below the methods but, like listPost, initialized with the activity before onCreate
     * runs.
     */
    private val skinDelPost = MedicationPersonnelDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS){
                mListAdapter.removeAt(type)
            } else ToastUtils.showShort(toast)

        }

        override fun onEnd(toast: String, type: Int) {
        }

    })

}
