package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Quantity stepper of the goods attribute dialogs: the same view as CalculateViewOfCar
 * (CalculateView.OnCalculateCallBack is its callback type).
 */
public class CalculateView extends CalculateViewOfCar {

    public CalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
