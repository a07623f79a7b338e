/*
 * Extension helpers that launch the Activity given as a reified type parameter, from either a
 * Context or an Activity. They can pass no extras, one Bundle under a key, or string key-value
 * pairs, and the onStartResult forms use startActivityForResult with a request code.
 */
package com.lc.solontechnologiesapp.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * @description: start跳转函数扩展
 */
inline fun <reified T : Activity> Context.onStart() {
	startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Context.onStart(mKey: String, mBundle: Bundle?) {
	// Stores the whole Bundle as a single nested extra under mKey rather than merging its entries.
	startActivity(Intent(this, T::class.java).putExtra(mKey, mBundle))
}

inline fun <reified T : Activity> Context.onStart(vararg pair: Pair<String, String>?) {
	val intent = Intent(this, T::class.java)
	pair.forEach {
		// A null pair throws a NullPointerException through !!.
		intent.putExtra(it!!.first, it.second)
	}
	startActivity(intent)
}

inline fun <reified T : Activity> Activity.onStart() {
	startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Activity.onStart(mKey: String, mBundle: Bundle?) {
	startActivity(Intent(this, T::class.java).putExtra(mKey, mBundle))
}

inline fun <reified T : Activity> Activity.onStart(vararg pair: Pair<String, String>?) {
	val intent = Intent(this, T::class.java)
	pair.forEach {
		intent.putExtra(it!!.first, it.second)
	}
	startActivity(intent)
}


inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int) {
	startActivityForResult(Intent(this, T::class.java), requestCode, null)
}

inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int, mBundle: Bundle?) {
	// Here the Bundle's entries are merged in as separate extras, and a null Bundle becomes an
	// empty one.
	startActivityForResult(Intent(this, T::class.java).putExtras(mBundle ?: Bundle()), requestCode)
}

inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int, vararg pair: Pair<String, String>?) {
	val intent = Intent(this, T::class.java)
	val bundle: Bundle = Bundle()
	pair.forEach {
		// Pairs are gathered into a Bundle first, then merged into the Intent as plain string
		// extras.
		bundle.putString(it!!.first, it.second)
	}
	startActivityForResult(intent.putExtras(bundle), requestCode)
}
