/*
 * Presents two choices: one opens this app's SplashActivity, and the other launches a separately
 * installed app by its package name. Clicks on both tiles reach onViewClicked, which dispatches on
 * the view id.
 */
package dt.android.fleetman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dt.android.fleetman.R;
import dt.commons.utils.ToastUtils;

public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layoutFleetManApp, R.id.layoutIMSManApp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutFleetManApp:
                showFleetManApp();
                break;
            case R.id.layoutIMSManApp:
                showIMSApp();
                break;
        }
    }

    private void showIMSApp() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which leads to the toast below.
        Intent intent = getPackageManager().getLaunchIntentForPackage("ae.dt.ims");
        if (intent != null ) {
            startActivity(intent);
        }else{
            ToastUtils.showShortMessage("IMS Application not installed in your device", this);
        }

    }

    private void showFleetManApp() {
        // The launcher is not finished, so back from the splash path returns here.
        Intent i = new Intent(LauncherActivity.this, SplashActivity.class);
        startActivity(i);
    }

}
