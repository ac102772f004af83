/*
 * Collects a four-part password in a dialog and hands it, with a room number, to a registered
 * callback. onCreate inflates the binding, sizes the window and wires the buttons and text
 * watchers. The watchers move focus forward as each field gets a character and back when one is
 * emptied. The OK button joins the four fields, sends them with the room number set through
 * getRoomNum, dismisses the dialog and clears the fields, while the close and cancel controls just
 * cancel it.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;

import app.api.AppUtils;

import app.binding.PasswordDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordDialog extends Dialog {

    public PasswordDialog(Context context){
        super(context);
    }

    /**
     * When null, OK still dismisses and clears the fields but reports nothing.
     */
    private AppUtils.DalvoiceCallback callBackHandler;
    private PasswordDialogBinding binding;

    /**
     * Refilled from the fields on every OK press; between presses they hold the last submitted
     * values.
     */
    private String pw1 = "";
    private String pw2 = "";
    private String pw3 = "";
    private String pw4 = "";
    private String password = "";

    /**
     * Stays 0 until getRoomNum is called, so OK would then send "0".
     */
    private int roomNum = 0;

    public final String getPassword(){
        return password;
    }
    /**
     * Parses the text with AppUtils.stringToInt and stores the result as the room number that OK
     * sends; it returns nothing.
     */
    public final void getRoomNum(String _roomNum){ roomNum = AppUtils.INSTANCE.stringToInt(_roomNum); }
    public final void setPassword(String password) {
        // A null argument throws here, so password is never null.
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setDalvoiceCallBackHandler( AppUtils.DalvoiceCallback dalvoiceCallBackHandler) {
        callBackHandler = dalvoiceCallBackHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // binding must be set before the listeners below and before onOkClick, which read it.
        binding = PasswordDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sizes the dialog to its content and swaps the default frame for a transparent dark
        // background.
        if(getWindow() != null){
            Window w = getWindow();
            if(w != null) {
                w.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            };
            Window w2 = getWindow();
            if(w2 != null){
                w2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            };
        };

        // The close icon and the cancel button behave the same: both cancel without clearing the
        // fields.
        binding.ibClose.setOnClickListener(view -> {
            onCancelClick(this, view);
        });

        binding.btnOk.setOnClickListener(view -> {
            onOkClick(this, view);
        });

        binding.btnCancel.setOnClickListener(view -> {
            onCloseClick(this, view);
        });

        // Each field moves focus forward on input and back when cleared
        binding.etPw1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override public void afterTextChanged(Editable s){}
            // count is how many characters replaced the changed range: 1 for a single typed
            // character, 0 for a deletion. A paste of several characters matches no case and
            // leaves focus where it is.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count){
                switch(count) {
                    case 1:
                        binding.etPw2.requestFocus();
                        break;
                }
            }
        });

        binding.etPw2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override public void afterTextChanged(Editable s){}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count){
                switch(count) {
                    // Emptying this field sends focus back to the previous one so the user can
                    // keep deleting.
                    case 0:
                        binding.etPw1.requestFocus();
                        break;
                    case 1:
                        binding.etPw3.requestFocus();
                        break;
                }
            }
        });

        binding.etPw3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override public void afterTextChanged(Editable s){}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count){
                switch(count) {
                    case 0:
                        binding.etPw2.requestFocus();
                        break;
                    case 1:
                        binding.etPw4.requestFocus();
                        break;
                }
            }
        });

        binding.etPw4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override public void afterTextChanged(Editable s){}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count){
                switch(count) {
                    case 0:
                        binding.etPw3.requestFocus();
                        break;
                    case 1:
                        // A character in the last field moves focus to OK, not to another field.
                        binding.btnOk.requestFocus();
                        break;
                }
            }
        });
    }

    private static void onOkClick(Dialog dialog, View view) {
        Dialog dialog2 = dialog;
        // 비밀번호 세팅
        PasswordDialog passwordDialog =(PasswordDialog) dialog2;
        passwordDialog.pw1 = passwordDialog.binding.etPw1.getText().toString();
        passwordDialog.pw2 = passwordDialog.binding.etPw2.getText().toString();
        passwordDialog.pw3 = passwordDialog.binding.etPw3.getText().toString();
        passwordDialog.pw4 = passwordDialog.binding.etPw4.getText().toString();
        // Fields "1", "2", "3", "4" give "1234"; an empty field just shortens the result.
        passwordDialog.password = "" + passwordDialog.pw1 + passwordDialog.pw2 + passwordDialog.pw3 + passwordDialog.pw4;
        // A registered handler enters the room with it, as FollowDialog's does.
        if (passwordDialog.callBackHandler != null) {
            HashMap<String, String> hash = new HashMap<>();
            // The room number goes as text, for example 0 becomes "0".
            hash.put("room_num", String.valueOf(passwordDialog.roomNum));
            hash.put("password", passwordDialog.password);
            passwordDialog.callBackHandler.dalvoiceCallBack("callback_type_move_live_guest_in", hash);
        }

        // dismiss, not cancel, so cancel listeners fire only on the close and cancel paths.
        dialog2.dismiss();

        // Clearing readies the dialog for reuse; clearing can fire the watchers with count 0 and
        // pull focus backward.
        passwordDialog.binding.etPw1.getText().clear();
        passwordDialog.binding.etPw2.getText().clear();
        passwordDialog.binding.etPw3.getText().clear();
        passwordDialog.binding.etPw4.getText().clear();
        // Run after the clears so focus ends on the first field whatever the watchers did.
        passwordDialog.binding.etPw1.requestFocus();
    }

    private static void onCancelClick(Dialog dialog, View view) {
        // cancel calls any cancel listener and then dismisses the dialog.
        dialog.cancel();
    }

    private static void onCloseClick(Dialog dialog, View view) {
        dialog.cancel();
    }


}
