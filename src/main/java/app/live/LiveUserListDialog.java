/*
 * Shows user lists for a live room under three tabs: the cash list for "dona", the recommend list
 * for "like" and the feed list for any other menu. The three NotificationAdapter instances share
 * the single toplist RecyclerView. Each accepted reply swaps the matching adapter in and refills
 * it. latestMenu records the last tab requested, so a slower reply for an earlier tab is dropped
 * rather than overwriting the view. Row events from the adapters pass through CallbackForwarder to
 * whatever callback setDalvoiceCallBackHandler last stored, and show() clears the tab selection
 * and requests the "dona" list.
 */
package app.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.adapter.NotificationAdapter;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.LiveUserListBinding;

import app.model.MessageListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.co.rendarix.dalvoice.R;

public final class LiveUserListDialog extends Dialog {
    private LiveUserListBinding binding;
    /**
     * Passed to each adapter's constructor; the dialog's own Context also comes from it through
     * super(activity).
     */
    private final Activity activity;
    /**
     * Stays 0 until getRoomNum is called; each setData sends the current value as room_num.
     */
    private int roomNum;
    private AppUtils.DalvoiceCallback callback;

    /**
     * Created once in the constructor and given to all three adapters, so callback can be set or
     * replaced later without touching the adapters.
     */
    private final CallbackForwarder dalvoiceHandler;
    private NotificationAdapter liveAdapter;
    private NotificationAdapter donaAdapter;
    private NotificationAdapter likeAdapter;
    /**
     * Tag of the most recent setData call, compared in every reply handler. For example, choosing
     * like and then dona sets it to "dona", so a late like reply fails the equality check and is
     * ignored.
     */
    private String latestMenu;

    public LiveUserListDialog(Activity activity) {
        super(activity);
        this.activity=activity;
        dalvoiceHandler=new CallbackForwarder();
    }

    private final class CallbackForwarder implements AppUtils.DalvoiceCallback {

        /**
         * Reads callback on each event, so events go to whichever handler is current. With a null
         * type or no handler set, the event is dropped.
         */
        public void dalvoiceCallBack(String type, HashMap<String, String> map) {
            if (type != null && callback!=null) {
                AppUtils.DalvoiceCallback handler = callback;
                if (handler != null) {
                    handler.dalvoiceCallBack(type, map);
                }
            }

        }
    }

    /**
     * Loads one list per menu: "dona" loads the cash list, "like" loads the recommend list, and
     * any other value loads the feed list. An adapter is cleared and refilled only when the result
     * is true and this menu is still the latest one requested. A failed or false response leaves the previous rows and empty-label state as they
     * were.
     */
    public final void setData(String menu) {
        String str;
        // Set before the request is built, so once this call is made, a reply to any earlier call
        // still in flight is discarded when it arrives.
        latestMenu = menu;
        HashMap<String, String> data = new HashMap<String, String>();
        int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // A stored customer number of 0 or below sends only room_num, country and container.
        // Otherwise the mac is the encrypted "customer_num=N&time=T&" string built from the same
        // values put alongside it.
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            str = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, str);
            data.put("customer_num", String.valueOf(customerNum));
            data.put("time", String.valueOf(time));
            data.put("mac", mac);
        }

        data.put("room_num", String.valueOf(roomNum));
        data.put("country", AppUtils.getLanguage(getContext()));
        data.put("container", "android_google");

        // Intrinsics.areEqual is a null-safe equality test, so a null menu falls through to the
        // feed list.
        if (Intrinsics.areEqual(menu,"dona")) {
            Call<MessageListResponse> call = ApiClient.INSTANCE.getApiService().liveUserCashLists(data);
            if (call != null) {
                call.enqueue(new Callback<MessageListResponse>() {
                    public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                        Intrinsics.checkNotNullParameter(call, "p0");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.isSuccessful()) {
                            MessageListResponse res = response.body();
                            // menu is the argument captured by this callback, while latestMenu is
                            // read only when the reply arrives; comparing the two is what detects
                            // a stale reply.
                            if (res != null && res.getResult() && Intrinsics.areEqual(menu, latestMenu)) {
                                LiveUserListBinding currentBinding = binding;
                                // binding is assigned in onCreate, and if a reply arrives before
                                // that, this call throws instead of continuing.
                                if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    currentBinding = null;
                                }

                                // The dona handler attaches its adapter before clearing it, while
                                // the other two clear first; either way the list shows only the
                                // new rows once addAll runs.
                                currentBinding.toplist.setAdapter(donaAdapter);
                                NotificationAdapter adapter = donaAdapter;
                                if (adapter != null) {
                                    adapter.clear();
                                }

                                adapter = donaAdapter;
                                if (adapter != null) {
                                    adapter.setMenu("dona");
                                }

                                adapter = donaAdapter;
                                if (adapter != null) {
                                    adapter.addAll(res.getData());
                                }
                                // The empty label follows the server's total count, not the number
                                // of rows just added.
                                if (res.getTotalCount() == 0)
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                else
                                    binding.tvEmpty.setVisibility(View.GONE);
                            }
                        }
                    }

                    public void onFailure(Call<MessageListResponse> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "p0");
                        Intrinsics.checkNotNullParameter(t, "t");
                        t.printStackTrace();
                    }
                });
            }
        } else if (Intrinsics.areEqual(menu,"like")) {
            // Only the recommend list is paged: it always asks for the first 15 rows from offset
            // 0, and nothing here requests later pages.
            data.put("offset","0");
            data.put("limit","15");
            Call<MessageListResponse> call = ApiClient.INSTANCE.getApiService().liveUserRecommendLists(data);
            if (call != null) {
                call.enqueue(new Callback<MessageListResponse>() {
                    public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                        Intrinsics.checkNotNullParameter(call, "p0");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.isSuccessful()) {
                            MessageListResponse res = response.body();
                            if (res != null && res.getResult() && Intrinsics.areEqual(menu, latestMenu)) {
                                NotificationAdapter adapter = likeAdapter;
                                if (adapter != null) {
                                    adapter.clear();
                                }

                                binding.toplist.setAdapter(likeAdapter);
                                adapter = likeAdapter;
                                if (adapter != null) {
                                    adapter.setMenu("like");
                                }

                                adapter = likeAdapter;
                                if (adapter != null) {
                                    adapter.addAll(res.getData());
                                }
                                if (res.getTotalCount() == 0)
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                else
                                    binding.tvEmpty.setVisibility(View.GONE);
                            }
                        }
                    }

                    public void onFailure(Call<MessageListResponse> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "p0");
                        Intrinsics.checkNotNullParameter(t, "t");
                        t.printStackTrace();
                    }
                });
            }
        } else {
            Call<MessageListResponse> call = ApiClient.INSTANCE.getApiService().liveUserFeedLists(data);
            if (call != null) {
                call.enqueue(new Callback<MessageListResponse>() {
                    public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                        Intrinsics.checkNotNullParameter(call, "p0");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.isSuccessful()) {
                            MessageListResponse res = response.body();
                            if (res != null && res.getResult() && Intrinsics.areEqual(menu, latestMenu)) {
                                NotificationAdapter adapter = liveAdapter;
                                if (adapter != null) {
                                    adapter.clear();
                                }

                                adapter = liveAdapter;
                                if (adapter != null) {
                                    // The feed reply sets the live adapter's menu to an empty
                                    // string, replacing the "live" value that onMenuChecked set
                                    // before the reply.
                                    adapter.setMenu("");
                                }

                                binding.toplist.setAdapter(liveAdapter);
                                adapter = liveAdapter;
                                if (adapter != null) {
                                    adapter.addAll(res.getData());
                                }
                                if (res.getTotalCount() == 0)
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                else
                                    binding.tvEmpty.setVisibility(View.GONE);
                            }
                        }
                    }

                    public void onFailure(Call<MessageListResponse> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "p0");
                        Intrinsics.checkNotNullParameter(t, "t");
                        t.printStackTrace();
                    }
                });
            }
        }

    }

    /**
     * setData only enqueues a request, so the setMenu calls below take effect at once while the
     * rows still belong to the earlier request until the reply arrives. The two like labels are
     * visible only on the like tab. A checkedId matching none of the three buttons, such as -1
     * after clearCheck, changes nothing.
     */
    private static final void onMenuChecked(LiveUserListDialog dialog, RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rg_menu) {
            switch (checkedId) {
                case R.id.rb_dona:
                    dialog.setData("dona");
                    NotificationAdapter dona = dialog.donaAdapter;
                    if (dona != null) {
                        dona.setMenu("dona");
                    }
                    dialog.binding.tvLikeSub.setVisibility(View.GONE);
                    dialog.binding.tvLikeCount.setVisibility(View.GONE);
                    break;
                case R.id.rb_like:
                    dialog.setData("like");
                    NotificationAdapter like = dialog.likeAdapter;
                    if (like != null) {
                        like.setMenu("like");
                    }
                    dialog.binding.tvLikeSub.setVisibility(View.VISIBLE);
                    dialog.binding.tvLikeCount.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_live:
                    dialog.setData("live");
                    NotificationAdapter live = dialog.liveAdapter;
                    if (live != null) {
                        live.setMenu("live");
                    }
                    dialog.binding.tvLikeSub.setVisibility(View.GONE);
                    dialog.binding.tvLikeCount.setVisibility(View.GONE);
                    break;
                default:

            }
        }

    }

    private final void onCloseClicked(LiveUserListDialog dialog, View it) {
        this.dismiss();
    }

    /**
     * Reloads the tab whose button is checked. When no button in rgMenu is checked the id is -1,
     * no case matches and nothing is requested.
     */
    private final void onRefreshClicked(LiveUserListDialog dialog, View it) {
        LiveUserListBinding currentBinding = this.binding;
        switch (currentBinding.rgMenu.getCheckedRadioButtonId()) {
            case R.id.rb_live:
                setData("live");
                break;
            case R.id.rb_dona:
                setData("dona");
                break;
            case R.id.rb_like:
                setData("like");

        }
    }

    /**
     * Parses the room number with AppUtils.stringToInt; the value applies to the next setData
     * call, not to lists already loaded.
     */
    public final void getRoomNum(String num) {
        roomNum= AppUtils.INSTANCE.stringToInt(num);
    }

    /**
     * Writes straight to binding, which exists only after onCreate has run, that is after the
     * first show().
     */
    public final void getTotalLike(String totalLike) {
        binding.tvLikeCount.setText(totalLike);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=LiveUserListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (this.getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }

            window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // All three adapters share dalvoiceHandler, so row events from any tab reach the same
        // outer callback.
        liveAdapter=new NotificationAdapter(activity);
        liveAdapter.setAdaptCallback(dalvoiceHandler);
        donaAdapter=new NotificationAdapter(activity);
        donaAdapter.setAdaptCallback(dalvoiceHandler);
        likeAdapter=new NotificationAdapter(activity);
        likeAdapter.setAdaptCallback(dalvoiceHandler);

        LinearLayoutManager lm=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        binding.toplist.setLayoutManager(lm);
        // donaAdapter is attached while still empty, so the list has an adapter before the first
        // reply arrives.
        binding.toplist.setAdapter(donaAdapter);
        binding.rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            onMenuChecked( LiveUserListDialog.this,  group, checkedId);
        });
        binding.btnClose.setOnClickListener((view) -> {
            onCloseClicked( LiveUserListDialog.this, view);
        });
        binding.ibRefresh.setOnClickListener((view) -> {
            onRefreshClicked( LiveUserListDialog.this, view);
        });
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.callback=dalvoiceCallback;
    }

    /**
     * super.show() runs onCreate on first use, so binding is ready for the lines below. The dona
     * list is then requested directly, which also makes "dona" the latestMenu. A reply still
     * pending from before the dialog was hidden is therefore ignored unless it was for dona too.
     */
    public void show() {
        super.show();
        binding.rgMenu.clearCheck();
        binding.rgRangeAll.setChecked(true);
        setData("dona");

    }
}
