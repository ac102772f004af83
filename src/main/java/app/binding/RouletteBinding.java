/*
 * Binds a panel layout under a constraint layout root: a close button, roulette, vote and refresh
 * image buttons, a content area, a prize RecyclerView, title text and two plain views. Callers
 * inflate through either overload, both ending in bind, or call bind on an existing tree. bind
 * looks up the eleven children in field order, setting id before each lookup. On the first null it
 * jumps past the constructor and throws with that id's resource name, so a built instance always
 * has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class RouletteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton ibLiveRoulette;

  @NonNull
  public final ImageButton ibLiveVote;

  @NonNull
  public final ImageButton ibRefresh;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView prizelist;

  /**
   * Typed as a TextView although its id is roulette_layout; bind casts whatever view has that id
   * to TextView.
   */
  @NonNull
  public final TextView rouletteLayout;

  /**
   * A plain View, so only View methods are available on it.
   */
  @NonNull
  public final View titleBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitle;

  /**
   * Like rouletteLayout, a TextView despite its layout id name.
   */
  @NonNull
  public final TextView voteLayout;

  /**
   * Private; bind is the only place that supplies the eleven checked views.
   */
  private RouletteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton ibLiveRoulette, @NonNull ImageButton ibLiveVote,
      @NonNull ImageButton ibRefresh, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView prizelist, @NonNull TextView rouletteLayout, @NonNull View titleBottom,
      @NonNull TextView tvTitle, @NonNull View viewTitle, @NonNull TextView voteLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ibLiveRoulette = ibLiveRoulette;
    this.ibLiveVote = ibLiveVote;
    this.ibRefresh = ibRefresh;
    this.layoutContent = layoutContent;
    this.prizelist = prizelist;
    this.rouletteLayout = rouletteLayout;
    this.titleBottom = titleBottom;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
    this.voteLayout = voteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is decided after inflation, and passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ib_live_roulette;
      ImageButton ibLiveRoulette = ViewBindings.findChildViewById(rootView, id);
      if (ibLiveRoulette == null) {
        break missingId;
      }

      id = R.id.ib_live_vote;
      ImageButton ibLiveVote = ViewBindings.findChildViewById(rootView, id);
      if (ibLiveVote == null) {
        break missingId;
      }

      id = R.id.ib_refresh;
      ImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.prizelist;
      RecyclerView prizelist = ViewBindings.findChildViewById(rootView, id);
      if (prizelist == null) {
        break missingId;
      }

      // Each found view is cast to the declared field type at assignment, so a view of a different
      // type throws ClassCastException rather than the missing-view exception.
      id = R.id.roulette_layout;
      TextView rouletteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteLayout == null) {
        break missingId;
      }

      id = R.id.title_bottom;
      View titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Last lookup; once it passes, all eleven children are present.
      id = R.id.vote_layout;
      TextView voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type is detected only when
      // every child exists.
      return new RouletteBinding((ConstraintLayout) rootView, btnClose, ibLiveRoulette, ibLiveVote,
          ibRefresh, layoutContent, prizelist, rouletteLayout, titleBottom, tvTitle, viewTitle,
          voteLayout);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
