package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with the custom top layout
 * (or a title) and one list per level in place of the wheels; choosing in a column refreshes the
 * columns after it, and returnData() hands the chosen indexes to the select listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View top = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(top);
            if (builder.customListener != null) {
                builder.customListener.customLayout(top);
            }
        } else {
            TextView title = new TextView(context);
            title.setText(builder.textContentTitle);
            title.setGravity(Gravity.CENTER);
            title.setBackgroundColor(builder.bgColorTitle);
            root.addView(title);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                builder.textSizeContent * builder.lineSpacingMultiplier, context.getResources().getDisplayMetrics());
        int height = rowHeight * Math.max(builder.itemsVisibleCount - 2, 1);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(column, position);
                }
            });
            list.setVisibility(View.GONE);
            columns[i] = list;
            wheels.addView(list, new LinearLayout.LayoutParams(0, height, 1f));
        }
        root.addView(wheels);
        // This stub always uses a Dialog, while Android-PickerView by default adds the picker to
        // the activity's decor view and uses a dialog only when set to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        refresh(0);
    }

    private void select(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < 3; i++) {
            selected[i] = 0;
        }
        refresh(column + 1);
    }

    private void refresh(int fromColumn) {
        for (int i = fromColumn; i < 3; i++) {
            List<?> items = itemsOf(i);
            ListView list = columns[i];
            if (items == null) {
                list.setVisibility(View.GONE);
                list.setAdapter(null);
                continue;
            }
            List<String> texts = new ArrayList<>();
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
            // Every row takes textColorCenter here, while the library gives that color only to the
            // centered wheel item and colors the other items separately.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(list.getContext(),
                    android.R.layout.simple_list_item_single_choice, texts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                        ((TextView) view).setTextColor(options.textColorCenter);
                    }
                    return view;
                }
            };
            list.setAdapter(adapter);
            list.setVisibility(View.VISIBLE);
            if (!texts.isEmpty()) {
                list.setItemChecked(selected[i], true);
            }
        }
    }

    private List<?> itemsOf(int column) {
        switch (column) {
            case 0:
                return options1Items;
            case 1:
                if (options2Items == null || options2Items.size() <= selected[0]) {
                    return null;
                }
                return options2Items.get(selected[0]);
            default:
                if (options3Items == null || options3Items.size() <= selected[0]
                        || options3Items.get(selected[0]) == null
                        || options3Items.get(selected[0]).size() <= selected[1]) {
                    return null;
                }
                return options3Items.get(selected[0]).get(selected[1]);
        }
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
