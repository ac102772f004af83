/*
 * Forwards each callback with a non-null type to the handler stored in StoryShopFragment's static
 * field; a null type or unset handler drops it.
 */
package app.alarm;

import app.api.AppUtils;

import java.util.HashMap;

public final class ShopAdaptCallback implements AppUtils.DalvoiceCallback {
   ShopAdaptCallback() {
   }

   @Override
   public void dalvoiceCallBack(String type, HashMap<String, String> params) {
      if (type != null && StoryShopFragment.dalvoiceHandler != null) {
         AppUtils.DalvoiceCallback handler = StoryShopFragment.dalvoiceHandler;
         if (handler != null) {
            handler.dalvoiceCallBack(type, params);
         }
      }

   }
}
