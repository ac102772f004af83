/*
 * Holds the four named child views of the record layout under its LinearLayout root: a ViewPager2,
 * a TabLayout, a Toolbar and a title TextView. The inflate overloads create the tree and delegate
 * to bind. Bind resolves the children in a fixed order and fails on the first one it cannot find.
 * No wiring between the pager, tabs and toolbar happens here; callers get the bare views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout record.
 */
public final class RecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The ViewPager2 registered under the ID container; the field name follows that ID, not the root
   * view.
   */
  public final ViewPager2 container;

  public final TabLayout tabs;

  /**
   * This is the AndroidX appcompat Toolbar. The generic lookup casts to that class on assignment,
   * so a layout declaring a different Toolbar class under this ID fails with ClassCastException.
   */
  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  private RecordBinding(LinearLayout rootView, ViewPager2 container, TabLayout tabs, Toolbar toolbar,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the root joins parent only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordBinding bind(View rootView) {
    int id;
    // Lookups run container, tabs, toolbar, toolbar_title. A break leaves id on the ID that
    // failed, so the message below names that view and none after it.
    missingId: {
      id = R.id.container;
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All four lookups succeeded here; the root cast still throws if the layout's top element is
      // not a LinearLayout.
      return new RecordBinding((LinearLayout) rootView, container, tabs, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
