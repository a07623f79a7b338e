/*
 * Edit text that trims extra decimal places and normalizes leading zeros as the user types.
 * Attributes select integer-only or decimal numeric input and keep_size, the number of digits kept
 * after the point (default 2). The TextWatcher rewrites the text inside onTextChanged, so each
 * setText there runs the watcher again on the new text.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.TextUtil

//限制小数位数的输入框（默认两位）
class MyPriceEditText : AppCompatEditText {

    /**
     * Read on every edit, so changing it from code takes effect on the next keystroke.
     */
    var keep_size = 2
    /**
     * Both constructors take attrs, so the view is built through XML inflation or with an explicit
     * attribute set.
     */
    constructor(context: Context, attrs: AttributeSet?) :super(context,attrs){
        initView(context,attrs)
    }

    constructor(context:Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initView(context,attrs)
    }



    private fun initView(context: Context,attrs:AttributeSet?){
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.MyPriceEditText
        )

        keep_size = ta.getInt(R.styleable.MyPriceEditText_keep_size,2)
        var is_int = ta.getBoolean(R.styleable.MyPriceEditText_is_int,false)// 是否仅允许整数
        if (is_int) {
            inputType =InputType.TYPE_CLASS_NUMBER
        }else{
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var s = s
                if (s.toString().contains(".")) {
                    // Example with keep_size 2: for "12.345", the count after the point is 6-1-2 =
                    // 3, which is more than 2, so the text is cut to the first 2+2+1 = 5
                    // characters, "12.34", and the cursor moves to the end.
                    if (s.length - 1 - s.toString().indexOf(".") > keep_size) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + keep_size + 1)
                        setText(s)
                        setSelection(s.length)
                    }
                }
                // A lone "0" and values like "0.5" are left alone; only whole numbers with a
                // leading zero, such as "05", are changed.
                if (!TextUtil.isNull(s.toString()) && s.toString().startsWith("0") && s.toString()
                        .length > 1 && !s.toString().contains(".")
                ){
                    // Removes one zero per pass; "005" becomes "05", and the re-entered watcher
                    // then turns it into "5".
                    setText(s.subSequence(1, s.length))
                    setSelection(getText().toString().length)
                }
                // A leading point gets a zero in front, so ".5" becomes "0.5".
                if (s.toString().startsWith(".")){
                    setText("0$s")
                    setSelection(text!!.length)
                }
            }
        })
        ta.recycle()
    }

}
