// Stand-in for Android-PickerView's wheel view (com.contrarywind.view.WheelView): draws its items around the
// current one; a vertical drag or a tap above/below moves the selection and tells the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int current, downItem;
    private boolean cyclic, moved;
    private String label = "";
    private float textSize, lineSpacing = 1.6f, downY;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, count() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * lineSpacing;
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return (item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item)) + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        int n = count();
        paint.setTextSize(textSize);
        for (int k = -VISIBLE_ITEMS / 2; k <= VISIBLE_ITEMS / 2 && n > 0; k++) {
            int i = current + k;
            if (cyclic) i = Math.floorMod(i, n);
            else if (i < 0 || i >= n) continue;
            paint.setColor(k == 0 ? textColorCenter : textColorOut);
            // Integers print through String.valueOf here, so 5 shows as "5". The library pads 0 to
            // 9 with a leading zero ("05") and draws the items curved like a 3D wheel.
            canvas.drawText(text(i), cx, cy + k * ih + textSize / 3, paint);
        }
    }

    private void moveBy(int steps) {
        int n = count();
        if (n == 0 || steps == 0) return;
        current = cyclic ? Math.floorMod(current + steps, n) : Math.max(0, Math.min(current + steps, n - 1));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = current;
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The selection jumps by whole items as the finger moves, with no fling or
                // settling animation. The library scrolls smoothly and keeps spinning after a
                // fling.
                int steps = Math.round((downY - event.getY()) / ih);
                if (steps != 0) {
                    moveBy(steps);
                    downY -= steps * ih;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) moveBy(Math.round((event.getY() - getHeight() / 2f) / ih));
                if (current != downItem && listener != null) listener.onItemSelected(current);
                break;
        }
        return true;
    }
}
