/*
 * Collects comment text and sends it through CommentPost. onClick rejects empty text by showing
 * the field's hint as a toast. Otherwise it sets the content and executes the post. The callback
 * shows the server message, closes the screen only on success, and dismisses the shared loading
 * dialog when the request ends, whatever the outcome.
 */
package com.lc.solontechnologiesapp.activity.form_submit

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.CommentPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

class CommentsActivity : BaseActivity() {
    private val commentPost = CommentPost(
            object : AsyCallBack<BaseDataResult>() {
                /**
                 * 请求成功
                 */
                override fun onSuccess(toast: String, type: Int, data: BaseDataResult) {
                    // On a failed code the message is still shown and the screen stays open with
                    // the text kept.
                    ToastUtils.showLong(data.msg)
                    when (data.code) {

                        HttpCodes.SUCCESS -> {
                            finish()
                        }
                    }

                }

                /**
                 * 请求结束
                 */
                override fun onEnd(toast: String?, type: Int) {
                    Http.getInstance().dismiss()
                }
            }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments)
        setTitleName(context.resources.getString(R.string.want_comment), R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
    }

    fun onClick(v: View?) {
        if (v?.id == R.id.submit_btn) {
            val feedback = findViewById<EditText>(R.id.feedback_et).text.toString()
            // isEmpty checks only the length, so text made only of spaces passes and is sent.
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.showLong(findViewById<EditText>(R.id.feedback_et).hint.toString())
                return
            }
            // Content is set again on each tap, so a retry after a failure sends the current text.
            commentPost.content = feedback
            commentPost.execute()
        }
    }
}
