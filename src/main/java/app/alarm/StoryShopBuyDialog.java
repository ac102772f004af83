/*
 * Shows a full-screen dialog listing free stories for one shop. onCreate inflates the layout,
 * stretches the window and wires a StoryAdapter2, whose row events pass through adaptCallback to
 * the registered handler and then close the dialog. Each show picks a background by shop
 * ("goodnight" gets one image, anything else another) and fetches the list in one signed request,
 * clearing the adapter before filling it. setShop and setDalvoiceCallBackHandler should be called
 * before show, because the shop is read there and a row event with no handler only closes the
 * dialog.
 */
package app.alarm;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.adapter.StoryAdapter2;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.DialogStoryShopBuyBinding;

import app.model.StoryListResponse;

public final class StoryShopBuyDialog extends Dialog {
    private DialogStoryShopBuyBinding binding;
    private StoryAdapter2 adapter;
    /**
     * Created lazily by loadStoryBuyList and set back to null once a response or failure dismisses
     * it, so a later show can create a fresh one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shop key sent with the request and compared against "goodnight" in show. It defaults to
     * "goodmorning".
     */
    private String shop = "goodmorning";
    /**
     * Each instance keeps its own handler. It stays set after the dialog is dismissed.
     */
    private AppUtils.DalvoiceCallback callBackHandler;
    // Forwards adapter events to the registered handler and closes the dialog.
    private final AppUtils.DalvoiceCallback adaptCallback = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String callbackType, HashMap<String, String> item) {
            if (callBackHandler != null) {
                AppUtils.DalvoiceCallback handler = callBackHandler;
                if (handler != null) {
                    handler.dalvoiceCallBack(callbackType, item);
                }
            }

            // Dismisses after every event, even when no handler is registered, so tapping any row
            // closes the list.
            StoryShopBuyDialog.this.dismiss();
        }
    };
    public static final StoryShopBuyDialog.Companion Companion = new StoryShopBuyDialog.Companion((DefaultConstructorMarker)null);

    public StoryShopBuyDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Must run after onCreate has assigned binding; otherwise the uninitialized-property check
     * throws. The adapter gets its callback before it is attached to the list.
     */
    private final void setupRecyclerView() {
        Context adapterContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(adapterContext, "getContext(...)");
        this.adapter = new StoryAdapter2(adapterContext);
        StoryAdapter2 currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setAdaptCallback(this.adaptCallback);
        }

        Context context = this.getContext();
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        DialogStoryShopBuyBinding currentBinding;
        // The check throws when binding was never set, so the null assignment after it is never
        // reached.
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = this.binding;
        }

        currentBinding.storyShopBuyListView.setLayoutManager(linearLayoutManager);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = this.binding;
        }

        currentBinding.storyShopBuyListView.setAdapter(this.adapter);
    }

    /**
     * A loading dialog is only created when none exists, so an earlier one that is still up is
     * reused rather than stacked.
     */
    private final void loadStoryBuyList() {
        if (this.loadingDialog == null) {
            Context dialogContext = this.getContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext(...)");
            this.loadingDialog = new LoadingDialog(dialogContext);
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
        }

        HashMap<String, String> params = new HashMap<>();
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        // Customer number 0, the default when nothing is saved, skips signing. The request then
        // goes out without customer_num, time or mac.
        int customerNum = prefs.get(context, "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            // Signs the request with the customer number and timestamp.
            long currentTimestamp = System.currentTimeMillis();
            CryptoUtil crypto = CryptoUtil.INSTANCE;
            String key1 = CryptoUtil.AES_KEY;
            // For customer 42 at time 5000 the signed text is "customer_num=42&time=5000&",
            // trailing ampersand included.
            String value = "customer_num=" + customerNum + "&time=" + currentTimestamp + "&";
            String mac = crypto.AES_Base64Encode(key1, value);
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(currentTimestamp));
            params.put("mac", mac);
        }

        params.put("shop", this.shop);
        // Offset and limit are fixed at 0 with free=y, and this dialog never asks for further
        // pages.
        params.put("free", "y");
        params.put("offset", "0");
        params.put("limit", "0");
        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");
        Call<StoryListResponse> request = ApiClient.INSTANCE.getApiService().storyBuyLists(params);
        if (request != null) {
            // Enqueued, so onResponse or onFailure runs later, after show has already returned.
            request.enqueue(new Callback<StoryListResponse>() {
                @Override
                public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A failed status or an empty body leaves the current rows untouched, but the
                    // loading dialog is still dismissed below.
                    if (response.isSuccessful()) {
                        StoryListResponse data = response.body();
                        if (data != null) {
                            if (StoryShopBuyDialog.this.adapter != null) {
                                StoryAdapter2 clearedAdapter = StoryShopBuyDialog.this.adapter;
                                if (clearedAdapter != null) {
                                    // Clearing before addAll replaces the rows instead of
                                    // appending, so showing the dialog again does not duplicate
                                    // them.
                                    clearedAdapter.clear();
                                }
                            }

                            if (StoryShopBuyDialog.this.adapter != null) {
                                StoryAdapter2 filledAdapter = StoryShopBuyDialog.this.adapter;
                                if (filledAdapter != null) {
                                    filledAdapter.addAll(data.getData());
                                }
                            }
                        }
                    }

                    if (StoryShopBuyDialog.this.loadingDialog != null) {
                        Dialog dialog = StoryShopBuyDialog.this.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog shownDialog = StoryShopBuyDialog.this.loadingDialog;
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }

                            // Nulled only when it was still showing, which lets the next load
                            // create a new loading dialog.
                            StoryShopBuyDialog.this.loadingDialog = null;
                        }
                    }

                }

                @Override
                public void onFailure(Call<StoryListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // Failures are only logged, and the list keeps whatever it showed before.
                    t.printStackTrace();
                    if (StoryShopBuyDialog.this.loadingDialog != null) {
                        Dialog dialog = StoryShopBuyDialog.this.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog shownDialog = StoryShopBuyDialog.this.loadingDialog;
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }

                            StoryShopBuyDialog.this.loadingDialog = null;
                        }
                    }

                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        this.requestWindowFeature(1);
        DialogStoryShopBuyBinding inflated = DialogStoryShopBuyBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        DialogStoryShopBuyBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        this.setContentView(currentBinding.getRoot());
        if (this.getWindow() != null) {
            Window window = this.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and height, so the dialog fills the screen over a
                // translucent dark background.
                window.setLayout(-1, -1);
            }

            window = this.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        this.setupRecyclerView();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        callBackHandler = callback;
    }

    public final void setShop(String _shop) {
        Intrinsics.checkNotNullParameter(_shop, "_shop");
        this.shop = _shop;
    }

    @Override
    public void show() {
        super.show();
        // The background is chosen on every show, so a setShop between two shows changes both the
        // image and the list fetched.
        if (Intrinsics.areEqual(this.shop, "goodnight")) {
            DialogStoryShopBuyBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.ivBg.setBackground(ContextCompat.getDrawable(this.getContext(), 2131230875));
        } else {
            DialogStoryShopBuyBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.ivBg.setBackground(ContextCompat.getDrawable(this.getContext(), 2131230840));
        }

        // Reloads the list on every show, not once per creation.
        this.loadStoryBuyList();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
