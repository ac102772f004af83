/*
 * Binds the top-level CoordinatorLayout that holds an app bar with a toolbar, logo and title, plus
 * the main content area. bind checks each child by id in field order, and for the content area it
 * calls MainContentLayout.bind, so a single call here binds both levels and exposes the inner
 * holder as mainContentLayout. A missing view at either level ends the call with a
 * NullPointerException, and neither level returns a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class MainToolbarLayout implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout mainAppBarLayout;

  @NonNull
  public final MainContentLayout mainContentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  private MainToolbarLayout(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout mainAppBarLayout, @NonNull MainContentLayout mainContentLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainContentLayout = mainContentLayout;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back for bind; attaching to parent happens
    // only when asked and requires a non-null parent.
    View root = inflater.inflate(2131558450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = 2131361890;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Casting the root here, before the remaining lookups, means a root of another type throws
      // ClassCastException before the content area is bound.
      CoordinatorLayout mainAppBarLayout = (CoordinatorLayout) rootView;

      id = 2131362688;
      View mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }
      // If the content area's own children are missing, the exception comes from
      // MainContentLayout.bind with that layout's id, not from the block below.
      MainContentLayout binding_mainContentLayout = MainContentLayout.bind(mainContentLayout);

      id = 2131363175;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363176;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = 2131363177;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new MainToolbarLayout((CoordinatorLayout) rootView, appBarLayout, mainAppBarLayout,
          binding_mainContentLayout, toolbar, toolbarLogo, toolbarTitle);
    }
    // id still holds the value set just before the failed check, so the message names the
    // toolbar-level view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
