/*
 * Plain platform activity that only inflates the feedback layout in onCreate; it holds no state
 * and handles no input.
 */
package co.taldevex.driver.function.setting.feedback;

import android.app.Activity;
import android.os.Bundle;

import co.taldevex.driver.R;

public class FeedbackActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }
}
