/*
 * Handles the server's reply to a check-in request sent by AttendanceFragment, writing the
 * fragment's shared state directly. A true result marks today as checked, shows a toast and
 * reloads the board through refresh. A false result or a failed call clears sent so the button can
 * be pressed again.
 */
package kr.co.rendarix.dalvoice.main;

import android.content.Context;
import android.widget.Toast;

import app.model.ResultResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckInCallback implements Callback<ResultResponse> {

    final AttendanceFragment fragment;

    CheckInCallback(AttendanceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(@NotNull Call<ResultResponse> call, @NotNull Response<ResultResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // An unsuccessful HTTP status, a missing view or a null body leaves sent true, so the
        // button keeps ignoring taps.
        if (response.isSuccessful() && fragment.binding != null) {

            ResultResponse responseData = response.body();
            if (responseData != null) {
                if (responseData.getResult()) {
                    fragment.alreadyCheckedIn = true;
                    Context context = fragment.requireContext();
                    Context activity = fragment.getActivity();
                    Toast.makeText(context, activity != null ? activity.getString(2131951692) : null, Toast.LENGTH_SHORT).show();
                    fragment.refresh();

                } else {
                    fragment.setSend(false);
                }
            }


        }

    }

    @Override
    public void onFailure(@NotNull Call<ResultResponse> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // sent is cleared even when the view is gone; the toast needs both the view and a context.
        fragment.setSend(false);
        Context context = fragment.getContext();
        if (fragment.binding != null && context != null) {
            Toast.makeText(context, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
