/*
 * Binds a ConstraintLayout screen made of a fragment frame, a TabLayout and three sub-layouts,
 * each of which is bound through its own binding type's bind. Lookups run in field order, and the
 * first missing view ends bind with a NullPointerException naming its resource.
 * MainToolbarLayout.bind calls this bind on one of its children, so a failure here also propagates
 * through that outer bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class MainContentLayout implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentFrame;

  /**
   * Holds the same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final ConstraintLayout mainContentLayout;

  @NonNull
  public final PlayerLayoutBinding playerLayout;

  @NonNull
  public final PlayerMiniBinding playerMiniLayout;

  @NonNull
  public final PlaylistLayoutBinding playlistLayout;

  @NonNull
  public final TabLayout tabs;

  private MainContentLayout(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentFrame, @NonNull ConstraintLayout mainContentLayout,
      @NonNull PlayerLayoutBinding playerLayout, @NonNull PlayerMiniBinding playerMiniLayout,
      @NonNull PlaylistLayoutBinding playlistLayout, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.fragmentFrame = fragmentFrame;
    this.mainContentLayout = mainContentLayout;
    this.playerLayout = playerLayout;
    this.playerMiniLayout = playerMiniLayout;
    this.playlistLayout = playlistLayout;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; parent, if given, only shapes
    // layout params until the root is added below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = 2131362359;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      // The root cast happens before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if every child is present.
      ConstraintLayout mainContentLayout = (ConstraintLayout) rootView;

      id = 2131362842;
      // Found as a plain View because this child is wrapped by its own binding type; that type's
      // bind is called only after the null check, so it never receives null.
      View playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }
      PlayerLayoutBinding binding_playerLayout = PlayerLayoutBinding.bind(playerLayout);

      id = 2131362848;
      View playerMiniLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniLayout == null) {
        break missingId;
      }
      PlayerMiniBinding binding_playerMiniLayout = PlayerMiniBinding.bind(playerMiniLayout);

      id = 2131362852;
      View playlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (playlistLayout == null) {
        break missingId;
      }
      PlaylistLayoutBinding binding_playlistLayout = PlaylistLayoutBinding.bind(playlistLayout);

      id = 2131363124;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new MainContentLayout((ConstraintLayout) rootView, fragmentFrame, mainContentLayout,
          binding_playerLayout, binding_playerMiniLayout, binding_playlistLayout, tabs);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
