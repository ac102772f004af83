/*
 * Collects a birth date and gender, checks by year alone that the user is over 17, and sends the
 * result to the server's user-update call. The OK button drives onClick, which reads the date
 * picker and the gender field that the radio group listener keeps current, builds a signed form
 * and enqueues the request. The busy flag, shared between onClick and the async callback, blocks
 * repeat submissions until a response or failure arrives. On success the dialog stores an adult
 * preference, notifies the optional callback handler and closes.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.ApiClient;
import app.api.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.AdultDialogBinding;

import app.model.UserStateResponse;

public final class BirthdayDialog extends Dialog implements View.OnClickListener {
   /**
    * Set while a submission is in flight; every exit path of onClick and its callback clears it,
    * otherwise the OK button would stay dead.
    */
   private boolean busy;
   private AppUtils.DalvoiceCallback callbackHandler;
   private AdultDialogBinding binding;
   /**
    * Defaults to male, so submitting without touching the radio group sends m.
    */
   private String gender = "m";

   public BirthdayDialog(Context context) {
      super(context);
   }

   private Context currentContext() {
      Context context = this.getContext();
      return context;
   }

   /**
    * Events from other groups, or ids other than the two listed, leave the previous gender
    * unchanged.
    */
   private void onGenderChanged(RadioGroup group, int genderId) {
      // 2131362365: gender radio group
      if (group.getId() == 2131362365) {
         BirthdayDialog context = this;
         // 2131362689: male option, 2131362337: female option
         if (genderId != 2131362689) {
            if (genderId == 2131362337) {
               context.gender = "f";
            }
         } else {
            context.gender = "m";
         }
      }
   }

   public final Resources getResources() {
      Context context = this.currentContext();
      Resources resources = context.getResources();
      return resources;
   }

   @Override
   public void onClick(View v) {
      if (this.busy) return;
      this.busy = true;
      Date currentDate = new Date(System.currentTimeMillis());
      SimpleDateFormat yearFormatter = new java.text.SimpleDateFormat("yyyy", Locale.ENGLISH);
      // DatePicker months count from zero, hence the +1; %d adds no padding, so a month index of 2
      // and a day of 5 end the string in -3-5.
      String formattedBirthday = String.format(Locale.ENGLISH, "%d-%d-%d", binding.datepicker.getYear(), (binding.datepicker.getMonth() + 1), binding.datepicker.getDayOfMonth());
      String currentYearText = yearFormatter.format(currentDate);
      int currentYear = Integer.parseInt(currentYearText);
      // Compares calendar years only, ignoring month and day: a difference of 18 passes even when
      // the birthday has not yet come this year, while 17 fails.
      if (currentYear - binding.datepicker.getYear() > 17) {
         Map data = new HashMap();
         // Passes 0 as the fallback when no customer number is stored.
         int customerNum = PrefsHelper.INSTANCE.get(this.getContext(), "PREF_CUSTOMER_NUM", 0);
         long currentTime = System.currentTimeMillis();
         // The same customer number and time also go into the request fields below, so the encoded
         // mac covers exactly those values; the trailing ampersand is part of the encoded text.
         String macSource = "customer_num=" + customerNum + "&time=" + currentTime + "&";
         String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, macSource);
         data.put("customer_num", String.valueOf(customerNum));
         data.put("time", String.valueOf(currentTime));
         data.put("mac", mac);
         data.put("birthday", formattedBirthday);
         data.put("gender", this.gender);
         data.put("country", AppUtils.getLanguage(this.getContext()));
         data.put("container", "android_google");
         ApiClient.INSTANCE.getApiService().userUpdate(data).enqueue(new Callback<UserStateResponse>() {
               @Override
               public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
                  UserStateResponse userState;
                  // Success needs an HTTP success code, a non-null body and a true result;
                  // anything else shows the failure message.
                  if (response.isSuccessful() && (userState = (UserStateResponse)response.body()) != null && userState.getResult()) {
                     Toast.makeText(BirthdayDialog.this.getContext(), 2131951696, Toast.LENGTH_SHORT).show();
                     AppUtils.DalvoiceCallback handler = BirthdayDialog.this.callbackHandler;
                     if (handler != null) handler.dalvoiceCallBack("callback_type_user_status_update", null);
                     PrefsHelper.INSTANCE.put(BirthdayDialog.this.getContext(), "PREF_ADULT", "y");
                     BirthdayDialog.this.dismiss();
                     BirthdayDialog.this.busy = false;
                  } else {
                     Toast.makeText(BirthdayDialog.this.getContext(), 2131951695, Toast.LENGTH_SHORT).show();
                     // Unlike onFailure, a rejected response still closes the dialog.
                     BirthdayDialog.this.dismiss();
                     BirthdayDialog.this.busy = false;
                  }
               }

               @Override
               public void onFailure(Call<UserStateResponse> call, Throwable t) {
                  Toast.makeText(BirthdayDialog.this.getContext(), 2131951695, Toast.LENGTH_SHORT).show();
                  // The dialog stays open after a network failure, so the user can tap OK again.
                  BirthdayDialog.this.busy = false;
               }
            });
      } else {
         // No request is sent; clearing the flag lets the user pick another date and retry.
         Toast.makeText(this.getContext(), 2131952446, Toast.LENGTH_SHORT).show();
         this.busy = false;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Initialize binding directly with inflate
      this.binding = AdultDialogBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());

      // Set gender radio group listener
      this.binding.gender.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group, checkedId));

      // Set click listeners
      this.binding.adultOk.setOnClickListener(this);
   }

   /**
    * Optional; if never set, the success path simply skips the notification.
    */
   public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBack) {
      this.callbackHandler = callBack;
   }
}
