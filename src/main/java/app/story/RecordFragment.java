/*
 * Records microphone audio with MediaRecorder into a randomly named .m4a file in the app's files
 * directory, driven by start, pause and stop buttons, and shows elapsed time refreshed every 500
 * ms by a main-thread handler. The flags recording and paused, together with recordStartTime and
 * pausedDuration, are shared by the click handlers and the timer and define the idle, recording
 * and paused states. Stopping opens a save dialog. Its dismissal inserts a row into RecordDatabase
 * and then either reports an upload to the host callback or asks whether to keep or delete.
 * onViewCreated must run init before any button works, and onDestroy releases the recorder and
 * closes the database.
 */
package app.story;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.AppUtils;
import app.api.PermissionChecker;

import app.binding.RecordPanelBinding;

import data.RecordDatabase;

public final class RecordFragment extends Fragment {
   /**
    * Static entry point used to create instances; see Factory.
    */
   public static final RecordFragment.Factory Companion = new RecordFragment.Factory((DefaultConstructorMarker)null);
   /**
    * Single permission list shared by the early request in init and by checkPermissionAndStart.
    */
   private static final String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
   /**
    * Bound to the main looper so timerRunnable runs on the UI thread, where the binding may be
    * touched.
    */
   private final Handler handler;
   private final Runnable timerRunnable;
   private RecordPanelBinding binding;
   private RecordDatabase dbHelper;
   /**
    * Elapsed active milliseconds captured at pause; onStartClicked subtracts it from the current
    * time to rebuild recordStartTime on resume.
    */
   private long pausedDuration;
   private AppUtils.DalvoiceCallback callBack;
   /**
    * Never true together with paused; both false means idle, either before the first start or
    * after stop or a failed start.
    */
   private boolean recording;
   /**
    * Wall-clock start in milliseconds, shifted on resume so that now minus this value equals
    * recorded time excluding pauses.
    */
   private long recordStartTime;
   private boolean paused;
   /**
    * Replaced with a new file path at every start; the save dialog's dismissal stores the latest
    * value in the database.
    */
   private String outputPath;
   private StoryImageEditDialog saveDialog;
   private MediaRecorder recorder;
   /**
    * Row id returned by the most recent database insert, sent to the host as record_num.
    */
   private long recordId;
   /**
    * Set by the host through either setter and handed to the save dialog each time recording
    * stops.
    */
   private boolean selected;

   public RecordFragment() {
      this.handler = new Handler(Looper.getMainLooper());
      this.timerRunnable = () -> {
         this.updateRecordTime();
      };
   }

   /**
    * Builds a fresh recorder for outputPath; startRecording must set outputPath first. The setters
    * follow MediaRecorder's required order: source, then format, then encoder settings, then
    * output file, all before prepare. The encoder is set to 44100 Hz and 192000 bits per second.
    */
   private void configureRecorder() {
      if (Build.VERSION.SDK_INT >= 31) {
         RecorderApiCheck.verify();
         this.recorder = RecorderFactory.createMediaRecorder(this.requireContext());
      } else {
         this.recorder = new MediaRecorder();
      }

      MediaRecorder mediaRecorder = this.recorder;
      Intrinsics.checkNotNull(mediaRecorder);
      mediaRecorder.setAudioSource(1);
      mediaRecorder = this.recorder;
      if (mediaRecorder != null) {
         mediaRecorder.setOutputFormat(2);
      }

      mediaRecorder = this.recorder;
      if (mediaRecorder != null) {
         mediaRecorder.setAudioEncoder(3);
      }

      mediaRecorder = this.recorder;
      if (mediaRecorder != null) {
         mediaRecorder.setAudioSamplingRate(44100);
      }

      mediaRecorder = this.recorder;
      if (mediaRecorder != null) {
         mediaRecorder.setAudioEncodingBitRate(192000);
      }

      mediaRecorder = this.recorder;
      if (mediaRecorder != null) {
         mediaRecorder.setOutputFile(this.outputPath);
      }

   }

   /**
    * Example path: filesDir + "/" + a 15-character random name + ".m4a". If prepare or start
    * throws IllegalStateException or IOException, the recorder is released and the flags reset,
    * but the button icon and message are left unchanged.
    */
   private final void startRecording() {
      this.outputPath = this.requireContext().getFilesDir().getAbsolutePath() + "/" + AppUtils.getRandomName(15) + ".m4a";
      this.configureRecorder();

      try {
         MediaRecorder mediaRecorder = this.recorder;
         if (mediaRecorder != null) {
            mediaRecorder.prepare();
         }

         mediaRecorder = this.recorder;
         if (mediaRecorder != null) {
            mediaRecorder.start();
         }

         // Captured after start() succeeds, so the timer counts from the moment capture began.
         this.recordStartTime = (new Date()).getTime();
         // Cleared so a pause from an earlier session cannot shift this session's clock.
         this.pausedDuration = 0L;
         this.recording = true;
         this.updateStartButton();
         this.getBinding().recordMsg.setText(2131952568);
         AppUtils.DalvoiceCallback callback = this.callBack;
         if (callback != null) {
            callback.dalvoiceCallBack("callback_type_record_start", (HashMap)null);
         }

         Toast.makeText(this.getActivity(), 2131952576, Toast.LENGTH_LONG).show();
         // Starts the 500 ms display loop; it keeps reposting itself while recording.
         this.updateRecordTime();
      } catch (IllegalStateException e) {
         e.printStackTrace();
         this.releaseRecorder();
      } catch (IOException e) {
         e.printStackTrace();
         this.releaseRecorder();
      }
   }

   /**
    * Releases without calling stop; used after a failed start and in onDestroy. It also resets
    * both flags so the next start click begins a new session.
    */
   private void releaseRecorder() {
      if (this.recorder != null) {
         this.recorder.release();
         this.recorder = null;
      }
      this.recording = false;
      this.paused = false;
   }

   /**
    * Removing pending callbacks first means repeated calls never run two loops at once. The loop
    * ends when it stops reposting, which happens on pause, on stop or when the recorder is gone.
    * Example: started at clock 10,000 ms, now 75,500 ms, so 65,500 ms is passed to
    * AppUtils.getTimeFormat.
    */
   private final void updateRecordTime() {
      this.handler.removeCallbacks(this.timerRunnable);
      if (this.recorder != null && this.recording && !this.paused) {
         String timeFormat = AppUtils.getTimeFormat((new Date()).getTime() - this.recordStartTime);
         this.getBinding().tvRecordTime.setText((CharSequence)timeFormat);
         this.handler.postDelayed(this.timerRunnable, 500L);
      }

   }

   /**
    * The database is created once per fragment instance and survives view recreation, while the
    * save dialog is rebuilt on every view creation. The dialog takes the callback value held at
    * this moment. The early permission request goes through the activity with request code 0,
    * which onRequestPermissionsResult never treats as a start.
    */
   private final void init() {
      if (this.dbHelper == null) {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
         this.dbHelper = new RecordDatabase(context);
         RecordDatabase database = this.dbHelper;
         if (database != null) {
            database.open();
         }
      }

      Context dialogContext = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(dialogContext, "requireContext(...)");
      this.saveDialog = new StoryImageEditDialog(dialogContext);
      StoryImageEditDialog dialog = this.saveDialog;
      if (dialog != null) {
         dialog.setDalvoiceCallBackHandler(this.callBack);
      }

      dialog = this.saveDialog;
      if (dialog != null) {
         dialog.setOnDismissListener(dialogInterface -> onSaveDialogDismissed(this, dialogInterface));
      }

      if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.RECORD_AUDIO") != 0) {
         Context permissionContext = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(permissionContext, "requireContext(...)");
         PermissionChecker permissionChecker = new PermissionChecker(permissionContext);
         if (permissionChecker.lacksPermission(Arrays.copyOf(permissions, permissions.length))) {
            ActivityCompat.requestPermissions(this.requireActivity(), permissions, 0);
         }
      }

      this.getBinding().ibRecordStart.setOnClickListener(view -> onStartClicked(this, view));
      this.getBinding().ibRecordStop.setOnClickListener(view -> onStopClicked(this, view));
      this.getBinding().ibRecordPause.setOnClickListener(view -> onPauseClicked(this, view));
   }

   /**
    * Runs on every dismissal of the save dialog. Defaults: an empty title becomes a timestamp in
    * the form yyyy.MM.dd HH:mm:ss. Option 0 to 3 maps to all, friends, channel and private, and
    * any other value or null maps to all. A null description or image becomes "". A negative price
    * becomes 0.
    */
   private static final void onSaveDialogDismissed(RecordFragment fragment, DialogInterface dialogInterface) {
      StoryImageEditDialog dialog = fragment.saveDialog;
      String title = dialog != null ? dialog.getTitle() : null;
      dialog = fragment.saveDialog;
      String desc = dialog != null ? dialog.getDesc() : null;
      dialog = fragment.saveDialog;
      String adult = dialog != null ? dialog.getAdult() : null;
      dialog = fragment.saveDialog;
      Integer option = dialog != null ? dialog.getOption() : null;
      dialog = fragment.saveDialog;
      String image = dialog != null ? dialog.getImage() : null;
      dialog = fragment.saveDialog;
      int price = dialog != null ? dialog.getPrice() : 0;

      Date currentDate = new Date();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
      String recordTitle;
      if (title != null && title.length() != 0) {
         recordTitle = title;
      } else {
         recordTitle = sdf.format(currentDate);
      }

      if (desc == null) {
         desc = "";
      }

      String visibility;
      if (option != null && option == 0) {
         visibility = "all";
      } else if (option != null && option == 1) {
         visibility = "friends";
      } else if (option != null && option == 2) {
         visibility = "channel";
      } else if (option != null && option == 3) {
         visibility = "private";
      } else {
         visibility = "all";
      }

      if (image == null) {
         image = "";
      }

      if (price <= 0) {
         price = 0;
      }

      RecordDatabase database;
      // Recreates the database if it has already been closed. If the fragment has no context,
      // nothing is created, insertedId stays null and checkNotNull throws.
      if (fragment.dbHelper == null) {
         Context context = fragment.getContext();
         RecordDatabase newDatabase;
         if (context != null) {
            newDatabase = new RecordDatabase(context);
         } else {
            newDatabase = null;
         }

         fragment.dbHelper = newDatabase;
         database = fragment.dbHelper;
         if (database != null) {
            database.open();
         }
      }

      Long insertedId = null;
      database = fragment.dbHelper;
      if (database != null) {
         insertedId = database.insertColumn(fragment.outputPath, image, recordTitle, desc, visibility, adult, price, "");
      }

      Intrinsics.checkNotNull(insertedId);
      fragment.recordId = insertedId;
      // Clears the dialog fields so the next opening does not show this record's values.
      // onStopClicked prefills them again before showing.
      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setTitle("");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setDesc("");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setAdult("n");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setOption(0);
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setImage("");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setPrice(0);
      }

      HashMap map = new HashMap();
      map.put("record_num", String.valueOf(fragment.recordId));
      dialog = fragment.saveDialog;
      // Upload path: the host receives record_num, plus voice_message=y when visibility is
      // private. If no callback is set, the method returns without any prompt.
      if (dialog != null && dialog.isUpload()) {
         if (Intrinsics.areEqual(visibility, "private")) {
            map.put("voice_message", "y");
         }

         AppUtils.DalvoiceCallback callback = fragment.callBack;
         if (callback == null) {
            return;
         }

         callback.dalvoiceCallBack("callback_type_story_upload", map);
      } else {
         // Without a context no prompt can be built, so the new row is kept silently.
         if (fragment.getContext() == null) {
            return;
         }

         // The prompt cannot be cancelled, so the user must choose keep or delete. Delete passes
         // the same map holding record_num.
         AlertDialog alertDialog = (new AlertDialog.Builder(fragment.requireContext())).setMessage(2131951814).setCancelable(false).setNegativeButton(2131951739, (dialogButton, which) -> onKeepClicked(fragment, dialogButton, which)).setPositiveButton(2131952469, (dialogButton, which) -> onDeleteClicked(fragment, map, dialogButton, which)).create();
         Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
         alertDialog.show();
      }

   }

   /**
    * Does nothing when no callback is set. Otherwise it reports record_save and resets the time
    * label to a fixed string.
    */
   private static final void onKeepClicked(RecordFragment fragment, DialogInterface dg, int w) {
      AppUtils.DalvoiceCallback callback = fragment.callBack;
      if (callback != null) {
         callback = fragment.callBack;
         if (callback != null) {
            callback.dalvoiceCallBack("callback_type_record_save", (HashMap)null);
         }

         fragment.getBinding().tvRecordTime.setText(2131951845);
      }

   }

   /**
    * Leaves the actual deletion to the host, identified by record_num in the map.
    */
   private static final void onDeleteClicked(RecordFragment fragment, HashMap $map, DialogInterface dg, int w) {
      AppUtils.DalvoiceCallback callback = fragment.callBack;
      if (callback != null) {
         callback.dalvoiceCallBack("callback_type_story_delete", $map);
      }

   }

   /**
    * Idle starts a new session after a permission check; paused resumes. Resume example: paused
    * after 30,000 ms and resumed at clock 100,000 ms gives start 70,000, so the timer continues
    * from 30 s. A click while already recording changes nothing except making stop and pause
    * visible.
    */
   private static final void onStartClicked(RecordFragment fragment, View view) {
      if (!fragment.recording && !fragment.paused) {
         fragment.checkPermissionAndStart();
      } else if (fragment.paused) {
         MediaRecorder mediaRecorder = fragment.recorder;
         if (mediaRecorder != null) {
            mediaRecorder.resume();
         }

         fragment.recordStartTime = (new Date()).getTime() - fragment.pausedDuration;
         fragment.recording = true;
         fragment.paused = false;
         fragment.updateStartButton();
         fragment.updateRecordTime();
      }

      // Shown even when a permission prompt is pending and no recorder exists yet; stop then does
      // nothing until recording starts.
      fragment.getBinding().ibRecordStop.setVisibility(View.VISIBLE);
      fragment.getBinding().ibRecordPause.setVisibility(View.VISIBLE);
   }

   /**
    * The early return makes a stop before start, or a second stop, a no-op. After stop and
    * release, the dialog is prefilled with a timestamp title and default fields and shown. Its
    * dismissal continues in onSaveDialogDismissed.
    */
   private static final void onStopClicked(RecordFragment fragment, View view) {
      MediaRecorder mediaRecorder = fragment.recorder;
      if (mediaRecorder == null) {
         return;
      }

      if (mediaRecorder != null) {
         if (mediaRecorder != null) {
            mediaRecorder.stop();
         }

         mediaRecorder = fragment.recorder;
         if (mediaRecorder != null) {
            mediaRecorder.release();
         }

         fragment.recorder = null;
         fragment.recording = false;
         fragment.paused = false;
      }

      fragment.updateStartButton();
      AppUtils.DalvoiceCallback callback = fragment.callBack;
      if (callback != null) {
         callback.dalvoiceCallBack("callback_type_record_stop", (HashMap)null);
      }

      fragment.getBinding().recordMsg.setText(2131952567);
      Toast.makeText(fragment.getActivity(), 2131952577, Toast.LENGTH_LONG).show();
      Date currentDate = new Date();
      String defaultTitle = (new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())).format(currentDate);
      StoryImageEditDialog dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setTitle(defaultTitle);
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setDesc("");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setAdult("n");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setOption(0);
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setImage("");
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setPrice(0);
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.setSelected(fragment.selected);
      }

      dialog = fragment.saveDialog;
      if (dialog != null) {
         dialog.show();
      }

      // Hidden until the next start click makes them visible again.
      fragment.getBinding().ibRecordStop.setVisibility(View.GONE);
      fragment.getBinding().ibRecordPause.setVisibility(View.GONE);
   }

   /**
    * Ignored unless recording, so a second pause cannot overwrite pausedDuration. The pending
    * timer tick still runs once, sees paused and stops reposting.
    */
   private static final void onPauseClicked(RecordFragment fragment, View view) {
      if (fragment.recording) {
         MediaRecorder mediaRecorder = fragment.recorder;
         if (mediaRecorder != null) {
            mediaRecorder.pause();
         }

         // Example: started at clock 10,000 ms and paused at 40,000 ms, which stores 30,000 ms.
         fragment.pausedDuration = (new Date()).getTime() - fragment.recordStartTime;
         fragment.recording = false;
         fragment.paused = true;
         fragment.updateStartButton();
      }

   }

   /**
    * Paused and idle share the same icon; only the recording state gets the other one.
    */
   private final void updateStartButton() {
      if (this.recording) {
         this.getBinding().ibRecordStart.setImageResource(2131230994);
      } else {
         this.getBinding().ibRecordStart.setImageResource(2131230993);
      }

   }

   /**
    * Uses request code 1 so that onRequestPermissionsResult starts recording once permission is
    * granted.
    */
   private final void checkPermissionAndStart() {
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      PermissionChecker permissionChecker = new PermissionChecker(context);
      if (permissionChecker.lacksPermission(Arrays.copyOf(permissions, permissions.length))) {
         this.requestPermissions(permissions, 1);
      } else {
         this.startRecording();
      }

   }

   /**
    * Throws outside the span between onCreateView and onDestroyView. For that reason the timer is
    * cancelled in onDestroyView.
    */
   private final RecordPanelBinding getBinding() {
      RecordPanelBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   public final boolean isSelect() {
      return this.selected;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = RecordPanelBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return (View)root;
   }

   /**
    * Releases any recorder without stopping it and closes the database. onSaveDialogDismissed can
    * reopen it if the dialog is dismissed later.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      this.handler.removeCallbacks(this.timerRunnable);
      this.releaseRecorder();
      RecordDatabase database = this.dbHelper;
      if (database != null) {
         if (database != null) {
            database.close();
         }

         this.dbHelper = null;
      }

   }

   /**
    * Only the display loop stops here; an active recorder keeps running, and onViewCreated
    * restarts the loop on a new view.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.handler.removeCallbacks(this.timerRunnable);
      this.binding = null;
   }

   /**
    * Any request code other than 1, or any denied permission, shows the missing-permission dialog
    * instead of starting.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      if (requestCode == 1 && PermissionChecker.Companion.hasAllPermissionsGranted(grantResults)) {
         this.startRecording();
      } else {
         PermissionChecker.Companion companion = PermissionChecker.Companion;
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
         companion.showMissingPermissionDialog(activity);
      }

   }

   /**
    * Calling updateRecordTime resumes the on-screen clock if a recording survived the destruction
    * and recreation of the view.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.init();
      this.updateRecordTime();
   }

   /**
    * Setting this after init does not reach the current dialog; the next view creation passes it
    * on.
    */
   public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
      this.callBack = handler;
   }

   /**
    * Has no effect before init has created the dialog.
    */
   public final void setDialogImage(String image) {
      StoryImageEditDialog dialog = this.saveDialog;
      if (dialog != null) {
         dialog.setImage(image);
      }

   }

   /**
    * Writes the same flag as setSelect.
    */
   public final void setSelet(boolean value) {
      this.selected = value;
   }

   public final void setSelect(boolean value) {
      this.selected = value;
   }

   /**
    * newInstance returns a fragment with no arguments; the host supplies the callback and the
    * selection through setters afterwards.
    */
   public static final class Factory {
      public final RecordFragment newInstance() {
         return new RecordFragment();
      }

      private Factory() {
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
