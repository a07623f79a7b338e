/*
 * Shows the user's balance and total profit, with six entries that each open another screen
 * through startVerifyActivity. The totals come from one request, feedbackPost, which initData
 * executes. initData is called from onCreate, from pull-to-refresh and from every MyWalletEvent.
 * The callback writes both totals on success or shows the server message, and onEnd dismisses
 * through Http and stops the spinner.
 */
package com.lc.solontechnologiesapp.activity.bountybunter

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.invite_code.InviteCodeActivity
import com.lc.solontechnologiesapp.activity.list_with_tab.MarkersListWithTabActivity
import com.lc.solontechnologiesapp.activity.wallet.BalanceActivityNormal
import com.lc.solontechnologiesapp.activity.wallet.WithDrawActivity
import com.lc.solontechnologiesapp.activity.wallet.WithDrawRecordActivity
import com.lc.solontechnologiesapp.api.mall_goods.BountyBunterIndexPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.MyWalletEvent
import com.lc.solontechnologiesapp.httpresult.BountyBunterIndexResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

import org.greenrobot.eventbus.Subscribe

class BountyBunterIndexActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bounty_hunter_index_layout)
        setTitleName(context.resources.getString(R.string.bounty_hunter), R.color.white)
        setTitleBackground(R.color.main_color)
        initViews()
        initData()
    }

    /**
     * Maps my_tv1 to my_tv6 to their target screens; any other id does nothing.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.my_tv1 -> startVerifyActivity(MarkersListWithTabActivity::class.java)
            R.id.my_tv2 -> startVerifyActivity(EarningsRecordActivity::class.java)
            R.id.my_tv3 -> startVerifyActivity(BalanceActivityNormal::class.java)
            R.id.my_tv4 -> startVerifyActivity(WithDrawActivity::class.java)
            R.id.my_tv5 -> startVerifyActivity(WithDrawRecordActivity::class.java)
            R.id.my_tv6 -> startVerifyActivity(InviteCodeActivity::class.java)
        }
    }

    fun initViews() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
            R.color.main_color,
            R.color.blue,
            R.color.text_green,
            R.color.tab_orange
        )
        // A pull simply runs the same request as onCreate; the spinner is cleared in onEnd.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { initData() }
    }

    /**
     * Any MyWalletEvent reloads both totals, so they stay current after wallet actions on other
     * screens.
     */
    @Subscribe
    fun onEvent(event: MyWalletEvent) {
        initData()
    }

    fun initData() {
        feedbackPost.execute()
    }

    /**
     * A property initializer, created when the activity is constructed, so initData can use it in
     * onCreate even though it is declared below.
     */
    private val feedbackPost = BountyBunterIndexPost(object : AsyCallBack<BountyBunterIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: BountyBunterIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                // Both totals pass through TextUtil.replaceEmptyNumValue before display, and they
                // change only when the code is HttpCodes.SUCCESS.
                findViewById<TextView>(R.id.total01_tv).text = TextUtil.replaceEmptyNumValue(data.balance)
                findViewById<TextView>(R.id.total02_tv).text = TextUtil.replaceEmptyNumValue(data.total_profit)
            } else ToastUtils.showLong(result.msg)
        }

        // Clears the refresh spinner whenever the request ends, so a pull that fails does not
        // leave the spinner running.
        override fun onEnd(toast: String?, type: Int) {
            Http.getInstance().dismiss()
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
    })
}
