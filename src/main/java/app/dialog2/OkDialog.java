/*
 * Shows a single-button dialog that closes when OK is tapped.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.binding.OkOnlyBinding;

public final class OkDialog extends Dialog {

   private OkOnlyBinding binding;

   public OkDialog(Context context) {
      super(context);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // Window features must be requested before setContentView, which is why this call comes
       // first.
       this.requestWindowFeature(1);

       binding = OkOnlyBinding.inflate(this.getLayoutInflater());
       this.setContentView(binding.getRoot());

       binding.btnOk.setOnClickListener(view -> dismiss());
   }
}
