/*
 * Keeps a bound handle to DalvoicePlayerService and forwards playback, playlist and loop calls to
 * it. The constructor asks for the binding, and the connection callback fills the service field
 * only once the system answers. Until then, and again after a disconnect, every forwarding method
 * does nothing and every query returns false or 0. Only the two play methods also start the
 * service, so it keeps running apart from the binding. The other calls act on whatever the bound
 * service already holds.
 */
package kr.co.rendarix.dalvoice.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;

import app.model.StoryItem;

/**
 * Binds DalvoicePlayerService for the whole process (DalvoiceApplication keeps one) and hands on
 * the calls its users make. Playing starts the service too, so it outlives the screens.
 */
public final class PlayerServiceInterface {
    private final Context context;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; every method below
     * null-checks it instead of waiting for it.
     */
    private DalvoicePlayerService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other class leaves the field null, so the wrapper then behaves as if
            // it were unbound.
            if (binder instanceof DalvoicePlayerService.PlayerBinder) {
                service = ((DalvoicePlayerService.PlayerBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public PlayerServiceInterface(Context context) {
        this.context = context;
        // Binding is asynchronous: the field is still null when the constructor returns, so calls
        // made right after construction are dropped.
        context.bindService(new Intent(context, DalvoicePlayerService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public DalvoicePlayerService getService() {
        return service;
    }

    public void play(HashMap<String, String> data) {
        // While unbound, the request is dropped before the service is started, so nothing plays
        // and no start is left pending.
        if (service == null) return;
        context.startService(new Intent(context, DalvoicePlayerService.class));
        service.play(data);
    }

    public void recordPlay(HashMap<String, String> data) {
        if (service == null) return;
        context.startService(new Intent(context, DalvoicePlayerService.class));
        service.recordPlay(data);
    }

    public void playAndPause() {
        if (service != null) service.playAndPause();
    }

    public void prev() {
        if (service != null) service.prev();
    }

    public void next() {
        if (service != null) service.next();
    }

    public void rewind(int second) {
        if (service != null) service.rewind(second);
    }

    public void forward(int second) {
        if (service != null) service.forward(second);
    }

    public void sendVoiceData() {
        if (service != null) service.sendVoiceData();
    }

    public void seekTo(int position) {
        if (service != null) service.seekTo(position);
    }

    public boolean isSetVoice() {
        return service != null && service.isSetVoice();
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public int getLoop() {
        return service == null ? 0 : service.getLoop();
    }

    public void setLoop(int loop) {
        if (service != null) service.setLoop(loop);
    }

    public int getStoryNum() {
        return service == null ? 0 : service.getStoryNum();
    }

    public void addPlayList(List<? extends StoryItem> playlist) {
        if (service != null) service.addPlayList(playlist);
    }

    public void clearPlayList() {
        if (service != null) service.clearPlayList();
    }
}
