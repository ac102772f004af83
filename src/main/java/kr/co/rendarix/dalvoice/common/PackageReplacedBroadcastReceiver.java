/*
 * Relaunches the app at SplashActivity whenever this receiver is triggered; it does not look at
 * the intent's action.
 */
package kr.co.rendarix.dalvoice.common;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.rendarix.dalvoice.SplashActivity;

public final class PackageReplacedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        
        Intent restartIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context, CLEAR_TASK
        // alongside it wipes any existing task, and NO_HISTORY keeps the splash screen off the
        // back stack.
        restartIntent.setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        context.startActivity(restartIntent);
    }
}
