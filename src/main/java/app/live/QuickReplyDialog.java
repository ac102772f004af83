/*
 * Provides a full-screen dialog for editing three quick replies, each a short title with a longer
 * message. When created it asks the server for the saved replies and fills the six text fields;
 * any failure of that request shows the error and closes the dialog. Each field has a live counter
 * label that tracks its length. Pressing OK checks that every title and message pair is either
 * filled in on both sides or empty on both sides before sending all six values back. The dialog
 * closes only when the server reports success.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;

import app.binding.QuickReplyBinding;

import app.model.ApiResponse2;
import app.model.LiveConfigResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.co.rendarix.dalvoice.R;

public final class QuickReplyDialog extends Dialog {
    /**
     * Assigned once in onCreate; the click handlers and network callbacks read it without a null
     * check, so they rely on onCreate having run first.
     */
    private QuickReplyBinding binding;
    /**
     * Stored by setDalvoiceCallBackHandler, but nothing in this class reads it.
     */
    private AppUtils.DalvoiceCallback callback;

    /**
     * A null context fails at once through the Kotlin parameter check.
     */
    public QuickReplyDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        this.callback = handler;
    }

    /**
     * Order matters here: the view is inflated and set before the window is sized, and the fetch
     * starts before the watchers and click listeners are attached.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickReplyBinding inflate = QuickReplyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        QuickReplyBinding quickReplyBinding = null;
        // Unreachable after the assignment above; throwUninitializedPropertyAccessException always
        // throws, so the null assignment after it never runs.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // A width and height of -1 is MATCH_PARENT, so the dialog fills the screen instead
                // of using the default dialog size.
                window.setLayout(-1, -1);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                // The window background is set to a dark transparent drawable, so the screen
                // behind the full-size layout stays visible.
                window2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // The request is asynchronous. On Android, Retrofit delivers its callback on the main
        // thread, which is busy with this method, so the reply is handled only after the watchers
        // below are attached.
        fetchConfig();

        QuickReplyBinding quickReplyBinding2 = binding;
        if (quickReplyBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding2 = null;
        }
        // The six watchers share one pattern: each writes its field's current length followed by a
        // fixed maximum into the matching counter label. They only display the count and block no
        // input.
        quickReplyBinding2.etQuick1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // onTextChanged passes the full new text, so its length is the whole field length
                // and not just the changed part.
                if (charSequence != null) {
                    QuickReplyBinding quickReplyBinding = binding;
                    if (quickReplyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        quickReplyBinding = null;
                    }
                    // Typing "Hello" shows "5/6". Text set by the server response also fires this
                    // watcher, so the counters match the loaded values.
                    quickReplyBinding.tvQuick1Cnt.setText(charSequence.length() + "/6");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        QuickReplyBinding quickReplyBinding3 = binding;
        if (quickReplyBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding3 = null;
        }
        quickReplyBinding3.etQuick2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence != null) {
                    QuickReplyBinding quickReplyBinding = binding;
                    if (quickReplyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        quickReplyBinding = null;
                    }
                    quickReplyBinding.tvQuick2Cnt.setText(charSequence.length() + "/6");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        QuickReplyBinding quickReplyBinding4 = binding;
        if (quickReplyBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding4 = null;
        }
        quickReplyBinding4.etQuick3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence != null) {
                    QuickReplyBinding quickReplyBinding = binding;
                    if (quickReplyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        quickReplyBinding = null;
                    }
                    quickReplyBinding.tvQuick3Cnt.setText(charSequence.length() + "/6");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        QuickReplyBinding quickReplyBinding5 = binding;
        if (quickReplyBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding5 = null;
        }
        // The message fields use the same pattern with a larger figure; a 42-character message
        // shows "42/100".
        quickReplyBinding5.etQuick1Desc.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence != null) {
                    QuickReplyBinding quickReplyBinding = binding;
                    if (quickReplyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        quickReplyBinding = null;
                    }
                    quickReplyBinding.tvQuick1DescCnt.setText(charSequence.length() + "/100");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        QuickReplyBinding quickReplyBinding6 = binding;
        if (quickReplyBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding6 = null;
        }
        quickReplyBinding6.etQuick2Desc.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence != null) {
                    QuickReplyBinding quickReplyBinding = binding;
                    if (quickReplyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        quickReplyBinding = null;
                    }
                    quickReplyBinding.tvQuick2DescCnt.setText(charSequence.length() + "/100");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        QuickReplyBinding quickReplyBinding7 = binding;
        if (quickReplyBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding7 = null;
        }
        quickReplyBinding7.etQuick3Desc.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence != null) {
                    QuickReplyBinding quickReplyBinding = binding;
                    if (quickReplyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        quickReplyBinding = null;
                    }
                    quickReplyBinding.tvQuick3DescCnt.setText(charSequence.length() + "/100");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        QuickReplyBinding quickReplyBinding8 = binding;
        if (quickReplyBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            quickReplyBinding8 = null;
        }
        // The close button only dismisses; it sends nothing and keeps no edits.
        quickReplyBinding8.ibClose.setOnClickListener(view -> onCancelClick$lambda$6(this, view));
        // This last binding check writes into the quickReplyBinding local declared as null near
        // the top, which the OK listener below then uses.
        QuickReplyBinding quickReplyBinding9 = binding;
        if (quickReplyBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            quickReplyBinding = quickReplyBinding9;
        }
        // All validation and submission starts here; fetchConfig has no link to this button.
        quickReplyBinding.btnOk.setOnClickListener(view -> onConfirmClick$lambda$7(this, view));
    }

    /**
     * Static helper called by the close-button lambda, with the dialog passed in as the first
     * argument.
     */
    private static final void onCancelClick$lambda$6(QuickReplyDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    // Each quick reply title and its message must be filled in together.
    private static final void onConfirmClick$lambda$7(QuickReplyDialog dialog, View view) {
        // Pairs are checked in order 1, 2, 3, and the first incomplete pair found stops the check.
        // Focus moves to its empty field and a message is shown.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The test is inverted: it is false only when the title has text and the message is empty,
        // and that case drops to the final else. For example, a title of "Hi" with an empty
        // message focuses the message field and shows lbl_quick_desc.
        if (dialog.binding.etQuick1.getText().length() <= 0 || dialog.binding.etQuick1Desc.getText().length() != 0) {
            // The reverse case, a message with no title, focuses the title and shows
            // lbl_quick_title_desc. Two empty fields pass, so a pair may be left blank.
            if (dialog.binding.etQuick1.getText().length() == 0 && dialog.binding.etQuick1Desc.getText().length() > 0) {
                dialog.binding.etQuick1.requestFocus();
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.lbl_quick_title_desc), Toast.LENGTH_LONG).show();
            } else if (dialog.binding.etQuick2.getText().length() <= 0 || dialog.binding.etQuick2Desc.getText().length() != 0) {
                if (dialog.binding.etQuick2.getText().length() == 0 && dialog.binding.etQuick2Desc.getText().length() > 0) {
                    dialog.binding.etQuick2.requestFocus();
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.lbl_quick_title_desc), Toast.LENGTH_LONG).show();
                } else if (dialog.binding.etQuick3.getText().length() <= 0 || dialog.binding.etQuick3Desc.getText().length() != 0) {
                    if (dialog.binding.etQuick3.getText().length() == 0 && dialog.binding.etQuick3Desc.getText().length() > 0) {
                        dialog.binding.etQuick3.requestFocus();
                        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.lbl_quick_title_desc), Toast.LENGTH_LONG).show();
                    } else {
                        // Reached only when all three pairs are either complete or fully empty.
                        dialog.submitConfig();
                    }
                } else {
                    // The title has text and the message is empty; this is the same result as for
                    // pair 1.
                    dialog.binding.etQuick3Desc.requestFocus();
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.lbl_quick_desc), Toast.LENGTH_LONG).show();
                }
            } else {
                dialog.binding.etQuick2Desc.requestFocus();
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.lbl_quick_desc), Toast.LENGTH_LONG).show();
            }
        } else {
            dialog.binding.etQuick1Desc.requestFocus();
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.lbl_quick_desc), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the saved replies and writes them into the six fields. On success with a false result
     * flag, or on an HTTP error, nothing changes and the dialog stays open with whatever the
     * fields held.
     */
    private final void fetchConfig() {
        HashMap<String, String> params = new HashMap<>();
        // A stored number of 0, the default when the preference is missing, or below 0 sends the
        // request without customer_num, time and mac.
        int customerNum = app.api.PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            // Logged-in customers sign the request with an encrypted mac.
            long timestamp = System.currentTimeMillis();
            // The plaintext ends with "&". With customerNum 42 and timestamp 1700 it is
            // "customer_num=42&time=1700&", and that string is AES-encrypted and Base64-encoded
            // with the shared key. The same timestamp is sent as the time parameter so the two
            // agree.
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + timestamp + "&");

            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(timestamp));
            params.put("mac", mac);
        }
        // The language and container values are always sent, whether or not a customer number is
        // present.
        params.put("country", app.api.AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");

        Call<LiveConfigResponse> liveConfigQuickGet = ApiClient.INSTANCE.getApiService().liveConfigQuickGet(params);
        // If the service returns no Call, no request is made and the fields stay empty.
        if (liveConfigQuickGet != null) {
            liveConfigQuickGet.enqueue(new Callback<LiveConfigResponse>() {
                public void onFailure(Call<LiveConfigResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                    // The raw exception message is shown; a null message is shown as the text
                    // "null" through String.valueOf. The dialog is then closed.
                    Toast.makeText(QuickReplyDialog.this.getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                    QuickReplyDialog.this.dismiss();
                }

                public void onResponse(Call<LiveConfigResponse> call, Response<LiveConfigResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        LiveConfigResponse liveConfigResponse = (LiveConfigResponse) response.body();
                        // A body that is missing or has a false result leaves the fields
                        // unchanged.
                        if (liveConfigResponse != null && liveConfigResponse.getResult()) {
                            // Each of the six fields is set on its own, and a null value clears
                            // the field to "", so no text from an earlier state remains.
                            if (liveConfigResponse.getTitle_1() != null) {
                                QuickReplyDialog.this.binding.etQuick1.setText(String.valueOf(liveConfigResponse.getTitle_1()));
                            } else {
                                QuickReplyDialog.this.binding.etQuick1.setText("");
                            }
                            if (liveConfigResponse.getTitle_2() != null) {
                                QuickReplyDialog.this.binding.etQuick2.setText(String.valueOf(liveConfigResponse.getTitle_2()));
                            } else {
                                QuickReplyDialog.this.binding.etQuick2.setText("");
                            }
                            if (liveConfigResponse.getTitle_3() != null) {
                                QuickReplyDialog.this.binding.etQuick3.setText(String.valueOf(liveConfigResponse.getTitle_3()));
                            } else {
                                QuickReplyDialog.this.binding.etQuick3.setText("");
                            }
                            if (liveConfigResponse.getMsg_1() != null) {
                                QuickReplyDialog.this.binding.etQuick1Desc.setText(String.valueOf(liveConfigResponse.getMsg_1()));
                            } else {
                                QuickReplyDialog.this.binding.etQuick1Desc.setText("");
                            }
                            if (liveConfigResponse.getMsg_2() != null) {
                                QuickReplyDialog.this.binding.etQuick2Desc.setText(String.valueOf(liveConfigResponse.getMsg_2()));
                            } else {
                                QuickReplyDialog.this.binding.etQuick2Desc.setText("");
                            }
                            if (liveConfigResponse.getMsg_3() != null) {
                                QuickReplyDialog.this.binding.etQuick3Desc.setText(String.valueOf(liveConfigResponse.getMsg_3()));
                            } else {
                                QuickReplyDialog.this.binding.etQuick3Desc.setText("");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends every field as it stands, with empty strings for blank pairs, plus the same optional
     * signature and fixed parameters as fetchConfig. Each call builds a fresh timestamp and mac.
     */
    private final void submitConfig() {
        HashMap<String, String> params = new HashMap<>();
        // The signing rule is the same as in fetchConfig: only a customer number above 0 adds
        // customer_num, time and mac.
        int customerNum = app.api.PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            // Logged-in customers sign the request with an encrypted mac.
            long timestamp = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + timestamp + "&");

            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(timestamp));
            params.put("mac", mac);
        }
        params.put("country", app.api.AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");
        // Each title and message goes under a numbered key matching its field, for example title_1
        // and msg_1 for the first pair.
        params.put("title_1", binding.etQuick1.getText().toString());
        params.put("msg_1", binding.etQuick1Desc.getText().toString());
        params.put("title_2", binding.etQuick2.getText().toString());
        params.put("msg_2", binding.etQuick2Desc.getText().toString());
        params.put("title_3", binding.etQuick3.getText().toString());
        params.put("msg_3", binding.etQuick3Desc.getText().toString());

        // The request signature is kept out of the log.
        HashMap<String, String> loggedParams = new HashMap<>(params);
        // Removing from a copy leaves the map sent to the server unchanged.
        loggedParams.remove("mac");
        Log.d("test", "params:" + loggedParams);

        // If the service returns no Call, nothing is sent, and the dialog stays open with no
        // message.
        Call<ApiResponse2> liveConfigQuickSet = ApiClient.INSTANCE.getApiService().liveConfigQuickSet(params);
        if (liveConfigQuickSet != null) {
            liveConfigQuickSet.enqueue(new Callback<ApiResponse2>() {
                // A network failure is only printed; the user gets no toast, and the dialog stays
                // open with the edits still in place.
                public void onFailure(Call<ApiResponse2> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                }

                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // An HTTP error status or an empty body also gives no feedback and keeps the
                    // dialog open.
                    if (response.isSuccessful()) {
                        ApiResponse2 apiResponse = response.body();
                        if (apiResponse != null) {
                            // The early return keeps the error toast below from showing after a
                            // successful save.
                            if (apiResponse.getResult()) {
                                QuickReplyDialog.this.dismiss();
                                return;
                            }
                            // The server's own message explains why the save was refused, and the
                            // dialog stays open so the user can correct the fields and press OK
                            // again.
                            Toast.makeText(QuickReplyDialog.this.getContext(), apiResponse.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }
}
