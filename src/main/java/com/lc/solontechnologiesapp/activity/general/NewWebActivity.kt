package com.lc.solontechnologiesapp.activity.general

import android.content.Context
import android.content.Intent
import com.lc.solontechnologiesapp.configs.IntentKeys
import com.lc.solontechnologiesapp.eventbus.WebFinishEvent
import org.greenrobot.eventbus.EventBus

/**
 * H5 page (customer service, online consultation). Leaving it posts WebFinishEvent, so the
 * screen that opened it can refresh its own state.
 */
class NewWebActivity : HtmlActivity() {

    companion object {
        /**
         * Titled with the page's own title.
         */
        @JvmStatic
        fun launchActivity(context: Context?, url: String?) {
            launchActivity(context, "", url)
        }

        @JvmStatic
        fun launchActivity(context: Context?, title: String?, url: String?) {
            context?.startActivity(Intent(context, NewWebActivity::class.java)
                .putExtra(IntentKeys.WEB_TITLE, title)
                .putExtra(IntentKeys.WEB_URL, url))
        }
    }

    override fun finish() {
        EventBus.getDefault().post(WebFinishEvent())
        super.finish()
    }
}
