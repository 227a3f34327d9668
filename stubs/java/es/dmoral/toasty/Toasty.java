// Stand-in for Toasty (es.dmoral.toasty): Android Toasts for the message, tinted per kind (normal, info,
// success, warning, error) where the toast has a view; the icon flag is accepted and not drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

/**
 * Each kind calls custom with its own color; unlike Toasty, which inflates its own layout with an
 * icon and colored text, this only tints the background of the stock makeText toast.
 */
public class Toasty {
    private static final int NORMAL = Color.parseColor("#353A3E"), INFO = Color.parseColor("#3F51B5"),
            SUCCESS = Color.parseColor("#388E3C"), WARNING = Color.parseColor("#FFA900"),
            ERROR = Color.parseColor("#D50000");

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, NORMAL);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, INFO);
    }

    public static Toast success(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT, SUCCESS);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, SUCCESS);
    }

    public static Toast warning(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT, WARNING);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, WARNING);
    }

    public static Toast error(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT, ERROR);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, ERROR);
    }

    private static Toast custom(Context context, CharSequence message, int duration, int tint) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        if (view != null && view.getBackground() != null)
            view.getBackground().mutate().setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        return toast;
    }
}
