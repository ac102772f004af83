/*
 * Asks the user to confirm signing out and records the answer in a flag that callers can read
 * through isSignout once the dialog closes.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.binding.DialogButtonsLayout;

public final class SignoutDialog extends Dialog {

   /**
    * Only the OK button sets this to true; within the class nothing but setSignout clears it.
    */
   private boolean signedOut;
   private DialogButtonsLayout binding;

   public SignoutDialog(Context context) {
      super(context);
   }

   public final boolean isSignout() {
      return this.signedOut;
   }

   public final void setSignout(boolean signOut) {
      this.signedOut = signOut;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = DialogButtonsLayout.inflate(this.getLayoutInflater());
      this.setContentView(binding.getRoot());

      binding.btnOk.setOnClickListener(view -> {
         signedOut = true;
         dismiss();
      });

      // cancel() leaves the flag untouched, so Cancel or a back press reads as not signed out.
      binding.btnCancel.setOnClickListener(view -> cancel());
   }
}
