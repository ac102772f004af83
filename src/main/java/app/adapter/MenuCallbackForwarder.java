/*
 * Relays events from a LiveUserAdapter row to the adapter's callback, reading adapter.callback at
 * call time so a callback set later is still reached. A disconnect event is rebuilt with only its
 * userId; other types and their maps pass through unchanged. Nothing happens while no callback is
 * set.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import app.api.AppUtils;

public final class MenuCallbackForwarder implements AppUtils.DalvoiceCallback {
    MenuCallbackForwarder(LiveUserAdapter adapter) {
        this.adapter = adapter;
    }

    private final LiveUserAdapter adapter;

    @Override
    public void dalvoiceCallBack(String type, HashMap<String, String> param) {
        if (Intrinsics.areEqual(type, "callback_type_disconnect_user")) {
            // A null param gives a map holding userId mapped to null; any other keys in the
            // incoming map are dropped.
            String disconnectUserId = param != null ? param.get("userId") : null;
            HashMap<String, String> mapParam = new HashMap<>();
            mapParam.put("userId", disconnectUserId);

            if (adapter.callback != null) {
                adapter.callback.dalvoiceCallBack("callback_type_disconnect_user", mapParam);
            }
        } else {
            if (adapter.callback != null) {
                adapter.callback.dalvoiceCallBack(type, param);
            }
        }
    }
}
