/*
 * Lets the user edit the name and phone of the self-pickup contact. onClick checks that both
 * fields are non-blank after trimming, copies them into the item event and the TakeSavePost
 * request, and sends it. When the server reports success, that same event object is posted on
 * EventBus so listeners receive the new values, and the screen closes; otherwise the user only
 * sees the server message.
 */
package com.lc.solontechnologiesapp.activity.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.TakeSavePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.EditSelfPickupManEvent
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * 描述：修改自提点信息
 */
class EditSelfPickupManActivity : BaseActivity() {
    /**
     * onClick fills this in just before the request, so it already holds the submitted values when
     * the success callback posts it.
     */
    var item: EditSelfPickupManEvent = EditSelfPickupManEvent()
    companion object {
        fun launchActivity(context: Context) {
            // Starts the screen without extras, so the form opens with whatever the layout
            // provides.
            val intent = Intent(context, EditSelfPickupManActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.submit_btn -> {
                val name = findViewById<EditText>(R.id.param_ed).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    // A blank field shows its own hint text as the toast and stops the submit.
                    ToastUtils.showShort(findViewById<EditText>(R.id.param_ed).hint)
                    return
                }
                val mobile = findViewById<EditText>(R.id.param_ed2).text.toString().trim()
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param_ed2).hint)
                    return
                }

                item.name = name
                item.phone = mobile
                listPost.name = name
                listPost.mobile = mobile
                listPost.execute()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_self_person_info)
        setTitleName(R.string.edit_self_person_info)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
    }

    private val listPost = TakeSavePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is shown whether or not the save succeeded.
            ToastUtils.showShort(toast)
            if (result.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(item)
                finish()
            }
        }

        override fun onEnd(toast: String, type: Int) {

        }
    })
}
