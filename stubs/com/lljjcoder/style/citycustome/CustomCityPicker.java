// Stand-in for citypicker (com.lljjcoder): a dialog with province, city and district wheels over the given
// data, opened at the configured names; "确定" hands the three picked regions to the listener, "取消" cancels.
package com.lljjcoder.style.citycustome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomCityPicker {
    private final Context context;
    private OnCustomCityPickerItemClickListener listener;
    private CustomConfig config;
    private final WheelView[] wheels = new WheelView[3];
    private final List<List<CustomCityData>> levels = new ArrayList<>();

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void showCityPicker() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消"), title = text(config.title), confirm = text("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        boolean[] cyclic = {config.provinceCyclic, config.cityCyclic, config.districtCyclic};
        levels.clear();
        for (int i = 0; i < 3; i++) {
            levels.add(Collections.emptyList());
            // Each wheel keeps WheelView's own visible item count, because this stub's
            // CustomConfig drops the configured count, whereas citypicker applies that count to
            // its wheels.
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(cyclic[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        wheels[0].setOnItemSelectedListener(index -> fill(1, null));
        wheels[1].setOnItemSelectedListener(index -> fill(2, null));
        levels.set(0, config.cityData == null ? Collections.emptyList() : config.cityData);
        setWheel(0, config.province);
        fill(1, config.city);
        fill(2, config.district);
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onSelected(picked(0), picked(1), picked(2));
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private TextView text(String s) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        return tv;
    }

    /** Refills wheel `level` (and those below) from the pick one level up. */
    private void fill(int level, String name) {
        CustomCityData parent = picked(level - 1);
        levels.set(level, parent == null || parent.getList() == null ? Collections.emptyList() : parent.getList());
        setWheel(level, name);
        if (level == 1) fill(2, null);
    }

    /** Shows the regions of a level, selecting the one called name (else the first). */
    private void setWheel(int level, String name) {
        List<CustomCityData> items = levels.get(level);
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
            if (name != null && name.equals(items.get(i).getName())) selected = i;
        }
        wheels[level].setAdapter(new ArrayWheelAdapter<>(names));
        wheels[level].setCurrentItem(selected);
    }

    private CustomCityData picked(int level) {
        List<CustomCityData> items = levels.get(level);
        int i = wheels[level].getCurrentItem();
        return i < items.size() ? items.get(i) : null;
    }
}
