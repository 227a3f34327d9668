// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview): shows Android's
// DatePickerDialog limited to the given date range and calls back the chosen day as a Date.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView {
    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    public enum Type { YEAR_MONTH_DAY }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar startDate, endDate;
        private int textColorOut, textColorCenter, dividerColor, titleBgColor, submitColor, contentSize = 18;
        private float lineSpacingMultiplier = 1.6f;
        private String[] labels;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) { this.type = type; return this; }

        public Builder setTextColorOut(int color) { textColorOut = color; return this; }

        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public Builder setDividerColor(int color) { dividerColor = color; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setContentSize(int size) { contentSize = size; return this; }

        public Builder setLineSpacingMultiplier(float multiplier) { lineSpacingMultiplier = multiplier; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : date;
    }

    /**
     * Instead of the library's wheels, this shows the platform DatePickerDialog, so the type,
     * labels, colours, text size and line spacing set on the Builder have no effect.
     */
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date = new GregorianCalendar(year, month, dayOfMonth);
                // The view passed on is null, whereas the library passes the tapped view.
                if (builder.listener != null) builder.listener.onTimeSelect(date.getTime(), null);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        if (builder.endDate != null) dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        dialog.show();
    }
}
