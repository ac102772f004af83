/*
 * A dialog built in code that lists the user's playlist groups for the given story and lets the
 * user create a new group. onCreate builds the title, the list and the input row, then loads the
 * groups. loadGroups replaces the adapter's contents with the server's list, and it runs again
 * after a deletion reported by the adapter and after a successful add. Every other adapter event
 * goes on to the caller's callback unchanged.
 */
package app.dialog4;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.adapter.PlaylistAdapter2;
import app.api.ApiClient;
import app.api.AppUtils;
import app.model.GroupAddResponse;
import app.model.GroupListResponse;
import kr.co.rendarix.dalvoice.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown by StoryDialog once the story is bought: the user's playlist groups (PlaylistAdapter2). A tap on a
 * group sends callback_type_add_playlist {story_num, playlist_group_num} and callback_type_add_playlist_complete
 * to the callback; a long press renames or deletes the group; the field below adds a new group.
 */
public final class BuyCheckDialog extends Dialog {
    /**
     * Used as the context for the server parameters, the adapter and the toasts; the dialog is
     * built on this same activity.
     */
    private final Activity activity;
    private final int storyNum;
    private final AppUtils.DalvoiceCallback callback;
    private PlaylistAdapter2 adapter;

    public BuyCheckDialog(Activity activity, int storyNum, AppUtils.DalvoiceCallback callback) {
        super(activity);
        this.activity = activity;
        this.storyNum = storyNum;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp of padding on all sides, converted to pixels for the screen density.
        int pad = AppUtils.convertDpToPixels(getContext(), 16f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(R.string.playlist_add_title);
        root.addView(title);

        adapter = new PlaylistAdapter2(activity);
        adapter.setStoryNum(storyNum);
        // A finished deletion reloads the list here and is not forwarded; any other type reaches
        // callback, if one was given, with its data.
        adapter.setAdaptCallback((type, data) -> {
            if ("callback_type_delete_playlist_complete".equals(type)) {
                loadGroups();
            } else if (callback != null) {
                callback.dalvoiceCallBack(type, data);
            }
        });
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        root.addView(list);

        LinearLayout newGroup = new LinearLayout(getContext());
        EditText name = new EditText(getContext());
        name.setHint(R.string.ex_group_name);
        // Zero width with weight 1 lets the field take whatever width the button leaves.
        newGroup.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button add = new Button(getContext());
        add.setText(R.string.playlist_new_group);
        add.setOnClickListener(v -> addGroup(name));
        newGroup.addView(add);
        root.addView(newGroup);
        setContentView(root);
        // The first load starts once the views exist, so its result has an adapter to fill.
        loadGroups();
    }

    private void loadGroups() {
        ApiClient.INSTANCE.getApiService().playlistGroupLists(AppUtils.authParams(activity)).enqueue(new Callback<GroupListResponse>() {
            @Override
            public void onResponse(Call<GroupListResponse> call, Response<GroupListResponse> response) {
                // Only a successful response with a body replaces the list, by clear then addAll,
                // so a reload never duplicates rows. An error response or a network failure leaves
                // the current rows as they are.
                if (response.isSuccessful() && response.body() != null) {
                    adapter.clear();
                    adapter.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GroupListResponse> call, Throwable t) {
            }
        });
    }

    private void addGroup(EditText name) {
        String groupName = name.getText().toString().trim();
        // Whitespace is trimmed first, so an empty or all-blank name such as "   " sends nothing.
        if (TextUtils.isEmpty(groupName)) return;
        HashMap<String, String> params = AppUtils.authParams(activity);
        // group_name is added to the signed parameters that authParams builds for the activity.
        params.put("group_name", groupName);
        ApiClient.INSTANCE.getApiService().playlistGroupAdd(params).enqueue(new Callback<GroupAddResponse>() {
            @Override
            public void onResponse(Call<GroupAddResponse> call, Response<GroupAddResponse> response) {
                // On success the field is emptied and the list is reloaded to show the new group;
                // an HTTP error shows nothing.
                if (response.isSuccessful()) {
                    name.setText("");
                    loadGroups();
                }
            }

            @Override
            public void onFailure(Call<GroupAddResponse> call, Throwable t) {
                // Falls back to toString when the failure has no localized message, so the toast
                // always has some text.
                String message = t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
