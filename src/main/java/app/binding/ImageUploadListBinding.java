/*
 * Binds a FrameLayout-rooted layout holding a ListView and a title text view. inflate creates the
 * layout and passes it to bind. bind searches for both children in order and returns an instance
 * only when both exist, otherwise throwing with the missing resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class ImageUploadListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView imageUploadList;

  @NonNull
  public final TextView tvTitle;

  private ImageUploadListBinding(@NonNull FrameLayout rootView, @NonNull ListView imageUploadList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageUploadList = imageUploadList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only sets layout parameters. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(2131558536, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageUploadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageUploadList;
      // The generic lookup takes its type from this assignment. A view with this id that is not a
      // ListView therefore fails with ClassCastException instead of being reported as missing.
      ListView imageUploadList = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ImageUploadListBinding((FrameLayout) rootView, imageUploadList, tvTitle);
    }
    // If imageUploadList is found but tv_title is not, id still holds tv_title's id, and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
