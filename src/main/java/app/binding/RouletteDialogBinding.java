/*
 * Binds the roulette_dialog layout: two buttons, a CheckBox, an image button, two nested
 * LinearLayouts, a TextView and a RecyclerView under a LinearLayout root. Several IDs match ones
 * in RouletteBinding2, but the two classes inflate different layouts and share no instances.
 * Inflation passes through bind, which resolves the eight IDs in order. Bind returns an immutable
 * set of references or throws naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout roulette_dialog.
 */
public final class RouletteDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnClose;

  public final Button btnOk;

  /**
   * The CheckBox's state is not read or set here. The binding only exposes the widget.
   */
  public final CheckBox check;

  public final ImageButton ibLiveVote;

  /**
   * Both container layouts are found by ID under the root. Their children are not bound
   * individually, so content placed in them must be reached through these references.
   */
  public final LinearLayout layoutContent;

  public final LinearLayout rouletteLayout;

  public final TextView tvPrize;

  /**
   * Only the RecyclerView widget is bound. No adapter or layout manager is set in this class, so
   * the caller must supply both before items can appear.
   */
  public final RecyclerView voteList;

  private RouletteDialogBinding(LinearLayout rootView, Button btnClose, Button btnOk, CheckBox check,
      ImageButton ibLiveVote, LinearLayout layoutContent, LinearLayout rouletteLayout,
      TextView tvPrize, RecyclerView voteList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.check = check;
    this.ibLiveVote = ibLiveVote;
    this.layoutContent = layoutContent;
    this.rouletteLayout = rouletteLayout;
    this.tvPrize = tvPrize;
    this.voteList = voteList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RouletteDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RouletteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView, not by the inflater, and only when attachToParent is true.
    // That path dereferences parent, so it must not be null there.
    View root = inflater.inflate(R.layout.roulette_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouletteDialogBinding bind(View rootView) {
    int id;
    // Lookup order is btn_close, btn_ok, check, ib_live_vote, layout_content, roulette_layout,
    // tv_prize, vote_list. A layout missing both check and tv_prize reports check, because bind
    // stops at the first failure.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.ib_live_vote;
      ImageButton ibLiveVote = ViewBindings.findChildViewById(rootView, id);
      if (ibLiveVote == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.roulette_layout;
      LinearLayout rouletteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteLayout == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.vote_list;
      RecyclerView voteList = ViewBindings.findChildViewById(rootView, id);
      if (voteList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element that is not a LinearLayout throws
      // ClassCastException even when all eight children are present.
      return new RouletteDialogBinding((LinearLayout) rootView, btnClose, btnOk, check, ibLiveVote,
          layoutContent, rouletteLayout, tvPrize, voteList);
    }
    // Reached only by a break, with id left on the failed lookup. getResourceName throws
    // Resources.NotFoundException if that ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
