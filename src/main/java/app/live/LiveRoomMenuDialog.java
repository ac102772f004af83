/*
 * A menu docked to the bottom of the screen for one live room, showing one set of actions to a
 * plain user and another to the host, chosen by the user flag each time it is shown. Most buttons
 * close the menu and then open a child dialog, pass a typed string map to the handler set through
 * setDalvoiceCallBackHandler, share the room, or ask to report. The chatting flag, seeded by
 * getChatInfo, is flipped by the ice button and sent to the server, whose reply decides whether
 * the flip is kept. The handler must be set before the first show, because onCreate copies it into
 * the child dialogs at that moment.
 */
package app.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.MenuBinding;
import app.model.LiveInfo;
import app.model.ResultResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiveRoomMenuDialog extends Dialog {
   private final Activity activity;
   private final LiveInfo roomInfo;
   private int roomNum;
   /**
    * When true, show lays out the viewer rows (share, report); when false, it lays out the host
    * rows (ice, content, edit). The chat-set event also sends it as customer_type.
    */
   private boolean user;
   /**
    * Local copy of the room chat state. toggleChatting flips it before the request is sent and
    * puts it back unless the server answers with a true result.
    */
   private boolean chatting;
   private MenuBinding binding;
   private ChatSetDialog chatSetDialog;
   /**
    * The child dialogs are built in onCreate and are null before it runs, which is why the click
    * handlers check them for null.
    */
   private EmojiDialog iceDialog;
   private LiveUserListDialog roomNumDialog;
   /**
    * Receives every outbound event. It may be null, and then those events are dropped while the
    * menu still closes where the handler dismisses.
    */
   private AppUtils.DalvoiceCallback callBackHandler;

   public LiveRoomMenuDialog(Activity activity, LiveInfo data) {
      super(activity);
      this.activity = activity;
      this.roomInfo = data;
   }

   /**
    * Closes the menu, then opens the emoji dialog only if onCreate has already built it.
    */
   private static final void onEmojiClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      Dialog emojiDialog = menuDialog.iceDialog;
      if (emojiDialog != null) {
         emojiDialog.show();
      }

   }

   /**
    * Hands the current room number to the user-list dialog before showing it, so the dialog holds
    * this room by the time it opens.
    */
   private static final void onTopClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      LiveUserListDialog numDialog = menuDialog.roomNumDialog;
      if (numDialog != null) {
         numDialog.getRoomNum(String.valueOf(menuDialog.roomNum));
      }

      numDialog = menuDialog.roomNumDialog;
      if (numDialog != null) {
         numDialog.show();
      }

   }

   /**
    * This is the one button here that leaves the menu open. It only sends the room number under
    * the content-move event type.
    */
   private static final void onContentClick(LiveRoomMenuDialog menuDialog, View view) {
      HashMap<String, String> contentData = new HashMap<>();
      contentData.put("room_num", String.valueOf(menuDialog.roomNum));
      AppUtils.DalvoiceCallback handler = menuDialog.callBackHandler;
      if (handler != null) {
         handler.dalvoiceCallBack("callback_type_move_live_content", contentData);
      }

   }

   private static final void onIceClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      menuDialog.toggleChatting();
   }

   /**
    * String.valueOf on the boolean user flag makes customer_type the text "true" or "false".
    */
   private static final void onChatSetClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      HashMap<String, String> editData = new HashMap<>();
      editData.put("customer_type", String.valueOf(menuDialog.user));
      AppUtils.DalvoiceCallback handler = menuDialog.callBackHandler;
      if (handler != null) {
         handler.dalvoiceCallBack("callback_type_move_live_set_chatting", editData);
      }

   }

   /**
    * Packs the room's editable fields into string values for the edit event. Which tag keys appear
    * depends on how many tags the room has.
    */
   private static final void onEditClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      HashMap<String, String> editData = new HashMap<>();
      editData.put("room_num", String.valueOf(menuDialog.roomNum));
      editData.put("room_title", String.valueOf(menuDialog.roomInfo.getRoom_title()));
      editData.put("room_desc", String.valueOf(menuDialog.roomInfo.getRoom_desc()));
      List<String> roomTags = menuDialog.roomInfo.getRoom_tag();
      int tagCount = roomTags.size();
      // Only counts 1 to 3 add tag keys, so a room with 0 or more than 3 tags sends no room_tagN
      // entry. Example: tags [a, b] give room_tag1=a and room_tag2=b, with no room_tag3.
      switch (tagCount) {
         case 1:
            editData.put("room_tag1", menuDialog.roomInfo.getRoom_tag().get(0));
            break;
         case 2:
            editData.put("room_tag1", menuDialog.roomInfo.getRoom_tag().get(0));
            editData.put("room_tag2", menuDialog.roomInfo.getRoom_tag().get(1));
            break;
         case 3:
            editData.put("room_tag1", menuDialog.roomInfo.getRoom_tag().get(0));
            editData.put("room_tag2", menuDialog.roomInfo.getRoom_tag().get(1));
            editData.put("room_tag3", menuDialog.roomInfo.getRoom_tag().get(2));
            break;
      }

      editData.put("type", String.valueOf(menuDialog.roomInfo.getType()));
      editData.put("bg_src", String.valueOf(menuDialog.roomInfo.getBg_src()));
      editData.put("thumbnail_src", String.valueOf(menuDialog.roomInfo.getThumbnail_src()));
      editData.put("publicRange", String.valueOf(menuDialog.roomInfo.getPublic_range()));
      AppUtils.DalvoiceCallback handler = menuDialog.callBackHandler;
      if (handler != null) {
         handler.dalvoiceCallBack("callback_type_move_live_edit_set", editData);
      }

   }

   /**
    * This event carries no data, so the handler receives a null map.
    */
   private static final void onHoneyBoxClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      AppUtils.DalvoiceCallback handler = menuDialog.callBackHandler;
      if (handler != null) {
         handler.dalvoiceCallBack("callback_type_view_live_honey_box", null);
      }

   }

   private static final void onShareClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      AppUtils.INSTANCE.shareLive(menuDialog.activity, menuDialog.roomInfo);
   }

   private static final void onReportClick(LiveRoomMenuDialog menuDialog, View view) {
      menuDialog.dismiss();
      menuDialog.report();
   }

   /**
    * Builds a confirm alert. Its positive button calls AppUtils.reportUser with the customer
    * number stored in the room info; its negative button only closes the alert.
    */
   private final void report() {
      Dialog reportDialog = new AlertDialog.Builder(this.activity).setMessage(2131952601).setPositiveButton(2131952469, (dialogInterface, i) -> onReportConfirm(this, dialogInterface, i)).setNegativeButton(2131951739, (dialogInterface, i) -> onReportCancel(dialogInterface, i)).create();
      reportDialog.show();
      this.dismiss();
   }

   // The negative button only closes the alert.
   private static final void onReportCancel(DialogInterface dialogInterface, int i) {
   }

   private static final void onReportConfirm(LiveRoomMenuDialog menuDialog, DialogInterface dialogInterface, int i) {
      AppUtils.reportUser(menuDialog.activity, menuDialog.roomInfo.getCustomer_num());
   }

   /**
    * Sends the opposite of the current chat state as chatting_yn and flips the local flag before
    * the reply arrives, so a second tap while a request is pending sees the flipped value.
    */
   private final void toggleChatting() {
      HashMap<String, String> param = new HashMap<>();
      // A stored customer number of 0 or less means no signing fields, so the request goes out
      // without customer_num, time and mac.
      int key = PrefsHelper.INSTANCE.get(this.getContext(), "PREF_CUSTOMER_NUM", 0);
      if (key > 0) {
         // Signs the customer number and the current time for the server.
         long time = System.currentTimeMillis();
         String data = "customer_num=" + key + "&time=" + time + "&";
         String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
         param.put("customer_num", String.valueOf(key));
         param.put("time", String.valueOf(time));
         param.put("mac", mac);
      }

      param.put("country", AppUtils.getLanguage(this.getContext()));
      param.put("container", "android_google");
      param.put("room_num", String.valueOf(this.roomNum));
      // Example: with chatting true, the request sends chatting_yn=n and the flag becomes false.
      // With chatting false, it sends y and the flag becomes true.
      if (this.chatting) {
         this.chatting = false;
         param.put("chatting_yn", "n");
      } else {
         this.chatting = true;
         param.put("chatting_yn", "y");
      }
      // Captured in a final local so each async callback works from the value this call asked for,
      // not from a later toggle.
      final boolean requested = this.chatting;

      Call<ResultResponse> request = ApiClient.INSTANCE.getApiService().liveRoomChattingUpdate(param);
      if (request != null) {
         request.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
               if (response.isSuccessful()) {
                  ResultResponse remoteResData = response.body();
                  if (remoteResData != null) {
                     // Only a successful HTTP reply whose body has a true result keeps the flipped
                     // flag. It sets the label for the new state and returns before the revert
                     // below.
                     if (remoteResData.getResult()) {
                        LiveRoomMenuDialog.this.binding.tvIce.setText(requested ? 2131952144 : 2131952145);
                        return;
                     } else {
                        // A false result shows the label for the previous state and falls through
                        // to restore the flag.
                        LiveRoomMenuDialog.this.binding.tvIce.setText(requested ? 2131952145 : 2131952144);
                     }
                  }
               }
               // Reached on an HTTP error, an empty body or a false result. It restores the flag
               // to its value before the toggle, and in the first two cases the label is left
               // untouched.
               LiveRoomMenuDialog.this.chatting = !requested;

            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
               t.printStackTrace();
               // A network or parsing failure also restores the flag; the label is not changed.
               LiveRoomMenuDialog.this.chatting = !requested;
            }
         });
      }

   }

   /**
    * Despite the get prefix, this stores the chat state. show reads it to choose the ice label.
    */
   public final void getChatInfo(boolean chat) {
      this.chatting = chat;
   }

   /**
    * The parsed number is sent as room_num in the chatting request and in the content, edit and
    * user-list events.
    */
   public final void getRoomNum(String roomNum) {
      this.roomNum = AppUtils.INSTANCE.stringToInt(roomNum);
   }

   public final boolean isUser() {
      return this.user;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Dialog runs onCreate once, from the first show, so binding and the child dialogs exist
      // only from then on.
      super.onCreate(savedInstanceState);
      this.binding = MenuBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      if (this.getWindow() != null) {
         Window window = this.getWindow();
         if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
            // menu content.
            window.setLayout(-1, -2);
         }

         window = this.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
         }

         window = this.getWindow();
         if (window != null) {
            // 80 is Gravity.BOTTOM, which docks the menu to the bottom edge.
            window.setGravity(80);
         }
      }

      Context context = this.getContext();
      this.chatSetDialog = new ChatSetDialog(context);
      // The handler is copied now, so a handler set after the first show never reaches these child
      // dialogs.
      this.chatSetDialog.setDalvoiceCallBackHandler(this.callBackHandler);

      context = this.getContext();
      this.iceDialog = new EmojiDialog(context);
      this.iceDialog.setDalvoiceCallBackHandler(this.callBackHandler);

      this.roomNumDialog = new LiveUserListDialog(this.activity);
      this.roomNumDialog.setDalvoiceCallBackHandler(this.callBackHandler);

      this.binding.btnEmoji.setOnClickListener(view -> onEmojiClick(this, view));
      this.binding.btnTop.setOnClickListener(view -> onTopClick(this, view));
      this.binding.btnContent.setOnClickListener(view -> onContentClick(this, view));
      this.binding.btnIce.setOnClickListener(view -> onIceClick(this, view));
      this.binding.btnChatSet.setOnClickListener(view -> onChatSetClick(this, view));
      this.binding.btnEdit.setOnClickListener(view -> onEditClick(this, view));
      this.binding.btnHoney.setOnClickListener(view -> onHoneyBoxClick(this, view));
      this.binding.btnShare.setOnClickListener(view -> onShareClick(this, view));
      this.binding.btnReport.setOnClickListener(view -> onReportClick(this, view));
   }

   public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
      this.callBackHandler = handler;
   }

   public final void setUser(boolean user) {
      this.user = user;
   }

   @Override
   public void show() {
      // super.show must come first: on the first show it triggers onCreate, which creates the
      // binding used below.
      super.show();
      // INVISIBLE keeps the hidden rows' space, so the menu keeps the same size in both roles.
      if (this.user) {
         this.binding.layoutIce.setVisibility(View.INVISIBLE);
         this.binding.layoutContent.setVisibility(View.INVISIBLE);
         this.binding.layoutEdit.setVisibility(View.INVISIBLE);
         this.binding.layoutShare.setVisibility(View.VISIBLE);
         this.binding.layoutReport.setVisibility(View.VISIBLE);
      } else {
         this.binding.layoutIce.setVisibility(View.VISIBLE);
         this.binding.layoutContent.setVisibility(View.VISIBLE);
         this.binding.layoutEdit.setVisibility(View.VISIBLE);
         this.binding.layoutShare.setVisibility(View.INVISIBLE);
         this.binding.layoutReport.setVisibility(View.INVISIBLE);
         // The ice label is one of two string resources chosen by the chat flag at show time.
         // toggleChatting's callback uses the same pair after a reply.
         if (!this.chatting) {
            this.binding.tvIce.setText(2131952145);
         } else {
            this.binding.tvIce.setText(2131952144);
         }
      }

   }
}
