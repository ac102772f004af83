/*
 * Shows the locally stored voice recordings in a swipe-to-refresh list. loadList reads every row
 * from RecordDatabase and builds a RecordItem for each one whose audio file exists, adding the
 * play time and an info line, then replaces the adapter contents. Item actions come back through
 * dialogCallback, which fills the upload-option, edit or play dialog from the row data. The
 * dismiss listeners of those dialogs write the edited values back to the database, then either
 * forward an upload event to the host handler or reload the list. The binding exists only between
 * onCreateView and onDestroyView, the database is opened on first use and closed in onDestroy, and
 * the host should call setDalvoiceCallBackHandler before the view is created because init hands
 * the play dialog the handler held at that moment.
 */
package app.story;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryAdapter6;
import app.api.AppUtils;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.RecordListBinding;
import app.record.VoiceMessageCheckDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import data.RecordDatabase;
import data.RecordItem;

public final class RecordListFragment extends Fragment {

    /**
     * The single factory holder, created in the static initializer and used by newInstance.
     */
    public static final Companion Companion;
    
    /**
     * Non-null only between onCreateView and onDestroyView; init, onRefreshList and
     * reselectThisFragmentTab read this field directly, so they must run while the view exists.
     */
    private RecordListBinding binding;
    /**
     * Created and opened on first use by loadList or either dismiss handler, then closed and
     * cleared in onDestroy so a later use opens a new one.
     */
    private RecordDatabase database;
    private StoryAdapter6 adapter;

    /**
     * loadList creates and shows a spinner only while this is null; once the spinner is showing,
     * loadList dismisses it and sets the field back to null.
     */
    private LoadingDialog loadingDialog;
    private OptionDialog uploadDialog;
    private ProfileEditDialog editDialog;
    private VoiceMessageCheckDialog playDialog;

    /**
     * Host handler that receives the events this fragment forwards; it is null until
     * setDalvoiceCallBackHandler is called, and every forward checks for that.
     */
    private AppUtils.DalvoiceCallback callback;
    
    private String targetNick = "";
    private String targetImg = "";
    /**
     * When this is greater than 0, the upload-confirm action opens the play dialog addressed to
     * this target instead of the upload-option dialog.
     */
    private int targetNum = 0;
    /**
     * True while loadList runs; reselectThisFragmentTab ignores taps during that time.
     */
    private boolean loading = false;

    /**
     * Receives item events from the adapter and the edit dialog; the record-specific cases handle
     * the event here and every other type is passed to the host.
     */
    private final AppUtils.DalvoiceCallback dialogCallback = new AppUtils.DalvoiceCallback() {
        // Shows the play dialog again after it is dismissed, for as long as isPoint reports true;
        // the upload-confirm path installs this as the dismiss listener.
        private void reshowPlayDialog(RecordListFragment fragment, DialogInterface di) {
            VoiceMessageCheckDialog pointDialog = fragment.playDialog;
            if (pointDialog != null && pointDialog.isPoint()) {
                Dialog playDialog = fragment.playDialog;
                if (playDialog != null) {
                    playDialog.show();
                }
            }
        }

        @Override
        public void dalvoiceCallBack(String type, HashMap<String, String> data) {
            // Stays 0 when data is null, so the record-specific cases below break out without
            // acting.
            int recordNum = 0;
            if (data != null) {
                recordNum = AppUtils.INSTANCE.stringToInt(data.get("record_num"));
            }

            // A switch on a null String throws NullPointerException, so a null type is dropped
            // here.
            if (type == null) {
                return;
            }

            switch (type) {
                case "callback_type_story_delete":
                    // A delete is forwarded only when a positive record number was parsed and a
                    // host handler is set.
                    if (recordNum <= 0 || callback == null) { break; }

                    callback.dalvoiceCallBack("callback_type_story_delete", data);
                    break;

                // Copies the row into both the upload-option and play dialogs, then opens one of
                // them depending on targetNum.
                case "callback_type_move_record_upload_confirm": {
                    if (data == null) { return; }

                    String price = data.get("price");
                    String range = data.get("public_range");
                    // A missing price becomes "0" before Integer.parseInt; a non-numeric price
                    // such as "1.5" throws NumberFormatException.
                    if (price == null) {
                        price = "0";
                    }
                    if (range == null) {
                        range = "all";
                    }
                    if (recordNum <= 0) { break; }

                    if (uploadDialog != null) {
                        uploadDialog.setId(recordNum);
                    }
                    if (uploadDialog != null) {
                        uploadDialog.setTitle(data.get("story_title"));
                    }
                    if (uploadDialog != null) {
                        uploadDialog.setDesc(data.get("story_desc"));
                    }
                    if (uploadDialog != null) {
                        // String.valueOf turns a missing adult entry into the text "null" rather
                        // than a null reference.
                        uploadDialog.setAdult(String.valueOf(data.get("adult")));
                    }
                    if (uploadDialog != null) {
                        uploadDialog.setPrice(Integer.parseInt(price));
                    }
                    if (playDialog != null) {
                        playDialog.setId(recordNum);
                    }
                    if (playDialog != null) {
                        playDialog.setTitle(data.get("story_title"));
                    }
                    if (playDialog != null) {
                        playDialog.setDesc(data.get("story_desc"));
                    }
                    if (playDialog != null) {
                        playDialog.setVoiceSrc(data.get("voice_src"));
                    }
                    if (playDialog != null) {
                        playDialog.setImgSrc(data.get("list_image"));
                    }
                    if (playDialog != null) {
                        playDialog.setPlaytime(data.get("voice_playtime"));
                    }
                    // Maps the visibility text to an option index: all 0, friends 1, channel 2,
                    // private 3, and any other text 0; onUploadDialogDismissed applies the reverse
                    // mapping.
                    switch (range) {
                        case "all":
                            if (uploadDialog != null) {
                                uploadDialog.setOption(0);
                            }
                            break;

                        case "friends":
                            if (uploadDialog != null) {
                                uploadDialog.setOption(1);
                            }
                            break;

                        case "channel":
                            if (uploadDialog != null) {
                                uploadDialog.setOption(2);
                            }
                            break;

                        case "private":
                            if (uploadDialog != null) {
                                uploadDialog.setOption(3);
                            }
                            break;

                        default:
                            if (uploadDialog != null) {
                                uploadDialog.setOption(0);
                            }
                            break;
                    }
                    // With a target set, the play dialog is shown for that target and reopens
                    // itself on dismiss while isPoint is true; otherwise the upload dialog opens,
                    // and its dismiss listener from init saves the result.
                    if (getTargetNum() > 0) {
                        if (playDialog != null) {
                            playDialog.setTargetNum(getTargetNum());
                        }
                        if (playDialog != null) {
                            playDialog.setTargetNick(getTargetNick());
                        }
                        if (playDialog != null) {
                            playDialog.setTargetImg(getTargetImg());
                        }
                        if (playDialog != null) {
                            playDialog.show();
                        }
                        if (playDialog != null) {
                            playDialog.setOnDismissListener((dialog) -> {
                                reshowPlayDialog(RecordListFragment.this, dialog);
                            });
                        }
                        break;
                    } else if (uploadDialog != null) {
                        uploadDialog.show();
                    }
                    break;
                }

                // Fills the edit dialog, including its image, only when the dialog exists and the
                // record number is positive; saving happens in onEditDialogDismissed.
                case "callback_type_story_edit": {
                    if (data == null) { return; }

                    String price = data.get("price");
                    if (price == null) {
                        price = "0";
                    }
                    if (recordNum <= 0) { break; }

                    if (editDialog != null) {
                        if (editDialog != null) {
                            editDialog.setId(recordNum);
                        }
                        if (editDialog != null) {
                            editDialog.setTitle(data.get("story_title"));
                        }
                        if (editDialog != null) {
                            editDialog.setDesc(data.get("story_desc"));
                        }
                        if (editDialog != null) {
                            editDialog.setAdult(String.valueOf(data.get("adult")));
                        }
                        if (editDialog != null) {
                            editDialog.setPrice(Integer.parseInt(price));
                        }
                        if (editDialog != null) {
                            editDialog.setImage(data.get("img_src"));
                        }
                        if (editDialog != null) {
                            editDialog.show();
                        }
                        break;
                    } else {
                        break;
                    }
                }

                // These and any other types are passed on to the outer handler
                case "callback_type_story_upload":
                case "callback_type_story_image_edit":
                case "callback_type_play_and_pause":
                default:
                    if (callback == null) { break; }

                    callback.dalvoiceCallBack(type, data);
                    break;
            }
        }
    };

    /**
     * Wires the list, adapter and dialogs; it runs from onViewCreated so that the binding is
     * already inflated.
     */
    private final void init() {
        // The listener forwards the fragment so that the static onRefreshList can reload the list
        // and clear the refresh indicator.
        binding.swipeRefreshRecordListView.setOnRefreshListener(() -> onRefreshList(this));
        
        FragmentActivity activity = requireActivity();
        adapter = new StoryAdapter6(activity);
        if (adapter != null) {
            // The adapter reports to dialogCallback rather than to the host, so item events pass
            // through its switch first.
            adapter.setAdaptCallback(dialogCallback);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recordListView.setLayoutManager(manager);
        RecyclerView recyclerView = binding.recordListView;
        Context context = getContext();
        // The divider is built from a drawable resource id passed as a number.
        recyclerView.addItemDecoration(new DividerDecoration(context, 2131231102));
        binding.recordListView.setAdapter(adapter);
        
        FragmentActivity activity2 = requireActivity();
        playDialog = new VoiceMessageCheckDialog(activity2);
        if (playDialog != null) {
            // The play dialog gets the host handler directly, and it receives the value the field
            // holds now; a handler set after init does not reach it.
            playDialog.setDalvoiceCallBackHandler(callback);
        }
        
        Context context2 = requireContext();
        uploadDialog = new OptionDialog(context2);
        if (uploadDialog != null) {
            // Dismissing the upload-option dialog triggers the save-and-upload flow in
            // onUploadDialogDismissed.
            uploadDialog.setOnDismissListener((dialog) -> {
                onUploadDialogDismissed(this, dialog);
            });
        }
        
        Context context3 = requireContext();
        editDialog = new ProfileEditDialog(context3);
        if (editDialog != null) {
            // Events the edit dialog raises go through the same switch as adapter events, so any
            // unknown types reach the host.
            editDialog.setDalvoiceCallBackHandler(dialogCallback);
        }
        if (editDialog != null) {
            editDialog.setOnDismissListener((dialog) -> {
                onEditDialogDismissed(this, dialog);
            });
        }
        if (editDialog != null) {
            // Cancelling resets the edit dialog and reloads the list without writing anything to
            // the database.
            editDialog.setOnCancelListener((dialog) -> {
                onEditDialogCanceled(this, dialog);
            });
        }
    }

    /**
     * Returns a new fragment with no arguments; the target and host handler are supplied
     * afterwards through setters.
     */
    public static final RecordListFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private RecordListBinding getBinding() {
        RecordListBinding recordListBinding = binding;
        Objects.requireNonNull(recordListBinding);
        return recordListBinding;
    }

    /**
     * loadList runs synchronously, so the refresh indicator is cleared only after the adapter has
     * been refilled.
     */
    private static final void onRefreshList(RecordListFragment fragment) {
        fragment.refresh();
        fragment.binding.swipeRefreshRecordListView.setRefreshing(false);
    }

    /**
     * Saves the upload-option dialog's values to the record, resets the dialog, then forwards an
     * upload, opens the play dialog, sends the user to the shop, or shows a toast.
     */
    private static final void onUploadDialogDismissed(RecordListFragment fragment, DialogInterface dialog) {
        Integer record_num = fragment.uploadDialog != null ? fragment.uploadDialog.getId() : null;
        String title = fragment.uploadDialog != null ? fragment.uploadDialog.getTitle() : null;
        String description = fragment.uploadDialog != null ? fragment.uploadDialog.getDesc() : null;
        String isAdult = fragment.uploadDialog != null ? fragment.uploadDialog.getAdult() : null;
        int price = fragment.uploadDialog != null ? fragment.uploadDialog.getPrice() : 0;
        Integer option = fragment.uploadDialog != null ? fragment.uploadDialog.getOption() : null;

        // An empty title falls back to the adapter's title for the same record; for example,
        // dialog id 7 with an empty title takes the title of the item whose record_num is 7, and
        // it stays empty if no item matches.
        if (title == null || title.length() == 0) {
            if (fragment.adapter != null) {
                int count = fragment.adapter != null ? fragment.adapter.getItemCount() : 0;
                int index = 0;
                while (index < count) {
                    Integer id = fragment.adapter != null && fragment.adapter.getItem(index) != null ? fragment.adapter.getItem(index).getRecord_num() : null;
                    if (Objects.equals(id, record_num)) {
                        title = fragment.adapter != null && fragment.adapter.getItem(index) != null ? fragment.adapter.getItem(index).getStory_title() : null;
                        break;
                    }
                    index++;
                }
            }
        }

        if (description == null) {
            description = "";
        }

        // Converts the dialog option back to the visibility text; for example, option 2 gives
        // "channel", while null, 0 or an unlisted value gives "all".
        String visibility = "all";
        if (option != null && option.intValue() == 1) {
            visibility = "friends";
        } else if (option != null && option.intValue() == 2) {
            visibility = "channel";
        } else if (option != null && option.intValue() == 3) {
            visibility = "private";
        }

        if (fragment.database == null) {
            Context context = fragment.requireContext();
            fragment.database = new RecordDatabase(context);
            if (fragment.database != null) {
                fragment.database.open();
            }
        }

        // No write happens when the dialog had no id; a false result from updateColumn only shows
        // a toast, and the flow continues.
        if (record_num != null) {
            if (fragment.database != null && !fragment.database.updateColumn(record_num.intValue(), title, description, visibility, isAdult, price, "")) {
                Toast.makeText(fragment.getActivity(), fragment.getString(2131951935), Toast.LENGTH_SHORT).show();
            }
        }

        // The reset clears id, title, description, adult and option; isUpload is read afterwards,
        // so the branch below still sees the flag the dialog set.
        if (fragment.uploadDialog != null) {
            fragment.uploadDialog.setId(0);
        }
        if (fragment.uploadDialog != null) {
            fragment.uploadDialog.setTitle("");
        }
        if (fragment.uploadDialog != null) {
            fragment.uploadDialog.setDesc("");
        }
        if (fragment.uploadDialog != null) {
            fragment.uploadDialog.setAdult("n");
        }
        if (fragment.uploadDialog != null) {
            fragment.uploadDialog.setOption(0);
        }

        Context context2 = fragment.requireContext();
        // The new spinner is not shown here; it replaces the field that loadList checks before
        // showing its own spinner.
        fragment.loadingDialog = new LoadingDialog(context2);

        HashMap<String, String> map = new HashMap<>();
        // String.valueOf gives the text "null" when the dialog reported no id.
        map.put("record_num", String.valueOf(record_num));

        // If the dialog did not mark an upload, only a toast appears; a non-private upload is
        // forwarded to the host with the record number.
        if (fragment.uploadDialog != null && fragment.uploadDialog.isUpload()) {
            if (!Objects.equals(visibility, "private")) {
                if (fragment.callback != null) {
                    fragment.callback.dalvoiceCallBack("callback_type_story_upload", map);
                }
            } else {
                // A private upload needs cash or more than 9 points
                if (PrefsHelper.INSTANCE.get(fragment.getContext(), "PREF_CASH", 0) > 0 || PrefsHelper.INSTANCE.get(fragment.getContext(), "PREF_POINT", 0) > 9) {
                    if (fragment.playDialog != null) {
                        fragment.playDialog.show();
                    }
                    if (fragment.playDialog != null) {
                        // The dismiss listener is set after show and reopens the play dialog while
                        // isPoint reports true.
                        fragment.playDialog.setOnDismissListener((dialog1) -> {
                            onPlayDialogDismissed(fragment, dialog1);
                        });
                    }
                } else {
                    // Otherwise, for example with 0 cash and exactly 9 points, the host is asked
                    // to open the shop with null data and a toast is shown.
                    if (fragment.callback != null) {
                        fragment.callback.dalvoiceCallBack("callback_type_view_honey_shop", null);
                    }

                    Toast.makeText(fragment.getContext(), fragment.getContext() != null ? fragment.getContext().getString(2131952781) : null, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(fragment.getContext(), 2131951935, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same rule as reshowPlayDialog, used as the play dialog's dismiss listener on the
     * private-upload path.
     */
    private static final void onPlayDialogDismissed(RecordListFragment fragment, DialogInterface dialog) {
        if (fragment.playDialog != null && fragment.playDialog.isPoint()) {
            if (fragment.playDialog != null) {
                fragment.playDialog.show();
            }
        }
    }

    /**
     * Saves the edit dialog's text fields and image to the record, resets the dialog, then reloads
     * the list so the row shows the saved values.
     */
    private static final void onEditDialogDismissed(RecordListFragment fragment, DialogInterface dialog) {
        Integer record_num = fragment.editDialog != null ? fragment.editDialog.getId() : null;
        String title = fragment.editDialog != null ? fragment.editDialog.getTitle() : null;
        String description = fragment.editDialog != null ? fragment.editDialog.getDesc() : null;
        String isAdult = fragment.editDialog != null ? fragment.editDialog.getAdult() : null;
        String image = fragment.editDialog != null ? fragment.editDialog.getImage() : null;
        int price = fragment.editDialog != null ? fragment.editDialog.getPrice() : 0;

        // Uses the same empty-title fallback as the upload flow, matching the dialog id against
        // each adapter item's record_num.
        if (title == null || title.length() == 0) {
            if (fragment.adapter != null) {
                int count = fragment.adapter != null ? fragment.adapter.getItemCount() : 0;
                int index = 0;
                while (index < count) {
                    Integer id = fragment.adapter != null && fragment.adapter.getItem(index) != null ? fragment.adapter.getItem(index).getRecord_num() : null;
                    if (Objects.equals(id, record_num)) {
                        title = fragment.adapter != null && fragment.adapter.getItem(index) != null ? fragment.adapter.getItem(index).getStory_title() : null;
                        break;
                    }
                    index++;
                }
            }
        }

        if (description == null) {
            description = "";
        }

        // The edit flow passes an empty visibility text to updateColumn; a missing image becomes
        // empty text before it is written.
        String visibility = "";
        if (image == null) {
            image = "";
        }

        if (fragment.database == null) {
            Context context = fragment.requireContext();
            fragment.database = new RecordDatabase(context);
            if (fragment.database != null) {
                fragment.database.open();
            }
        }

        if (record_num != null) {
            // The text columns and the image column are written separately, and each failed write
            // shows its own toast.
            if (fragment.database != null && !fragment.database.updateColumn(record_num.intValue(), title, description, visibility, isAdult, price, "")) {
                Toast.makeText(fragment.getActivity(), fragment.getString(2131951935), Toast.LENGTH_SHORT).show();
            }

            if (fragment.database != null && !fragment.database.updateImageColumn(record_num.intValue(), image)) {
                Toast.makeText(fragment.getActivity(), fragment.getString(2131951935), Toast.LENGTH_SHORT).show();
            }
        }

        if (fragment.editDialog != null) {
            fragment.editDialog.setId(0);
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setTitle("");
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setDesc("");
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setAdult("n");
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setImage("");
        }

        fragment.loadList();
    }

    /**
     * Clears the dialog without saving and reloads, so the list matches the database again.
     */
    private static final void onEditDialogCanceled(RecordListFragment fragment, DialogInterface dialog) {
        if (fragment.editDialog != null) {
            fragment.editDialog.setId(0);
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setTitle("");
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setDesc("");
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setAdult("n");
        }
        if (fragment.editDialog != null) {
            fragment.editDialog.setImage("");
        }

        fragment.loadList();
    }

    public final String getTargetImg() {
        return targetImg;
    }

    public final String getTargetNick() {
        return targetNick;
    }

    public final int getTargetNum() {
        return targetNum;
    }

    /**
     * Finds the row whose record_num matches by linear search and returns its view holder, or null
     * when nothing matches or the row is not laid out.
     */
    public final RecyclerView.ViewHolder getViewHolder(int record_num) {
        if (adapter != null) {
            int count = adapter != null ? adapter.getItemCount() : 0;
            int index = 0;
            while (index < count) {
                if (adapter != null && adapter.getItem(index) != null && adapter.getItem(index).getRecord_num() == record_num) {
                    Integer itemCount = adapter != null ? adapter.getItemCount() : null;
                    Objects.requireNonNull(itemCount);
                    int adapterCount = adapter != null ? adapter.getItemCount() : 0;
                    // Both counts come from getItemCount back to back; with an unchanged count the
                    // comparison is false, so a match at index 3 looks up adapter position 3.
                    return getBinding().recordListView.findViewHolderForAdapterPosition(itemCount > adapterCount ? index + 1 : index);
                }
                index++;
            }
        }
        return null;
    }

    /**
     * Rebuilds the whole list on the calling thread, with synchronous database and media reads,
     * and replaces the adapter contents with the result.
     */
    public final void loadList() {
        try {
            loading = true;
            if (loadingDialog == null) {
                Context context = requireContext();
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
            }

            if (database == null) {
                Context context2 = requireContext();
                database = new RecordDatabase(context2);
                database.open();
            }

            // The stored profile image is used for any row whose own img_src is null or empty.
            String imgSrc = PrefsHelper.INSTANCE.get(getActivity(), "PREF_IMG_SRC", "");
            List<RecordItem> list = new ArrayList<>();
            Cursor cursor = database != null ? database.getAllColumns() : null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RecordItem item = new RecordItem();
                    // getColumnIndex returns -1 for an unknown column name, and the getter then
                    // throws.
                    item.setRecord_num(cursor.getInt(cursor.getColumnIndex("_id")));
                    item.setStory_title(cursor.getString(cursor.getColumnIndex("title")));
                    item.setStory_desc(cursor.getString(cursor.getColumnIndex("desc")));
                    item.setPublic_range(cursor.getString(cursor.getColumnIndex("public_range")));
                    item.setAdult(cursor.getString(cursor.getColumnIndex("adult")));
                    String priceText = cursor.getString(cursor.getColumnIndex("price"));
                    // The price is stored as text; a null or non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    item.setPrice(Integer.parseInt(priceText));
                    item.setStory_tag(cursor.getString(cursor.getColumnIndex("tag")));
                    item.set_upload(cursor.getString(cursor.getColumnIndex("is_upload")));
                    // The name column holds the audio file path, which is used below both for play
                    // time and for the date.
                    item.setVoice_src(cursor.getString(cursor.getColumnIndex("name")));
                    String itemImgSrc = cursor.getString(cursor.getColumnIndex("img_src"));
                    if (itemImgSrc != null && !Objects.equals(itemImgSrc, "")) {
                        item.setImg_src(itemImgSrc);
                    } else {
                        item.setImg_src(imgSrc);
                    }

                    String voice_src = item.getVoice_src();
                    // A row whose path is null or whose file does not exist is left out of the
                    // list entirely.
                    if (voice_src != null) {
                        File file = new File(voice_src);
                        if (file.exists()) {
                            // The info line shows the file's last-modified time, not a value
                            // stored in the database.
                            long lastModified = file.lastModified();
                            Date date = new Date(lastModified);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            String duration = null;
                            try {
                                // setDataSource and extractMetadata can throw runtime exceptions
                                // for unreadable files; this catch keeps such a row in the list.
                                retriever.setDataSource(getContext(), Uri.fromFile(file));
                                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } catch (RuntimeException e) {
                                duration = null;
                            }
                            // A file without duration metadata, or one that cannot be read, shows
                            // a play time of 0.
                            if (duration == null) {
                                duration = "0";
                            }
                            String durationStr = duration;
                            // The duration is in milliseconds as text; getTimeFormat turns that
                            // number into the displayed play time.
                            long durationLong = Long.parseLong(durationStr);
                            retriever.release();
                            String formattedPlaytime = AppUtils.getTimeFormat(durationLong);
                            item.setVoice_playtime(formattedPlaytime);
                            
                            Locale locale = Locale.getDefault();
                            // The info text is the date in the pattern yyyy.MM.dd HH:mm, then " |
                            // ", then the adult label; any adult value other than y or n leaves
                            // the label empty.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", locale);
                            String adultLabel = "";
                            if (Objects.equals(item.getAdult(), "y")) {
                                adultLabel = getString(2131952565);
                            } else if (Objects.equals(item.getAdult(), "n")) {
                                adultLabel = getString(2131952564);
                            }

                            item.setStory_info(sdf.format(date) + " | " + adultLabel);
                            list.add(item);
                        }
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            // Clearing and then adding replaces the old rows with the new ones instead of
            // appending to them.
            if (adapter != null) {
                adapter.clear();
            }

            if (adapter != null) {
                adapter.addAll(list);
            }

            // Only a spinner that is showing is dismissed and released; a spinner that is held but
            // not shown stays in the field.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }

            loading = false;
        } catch (Throwable throwable) {
            // Passes any failure, including checked exceptions, to the caller unchanged and
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root itself.
        binding = RecordListBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroy() {
        // Closing here and clearing the field means any later use reopens a new database through
        // the lazy paths.
        super.onDestroy();
        if (database != null) {
            if (database != null) {
                database.close();
            }
            database = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; getBinding throws from this point until the next
        // onCreateView.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so rows saved elsewhere show up when the screen becomes visible
        // again.
        loadList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public final void refresh() {
        loadList();
    }

    public final void reselectThisFragmentTab() {
        // Ignored while a load is in progress; otherwise the list reloads and scrolls back to the
        // top.
        if (!loading) {
            refresh();
            binding.recordListView.smoothScrollToPosition(0);
        }
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        callback = handler;
    }

    /**
     * The text "delete" clears the edit dialog's image, and any other value is stored as given;
     * nothing happens before init has created the dialog.
     */
    public final void setDialogImage(String imageUrl) {
        if (editDialog != null) {
            if (Objects.equals(imageUrl, "delete")) {
                if (editDialog != null) {
                    editDialog.setImage("");
                }
            } else {
                if (editDialog != null) {
                    editDialog.setImage(imageUrl);
                }
            }
        }
    }

    /**
     * Sets all three target fields at once; the upload-confirm action reads them through the
     * getters.
     */
    public final void setTarget(int targetNum, String targetNick, String targetImg) {
        this.targetNum = targetNum;
        this.targetNick = targetNick;
        this.targetImg = targetImg;
    }

    public final void setTargetImg(String targetImg) {
        this.targetImg = targetImg;
    }

    public final void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public final void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    // Rethrows checked exceptions (e.g. from MediaMetadataRetriever.release) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so this throws the original Throwable as it is;
        // the declared return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    static {
        Companion = new Companion();
    }

    /**
     * Has a private constructor, so the static field holds the only instance; newInstance returns
     * a new fragment on each call.
     */
    public static final class Companion {
        private Companion() {
        }

        public final RecordListFragment newInstance() {
            return new RecordListFragment();
        }
    }
}
