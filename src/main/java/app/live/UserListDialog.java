/*
 * A full-screen dialog listing the users of a live room, reloaded from the server each time it is
 * shown and whenever refresh is pressed. onCreate wires a vertical list to a LiveUserAdapter whose
 * events go to an internal callback. That callback reloads the list on reload events and passes
 * the rest to the handler set from outside. loadUserlist posts the room number, signed with the
 * customer number when one is stored, and on a true result replaces the adapter contents and
 * updates the user count label. The room number must be set through getRoomNum before show, since
 * show starts the request at once.
 */
package app.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import app.adapter.LiveUserAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.UserListBinding;
import app.model.CustomerData;
import app.model.UserListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserListDialog extends Dialog {
   private final Activity activity;
   private int roomNum;
   private int maxUser;
   /**
    * Given to the adapter as its target number after each successful load.
    */
   private int targetNum;
   private String type;
   private LiveUserAdapter adapter;
   private UserListBinding binding;
   /**
    * Created in the constructor and handed to the adapter in onCreate. Unlike callBackHandler, it
    * stays the same object for the dialog's whole life.
    */
   private final AppUtils.DalvoiceCallback callback;
   private AppUtils.DalvoiceCallback callBackHandler;

   public UserListDialog(Activity activity) {
      super(activity);
      this.activity = activity;
      this.type = "";
      // Handles adapter events: disconnects and reloads locally, forwards the rest.
      this.callback = new AppUtils.DalvoiceCallback() {
         @Override
         public void dalvoiceCallBack(String type, HashMap<String, String> aaData) {
            AppUtils.DalvoiceCallback handler;
            // For a disconnect, only userId is passed on, in a new map. A null data map sends
            // userId as null.
            if ("callback_type_disconnect_user".equals(type)) {
               String userId;
               if (aaData != null) {
                  userId = aaData.get("userId");
               } else {
                  userId = null;
               }

               HashMap<String, String> disconnectData = new HashMap<>();
               disconnectData.put("userId", userId);
               handler = UserListDialog.this.callBackHandler;
               if (handler != null) {
                  handler.dalvoiceCallBack("callback_type_disconnect_user", disconnectData);
               }
            } else if ("callback_type_reload".equals(type)) {
               // A reload event from the adapter runs the same server query as the refresh button.
               UserListDialog.this.loadUserlist();
            } else {
               handler = UserListDialog.this.callBackHandler;
               if (handler != null) {
                  handler.dalvoiceCallBack(type, aaData);
               }
            }

         }
      };
   }

   private static final void onCloseClick(UserListDialog listDialog, View view) {
      listDialog.dismiss();
   }

   private static final void onRefreshClick(UserListDialog listDialog, View view) {
      listDialog.loadUserlist();
   }

   /**
    * Stores the value, exactly like setType.
    */
   public final void getCustomerType(String type) {
      this.type = type;
   }

   public final int getMaxUser() {
      return this.maxUser;
   }

   /**
    * Set this before show, because show immediately requests the list for the stored room number.
    */
   public final void getRoomNum(String roomNum) {
      this.roomNum = AppUtils.INSTANCE.stringToInt(roomNum);
   }

   public final int getTargetNum() {
      return this.targetNum;
   }

   public final String getType() {
      return this.type;
   }

   public final void loadUserlist() {
      HashMap<String, String> remoteReqData = new HashMap<>();
      // The signing fields are added only when the stored customer number is above 0.
      int key = PrefsHelper.INSTANCE.get(this.getContext(), "PREF_CUSTOMER_NUM", 0);
      if (key > 0) {
         // Signs the customer number and the current time for the server.
         long time = System.currentTimeMillis();
         String data = "customer_num=" + key + "&time=" + time + "&";
         String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
         remoteReqData.put("customer_num", String.valueOf(key));
         remoteReqData.put("time", String.valueOf(time));
         remoteReqData.put("mac", mac);
      }

      remoteReqData.put("room_num", String.valueOf(this.roomNum));
      remoteReqData.put("country", AppUtils.getLanguage(this.getContext()));
      remoteReqData.put("container", "android_google");
      Call<UserListResponse> request = ApiClient.INSTANCE.getApiService().liveUserLists(remoteReqData);
      if (request != null) {
         request.enqueue(new Callback<UserListResponse>() {
            @Override
            @SuppressLint({"SetTextI18n"})
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
               if (response.isSuccessful()) {
                  UserListResponse localResData = response.body();
                  // Only a successful reply with a true result touches the view. HTTP errors,
                  // false results and failures leave the current list on screen.
                  if (localResData != null && localResData.getResult()) {
                     LiveUserAdapter userAdapter = UserListDialog.this.adapter;
                     if (userAdapter != null) {
                        // The adapter is cleared before addAll so that a reload replaces the list
                        // instead of appending to it.
                        userAdapter.clear();
                     }

                     userAdapter = UserListDialog.this.adapter;
                     if (userAdapter != null) {
                        userAdapter.addAll(localResData.getData());
                     }

                     userAdapter = UserListDialog.this.adapter;
                     if (userAdapter != null) {
                        userAdapter.setTargetHNum(UserListDialog.this.getTargetNum());
                     }

                     List<CustomerData> data = localResData.getData();
                     // Example: a non-empty list whose server length is 12 shows 12 followed by
                     // the count suffix. An empty list shows 0 whatever length the server reports.
                     if (data.size() > 0) {
                        UserListDialog.this.binding.tvUserCnt.setText(localResData.getLength() + UserListDialog.this.getContext().getString(2131952253));
                     } else {
                        UserListDialog.this.binding.tvUserCnt.setText("0" + UserListDialog.this.getContext().getString(2131952253));
                     }
                  }
               }

            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
            }
         });
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = UserListBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      if (this.getWindow() != null) {
         Window window = this.getWindow();
         if (window != null) {
            // -1 by -1 is MATCH_PARENT in both directions, so the dialog fills the screen.
            window.setLayout(-1, -1);
         }

         window = this.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
         }
      }

      this.adapter = new LiveUserAdapter(this.activity);
      this.adapter.setAdaptCallback(this.callback);
      // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in their normal order.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
      this.binding.userList.setLayoutManager(layoutManager);
      this.binding.userList.setAdapter(this.adapter);
      this.binding.ibClose.setOnClickListener(view -> onCloseClick(this, view));
      this.binding.btnRefresh.setOnClickListener(view -> onRefreshClick(this, view));
   }

   public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
      this.callBackHandler = handler;
   }

   public final void setMaxUser(int max) {
      this.maxUser = max;
   }

   /**
    * Uses the binding, which exists only after the first show has run onCreate. Example: maxUser 8
    * shows 8 followed by the suffix string, while null leaves the label unchanged.
    */
   public final void setRoomData(Integer maxUser) {
      if (maxUser != null) {
         TextView maxUserView = this.binding.tvMaxUser;
         String suffix = this.getContext().getString(2131952500);
         maxUserView.setText(maxUser + suffix);
      }

   }

   public final void setTargetNum(int target) {
      this.targetNum = target;
   }

   public final void setType(String type) {
      this.type = type;
   }

   @Override
   public void show() {
      super.show();
      // Runs after super.show so that onCreate has already created the adapter the response fills.
      this.loadUserlist();
   }
}
