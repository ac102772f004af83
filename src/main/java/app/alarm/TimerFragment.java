/*
 * Drives a story timer screen: the user picks a story from StoryShopBuyDialog and a duration from
 * TimePickerDialog2, then starts or stops the timer. Both dialogs are given dalvoiceHandler, which
 * stores the chosen story or time and forwards every other callback type to externalCallback when
 * it is set. The start and stop buttons use that same path to send their commands outward. While
 * the fragment is started, a broadcast receiver follows BROADCAST_TIMER_TIME_CHANGE updates to
 * refresh the countdown and switch between idle and running button states.
 */
package app.alarm;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Locale;

import app.api.AppUtils;
import app.binding.TimerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TimerFragment extends Fragment {
   public static final TimerFragment.TimerFactory Companion = new TimerFragment.TimerFactory((DefaultConstructorMarker)null);
   private TimerBinding binding;
   /**
    * Receives the callback types dalvoiceHandler does not handle itself, including play_and_pause,
    * timer_start and timer_stop; when it is null they are dropped.
    */
   private AppUtils.DalvoiceCallback externalCallback;
   private TimePickerDialog2 timerDialog;
   private StoryShopBuyDialog shopDialog;
   /**
    * Selected story, filled either from a dialog selection or from a timer broadcast; voiceSrc
    * must be non-empty for start to proceed.
    */
   private int storyNum;
   private String voiceSrc;
   private String imgSrc;
   private String storyTitle;
   /**
    * Timer duration; all three at zero means no time is set, which blocks start and forces the
    * idle state on broadcast.
    */
   private int hour;
   private int minute;
   private int second;
   private final AppUtils.DalvoiceCallback dalvoiceHandler;
   private final BroadcastReceiver timerReceiver;

   public TimerFragment() {
      // Created in the constructor so that the dialogs built in init can be handed this same
      // instance.
      this.dalvoiceHandler = new AppUtils.DalvoiceCallback() {
         @Override
         public void dalvoiceCallBack(String type, HashMap<String, String> params) {
            // Story selected in the buy dialog: a non-positive story number is ignored, and null
            // sources and title become empty strings.
            if (Intrinsics.areEqual(type, "callback_type_alarm_selected")) {
               if (params == null) {
                  return;
               }

               int selectedNum = AppUtils.INSTANCE.stringToInt(params.get("story_num"));
               if (selectedNum <= 0) {
                  return;
               }

               TimerFragment.this.storyNum = selectedNum;
               TimerFragment.this.voiceSrc = params.get("voice_src");
               if (TimerFragment.this.voiceSrc == null) {
                  TimerFragment.this.voiceSrc = "";
               }

               TimerFragment.this.imgSrc = params.get("img_src");
               if (TimerFragment.this.imgSrc == null) {
                  TimerFragment.this.imgSrc = "";
               }

               // Loads the cover with a placeholder shown while loading and on error, and rounds
               // the corners by 6.7 dp converted to pixels for this screen.
               RequestBuilder<Drawable> request = Glide.with(TimerFragment.this).load(TimerFragment.this.imgSrc)
                       .apply(new RequestOptions().placeholder(2131231658).error(2131231658));
               Context context = TimerFragment.this.getContext();
               // Throws if the fragment is detached when a selection arrives.
               Intrinsics.checkNotNull(context);
               int radius = AppUtils.convertDpToPixels(context, 6.7F);
               request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                       .into(TimerFragment.this.getBinding().ivProfile);
               TimerFragment.this.storyTitle = params.get("story_title");
               if (TimerFragment.this.storyTitle == null) {
                  TimerFragment.this.storyTitle = "";
               }

               TimerFragment.this.getBinding().tvStoryTitle.setText((CharSequence)TimerFragment.this.storyTitle);
               // Recolours the mini player bar and the start button once a story is chosen.
               TimerFragment.this.getBinding().miniPlay.setBackgroundColor(Color.parseColor("#231011"));
               TimerFragment.this.getBinding().btnStart.setBackgroundResource(2131230964);
            } else if (Intrinsics.areEqual(type, "callback_type_timer_time_change")) {
               if (params == null) {
                  return;
               }

               AppUtils utils = AppUtils.INSTANCE;
               TimerFragment.this.hour = utils.stringToInt(params.get("hour"));
               TimerFragment.this.minute = utils.stringToInt(params.get("minute"));
               TimerFragment.this.second = utils.stringToInt(params.get("second"));
               TimerFragment.this.updateTimeDisplay();
            } else if (TimerFragment.this.externalCallback != null) {
               AppUtils.DalvoiceCallback callback = TimerFragment.this.externalCallback;
               if (callback != null) {
                  callback.dalvoiceCallBack(type, params);
               }
            }

         }
      };
      this.timerReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            // Extras missing from the broadcast count as 0, so an update without them reads as a
            // zero time.
            if (Intrinsics.areEqual("BROADCAST_TIMER_TIME_CHANGE", intent.getAction())) {
               TimerFragment.this.hour = intent.getIntExtra("hour", 0);
               TimerFragment.this.minute = intent.getIntExtra("minute", 0);
               TimerFragment.this.second = intent.getIntExtra("second", 0);
               TimerFragment.this.updateTimeDisplay();
               // An all-zero time returns the buttons to idle and skips the story copy below.
               if (TimerFragment.this.hour == 0 && TimerFragment.this.minute == 0 && TimerFragment.this.second == 0) {
                  TimerFragment.this.showIdleState();
                  return;
               }

               // The set button is clickable only in idle state, so a broadcast arriving while
               // idle adopts the broadcast's story and switches to running, and later broadcasts
               // only update the time.
               if (TimerFragment.this.getBinding().btnTimerSet.isClickable()) {
                  TimerFragment.this.storyNum = intent.getIntExtra("story_num", 0);
                  // getStringExtra may return null here, unlike the selection path; the start
                  // button also checks voiceSrc for null.
                  TimerFragment.this.voiceSrc = intent.getStringExtra("voice_src");
                  TimerFragment.this.imgSrc = intent.getStringExtra("img_src");
                  TimerFragment.this.storyTitle = intent.getStringExtra("story_title");
                  TimerFragment.this.getBinding().tvStoryTitle.setText((CharSequence)TimerFragment.this.storyTitle);
                  TimerFragment.this.getBinding().miniPlay.setBackgroundColor(Color.parseColor("#231011"));
                  TimerFragment.this.showRunningState();
               }
            }

         }
      };
   }

   public static final TimerFragment newInstance() {
      return Companion.newInstance();
   }

   /**
    * Throws when called outside the onCreateView to onDestroyView window; the receiver and dialog
    * callbacks call it too, so their updates need the view to exist.
    */
   private final TimerBinding getBinding() {
      TimerBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   /**
    * Builds both dialogs with dalvoiceHandler, wires the four buttons and starts in the idle
    * state; it runs from onViewCreated, so once for each new view.
    */
   private final void init() {
      FragmentActivity activity = this.requireActivity();
      this.shopDialog = new StoryShopBuyDialog(activity);
      this.shopDialog.setDalvoiceCallBackHandler(this.dalvoiceHandler);
      StoryShopBuyDialog buyDialog = this.shopDialog;
      if (buyDialog != null) {
         // Fixes the dialog to the goodnight shop listing.
         buyDialog.setShop("goodnight");
      }

      TimerFragment fragment = this;
      this.getBinding().btnTimerBuylist.setOnClickListener((v) -> {
         onBuyListClick(fragment, v);
      });
      Context context = this.requireContext();
      AppUtils.DalvoiceCallback handler = this.dalvoiceHandler;
      this.timerDialog = new TimePickerDialog2(context, handler);
      this.getBinding().btnTimerSet.setOnClickListener((v) -> {
         onTimerSetClick(fragment, v);
      });
      this.getBinding().btnStart.setOnClickListener((v) -> {
         onStartClick(fragment, v);
      });
      this.getBinding().btnStop.setOnClickListener((v) -> {
         onStopClick(fragment, v);
      });
      this.showIdleState();
   }

   private static final void onBuyListClick(TimerFragment fragment, View view) {
      Dialog dialog = fragment.shopDialog;
      // Checks isShowing so that repeated taps do not show the dialog twice.
      if (dialog != null && !dialog.isShowing()) {
         StoryShopBuyDialog buyDialog = fragment.shopDialog;
         if (buyDialog != null) {
            buyDialog.show();
         }
      }
   }

   private static final void onTimerSetClick(TimerFragment fragment, View view) {
      TimePickerDialog2 pickerDialog = fragment.timerDialog;
      if (pickerDialog != null) {
         // Primes the picker with the current duration before showing it.
         pickerDialog.setTime(fragment.hour, fragment.minute, fragment.second);
      }

      pickerDialog = fragment.timerDialog;
      if (pickerDialog != null) {
         pickerDialog.show();
      }
   }

   private static final void onStartClick(TimerFragment fragment, View view) {
      // A zero duration shows a message whose button handler does nothing, and no command is sent.
      if (fragment.hour == 0 && fragment.minute == 0 && fragment.second == 0) {
         Dialog dialog = new AlertDialog.Builder(fragment.requireContext()).setMessage(2131952769)
                 .setPositiveButton(2131952469, (di, which) -> onZeroTimeDialogClick(di, which)).create();
         dialog.show();
         return;
      }

      CharSequence voice = fragment.voiceSrc;
      // A story with a non-empty voice source is required; otherwise a second message dialog is
      // shown.
      if (voice != null && voice.length() > 0) {
         fragment.showRunningState();
         // Sends play_and_pause with no params before timer_start; both fall through
         // dalvoiceHandler to externalCallback.
         fragment.dalvoiceHandler.dalvoiceCallBack("callback_type_play_and_pause", null);
         HashMap<String, String> params = new HashMap<>();
         // All values are sent as strings; for example, a 1 hour 30 minute timer sends hour 1,
         // minute 30 and second 0.
         params.put("story_num", String.valueOf(fragment.storyNum));
         params.put("voice_src", fragment.voiceSrc);
         params.put("img_src", fragment.imgSrc);
         params.put("story_title", fragment.storyTitle);
         params.put("hour", String.valueOf(fragment.hour));
         params.put("minute", String.valueOf(fragment.minute));
         params.put("second", String.valueOf(fragment.second));
         fragment.dalvoiceHandler.dalvoiceCallBack("callback_type_timer_start", params);
         return;
      }

      Dialog dialog = new AlertDialog.Builder(fragment.requireContext()).setMessage(2131952770)
              .setPositiveButton(2131952469, (di, which) -> onNoStoryDialogClick(di, which)).create();
      dialog.show();
   }

   private static final void onZeroTimeDialogClick(DialogInterface dialog, int which) {
   }

   private static final void onNoStoryDialogClick(DialogInterface dialog, int which) {
   }

   private static final void onStopClick(TimerFragment fragment, View view) {
      fragment.showIdleState();
      // The buttons go idle at once, while the stored time and story stay, so start can be pressed
      // again with them.
      fragment.dalvoiceHandler.dalvoiceCallBack("callback_type_timer_stop", null);
   }

   private final void registerTimerReceiver() {
      if (this.getActivity() != null) {
         IntentFilter filter = new IntentFilter();
         filter.addAction("BROADCAST_TIMER_TIME_CHANGE");
         // API 33 and newer use the registerReceiver overload that takes a flags argument.
         if (Build.VERSION.SDK_INT >= 33) {
            Activity activity = this.getActivity();
            if (activity != null) {
               activity.registerReceiver(this.timerReceiver, filter, 2);
            }
         } else {
            Context context = (Context)this.getActivity();
            if (context != null) {
               context.registerReceiver(this.timerReceiver, filter);
            }
         }
      }

   }

   /**
    * Paired with registerTimerReceiver through onStop and onStart, so the receiver is registered
    * only while the fragment is started.
    */
   private final void unregisterTimerReceiver() {
      if (this.getActivity() != null) {
         Context context = (Context)this.getActivity();
         if (context != null) {
            context.unregisterReceiver(this.timerReceiver);
         }
      }

   }

   private final void showRunningState() {
      // The non-clickable set button doubles as the running marker that the timer receiver checks.
      this.getBinding().btnTimerSet.setClickable(false);
      this.getBinding().btnTimerBuylist.setEnabled(false);
      this.getBinding().btnStart.setVisibility(View.GONE);
      this.getBinding().btnStop.setVisibility(View.VISIBLE);
   }

   private final void showIdleState() {
      this.getBinding().btnTimerSet.setClickable(true);
      this.getBinding().btnTimerBuylist.setEnabled(true);
      this.getBinding().btnStart.setVisibility(View.VISIBLE);
      this.getBinding().btnStop.setVisibility(View.GONE);
   }

   private final void updateTimeDisplay() {
      TextView tvHour = this.getBinding().tvHour;
      Locale locale = Locale.US;
      // Zero-pads to two digits with US locale digits, so 7 becomes 07; values of 100 or more
      // print in full.
      String hourText = String.format(locale, "%02d", this.hour);
      tvHour.setText((CharSequence)hourText);
      TextView tvMinute = this.getBinding().tvMinute;
      String minuteText = String.format(locale, "%02d", this.minute);
      tvMinute.setText((CharSequence)minuteText);
      TextView tvSecond = this.getBinding().tvSecond;
      String secondText = String.format(locale, "%02d", this.second);
      tvSecond.setText((CharSequence)secondText);
   }

   /**
    * Public reset to zero time and idle buttons; the selected story is kept.
    */
   public final void reset() {
      this.showIdleState();
      this.hour = 0;
      this.minute = 0;
      this.second = 0;
      this.updateTimeDisplay();
   }

   /**
    * May be set at any time; dalvoiceHandler reads it on each call.
    */
   public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback externalCallback) {
      this.externalCallback = externalCallback;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = TimerBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.getBinding().getRoot();
      return (View)root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public void onStart() {
      super.onStart();
      this.registerTimerReceiver();
   }

   @Override
   public void onStop() {
      this.unregisterTimerReceiver();
      super.onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.init();
   }

   public static final class TimerFactory {
      private TimerFactory() {
      }

      public TimerFactory(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final TimerFragment newInstance() {
         return new TimerFragment();
      }
   }
}
