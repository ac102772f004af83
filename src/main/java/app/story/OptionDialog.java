/*
 * Shows a non-cancelable dialog pinned to the bottom of the screen where the user picks one of
 * four radio options, stored as the index 0 to 3 in option, and confirms or cancels. Callers set
 * option and the other fields, then call show(), which clears upload and checks the radio button
 * matching option. Each radio click stores its index at once, OK sets upload to true and
 * dismisses, and Cancel only dismisses. After dismissal, isUpload() tells a confirm from a cancel,
 * and getOption() returns the last clicked index either way. The adult, desc, id, price and title
 * values are held only for the caller to read back.
 */
package app.story;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.binding.OptionDialogBinding;

@SuppressWarnings({"FieldCanBeLocal", "FieldMayBeFinal"})
public final class OptionDialog extends Dialog {

    // Holds whatever string the caller passes in, starting as "n"; this class never reads it
    // itself.
    private String adult = "n";
    private String desc;
    private int id;
    // Index of the chosen radio button: 0 for rbOption1 through 3 for rbOption4. It is written by
    // setOption() and by the click handlers, and read by show().
    private int option;
    private int price;
    private String title;
    // True only after OK is pressed during the current showing; show() clears it each time.
    private boolean upload;
    private OptionDialogBinding binding;

    public OptionDialog(@NonNull Context context) {
        super(context);
    }

    // Each of the four click handlers stores its index only if its button is checked after the
    // click, so option follows the visible choice. The handlers are static and take the dialog as
    // an argument, which is why the lambdas in onCreate pass OptionDialog.this.
    private static void selectOption1(OptionDialog dialog, View view) {
        if (dialog.binding.rbOption1.isChecked()) {
            dialog.option = 0;
        }
    }

    private static void selectOption2(OptionDialog dialog, View view) {
        if (dialog.binding.rbOption2.isChecked()) {
            dialog.option = 1;
        }
    }

    private static void selectOption3(OptionDialog dialog, View view) {
        if (dialog.binding.rbOption3.isChecked()) {
            dialog.option = 2;
        }
    }

    private static void selectOption4(OptionDialog dialog, View view) {
        if (dialog.binding.rbOption4.isChecked()) {
            dialog.option = 3;
        }
    }

    // The only path that sets upload to true, so a caller checking isUpload() after dismissal sees
    // true only for OK.
    private static void onConfirmClick(OptionDialog dialog, View view) {
        dialog.upload = true;
        dialog.dismiss();
    }

    // Leaves upload false, but any radio click made during this showing has already changed
    // option.
    private static void onCancelClick(OptionDialog dialog, View view) {
        dialog.dismiss();
    }

    public String getAdult() {
        return this.adult;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getId() {
        return this.id;
    }

    public int getOption() {
        return this.option;
    }

    public int getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isUpload() {
        return this.upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // binding is created here, and Dialog runs onCreate during the first show(). Any method
        // that touches binding must therefore run after super.show().
        binding = OptionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With both flags off, neither the back key nor a touch outside closes the dialog, so it
        // closes only through OK or Cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Makes the window full width with height wrapped to its content, and clears the window's
        // own background so only the layout's background shows. The window is then anchored to the
        // bottom edge.
        if (getWindow() != null) {

            if (getWindow() != null)
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            if (getWindow() != null)
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (getWindow() != null)
                getWindow().setGravity(Gravity.BOTTOM);
        }

        binding.rbOption1.setOnClickListener(v -> selectOption1(OptionDialog.this, v));
        binding.rbOption2.setOnClickListener(v -> selectOption2(OptionDialog.this, v));
        binding.rbOption3.setOnClickListener(v -> selectOption3(OptionDialog.this, v));
        binding.rbOption4.setOnClickListener(v -> selectOption4(OptionDialog.this, v));

        binding.btnOk.setOnClickListener(v -> onConfirmClick(OptionDialog.this, v));
        binding.btnCancel.setOnClickListener(v -> onCancelClick(OptionDialog.this, v));


    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    // Values outside 0 to 3 fall into the default label, which shares case 0. For example,
    // setOption(7) and setOption(-1) both store 0.
    public void setOption(int option) {
        switch (option) {
            default:
            case 0:
                this.option = 0;
                break;

            case 1:
                this.option = 1;
                break;

            case 2:
                this.option = 2;
                break;

            case 3:
                this.option = 3;
                break;
        }
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public void show() {

        // Cleared before showing, so a true value left from an earlier confirm cannot carry over
        // into this showing.
        this.upload = false;
        // Must come first: on the first show it runs onCreate, which creates binding for the
        // switch below.
        super.show();

        // Checks exactly one button and unchecks the other three. For example, with option 2 only
        // rbOption3 ends up checked. The default label is unreachable through setOption() but
        // still maps any other value to the first button.
        switch (this.option) {
            default:
            case 0:
                binding.rbOption1.setChecked(true);
                binding.rbOption2.setChecked(false);
                binding.rbOption3.setChecked(false);
                binding.rbOption4.setChecked(false);
                break;

            case 1:
                binding.rbOption1.setChecked(false);
                binding.rbOption2.setChecked(true);
                binding.rbOption3.setChecked(false);
                binding.rbOption4.setChecked(false);
                break;

            case 2:
                binding.rbOption1.setChecked(false);
                binding.rbOption2.setChecked(false);
                binding.rbOption3.setChecked(true);
                binding.rbOption4.setChecked(false);
                break;

            case 3:
                binding.rbOption1.setChecked(false);
                binding.rbOption2.setChecked(false);
                binding.rbOption3.setChecked(false);
                binding.rbOption4.setChecked(true);
                break;
        }
    }

}
