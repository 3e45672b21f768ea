/*
 * Broadcast receiver whose onReceive reads the intent's action and discards it, so a received
 * broadcast triggers no work.
 */
package service.vcat.smartro.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
    }
}
