/*
 * Full-screen dialog that lists a live room's messages in three tabs, each tied to a server type
 * string: story_a, story and whisper. show() picks the starting tab from the guest flag. Each tab
 * change or refresh tap calls loadMessages, which posts a signed request and replaces the adapter
 * contents only if the reply is for the most recent type. The delete-all link turns the checked
 * tab into a target and clears the list when the server reports success. Guest flag and room
 * number must be set before show(), and the handler before the first show().
 */
package app.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.Objects;

import kr.co.rendarix.dalvoice.R;

import app.adapter.MessageListAdapter;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.PrefsHelper;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import app.binding.MessageDialogBinding;

import app.model.MessageListResponse;
import app.model.ApiResponse2;

public final class MessageListDialog extends Dialog {

    private final Activity activity;
    private MessageDialogBinding binding;
    private MessageListAdapter adapter;
    /**
     * Type of the newest load request; a reply with any other type is dropped, so a slow reply for
     * an earlier tab cannot overwrite the tab now shown.
     */
    private String latestType;
    private AppUtils.DalvoiceCallback voiceCallback;
    /**
     * Decides which tabs are visible, which type opens first, and whether the adapter shows its
     * switches.
     */
    private boolean guest;
    private int roomNum;

    public MessageListDialog(Activity ctx) {
        super(ctx);
        activity = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            if (getWindow() != null) getWindow().setLayout(-1, -1);
            if (getWindow() != null)
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }

        // reload the list of the currently selected tab
        binding.ibRefresh.setOnClickListener(view -> {
            // Child index of the checked button: 0 is the open-mail tab, 1 the mail tab, 2 the
            // whisper tab.
            switch (binding.rgMenu.indexOfChild(findViewById(binding.rgMenu.getCheckedRadioButtonId()))) {
                case 0:
                    loadMessages("story_a");
                    break;
                case 1:
                    loadMessages("story");
                    break;
                case 2:
                    loadMessages("whisper");
                    break;
            }

        });

        binding.btnClose.setOnClickListener(view -> dismiss());

        adapter = new MessageListAdapter(activity);
        // The adapter gets the handler only here, so setDalvoiceCallBackHandler must be called
        // before the first show() runs onCreate; a later call does not reach the adapter.
        adapter.setAdaptCallback(voiceCallback);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerDecoration divider = new DividerDecoration(getContext(), R.drawable.divider);
        binding.messagelist.addItemDecoration(divider);
        binding.messagelist.setLayoutManager(layoutManager);
        binding.messagelist.setAdapter(adapter);

        // Runs for every checked change, including those made in show(); clearCheck there reports
        // -1, which matches no case and loads nothing.
        binding.rgMenu.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getId() == R.id.rg_menu) {

                switch (i) {
                    case R.id.rg_mail:
                        loadMessages("story");
                        // Only the non-guest mail tab shows the adapter's switches; for guests
                        // this tab is relabelled in show() as their own stories.
                        if (!guest) {
                            adapter.hideSwitch(false);
                        }
                        else {
                            adapter.hideSwitch(true);
                        }
                        break;
                    case R.id.rg_open_mail:
                        loadMessages("story_a");
                        adapter.hideSwitch(true);
                        break;
                    case R.id.rg_whisper:
                        loadMessages("whisper");
                        adapter.hideSwitch(true);
                        break;
                }
            }
        });

        // guests have an extra first tab, so the tab index maps differently
        binding.tvAllDelete.setOnClickListener(view -> {
            // Guest example: index 0 deletes story_a, 1 deletes story, and 2 or any other index
            // deletes whisper.
            if (guest) {
                switch (binding.rgMenu.indexOfChild(findViewById(binding.rgMenu.getCheckedRadioButtonId()))) {
                    case 0:
                        deleteAllMessages("story_a");
                        break;
                    case 1:
                        deleteAllMessages("story");
                        break;
                    default:
                        deleteAllMessages("whisper");
                        break;
                }
            }
            else {
                // The hidden open tab keeps index 0: index 1 maps to "story", and every other index
                // maps to "whisper".
                if (binding.rgMenu.indexOfChild(findViewById(binding.rgMenu.getCheckedRadioButtonId())) == 1) {
                    deleteAllMessages("story");
                }
                else {
                    deleteAllMessages("whisper");
                }
            }

        });

    }

    @Override
    public void show() {
        super.show();
        // Clearing first makes the setChecked calls below count as a change, so the listener runs
        // even if the same tab was checked when the dialog last closed.
        binding.rgMenu.clearCheck();
        // Guests open on story_a with the open-mail tab visible; others open on story with the
        // open-mail tab taken out of the layout.
        if (guest) {
            loadMessages("story_a");
            binding.rgOpenMail.setVisibility(View.VISIBLE);
            binding.rgOpenMail.setChecked(true);
            binding.rgMail.setText(getContext().getString(R.string.live_story_my));
            if (adapter != null) adapter.hideSwitch(true);
        }
        else {
            loadMessages("story");
            binding.rgMail.setChecked(true);
            binding.rgOpenMail.setVisibility(View.GONE);
            binding.rgMail.setText(getContext().getString(R.string.live_story_all));
            if (adapter != null) adapter.hideSwitch(false);
        }
    }

    public void setGuest(boolean status) {
        this.guest = status;
    }

    public boolean isGuest() {
        return guest;
    }

    public void getRoomNum(String roomNum) {
        // Kept for both the list and the delete requests, and sent as 0 until this is called.
        this.roomNum = AppUtils.INSTANCE.stringToInt(roomNum);
    }

    private void loadMessages(final String type) {
        latestType = type;
        final HashMap<String, String> params = new HashMap<>();
        // The signature fields are added only for a stored customer number above 0; with the
        // default 0 the request has no customer_num, time or mac.
        int customer = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customer > 0) {
            final long time = System.currentTimeMillis();
            // E.g. customer 42 at time 1000 gives customer_num=42&time=1000&, which is
            // AES-encrypted and Base64-encoded into mac.
            String macInput = "customer_num=" + customer + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, macInput);
            params.put("customer_num", String.valueOf(customer));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }
        params.put("room_num", String.valueOf(roomNum));

        // Each load asks only for the first 15 messages; no later page is requested.
        params.put("offset", "0");
        params.put("limit", "15");
        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");
        params.put("type", type);

        Log.d("test", "params:" + params);

        Call<MessageListResponse> messageListResponse = ApiClient.INSTANCE.getApiService().liveMessageLists(params);
        // With a null call nothing is sent and the list stays as it was.
        if (messageListResponse != null) {
            messageListResponse.enqueue(new Callback<MessageListResponse>() {
                @Override
                public void onResponse(@NonNull Call<MessageListResponse> call, @NonNull Response<MessageListResponse> response) {

                    // An HTTP error, a false result, a network failure or a reply for a tab no
                    // longer chosen leaves the previous list and empty-state views unchanged.
                    if (response.isSuccessful()) {
                        final MessageListResponse body = response.body();
                        if (body != null && body.getResult() && Objects.equals(type, latestType)) {
                            // The list is replaced, not appended, so repeated loads of one tab do
                            // not duplicate items.
                            if (adapter != null) adapter.clear();
                            if (adapter != null) adapter.addAll(body.getData());

                            // The empty state follows the server's total count, not the size of
                            // data. Whisper gets its own empty text, while story and story_a share
                            // the mail text. The delete-all link is hidden while nothing is
                            // listed.
                            if (body.getTotalCount() == 0) {
                                binding.tvEmpty.setVisibility(View.VISIBLE);
                                if (Objects.equals(type, "whisper"))
                                    binding.tvEmpty.setText(getContext().getString(R.string.live_box_empty));
                                else
                                    binding.tvEmpty.setText(getContext().getString(R.string.live_mail_empty));
                                binding.tvAllDelete.setVisibility(View.GONE);
                            } else {
                                binding.tvEmpty.setVisibility(View.GONE);
                                binding.tvAllDelete.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MessageListResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Signed the same way as loadMessages, but sends the tab's type as target, with no paging,
     * language or type fields.
     */
    private void deleteAllMessages(final String type) {
        final HashMap<String, String> params = new HashMap<>();
        int customer = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customer > 0) {
            final long time = System.currentTimeMillis();
            String macInput = "customer_num=" + customer + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, macInput);
            params.put("customer_num", String.valueOf(customer));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("room_num", String.valueOf(roomNum));
        params.put("container", "android_google");
        params.put("target", type);

        Call<ApiResponse2> deleteResponse = ApiClient.INSTANCE.getApiService().liveMessageDelAll(params);
        if (deleteResponse != null) {
            deleteResponse.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse2> call, @NonNull Response<ApiResponse2> response) {

                    if (response.isSuccessful()) {
                        final ApiResponse2 body = response.body();
                        if (body != null && body.getResult()) {
                            // Only a body with a successful result clears the list.
                            // tvEmpty and tvAllDelete keep their state until the next load.
                            if (adapter != null) adapter.clear();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse2> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBackHandler) {
        this.voiceCallback = callBackHandler;
    }
}
