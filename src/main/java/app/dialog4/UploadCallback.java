/*
 * Handles the upload reply for GalleryUploadDialog by writing its fields directly. Either outcome
 * clears uploading and closes a loading dialog that is showing. Only a successful reply with a
 * non-null body whose result is true marks the upload done, shows the server message, dismisses
 * the form and sends callback_type_move_profile_gallery.
 */
package app.dialog4;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import app.api.AppUtils;
import app.api.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse;

public final class UploadCallback implements Callback<ApiResponse> {
    final GalleryUploadDialog dialog;

    UploadCallback(GalleryUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The form stays open with its inputs intact, so OK can send again.
        t.printStackTrace();
        this.dialog.uploading = false;
        if (this.dialog.loadingDialog != null) {
            LoadingDialog loadingDialog = this.dialog.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.dialog.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
                this.dialog.loadingDialog = null;
            }
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.dialog.uploading = false;
        // An HTTP error, an empty body or a false result falls through with no message, leaving
        // the form open for another try.
        if (response.isSuccessful()) {
            ApiResponse body = response.body();
            if (body != null) {
                if (body.getResult()) {
                    // Set before dismissing so no further OK tap can resend; dismiss() also
                    // deletes the uploaded image files.
                    this.dialog.uploadDone = true;
                    Toast.makeText(this.dialog.getContext(), body.getMsg(),
                            Toast.LENGTH_SHORT).show();
                    
                    this.dialog.dismiss();
                    
                    AppUtils.DalvoiceCallback cb = this.dialog.callback;
                    if (cb != null) {
                        cb.dalvoiceCallBack("callback_type_move_profile_gallery", null);
                    }
                }
            }
        }
        
        // Runs after the result handling, so the loading dialog closes on every reply.
        if (this.dialog.loadingDialog != null) {
            LoadingDialog loadingDialog = this.dialog.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.dialog.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
                this.dialog.loadingDialog = null;
            }
        }
    }
}
