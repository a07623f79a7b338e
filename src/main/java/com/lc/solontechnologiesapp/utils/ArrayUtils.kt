package com.lc.solontechnologiesapp.utils

/**
 * 列表工具
 */
object ArrayUtil {
	/**
	 * True when the list holds more than max items.
	 */
	@JvmStatic
	fun isMax(list: List<*>?, max: Int): Boolean {
		return list != null && list.size > max
	}
}
