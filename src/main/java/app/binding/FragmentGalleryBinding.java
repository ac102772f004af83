/*
 * Exposes the fragment_gallery layout: a LinearLayout root with a comment RecyclerView, its
 * SwipeRefreshLayout, a commenter profile image, a comment EditText, a send text, a reply
 * LinearLayout and an included block. bind looks up each child in order and throws
 * NullPointerException naming the first missing id. For the included block it hands the found view
 * to GalleryListLayoutBinding.bind and keeps that nested binding, so the block is exposed as a
 * binding rather than a View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout fragment_gallery.
 */
public final class FragmentGalleryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView commentListView;

  public final ImageView commentProfile;

  public final EditText etComment;

  /**
   * Holds a nested binding, not a View; bind builds it from the view with id gallerylist_layout.
   */
  public final GalleryListLayoutBinding gallerylistLayout;

  public final LinearLayout layoutReply;

  public final SwipeRefreshLayout swipeRefreshCommentListView;

  public final TextView tvSend;

  private FragmentGalleryBinding(LinearLayout rootView, RecyclerView commentListView,
      ImageView commentProfile, EditText etComment, GalleryListLayoutBinding gallerylistLayout,
      LinearLayout layoutReply, SwipeRefreshLayout swipeRefreshCommentListView, TextView tvSend) {
    this.rootView = rootView;
    this.commentListView = commentListView;
    this.commentProfile = commentProfile;
    this.etComment = etComment;
    this.gallerylistLayout = gallerylistLayout;
    this.layoutReply = layoutReply;
    this.swipeRefreshCommentListView = swipeRefreshCommentListView;
    this.tvSend = tvSend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind gets the fragment root. When attachToParent is true the
   * root is then added to parent, which must be non-null.
   */
  public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.comment_list_view;
      RecyclerView commentListView = ViewBindings.findChildViewById(rootView, id);
      if (commentListView == null) {
        break missingId;
      }

      id = R.id.comment_profile;
      ImageView commentProfile = ViewBindings.findChildViewById(rootView, id);
      if (commentProfile == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.gallerylist_layout;
      // Fetched as a plain View, so any view type under this id passes this step; the nested bind
      // call then works from it.
      View gallerylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (gallerylistLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind escapes before
      // layout_reply, the swipe refresh view or tv_send are checked. Such an exception propagates
      // directly and skips this method's missing-id message.
      GalleryListLayoutBinding binding_gallerylistLayout = GalleryListLayoutBinding.bind(gallerylistLayout);

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_comment_list_view;
      SwipeRefreshLayout swipeRefreshCommentListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCommentListView == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The constructor stores the nested binding, not the raw view.
      return new FragmentGalleryBinding((LinearLayout) rootView, commentListView, commentProfile,
          etComment, binding_gallerylistLayout, layoutReply, swipeRefreshCommentListView, tvSend);
    }
    // Reached only through a break, so id is one of the seven ids set in this block, never one
    // from inside the nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
