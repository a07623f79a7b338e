// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

/** Input field for the user name (phone number). */
public class AppUsername extends EditText {

    public AppUsername(Context context) {
        super(context);
    }

    public AppUsername(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppUsername(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
