package kr.co.rendarix.dalvoice.player;

import android.content.Context;

/**
 * The live-broadcast player object DalvoiceApplication keeps. Nothing calls a member of it yet;
 * the live issue adds what its screens call.
 */
public final class LiveBroadcastPlayerService {
    private final Context context;

    public LiveBroadcastPlayerService(Context context) {
        this.context = context;
    }
}
