/*
 * Offers a list of items in a multi-choice dialog and reports which ones are checked. setData
 * stores the items and marks each one that the selected list contains, matched by equals. show
 * builds the labels through the callback and edits a copy of the marks while the dialog is open.
 * Only OK writes the copy back and passes the checked items, in list order, to onConfirm. Cancel
 * drops the copy, so the next show starts from the last confirmed marks.
 */
package co.taldevex.driver.widget.picker.multiple;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Picks any number of items from a list: a multi-choice dialog that starts with the given
 * selection and hands the checked items, in list order, to the callback on confirm.
 */
public class MultiplePickerView<T> {
    private final Context context;
    private final PickerCallback<T> callback;
    private ArrayList<T> items = new ArrayList<>();
    /**
     * Holds one mark per item, by index. setData keeps it the same length as items; before any
     * setData both are empty, so show offers an empty list.
     */
    private boolean[] checked = new boolean[0];

    private MultiplePickerView(Builder<T> builder) {
        this.context = builder.context;
        this.callback = builder.callback;
    }

    /** Sets the items to offer and which of them start checked. */
    public void setData(ArrayList<T> items, ArrayList<T> selected) {
        // A null items list becomes an empty one. A null selected list leaves every mark false.
        this.items = items == null ? new ArrayList<T>() : items;
        checked = new boolean[this.items.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = selected != null && selected.contains(this.items.get(i));
        }
    }

    public void show(Activity activity) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = callback.getLabel(items.get(i));
        // Cloned so that ticks made in a dialog the user then cancels never reach checked.
        final boolean[] state = checked.clone();
        // Without an activity, the dialog is built on the context taken from the Builder.
        new AlertDialog.Builder(activity != null ? activity : context)
                .setMultiChoiceItems(labels, state, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        state[which] = isChecked;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the confirmed marks so a later show opens with them. The marks
                        // line up with items only by index, so the list given to setData must not
                        // change while it is in use.
                        checked = state;
                        ArrayList<T> result = new ArrayList<>();
                        for (int i = 0; i < state.length; i++) if (state[i]) result.add(items.get(i));
                        callback.onConfirm(result);
                    }
                })
                .show();
    }

    public interface PickerCallback<T> {
        String getLabel(T data);

        void onConfirm(ArrayList<T> data);
    }

    /**
     * Builder is the only way to create a picker, because the constructor is private. build()
     * hands over the context and callback.
     */
    public static class Builder<T> {
        private final Context context;
        private final PickerCallback<T> callback;

        public Builder(Context context, PickerCallback<T> callback) {
            this.context = context;
            this.callback = callback;
        }

        public MultiplePickerView<T> build() {
            return new MultiplePickerView<>(this);
        }
    }
}
