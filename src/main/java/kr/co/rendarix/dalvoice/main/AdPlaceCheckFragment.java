/*
 * Shows the second step of a place-search ad task, where the user types an answer about the
 * searched place and the server checks it. onViewCreated copies the ad fields from the arguments.
 * init then builds the title and wires the re-search row and both submit paths (keyboard action
 * and OK button) to sendAnswerCheck. That method builds a query map, signed when a customer number
 * is stored, and enqueues a Retrofit call. On a correct answer the callback shows a completion
 * overlay, then pops the back stack and asks the host through callbackHandler to refresh the free
 * charge list.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.api.ActivityHelper;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.AdPlaceCheckBinding;
import kr.co.rendarix.dalvoice.R;
import app.model.AdPlaceCheckResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdPlaceCheckFragment extends Fragment {

    public static final Companion Companion = new Companion();

    /**
     * These are filled from the arguments bundle in onViewCreated; without a bundle they keep 0
     * and null.
     */
    private int adNum;
    private int payPrice;
    private String searchWord;
    private String searchUrl;

    public AdPlaceCheckFragment(){

    }


    public static AdPlaceCheckFragment newInstance() {
        AdPlaceCheckFragment adPlaceSearchFragment = new AdPlaceCheckFragment();
        return adPlaceSearchFragment;
    }
    /**
     * Set through setDalvoiceCallBackHandler and may stay null, so each use is guarded.
     */
    private AppUtils.DalvoiceCallback callbackHandler;

    private AdPlaceCheckBinding binding;
    private AdPlaceCheckBinding getBinding() {
        return binding;
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = AdPlaceCheckBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so that late network and delayed callbacks see null and skip their view
        // work.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle bundle = getArguments();
        if(bundle != null) {
            adNum = bundle.getInt("ad_num");
            payPrice = bundle.getInt("pay_price");
            searchWord = bundle.getString("search_word");
            searchUrl = bundle.getString("search_url");
        }

        init();
    }

    private void init(){

        // Returns early when the fragment is detached or has no view, because the steps below call
        // requireActivity and requireContext, which throw in that case.
        if(getActivity() == null || getContext() == null || getView() == null){
            return;
        }

        getBinding().tvTitle.setText("");

        // Integer.toHexString of the ARGB int puts alpha first, e.g. opaque 0xFF3366CC becomes
        // "#ff3366cc".
        String accentColor = "#" + Integer.toHexString(ContextCompat.getColor(requireActivity(), R.color.main_accent_color));
        SpannableStringBuilder ssb = AppUtils.INSTANCE.getTextStyle(requireActivity().getString(R.string.search_result), accentColor, false);
        // The {place} token is replaced by the search word wrapped in braces and styled with the
        // accent color and the true flag.
        AppUtils.INSTANCE.changeText(ssb, "{place}", AppUtils.INSTANCE.getTextStyle("{" + searchWord + "}", accentColor, true));
        getBinding().tvTitle.append(ssb);

        getBinding().etPhone.setOnEditorActionListener((v, actionId, event) -> {
            // Soft keyboard actions arrive with a null event. A hardware Enter submits only on key
            // down, so the matching key up returns false and does not send a second time.
            if (event == null || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                sendAnswerCheck();
                return true;
            }
            return false;
        });

        getBinding().layoutResearch.setOnClickListener(v -> {
            ActivityHelper.INSTANCE.sendEvent("ad_place", "search", String.valueOf(adNum));

            // Opens the search URL in whatever app handles ACTION_VIEW, then copies the word so
            // the user can paste it there.
            Intent chrome = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl));
            startActivity(chrome);

            ClipData clip = ClipData.newPlainText("Text", searchWord);
            ClipboardManager clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        });

        getBinding().btnOk.setOnClickListener(v -> sendAnswerCheck());

    }

    private void sendAnswerCheck(){
        HashMap<String, String> queryMap = new HashMap<>();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        // The customer number defaults to 0 when it is not stored, and then the customer_num, time
        // and mac fields are all left out.
        int customerNum = prefsHelper.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
        if(customerNum > 0) {
            long time = System.currentTimeMillis();

            // The mac is the AES/Base64 encoding of the same values sent in the plain fields, e.g.
            // "customer_num=42&time=123&", so both must use this one time value.
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + time + "&");

            queryMap.put("customer_num", String.valueOf(customerNum));
            queryMap.put("time", String.valueOf(time));
            queryMap.put("mac", mac);
        }
        String country = AppUtils.getLanguage(getActivity());
        queryMap.put("country", country);
        queryMap.put("container", "android_google");

        queryMap.put("ad_num", String.valueOf(adNum));
        // The field named etPhone holds the typed answer, which is sent as is, even when empty.
        String answer = getBinding().etPhone.getText().toString();
        queryMap.put("answer", answer);
        Call<AdPlaceCheckResult> callAdPlaceCheck = ApiClient.INSTANCE.getApiService().adPlaceCheck(queryMap);
        if(callAdPlaceCheck != null) {
            callAdPlaceCheck.enqueue(new Callback<AdPlaceCheckResult>() {
                @Override
                public void onResponse(@NonNull Call<AdPlaceCheckResult> call, @NonNull Response<AdPlaceCheckResult> response) {
                    // The reply may arrive after the view is destroyed or the fragment is
                    // detached. Non-2xx replies and null bodies also end here, with no feedback.
                    if (response.isSuccessful() && binding != null && getContext() != null) {
                        AdPlaceCheckResult result = response.body();
                        if (result != null) {
                            if (result.getResult()) {
                                getBinding().layoutEnd.setVisibility(View.VISIBLE);
                                // The toast text is two string resources around payPrice, e.g. a
                                // price of 50 gives first + " 50" + second.
                                Toast.makeText(getContext(), requireContext().getString(R.string.get_charge_confirm_1) + " " + payPrice + requireContext().getString(R.string.get_charge_confirm_2), Toast.LENGTH_SHORT).show();
                                // INVISIBLE rather than GONE keeps the button's space, so the
                                // layout does not shift while the overlay shows.
                                getBinding().btnOk.setVisibility(View.INVISIBLE);

                                // Hides the completion overlay after 2500 ms. The binding check
                                // covers the view being destroyed in the meantime.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(() -> {
                                            if (binding != null) {
                                                getBinding().layoutEnd.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2500);

                                ActivityHelper.INSTANCE.sendEvent("ad_place", "complete", String.valueOf(adNum));


                                // This runs 100 ms after the overlay is hidden. The guards skip
                                // popping when the fragment is detached, the activity is finishing
                                // or state is saved, since the fragment manager throws
                                // IllegalStateException after state is saved.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    if (isAdded() && !isStateSaved() && getActivity() != null && !requireActivity().isFinishing()) {
                                        try {
                                            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                                                // Two pops are requested and executed at once before
                                                // the refresh callback, so the host acts on the
                                                // settled fragment stack.
                                                getParentFragmentManager().popBackStack();
                                                getParentFragmentManager().popBackStack();
                                                getParentFragmentManager().executePendingTransactions();
                                                if (callbackHandler != null) {
                                                    callbackHandler.dalvoiceCallBack("callback_type_move_free_charge_list_refresh", null);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 2600);
                            } else {
                                // A false result shows the message the server returned.
                                Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AdPlaceCheckResult> call, @NonNull Throwable t) {
                    // Failures are only logged, so the user sees nothing and can submit again.
                    t.printStackTrace();
                }
            });
        }
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.callbackHandler = dalvoiceCallback;
    }

    /**
     * Its private constructor keeps the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {}

        public final AdPlaceCheckFragment newInstance() {
            return new AdPlaceCheckFragment();
        }
    }
}
