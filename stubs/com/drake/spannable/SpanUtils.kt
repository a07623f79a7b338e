// Stand-in for the span helper library that spannablex calls (not served by any registry): only the member
// spannablex uses, setting one span over the whole text.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val text = this as? Spannable ?: SpannableString(this)
    if (what != null) text.setSpan(what, 0, text.length, flags)
    return text
}
