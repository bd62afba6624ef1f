/*
 * Common base for the app's activities, extending the platform activity unchanged.
 */
package app.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
