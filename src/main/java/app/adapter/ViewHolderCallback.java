/*
 * Relays an event from a product row to whatever callback the owning ProductAdapter holds at that
 * moment, dropping it when the type is null or no callback is set.
 */
package app.adapter;

import java.util.HashMap;

import app.api.AppUtils;

public final class ViewHolderCallback implements AppUtils.DalvoiceCallback {
   final ProductAdapter adapter;

   ViewHolderCallback(ProductAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void dalvoiceCallBack(String type, HashMap<String, String> params) {
      if (type != null && this.adapter.callback != null) {
         AppUtils.DalvoiceCallback callback = this.adapter.callback;
         if (callback != null) {
            callback.dalvoiceCallBack(type, params);
         }
      }

   }
}
