/*
 * Changes the account password from a form with three password fields, each paired with a
 * visibility toggle. A save tap reads the old and new passwords into the activity's
 * changePasswordPost request and executes it. The callback toasts the server message and closes
 * the screen only when the result code equals HttpCodes.SUCCESS. Any other code leaves the form
 * open for another try.
 */
package com.lc.solontechnologiesapp.activity.account

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.ChangePasswordPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.view.MyPassWord
import com.lc.solontechnologiesapp.view.VisibleView
import com.zcx.helper.http.AsyCallBack

class ChangePasswordActivity : BaseActivity() {
    /**
     * The request is built once per activity and reused for every save tap. Its fields are
     * overwritten before each execute, so a repeated tap sends the latest input.
     */
    private val changePasswordPost = ChangePasswordPost(object :
        AsyCallBack<BaseDataResult>() {
        @Throws(Exception::class)
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showLong(result.msg)
            if (result.code.equals(HttpCodes.SUCCESS)) {
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_layout)
        initView()
    }

    private fun initView() {
        setTitleLayoutTransparent(true)
        setTitleName("修改密码 ", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
    }

    /**
     * Each VisibleView is tied to one MyPassWord field and passes the inverse of its checked state
     * to that field's isPassword.
     */
    private fun initViews() {
        (findViewById(R.id.change_old_visibleView) as VisibleView).setOnCheckChangeListener { button, isChecked ->
            (findViewById<View?>(R.id.change_old_password_et) as MyPassWord).isPassword(
                !isChecked
            )
        }
        (findViewById(R.id.change_visibleView) as VisibleView).setOnCheckChangeListener { button, isChecked ->
            (findViewById<View?>(R.id.change_password_et) as MyPassWord).isPassword(
                !isChecked
            )
        }
        (findViewById(R.id.change_visibleView2) as VisibleView).setOnCheckChangeListener { button, isChecked ->
            (findViewById<View?>(R.id.change_password_et2) as MyPassWord).isPassword(
                !isChecked
            )
        }
    }

    fun onclick(v: View?) {
        when (v?.id) {
            // If any read or the execute throws, the empty catch ends the tap with no request sent
            // and no message shown.
            R.id.change_save_btn -> try {
                val old_pwd: String = (findViewById(R.id.change_old_password_et) as MyPassWord).getTextString(
                    null
                )
                val pwd: String = (findViewById(R.id.change_password_et) as MyPassWord).getTextString(
                    null
                )
                // The confirmation field's read is handed the new-password view, while the other
                // two reads are given null.
                val repwd: String = (findViewById(R.id.change_password_et2) as MyPassWord).getTextString(
                    findViewById(R.id.change_password_et)
                )

                changePasswordPost.old_pwd = old_pwd
                changePasswordPost.new_pwd = pwd
                changePasswordPost.type = 2
                changePasswordPost.execute()
            } catch (e: Exception) {
            }
        }
    }
}
