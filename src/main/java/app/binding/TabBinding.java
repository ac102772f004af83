/*
 * Wraps an inflated tab layout whose root is the only view exposed, so bind needs no child lookups
 * and just checks the root and casts it to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout tab. The root is the main_contents_container that TabFragment fills with child fragments.
 */
public final class TabBinding implements ViewBinding {
  private final FrameLayout rootView;

  private TabBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabBinding bind(View rootView) {
    // The only check bind makes; a non-null root that is not a FrameLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TabBinding((FrameLayout) rootView);
  }
}
