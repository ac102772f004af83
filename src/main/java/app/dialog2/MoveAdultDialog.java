/*
 * Asks for confirmation; OK reports a move-adult request to the registered callback and closes,
 * while Cancel only closes.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.api.AppUtils;

import app.binding.DialogButtonsBinding;

public final class MoveAdultDialog extends Dialog {

   private AppUtils.DalvoiceCallback callbackHandler;
   private DialogButtonsBinding binding;

   public MoveAdultDialog(Context context) {
      super(context);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = DialogButtonsBinding.inflate(this.getLayoutInflater());
      this.setContentView(binding.getRoot());

      binding.btnOk.setOnClickListener(view -> {
         // The handler is optional; with none set, OK just dismisses.
         if (callbackHandler != null) {
            callbackHandler.dalvoiceCallBack("callback_type_move_adult", null);
         }
         // Dismissal comes after the callback, so the handler runs while the dialog is still
         // showing.
         dismiss();
      });

      // Cancel sends no callback.
      binding.btnCancel.setOnClickListener(view -> dismiss());
   }

   public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBack) {
      this.callbackHandler = callBack;
   }
}
