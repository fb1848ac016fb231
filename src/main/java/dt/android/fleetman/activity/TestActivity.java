/*
 * Lays out activity_test and binds its single rating bar so the custom RatingBar can be seen
 * alone. It extends AppCompatActivity directly, so no injection, presenter or wait dialog is
 * involved.
 */
package dt.android.fleetman.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.RatingBar;

/**
 * Test screen that shows the custom rating bar on its own.
 */
public class TestActivity extends AppCompatActivity {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }
}
