package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout send_honey.
 */
public final class SendHoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSendMsg;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView sendtoCharge;

  @NonNull
  public final LinearLayout sendtoDialog;

  @NonNull
  public final EditText sendtoEtSendHoney;

  @NonNull
  public final LinearLayout sendtoHoney1;

  @NonNull
  public final LinearLayout sendtoHoney2;

  @NonNull
  public final LinearLayout sendtoHoney3;

  @NonNull
  public final ImageView sendtoHoneyCheck1;

  @NonNull
  public final ImageView sendtoHoneyCheck2;

  @NonNull
  public final ImageView sendtoHoneyCheck3;

  @NonNull
  public final TextView sendtoHoneyCheckTv1;

  @NonNull
  public final TextView sendtoHoneyCheckTv2;

  @NonNull
  public final TextView sendtoHoneyCheckTv3;

  @NonNull
  public final ProgressBar sendtoProgress;

  @NonNull
  public final TextView sendtoTonickname;

  @NonNull
  public final TextView sendtoTvCancel;

  @NonNull
  public final TextView sendtoTvSend;

  @NonNull
  public final TextView sendtoUserhoney;

  @NonNull
  public final TextView tvSendAllCash;

  @NonNull
  public final TextView tvSendMsgCnt;

  private SendHoneyBinding(@NonNull LinearLayout rootView, @NonNull EditText etSendMsg,
      @NonNull ImageView ivProfile, @NonNull TextView sendtoCharge,
      @NonNull LinearLayout sendtoDialog, @NonNull EditText sendtoEtSendHoney,
      @NonNull LinearLayout sendtoHoney1, @NonNull LinearLayout sendtoHoney2,
      @NonNull LinearLayout sendtoHoney3, @NonNull ImageView sendtoHoneyCheck1,
      @NonNull ImageView sendtoHoneyCheck2, @NonNull ImageView sendtoHoneyCheck3,
      @NonNull TextView sendtoHoneyCheckTv1, @NonNull TextView sendtoHoneyCheckTv2,
      @NonNull TextView sendtoHoneyCheckTv3, @NonNull ProgressBar sendtoProgress,
      @NonNull TextView sendtoTonickname, @NonNull TextView sendtoTvCancel,
      @NonNull TextView sendtoTvSend, @NonNull TextView sendtoUserhoney,
      @NonNull TextView tvSendAllCash, @NonNull TextView tvSendMsgCnt) {
    this.rootView = rootView;
    this.etSendMsg = etSendMsg;
    this.ivProfile = ivProfile;
    this.sendtoCharge = sendtoCharge;
    this.sendtoDialog = sendtoDialog;
    this.sendtoEtSendHoney = sendtoEtSendHoney;
    this.sendtoHoney1 = sendtoHoney1;
    this.sendtoHoney2 = sendtoHoney2;
    this.sendtoHoney3 = sendtoHoney3;
    this.sendtoHoneyCheck1 = sendtoHoneyCheck1;
    this.sendtoHoneyCheck2 = sendtoHoneyCheck2;
    this.sendtoHoneyCheck3 = sendtoHoneyCheck3;
    this.sendtoHoneyCheckTv1 = sendtoHoneyCheckTv1;
    this.sendtoHoneyCheckTv2 = sendtoHoneyCheckTv2;
    this.sendtoHoneyCheckTv3 = sendtoHoneyCheckTv3;
    this.sendtoProgress = sendtoProgress;
    this.sendtoTonickname = sendtoTonickname;
    this.sendtoTvCancel = sendtoTvCancel;
    this.sendtoTvSend = sendtoTvSend;
    this.sendtoUserhoney = sendtoUserhoney;
    this.tvSendAllCash = tvSendAllCash;
    this.tvSendMsgCnt = tvSendMsgCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendHoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendHoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_honey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendHoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_send_msg;
      EditText etSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (etSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.sendto_charge;
      TextView sendtoCharge = ViewBindings.findChildViewById(rootView, id);
      if (sendtoCharge == null) {
        break missingId;
      }

      id = R.id.sendto_dialog;
      LinearLayout sendtoDialog = ViewBindings.findChildViewById(rootView, id);
      if (sendtoDialog == null) {
        break missingId;
      }

      id = R.id.sendto_et_send_honey;
      EditText sendtoEtSendHoney = ViewBindings.findChildViewById(rootView, id);
      if (sendtoEtSendHoney == null) {
        break missingId;
      }

      id = R.id.sendto_honey_1;
      LinearLayout sendtoHoney1 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoney1 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_2;
      LinearLayout sendtoHoney2 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoney2 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_3;
      LinearLayout sendtoHoney3 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoney3 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_check1;
      ImageView sendtoHoneyCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoneyCheck1 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_check2;
      ImageView sendtoHoneyCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoneyCheck2 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_check3;
      ImageView sendtoHoneyCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoneyCheck3 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_check_tv1;
      TextView sendtoHoneyCheckTv1 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoneyCheckTv1 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_check_tv2;
      TextView sendtoHoneyCheckTv2 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoneyCheckTv2 == null) {
        break missingId;
      }

      id = R.id.sendto_honey_check_tv3;
      TextView sendtoHoneyCheckTv3 = ViewBindings.findChildViewById(rootView, id);
      if (sendtoHoneyCheckTv3 == null) {
        break missingId;
      }

      id = R.id.sendto_progress;
      ProgressBar sendtoProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendtoProgress == null) {
        break missingId;
      }

      id = R.id.sendto_tonickname;
      TextView sendtoTonickname = ViewBindings.findChildViewById(rootView, id);
      if (sendtoTonickname == null) {
        break missingId;
      }

      id = R.id.sendto_tv_cancel;
      TextView sendtoTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (sendtoTvCancel == null) {
        break missingId;
      }

      id = R.id.sendto_tv_send;
      TextView sendtoTvSend = ViewBindings.findChildViewById(rootView, id);
      if (sendtoTvSend == null) {
        break missingId;
      }

      id = R.id.sendto_userhoney;
      TextView sendtoUserhoney = ViewBindings.findChildViewById(rootView, id);
      if (sendtoUserhoney == null) {
        break missingId;
      }

      id = R.id.tv_send_all_cash;
      TextView tvSendAllCash = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAllCash == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_cnt;
      TextView tvSendMsgCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgCnt == null) {
        break missingId;
      }

      return new SendHoneyBinding((LinearLayout) rootView, etSendMsg, ivProfile, sendtoCharge,
          sendtoDialog, sendtoEtSendHoney, sendtoHoney1, sendtoHoney2, sendtoHoney3,
          sendtoHoneyCheck1, sendtoHoneyCheck2, sendtoHoneyCheck3, sendtoHoneyCheckTv1,
          sendtoHoneyCheckTv2, sendtoHoneyCheckTv3, sendtoProgress, sendtoTonickname, sendtoTvCancel,
          sendtoTvSend, sendtoUserhoney, tvSendAllCash, tvSendMsgCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
