/*
 * Callback that receives the picked date as a string.
 */
package com.lc.solontechnologiesapp.interfaces

/**
 * @description: 日期的选择
 */
interface OnDatePickerSelectListener {
	fun onSelect(date: String)
}
