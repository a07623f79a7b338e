/*
 * Shows one store's self-pickup addresses and lets the user pick one along with a pickup person's
 * name and phone. initData reads the store id from the intent and calls getListData, which sets
 * page and store_id on the shared listPost and runs it. The listPost callback replaces or appends
 * rows in mListAdapter, and on a first-page response it also copies the returned pickup person
 * into name and phone. EditSelfPickupManEvent can overwrite those two fields too. checkEmpty
 * requires both before a tapped row is posted on EventBus and the screen closes.
 */
package com.lc.solontechnologiesapp.activity.address

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.SelfAddressAdapter
import com.lc.solontechnologiesapp.api.mall_goods.SelfPickupAddressListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.EditSelfPickupManEvent
import com.lc.solontechnologiesapp.httpresult.SelfPickupAddressListResult
import com.zcx.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_self_pickup_address_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//自提地址列表页面
class SelfPickupAddressListActivity : BaseActivity() {
    private var emptyView: View? = null
    /**
     * Pickup person's name, kept with phone below; both are filled by a first-page response or an
     * EditSelfPickupManEvent and are copied onto the chosen item.
     */
    private var name: String = ""
    private var phone: String = ""
    private var store_id: String = ""

    //下载地址列表
    private val listPost = SelfPickupAddressListPost(object : AsyCallBack<SelfPickupAddressListResult>() {
        override fun onSuccess(toast: String, type: Int, result: SelfPickupAddressListResult) {
            // Only a success code touches the list; any other code shows the returned message and
            // leaves the rows as they were.
            if (result.code == HttpCodes.SUCCESS) {
                base_smartRefreshLayout.setEnableLoadMore(false)
                // type is the value getListData passed to execute: 0 replaces every row with the
                // first page, and any other value appends the returned page to the rows already
                // shown.
                if (type == 0) {
                    //刷新
                    mListAdapter.setNewInstance(result.data.list)
                    if (result.data.take != null) {
                        val take = result.data.take
                        var text: String = "提货人："

                        // name and phone are assigned even when empty, so a response can clear
                        // earlier values; the label, though, only gets the non-empty parts, e.g. a
                        // name with an empty phone gives the prefix, the name and a tab.
                        name = take.name
                        phone = take.mobile
                        if (!TextUtils.isEmpty(name)) {
                            text += "$name\t"
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            text += "$phone"
                        }
                        add_address.text = text
                    }
                } else {
                    //加载更多
                    val list: List<AddressDataItem> = result.data.list
                    mListAdapter.addData(list)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // Runs when the request ends; both indicators are stopped first, and if no rows are
            // held the data is reset and the empty view prepared in initView is attached.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    //    地址列表适配器
    lateinit var mListAdapter: SelfAddressAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_pickup_address_list)
        initView()
        initData()
    }

    fun initData() {
        store_id = intent.getStringExtra("normal_params").toString()
        getListData(true, 0)
    }

    fun onclick(view: View) {
        when (view.id) {
            R.id.add_address -> {
                startVerifyActivity(EditSelfPickupManActivity::class.java)
            }
        }
    }

    fun checkEmpty(): Boolean {
        return if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请编辑提件人姓名")
            false
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请编辑提件人电话")
            false
        } else {
            true
        }
    }

    @Subscribe
    fun onEvent(event: EditSelfPickupManEvent) {
        var text: String = "提货人："
        // Only non-empty event values replace the stored ones, but the label is rebuilt from the
        // event alone; e.g. an event with a name and an empty phone keeps the old phone in phone
        // yet shows only the name.
        if (!TextUtils.isEmpty(event.name)) {
            name = event.name
            text += "${event.name}\t"
        }
        if (!TextUtils.isEmpty(event.phone)) {
            phone = event.phone
            text += event.phone
        }
        add_address.text = text
    }


    private fun initView() {
        setTitleName(R.string.address_self_pickup)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)

        // Kept in emptyView so onEnd can attach it whenever a request leaves the list empty.
        emptyView = setEmptyView(0, getString(R.string.no_data_address))
        mListAdapter = SelfAddressAdapter(ArrayList())
        mListAdapter.addChildClickViewIds(R.id.address_del_img, R.id.address_edit_img, R.id.item_address_layout)
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        base_smartRefreshLayout.setEnableLoadMore(false)

        base_smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            val time: Long = System.currentTimeMillis()
            getListData(false, 0)
            val spend = System.currentTimeMillis() - time
            refreshLayout.finishRefresh(spend.toInt())
        }

        base_smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            val time: Long = System.currentTimeMillis()
            getListData(false, 1)
            var spend = System.currentTimeMillis() - time
            // Load-more is finished after at least 1000 ms: 3 ms elapsed gives
            // finishLoadMore(1000), while 1500 ms stays 1500.
            spend = if (spend > 1000) spend else 1000L
            refreshLayout.finishLoadMore(spend.toInt())
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AddressDataItem
            // address_type is set to 2 on the tapped item for every child click, before the view
            // id is checked.
            item.address_type = 2
            when (view.id) {
                R.id.item_address_layout -> {
                    // The item is returned only when checkEmpty passes; otherwise its toast
                    // explains which value is missing and the screen stays open.
                    if (checkEmpty()) {
                        item.self_name = name
                        item.self_phone = phone
                        EventBus.getDefault().post(item)
                        finish()
                    }
                }
            }
        }
    }

    //获取自提地址列表数据
    private fun getListData(Is_show: Boolean, type: Int) {
        // type 0 restarts at page 1, and any other type moves one page on; e.g. a refresh followed
        // by two load-mores sends page 3. store_id is copied onto the request on every call.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page += 1
        }
        listPost.store_id = store_id
        listPost.execute(Is_show, type)
    }
}
