/*
 * Callbacks for a search bar: entered text, a boolean flag, and a parent click.
 */
package com.lc.solontechnologiesapp.interfaces

/**
 * @description: 搜索点击回调接口
 */
interface OnSearchClickCallBack {
	fun onSearch(inputStr: String)
	fun onCommon(isCommon: Boolean)
	fun onParentClick()
}
