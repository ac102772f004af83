/*
 * Full-screen dialog that collects a goal title and a numeric goal amount. Callers set title and
 * price, show the dialog, then read the getters after it closes. Only the OK button copies the
 * typed text into the stored fields. Closing any other way leaves the previous values. The amount
 * field is reset to 99999 whenever its parsed value goes above that.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import app.api.AppUtils;

import app.binding.GoalDialogBinding;

public class GoalInputDialog extends Dialog {

    /**
     * Both start empty, so show() leaves the fields untouched until a caller supplies values; OK
     * overwrites both with the field text, which may itself be empty.
     */
    private String title = "";
    private String price = "";
    private GoalDialogBinding binding;
    private AppUtils.DalvoiceCallback voiceCallback;

    public GoalInputDialog(final Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GoalDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        // The back key still cancels, but a tap outside the content does not close the dialog.
        setCanceledOnTouchOutside(false);
        binding.layout.bringToFront();


        if (getWindow() != null) {
            // -1 is MATCH_PARENT, so the dialog fills the window over a translucent dark
            // background.
            if (getWindow() != null) getWindow().setLayout(-1, -1);
            if (getWindow() != null)
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }

        binding.btnClose.setOnClickListener(view -> dismiss());
        binding.btnOk.setOnClickListener(view -> {
            title = binding.etTitle.getText().toString();
            price = binding.etGoalNum.getText().toString();
            dismiss();
        });

        // cap the goal at 99999
        binding.etGoalNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int number = AppUtils.INSTANCE.stringToInt(String.valueOf(charSequence));
                if (number > 99999) {
                    // Setting the text fires onTextChanged again with 99999, which is not above
                    // the limit, so the reset happens once; e.g. typing a sixth digit after 12345
                    // gives 123456, which becomes 99999.
                    binding.etGoalNum.setText("99999");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so binding exists before the fields are
        // filled below.
        super.show();
        if (title.length() > 0) binding.etTitle.setText(title);
        if (price.length() > 0) binding.etGoalNum.setText(price);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

}
