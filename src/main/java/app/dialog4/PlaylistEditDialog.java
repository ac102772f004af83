/*
 * Shows a full-screen menu for one playlist group with update and delete actions. onCreate
 * inflates the binding and wires the two buttons, and each button closes this menu first. Delete
 * sends the group number to the caller's callback. Update opens a second, non-cancelable
 * AlertDialog with a text field and sends the number and the entered name when OK is pressed.
 * Touches outside the content layout close the menu.
 */
package app.dialog4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;

import app.binding.PlaylistDialogBinding;
import app.binding.RefundExtBinding;

import app.model.PlaylistGroupData;

public final class PlaylistEditDialog extends Dialog {
    private final AppUtils.DalvoiceCallback callback;
    private PlaylistDialogBinding binding;
    private final PlaylistGroupData playlist;

    /**
     * The activity is passed to Dialog but not kept. The callback may be null, in which case both
     * actions only close dialogs.
     */
    public PlaylistEditDialog(Activity mActivity, PlaylistGroupData data, AppUtils.DalvoiceCallback callback) {
        super(mActivity);
        Intrinsics.checkNotNullParameter(mActivity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");

        playlist = data;
        this.callback = callback;
    }

    private void deletePlaylist() {
        // The menu closes before the callback runs; a group number of 0 or below sends nothing.
        dismiss();

        if (callback != null) {
            if (playlist.getPlaylist_group_num() > 0) {

                HashMap<String, String> params = new HashMap<>();
                params.put("playlist_group_num", String.valueOf(playlist.getPlaylist_group_num()));
                callback.dalvoiceCallBack("callback_type_delete_playlist", params);
            }
        }
    }

    private void bindListeners() {
        // Update button
        binding.tvUpdate.setOnClickListener(view -> showUpdateDialog());

        // Delete button
        binding.tvDelete.setOnClickListener(view -> deletePlaylist());
    }

    private void showUpdateDialog() {
        // The menu closes first, so only the name prompt stays on screen.
        dismiss();

        // This local binding shadows the field and reuses a layout that has a title and one
        // EditText, relabelled here for the group name.
        RefundExtBinding binding = RefundExtBinding.inflate(LayoutInflater.from(getContext()));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(binding.getRoot());
        TextView tvRefundExtTitle = binding.tvRefundExtTitle;
        EditText etRefundExt = binding.etRefundExt;
        tvRefundExtTitle.setText(R.string.txt_group_data_edit_msg);
        etRefundExt.setHint(R.string.txt_group_name);

        // Update button
        dialogBuilder.setCancelable(false).setPositiveButton(R.string.string_ok, (dialog, which) -> {
            if (callback != null) {
                if (playlist.getPlaylist_group_num() > 0) {

                    HashMap<String, String> params = new HashMap<>();
                    params.put("playlist_group_num", String.valueOf(playlist.getPlaylist_group_num()));
                    params.put("group_name", etRefundExt.getText().toString());
                    callback.dalvoiceCallBack("callback_type_update_playlist", params);
                }
            }
        }).setNegativeButton(R.string.string_cancel, (dialog, which) -> dialog.cancel());


        // show alert dialog
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PlaylistDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }
        // Listeners need the binding, so they are attached after inflation.
        bindListeners();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final Rect dialogBounds = new Rect();
        // A tap outside the content layout's hit rect dismisses the menu; returning false leaves
        // the event unconsumed.
        binding.constraintLayout.getHitRect(dialogBounds);
        if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
        }
        return false;
    }
}
