/*
 * Broadcast receiver that reads the encoded scheme-specific part of each received intent's data
 * URI; an intent without data throws.
 */
package dt.android.fleetman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getData().getEncodedSchemeSpecificPart();
    }
}
