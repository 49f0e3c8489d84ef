/*
 * Splash screen that checks two runtime permissions, then opens X9NewGame and closes itself.
 * onCreate sets the layout and runs the permission check. If no network is connected, it also
 * shows an uncancellable dialog whose only button finishes the activity. On API 23 and up, a
 * missing permission triggers a request whose answer arrives in onRequestPermissionsResult. A full
 * grant starts the game; otherwise a dialog offers a retry through SplashRetryListener or an exit.
 */
package game.social.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import au.gamedanhbaionline.danhbaivip88.R;

public class SpalshScreenActivity extends Activity
{
  /**
   * The order matches the two checkSelfPermission calls below, and the whole array is requested in
   * one call.
   */
  private static final String[] PERMISSIONS = { "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE" };

  private void startGameActivity()
  {
    Intent localIntent = new Intent(this, X9NewGame.class);
    localIntent.addFlags(268435456);
    startActivity(localIntent);
    // Ends the splash so it does not stay beneath the game activity.
    finish();
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_spalsh_screen);
    requestPermissionsIfNeeded();
    ConnectivityManager localConnectivityManager = (ConnectivityManager)getSystemService("connectivity");
    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
    if (localNetworkInfo == null || !localNetworkInfo.isConnected()) {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setTitle("Lỗi");
      localBuilder.setMessage("Vui lòng kiểm tra lại kết nối mạng!");
      localBuilder.setCancelable(false);
      localBuilder.setPositiveButton("Đồng ý", new FinishOnClickListener(this));
      localBuilder.create().show();
    }
  }

  final void requestPermissionsIfNeeded() {
    if (Build.VERSION.SDK_INT >= 23) {
      int i = checkSelfPermission("android.permission.READ_PHONE_STATE");
      int j = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
      // The request is skipped only when both checks return 0. Otherwise both permissions are
      // asked for with request code 200, which onRequestPermissionsResult matches.
      if ((i == 0) && (j == 0)) {
        startGameActivity();
      }
      else
        requestPermissions(PERMISSIONS, 200);
    }
    else {
      startGameActivity();
    }
  }
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 200: {
        boolean checkInform = true;
        // A single denied entry fails the whole result. An empty grantResults array leaves
        // checkInform true, and the game starts.
        for (int i = 0; i < grantResults.length; i++) {
          if(grantResults[i]!= PackageManager.PERMISSION_GRANTED){
            checkInform = false;
            break;
          }
        }
        if (checkInform) {
          startGameActivity();
        } else {
          AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
          localBuilder.setTitle("Lỗi");
          localBuilder.setMessage("Chúng tôi truy cập quyền để lưu thông tin tài khoản vào máy.\n Bạn có đồng ý không?");
          localBuilder.setCancelable(false);
          localBuilder.setPositiveButton("Đồng ý", new SplashRetryListener(this));
          localBuilder.setNegativeButton("Không", new FinishOnClickListener(this));
          localBuilder.create().show();
        }
        break;
      }
      default:
        // Any other request code ends the activity.
        finish();
    }
  }
}
