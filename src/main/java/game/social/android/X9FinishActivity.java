/*
 * Activity whose only job, on creation, is to show a long exit toast, finish itself and then end
 * the whole process with System.exit(0).
 */
package game.social.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class X9FinishActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, String.format("Thoát ứng dụng ..."), Toast.LENGTH_LONG).show();
        finish();
        System.exit(0);
    }
}
