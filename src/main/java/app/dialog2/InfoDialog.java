/*
 * Shows a dialog with a transparent window background whose only button closes it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.binding.TransparentOkBinding;

public final class InfoDialog extends Dialog {

   private TransparentOkBinding binding;

   public InfoDialog(Context context) {
      super(context);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = TransparentOkBinding.inflate(this.getLayoutInflater());
      this.setContentView(binding.getRoot());

      // getWindow can return null for a dialog without a window; both window settings are then
      // skipped.
      if (this.getWindow() != null) {
         Window window = this.getWindow();
         if (window != null) {
            window.setLayout(-2, -2);
         }

         window = this.getWindow();
         if (window != null) {
            // Removes the default dialog frame so only the inflated layout's own background shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
         }
      }

      binding.btnOk.setOnClickListener(view -> dismiss());
   }
}
