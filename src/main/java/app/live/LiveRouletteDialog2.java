/*
 * Runs a full-screen dialog where up to ten roulette rows, each a description and a percentage,
 * plus a price are edited and posted to the server. categoryIndex is the shared zero-based index
 * of the last visible row: add raises it, delete lowers it while shifting text up, loadRoulette
 * sets it from a server reply, and submitRoulette reads rows 0 to categoryIndex. The setting radio
 * group resets the form and, for the two preset types, loads a stored roulette. Percent listeners
 * cap the sum at 100 and show it in tvNum. The vote button hands its reply to SurveyCallback, and
 * dismiss clears everything.
 */
package app.live;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.RouletteBinding2;

import kr.co.rendarix.dalvoice.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.RouletteConfigResponse;
import app.model.RouletteEndResponse;
import app.model.SurveyResponse;

/**
 * Views exist only after onCreate, which Dialog runs on the first show(); any method that reads
 * binding before that throws through an Intrinsics check.
 */
public final class LiveRouletteDialog2 extends Dialog {
    /**
     * Inflated in onCreate. Every use goes through an Intrinsics check that throws while it is
     * still null, so the null assignment written after each check is never reached.
     */
    private RouletteBinding2 binding;
    /**
     * Zero-based index of the last visible row, 0 to 9 in normal use; 0 means only row 1 is shown.
     * resetForm and dismiss set it back to 0.
     */
    private int categoryIndex;
    /**
     * Package-private so SurveyCallback can read it when a vote reply arrives. onCreate copies it
     * into surveyDialog, so it has to be set before the first show for the vote dialog to receive
     * it.
     */
    AppUtils.DalvoiceCallback callBackHandler;
    /**
     * Empty for the default setting, otherwise "type_1" or "type_2"; submitRoulette sends it as
     * live_setting.
     */
    private String liveSetting = "";
    /**
     * Row descriptions collected by submitRoulette in row order, paired by position with
     * percentList.
     */
    private List<String> descList = new ArrayList<String>();
    private List<String> percentList = new ArrayList<String>();
    private View view;
    /**
     * Created in onCreate; SurveyCallback shows it when a survey is already running.
     */
    LiveVoteDialog surveyDialog;
    /**
     * Set from text by getRoomNum; sent as room_num by submitRoulette and onVoteClick.
     */
    int roomNum;

    /**
     * Filled by id lookup in submitRoulette and onDeleteClick, only for rows 0 to categoryIndex at
     * the time of the call; slots past that keep whatever an earlier call stored.
     */
    private EditText[] descViews = new EditText[10];
    /**
     * Each slot is looked up again by id in onCreate; the listeners, sumPercentExcept and the
     * delete shift read from here, and sumPercentExcept walks all ten slots, hidden rows included.
     */
    private EditText[] percentViews = new EditText[]{findViewById(R.id.et_percent_1), findViewById(R.id.et_percent_2), findViewById(R.id.et_percent_3), findViewById(R.id.et_percent_4), findViewById(R.id.et_percent_5), findViewById(R.id.et_percent_6), findViewById(R.id.et_percent_7), findViewById(R.id.et_percent_8), findViewById(R.id.et_percent_9), findViewById(R.id.et_percent_10)};
    /**
     * Nine slots: row 1 has no delete button, so slot i holds the button of row i + 2.
     */
    private ImageButton[] deleteButtons = new ImageButton[9];
    /**
     * Text views tv_num_1 to tv_num_10, looked up in onCreate.
     */
    private TextView[] numViews = new TextView[10];
    /**
     * Row, description and percent views cached by resetForm and loadRoulette through the same
     * name lookup.
     */
    private TableRow[] rouletteRows = new TableRow[10];
    private EditText[] descEdits = new EditText[10];
    private EditText[] percentEdits = new EditText[10];

    /**
     * Builds nothing: the layout, views and listeners are set up in onCreate.
     */
    public LiveRouletteDialog2(Context context) {
        super(context);
    }

    /**
     * Sends the current roulette. Rows 0 to categoryIndex are read into descList and percentList,
     * then one multipart form carries the signing fields, country, container, price, room number,
     * one roulette_desc[] and one roulette_percent[] part per row, and liveSetting. Example:
     * categoryIndex 2 sends three description parts and three percent parts. The request runs
     * asynchronously; only a reply whose result is true closes the dialog.
     */
    private void submitRoulette() {
        // Start from empty lists so a retried submit does not send entries twice
        this.descList.clear();
        this.percentList.clear();
        // A negative categoryIndex skips the loop and the form then has no row parts; otherwise
        // the loop runs from 0 through categoryIndex inclusive and breaks after that index.
        if (this.categoryIndex >= 0) {
            int i2 = 0;
            while (true) {
                // Ids are found by name, et_desc_N and et_percent_N with N one-based, in the app
                // package; the null checks below cover a lookup that finds no view.
                this.descViews[i2] = findViewById(getContext().getResources().getIdentifier("et_desc_" + (i2 + 1), "id", "kr.co.rendarix.dalvoice"));
                this.percentViews[i2] = findViewById(getContext().getResources().getIdentifier("et_percent_" + (i2 + 1), "id", "kr.co.rendarix.dalvoice"));
                EditText descView = this.descViews[i2];
                // String.valueOf turns a missing view into the text "null"; sumPercentExcept skips
                // that same text.
                this.descList.add(String.valueOf(descView != null ? descView.getText() : null));
                EditText percentView = this.percentViews[i2];
                this.percentList.add(String.valueOf(percentView != null ? percentView.getText() : null));
                if (i2 == this.categoryIndex) {
                    break;
                }
                i2++;
            }
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        // Signing fields are added only for a stored customer number above 0; otherwise the form
        // is sent without them.
        int customerNum = prefsHelper.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            // Signed request: the mac covers the customer number and the timestamp
            long currentTime = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + currentTime + "&");
            
            // These parts carry the same two values that went into the mac string, customer number
            // then time in milliseconds; loadRoulette and onVoteClick build the string the same
            // way.
            builder.addFormDataPart("customer_num", String.valueOf(customerNum));
            builder.addFormDataPart("time", String.valueOf(currentTime));
            builder.addFormDataPart("mac", mac);
        }
        builder.addFormDataPart("country", AppUtils.getLanguage(getContext()));
        builder.addFormDataPart("container", "android_google");
        
        // Throws if onCreate has not run yet.
        RouletteBinding2 rouletteBinding = this.binding;
        if (rouletteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding = null;
        }
        // The price is sent as typed, an empty string when the field is blank.
        builder.addFormDataPart("roulette_price", rouletteBinding.etPrice.getText().toString());
        builder.addFormDataPart("room_num", String.valueOf(this.roomNum));
        int n = this.descList.size();
        // All description parts share one repeated name, and so do the percent parts, so a
        // description and its percent are matched only by their position in the two runs.
        for (int i3 = 0; i3 < n; i3++) {
            String str = this.descList.get(i3);

            builder.addFormDataPart("roulette_desc[]", str);
        }
        int n2 = this.percentList.size();
        for (int i4 = 0; i4 < n2; i4++) {
            String str2 = this.percentList.get(i4);

            builder.addFormDataPart("roulette_percent[]", str2);
        }
        builder.addFormDataPart("live_setting", this.liveSetting);
        // Retrofit on Android delivers the callbacks below on the main thread by default, so they
        // can touch the views.
        Call<RouletteEndResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteUpdate(builder.build());
        if (call != null) {
            call.enqueue(new Callback<RouletteEndResponse>() {
                @Override
                public void onFailure(Call<RouletteEndResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "p0");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // A transport failure is only printed: no message is shown and the dialog
                    // stays open.
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<RouletteEndResponse> call, Response<RouletteEndResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "p0");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A non-2xx reply is ignored: no message, and the dialog stays open.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    RouletteEndResponse body = response.body();
                    if (body != null) {
                        // On a refused update the server message is shown and the lists are
                        // emptied; the fields keep their text so the user can edit and press OK
                        // again.
                        if (!body.getResult()) {
                            Toast.makeText(LiveRouletteDialog2.this.getContext(), body.getMsg(), Toast.LENGTH_LONG).show();
                            LiveRouletteDialog2.this.descList.clear();
                            LiveRouletteDialog2.this.percentList.clear();
                            return;
                        }
                        // The dismiss override also wipes the form, so a later show starts empty.
                        LiveRouletteDialog2.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Sums the percent fields other than exceptView, compared with Intrinsics.areEqual, so the cap
     * logic can see what the other rows already use. Empty fields are skipped, and text that
     * Double.parseDouble cannot read throws NumberFormatException. Example: fields 30, empty and
     * 25 with the third excluded give 30.0.
     */
    private final double sumPercentExcept(EditText exceptView) {
        double sum = 0.0;
        // All ten slots are read, visible or not, so text left in a hidden row still counts toward
        // the total.
        for (EditText view : percentViews) {
            if (!Intrinsics.areEqual(view, exceptView)) {
                String str = String.valueOf(view != null ? view.getText() : null);
                // A missing view yields the text "null" through String.valueOf, which this check
                // skips.
                if (!str.equals("null") && str.length() > 0) {
                    sum += Double.parseDouble(str);
                }
            }
        }
        return sum;
    }

    /**
     * Clears the form before a new setting is applied: price emptied, rows 2 to 10 hidden through
     * the binding, then all ten rows hidden and their texts emptied through id lookup, and
     * categoryIndex set to 0. The loop hides row 1 as well; loadRoulette makes rows visible again
     * from its reply.
     */
    private final void resetForm() {
        RouletteBinding2 rouletteBinding = this.binding;
        RouletteBinding2 binding = null;
        if (rouletteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding = null;
        }
        rouletteBinding.etPrice.setText("");

        RouletteBinding2 binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.etPrice.setText("");

        RouletteBinding2 binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        // GONE, so hidden rows take no space in the layout.
        binding3.roulette2.setVisibility(View.GONE);

        RouletteBinding2 binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.roulette3.setVisibility(View.GONE);

        RouletteBinding2 binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.roulette4.setVisibility(View.GONE);

        RouletteBinding2 binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.roulette5.setVisibility(View.GONE);

        RouletteBinding2 binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.roulette6.setVisibility(View.GONE);

        RouletteBinding2 binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        binding8.roulette7.setVisibility(View.GONE);

        RouletteBinding2 binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        binding9.roulette8.setVisibility(View.GONE);

        RouletteBinding2 binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        binding10.roulette9.setVisibility(View.GONE);

        RouletteBinding2 binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding11;
        }
        binding.roulette10.setVisibility(View.GONE);

        // The lookup by name also fills rouletteRows, descEdits and percentEdits; clearing a
        // percent field fires the TextWatcher set in onCreate, which rewrites tvNum.
        int i3 = 0;
        while (i3 < 10) {
            this.rouletteRows[i3] = findViewById(getContext().getResources().getIdentifier("roulette_" + (i3 + 1), "id", "kr.co.rendarix.dalvoice"));
            this.descEdits[i3] = findViewById(getContext().getResources().getIdentifier("et_desc_" + (i3 + 1), "id", "kr.co.rendarix.dalvoice"));
            this.percentEdits[i3] = findViewById(getContext().getResources().getIdentifier("et_percent_" + (i3 + 1), "id", "kr.co.rendarix.dalvoice"));
            View tableRow = this.rouletteRows[i3];
            if (tableRow != null) {
                tableRow.setVisibility(View.GONE);
            }
            TextView editText = this.descEdits[i3];
            if (editText != null) {
                editText.setText("");
            }
            TextView editText2 = this.percentEdits[i3];
            if (editText2 != null) {
                editText2.setText("");
            }
            i3++;
        }
        // Back to one row, so the next add shows row 2.
        this.categoryIndex = 0;
    }

    /**
     * Fetches the stored roulette for setting str ("type_1" or "type_2" from onSettingChanged) and
     * fills the form when the reply arrives. The request carries the same signing fields as
     * submitRoulette plus country, container and live_setting. Rows 0 to n - 1 are shown and
     * filled, n being the reply's description count capped at 10, and the price is filled when
     * above 0. Failures are only printed. onSettingChanged runs resetForm first, so the reply
     * lands on a cleared form.
     */
    private final void loadRoulette(String str) {
        HashMap<String, String> map = new HashMap<>();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        int customerNum = prefsHelper.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long currentTime = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + currentTime + "&");
            map.put("customer_num", String.valueOf(customerNum));
            map.put("time", String.valueOf(currentTime));
            map.put("mac", mac);
        }
        map.put("country", AppUtils.getLanguage(getContext()));
        map.put("container", "android_google");
        map.put("live_setting", str);
        Call<RouletteConfigResponse> call = ApiClient.INSTANCE.getApiService().liveConfigRouletteGet(map);
        if (call != null) {
            call.enqueue(new Callback<RouletteConfigResponse>() {
                @Override
                public void onFailure(Call<RouletteConfigResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<RouletteConfigResponse> call, Response<RouletteConfigResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        RouletteConfigResponse body = response.body();
                        // A null body or a false result leaves the form as resetForm left it.
                        if (body == null || !body.getResult()) {
                            return;
                        }
                        List<String> rouletteDesc = body.getRoulette_desc();
                        // Example: 4 descriptions give n = 4 and rows 1 to 4 shown; 12 give n =
                        // 10; a null or empty list shows nothing.
                        int n = Math.min(rouletteDesc != null ? rouletteDesc.size() : 0, 10);
                        for (int i = 0; i < n; i++) {
                            // Views are looked up by name for each row and cached; a lookup that
                            // finds nothing skips that part of the row.
                            LiveRouletteDialog2.this.rouletteRows[i] = LiveRouletteDialog2.this.findViewById(getContext().getResources().getIdentifier("roulette_" + (i + 1), "id", "kr.co.rendarix.dalvoice"));
                            LiveRouletteDialog2.this.descEdits[i] = LiveRouletteDialog2.this.findViewById(getContext().getResources().getIdentifier("et_desc_" + (i + 1), "id", "kr.co.rendarix.dalvoice"));
                            LiveRouletteDialog2.this.percentEdits[i] = LiveRouletteDialog2.this.findViewById(getContext().getResources().getIdentifier("et_percent_" + (i + 1), "id", "kr.co.rendarix.dalvoice"));
                            View tableRow = LiveRouletteDialog2.this.rouletteRows[i];
                            if (tableRow != null) {
                                tableRow.setVisibility(View.VISIBLE);
                            }
                            TextView editText = LiveRouletteDialog2.this.descEdits[i];
                            if (editText != null) {
                                List<String> rouletteDesc2 = body.getRoulette_desc();
                                Intrinsics.checkNotNull(rouletteDesc2);
                                editText.setText(rouletteDesc2.get(i));
                            }
                            TextView editText2 = LiveRouletteDialog2.this.percentEdits[i];
                            if (editText2 != null) {
                                // roulette_percent must be non-null with at least n entries:
                                // checkNotNull throws on null and get(i) throws on a shorter list.
                                List<String> roulettePercent = body.getRoulette_percent();
                                Intrinsics.checkNotNull(roulettePercent);
                                // This setText fires the percent TextWatcher, so tvNum and the 100
                                // cap are applied as each value lands.
                                editText2.setText(roulettePercent.get(i));
                            }
                            LiveRouletteDialog2 liveRouletteDialog2 = LiveRouletteDialog2.this;
                            List<String> rouletteDesc3 = body.getRoulette_desc();
                            Intrinsics.checkNotNull(rouletteDesc3);
                            // Same value on every pass: 4 descriptions give 3, 12 give 9. With no
                            // descriptions the loop does not run and categoryIndex stays 0 from
                            // resetForm.
                            liveRouletteDialog2.categoryIndex = Math.min(rouletteDesc3.size() - 1, 9);
                        }
                        // A price of 0 or less leaves the field empty.
                        if (body.getRoulette_price() > 0) {
                            RouletteBinding2 rouletteBinding = LiveRouletteDialog2.this.binding;
                            if (rouletteBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                rouletteBinding = null;
                            }
                            rouletteBinding.etPrice.setText(String.valueOf(body.getRoulette_price()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Close button; the dismiss override also resets the form.
     */
    private static final void onCloseClick(LiveRouletteDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * OK button. The fields are sent as they stand: the percent listeners only keep the total at
     * or below 100, and nothing here requires the total to reach 100 or a row to be filled.
     */
    private static final void onOkClick(LiveRouletteDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.submitRoulette();
    }

    /**
     * Only the rg_setting group is handled. liveSetting is set first so a later submit sends the
     * chosen type, and resetForm runs before loadRoulette so the loaded rows land on an empty
     * form. The default choice clears the form and loads nothing. show() checks rg_set_def, which
     * calls this method whenever that changes the checked button.
     */
    private static final void onSettingChanged(LiveRouletteDialog2 dialog, RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (group.getId() == R.id.rg_setting) {
            if (checkedId == R.id.rg_set1) {
                dialog.liveSetting = "type_1";
                dialog.resetForm();
                dialog.loadRoulette("type_1");
            } else if (checkedId == R.id.rg_set2) {
                dialog.liveSetting = "type_2";
                dialog.resetForm();
                dialog.loadRoulette("type_2");
            } else if (checkedId == R.id.rg_set_def) {
                dialog.liveSetting = "";
                dialog.resetForm();
            }
        }
    }

    /**
     * Vote button: asks the server whether a survey is running in this room. The request has the
     * signing fields, room_num, country and container; callbackMap holds only room_num and goes to
     * SurveyCallback, which either forwards it through callBackHandler or shows surveyDialog.
     */
    private static final void onVoteClick(final LiveRouletteDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> callbackMap = new HashMap<>();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        int customerNum = prefsHelper.get(dialog.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long currentTime = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + currentTime + "&");
            map.put("customer_num", String.valueOf(customerNum));
            map.put("time", String.valueOf(currentTime));
            map.put("mac", mac);
        }
        map.put("room_num", String.valueOf(dialog.roomNum));
        callbackMap.put("room_num", String.valueOf(dialog.roomNum));
        map.put("country", AppUtils.getLanguage(dialog.getContext()));
        map.put("container", "android_google");
        Call<SurveyResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyOngoing(map);
        if (call != null) {
            call.enqueue(new SurveyCallback(dialog, callbackMap));
        }
    }

    /**
     * Shows one more row. Below 9, categoryIndex rises and the row with that zero-based index,
     * layout name roulette(categoryIndex + 1), is made visible with its two fields emptied.
     * Example: categoryIndex 2 becomes 3, and roulette4, etDesc4 and etPercent4 are used. At 9 all
     * ten rows already show, so a toast with max_ket_live appears instead.
     */
    private static final void onAddCategoryClick(LiveRouletteDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (dialog.categoryIndex < 9) {
            dialog.categoryIndex++;
            RouletteBinding2 binding = null;
            // After the increment the value is 1 to 9, so the default branch is not reached from
            // here.
            switch (dialog.categoryIndex) {
                case 1:
                    RouletteBinding2 rouletteBinding = dialog.binding;
                    if (rouletteBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding = null;
                    }
                    rouletteBinding.roulette2.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding2 = dialog.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding2 = null;
                    }
                    binding2.etDesc2.setText("");
                    RouletteBinding2 binding3 = dialog.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding3;
                    } else {
                        binding = binding3;
                    }
                    // Emptying the percent fires its TextWatcher, so tvNum is recomputed without a
                    // stale value.
                    binding.etPercent2.setText("");
                    return;
                case 2:
                    RouletteBinding2 rouletteBinding3 = dialog.binding;
                    if (rouletteBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding3 = null;
                    }
                    rouletteBinding3.roulette3.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding4 = dialog.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding4 = null;
                    }
                    binding4.etDesc3.setText("");
                    RouletteBinding2 binding5 = dialog.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding5;
                    } else {
                        binding = binding5;
                    }
                    binding.etPercent3.setText("");
                    return;
                case 3:
                    RouletteBinding2 rouletteBinding5 = dialog.binding;
                    if (rouletteBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding5 = null;
                    }
                    rouletteBinding5.roulette4.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding6 = dialog.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding6 = null;
                    }
                    binding6.etDesc4.setText("");
                    RouletteBinding2 binding7 = dialog.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding7;
                    } else {
                        binding = binding7;
                    }
                    binding.etPercent4.setText("");
                    return;
                case 4:
                    RouletteBinding2 rouletteBinding7 = dialog.binding;
                    if (rouletteBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding7 = null;
                    }
                    rouletteBinding7.roulette5.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding8 = dialog.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding8 = null;
                    }
                    binding8.etDesc5.setText("");
                    RouletteBinding2 binding9 = dialog.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding9;
                    } else {
                        binding = binding9;
                    }
                    binding.etPercent5.setText("");
                    return;
                case 5:
                    RouletteBinding2 rouletteBinding9 = dialog.binding;
                    if (rouletteBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding9 = null;
                    }
                    rouletteBinding9.roulette6.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding10 = dialog.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding10 = null;
                    }
                    binding10.etDesc6.setText("");
                    RouletteBinding2 binding11 = dialog.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding11;
                    } else {
                        binding = binding11;
                    }
                    binding.etPercent6.setText("");
                    return;
                case 6:
                    RouletteBinding2 rouletteBinding11 = dialog.binding;
                    if (rouletteBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding11 = null;
                    }
                    rouletteBinding11.roulette7.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding12 = dialog.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding12 = null;
                    }
                    binding12.etDesc7.setText("");
                    RouletteBinding2 binding13 = dialog.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding13;
                    } else {
                        binding = binding13;
                    }
                    binding.etPercent7.setText("");
                    return;
                case 7:
                    RouletteBinding2 rouletteBinding13 = dialog.binding;
                    if (rouletteBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding13 = null;
                    }
                    rouletteBinding13.roulette8.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding14 = dialog.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding14 = null;
                    }
                    binding14.etDesc8.setText("");
                    RouletteBinding2 binding15 = dialog.binding;
                    if (binding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding15;
                    } else {
                        binding = binding15;
                    }
                    binding.etPercent8.setText("");
                    return;
                case 8:
                    RouletteBinding2 rouletteBinding15 = dialog.binding;
                    if (rouletteBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding15 = null;
                    }
                    rouletteBinding15.roulette9.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding16 = dialog.binding;
                    if (binding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding16 = null;
                    }
                    binding16.etDesc9.setText("");
                    RouletteBinding2 binding17 = dialog.binding;
                    if (binding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding17;
                    } else {
                        binding = binding17;
                    }
                    binding.etPercent9.setText("");
                    return;
                case 9:
                    RouletteBinding2 rouletteBinding17 = dialog.binding;
                    if (rouletteBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        rouletteBinding17 = null;
                    }
                    rouletteBinding17.roulette10.setVisibility(View.VISIBLE);
                    RouletteBinding2 binding18 = dialog.binding;
                    if (binding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding18 = null;
                    }
                    binding18.etDesc10.setText("");
                    RouletteBinding2 binding19 = dialog.binding;
                    if (binding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = binding19;
                    } else {
                        binding = binding19;
                    }
                    binding.etPercent10.setText("");
                    return;
                default:
                    return;
            }
        }
        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.max_ket_live), Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes zero-based row index + 1, the row whose button is iv_delete_(index + 2). The
     * description and percent views of rows 0 to categoryIndex are looked up again, the last
     * visible row is hidden, the copy loop moves later entries up, the hidden row's percent is
     * emptied and categoryIndex drops by one. Example: categoryIndex 2 and index 0: roulette3 is
     * hidden, pass i2 = 0 copies row 2 into row 1, percent slot 2 is emptied and categoryIndex
     * becomes 1.
     */
    private static final void onDeleteClick(LiveRouletteDialog2 dialog, int index, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (dialog.categoryIndex >= 0) {
            int i = 0;
            while (true) {
                // Slots past categoryIndex are not looked up here and keep their earlier contents.
                dialog.descViews[i] = dialog.findViewById(dialog.getContext().getResources().getIdentifier("et_desc_" + (i + 1), "id", "kr.co.rendarix.dalvoice"));
                dialog.percentViews[i] = dialog.findViewById(dialog.getContext().getResources().getIdentifier("et_percent_" + (i + 1), "id", "kr.co.rendarix.dalvoice"));
                if (i == dialog.categoryIndex) {
                    break;
                }
                i++;
            }
        }
        // Hide the last visible row
        switch (dialog.categoryIndex) {
            case 1:
                RouletteBinding2 rouletteBinding = dialog.binding;
                if (rouletteBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding = null;
                }
                rouletteBinding.roulette2.setVisibility(View.GONE);
                break;
            case 2:
                RouletteBinding2 rouletteBinding3 = dialog.binding;
                if (rouletteBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding3 = null;
                }
                rouletteBinding3.roulette3.setVisibility(View.GONE);
                break;
            case 3:
                RouletteBinding2 rouletteBinding5 = dialog.binding;
                if (rouletteBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding5 = null;
                }
                rouletteBinding5.roulette4.setVisibility(View.GONE);
                break;
            case 4:
                RouletteBinding2 rouletteBinding7 = dialog.binding;
                if (rouletteBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding7 = null;
                }
                rouletteBinding7.roulette5.setVisibility(View.GONE);
                break;
            case 5:
                RouletteBinding2 rouletteBinding9 = dialog.binding;
                if (rouletteBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding9 = null;
                }
                rouletteBinding9.roulette6.setVisibility(View.GONE);
                break;
            case 6:
                RouletteBinding2 rouletteBinding11 = dialog.binding;
                if (rouletteBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding11 = null;
                }
                rouletteBinding11.roulette7.setVisibility(View.GONE);
                break;
            case 7:
                RouletteBinding2 rouletteBinding13 = dialog.binding;
                if (rouletteBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding13 = null;
                }
                rouletteBinding13.roulette8.setVisibility(View.GONE);
                break;
            case 8:
                RouletteBinding2 rouletteBinding15 = dialog.binding;
                if (rouletteBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding15 = null;
                }
                rouletteBinding15.roulette9.setVisibility(View.GONE);
                break;
            case 9:
                RouletteBinding2 rouletteBinding17 = dialog.binding;
                if (rouletteBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rouletteBinding17 = null;
                }
                rouletteBinding17.roulette10.setVisibility(View.GONE);
                break;
        }
        // Shift the entries after the deleted row up by one
        int n = dialog.categoryIndex;
        // Pass i2 copies row i2 + 2 into row i2 + 1, for i2 from index up to categoryIndex - 1;
        // when index is at or past categoryIndex no pass runs.
        for (int i2 = index; i2 < n; i2++) {
            // i2 = 8 has its own branch because the general formula would read slot 10, past the
            // ten-slot arrays; it copies slot 9 into slot 8.
            if (i2 == 8) {
                EditText nextDesc = dialog.descViews[9];
                if (nextDesc != null) {
                    CharSequence seq = nextDesc.getText();
                    // A source row with an empty description is copied too, so the deleted text
                    // does not stay.
                    if (seq != null) {
                        TextView targetDesc = dialog.descViews[8];
                        if (targetDesc != null) {
                            EditText sourceDesc = dialog.descViews[9];
                            CharSequence text;
                            if (sourceDesc != null) {
                                text = sourceDesc.getText();
                            } else {
                                text = null;
                            }
                            // A null source text falls back to an empty string.
                            if (text == null) {
                                text = "";
                            }
                            targetDesc.setText(text);
                        }
                        TextView targetPercent = dialog.percentViews[8];
                        if (targetPercent != null) {
                            EditText sourcePercent = dialog.percentViews[9];
                            CharSequence text;
                            if (sourcePercent != null) {
                                text = sourcePercent.getText();
                            } else {
                                text = null;
                            }
                            if (text == null) {
                                text = "";
                            }
                            targetPercent.setText(text);
                        }
                    }
                }
            } else {
                EditText nextDesc = dialog.descViews[i2 + 2];
                if (nextDesc != null) {
                    CharSequence seq = nextDesc.getText();
                    // Copying depends on the source description view existing; when it is null the
                    // target row is left unchanged.
                    if (seq != null) {
                        TextView targetDesc = dialog.descViews[i2 + 1];
                        if (targetDesc != null) {
                            EditText sourceDesc = dialog.descViews[i2 + 2];
                            CharSequence text;
                            if (sourceDesc != null) {
                                text = sourceDesc.getText();
                            } else {
                                text = null;
                            }
                            if (text == null) {
                                text = "";
                            }
                            targetDesc.setText(text);
                        }
                        TextView targetPercent = dialog.percentViews[i2 + 1];
                        if (targetPercent != null) {
                            EditText sourcePercent = dialog.percentViews[i2 + 2];
                            CharSequence text;
                            if (sourcePercent != null) {
                                text = sourcePercent.getText();
                            } else {
                                text = null;
                            }
                            if (text == null) {
                                text = "";
                            }
                            targetPercent.setText(text);
                        }
                    }
                }
            }
        }
        // The hidden row's percent is emptied so the total no longer counts it.
        if (dialog.categoryIndex > 0 && dialog.percentViews[dialog.categoryIndex] != null) {
            dialog.percentViews[dialog.categoryIndex].setText("");
        }
        // Example: 3 becomes 2, so the next add shows roulette4 again with emptied fields.
        dialog.categoryIndex--;
    }

    /**
     * Focus-loss counterpart of the TextWatcher in onCreate: when percent field index loses focus
     * its value is capped so the total stays at or below 100, and tvNum shows the total. Example:
     * the other fields sum to 70 and this one holds 45; 115 is over 100, so the field becomes "30"
     * and tvNum reads "100%". Gaining focus does nothing.
     */
    private static final void onPercentFocusChange(LiveRouletteDialog2 dialog, int index, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (!hasFocus) {
            double partialSumExceptEmpty = dialog.sumPercentExcept(dialog.percentViews[index]);
            EditText view2 = dialog.percentViews[index];
            CharSequence seq;
            if (view2 != null) {
                seq = view2.getText();
            } else {
                seq = null;
            }
            // A null view or text counts as "0", and an empty field as 0.0.
            if (seq == null) {
                seq = "0";
            }
            double currentViewPercentEmpty = seq.length() > 0 ? Double.parseDouble(seq.toString()) : 0.0d;
            // Cap this entry so that all percentages add up to at most 100
            if (partialSumExceptEmpty + currentViewPercentEmpty > 100.0d) {
                currentViewPercentEmpty = 100.0d - partialSumExceptEmpty;
                TextView view3 = dialog.percentViews[index];
                if (view3 != null) {
                    // This setText also fires the TextWatcher, which now sees exactly 100 and
                    // leaves the text alone.
                    view3.setText(String.valueOf(dialog.formatPercent(currentViewPercentEmpty)));
                }
            }
            RouletteBinding2 rouletteBinding = dialog.binding;
            if (rouletteBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                rouletteBinding = null;
            }
            rouletteBinding.tvNum.setText(dialog.formatPercent(partialSumExceptEmpty + currentViewPercentEmpty) + "%");
        }
    }

    /**
     * Returns the shortest of zero, one or two decimals that shows the value, in Locale.ROOT so
     * the separator is a dot. The int casts test whether value, then value times 10, is whole.
     * Example: 25.0 gives "25", 12.5 gives "12.5", 33.333 gives "33.33".
     */
    private final String formatPercent(double value) {
        if (((int) value) == value) {
            String format3 = String.format(Locale.ROOT, "%.0f", Double.valueOf(value));
            Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
            return format3;
        } else if (((int) (value * 10.0d)) == value * 10.0d) {
            String format2 = String.format(Locale.ROOT, "%.1f", Double.valueOf(value));
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            return format2;
        } else {
            String format1 = String.format(Locale.ROOT, "%.2f", Double.valueOf(value));
            Intrinsics.checkNotNullExpressionValue(format1, "format(...)");
            return format1;
        }
    }

    /**
     * Closes the window first, then returns the state to a fresh form: lists emptied,
     * categoryIndex 0, tvNum "0%", price and all twenty row fields emptied, rows 2 to 10 hidden.
     * Row 1 visibility is not touched here. binding must exist, so calling this before the first
     * show throws. It runs after a successful submit, on the close button and on cancel.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.descList.clear();
        this.percentList.clear();
        this.categoryIndex = 0;
        RouletteBinding2 binding1 = this.binding;
        RouletteBinding2 binding2 = null;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        binding1.tvNum.setText("0%");

        RouletteBinding2 binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.etPrice.setText("");

        RouletteBinding2 binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.etDesc1.setText("");

        RouletteBinding2 binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.etPercent1.setText("");

        RouletteBinding2 binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.etDesc2.setText("");

        RouletteBinding2 binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.etPercent2.setText("");

        RouletteBinding2 binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        binding8.etDesc3.setText("");

        RouletteBinding2 binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        binding9.etPercent3.setText("");

        RouletteBinding2 binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        binding10.etDesc4.setText("");

        RouletteBinding2 binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        binding11.etPercent4.setText("");

        RouletteBinding2 binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        binding12.etDesc5.setText("");

        RouletteBinding2 binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding13 = null;
        }
        binding13.etPercent5.setText("");

        RouletteBinding2 binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding14 = null;
        }
        binding14.etDesc6.setText("");

        RouletteBinding2 binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding15 = null;
        }
        binding15.etPercent6.setText("");

        RouletteBinding2 binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding16 = null;
        }
        binding16.etDesc7.setText("");

        RouletteBinding2 binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding17 = null;
        }
        binding17.etPercent7.setText("");

        RouletteBinding2 binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding18 = null;
        }
        binding18.etDesc8.setText("");

        RouletteBinding2 binding19 = this.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding19 = null;
        }
        binding19.etPercent8.setText("");

        RouletteBinding2 binding20 = this.binding;
        if (binding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding20 = null;
        }
        binding20.etDesc9.setText("");

        RouletteBinding2 binding21 = this.binding;
        if (binding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding21 = null;
        }
        binding21.etPercent9.setText("");

        RouletteBinding2 binding22 = this.binding;
        if (binding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding22 = null;
        }
        binding22.etDesc10.setText("");

        RouletteBinding2 binding23 = this.binding;
        if (binding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding23 = null;
        }
        binding23.etPercent10.setText("");

        RouletteBinding2 binding24 = this.binding;
        if (binding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding24 = null;
        }
        binding24.roulette2.setVisibility(View.GONE);

        RouletteBinding2 binding25 = this.binding;
        if (binding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding25 = null;
        }
        binding25.roulette3.setVisibility(View.GONE);

        RouletteBinding2 binding26 = this.binding;
        if (binding26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding26 = null;
        }
        binding26.roulette4.setVisibility(View.GONE);

        RouletteBinding2 binding27 = this.binding;
        if (binding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding27 = null;
        }
        binding27.roulette5.setVisibility(View.GONE);

        RouletteBinding2 binding28 = this.binding;
        if (binding28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding28 = null;
        }
        binding28.roulette6.setVisibility(View.GONE);

        RouletteBinding2 binding29 = this.binding;
        if (binding29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding29 = null;
        }
        binding29.roulette7.setVisibility(View.GONE);

        RouletteBinding2 binding30 = this.binding;
        if (binding30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding30 = null;
        }
        binding30.roulette8.setVisibility(View.GONE);

        RouletteBinding2 binding31 = this.binding;
        if (binding31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding31 = null;
        }
        binding31.roulette9.setVisibility(View.GONE);

        RouletteBinding2 binding32 = this.binding;
        if (binding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding32;
        }
        binding2.roulette10.setVisibility(View.GONE);
    }

    public final String getLiveSetting() {
        return this.liveSetting;
    }

    /**
     * Stores rather than returns: the text is parsed with AppUtils.stringToInt into roomNum.
     */
    public final void getRoomNum(String room_num) {
        this.roomNum = AppUtils.INSTANCE.stringToInt(room_num);
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Runs on the first show(), as Dialog does, so every view, listener and surveyDialog exists
     * from then on. surveyDialog receives callBackHandler as it is at this moment. The loop at the
     * end wires the ten percent fields and the nine delete buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RouletteBinding2 rouletteBinding;

        super.onCreate(savedInstanceState);

        rouletteBinding = RouletteBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(rouletteBinding, "inflate(...)");

        this.binding = rouletteBinding;
        if (rouletteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding = null;
        }

        setContentView(rouletteBinding.getRoot());
        // Back press and outside touches cancel the dialog, and cancelling goes through dismiss,
        // which resets the form.
        setCancelable(true);

        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and height, so the dialog fills the screen over a
                // translucent dark background.
                window.setLayout(-1, -1);
            }

            Window window2 = getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        this.surveyDialog = new LiveVoteDialog(context);
        // A handler set after this line does not reach surveyDialog.
        this.surveyDialog.setDalvoiceCallBackHandler(this.callBackHandler);

        RouletteBinding2 rouletteBinding3 = this.binding;
        if (rouletteBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding3 = null;
        }
        rouletteBinding3.btnClose.setOnClickListener(v -> onCloseClick(this, v));

        RouletteBinding2 rouletteBinding5 = this.binding;
        if (rouletteBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding5 = null;
        }
        rouletteBinding5.btnOk.setOnClickListener(v -> onOkClick(this, v));

        RouletteBinding2 rouletteBinding7 = this.binding;
        if (rouletteBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding7 = null;
        }
        // Every checked change goes to onSettingChanged, including the one show() makes.
        rouletteBinding7.rgSetting.setOnCheckedChangeListener((group, checkedId) -> onSettingChanged(this, group, checkedId));

        RouletteBinding2 rouletteBinding9 = this.binding;
        if (rouletteBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding9 = null;
        }
        rouletteBinding9.ibLiveVote.setOnClickListener(v -> onVoteClick(this, v));

        RouletteBinding2 rouletteBinding11 = this.binding;
        if (rouletteBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding11 = null;
        }
        rouletteBinding11.tvAddCategory.setOnClickListener(v -> onAddCategoryClick(this, v));

        // Ten passes. Pass i wires percent field et_percent_(i + 1) and, for rows 2 to 10, delete
        // button iv_delete_(i + 2). index is a final copy so each lambda keeps its own pass
        // number.
        int counts0 = 0;
        while (counts0 < 10) {
            final int index = counts0;
            // Only passes 0 to 8 have a button; pass 9 leaves the delete slot untouched, so rows 2
            // to 10 each get one listener carrying index.
            if (counts0 < 9) this.deleteButtons[counts0] = findViewById(getContext().getResources().getIdentifier("iv_delete_" + (counts0 + 2), "id", "kr.co.rendarix.dalvoice"));
            this.numViews[counts0] = findViewById(getContext().getResources().getIdentifier("tv_num_" + (counts0 + 1), "id", "kr.co.rendarix.dalvoice"));

            ImageButton button = counts0 < 9 ? this.deleteButtons[counts0] : null;
            if (button != null) {
                button.setOnClickListener(v -> onDeleteClick(this, index, v));
            }

            // Replaces the slot filled at field initialisation with the view found now that the
            // content view is set.
            this.percentViews[counts0] = findViewById(getContext().getResources().getIdentifier("et_percent_" + (counts0 + 1), "id", "kr.co.rendarix.dalvoice"));

            EditText editText = this.percentViews[counts0];
            if (editText != null) {
                editText.setOnFocusChangeListener((view, hasFocus) -> onPercentFocusChange(this, index, view, hasFocus));
            }

            EditText editText2 = this.percentViews[counts0];
            if (editText2 != null) {
                // Runs on every change, including setText calls made by this class. When the
                // capped text is written back, the watcher runs again with the total at exactly
                // 100 and stops there. Example: others 70, typing 45 sets the field to "30" and
                // tvNum to "100%".
                editText2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        double d;

                        // The other nine fields are summed fresh on each edit, so the order in
                        // which rows are edited does not change the cap.
                        double partialSumExceptEmpty = sumPercentExcept(percentViews[index]);
                        CharSequence text = editable;

                        if (text == null) {
                            text = "0";
                        }

                        // An empty field counts as 0, so clearing one lowers the total shown.
                        if (text.length() > 0) {
                            d = Double.parseDouble(text.toString());
                        } else {
                            d = 0.0d;
                        }

                        double currentViewPercentEmpty = d;

                        if (partialSumExceptEmpty + currentViewPercentEmpty > 100.0d) {
                            currentViewPercentEmpty = 100.0d - partialSumExceptEmpty;
                            TextView textView = percentViews[index];
                            if (textView != null) {
                                textView.setText(String.valueOf(formatPercent(currentViewPercentEmpty)));
                            }
                        }

                        RouletteBinding2 rouletteBinding;
                        rouletteBinding = binding;
                        if (rouletteBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            rouletteBinding = null;
                        }

                        rouletteBinding.tvNum.setText(formatPercent(partialSumExceptEmpty + currentViewPercentEmpty) + "%");
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }
                });
            }

            counts0++;
        }
    }

    /**
     * SurveyCallback reads the field when a reply arrives, but surveyDialog gets only the value
     * held when onCreate runs.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallBackHandler) {
        this.callBackHandler = dalvoiceCallBackHandler;
    }

    /**
     * Intrinsics rejects null; the radio listener overwrites this on its next change.
     */
    public final void setLiveSetting(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.liveSetting = str;
    }

    public final void setView(View view2) {
        this.view = view2;
    }

    /**
     * After super.show(), which runs onCreate the first time, the default setting is checked and
     * the two presets unchecked. If rg_set_def was not already checked this fires
     * onSettingChanged, which empties liveSetting and resets the form; otherwise no reset happens
     * here.
     */
    @Override
    public void show() {
        super.show();

        RouletteBinding2 rouletteBinding;
        RouletteBinding2 binding = null;

        rouletteBinding = this.binding;
        if (rouletteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding = null;
        }
        rouletteBinding.rgSetDef.setChecked(true);

        RouletteBinding2 rouletteBinding3 = this.binding;
        if (rouletteBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rouletteBinding3 = null;
        }
        rouletteBinding3.rgSet1.setChecked(false);

        RouletteBinding2 rouletteBinding5 = this.binding;
        if (rouletteBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = rouletteBinding5;
        }
        binding.rgSet2.setChecked(false);
    }
}
