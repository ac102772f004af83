/*
 * Wraps the option_dialog layout, a LinearLayout root holding cancel and OK buttons and four radio
 * buttons. Inflating and binding follow one path: inflate, then bind. bind resolves all six
 * children before the private constructor runs, so every public field of an existing instance is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout option_dialog.
 */
public final class OptionDialogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose covariant return type lets callers use it as a
   * LinearLayout without a cast.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final RadioButton rbOption1;

  public final RadioButton rbOption2;

  public final RadioButton rbOption3;

  public final RadioButton rbOption4;

  private OptionDialogBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
      RadioButton rbOption1, RadioButton rbOption2, RadioButton rbOption3, RadioButton rbOption4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given but attachToParent is false, the parent still shapes the root's layout
   * parameters, and the caller stays responsible for adding the view.
   */
  public static OptionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionDialogBinding bind(View rootView) {
    int id;
    // Lookup order is btn_cancel, btn_ok, then rb_option1 to rb_option4. If rb_option3 and
    // rb_option4 were both missing, the exception would name only rb_option3, because the block is
    // left at the first null.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rb_option1;
      RadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rb_option2;
      RadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rb_option3;
      RadioButton rbOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption3 == null) {
        break missingId;
      }

      id = R.id.rb_option4;
      RadioButton rbOption4 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption4 == null) {
        break missingId;
      }

      return new OptionDialogBinding((LinearLayout) rootView, btnCancel, btnOk, rbOption1, rbOption2,
          rbOption3, rbOption4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
