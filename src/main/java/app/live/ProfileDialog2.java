/*
 * Shows another user's profile as a dialog over an activity, with buttons to follow or unfollow,
 * send honey, report, block and add or remove a manager. onCreate inflates the binding, then
 * setupViews loads the picture, wires every button and picks which buttons show from customerType.
 * customerType is read only there, so setCustomerType must run before the first show. Block and
 * honey do not call the server: they put the target's data in a string map, pass it to the
 * DalvoiceCallback with a type string, and dismiss. Follow and manager changes call ApiClient
 * through Retrofit's asynchronous enqueue.
 */
package app.live;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.ProfileDialogBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import app.model.CustomerData;

public final class ProfileDialog2 extends Dialog {
   /**
    * Assigned in onCreate and null before it, so setupViews and onTouchEvent depend on onCreate
    * having run first.
    */
   private ProfileDialogBinding binding;
   /**
    * Starts from getFollowing_yn in setupViews and changes only after the server reports success.
    * toggleFollow reads it to choose between the add and delete endpoints.
    */
   private boolean following;
   /**
    * Copy of the target's number, taken in setupViews. toggleFollow and toggleManager send this
    * value, not a fresh read from customer.
    */
   private int customerNum;
   /**
    * Set true only by blockUser or setBlock, just before the dialog is dismissed; isBlock exposes
    * it to the code that showed the dialog.
    */
   private boolean block;
   private final Activity activity;
   private final CustomerData customer;
   /**
    * May be null; blockUser and sendHoney check it before use, and both dismiss either way.
    */
   private final AppUtils.DalvoiceCallback callback;
   /**
    * The viewer's role. The default empty string falls into the last branch of setupViews, which
    * hides both the manager and block buttons; only "manager" and "master" reveal them.
    */
   private String customerType;

   /**
    * Only stores the arguments; views cannot be touched here because binding is not created until
    * onCreate.
    */
   public ProfileDialog2(Activity activity, CustomerData data, AppUtils.DalvoiceCallback listener) {
      super(activity);
      this.activity = activity;
      this.customer = data;
      this.callback = listener;
      this.customerType = "";
   }

   /**
    * Raises the block flag before dismissing, so it is already set when dismissal happens. The
    * target number goes out under the key "userId" with type "callback_type_disconnect_user"; no
    * request is sent from this class.
    */
   private final void blockUser() {
      this.block = true;
      HashMap<String, String> params = new HashMap<>();
      params.put("userId", String.valueOf(this.customer.getCustomer_num()));
      AppUtils.DalvoiceCallback listener = this.callback;
      if (listener != null) {
         listener.dalvoiceCallBack("callback_type_disconnect_user", params);
      }

      this.dismiss();
   }

   /**
    * The confirmation is built on the activity, not on this dialog, and it is its own window.
    * Dismissing the profile dialog right after showing it therefore leaves the alert on screen.
    */
   private final void showReportDialog() {
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
      dialogBuilder
         .setMessage(2131952601)
         .setPositiveButton(
            2131952469,
            new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialogInterface, int i) {
                  // By the time this button is tapped the profile dialog is already dismissed, so
                  // the activity serves as the context for the report.
                  AppUtils.reportUser(ProfileDialog2.this.activity, ProfileDialog2.this.customer.getCustomer_num());
               }
            }
         )
         .setNegativeButton(
            2131951739,
            new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int id) {
               }
            }
         );
      Dialog dialog = dialogBuilder.create();
      dialog.show();
      this.dismiss();
   }

   /**
    * Forwards only when a callback exists and the target number is positive; otherwise it just
    * dismisses. story_num is always "0" from this dialog.
    */
   private final void sendHoney() {
      if (this.callback != null && this.customer.getCustomer_num() > 0) {
         HashMap<String, String> params = new HashMap<>();
         params.put("customer_num", String.valueOf(this.customer.getCustomer_num()));
         params.put("story_num", "0");
         // String.valueOf turns a null nickname into the text "null", while a null image source
         // below becomes an empty string.
         params.put("nickname", String.valueOf(this.customer.getNickname()));
         String imgSrc = this.customer.getImg_src();
         String imageUrl = imgSrc;
         if (imgSrc == null) {
            imageUrl = "";
         }

         params.put("img_src", imageUrl);
         AppUtils.DalvoiceCallback listener = this.callback;
         listener.dalvoiceCallBack("callback_type_view_honey_send", params);
      }

      this.dismiss();
   }

   /**
    * Reads binding, so it runs only from onCreate after inflation.
    */
   private final void setupViews() {
      this.customerNum = this.customer.getCustomer_num();
      String imgSrc = this.customer.getImg_src();
      String imageUrl = imgSrc;
      if (imgSrc == null) {
         imageUrl = "";
      }

      // One drawable serves as both placeholder and error image, so an empty URL from a null
      // source still shows a picture.
      RequestBuilder requestBuilder = Glide.with(this.getContext()).load(imageUrl).apply(((RequestOptions) (new RequestOptions()).placeholder(2131231658)).error(2131231658));
      Context context = this.getContext();
      // A 6.7dp corner radius is converted to pixels for the current screen density, then applied
      // as a second options set on the same request.
      int radius = AppUtils.convertDpToPixels(context, 6.7F);
      requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(this.binding.ivProfile);
      this.binding.tvAddManager.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ProfileDialog2.this.toggleManager();
         }
      });
      this.binding.tvFollow.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ProfileDialog2.this.toggleFollow();
         }
      });
      this.binding.tvSendHoney.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ProfileDialog2.this.sendHoney();
         }
      });
      this.binding.tvReport.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ProfileDialog2.this.showReportDialog();
         }
      });
      this.binding.tvBlock.setText(2131952131);
      this.binding.tvBlock.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ProfileDialog2.this.blockUser();
         }
      });
      this.binding.tvTitle.setText(this.customer.getNickname());
      this.binding.tvNick.setText(this.customer.getChannel_name());
      // Only the exact lowercase "y" counts as following; null or any other value gives the
      // not-following icon and label.
      if (Objects.equals(this.customer.getFollowing_yn(), "y")) {
         this.following = true;
         this.binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(2131231398, 0, 0, 0);
         this.binding.tvFollow.setText(2131951997);
      } else {
         this.following = false;
         this.binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(2131231397, 0, 0, 0);
         this.binding.tvFollow.setText(2131952096);
      }

      // Manager and block actions depend on the viewer's role and the target's role
      if (Objects.equals(this.customerType, "manager")) {
         // A manager viewer never gets the manager button and can block only targets that are
         // neither master nor manager.
         this.binding.tvAddManager.setVisibility(View.GONE);
         if (Objects.equals(this.customer.getCustomer_type(), "master") || Objects.equals(this.customer.getCustomer_type(), "manager")) {
            this.binding.tvBlock.setVisibility(View.GONE);
         } else {
            this.binding.tvBlock.setVisibility(View.VISIBLE);
         }
      } else if (Objects.equals(this.customerType, "master")) {
         // A master viewer always sees the manager button. Master and manager targets get
         // different labels and icons, and neither can be blocked. An ordinary target keeps
         // whatever label the layout gives the button.
         this.binding.tvAddManager.setVisibility(View.VISIBLE);
         if (Objects.equals(this.customer.getCustomer_type(), "master") || Objects.equals(this.customer.getCustomer_type(), "manager")) {
            this.binding.tvBlock.setVisibility(View.GONE);
            if (Objects.equals(this.customer.getCustomer_type(), "manager")) {
               this.binding.tvAddManager.setText(this.getContext().getResources().getString(2131952708));
               this.binding.tvAddManager.setCompoundDrawablesWithIntrinsicBounds(2131231290, 0, 0, 0);
            } else {
               this.binding.tvAddManager.setText(this.getContext().getResources().getString(2131952706));
               this.binding.tvAddManager.setCompoundDrawablesWithIntrinsicBounds(2131231289, 0, 0, 0);
            }
         } else {
            this.binding.tvBlock.setVisibility(View.VISIBLE);
         }
      } else {
         // Any other viewer role, including the empty default, hides both buttons.
         this.binding.tvAddManager.setVisibility(View.GONE);
         this.binding.tvBlock.setVisibility(View.GONE);
      }

   }

   /**
    * Dismisses first, so the response callbacks update a dialog that is already closed. A stored
    * customer number of 0 or less means no logged-in user: only a toast is shown and no request is
    * made.
    */
   private final void toggleFollow() {
      this.dismiss();
      int myCustomerNum = PrefsHelper.INSTANCE.get(this.getContext(), "PREF_CUSTOMER_NUM", 0);
      if (myCustomerNum <= 0) {
         Toast.makeText(this.getContext(), this.activity.getString(2131952606), Toast.LENGTH_SHORT).show();
      } else {
         HashMap<String, String> map = new HashMap<>();
         CryptoUtil crypto = CryptoUtil.INSTANCE;
         // Both the viewer's and the target's numbers are AES-encrypted with the shared key and
         // Base64-encoded before sending.
         map.put("owner_num", crypto.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(myCustomerNum)));
         map.put("target_num", crypto.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(this.customerNum)));
         map.put("country", AppUtils.getLanguage(this.getContext()));
         map.put("container", "android_google");
         // The current state picks the endpoint: false calls userFollowingAdd, true calls
         // userFollowingDel.
         if (!this.following) {
            Call<ApiResponse2> followCall = ApiClient.INSTANCE.getApiService().userFollowingAdd(map);
            if (followCall != null) {
               followCall.enqueue(new Callback<ApiResponse2>() {
                  @Override
                  public void onFailure(Call<ApiResponse2> call, Throwable t) {
                     // String.valueOf shows "null" when the throwable has no message.
                     Toast.makeText(ProfileDialog2.this.activity, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                     // A response that is not successful, or has an empty body, is ignored without
                     // any message.
                     if (response.isSuccessful()) {
                        ApiResponse2 res = response.body();
                        if (res != null) {
                           if (res.getMsg() != null) {
                              Toast.makeText(ProfileDialog2.this.getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                           }

                           // Only a true result flips the state. Only the icon is updated, not the
                           // label text.
                           if (res.getResult()) {
                              ProfileDialog2.this.activity.runOnUiThread(() -> {
                                 ProfileDialog2.this.following = true;
                                 ProfileDialog2.this.binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(2131231398, 0, 0, 0);
                              });
                           }
                        }
                     }

                  }
               });
            }
         } else {
            Call<ApiResponse2> unfollowCall = ApiClient.INSTANCE.getApiService().userFollowingDel(map);
            if (unfollowCall != null) {
               unfollowCall.enqueue(new Callback<ApiResponse2>() {
                  @Override
                  public void onFailure(Call<ApiResponse2> call, Throwable t) {
                     Toast.makeText(ProfileDialog2.this.activity, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                     if (response.isSuccessful()) {
                        ApiResponse2 res = response.body();
                        if (res != null) {
                           if (res.getMsg() != null) {
                              Toast.makeText(ProfileDialog2.this.getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                           }

                           // Mirrors the follow branch: a true result sets following back to false
                           // and restores the not-following icon.
                           if (res.getResult()) {
                              ProfileDialog2.this.activity.runOnUiThread(() -> {
                                 ProfileDialog2.this.following = false;
                                 ProfileDialog2.this.binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(2131231397, 0, 0, 0);
                              });
                           }
                        }
                     }

                  }
               });
            }
         }
      }

   }

   /**
    * Sends the request even when no user is stored; in that case customer_num, time and mac are
    * left out of the params.
    */
   private final void toggleManager() {
      HashMap<String, String> params = new HashMap<>();
      int customerNum = PrefsHelper.INSTANCE.get(this.activity, "PREF_CUSTOMER_NUM", 0);
      String key = CryptoUtil.AES_KEY;
      if (customerNum > 0) {
         // Signed credentials of the logged-in user
         long time = System.currentTimeMillis();
         // The MAC covers the number and time with a trailing "&". For example, customerNum 42 and
         // time 1000 encrypt the text "customer_num=42&time=1000&".
         String mac = CryptoUtil.INSTANCE.AES_Base64Encode(key, "customer_num=" + customerNum + "&time=" + time + "&");
         params.put("customer_num", String.valueOf(customerNum));
         params.put("time", String.valueOf(time));
         params.put("mac", mac);
      }

      params.put("country", AppUtils.getLanguage(this.getContext()));
      params.put("container", "android_google");
      // Unlike toggleFollow, the target number is sent as plain text.
      params.put("target_customer_num", String.valueOf(this.customerNum));
      Call<ApiResponse2> managerCall;
      // The visible label selects the endpoint: text equal to string 2131952706 calls
      // liveManagerAdd, and any other text calls liveManagerDel.
      if (Objects.equals(this.binding.tvAddManager.getText(), this.getContext().getResources().getString(2131952706))) {
         managerCall = ApiClient.INSTANCE.getApiService().liveManagerAdd(params);
         if (managerCall != null) {
            managerCall.enqueue(new Callback<ApiResponse2>() {
               @Override
               public void onFailure(Call<ApiResponse2> call, Throwable t) {
                  // A failed request is only logged; the dialog stays open.
                  t.printStackTrace();
               }

               @Override
               public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                  if (response.isSuccessful()) {
                     ApiResponse2 result = response.body();
                     if (result != null) {
                        // Dismisses only on a true result, but the server message is shown whether
                        // or not the call succeeded.
                        if (result.getResult()) {
                           ProfileDialog2.this.dismiss();
                        }

                        Toast.makeText(ProfileDialog2.this.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                     }
                  }

               }
            });
         }
      } else {
         managerCall = ApiClient.INSTANCE.getApiService().liveManagerDel(params);
         if (managerCall != null) {
            managerCall.enqueue(new Callback<ApiResponse2>() {
               @Override
               public void onFailure(Call<ApiResponse2> call, Throwable t) {
                  t.printStackTrace();
               }

               @Override
               public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                  if (response.isSuccessful()) {
                     ApiResponse2 result = response.body();
                     if (result != null) {
                        // Same rule as the add branch: dismiss on a true result, and show the
                        // message in either case.
                        if (result.getResult()) {
                           ProfileDialog2.this.dismiss();
                        }

                        Toast.makeText(ProfileDialog2.this.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                     }
                  }

               }
            });
         }
      }

   }

   public final boolean isBlock() {
      return this.block;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView, so this call comes ahead of
      // inflation.
      this.requestWindowFeature(1);
      ProfileDialogBinding inflated = ProfileDialogBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(this.binding.getRoot());
      Window window = this.getWindow();
      if (window != null) {
         window.setLayout(-1, -1);
      }

      // getWindow is checked for null again before the background is set, matching the check
      // before the layout call.
      window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
      }

      // Runs last because it needs the binding assigned just above.
      this.setupViews();
   }

   // Dismisses the dialog when touched outside the content area
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The hit rectangle comes from the content layout and is compared with the event position,
      // truncated to whole pixels.
      Rect rect = new Rect();
      this.binding.constraintLayout.getHitRect(rect);
      if (!rect.contains((int)event.getX(), (int)event.getY())) {
         this.dismiss();
      }

      // Returns false on every path, so the touch is reported as not consumed whether or not
      // dismiss ran.
      return false;
   }

   /**
    * Lets a caller set or clear the flag that blockUser otherwise sets.
    */
   public final void setBlock(boolean block) {
      this.block = block;
   }

   /**
    * Takes effect only if called before onCreate runs setupViews; later calls do not change which
    * buttons are visible.
    */
   public final void setCustomerType(String customerType) {
      this.customerType = customerType;
   }
}
