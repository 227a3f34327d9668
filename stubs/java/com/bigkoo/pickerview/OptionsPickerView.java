// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview): a bottom dialog with one
// or two linked NumberPickers over the given option lists; the confirm button calls back the chosen indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1, option2;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int titleBgColor = 0xFFF5F5F5, submitColor = 0xFF057DFF, textColorOut = 0xFFA8A8A8, textColorCenter = 0xFF2A2A2A;
        private int dividerColor = 0xFFD5D5D5, contentTextSize = 18;
        private int option1, option2;
        private Typeface typeface = Typeface.DEFAULT;
        private float lineSpacingMultiplier = 1.6f;
        private boolean cyclic1, cyclic2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        /**
         * The typeface is stored but never applied, and the same holds for line spacing, outer
         * text colour and divider colour.
         */
        public Builder setTypeface(Typeface font) { typeface = font; return this; }

        public Builder setLineSpacingMultiplier(float multiplier) { lineSpacingMultiplier = multiplier; return this; }

        /**
         * cyclic3 is ignored because this stub has no third wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            return this;
        }

        public Builder setTextColorOut(int color) { textColorOut = color; return this; }

        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public Builder setDividerColor(int color) { dividerColor = color; return this; }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public OptionsPickerView(Builder builder) {
        this.builder = builder;
        option1 = builder.option1;
        option2 = builder.option2;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        Button submit = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        submit.setText(android.R.string.ok);
        cancel.setTextColor(builder.submitColor);
        submit.setTextColor(builder.submitColor);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        // Platform NumberPickers take the place of the library's wheel views, so only two columns
        // exist and a third option list cannot be shown.
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = new NumberPicker(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fill(wheel1, options1Items, option1, builder.cyclic1);
        if (options2Items != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            fill(wheel2, options2Items.get(wheel1.getValue()), option2, builder.cyclic2);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel2, options2Items.get(newVal), 0, builder.cyclic2);
                }
            });
        }
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1 = wheel1.getValue();
                option2 = options2Items != null ? wheel2.getValue() : 0;
                dialog.dismiss();
                // The third index is always 0 and the view is null, whereas the library passes the
                // tapped view.
                if (builder.listener != null) builder.listener.onOptionsSelect(option1, option2, 0, null);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        String[] values = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < values.length; i++) values[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.min(Math.max(selected, 0), values.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
        // Text colour and size are applied only on API 29 and later, where NumberPicker has these
        // setters; earlier devices keep the platform look.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(builder.contentTextSize * wheel.getResources().getDisplayMetrics().scaledDensity);
        }
    }
}
