package kr.co.rendarix.dalvoice.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The live-broadcast player object DalvoiceApplication keeps: binds DalvoiceLiveBroadcastService for the
 * whole process and hands on what the live room asks (play a room's stream, stop it). Playing starts the
 * service too, so the room's sound goes on in the foreground with its notification.
 */
public final class LiveBroadcastPlayerService {
    private final Context context;
    private DalvoiceLiveBroadcastService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof DalvoiceLiveBroadcastService.LiveBinder) {
                service = ((DalvoiceLiveBroadcastService.LiveBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public LiveBroadcastPlayerService(Context context) {
        this.context = context;
        context.bindService(new Intent(context, DalvoiceLiveBroadcastService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public DalvoiceLiveBroadcastService getService() {
        return service;
    }

    public void play(String url, String title, String nick, String imageUrl) {
        if (service == null) return;
        context.startService(new Intent(context, DalvoiceLiveBroadcastService.class));
        service.play(url, title, nick, imageUrl);
    }

    public void stop() {
        if (service != null) service.stop();
    }
}
