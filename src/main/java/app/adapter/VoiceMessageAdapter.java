/*
 * Lists voice messages between the current user and other users, showing each row from the user's
 * side as a received ("From.") or sent ("To.") message. Row, play, profile and image taps are
 * packed into string maps and sent to the callback set with setAdaptCallback. Recommend and delete
 * requests pass first through a per-holder callback, which calls AppUtils and, when a recommend
 * completes, updates matching items in the shared list and redraws their rows through updateItem.
 * The list itself is filled by addAll and emptied by clear.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;
import app.api.AppUtils.DalvoiceCallback;
import app.api.PrefsHelper;

import app.binding.ItemVoiceMessageBinding;

import app.model.VoiceMessage;

import app.story.VoiceMessageDialog2;

public final class VoiceMessageAdapter extends RecyclerView.Adapter<VoiceMessageAdapter.VoiceMessageViewHolder> {

    private final Activity activity;
    private final List<VoiceMessage> items;
    /**
     * Null until setAdaptCallback is called; the forwards below check it for null, while the
     * delete path passes it to AppUtils as it stands.
     */
    private DalvoiceCallback adaptCallback;

    public VoiceMessageAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public void addAll(List<VoiceMessage> data) {
        int start = items.size();
        if (data != null) {
            items.addAll(data);
            // Every added message is shown, so the inserted range starts at the old size and spans
            // the new data.
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clear() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Only redraws the row; the caller changes the item first, as the recommend completion does.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public VoiceMessage getItem(int position) {
        // Out-of-range positions, including -1, give null instead of an exception.
        return (position > -1 && position < items.size()) ? items.get(position) : null;
    }

    public void setAdaptCallback(DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VoiceMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVoiceMessageBinding binding = ItemVoiceMessageBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new VoiceMessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(VoiceMessageViewHolder holder, int position) {
        holder.setItem(position);
    }

    public final class VoiceMessageViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final ImageButton playButton;
        private final ImageView profileImage;
        private final ImageView fromImage;
        private final ImageView fromThumb;
        private final ImageView likeButton;
        private final ImageButton moreButton;
        private final TextView titleText;
        private final TextView nickText;
        private final TextView descText;
        private final TextView playtimeText;
        private final TextView toFromText;
        private final View targetBackground;

        private int customerNum;
        /**
         * Stops a second recommend request for the bound message; it is set from recommend_yn on
         * each bind and set to true as soon as a request is sent.
         */
        private boolean recommended;

        /**
         * The options dialog last opened from this holder, kept so that a new tap can dismiss it
         * first.
         */
        private VoiceMessageDialog2 playerDialog;

        /**
         * Built once per holder and given to the like button, the recommend request and the
         * options dialog, so any call they make to it goes through the switch below.
         */
        private final DalvoiceCallback callback;

        public VoiceMessageViewHolder(ItemVoiceMessageBinding binding) {
            super(binding.getRoot());

            this.container = binding.linear;
            this.playButton = binding.ivPlay;
            this.profileImage = binding.ivProfile;
            this.fromImage = binding.ivFromImg;
            this.fromThumb = binding.ivFromThumb;
            this.likeButton = binding.ivLike;
            this.moreButton = binding.btnMore;
            this.titleText = binding.tvTitle;
            this.nickText = binding.tvNick;
            this.descText = binding.tvDesc;
            this.playtimeText = binding.tvDescPlaytime;
            this.toFromText = binding.tvToFrom;
            this.targetBackground = binding.bgTarget;

            // Recommend and delete actions are handled here; everything else goes to the adapter's callback.
            this.callback = (call_type, data) -> {
                if (call_type == null) {
                    return;
                }

                switch (call_type) {
                    case "callback_type_recommend_voice_message":
                        if (data == null) return;
                        int voiceMessageNum = AppUtils.INSTANCE.stringToInt(data.get("voice_message_num"));
                        recommendMessage(voiceMessageNum);
                        break;

                    case "callback_type_recommend_voice_message_complete":
                        // Several rows may share the completed number; each is marked recommended,
                        // its count rises by one and its row is redrawn. A missing map still runs
                        // the loop.
                        int completeNum = AppUtils.INSTANCE.stringToInt(data != null ? data.get("voice_message_num") : null);
                        for (int i = 0; i < items.size(); i++) {
                            VoiceMessage item = items.get(i);
                            if (item.getVoice_message_num() == completeNum) {
                                item.setRecommend_yn("y");
                                item.setRecommend_y(item.getRecommend_y() + 1);
                                updateItem(i);
                            }
                        }
                        break;

                    case "callback_type_recommend_voice_message_delete":
                        if (data == null) return;
                        int deleteNum = AppUtils.INSTANCE.stringToInt(data.get("voice_message_num"));
                        // A number of 0 stops here, before any confirmation dialog is built.
                        if (deleteNum == 0) return;

                        Dialog dialog1 = new AlertDialog.Builder(activity)
                                .setMessage(2131951814)
                                .setPositiveButton(2131951847, (d, w) -> AppUtils.deleteVoiceMessage(activity, deleteNum, adaptCallback))
                                .setNegativeButton(2131951739, (d, w) -> {
                                })
                                .create();
                        dialog1.show();
                        break;

                    // Any other type is forwarded unchanged, and dropped when no adapter callback
                    // is set.
                    default:
                        if (adaptCallback != null) {
                            adaptCallback.dalvoiceCallBack(call_type, data);
                        }
                }
            };
        }

        private void recommendMessage(int voiceMessageNum) {
            // A message already recommended, or one whose request was already sent since the last
            // bind, makes no second call.
            if (!recommended) {
                recommended = true;
                AppUtils.recommendVoiceMessage(activity, voiceMessageNum, callback);
            }
        }

        public void setItem(int position) {
            VoiceMessage data = items.get(position);

            PrefsHelper prefs = PrefsHelper.INSTANCE;
            // The stored customer number, 0 when none is stored, decides whether the row is a
            // received or a sent message.
            int myNum = prefs.get(activity, "PREF_CUSTOMER_NUM", 0);

            // Received message: the sender's picture and nickname are shown, and the like button
            // is enabled with its icon chosen by the user's own recommend flag.
            if (data.getTarget_customer_num() == myNum) {
                customerNum = data.getCustomer_num();
                Glide.with(itemView.getContext())
                        .load(data.getImg_src())
                        .apply(new RequestOptions().placeholder(2131231658)
                                .error(2131231658))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                                AppUtils.convertDpToPixels(itemView.getContext(), 6.7f))))
                        .into(fromThumb);
                nickText.setText(data.getNickname());
                toFromText.setText("From.");
                fromImage.setImageResource(2131231235);
                likeButton.setEnabled(true);
                likeButton.setImageResource(
                        "y".equals(data.getRecommend_yn())
                                ? 2131231382
                                : 2131231381
                );
            } else if (data.getCustomer_num() == myNum) {
                // Sent message: the receiver is shown and the like button is disabled, with its
                // icon showing whether the recommend count is above zero. If neither number
                // matches the stored one, these views and customerNum keep what the previous bind
                // set.
                customerNum = data.getTarget_customer_num();
                Glide.with(itemView.getContext())
                        .load(data.getTarget_img_src())
                        .apply(new RequestOptions().placeholder(2131231658)
                                .error(2131231658))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                                AppUtils.convertDpToPixels(itemView.getContext(), 6.7f))))
                        .into(fromThumb);
                nickText.setText(data.getTarget_nickname());
                toFromText.setText("To.");
                fromImage.setImageResource(2131231368);
                likeButton.setEnabled(false);
                likeButton.setImageResource(
                        data.getRecommend_y() > 0
                                ? 2131231382
                                : 2131231381
                );
            }

            // The message thumbnail is loaded for every row, with the same placeholder, error
            // image and 6.7 dp rounded corners as the other party's picture.
            Glide.with(itemView.getContext())
                    .load(data.getThumbnail_src())
                    .apply(new RequestOptions().placeholder(2131231658)
                            .error(2131231658))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                            AppUtils.convertDpToPixels(itemView.getContext(), 6.7f))))
                    .into(profileImage);

            // customerNum is read at tap time, so the profile opened belongs to the other party
            // from the latest bind.
            targetBackground.setOnClickListener(v -> {
                HashMap<String, String> map = new HashMap<>();
                map.put("customer_num", String.valueOf(customerNum));
                if (adaptCallback != null)
                    adaptCallback.dalvoiceCallBack("callback_type_move_profile", map);
            });

            profileImage.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("img_src", data.getThumbnail_src());
                    adaptCallback.dalvoiceCallBack("callback_type_view_story_image", map);
                }
            });

            // Reset from the bound message so that a recycled holder neither blocks nor allows a
            // recommend because of an earlier row.
            recommended = "y".equals(data.getRecommend_yn());
            titleText.setText(data.getMessage_title());
            descText.setText(data.getMessage_desc());
            playtimeText.setText(data.getVoice_playtime());

            // Play taps and row taps send the same map, which includes the whole message
            // serialized to JSON by Gson under record_data.
            playButton.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("customer_num", String.valueOf(data.getCustomer_num()));
                    map.put("record_num", String.valueOf(data.getVoice_message_num()));
                    map.put("voice_src", data.getVoice_src());
                    map.put("type", "mini");
                    map.put("record_data", new com.google.gson.Gson().toJson(data));
                    adaptCallback.dalvoiceCallBack("callback_type_play_and_pause", map);
                }
            });

            container.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("customer_num", String.valueOf(data.getCustomer_num()));
                    map.put("record_num", String.valueOf(data.getVoice_message_num()));
                    map.put("voice_src", data.getVoice_src());
                    map.put("type", "mini");
                    map.put("record_data", new com.google.gson.Gson().toJson(data));
                    adaptCallback.dalvoiceCallBack("callback_type_play_and_pause", map);
                }
            });

            // Goes through the holder callback rather than the adapter's, so the recommend guard
            // and the completion handling apply.
            likeButton.setOnClickListener(v -> {
                HashMap<String, String> map = new HashMap<>();
                map.put("voice_message_num", String.valueOf(data.getVoice_message_num()));
                callback.dalvoiceCallBack("callback_type_recommend_voice_message", map);
            });

            moreButton.setOnClickListener(v -> {
                // Closes the dialog from an earlier tap before opening a new one, so one holder
                // shows at most one dialog at a time.
                if (playerDialog != null) {
                    playerDialog.dismiss();
                    playerDialog = null;
                }
                playerDialog = new VoiceMessageDialog2(activity, data, callback);
                playerDialog.show();
            });
        }
    }
}
