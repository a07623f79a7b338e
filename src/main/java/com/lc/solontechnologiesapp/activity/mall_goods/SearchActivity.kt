/*
 * Shows a search screen whose list has two sections: words searched before and hot words. Past
 * words are kept in SharedPreferences as a JSON array, with a separate key for each search type.
 * Hot words come from SearchIndexPost once onCreate has started it. Typing only updates keyword.
 * The search button saves the word to history and opens GoodListGridWithScreenActivity with it.
 * refreshSections rebuilds both sections from the saved history and hotWords after every change,
 * so history is always re-read from preferences and never cached.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.SearchListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.SearchIndexPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.SearchListData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.IntentKeys
import com.lc.solontechnologiesapp.configs.SearchHistoryType
import com.lc.solontechnologiesapp.httpresult.SearchIndexResult
import com.lc.solontechnologiesapp.interfaces.OnSearchClickCallBack
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_search.*
import org.json.JSONArray

/**
 * 搜索：search history (kept per SearchHistoryType) and hot words; a word opens the goods grid
 * with it as "normal_params".
 */
class SearchActivity : BaseActivity() {

    companion object {
        /**
         * After each search the history is cut to this many words, so the oldest word drops out
         * when an 11th one arrives.
         */
        private const val MAX_HISTORY = 10

        /**
         * type is a SearchHistoryType constant.
         */
        @JvmStatic
        fun launchActivity(context: Context?, type: Int) {
            context?.startActivity(Intent(context, SearchActivity::class.java)
                .putExtra(IntentKeys.SEARCH_TYPE, type))
        }
    }

    /**
     * Stays GOODS when the SEARCH_TYPE extra is missing.
     */
    private var searchType = SearchHistoryType.GOODS
    private var keyword = ""
    /**
     * Empty until the request succeeds, so the hot section stays hidden until then.
     */
    private var hotWords: List<String> = ArrayList()
    private lateinit var mListAdapter: SearchListAdapter

    private val searchIndexPost = SearchIndexPost(object : AsyCallBack<SearchIndexResult>() {
        override fun onSuccess(toast: String?, type: Int, result: SearchIndexResult) {
            // A failed code or null data keeps the hot words shown before.
            if (result.code == HttpCodes.SUCCESS && result.data != null) {
                hotWords = result.data
                refreshSections()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setTitleName("搜索", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // This also picks the history key, so it has to be set before refreshSections first reads
        // history at the end of onCreate.
        searchType = intent.getIntExtra(IntentKeys.SEARCH_TYPE, SearchHistoryType.GOODS)
        // The SHOP type gets its own hint, and search() also shows that hint as a toast when the
        // word is empty.
        search_view.setHintText(getString(if (searchType == SearchHistoryType.SHOP) R.string.search_shop_hint else R.string.search_hint))
        search_view.setOnItemClick(object : OnSearchClickCallBack {
            // Called on every change of the text.
            override fun onSearch(inputStr: String) {
                keyword = inputStr.trim()
            }

            // The search button.
            override fun onCommon(isCommon: Boolean) {
                search(keyword)
            }

            override fun onParentClick() {}
        })

        mListAdapter = SearchListAdapter(this, ArrayList())
        mListAdapter.setType(searchType)
        // The only child click is the history section's delete icon.
        mListAdapter.setOnItemChildClickListener { _, _, position ->
            if (mListAdapter.getItem(position).isHistory) {
                // Saving an empty list stores "[]", so the history section disappears when the
                // sections are rebuilt.
                saveHistory(ArrayList())
                refreshSections()
            }
        }
        search_recyclerView.layoutManager = LinearLayoutManager(context)
        search_recyclerView.adapter = mListAdapter
        refreshSections()
        // The first refreshSections runs before this request, so at first the screen shows only
        // history.
        searchIndexPost.execute()
    }

    private fun search(word: String) {
        // When TextUtil.isNull rejects the word, nothing is saved and no screen opens.
        if (TextUtil.isNull(word)) {
            ToastUtils.showShort(search_view.getHintText())
            return
        }
        // Newest first, no duplicates.
        val history = readHistory()
        // Example: history [a, b, c] and a search for b gives [a, c] after remove, then [b, a, c]
        // after add. take keeps at most 10 words.
        history.remove(word)
        history.add(0, word)
        saveHistory(history.take(MAX_HISTORY))
        refreshSections()
        startActivity(Intent(context, GoodListGridWithScreenActivity::class.java).putExtra("normal_params", word))
    }

    /**
     * The history section (when there is history), then the hot words (when there are any).
     */
    private fun refreshSections() {
        val sections = ArrayList<SearchListData>()
        val history = readHistory()
        if (history.isNotEmpty()) {
            sections.add(SearchListData("历史搜索", true).apply { list = history })
        }
        if (hotWords.isNotEmpty()) {
            sections.add(SearchListData("热门搜索", false).apply { list = ArrayList(hotWords) })
        }
        mListAdapter.setNewInstance(sections)
    }

    /**
     * Each search type has its own list: a type value of 1 reads and writes "history_1".
     */
    private fun historyKey() = "history_$searchType"

    private fun readHistory(): MutableList<String> {
        // A key that was never saved reads as "[]", which gives an empty list.
        val words = JSONArray(getSharedPreferences("search_history", Context.MODE_PRIVATE)
            .getString(historyKey(), "[]"))
        return MutableList(words.length()) { words.getString(it) }
    }

    private fun saveHistory(words: List<String>) {
        getSharedPreferences("search_history", Context.MODE_PRIVATE).edit()
            .putString(historyKey(), JSONArray(words).toString()).apply()
    }
}
