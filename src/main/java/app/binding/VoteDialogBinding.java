/*
 * Binds the vote_dialog layout: two buttons, an image button, an inner LinearLayout, three texts
 * and a RecyclerView, eight views in all. inflate creates the layout, and bind finds each view by
 * ID under the root in the order of the fields, throwing on the first one absent. The fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout vote_dialog.
 */
public final class VoteDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnClose;

  public final Button btnOk;

  public final ImageButton ibLiveRoulette;

  /**
   * A LinearLayout inside the root; bind reaches it because the search covers the whole subtree
   * below the root.
   */
  public final LinearLayout layoutContent;

  public final TextView totalCnt;

  public final TextView tvVoteTitle;

  public final TextView voteLayout;

  public final RecyclerView voteList;

  private VoteDialogBinding(LinearLayout rootView, Button btnClose, Button btnOk,
      ImageButton ibLiveRoulette, LinearLayout layoutContent, TextView totalCnt,
      TextView tvVoteTitle, TextView voteLayout, RecyclerView voteList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.ibLiveRoulette = ibLiveRoulette;
    this.layoutContent = layoutContent;
    this.totalCnt = totalCnt;
    this.tvVoteTitle = tvVoteTitle;
    this.voteLayout = voteLayout;
    this.voteList = voteList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VoteDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent only decides the later addView; the inflater itself never attaches, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.vote_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoteDialogBinding bind(View rootView) {
    int id;
    // A block label used as a jump: each break lands on the throw, and only a full set of views
    // reaches the return.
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

      id = R.id.ib_live_roulette;
      ImageButton ibLiveRoulette = ViewBindings.findChildViewById(rootView, id);
      if (ibLiveRoulette == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.total_cnt;
      TextView totalCnt = ViewBindings.findChildViewById(rootView, id);
      if (totalCnt == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      id = R.id.vote_layout;
      TextView voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      id = R.id.vote_list;
      // The last lookup: a layout lacking vote_list fails here with that name in the message, even
      // though every earlier view was found.
      RecyclerView voteList = ViewBindings.findChildViewById(rootView, id);
      if (voteList == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of a different type throws ClassCastException.
      return new VoteDialogBinding((LinearLayout) rootView, btnClose, btnOk, ibLiveRoulette,
          layoutContent, totalCnt, tvVoteTitle, voteLayout, voteList);
    }
    // getResourceName gives the package, type and entry of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
