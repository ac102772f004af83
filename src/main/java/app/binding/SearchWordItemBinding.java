/*
 * Binds the two buttons of a search_word_item row under a LinearLayout root. The inflate overloads
 * create the tree and pass it to bind. Bind resolves btn_delete and then btn_word and stops at the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout search_word_item.
 */
public final class SearchWordItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDelete;

  public final Button btnWord;

  private SearchWordItemBinding(LinearLayout rootView, Button btnDelete, Button btnWord) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnWord = btnWord;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchWordItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation. The row is added to it only when
   * attachToParent is true, which needs a non-null parent.
   */
  public static SearchWordItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchWordItemBinding bind(View rootView) {
    int id;
    // If both IDs are missing, only btn_delete is reported, since it is looked up first.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_word;
      Button btnWord = ViewBindings.findChildViewById(rootView, id);
      if (btnWord == null) {
        break missingId;
      }

      // Fails with ClassCastException here when the row's root is not a LinearLayout.
      return new SearchWordItemBinding((LinearLayout) rootView, btnDelete, btnWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
