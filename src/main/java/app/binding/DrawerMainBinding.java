/*
 * Binds the drawer screen layout and exposes its root drawer, a nested binding for the included
 * toolbar layout, and the navigation view. Both inflate overloads end in bind. bind uses the root
 * itself as the drawer, looks up the two children in order, and throws naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import kr.co.rendarix.dalvoice.R;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds a nested binding built from the found child view, not the view itself, so the child's
   * own typed views are reachable through it.
   */
  @NonNull
  public final MainToolbarLayout mainAppBarLayout;

  @NonNull
  public final NavigationView navView;

  private DrawerMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MainToolbarLayout mainAppBarLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the root directly because the child lookup searches below the root, not the root
      // itself; the cast throws if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_app_bar_layout;
      View mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }
      // Leaves checking of the toolbar's own children to MainToolbarLayout.bind, which runs before
      // nav_view is looked up; anything it throws passes straight out of this method.
      MainToolbarLayout binding_mainAppBarLayout = MainToolbarLayout.bind(mainAppBarLayout);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new DrawerMainBinding((DrawerLayout) rootView, drawerLayout, binding_mainAppBarLayout,
          navView);
    }
    // id still holds main_app_bar_layout or nav_view, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
