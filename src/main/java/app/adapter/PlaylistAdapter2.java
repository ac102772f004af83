/*
 * Shows playlist groups as titled rows and lets the user add the current story to a group or edit
 * a group. A tap on a row sends "callback_type_add_playlist" to the adapter-level callback with
 * storyNum and the group number, then "callback_type_add_playlist_complete". A long press opens
 * PlaylistEditDialog with the holder's own callback. That callback turns
 * "callback_type_update_playlist" into a signed playlistGroupUpdate request and forwards every
 * other event type to the adapter callback. PlaylistGroupUpdateCallback reads activity, items and
 * adaptCallback directly, which is why those fields are package-private.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.TitleBinding2;
import app.dialog4.PlaylistEditDialog;

import app.model.BaseResponse;
import app.model.PlaylistGroupData;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlaylistAdapter2 extends RecyclerView.Adapter<PlaylistAdapter2.PlaylistViewHolder> {
    /**
     * Used for preferences, strings, toasts and the edit dialog; PlaylistGroupUpdateCallback also
     * uses it to show the server message.
     */
    final Activity activity;
    /**
     * Raw list that only ever holds PlaylistGroupData, so every read casts.
     */
    final List items;
    /**
     * Outer listener for all row events; while it is null, taps and forwarded events are dropped
     * silently.
     */
    AppUtils.DalvoiceCallback adaptCallback;
    /**
     * Story number sent with every add-to-playlist event; it stays 0 until one of the setters is
     * called, so call a setter before the list is tapped.
     */
    private int storyNum;

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        private final AppUtils.DalvoiceCallback callback;
        private ConstraintLayout layout;
        private TextView titleView;

        public PlaylistViewHolder(TitleBinding2 binding) {
            super(binding.getRoot());

            ConstraintLayout layoutView = binding.layout;
            this.layout = layoutView;

            TextView tvTitle = binding.tvTitle;
            this.titleView = tvTitle;

            // Passed to the edit dialog, so the dialog's results come back through this router
            // rather than going straight to the adapter callback.
            this.callback = new AppUtils.DalvoiceCallback() {
                @Override
                public void dalvoiceCallBack(String type, HashMap<String, String> data) {
                    if (Intrinsics.areEqual(type, "callback_type_update_playlist")) {
                        if (data != null) {
                            int playlistGroupNum = AppUtils.INSTANCE.stringToInt(data.get("playlist_group_num"));
                            String groupNm = data.get("group_name");
                            // An empty name means no "group_name" parameter is sent (see the check
                            // further down).
                            if (groupNm == null) groupNm = "";
                            PlaylistViewHolder.this.updatePlaylistGroup(playlistGroupNum, groupNm);
                        }
                    } else if (PlaylistAdapter2.this.adaptCallback != null) {
                        AppUtils.DalvoiceCallback adaptCallback = PlaylistAdapter2.this.adaptCallback;
                        if (adaptCallback != null) {
                            adaptCallback.dalvoiceCallBack(type, data);
                        }
                    }

                }
            };
        }

        /**
         * Sends two events in a fixed order, the request and then its completion, so the receiver
         * can finish the add before it reacts to the completion.
         */
        private static final void onAddToPlaylistClick(PlaylistAdapter2 adapter, PlaylistGroupData data, View v) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("story_num", String.valueOf(adapter.getStory_num()));
            hashMap.put("playlist_group_num", String.valueOf(data.getPlaylist_group_num()));
            AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_add_playlist", hashMap);
            }

            // Reads the field again, so if the first handler replaced or cleared the callback, the
            // completion event goes to the new one or is skipped.
            callback = adapter.adaptCallback;
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_add_playlist_complete", null);
            }
        }

        /**
         * Requires a stored customer number; without one it only shows a toast and sends nothing.
         */
        private final void updatePlaylistGroup(int groupNum, String groupName) {
            // Falls back to 0 when no customer number is stored, which selects the toast branch.
            int customerNum = PrefsHelper.INSTANCE.get(PlaylistAdapter2.this.activity, "PREF_CUSTOMER_NUM", 0);
            if (customerNum <= 0) {
                String message = PlaylistAdapter2.this.activity.getString(2131952606);
                Toast.makeText(PlaylistAdapter2.this.activity, message, Toast.LENGTH_SHORT).show();
            } else {
                long time;
                // The time is captured once so the signed text and the "time" parameter match;
                // customer 42 at time 1000 signs "customer_num=42&time=1000&", trailing ampersand
                // included.
                String macParams = "customer_num=" + customerNum + "&time=" + (time = System.currentTimeMillis()) + "&";

                String mac;
                // The "mac" parameter is the AES/Base64 encoding of that text under
                // CryptoUtil.AES_KEY.
                mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, macParams);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_num", String.valueOf(customerNum));
                hashMap.put("time", String.valueOf(time));
                hashMap.put("mac", mac);
                hashMap.put("country", AppUtils.getLanguage(PlaylistAdapter2.this.activity));
                hashMap.put("container", "android_google");
                // A group number of 0 or less is left out of the request.
                if (groupNum > 0) {
                    hashMap.put("playlist_group_num", String.valueOf(groupNum));
                }

                if (!Intrinsics.areEqual(groupName, "")) {
                    hashMap.put("group_name", groupName);
                }

                Call<BaseResponse> call = ApiClient.INSTANCE.getApiService().playlistGroupUpdate(hashMap);
                // If no call object is returned, no request is made and the user gets no feedback.
                if (call != null) {
                    // The group number goes with the callback so that, after the response arrives,
                    // it can find the matching rows in items.
                    call.enqueue(new PlaylistGroupUpdateCallback(PlaylistAdapter2.this, groupNum));
                }
            }

        }

        /**
         * The listeners capture the item bound at this position; binding the holder again replaces
         * both listeners.
         */
        public final void setItem(int aPos) {
            PlaylistGroupData item = (PlaylistGroupData) PlaylistAdapter2.this.items.get(aPos);
            this.titleView.setText(item.getGroup_name());
            this.layout.setOnClickListener((v) -> {
                onAddToPlaylistClick(PlaylistAdapter2.this, item, v);
            });
            this.layout.setOnLongClickListener((v) -> {
                new PlaylistEditDialog(PlaylistAdapter2.this.activity, item, this.callback).show();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        }
    }

    public PlaylistAdapter2(Activity activity) {
        super();
        this.activity = activity;
        this.items = new ArrayList();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * A null list is ignored; otherwise the new items are appended and announced starting at the
     * old size, e.g. 3 existing plus 2 new notifies positions 3 and 4.
     */
    public final void addAll(List<PlaylistGroupData> items) {
        int start = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * The count is taken before clearing so the removal notice covers every row that was shown.
     */
    public final void clear() {
        int count = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, count);
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public final PlaylistGroupData getItem(int index) {
        if (index > -1 && index < this.items.size()) {
            return (PlaylistGroupData) this.items.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final int getStory_num() {
        return this.storyNum;
    }

    /**
     * Only redraws that row; the index is not checked here.
     */
    public final void updateItem(int index) {
        this.notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleBinding2 binding = TitleBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        PlaylistViewHolder holder = new PlaylistViewHolder(binding);
        return holder;
    }

    /**
     * Writes the same field as setStoryNum.
     */
    public final void setStory_num(int storyNum) {
        this.storyNum = storyNum;
    }

    public final void setStoryNum(int storyNum) {
        this.storyNum = storyNum;
    }
}
