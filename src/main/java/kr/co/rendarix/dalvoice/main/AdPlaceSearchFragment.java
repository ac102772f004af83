/*
 * Shows the first step of a place-search ad task: the search word, instructions, and buttons to
 * start the search or back out. onViewCreated copies the ad fields from the arguments, and init
 * builds the styled texts and wires the buttons. OK copies the word to the clipboard, opens the
 * search URL and hands the ad fields to the host through callbackHandler. The paste button only
 * switches this screen from its before layout to its after layout.
 */
package kr.co.rendarix.dalvoice.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.api.ActivityHelper;
import app.api.AppUtils;
import app.binding.AdPlaceSearchBinding;
import kr.co.rendarix.dalvoice.R;

public final class AdPlaceSearchFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private int adNum;
    private int payPrice;
    private String searchWord;
    private String searchUrl;

    public AdPlaceSearchFragment(){

    }


    /**
     * Returns a fragment with no arguments; they must be set before it is attached for the ad
     * fields to be filled.
     */
    public static AdPlaceSearchFragment newInstance() {
        AdPlaceSearchFragment adPlaceSearchFragment = new AdPlaceSearchFragment();
        return adPlaceSearchFragment;
    }
    private AppUtils.DalvoiceCallback callbackHandler;

    private AdPlaceSearchBinding binding;
    private AdPlaceSearchBinding getBinding() {
        return binding;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = AdPlaceSearchBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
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
        if(getActivity() == null || getContext() == null || getView() == null){
            return;
        }

        getBinding().searchKeyword.setText(searchWord);

        //붙여넣기 된 상태 태그 컬러값
        String accentColor = "#" + Integer.toHexString(ContextCompat.getColor(requireActivity(), R.color.main_accent_color));

        //검색어 입력하기 안내 문구 셋팅
        getBinding().tvDesc1.setText("");
        // The {place} token is replaced by the bare word styled with a fixed color string rather
        // than accentColor. String.valueOf turns a null word into "null".
        SpannableStringBuilder ssb = AppUtils.INSTANCE.getTextStyle(requireActivity().getString(R.string.copy_paste_desc), accentColor, false);
        AppUtils.INSTANCE.changeText(ssb, "{place}", AppUtils.INSTANCE.getTextStyle(String.valueOf(searchWord), "#FF9528", true));
        getBinding().tvDesc1.append(ssb);

        // FROM_HTML_MODE_LEGACY lets HTML tags in the resource text render as styling.
        getBinding().tvDesc2.setText( Html.fromHtml(requireContext().getString(R.string.copy_paste_desc2), Html.FROM_HTML_MODE_LEGACY));

        getBinding().btnPaste.setOnClickListener(v -> {
            // Clearing first keeps repeated taps from appending the result text again.
            getBinding().tvTitle.setText("");
            getBinding().layoutAfter.setVisibility(View.VISIBLE);
            getBinding().layoutBefore.setVisibility(View.GONE);
            SpannableStringBuilder ssb1 = AppUtils.INSTANCE.getTextStyle(requireActivity().getString(R.string.google_paste_result), accentColor, false);
            AppUtils.INSTANCE.changeText(ssb1, "{place}", AppUtils.INSTANCE.getTextStyle("{" + searchWord + "}", accentColor, true));
            getBinding().tvTitle.append(ssb1);
        });
        getBinding().btnOk.setOnClickListener(v -> {
            // The event is logged, the clipboard filled and the URL opened before the host is
            // notified, so the word is ready to paste in the search.
            ActivityHelper.INSTANCE.sendEvent("ad_place", "search", String.valueOf(adNum));

            ClipData clip = ClipData.newPlainText("Text", searchWord);
            ClipboardManager clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }

            Intent chrome = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl));
            startActivity(chrome);

            // All values go to the host as strings, e.g. adNum 7 and payPrice 50 become "7" and
            // "50", and a null word or URL becomes "null".
            final HashMap<String, String> pageData = new HashMap<>();
            pageData.put("ad_num", String.valueOf(adNum));
            pageData.put("search_word", String.valueOf(searchWord));
            pageData.put("search_url", String.valueOf(searchUrl));
            pageData.put("pay_price", String.valueOf(payPrice));
            if (callbackHandler != null) {
                callbackHandler.dalvoiceCallBack("callback_type_move_free_charge_in", pageData);
            }

        });
        getBinding().btnCancel.setOnClickListener(v -> {
            // Executing the pending transactions at once removes this screen before the click
            // handler returns, rather than when the fragment manager later runs its queue.
            getParentFragmentManager().popBackStack();
            getParentFragmentManager().executePendingTransactions();
        });

    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.callbackHandler = dalvoiceCallback;
    }

    public static final class Companion {
        private Companion() {}

        public final AdPlaceSearchFragment newInstance() {
            return new AdPlaceSearchFragment();
        }
    }
}
