/*
 * Binds the comment_fragment layout: a swipe-refresh container and comment list, a profile image,
 * a comment input, a send text, a reply area, and a nested story item. bind resolves the children
 * in order, wrapping the nested item in its own StoryItemBinding4 before continuing. It throws on
 * the first missing ID. The holder gives typed access to both this tree and the nested one.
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

/** View binding for layout comment_fragment. */
public final class CommentFragmentBinding implements ViewBinding {
    /**
     * Root view, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;

    public final RecyclerView commentListView;

    public final ImageView commentProfile;

    public final EditText etComment;

    public final LinearLayout layoutReply;

    /**
     * Nested binding rather than a view; its own fields refer to views inside the storylist_layout
     * subtree.
     */
    public final StoryItemBinding4 storylistLayout;

    public final SwipeRefreshLayout swipeRefreshCommentListView;

    public final TextView tvSend;

    private CommentFragmentBinding(LinearLayout rootView, RecyclerView commentListView,
            ImageView commentProfile, EditText etComment, LinearLayout layoutReply,
            StoryItemBinding4 storylistLayout, SwipeRefreshLayout swipeRefreshCommentListView,
            TextView tvSend) {
        this.rootView = rootView;
        this.commentListView = commentListView;
        this.commentProfile = commentProfile;
        this.etComment = etComment;
        this.layoutReply = layoutReply;
        this.storylistLayout = storylistLayout;
        this.swipeRefreshCommentListView = swipeRefreshCommentListView;
        this.tvSend = tvSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommentFragmentBinding inflate(LayoutInflater inflater) {
        // Detached inflate; the null parent is never dereferenced because attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static CommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; addView below attaches only on request and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.comment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swipe_refresh_comment_list_view;
            SwipeRefreshLayout swipeRefreshCommentListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshCommentListView == null) {
                break missingId;
            }

            id = R.id.storylist_layout;
            // Looked up as a plain View, because it is only used as the root passed to the nested
            // binding.
            View storylistLayout = ViewBindings.findChildViewById(rootView, id);
            if (storylistLayout == null) {
                break missingId;
            }
            // An exception thrown inside StoryItemBinding4.bind is not caught here and leaves this
            // method directly, bypassing the missingId message. Lookups after this point run only
            // if the nested bind returns.
            StoryItemBinding4 binding_storylistLayout = StoryItemBinding4.bind(storylistLayout);

            // Checked after the nested binding, so a missing list is reported only once the nested
            // item has bound.
            id = R.id.comment_list_view;
            RecyclerView commentListView = ViewBindings.findChildViewById(rootView, id);
            if (commentListView == null) {
                break missingId;
            }

            id = R.id.layout_reply;
            LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutReply == null) {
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

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            return new CommentFragmentBinding((LinearLayout) rootView, commentListView,
                    commentProfile, etComment, layoutReply, binding_storylistLayout,
                    swipeRefreshCommentListView, tvSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id names the first lookup in this method that returned null; nested failures never reach
        // this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
