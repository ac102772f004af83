/*
 * Shows a list of info rows, each a text label paired with an image, and turns a tap on either
 * part of a row into a "callback_type_move_info" event that carries the row's label text under the
 * key "title". The view binding is inflated in onCreateView. Click listeners and the visibility of
 * row 9 are set up in onViewCreated through init, and the binding is cleared in onDestroyView, so
 * every binding access must fall between those calls. Events go to whichever DalvoiceCallback was
 * last passed to setDalvoiceCallBackHandler. A GuideImageFragment built in init gets a relay that
 * forwards its own callbacks to that same handler.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.api.AppUtils.DalvoiceCallback;
import app.api.PrefsHelper;
import app.binding.InfoBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances come from newInstance or from the companion factory. The owner should call
 * setDalvoiceCallBackHandler, because without a handler every tap is built into an event and then
 * dropped.
 */
public final class InfoFragment extends Fragment {

    /**
     * Non-null only from onCreateView until onDestroyView; read it through getBinding, which
     * throws outside that window instead of returning null.
     */
    @Nullable
    private InfoBinding binding;

    /**
     * Single receiver for both the row-tap events and the relayed child events. It may stay null,
     * in which case sendTitleCallback and the relay deliver nothing and report no error.
     */
    private DalvoiceCallback callback;

    /**
     * Replaced by a fresh GuideImageFragment each time init runs, so a new instance is created on
     * every view creation, including after returning from the back stack.
     */
    @Nullable
    private GuideImageFragment handler;

    // Forwards callbacks from the child fragment to this fragment's own handler
    private final DalvoiceCallback callbackRelay = new DalvoiceCallback() {
        // Reads the callback field when an event arrives rather than when the relay is created. A
        // handler set after init therefore still receives the child's events, and the callback
        // type and data map pass through unchanged.
        @Override
        public void dalvoiceCallBack(@NotNull String callbackType, @NotNull HashMap<String, String> data) {
            if (InfoFragment.this.callback != null) {
                // The local copy is the one invoked. If the field is null the child's event is
                // discarded.
                DalvoiceCallback relayTarget = InfoFragment.this.callback;
                if (relayTarget != null) {
                    relayTarget.dalvoiceCallBack(callbackType, data);
                }
            }
        }
    };

    /**
     * Reads the label text at tap time, so if the text is changed after init, the new text is what
     * gets sent. The clicked View argument is ignored, as it is in every handler of this shape.
     */
    private static final void sendInfo13Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info13.getText().toString());
    }

    /**
     * The image tap sends the info13 label's text, not anything taken from the image view. A tap
     * on a row's image and a tap on its label therefore produce identical events.
     */
    private static final void sendInfo13ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info13.getText().toString());
    }

    private static final void sendInfo14Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info14.getText().toString());
    }

    private static final void sendInfo14ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info14.getText().toString());
    }

    /**
     * Goes through getBinding like every handler, so a tap delivered after onDestroyView throws
     * instead of sending an empty title.
     */
    private static final void sendInfo1ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info1.getText().toString());
    }

    private static final void sendInfo15Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info15.getText().toString());
    }

    private static final void sendInfo15ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info15.getText().toString());
    }

    private static final void sendInfo16Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info16.getText().toString());
    }

    private static final void sendInfo16ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info16.getText().toString());
    }

    private static final void sendInfo17Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info17.getText().toString());
    }

    private static final void sendInfo17ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info17.getText().toString());
    }

    private static final void sendInfo18Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info18.getText().toString());
    }

    private static final void sendInfo18ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info18.getText().toString());
    }

    private static final void sendInfo19Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info19.getText().toString());
    }

    private static final void sendInfo19ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info19.getText().toString());
    }

    /**
     * Row 2's label handler. Its image counterpart, sendInfo2ImgText, reads the same info2 text.
     */
    private static final void sendInfo2Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info2.getText().toString());
    }

    private static final void sendInfo20Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info20.getText().toString());
    }

    private static final void sendInfo20ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info20.getText().toString());
    }

    private static final void sendInfo23Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info23.getText().toString());
    }

    private static final void sendInfo23ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info23.getText().toString());
    }

    private static final void sendInfo2ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info2.getText().toString());
    }

    private static final void sendInfo3Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info3.getText().toString());
    }

    private static final void sendInfo3ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info3.getText().toString());
    }

    private static final void sendInfo4Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info4.getText().toString());
    }

    private static final void sendInfo4ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info4.getText().toString());
    }

    /**
     * Builds a fresh single-entry map on each call. For example, tapping a row whose label reads
     * "Help" sends type "callback_type_move_info" with data {title=Help}. With no handler set, the
     * map is built and discarded.
     */
    private final void sendTitleCallback(String title) {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", title);
        DalvoiceCallback currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.dalvoiceCallBack("callback_type_move_info", data);
        }

    }

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     * Callers rely on this instead of checking for null themselves.
     */
    private final InfoBinding getBinding() {
        InfoBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * Row 0's handlers follow the same label-text pattern as every other row.
     */
    private static final void sendInfo0Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info0.getText().toString());
    }

    private static final void sendInfo0ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info0.getText().toString());
    }

    /**
     * Must run only after onCreateView has stored the binding; onViewCreated calls it. It creates
     * and wires the child fragment first, then sets row 9's visibility, then attaches a label
     * listener and an image listener to each row.
     */
    private final void init() {
        this.handler = new GuideImageFragment();
        GuideImageFragment guideFragment = this.handler;
        if (guideFragment != null) {
            guideFragment.setDalvoiceCallBackHandler(this.callbackRelay);
        }

        // Hide the adult-only entry unless adult mode is on or adult viewing is allowed
        if (Intrinsics.areEqual(PrefsHelper.INSTANCE
                .get(getActivity(), "PREF_ADULT", "n"), "n") && !PrefsHelper.INSTANCE.get(this.getActivity(), "PREF_ADULT_VIEW", false)) {
            // Both conditions must hold before the row is hidden: PREF_ADULT reads "n", which is
            // also the default when it is unset, and PREF_ADULT_VIEW reads false, which is also
            // its default. For example, PREF_ADULT "y" keeps the row shown, and so does PREF_ADULT
            // "n" together with PREF_ADULT_VIEW true. The label, image and divider are all hidden
            // so that no gap is left. Each view creation inflates a new layout, so the check is
            // re-evaluated every time.
            this.getBinding().info9.setVisibility(View.GONE);
            this.getBinding().info9Img.setVisibility(View.GONE);
            this.getBinding().info9Line.setVisibility(View.GONE);
        }

        // Each lambda captures this fragment and calls a static handler with it. The listeners
        // belong to the newly inflated views, so they are attached again on every view creation
        // rather than carried over.
        this.getBinding().info0.setOnClickListener((listener) -> InfoFragment.sendInfo0Text(this, listener));
        this.getBinding().info0Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo0ImgText(this, listener);
        });
        // Label and image listeners for a row always end in sendTitleCallback with that row's
        // label text, so the image acts only as a larger tap target.
        this.getBinding().info1.setOnClickListener((listener) -> {
            InfoFragment.sendInfo1Text(this, listener);
        });
        this.getBinding().info1Img.setOnClickListener((listener) -> InfoFragment.sendInfo1ImgText(this, listener));
        this.getBinding().info2.setOnClickListener((listener) -> InfoFragment.sendInfo2Text(this, listener));
        this.getBinding().info2Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo2ImgText(this, listener);
        });
        this.getBinding().info3.setOnClickListener((listener) -> InfoFragment.sendInfo3Text(this, listener));
        this.getBinding().info3Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo3ImgText(this, listener);
        });
        this.getBinding().info4.setOnClickListener((listener) -> InfoFragment.sendInfo4Text(this, listener));
        this.getBinding().info4Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo4ImgText(this, listener);
        });
        this.getBinding().info5.setOnClickListener((listener) -> InfoFragment.sendInfo5Text(this, listener));
        this.getBinding().info5Img.setOnClickListener((listener) -> InfoFragment.sendInfo5ImgText(this, listener));
        this.getBinding().info6.setOnClickListener((listener) -> InfoFragment.sendInfo6Text(this, listener));
        this.getBinding().info6Img.setOnClickListener((listener) -> InfoFragment.sendInfo6ImgText(this, listener));
        this.getBinding().info7.setOnClickListener((listener) -> InfoFragment.sendInfo7Text(this, listener));
        this.getBinding().info7Img.setOnClickListener((listener) -> InfoFragment.sendInfo7ImgText(this, listener));
        this.getBinding().info8.setOnClickListener((listener) -> InfoFragment.sendInfo8Text(this, listener));
        this.getBinding().info8Img.setOnClickListener((listener) -> InfoFragment.sendInfo8ImgText(this, listener));
        // Row 9's listeners are attached even when the block above has hidden the row. A view set
        // to GONE receives no taps, so these fire only when the row is shown.
        this.getBinding().info9.setOnClickListener((listener) -> InfoFragment.sendInfo9Text(this, listener));
        this.getBinding().info9Img.setOnClickListener((listener) -> InfoFragment.sendInfo9ImgText(this, listener));
        this.getBinding().info10.setOnClickListener((listener) -> InfoFragment.sendInfo10Text(this, listener));
        this.getBinding().info10Img.setOnClickListener((listener) -> InfoFragment.sendInfo10ImgText(this, listener));
        this.getBinding().info11.setOnClickListener((listener) -> InfoFragment.sendInfo11Text(this, listener));
        this.getBinding().info11Img.setOnClickListener((listener) -> InfoFragment.sendInfo11ImgText(this, listener));
        this.getBinding().info12.setOnClickListener((listener) -> InfoFragment.sendInfo12Text(this, listener));
        this.getBinding().info12Img.setOnClickListener((listener) -> InfoFragment.sendInfo12ImgText(this, listener));
        this.getBinding().info13.setOnClickListener((listener) -> InfoFragment.sendInfo13Text(this, listener));
        this.getBinding().info13Img.setOnClickListener((listener) -> InfoFragment.sendInfo13ImgText(this, listener));
        this.getBinding().info14.setOnClickListener((listener) -> InfoFragment.sendInfo14Text(this, listener));
        this.getBinding().info14Img.setOnClickListener((listener) -> InfoFragment.sendInfo14ImgText(this, listener));
        this.getBinding().info15.setOnClickListener((listener) -> InfoFragment.sendInfo15Text(this, listener));
        this.getBinding().info15Img.setOnClickListener((listener) -> InfoFragment.sendInfo15ImgText(this, listener));
        this.getBinding().info16.setOnClickListener((listener) -> InfoFragment.sendInfo16Text(this, listener));
        this.getBinding().info16Img.setOnClickListener((listener) -> InfoFragment.sendInfo16ImgText(this, listener));
        this.getBinding().info17.setOnClickListener((listener) -> InfoFragment.sendInfo17Text(this, listener));
        this.getBinding().info17Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo17ImgText(this, listener);
        });
        this.getBinding().info18.setOnClickListener((listener) -> InfoFragment.sendInfo18Text(this, listener));
        this.getBinding().info18Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo18ImgText(this, listener);
        });
        this.getBinding().info19.setOnClickListener((listener) -> InfoFragment.sendInfo19Text(this, listener));
        this.getBinding().info19Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo19ImgText(this, listener);
        });
        this.getBinding().info20.setOnClickListener((listener) -> InfoFragment.sendInfo20Text(this, listener));
        this.getBinding().info20Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo20ImgText(this, listener);
        });
        // Row 23 is wired in the same way as the rows before it. Its handlers send the info23
        // label text.
        this.getBinding().info23.setOnClickListener((listener) -> InfoFragment.sendInfo23Text(this, listener));
        this.getBinding().info23Img.setOnClickListener((listener) -> {
            InfoFragment.sendInfo23ImgText(this, listener);
        });
    }

    /**
     * Like every handler here, checkNotNullParameter throws if fragment is null before any view is
     * touched, and the View parameter is ignored.
     */
    private static final void sendInfo5Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info5.getText().toString());
    }

    private static final void sendInfo5ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info5.getText().toString());
    }

    private static final void sendInfo6Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info6.getText().toString());
    }

    private static final void sendInfo6ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info6.getText().toString());
    }

    private static final void sendInfo7Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info7.getText().toString());
    }

    private static final void sendInfo7ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info7.getText().toString());
    }

    private static final void sendInfo8Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info8.getText().toString());
    }

    private static final void sendInfo8ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info8.getText().toString());
    }

    /**
     * Reachable only while row 9 is visible, which means the preference check in init left it
     * shown.
     */
    private static final void sendInfo9Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info9.getText().toString());
    }

    private static final void sendInfo9ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info9.getText().toString());
    }

    /**
     * Row 1's label handler, wired in init to info1. Its image counterpart, sendInfo1ImgText,
     * sends the same text.
     */
    private static final void sendInfo1Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info1.getText().toString());
    }

    /**
     * The handlers for rows 10 to 12 follow the same pattern, each reading only its own row's
     * label.
     */
    private static final void sendInfo10Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info10.getText().toString());
    }

    private static final void sendInfo10ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info10.getText().toString());
    }

    private static final void sendInfo11Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info11.getText().toString());
    }

    private static final void sendInfo11ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info11.getText().toString());
    }

    private static final void sendInfo12Text(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info12.getText().toString());
    }

    private static final void sendInfo12ImgText(InfoFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendTitleCallback(fragment.getBinding().info12.getText().toString());
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned root itself.
     * Attaching it here as well would add it to the container twice. The stored binding is read
     * back through getBinding, so the root returned is the layout's top-level LinearLayout.
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = InfoBinding.inflate(inflater, container, false);
        LinearLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding after super lets the inflated views be released while the fragment
        // instance lives on, for example on the back stack. Any getBinding call after this throws
        // until the next onCreateView.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // init runs here, after onCreateView has stored the binding, so the getBinding calls
        // inside init succeed.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.init();
    }

    /**
     * May be called before or after the view exists, because both the row handlers and the relay
     * read the field at event time. Passing null stops delivery to both without detaching any
     * listener.
     */
    public final void setDalvoiceCallBackHandler(@Nullable DalvoiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Static shortcut to Companion.newInstance, which returns a new fragment with no arguments
     * bundle. The caller still has to set the handler.
     */
    @NotNull
    public static final InfoFragment newInstance() {
        return Companion.newInstance();
    }

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Holds the factory method. Its private constructor makes the Companion field the only
     * instance.
     */
    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final InfoFragment newInstance() {
            return new InfoFragment();
        }
    }
}
