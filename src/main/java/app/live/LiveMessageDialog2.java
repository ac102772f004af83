/*
 * Shows a full-screen dialog of five switches that turn kinds of live messages on or off, and
 * stores each switch as a boolean preference through PrefsHelper. When the dialog is shown, each
 * switch is loaded from its preference, with a default per key, and then all backgrounds are
 * redrawn. Each toggle writes that switch's preference and redraws all five backgrounds. The join
 * and leave switches use separate guest keys when customerType is exactly "true". binding is only
 * set in onCreate, so methods that read it fail if they run before the dialog has been created.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.api.AppUtils;
import app.api.PrefsHelper;

import app.binding.LiveMessageBinding2;

import kotlin.jvm.internal.Intrinsics;
import kr.co.rendarix.dalvoice.R;

/**
 * Dialog whose switches map to preference keys. scLike uses PREF_LIVE_MESSAGE_LIKE, scHost uses
 * PREF_LIVE_MESSAGE_HOSTONLY and scElse uses PREF_LIVE_MESSAGE_ELSE. scIn and scOut use either the
 * plain or the _GUEST keys for connected and disconnected, depending on customerType.
 */
public final class LiveMessageDialog2 extends Dialog {

    /**
     * Compared against the exact string "true" to pick guest keys. The empty default, or any other
     * value such as "false", selects the non-guest keys.
     */
    private String customerType = "";
    private AppUtils.DalvoiceCallback callbackHandler = null;
    /**
     * Assigned in onCreate; before that it is null and the null checks below throw
     * UninitializedPropertyAccessException.
     */
    private LiveMessageBinding2 binding;

    public LiveMessageDialog2(Context context) {
        super(context);
        // Throws a NullPointerException naming the parameter if context is null.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The isChecked argument is not used; the save method reads the switch state from binding
     * itself.
     */
    private static final void onLikeCheckedChanged(
            LiveMessageDialog2 dialog,
            CompoundButton compoundButton,
            boolean isChecked
    ) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.saveLikeSetting();
    }

    private static final void onInCheckedChanged(
            LiveMessageDialog2 dialog,
            CompoundButton compoundButton,
            boolean isChecked
    ) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.saveConnectedSetting();
    }

    private static final void onOutCheckedChanged(
            LiveMessageDialog2 dialog,
            CompoundButton compoundButton,
            boolean isChecked
    ) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.saveDisconnectedSetting();
    }

    private static final void onHostCheckedChanged(
            LiveMessageDialog2 dialog,
            CompoundButton compoundButton,
            boolean isChecked
    ) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.saveHostOnlySetting();
    }

    private static final void onElseCheckedChanged(
            LiveMessageDialog2 dialog,
            CompoundButton compoundButton,
            boolean isChecked
    ) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.saveElseSetting();
    }

    /**
     * Only dismisses the dialog. Preferences are already written on each toggle, so closing loses
     * nothing.
     */
    private static final void onCloseClicked(LiveMessageDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Sets each of the five switches to ic_left_on when checked and ic_left_off otherwise, in the
     * order like, in, out, host, else. For example, with scHost unchecked and the rest checked,
     * only scHost gets ic_left_off.
     */
    private final void updateSwitchBackgrounds() {
        LiveMessageBinding2 liveMessageBinding2 = binding;
        LiveMessageBinding2 liveMessageBinding22 = null;
        if (liveMessageBinding2 == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never takes effect and the dereference below is never reached with null.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding2 = null;
        }
        if (liveMessageBinding2.scLike.isChecked()) {
            LiveMessageBinding2 liveMessageBinding23 = binding;
            if (liveMessageBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding23 = null;
            }
            liveMessageBinding23.scLike.setBackgroundResource(R.drawable.ic_left_on);
        } else {
            LiveMessageBinding2 liveMessageBinding24 = binding;
            if (liveMessageBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding24 = null;
            }
            liveMessageBinding24.scLike.setBackgroundResource(R.drawable.ic_left_off);
        }
        LiveMessageBinding2 liveMessageBinding25 = binding;
        if (liveMessageBinding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding25 = null;
        }
        if (liveMessageBinding25.scIn.isChecked()) {
            LiveMessageBinding2 liveMessageBinding26 = binding;
            if (liveMessageBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding26 = null;
            }
            liveMessageBinding26.scIn.setBackgroundResource(R.drawable.ic_left_on);
        } else {
            LiveMessageBinding2 liveMessageBinding27 = binding;
            if (liveMessageBinding27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding27 = null;
            }
            liveMessageBinding27.scIn.setBackgroundResource(R.drawable.ic_left_off);
        }
        LiveMessageBinding2 liveMessageBinding28 = binding;
        if (liveMessageBinding28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding28 = null;
        }
        if (liveMessageBinding28.scOut.isChecked()) {
            LiveMessageBinding2 liveMessageBinding29 = binding;
            if (liveMessageBinding29 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding29 = null;
            }
            liveMessageBinding29.scOut.setBackgroundResource(R.drawable.ic_left_on);
        } else {
            LiveMessageBinding2 liveMessageBinding210 = binding;
            if (liveMessageBinding210 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding210 = null;
            }
            liveMessageBinding210.scOut.setBackgroundResource(R.drawable.ic_left_off);
        }
        LiveMessageBinding2 liveMessageBinding211 = binding;
        if (liveMessageBinding211 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding211 = null;
        }
        if (liveMessageBinding211.scHost.isChecked()) {
            LiveMessageBinding2 liveMessageBinding212 = binding;
            if (liveMessageBinding212 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding212 = null;
            }
            liveMessageBinding212.scHost.setBackgroundResource(R.drawable.ic_left_on);
        } else {
            LiveMessageBinding2 liveMessageBinding213 = binding;
            if (liveMessageBinding213 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding213 = null;
            }
            liveMessageBinding213.scHost.setBackgroundResource(R.drawable.ic_left_off);
        }
        LiveMessageBinding2 liveMessageBinding214 = binding;
        if (liveMessageBinding214 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding214 = null;
        }
        // The scElse branch returns early; the off case below runs only when scElse is unchecked.
        if (liveMessageBinding214.scElse.isChecked()) {
            LiveMessageBinding2 liveMessageBinding215 = binding;
            if (liveMessageBinding215 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                // liveMessageBinding22 starts as null and is only given a value here; the throw in
                // the other branch keeps it from being dereferenced while null.
                liveMessageBinding22 = liveMessageBinding215;
            }
            liveMessageBinding22.scElse.setBackgroundResource(R.drawable.ic_left_on);
            return;
        }
        LiveMessageBinding2 liveMessageBinding216 = binding;
        if (liveMessageBinding216 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            liveMessageBinding22 = liveMessageBinding216;
        }
        liveMessageBinding22.scElse.setBackgroundResource(R.drawable.ic_left_off);
    }

    /**
     * Stores scElse's current state and then redraws every background, because
     * updateSwitchBackgrounds always repaints all five switches.
     */
    private final void saveElseSetting() {
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LiveMessageBinding2 liveMessageBinding2 = binding;
        if (liveMessageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding2 = null;
        }
        prefsHelper.put(context, "PREF_LIVE_MESSAGE_ELSE", liveMessageBinding2.scElse.isChecked());
        updateSwitchBackgrounds();
    }

    /**
     * Same pattern as saveElseSetting for the host-only switch, which defaults to false when read
     * in show.
     */
    private final void saveHostOnlySetting() {
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LiveMessageBinding2 liveMessageBinding2 = binding;
        if (liveMessageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding2 = null;
        }
        prefsHelper.put(context, "PREF_LIVE_MESSAGE_HOSTONLY", liveMessageBinding2.scHost.isChecked());
        updateSwitchBackgrounds();
    }

    /**
     * Picks the key at toggle time from the current customerType. For example, customerType "true"
     * writes PREF_LIVE_MESSAGE_CONNECTED_GUEST, while "" writes PREF_LIVE_MESSAGE_CONNECTED. Guest
     * and non-guest values are kept apart.
     */
    private final void saveConnectedSetting() {
        LiveMessageBinding2 liveMessageBinding2 = binding;
        LiveMessageBinding2 liveMessageBinding22 = null;
        if (liveMessageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding2 = null;
        }
        // Debug log under tag "test" with the switch state before it is stored.
        Log.d("test", "settingNotiIn " + liveMessageBinding2.scIn.isChecked());
        if (!Intrinsics.areEqual(this.customerType, "true")) {
            PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LiveMessageBinding2 liveMessageBinding23 = binding;
            if (liveMessageBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                liveMessageBinding22 = liveMessageBinding23;
            }
            prefsHelper.put(context, "PREF_LIVE_MESSAGE_CONNECTED", liveMessageBinding22.scIn.isChecked());
        } else {
            PrefsHelper prefsHelper2 = PrefsHelper.INSTANCE;
            Context context2 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            LiveMessageBinding2 liveMessageBinding24 = binding;
            if (liveMessageBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                liveMessageBinding22 = liveMessageBinding24;
            }
            prefsHelper2.put(context2, "PREF_LIVE_MESSAGE_CONNECTED_GUEST", liveMessageBinding22.scIn.isChecked());
        }
        updateSwitchBackgrounds();
    }

    /**
     * Stores scLike under a key that is shared by guest and non-guest users, then redraws.
     */
    private final void saveLikeSetting() {
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LiveMessageBinding2 liveMessageBinding2 = binding;
        if (liveMessageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveMessageBinding2 = null;
        }
        prefsHelper.put(context, "PREF_LIVE_MESSAGE_LIKE", liveMessageBinding2.scLike.isChecked());
        updateSwitchBackgrounds();
    }

    /**
     * Mirrors saveConnectedSetting for scOut. customerType "true" writes
     * PREF_LIVE_MESSAGE_DISCONNECTED_GUEST; any other value writes PREF_LIVE_MESSAGE_DISCONNECTED.
     */
    private final void saveDisconnectedSetting() {
        if (!Intrinsics.areEqual(this.customerType, "true")) {
            PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LiveMessageBinding2 liveMessageBinding2 = binding;
            LiveMessageBinding2 liveMessageBinding22 = null;
            if (liveMessageBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                liveMessageBinding22 = liveMessageBinding2;
            }
            prefsHelper.put(context, "PREF_LIVE_MESSAGE_DISCONNECTED", liveMessageBinding22.scOut.isChecked());
        } else {
            PrefsHelper prefsHelper2 = PrefsHelper.INSTANCE;
            Context context2 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            LiveMessageBinding2 liveMessageBinding23 = binding;
            if (liveMessageBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                liveMessageBinding23 = null;
            }
            prefsHelper2.put(context2, "PREF_LIVE_MESSAGE_DISCONNECTED_GUEST", liveMessageBinding23.scOut.isChecked());
        }
        updateSwitchBackgrounds();
    }


    /**
     * Inflates the layout, makes the window fill the screen over a dark transparent background,
     * and attaches the toggle and close listeners. Switch states are loaded later in show, not
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any save or redraw method, since all of them read binding.
        binding = LiveMessageBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            if (getWindow() != null) {
                // MATCH_PARENT in both directions makes the dialog cover the whole screen instead
                // of the default wrapped size.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            if (getWindow() != null) {
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent); // transparent background
            }
        }

        // Captured by each lambda below so the static handlers can reach this dialog's save
        // methods.
        LiveMessageDialog2 dialog = this;
        // The listeners are attached before show loads the stored values. A stored value that
        // differs from the layout's initial state therefore fires the matching save method during
        // show.
        binding.scLike.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onLikeCheckedChanged(dialog, compoundButton, isChecked));
        binding.scIn.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onInCheckedChanged(dialog, compoundButton, isChecked));
        binding.scOut.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onOutCheckedChanged(dialog, compoundButton, isChecked));
        binding.scHost.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onHostCheckedChanged(dialog, compoundButton, isChecked));
        binding.scElse.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onElseCheckedChanged(dialog, compoundButton, isChecked));
        // Only the close button dismisses from within the layout; back-press and outside-touch
        // behaviour are left to the Dialog defaults.
        binding.ibClose.setOnClickListener(view ->
                onCloseClicked(dialog, view));
    }



    /**
     * A null argument is ignored and the previous value is kept. To load the right key set, call
     * this before show, because show and each later toggle read customerType at that moment.
     */
    public final void setCustomerType(String customerType) {
        if (customerType != null) {
            this.customerType = customerType;
        }
    }

    /**
     * Stores the callback, which may be null; no other method in this class reads it.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callbackHandler = callback;
    }


    /**
     * super.show comes first because Dialog.show runs onCreate on the first showing, and that sets
     * binding. The reads below would dereference a null binding otherwise.
     */
    @Override
    public void show() {
        super.show();

        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        // Debug logs of the stored non-guest values under tag "test". The defaults match those
        // used for loading below: true for like, connected, disconnected and else, false for
        // host-only.
        Log.d("test", "LIKE:" + prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_LIKE", true));
        Log.d("test", "CONNECTED:" + prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_CONNECTED", true));
        Log.d("test", "DISCONNECTED:" + prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_DISCONNECTED", true));
        Log.d("test", "HOSTONLOLY:" + prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_HOSTONLY", false));
        Log.d("test", "ELSE:" + prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_ELSE", true));
        // CompoundButton.setChecked notifies the listener only when the state actually changes.
        // Loading a value that differs from the switch's current state triggers its save method,
        // which writes the same value back and redraws.
        binding.scLike.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_LIKE", true));
        // Guest users read keys that default to false, while other users default to true. A guest
        // with nothing stored sees scIn and scOut off.
        if (!Intrinsics.areEqual(this.customerType, "true")) {
            binding.scIn.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_CONNECTED", true));
            binding.scOut.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_DISCONNECTED", true));
        } else {
            binding.scIn.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_CONNECTED_GUEST", false));
            binding.scOut.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_DISCONNECTED_GUEST", false));
        }
        binding.scHost.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_HOSTONLY", false));
        binding.scElse.setChecked(prefsHelper.get(this.getContext(), "PREF_LIVE_MESSAGE_ELSE", true));
        // An explicit redraw is needed because when no loaded value changes a switch's state, no
        // listener fires, and the backgrounds would keep whatever the layout set.
        updateSwitchBackgrounds();
    }

}
