/*
 * Full-screen pager over a list of image URLs passed in the intent together with a start position.
 * Each page is a plain ImageView loaded through GlideLoader, and a tap on it closes the activity.
 * A page-change listener keeps the n/total label in step with the pager. The save button passes
 * the current page's URL to downLoad.
 */
package com.lc.solontechnologiesapp.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.DownLoadImageActivity
import com.lc.solontechnologiesapp.configs.IntentKeys
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader
import kotlinx.android.synthetic.main.activity_image_browse.*

/**
 * 图片浏览：full-screen pages of the given images, "n/total" on top, a tap closes, 保存 saves the
 * current image to the album.
 */
class ImageBrowseActivity : DownLoadImageActivity() {

    companion object {
        @JvmStatic
        fun launchActivity(context: Context?, url: String?) {
            // A single URL opens as a one-item list at position 0, with null replaced via
            // TextUtil.replaceEmpty.
            launchActivity(context, 0, arrayListOf(TextUtil.replaceEmpty(url)))
        }

        /**
         * Opens images at position.
         */
        @JvmStatic
        fun launchActivity(context: Context?, position: Int, images: ArrayList<String>?) {
            // A null context makes the launch do nothing.
            context?.startActivity(Intent(context, ImageBrowseActivity::class.java)
                .putExtra("position", position)
                .putStringArrayListExtra(IntentKeys.NORMAL_LIST, images))
        }
    }

    private var images: List<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_browse)
        setBaseLayoutIsShow(false)
        // A missing list extra falls back to an empty list, so the pager shows no pages.
        images = intent.getStringArrayListExtra(IntentKeys.NORMAL_LIST) ?: ArrayList()
        image_viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            // Each page's key object is its ImageView itself, so matching is by identity.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // ImageUtils.getImageUrl turns each stored path into the URL that gets loaded.
                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(images[position]), imageView)
                imageView.setOnClickListener { finish() }
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The page's view is removed when the pager drops it, which pairs with addView in
                // instantiateItem.
                container.removeView(obj as View)
            }
        }
        image_viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex(position)
            }
        })
        // The label is set directly as well as through the listener, so it is right from the
        // start: position 2 of 5 images shows 3/5.
        val position = intent.getIntExtra("position", 0)
        image_viewPager.currentItem = position
        showIndex(position)
        image_save_tv.setOnClickListener {
            // The empty-list check stops images[currentItem] from being indexed when there are no
            // pages.
            if (images.isNotEmpty()) downLoad(images[image_viewPager.currentItem])
        }
    }

    private fun showIndex(position: Int) {
        image_index_tv.text = "${position + 1}/${images.size}"
    }
}
