/*
 * Lists recorded stories in a RecyclerView and forwards each user action on a row to one
 * DalvoiceCallback as a type string plus a map of string fields. The adapter owns the item list,
 * which grows only through addAll and empties only through clear, each with the matching range
 * notification. Each bind fills the row's text, image, background and visibility-range icons from
 * its RecordItem, then installs listeners that capture that item. Playback does not happen here:
 * the play control only asks the callback to play or pause, and setPlayUi and setSeekbarUi let the
 * caller show progress on the holder.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;
import app.api.AppUtils.DalvoiceCallback;
import app.api.PrefsHelper;

import app.binding.StoryItemBinding3;

import data.RecordItem;

public final class StoryAdapter6 extends RecyclerView.Adapter<StoryAdapter6.StoryViewHolder> {

    /**
     * Used for color lookups, for the delete dialog and for reading preferences, so it must stay
     * valid while rows can be bound or clicked.
     */
    private final Activity activity;
    /**
     * Owned by the adapter and changed only through addAll and clear, so each change is paired
     * with a notification.
     */
    private List<RecordItem> items = new ArrayList<>();
    private DalvoiceCallback callback;

    public StoryAdapter6( Activity activity ) { this.activity = activity; }

    // 목록 끝에 추가
    public final void addAll(List<RecordItem> list) {
        // The old size is the first inserted index: with 5 items and a list of 3, rows 5 to 7 are
        // reported as inserted. A null list changes nothing and sends no notification.
        int pos = items.size();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(pos, list.size());
        }
    }

    // 초기화
    public final void clear() {
        // The size is read before clearing because the removal range needs the old count. On an
        // empty list this reports a range of zero.
        int size = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, size);
    }


    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StoryItemBinding3 binding = StoryItemBinding3.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new StoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Bounds-checked read: any position below 0, or at or past the size, gives null instead of an
     * exception.
     */
    public final RecordItem getItem(int pos) {
        if ( pos > -1 && pos < items.size() ) {
            return items.get(pos);
        }
        return null;
    }

    /**
     * Read at click time, so it can be set or replaced after rows are bound. With no callback,
     * every row action is ignored.
     */
    public final void setAdaptCallback(DalvoiceCallback cb) { this.callback = cb; }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView profileImage, socialIcon, channelIcon, boxIcon;
        private TextView tagView, titleView, infoView, descView, playtimeView;
        private TextView editView, uploadView;
        private ImageView playButton, deleteButton;
        private LinearLayout itemBackground;
        private SeekBar seekBar;

        /**
         * True once setSeekbarUi has switched this row to the pause icon. It is reset on every
         * bind, so a recycled holder starts in the stopped state.
         */
        private boolean playing ;
        public StoryViewHolder(StoryItemBinding3 binding) {
            super( binding.getRoot() );
            titleView = binding.tvTitle;
            descView = binding.tvDesc;
            seekBar = binding.sbPlaySeekbar;

            playButton = binding.ivPlay;
            profileImage = binding.ivProfile;
            playtimeView = binding.tvPlaytime;

            infoView = binding.tvInfo;
            tagView = binding.tvTag;
            itemBackground = binding.itemBg;

            editView = binding.tvEdit;
            uploadView = binding.tvUpload;
            deleteButton = binding.ivDelete;

            socialIcon = binding.ivSocial;
            channelIcon = binding.ivChannel;
            boxIcon = binding.ivBox;
        }

        /**
         * Must be called with a valid index, because items.get is not range checked here.
         * Listeners are replaced on each bind and close over this item, so a click always reports
         * the story currently shown.
         */
        public final void setItem( int pos ) {

            // 데이터
            RecordItem item = items.get( pos );

            // 프로필 사진
            RequestBuilder<Drawable> rb = Glide.with(itemView.getContext())
                    .load(item.getImg_src()).apply(new RequestOptions().placeholder(R.drawable.noimage).error(R.drawable.noimage));
            // The placeholder and error images are both noimage, so a null or failing image source
            // still shows a picture. The corner radius is 3.3 dp converted to pixels for this
            // context.
            int radius = AppUtils.convertDpToPixels(itemView.getContext(), 3.3f);
            rb.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(profileImage);

            // 제목
            titleView.setText(item.getStory_title());

            // 정보
            infoView.setText(item.getStory_info());

            // 상세 내용
            descView.setText(item.getStory_desc());
            // The text is set first and visibility is decided after, so a null or empty
            // description hides the view instead of leaving a blank line.
            CharSequence desc = item.getStory_desc();
            if ( desc != null && desc.length() > 0 ) {
                descView.setVisibility(View.VISIBLE) ;
            }
            else {
                descView.setVisibility(View.GONE) ;
            }

            // 태그
            tagView.setText(item.getStory_tag());
            // Same rule as the description: a null or zero-length tag collapses the view with
            // GONE.
            CharSequence tag = item.getStory_tag();
            if ( tag != null && tag.length() > 0 ) {
                tagView.setVisibility(View.VISIBLE);
            }
            else {
                tagView.setVisibility(View.GONE) ;
            }

            // 업로드 된 건
            if ( "y".equals(item.is_upload()) ) {
                // Only the exact string "y" marks an uploaded story. Any other value, including
                // null, gets the white background, so every bind sets one of the two colors.
                itemBackground.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_10));
            }
            else {
                itemBackground.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            }

            // 공개범위
            String pr = item.getPublic_range();
            // A null range, or a value that matches none of the four cases, leaves all three icons
            // as they already were.
            if ( pr != null ) {
                // Each case sets all three icons together, so a matched range never mixes icons
                // left from an earlier binding.
                switch (pr) {
                    case "friends": {
                        // +친구, 채널 없어요, 서랍 있어요.
                        socialIcon.setImageResource(R.drawable.public_ico_social);
                        channelIcon.setImageResource(R.drawable.public_ico_channel_off);
                        boxIcon.setImageResource(R.drawable.public_ico_box_on);
                    }
                    break;
                    case "private": {
                        // 자기만
                        socialIcon.setImageResource(R.drawable.public_ico_social_off);
                        channelIcon.setImageResource(R.drawable.public_ico_channel_off);
                        boxIcon.setImageResource(R.drawable.public_ico_hide_box_on);
                    }
                    break;
                    case "all": {
                        socialIcon.setImageResource(R.drawable.public_ico_social);
                        channelIcon.setImageResource(R.drawable.public_ico_channel);
                        boxIcon.setImageResource(R.drawable.public_ico_hide_box_on);
                    }
                    break;
                    case "channel": {
                        socialIcon.setImageResource(R.drawable.public_ico_social_off);
                        channelIcon.setImageResource(R.drawable.public_ico_channel);
                        boxIcon.setImageResource(R.drawable.public_ico_box_on);
                    }
                    break;
                }
            }

            // 플레이 UI
            playing = false;
            // Every bind shows the play icon, and only setSeekbarUi or setPlayUi switches it to
            // pause.
            playButton.setImageResource(R.drawable.story_ico_play);

            // 내용 재생 시간
            playtimeView.setText(item.getVoice_playtime());

            // 편집 버튼
            editView.setOnClickListener(view -> {
                // The edit payload carries record_num and price as strings made with
                // String.valueOf, so the receiver has to parse them back to numbers.
                if ( callback != null ) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("record_num", String.valueOf(item.getRecord_num()));
                    hashMap.put("story_title", item.getStory_title());
                    hashMap.put("story_desc", item.getStory_desc());
                    hashMap.put("adult", item.getAdult());
                    hashMap.put("price", String.valueOf(item.getPrice()));
                    hashMap.put("img_src", item.getImg_src());
                    if ( callback != null ) callback.dalvoiceCallBack("callback_type_story_edit", hashMap);
                }
            });

            // 프로필 사진
            profileImage.setOnClickListener(view -> {
                openStoryImage( item );
            });

            // 플레이 버튼
            playButton.setOnClickListener(view -> {
                if ( callback != null ) {
                    // The customer number comes from preferences, with 0 passed as the default. It
                    // is sent with the record number and voice source as a play-or-pause request.
                    int customer_num = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("customer_num", String.valueOf(customer_num));
                    hashMap.put("record_num", String.valueOf(item.getRecord_num()));
                    hashMap.put("voice_src", item.getVoice_src());
                    if ( callback != null ) callback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                }
            });

            // 제목 눌러도 플레이 됨
            titleView.setOnClickListener(view -> {
                // Tapping the title sends the same play-or-pause payload as the play button.
                if ( callback != null ) {
                    int customer_num = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("customer_num", String.valueOf(customer_num));
                    hashMap.put("record_num", String.valueOf(item.getRecord_num()));
                    hashMap.put("voice_src", item.getVoice_src());
                    if ( callback != null ) callback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                }
            });

            // 업로드 눌렀을 때
            uploadView.setOnClickListener(view -> {
                // Upload passes the full set of fields for the upload confirmation, including the
                // playtime, and puts the image under the key list_image rather than img_src.
                if ( callback != null ) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("record_num", String.valueOf(item.getRecord_num()));
                    hashMap.put("public_range", item.getPublic_range());
                    hashMap.put("adult", item.getAdult());
                    hashMap.put("price", String.valueOf(item.getPrice()));
                    hashMap.put("story_title", item.getStory_title());
                    hashMap.put("story_desc", item.getStory_desc());
                    hashMap.put("voice_playtime", item.getVoice_playtime());
                    hashMap.put("list_image", item.getImg_src());
                    hashMap.put("voice_src", item.getVoice_src());
                    if (callback != null) callback.dalvoiceCallBack("callback_type_move_record_upload_confirm", hashMap);
                }
            });

            // 삭제 버튼
            deleteButton.setOnClickListener(view -> {
                // 삭제 확인 팝업
                AlertDialog dlg = new AlertDialog.Builder(activity)
                        .setMessage(R.string.confirm_del_story)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The delete callback fires only from the positive button, and the
                            // negative button just closes the dialog. The adapter's list is not
                            // changed here.
                            if ( callback != null ) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("record_num", String.valueOf(item.getRecord_num()));
                                if (callback != null) callback.dalvoiceCallBack("callback_type_story_delete", hashMap);
                            }
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> {

                        })
                        .create();
                dlg.show();

            });
        }

        /**
         * Sends only the image source, under img_src, with the view-image type. It does nothing
         * when no callback is set.
         */
        private void openStoryImage( RecordItem item ) {
            if ( callback != null ) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("img_src", item.getImg_src());
                if ( callback != null ) callback.dalvoiceCallBack("callback_type_view_story_image", hashMap);
            }
        }


        /**
         * Changes only the icon and leaves the playing flag for setSeekbarUi to manage.
         */
        public void setPlayUi( boolean playing ) {
            if(!playing) {
                playButton.setImageResource(R.drawable.story_ico_play);
            }
            else {
                playButton.setImageResource(R.drawable.story_ico_pause);
            }
        }
        /**
         * Example: with playing false, pos 1500 and total 60000 switch the icon to pause and set
         * playing, then the bar shows 1500 of 60000. Later calls with a positive position only
         * move the bar.
         */
        public void setSeekbarUi( int pos, int total, SeekBar.OnSeekBarChangeListener listener ) {

            // 플레이 UI 최초 세팅은 여기서...
            if ( playing == false ) {
                if ( pos > 0 && total > 0 ) {
                    setPlayUi( true );
                    playing = true ;
                }
            }

            seekBar.setMax( total );
            seekBar.setProgress( pos );

            // Both values at zero act as the reset signal, and only this case attaches the
            // listener. Passing a null listener also clears playing, so the next positive position
            // switches to the pause icon again. The icon itself is not set back to play here.
            if ( pos == 0 && total ==0 ) {
                seekBar.setOnSeekBarChangeListener( listener );
                if ( listener == null ) {
                    playing = false;
                }
            }
        }
    }
}
