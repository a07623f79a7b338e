/*
 * Shows a store's goods categories as a two-pane picker. When the view is created it builds both
 * lists, then requests the categories for the store id passed in the arguments. The reply's first
 * top-level entry fills the left list with its children, and the right grid with the first child's
 * children. Tapping a left item swaps the right grid, and tapping a right item opens the goods
 * list with the store and category ids.
 */
package com.lc.solontechnologiesapp.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyLeftAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyRightChildAdapter
import com.lc.solontechnologiesapp.api.general.NewHomeClassifyPost
import com.lc.solontechnologiesapp.base.BaseFragment
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.HomeClassifyResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

/**
 * @description: 商家--分类列表---Fragment
 */
class StoreInformationFragment() : BaseFragment() {
	/**
	 * Store id read from the "normal_params" argument; it is sent with the request and put into
	 * every opened goods list as STORE_ID.
	 */
	private var id_2 = ""

	/**
	 * Category id of the current left selection, set from the reply's goods_type_id and again on
	 * each left click.
	 */
	private var goods_classify_id = ""
	/**
	 * Both adapters are created in initViews, which onViewCreated runs before initData starts the
	 * request, so the callback finds them set.
	 */
	private lateinit var classifyLeftAdapter: ClassifyLeftAdapter
	private lateinit var classifyRightAdapter: ClassifyRightChildAdapter
	override fun onHiddenChanged(hidden: Boolean) {

	}
	private val classifyPost = NewHomeClassifyPost(object : AsyCallBack<HomeClassifyResult>() {
		override fun onSuccess(toast: String, type: Int, info: HomeClassifyResult) {
			if (info.code == HttpCodes.SUCCESS) {
				// Only the first top-level entry is used; an empty data list leaves both lists
				// empty.
				if (info.data.size > 0) {
					val classifyData = info.data[0]
					classifyLeftAdapter.setNewInstance(classifyData.children)
					// The right grid is filled only when that entry has at least one child.
					if (classifyData.children != null && classifyData.children.size > 0) {
						classifyRightAdapter.setNewInstance(classifyData.children[0].children)
					}
					goods_classify_id = TextUtil.replaceEmpty2(classifyData.goods_type_id)
					// Marks the first left item selected to match the children shown on the right.
					classifyLeftAdapter.selectByPosition(0)
				}
			}
		}

		override fun onEnd(toast: String, type: Int) {
			super.onEnd(toast, type)
			// Hides the loading dialog held by the shared Http instance once the request ends.
			Http.getInstance().dismiss()
		}
	})

	override fun layoutId(): Int {
		return R.layout.fragment_store_classify_layout
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
		initData()
	}

	fun initViews() {
		initLeftList()
		initRightList()
	}

	fun initData() {
		val arguments: Bundle? = arguments
		// A missing arguments bundle passes null to replaceEmpty2.
		id_2 = TextUtil.replaceEmpty2(arguments?.getString("normal_params"))
		Log.i("i", "initDatas" + id_2)
		classifyPost.business_list_id = id_2
		classifyPost.execute()
	}

	private fun initLeftList() {
		requireView().findViewById<RecyclerView>(R.id.classify_left_list)
			.layoutManager = VirtualLayoutManager(requireContext())
		classifyLeftAdapter = ClassifyLeftAdapter(arrayListOf())
		classifyLeftAdapter.setStore(true)
		// For example, tapping position 2 stores that item's goods_type_id, highlights it and
		// shows its children on the right.
		classifyLeftAdapter.setOnItemClickListener { adapter, view, position ->
			val classify = classifyLeftAdapter.data[position] as ClassifyItem
			goods_classify_id = classify.goods_type_id
			classifyLeftAdapter.selectByPosition(position)
			classifyRightAdapter.setNewInstance(classify.children)
		}
		requireView().findViewById<RecyclerView>(R.id.classify_left_list).adapter = classifyLeftAdapter
	}

	private fun initRightList() {
		// The right grid lays out three categories per row.
		val rightManager = GridLayoutManager(context, 3)
		requireView().findViewById<RecyclerView>(R.id.classify_right_list)
			.layoutManager = rightManager
		classifyRightAdapter = ClassifyRightChildAdapter(arrayListOf())
		classifyRightAdapter.setStore(true)
		//点击跳转到店铺内分类
		classifyRightAdapter.setOnItemClickListener { adapter, view, position ->
			val intent = Intent().putExtra("STORE_ID", id_2)
			// Each right tap opens the goods list filtered by this store and the tapped category.
			startVerifyActivity(
				GoodListGridWithScreenActivity::class.java,
				intent.putExtra("CLASSIFY_ID", classifyRightAdapter.getItem(position).goods_type_id)
			)
		}
		requireView().findViewById<RecyclerView>(R.id.classify_right_list).adapter = classifyRightAdapter
	}

}
