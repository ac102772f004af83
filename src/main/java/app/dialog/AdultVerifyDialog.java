/*
 * Shows a dialog built from AppInstallDialogBinding with three buttons. btnInstall fires a VIEW
 * intent for a fixed web address and shows a long toast when no app can handle it. btnClose only
 * dismisses the dialog. btnNaverSee stores true under "PREF_ADULT_VERIFI" through PrefsHelper and
 * then dismisses. The binding exists only after onCreate, so btnNaverSee() works only once the
 * dialog has been created.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.api.PrefsHelper;

import app.binding.AppInstallDialogBinding;

public final class AdultVerifyDialog extends Dialog {

	/**
	 * Assigned only in onCreate. Every read goes through a check that throws
	 * UninitializedPropertyAccessException, so use before onCreate fails with that exception.
	 */
	private AppInstallDialogBinding binding;

	public AdultVerifyDialog(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	/**
	 * Handler for btnInstall. The dialog stays open whether the intent starts or the toast is
	 * shown.
	 */
	private static final void onCreate$lambda$0(AdultVerifyDialog dialog, View view) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.store-link.example/app/android"));
		try {
			ContextCompat.startActivity(dialog.getContext(), intent, null);
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException is caught, which means no installed app handles the
			// VIEW intent. The message text comes from a string resource id.
			Toast.makeText(dialog.getContext(), 2131952447, Toast.LENGTH_LONG).show();
		}
	}

	private static final void onCreate$lambda$1(AdultVerifyDialog dialog, View view) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		dialog.dismiss();
	}

	/**
	 * The only handler that writes a preference: it stores true under "PREF_ADULT_VERIFI" and then
	 * closes the dialog.
	 */
	private static final void onCreate$lambda$2(AdultVerifyDialog dialog, View view) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
		Context context = dialog.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		prefsHelper.put(context, "PREF_ADULT_VERIFI", true);
		dialog.dismiss();
	}

	/**
	 * Uses GONE, so the button also gives up its layout space. Calling this before onCreate
	 * throws, because binding is still null.
	 */
	public final void btnNaverSee() {
		AppInstallDialogBinding appInstallDialogBinding = this.binding;
		if (appInstallDialogBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			appInstallDialogBinding = null;
		}
		appInstallDialogBinding.btnNaverSee.setVisibility(View.GONE);
	}

	@Override // android.app.Dialog
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with the dialog's own inflater. This must run before the listener wiring below,
		// since each block reads this.binding.
		AppInstallDialogBinding inflate = AppInstallDialogBinding.inflate(getLayoutInflater());
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
		this.binding = inflate;
		AppInstallDialogBinding appInstallDialogBinding = null;
		if (inflate == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			inflate = null;
		}
		// The binding's root becomes the content, so the buttons wired below are the ones on
		// screen.
		setContentView(inflate.getRoot());
		AppInstallDialogBinding appInstallDialogBinding2 = this.binding;
		if (appInstallDialogBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			appInstallDialogBinding2 = null;
		}
		// Each listener forwards to a static helper and passes this dialog as the first argument.
		appInstallDialogBinding2.btnInstall.setOnClickListener(new View.OnClickListener() {
			@Override // android.view.View.OnClickListener
			public final void onClick(View view) {
				AdultVerifyDialog.onCreate$lambda$0(AdultVerifyDialog.this, view);
			}
		});
		AppInstallDialogBinding appInstallDialogBinding3 = this.binding;
		if (appInstallDialogBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			appInstallDialogBinding3 = null;
		}
		appInstallDialogBinding3.btnClose.setOnClickListener(new View.OnClickListener() {
			@Override // android.view.View.OnClickListener
			public final void onClick(View view) {
				AdultVerifyDialog.onCreate$lambda$1(AdultVerifyDialog.this, view);
			}
		});
		AppInstallDialogBinding appInstallDialogBinding4 = this.binding;
		if (appInstallDialogBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		} else {
			// appInstallDialogBinding stays null from its declaration until this branch. The
			// throwing branch keeps the listener call below from running on null.
			appInstallDialogBinding = appInstallDialogBinding4;
		}
		appInstallDialogBinding.btnNaverSee.setOnClickListener(new View.OnClickListener() {
			@Override // android.view.View.OnClickListener
			public final void onClick(View view) {
				AdultVerifyDialog.onCreate$lambda$2(AdultVerifyDialog.this, view);
			}
		});
	}
}
