/*
 * Binds the send_honey layout: 21 child views under a LinearLayout root, including two inputs, a
 * progress bar and three parallel sets of options. Each option set is a LinearLayout, an ImageView
 * and a TextView sharing the suffix 1, 2 or 3. The inflate overloads pass the tree to bind. Bind
 * resolves every ID in a fixed order and either builds the instance through the private
 * constructor or throws naming the first missing ID. All references are final and fixed from
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout send_honey.
 */
public final class SendHoneyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etSendMsg;

  public final ImageView ivProfile;

  public final TextView sendtoCharge;

  /**
   * A LinearLayout found by ID inside the root. It is a separate view from rootView even though
   * both are LinearLayouts.
   */
  public final LinearLayout sendtoDialog;

  public final EditText sendtoEtSendHoney;

  /**
   * The three option containers. Each shares its suffix with one check image and one check text
   * below, so index N across the three groups refers to the same option row.
   */
  public final LinearLayout sendtoHoney1;

  public final LinearLayout sendtoHoney2;

  public final LinearLayout sendtoHoney3;

  /**
   * Check images for options 1 to 3, paired by suffix with sendtoHoney1 to sendtoHoney3.
   */
  public final ImageView sendtoHoneyCheck1;

  public final ImageView sendtoHoneyCheck2;

  public final ImageView sendtoHoneyCheck3;

  /**
   * Text labels for options 1 to 3, paired the same way by suffix.
   */
  public final TextView sendtoHoneyCheckTv1;

  public final TextView sendtoHoneyCheckTv2;

  public final TextView sendtoHoneyCheckTv3;

  /**
   * The ProgressBar is only exposed; showing or hiding it is left to the caller.
   */
  public final ProgressBar sendtoProgress;

  public final TextView sendtoTonickname;

  public final TextView sendtoTvCancel;

  public final TextView sendtoTvSend;

  public final TextView sendtoUserhoney;

  public final TextView tvSendAllCash;

  public final TextView tvSendMsgCnt;

  /**
   * Takes the root and 21 views in a fixed positional order. Many arguments share the TextView,
   * ImageView or LinearLayout type, so misordering them compiles but binds the wrong views; the
   * call in bind must follow this order.
   */
  private SendHoneyBinding(LinearLayout rootView, EditText etSendMsg, ImageView ivProfile,
      TextView sendtoCharge, LinearLayout sendtoDialog, EditText sendtoEtSendHoney,
      LinearLayout sendtoHoney1, LinearLayout sendtoHoney2, LinearLayout sendtoHoney3,
      ImageView sendtoHoneyCheck1, ImageView sendtoHoneyCheck2, ImageView sendtoHoneyCheck3,
      TextView sendtoHoneyCheckTv1, TextView sendtoHoneyCheckTv2, TextView sendtoHoneyCheckTv3,
      ProgressBar sendtoProgress, TextView sendtoTonickname, TextView sendtoTvCancel,
      TextView sendtoTvSend, TextView sendtoUserhoney, TextView tvSendAllCash,
      TextView tvSendMsgCnt) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SendHoneyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SendHoneyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches on its own; the root joins parent only when attachToParent is
    // true. The one-argument overload avoids parent entirely by passing null with false.
    View root = inflater.inflate(R.layout.send_honey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SendHoneyBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress. On a break it still holds the failing ID, and nothing
    // after it is looked up.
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

      // The three option containers are looked up in suffix order. For example, if sendto_honey_2
      // is missing, bind breaks there after finding sendto_honey_1, and none of the check views
      // are looked up.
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

      // The single progress bar sits between the option views and the remaining TextViews in
      // lookup order.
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

      // The last two lookups. A failure here means all 19 earlier views were found.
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

      // Each local is non-null at this point. The root cast throws ClassCastException if the top
      // element is not a LinearLayout.
      return new SendHoneyBinding((LinearLayout) rootView, etSendMsg, ivProfile, sendtoCharge,
          sendtoDialog, sendtoEtSendHoney, sendtoHoney1, sendtoHoney2, sendtoHoney3,
          sendtoHoneyCheck1, sendtoHoneyCheck2, sendtoHoneyCheck3, sendtoHoneyCheckTv1,
          sendtoHoneyCheckTv2, sendtoHoneyCheckTv3, sendtoProgress, sendtoTonickname, sendtoTvCancel,
          sendtoTvSend, sendtoUserhoney, tvSendAllCash, tvSendMsgCnt);
    }
    // The exception names the full resource name of the first ID whose lookup returned null. For
    // example, a layout lacking only tv_send_msg_cnt reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
