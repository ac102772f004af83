/*
 * Relays every callback unchanged to the static handler held by StoryShopBuyFragment. A null
 * callback type is dropped, and nothing is forwarded until some fragment has set that handler.
 */
package app.alarm;

import java.util.HashMap;

import app.api.AppUtils;

// Forwards adapter events to the handler registered on StoryShopBuyFragment.
public final class CallbackForwarder implements AppUtils.DalvoiceCallback {
    CallbackForwarder() {
    }

    @Override
    public void dalvoiceCallBack(String callbackType, HashMap<String, String> item) {
        if (callbackType != null) {
            if (StoryShopBuyFragment.callBackHandler != null) {
                AppUtils.DalvoiceCallback handler = StoryShopBuyFragment.callBackHandler;
                if (handler != null) {
                    handler.dalvoiceCallBack(callbackType, item);
                }
            }
        }

    }
}
