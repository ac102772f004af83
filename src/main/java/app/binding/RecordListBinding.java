/*
 * Binds the record list layout: a root constraint layout, a RecyclerView for the list, and a
 * SwipeRefreshLayout. Inflating routes through bind, which casts the root, finds the two children
 * in order, and throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class RecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind takes it from the root by cast rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recordListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshRecordListView;

  private RecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recordListView,
      @NonNull SwipeRefreshLayout swipeRefreshRecordListView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recordListView = recordListView;
    this.swipeRefreshRecordListView = swipeRefreshRecordListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131558586, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast rather than a lookup, since the lookup helper only searches beneath the root; it
      // throws if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.record_list_view;
      RecyclerView recordListView = ViewBindings.findChildViewById(rootView, id);
      if (recordListView == null) {
        break missingId;
      }

      // Checked second, so when neither child exists the error names record_list_view.
      id = R.id.swipeRefresh_record_list_view;
      SwipeRefreshLayout swipeRefreshRecordListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRecordListView == null) {
        break missingId;
      }

      return new RecordListBinding((ConstraintLayout) rootView, constraintLayout, recordListView,
          swipeRefreshRecordListView);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
