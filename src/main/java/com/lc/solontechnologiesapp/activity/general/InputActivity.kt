/*
 * Edits one text value. The header title and an attribute key come from intent extras, and the
 * field starts with the stored nickname. Confirming posts an EditInfoEvent carrying the key and
 * the entered text on the default EventBus, then closes the screen. The changePersonInfoPost
 * callback, on a success code, casts the request's sendData to EditInfoEvent and reposts it the
 * same way; otherwise it shows the server message.
 */
package com.lc.solontechnologiesapp.activity.general

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.ChangePersonInfoPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.EditInfoEvent
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WatcherText
import com.zcx.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_input2.*

import org.greenrobot.eventbus.EventBus

class InputActivity : BaseActivity() {
    /**
     * Used in the header, the input label and the success toast.
     */
    var title: String = ""
    /**
     * Read from the "normal_params" extra and sent as the key of the posted EditInfoEvent.
     */
    var attr = ""

    private val changePersonInfoPost = ChangePersonInfoPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, sendData: Any?, result: BaseDataResult?) {
            if (result?.code == HttpCodes.SUCCESS) {
                ToastUtils.showLong(title + "修改成功")
                var new_data = sendData as EditInfoEvent
                EventBus.getDefault().post(new_data)
                finish()
            } else {
                ToastUtils.showLong(result?.msg)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input2)
        title = TextUtil.replaceEmpty2(intent.getStringExtra("title"))
        attr = TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))

        setTitleName(title, R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        onCreateRightView()
        initView()

    }

    /**
     * Posts the text with no check, so empty text is sent as is. Listeners receive it through
     * EventBus and no request is made here.
     */
    fun onclick(view: View) {
        var content = et.editableText.toString()
        var new_data = EditInfoEvent(attr,content);
        EventBus.getDefault().post(new_data)
        finish()
    }


    fun initView() {
        et_title_tv.text = "请输入" + title + "信息"
        // WatcherText gets the value 20 and this field.
        et.addTextChangedListener(WatcherText(20, et))
        et.setText(MyApplication.basePreferences.readNickname())
    }


}
