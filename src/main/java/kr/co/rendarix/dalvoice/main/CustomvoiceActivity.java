/*
 * Runs a custom-voice application screen through two server calls. Inside the apply window, each
 * of two buttons records the chosen creator in selectedTarget and asks the server through
 * checkCustomer whether the customer may apply. A positive result opens a CustomMessageDialog.
 * When that dialog is dismissed in its upload state, its message is sent through sendCustomMessage
 * to the same target, and a successful reply closes the screen with a back press. Outside the
 * window both buttons only show a notice.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.CustomvoiceBinding;
import app.dialog4.CustomMessageDialog;
import app.model.ApiResponse2;
import kr.co.rendarix.dalvoice.R;

public final class CustomvoiceActivity extends androidx.appcompat.app.AppCompatActivity {

    private CustomvoiceBinding binding;
    private CustomMessageDialog uploadDialog;
    /**
     * Set by each apply click before checkCustomer runs and read later by sendCustomMessage, so
     * the message goes to the creator that passed the check; empty until a button is pressed.
     */
    private String selectedTarget = "";

    /**
     * Builds the same parameters as checkCustomer plus custom_msg, taking the target from
     * selectedTarget instead of an argument.
     */
    private final void sendCustomMessage(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        int i = prefsHelper.get(getApplicationContext(), "PREF_CUSTOMER_NUM", 0);
        // A stored customer number of 0 or less sends no customer_num, time or mac fields.
        if (i > 0) {
            // Signed parameters for a logged-in customer
            final long currentTimeMillis = System.currentTimeMillis();
            final String str2 = "customer_num=" + i + "&time=" + currentTimeMillis + "&";
            // The mac is the AES Base64 encoding of the same customer_num and time values sent in
            // clear, joined as customer_num=…&time=…&, so a fresh timestamp gives a different mac
            // on every call.
            final String AES_Base64Encode = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, str2);
            hashMap.put("customer_num", String.valueOf(i));
            hashMap.put("time", String.valueOf(currentTimeMillis));
            hashMap.put("mac", AES_Base64Encode);
        }
        hashMap.put("event_chasi", "1");
        // Any selection other than creator_one, including the initial empty string, maps to the
        // second target number.
        if (Objects.equals(this.selectedTarget, "creator_one")) {
            hashMap.put("target_customer_num", "1013");
        } else {
            hashMap.put("target_customer_num", "57");
        }

        hashMap.put("custom_msg", str);

        retrofit2.Call<ApiResponse2> callCustomAdd = ApiClient.INSTANCE.getApiService().customAdd(hashMap);
        Objects.requireNonNull(callCustomAdd);
        callCustomAdd.enqueue(new retrofit2.Callback<ApiResponse2>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse2> call, retrofit2.Response<ApiResponse2> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse2 body = response.body();
                    if (body != null && body.getResult()) {
                        Toast.makeText(CustomvoiceActivity.this.getApplicationContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
                        // Only a true result leaves the screen; a false result or a network
                        // failure keeps it open with no message.
                        CustomvoiceActivity.this.getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse2> call, Throwable t) {
            }
        });
    }

    /**
     * Asks whether the customer may apply for the given creator; only a true result opens the
     * message dialog, while a false one shows a fixed toast.
     */
    private final void checkCustomer(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        int i = prefsHelper.get(getApplicationContext(), "PREF_CUSTOMER_NUM", 0);
        if (i > 0) {
            // Signed parameters for a logged-in customer
            final long currentTimeMillis = System.currentTimeMillis();
            final String str2 = "customer_num=" + i + "&time=" + currentTimeMillis + "&";
            final String AES_Base64Encode = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, str2);
            hashMap.put("customer_num", String.valueOf(i));
            hashMap.put("time", String.valueOf(currentTimeMillis));
            hashMap.put("mac", AES_Base64Encode);
        }
        hashMap.put("event_chasi", "1");
        if (Objects.equals(str, "creator_one")) {
            hashMap.put("target_customer_num", "1013");
        } else {
            hashMap.put("target_customer_num", "57");
        }

        retrofit2.Call<ApiResponse2> callCustomCheck = ApiClient.INSTANCE.getApiService().customCheck(hashMap);
        Objects.requireNonNull(callCustomCheck);
        callCustomCheck.enqueue(new retrofit2.Callback<ApiResponse2>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse2> call, retrofit2.Response<ApiResponse2> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse2 body = response.body();
                    if (body != null) {
                        if (body.getResult()) {
                            Toast.makeText(CustomvoiceActivity.this.getApplicationContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
                            // uploadDialog is created in onCreate; showing it here is what later
                            // leads to onUploadDialogDismissed.
                            Dialog dialog = CustomvoiceActivity.this.uploadDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else {
                            Toast.makeText(CustomvoiceActivity.this.getApplicationContext(), "한명의 크레에이터당 한 번만 응모 가능합니다.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse2> call, Throwable t) {
            }
        });
    }

    /**
     * Both closed-period handlers show the same fixed toast and make no request.
     */
    private static final void onApply1PeriodClosed(CustomvoiceActivity activity, View it) {
        Toast.makeText(activity.getApplicationContext(), "신청기간이 아닙니다.", Toast.LENGTH_SHORT).show();
    }

    private static final void onApply2PeriodClosed(CustomvoiceActivity activity, View it) {
        Toast.makeText(activity.getApplicationContext(), "신청기간이 아닙니다.", Toast.LENGTH_SHORT).show();
    }

    private static final void onFirstCreatorApplyClick(CustomvoiceActivity activity, View it) {
        activity.selectedTarget = "creator_one";
        activity.checkCustomer("creator_one");
    }

    private static final void onSecondCreatorApplyClick(CustomvoiceActivity activity, View it) {
        activity.selectedTarget = "creator_two";
        activity.checkCustomer("creator_two");
    }

    /**
     * Runs on every dismissal; the message is sent only when the dialog reports isUpload, and a
     * null message sends nothing.
     */
    private static final void onUploadDialogDismissed(CustomvoiceActivity activity, DialogInterface dialog) {
        CustomMessageDialog dialog4 = activity.uploadDialog;
        if (dialog4 == null || !dialog4.isUpload()) {
            dialog.cancel();
            return;
        } else {
            String msg = activity.uploadDialog != null ? activity.uploadDialog.getMsg() : null;
            if (msg != null) {
                activity.sendCustomMessage(msg);
            }
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setTitle(R.string.title_custom_voice_apply);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        uploadDialog = new CustomMessageDialog(this);

        // Check apply period; month and day form a number such as 727 for July 27
        Calendar cal = Calendar.getInstance();
        // Calendar months run 0 to 11, hence the +1; padding the day to two digits keeps the
        // number ordered, so August 5 becomes 805 rather than 85, which would fall outside the
        // range.
        final int nowDay = Integer.parseInt((cal.get(Calendar.MONTH) + 1) +
                                         ((cal.get(Calendar.DATE) < 10) ? ("0" + cal.get(Calendar.DATE)) : String.valueOf(cal.get(Calendar.DATE))));
        // The range spans two months, 727 through 815; the listeners are chosen once here, so a
        // screen left open across a boundary keeps its earlier behaviour.
        if (nowDay >= 727 && nowDay <= 815) {
            binding.btnApply1.setOnClickListener(v -> onFirstCreatorApplyClick(this, v));
            binding.btnApply2.setOnClickListener(v -> onSecondCreatorApplyClick(this, v));
        } else {
            binding.btnApply1.setOnClickListener(v -> onApply1PeriodClosed(this, v));
            binding.btnApply2.setOnClickListener(v -> onApply2PeriodClosed(this, v));
        }
        if (uploadDialog != null) {
            uploadDialog.setOnDismissListener(dialog -> onUploadDialogDismissed(this, dialog));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
