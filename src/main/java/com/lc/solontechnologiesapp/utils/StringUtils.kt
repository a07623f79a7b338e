/*
 * Member extension that wraps a string in count copies of c on each side, so "ab".padding(2, '*')
 * gives "**ab**".
 */
package com.lc.solontechnologiesapp.utils

/**
 * @description: 字符串扩展
 */
class StringUtils {
	fun String.padding(count: Int, c: Char): String {
		return (1..count).joinToString("") { c.toString() } + this+ (1..count).joinToString("") { c.toString() }
	}
}
