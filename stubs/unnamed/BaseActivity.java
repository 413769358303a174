// Stand-in for the ad SDK's base activity (not rebuilt here): a plain android.app.Activity.
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
}
