/*
 * Wraps one inflated item layout rooted at a ConstraintLayout and exposes its fourteen views as
 * final fields. inflate builds the hierarchy and hands the root to bind. bind looks up thirteen
 * children by id in a fixed order and stops at the first one absent; the fourteenth field, layout,
 * is the root itself. Because each field is assigned once, a binding always describes exactly the
 * hierarchy it was created from, and it has to be rebuilt for a new one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView badgeLiveOff;

    /**
     * Typed as plain View, so whatever widget sits at this id is accepted without a subtype check.
     */
    public final View ivBlur;

    public final ImageView ivLock;

    public final ImageView ivThumb;

    /**
     * Same object as rootView: bind takes it from a cast of the root, not from a child lookup.
     */
    public final ConstraintLayout layout;

    public final LinearLayout layoutRes;

    public final TextView liveResTitle;

    /**
     * Only the widget is bound here; adapter and layout manager are left for callers to set.
     */
    public final RecyclerView tagListView;

    public final TextView tvHeart;

    public final TextView tvLiveOnairBadge;

    public final TextView tvLiveResTime;

    public final TextView tvNick;

    public final TextView tvTitle;

    public final TextView tvUser;

    /**
     * Trusts bind to pass non-null views; rootView and layout arrive as the same object.
     */
    private LiveItemBinding(ConstraintLayout rootView, TextView badgeLiveOff, View ivBlur,
            ImageView ivLock, ImageView ivThumb, ConstraintLayout layout, LinearLayout layoutRes,
            TextView liveResTitle, RecyclerView tagListView, TextView tvHeart,
            TextView tvLiveOnairBadge, TextView tvLiveResTime, TextView tvNick, TextView tvTitle,
            TextView tvUser) {
        this.rootView = rootView;
        this.badgeLiveOff = badgeLiveOff;
        this.ivBlur = ivBlur;
        this.ivLock = ivLock;
        this.ivThumb = ivThumb;
        this.layout = layout;
        this.layoutRes = layoutRes;
        this.liveResTitle = liveResTitle;
        this.tagListView = tagListView;
        this.tvHeart = tvHeart;
        this.tvLiveOnairBadge = tvLiveOnairBadge;
        this.tvLiveResTime = tvLiveResTime;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment; the caller decides where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item root itself. Passing parent
        // still gives the root layout params that suit that container.
        View root = inflater.inflate(2131558643, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path can name the one that failed.
        int id;
        // Each lookup breaks out of this block on null. The return at the end of the block runs
        // only when all thirteen lookups succeed.
        missingId: {
            id = 2131361901;
            TextView badgeLiveOff = ViewBindings.findChildViewById(rootView, id);
            if (badgeLiveOff == null) {
                break missingId;
            }

            id = 2131362531;
            View ivBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = 2131362574;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = 2131362604;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // Runs only after the first four lookups succeed. A root that is not a
            // ConstraintLayout then fails here with ClassCastException before the remaining
            // children are checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = 2131362651;
            LinearLayout layoutRes = ViewBindings.findChildViewById(rootView, id);
            if (layoutRes == null) {
                break missingId;
            }

            id = 2131362675;
            TextView liveResTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveResTitle == null) {
                break missingId;
            }

            id = 2131363125;
            RecyclerView tagListView = ViewBindings.findChildViewById(rootView, id);
            if (tagListView == null) {
                break missingId;
            }

            id = 2131363271;
            TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart == null) {
                break missingId;
            }

            id = 2131363294;
            TextView tvLiveOnairBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveOnairBadge == null) {
                break missingId;
            }

            id = 2131363297;
            TextView tvLiveResTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveResTime == null) {
                break missingId;
            }

            id = 2131363317;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = 2131363419;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = 2131363430;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as layout, so both fields point to one
            // view.
            return new LiveItemBinding((ConstraintLayout) rootView, badgeLiveOff, ivBlur, ivLock,
                    ivThumb, layout, layoutRes, liveResTitle, tagListView, tvHeart, tvLiveOnairBadge,
                    tvLiveResTime, tvNick, tvTitle, tvUser);
        }
        // Resolves the failing id to its resource name. For example, a layout lacking tvHeart
        // yields a message ending in that view's resource name, with later views left unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
