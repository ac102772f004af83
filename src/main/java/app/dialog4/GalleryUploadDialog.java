/*
 * Builds and sends a multipart gallery upload from a full-screen form dialog. The shared builder
 * holds only the auth parts: the customer number, a timestamp and an AES-encoded value of both.
 * onCreate fills it first, and clear() replaces it. The radio listeners record the option values,
 * while setAdapter and setImage bring in the gallery and profile images from outside. On OK,
 * onOkClick copies the auth parts into a new request, adds options, files and text, and enqueues
 * it with UploadCallback, which writes the dialog's flags back. Edit mode lets the user
 * drag-reorder the grid and, on exit, writes the new order back into the three parallel lists.
 */
package app.dialog4;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.AppUtils;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.ItemTouchCallbacks;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import app.adapter.ReorderableAdapter;

import app.binding.WriteFormBinding;

import retrofit2.Call;

import app.model.ApiResponse;

/**
 * Form dialog that collects a title, description, options, an optional profile image and up to 10
 * gallery images, then posts them as one multipart request. Auth fields accumulate in one builder,
 * which clear() replaces; options and files are added to a copy of it on each OK.
 */
public final class GalleryUploadDialog extends Dialog {
    /**
     * Created anew on each show(), so it is null until the first show; setBtnAdd throws while it
     * is null.
     */
    private ReorderableAdapter adapter;
    AppUtils.DalvoiceCallback callback;
    private WriteFormBinding binding;
    /**
     * Parallel to nameList and fileList: index i in all three describes the same picture, because
     * setAdapter appends to each and edit mode reorders them together; onOkClick reads the other
     * two up to this list's size.
     */
    private ArrayList imageList = new ArrayList();
    /**
     * Profile image path sent on OK; empty means none. show() resets it to empty, so only a
     * setImage call made while the dialog is showing gets uploaded.
     */
    private String imagePath;
    private ArrayList nameList = new ArrayList();
    private ArrayList fileList = new ArrayList();
    /**
     * True only when tmpImagePath was set while the dialog was showing; only then does the next
     * setImage delete the previous file.
     */
    private boolean tempImageSet;

    /**
     * Last path given to setImage; show() previews it and dismiss() deletes its file.
     */
    private String tmpImagePath;
    /**
     * Never receives the per-request parts, so the same auth parts can be sent again after a
     * failed upload.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder()
            .setType(MultipartBody.FORM);

    /**
     * True while the grid is in drag-reorder mode; OK refuses to send until the user leaves it, so
     * the lists are synced with the adapter's order first.
     */
    private boolean editMode;
    LoadingDialog loadingDialog;
    /**
     * Set by UploadCallback after a successful upload and reset by show(); while true, OK does
     * nothing.
     */
    boolean uploadDone;
    /**
     * Null until a radio choice is recorded; onOkClick omits the matching form field while it is
     * null.
     */
    private String adult;
    private String publicRange;
    private String viewType;
    /**
     * True from enqueue until UploadCallback reports back, so repeated taps cannot send duplicate
     * requests.
     */
    boolean uploading;

    public GalleryUploadDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Radio listeners record the chosen value as soon as a choice changes, and OK adds the current
     * values to the form.
     */
    private static final void onAdultChanged(GalleryUploadDialog dialog, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Unmapped check ids are ignored, so a cleared group (checkedId -1) leaves the stored
        // value unchanged; clear() nulls the fields itself.
        if (radioGroup.getId() == 2131362881) {
            switch (checkedId) {
                case 2131362888:
                    // RadioButton
                    dialog.adult = "y";
                    break;

                case 2131362889:
                    // RadioButton
                    dialog.adult = "n";
                    break;
            }
        }
    }

    private static final void onRangeChanged(GalleryUploadDialog dialog, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (radioGroup.getId() == 2131362892) {
            switch (checkedId) {
                case 2131362876:
                    // RadioButton
                    dialog.publicRange = "all";
                    break;

                case 2131362877:
                    // RadioButton
                    dialog.publicRange = "friends";
                    break;

                case 2131362878:
                    // RadioButton
                    dialog.publicRange = "private";
                    break;
            }
        }
    }

    private static final void onEditProfileClick(GalleryUploadDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        AppUtils.DalvoiceCallback callback = dialog.callback;
        // Image picking is left to the callback receiver; with no callback set, the tap does
        // nothing.
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_user_gallery_profile_image_edit", null);
        }
    }

    private static final void onAddGalleryClick(GalleryUploadDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        AppUtils.DalvoiceCallback callback = dialog.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_user_gallery_image_edit", null);
        }
    }

    private static final void onCancelClick(GalleryUploadDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Goes through the overridden dismiss(), so the held image files are deleted.
        dialog.dismiss();
    }

    private static final void onViewTypeChanged(GalleryUploadDialog dialog, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (radioGroup.getId() == 2131362893) {
            switch (checkedId) {
                case 2131362879:
                    // RadioButton
                    dialog.viewType = "basic";
                    break;

                case 2131362880:
                    // RadioButton
                    dialog.viewType = "webtoon";
                    break;
            }
        }
    }

    private static final void onOkClick(GalleryUploadDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Checks run in order: edit mode, an upload already sent or running, then an empty
        // gallery; each stops before the loading dialog is shown.
        if (dialog.editMode) {
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(2131952022),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.uploadDone || dialog.uploading) {
            return;
        }
        if (dialog.imageList.isEmpty()) {
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(2131952034),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        
        // A loading dialog that is still referenced is reused rather than stacked.
        if (dialog.loadingDialog == null) {
            Context context = dialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LoadingDialog loadingDialog = new LoadingDialog(context);
            dialog.loadingDialog = loadingDialog;
            loadingDialog.show();
        }
        
        // Each tap sends its own copy of the builder, so the parts below are never appended to it.
        MultipartBody.Builder request = new MultipartBody.Builder().setType(MultipartBody.FORM);
        try {
            for (MultipartBody.Part part : dialog.builder.build().parts()) {
                request.addPart(part);
            }
        } catch (IllegalStateException e) {
            // An empty builder has no parts to copy.
        }
        if (dialog.adult != null) {
            request.addFormDataPart("adult", dialog.adult);
        }
        if (dialog.publicRange != null) {
            request.addFormDataPart("public_range", dialog.publicRange);
        }
        if (dialog.viewType != null) {
            request.addFormDataPart("view_type", dialog.viewType);
        }

        // An empty path means no new profile image; a path whose file is gone is skipped with no
        // message.
        boolean isProfileImageChanged = dialog.imagePath != null && !Intrinsics.areEqual(dialog.imagePath,
                "");
        if (isProfileImageChanged) {
            String imagePath = dialog.imagePath;
            if (imagePath == null) {
                imagePath = "";
            }
            File profileImageFile = new File(imagePath);
            if (profileImageFile.exists()) {
                request.addFormDataPart("list_image", profileImageFile.getName(),
                        RequestBody.Companion.create(profileImageFile, MediaType.Companion.parse("image/*")));
            }
        }
        
        // Missing files are skipped, e.g. 3 images with the second file deleted send 2
        // upload_image[] parts, named from nameList entries 0 and 2.
        int size = dialog.imageList.size();
        for (int i = 0; i < size; i++) {
            if (((File) dialog.fileList.get(i)).exists()) {
                File file = (File) dialog.fileList.get(i);
                MultipartBody.Builder builder = request;
                String str = (String) dialog.nameList.get(i);
                RequestBody.Companion companion = RequestBody.Companion;
                Intrinsics.checkNotNull(file);
                builder.addFormDataPart("upload_image[]", str, companion.create(file, MediaType.Companion.parse("image/*")));
            }
        }

        MultipartBody.Builder builder = request;
        WriteFormBinding dialogBinding = dialog.binding;
        // Throws if onCreate has not run yet, since binding is only set there.
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogBinding = null;
        }
        builder.addFormDataPart("title", dialogBinding.etTitle.getText().toString());

        request.addFormDataPart("desc", dialog.binding.etDesc.getText().toString());
        
        builder = request;
        // Comment permission and sale price are sent with these fixed values on every upload.
        builder.addFormDataPart("comment_yn", "y");
        
        builder = request;
        builder.addFormDataPart("sale_price", "0");
        
        Call<ApiResponse> call = ApiClient.INSTANCE.getApiService().galleryUpload(request.build());
        // Uploading is marked only when a call exists; UploadCallback clears it and closes the
        // loading dialog on either outcome.
        if (call != null) {
            dialog.uploading = true;
            call.enqueue(new UploadCallback(dialog));
        }
    }

    private static final void onEditGalleryClick(GalleryUploadDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The first tap enters reorder mode; the next tap leaves it and copies the adapter's order
        // back into the dialog.
        if (!dialog.editMode) {
            dialog.editMode = true;
            dialog.binding.btnEditGallery.setText(2131952510);
            
            ItemTouchCallbacks callback = new ItemTouchCallbacks(dialog.adapter);
            // Quarter of the screen width, e.g. 270 px on a 1080 px wide display.
            callback.setClamp((float) dialog.getContext().getResources().getDisplayMetrics().widthPixels / 4);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(dialog.binding.galleryListView);
            ReorderableAdapter reorderableAdapter = dialog.adapter;
            if (reorderableAdapter != null) {
                reorderableAdapter.startDrag(new DragStartListener(itemTouchHelper));
            }
            // Calls removePreviousClamp on each touch and returns false, so the RecyclerView still
            // handles the event itself.
            dialog.binding.galleryListView.setOnTouchListener((v, event) -> onGalleryTouch(callback, dialog, v, event));
            
            ReorderableAdapter reorderableAdapter2 = dialog.adapter;
            if (reorderableAdapter2 != null) {
                // setMoved flags the adapter, and notifyItemRangeChanged over 0..itemCount-1
                // rebinds every item with the new flag.
                reorderableAdapter2.setMoved(true);
            }
            ReorderableAdapter reorderableAdapter3 = dialog.adapter;
            if (reorderableAdapter3 != null) {
                int itemCount = reorderableAdapter3.getItemCount();
                ReorderableAdapter reorderableAdapter4 = dialog.adapter;
                if (reorderableAdapter4 != null) {
                    reorderableAdapter4.notifyItemRangeChanged(0, itemCount);
                }
            }
            return;
        }
        
        dialog.editMode = false;
        dialog.binding.btnEditGallery.setText(2131952509);
        
        ReorderableAdapter reorderableAdapter = dialog.adapter;
        ArrayList itemLst = null;
        if (reorderableAdapter != null) {
            itemLst = reorderableAdapter.getItemLst();
        }
        Intrinsics.checkNotNull(itemLst);
        // Adopts the adapter's reordered image list as the dialog's own.
        dialog.imageList = itemLst;
        
        ReorderableAdapter reorderableAdapter5 = dialog.adapter;
        itemLst = null;
        if (reorderableAdapter5 != null) {
            itemLst = reorderableAdapter5.getFileItemLst();
        }
        Intrinsics.checkNotNull(itemLst);
        // Names are rebuilt from each reordered file's old index, e.g. files [A,B,C] with names
        // [a,b,c] reordered to [C,A,B] give [c,a,b]. fileList must still hold the old order here,
        // so it is replaced only after the loop. A file missing from it makes indexOf return -1
        // and get throw.
        ArrayList nameLst = new ArrayList();
        for (Object file : itemLst) {
            nameLst.add(dialog.nameList.get(dialog.fileList.indexOf(file)));
        }
        dialog.nameList = nameLst;
        dialog.fileList = itemLst;
        
        ReorderableAdapter reorderableAdapter6 = dialog.adapter;
        if (reorderableAdapter6 != null) {
            reorderableAdapter6.setMoved(false);
        }
        ReorderableAdapter reorderableAdapter7 = dialog.adapter;
        if (reorderableAdapter7 != null) {
            int itemCount2 = reorderableAdapter7.getItemCount();
            ReorderableAdapter reorderableAdapter8 = dialog.adapter;
            if (reorderableAdapter8 != null) {
                reorderableAdapter8.notifyItemRangeChanged(0, itemCount2);
            }
        }
    }

    private static final boolean onGalleryTouch(ItemTouchCallbacks callback, GalleryUploadDialog dialog, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        callback.removePreviousClamp(dialog.binding.galleryListView);
        return false;
    }

    /**
     * Resets the form inputs and lists and rebuilds the auth parts with a fresh timestamp. Unlike
     * dismiss(), it deletes no files and leaves tmpImagePath as it is.
     */
    public final void clear() {
        this.imagePath = "";
        this.imageList.clear();
        this.nameList.clear();
        this.fileList.clear();
        
        ReorderableAdapter reorderableAdapter = this.adapter;
        if (reorderableAdapter != null) {
            reorderableAdapter.clear();
        }
        
        this.binding.etTitle.setText("");
        this.binding.etDesc.setText("");
        // clearCheck fires the radio listeners with -1, which they ignore, so the three option
        // fields are nulled explicitly below.
        this.binding.rbRange.clearCheck();
        this.binding.rbAdult.clearCheck();
        this.binding.rbViewType.clearCheck();
        this.adult = null;
        this.publicRange = null;
        this.viewType = null;
        
        // The new builder drops the old auth parts. With no stored customer number it stays empty,
        // and OK then sends no auth fields.
        this.builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        int customerNo = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNo <= 0) {
            Toast.makeText(getContext(), getContext().getString(2131952606),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        
        long system_time_calibration = System.currentTimeMillis();
        // The mac encodes the same two values as one string, e.g. customer 42 at time 1000 gives
        // "customer_num=42&time=1000&".
        String enc_data = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,
                "customer_num=" + customerNo + "&time=" + system_time_calibration + "&");
        
        this.builder.addFormDataPart("customer_num", String.valueOf(customerNo));
        this.builder.addFormDataPart("time", String.valueOf(system_time_calibration));
        this.builder.addFormDataPart("mac", enc_data);
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // Deletes the last setImage file and every gallery file, whether or not they were
        // uploaded; a failed deletion is only logged.
        if (this.tmpImagePath != null && !new File(this.tmpImagePath).delete()) {
            Log.d("DalVoice", "tmp Image not deleted!");
        }

        int size = this.fileList.size();
        for (int i = 0; i < size; i++) {
            if (!((File) this.fileList.get(i)).delete()) {
                Log.d("DalVoice", "tmp Image not deleted!");
            }
        }
        // The lists are emptied only after deletion, so the next show starts with no pictures.
        this.nameList.clear();
        this.imageList.clear();
        this.fileList.clear();
        super.dismiss();
    }

    public final void dismissLoading() {
        // Same teardown as UploadCallback: the reference is dropped only when the loading dialog
        // was showing.
        if (this.loadingDialog != null) {
            LoadingDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
                this.loadingDialog = null;
            }
        }
    }

    /**
     * Lets the owner read or replace the auth builder; whatever is held here is copied into each
     * request.
     */
    public final MultipartBody.Builder getBuilder() {
        return this.builder;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Dialog runs onCreate from the first show(), so binding exists before show() uses it.
        this.binding = WriteFormBinding.inflate(getLayoutInflater());
        WriteFormBinding writeFormBinding = this.binding;
        WriteFormBinding cancelBinding = null;
        if (writeFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding = null;
        }
        setContentView(writeFormBinding.getRoot());
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT, so the window fills the screen; the transparent background
                // leaves only the layout visible.
                window.setLayout(-1, -1);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // The 20 is in pixels, not dp.
        layoutParams.setMargins(0, 20, 0, 0);
        
        WriteFormBinding writeFormBinding2 = this.binding;
        if (writeFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding2 = null;
        }
        writeFormBinding2.layout.setLayoutParams(layoutParams);
        
        // Back presses and outside taps cannot close the dialog, so dismiss() and its file cleanup
        // run only from the cancel button, a successful upload or a caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        
        int customerNo = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // Without a stored customer number, only a toast is shown, the builder stays empty and the
        // dialog still opens.
        if (customerNo <= 0) {
            Toast.makeText(getContext(), getContext().getString(2131952606),
                    Toast.LENGTH_SHORT).show();
        } else {
            long system_time_calibration = System.currentTimeMillis();
            String enc_data = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,
                    "customer_num=" + customerNo + "&time=" + system_time_calibration + "&");

            this.builder.addFormDataPart("customer_num", String.valueOf(customerNo));
            this.builder.addFormDataPart("time", String.valueOf(system_time_calibration));
            this.builder.addFormDataPart("mac", enc_data);
        }
        
        
        WriteFormBinding writeFormBinding3 = this.binding;
        if (writeFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding3 = null;
        }
        // These listeners are set here, before show() preselects the radio buttons, so the
        // preselected values are recorded as defaults.
        writeFormBinding3.rbAdult.setOnCheckedChangeListener((group, checkedId) -> onAdultChanged(this, group, checkedId));
        
        WriteFormBinding writeFormBinding4 = this.binding;
        if (writeFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding4 = null;
        }
        writeFormBinding4.rbRange.setOnCheckedChangeListener((group, checkedId) -> onRangeChanged(this, group, checkedId));
        
        WriteFormBinding writeFormBinding5 = this.binding;
        if (writeFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding5 = null;
        }
        writeFormBinding5.rbViewType.setOnCheckedChangeListener((group, checkedId) -> onViewTypeChanged(this, group, checkedId));
        
        WriteFormBinding writeFormBinding6 = this.binding;
        if (writeFormBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding6 = null;
        }
        writeFormBinding6.btnOk.setOnClickListener(v -> onOkClick(this, v));
        
        WriteFormBinding writeFormBinding7 = this.binding;
        if (writeFormBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding7 = null;
        }
        writeFormBinding7.btnEditGallery.setOnClickListener(v -> onEditGalleryClick(this, v));
        
        WriteFormBinding writeFormBinding8 = this.binding;
        if (writeFormBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding8 = null;
        }
        writeFormBinding8.ibEditProfile.setOnClickListener(v -> onEditProfileClick(this, v));
        
        WriteFormBinding writeFormBinding9 = this.binding;
        if (writeFormBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            writeFormBinding9 = null;
        }
        writeFormBinding9.btnAddGallery.setOnClickListener(v -> onAddGalleryClick(this, v));
        
        WriteFormBinding writeFormBinding10 = this.binding;
        if (writeFormBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cancelBinding = writeFormBinding10;
        }
        cancelBinding.btnCancel.setOnClickListener(v -> onCancelClick(this, v));
    }

    public final void setAdapter(String img, String name, File file) {
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(file, "file");
        // Appends to all three parallel lists in one call so their indexes stay aligned; the
        // adapter gets the item only once show() has created it.
        this.imageList.add(img);
        
        ReorderableAdapter reorderableAdapter = this.adapter;
        if (reorderableAdapter != null) {
            reorderableAdapter.add(img, name, file);
        }
        
        this.nameList.add(name);
        this.fileList.add(file);
    }

    public final void setBtnAdd() {
        ReorderableAdapter reorderableAdapter = this.adapter;
        Integer num = null;
        if (reorderableAdapter != null) {
            num = Integer.valueOf(reorderableAdapter.getItemCount());
        }
        Intrinsics.checkNotNull(num);
        // Caps the gallery at 10. At 10 or more items the add button is disabled and restyled;
        // below 10 it is re-enabled but keeps its current background.
        if (num.intValue() >= 10) {
            this.binding.btnAddGallery.setEnabled(false);
            this.binding.btnAddGallery.setBackgroundResource(2131230991);
            Toast.makeText(getContext(), getContext().getString(2131952019),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        
        this.binding.btnAddGallery.setEnabled(true);
    }

    public final void setBuilder(MultipartBody.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<set-?>");
        this.builder = builder;
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBack) {
        this.callback = callBack;
    }

    public final void setImage(String imgSrc) {
        Intrinsics.checkNotNullParameter(imgSrc, "imgSrc");
        this.imagePath = imgSrc;
        
        // Before the dialog is showing, the path is only remembered for show() to preview, and it
        // is not marked for deletion on replacement.
        if (!isShowing()) {
            this.tmpImagePath = imgSrc;
            this.tempImageSet = false;
            return;
        }
        
        // Only a previous path set while showing is deleted here, so each replaced picture's file
        // is removed.
        if (this.tempImageSet) {
            if (this.tmpImagePath != null) {
                if (!new File(this.tmpImagePath).delete()) {
                    Log.d("DalVoice", "tmp Image not deleted!");
                }
            }
        }
        
        this.tempImageSet = true;
        this.tmpImagePath = imgSrc;
        
        // The value "delete" is loaded as an empty path instead, while imagePath keeps "delete";
        // onOkClick sends it only if such a file exists.
        String imgSrc2 = Intrinsics.areEqual(imgSrc, "delete") ? "" : imgSrc;
        RequestBuilder<Drawable> apply = Glide.with(getContext()).load(new File(imgSrc2))
                .apply(new RequestOptions()
                        .placeholder(2131231658)
                        .error(2131231658)
                        .circleCrop());
        
        apply.into(this.binding.ivProfile);
    }

    @Override // android.app.Dialog
    public void show() {
        // super.show() must come first, because it triggers onCreate, which creates binding.
        super.show();
        this.uploadDone = false;
        this.tempImageSet = false;

        // Each show starts an empty 3-column grid whose adapter gets the same callback as the
        // dialog.
        this.adapter = new ReorderableAdapter();
        this.adapter.setAdaptCallback(this.callback);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        this.binding.galleryListView.setLayoutManager(gridLayoutManager);
        this.binding.galleryListView.setAdapter(this.adapter);
        // Clears the profile path so an earlier image is not sent again, while the preview still
        // loads tmpImagePath.
        this.imagePath = "";
        RequestBuilder<Drawable> apply = Glide.with(getContext()).load(this.tmpImagePath)
                .apply(new RequestOptions()
                        .placeholder(2131231658)
                        .error(2131231658));
        
        apply.apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f))))
                .into(this.binding.ivProfile);
        // Preselects one option in each radio group; this fires the change listeners, so default
        // values are recorded for the form.
        this.binding.rbOption2.setChecked(true);
        this.binding.rb2Option1.setChecked(true);
        this.binding.rb3Option1.setChecked(true);
    }
}
