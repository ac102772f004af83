/*
 * Gives typed access to a quick-reply layout holding three numbered field sets, a title, a close
 * button and a confirm button. The inflate overloads load the layout and pass its root to bind,
 * which looks up each child by id in a fixed order. bind stops at the first absent child and
 * throws a NullPointerException naming it; otherwise it passes every view to the private
 * constructor. Fields are final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * The fields come in three numbered sets, 1 to 3, each with the same suffixes: two EditTexts
   * here, four TextViews and one plain View further down. Adding a fourth set means a new field,
   * constructor parameter, lookup and argument for each of these.
   */
  @NonNull
  public final EditText etQuick1;

  @NonNull
  public final EditText etQuick1Desc;

  @NonNull
  public final EditText etQuick2;

  @NonNull
  public final EditText etQuick2Desc;

  @NonNull
  public final EditText etQuick3;

  @NonNull
  public final EditText etQuick3Desc;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Not a distinct child: bind assigns the root itself here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View quickBottom1;

  @NonNull
  public final View quickBottom2;

  @NonNull
  public final View quickBottom3;

  /**
   * Looked up by the same id as UserManagerBinding.titleBottom; the two live in different layouts,
   * so the ids do not clash.
   */
  @NonNull
  public final View titleBottom;

  @NonNull
  public final TextView tvQuick1;

  @NonNull
  public final TextView tvQuick1Cnt;

  @NonNull
  public final TextView tvQuick1Desc;

  @NonNull
  public final TextView tvQuick1DescCnt;

  @NonNull
  public final TextView tvQuick2;

  @NonNull
  public final TextView tvQuick2Cnt;

  @NonNull
  public final TextView tvQuick2Desc;

  @NonNull
  public final TextView tvQuick2DescCnt;

  @NonNull
  public final TextView tvQuick3;

  @NonNull
  public final TextView tvQuick3Cnt;

  @NonNull
  public final TextView tvQuick3Desc;

  @NonNull
  public final TextView tvQuick3DescCnt;

  /**
   * Shares its id with UserManagerBinding.tvTitle; each binding searches only its own root.
   */
  @NonNull
  public final TextView tvTitle;

  private QuickReplyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etQuick1, @NonNull EditText etQuick1Desc, @NonNull EditText etQuick2,
      @NonNull EditText etQuick2Desc, @NonNull EditText etQuick3, @NonNull EditText etQuick3Desc,
      @NonNull ImageButton ibClose, @NonNull ConstraintLayout layout, @NonNull View quickBottom1,
      @NonNull View quickBottom2, @NonNull View quickBottom3, @NonNull View titleBottom,
      @NonNull TextView tvQuick1, @NonNull TextView tvQuick1Cnt, @NonNull TextView tvQuick1Desc,
      @NonNull TextView tvQuick1DescCnt, @NonNull TextView tvQuick2, @NonNull TextView tvQuick2Cnt,
      @NonNull TextView tvQuick2Desc, @NonNull TextView tvQuick2DescCnt,
      @NonNull TextView tvQuick3, @NonNull TextView tvQuick3Cnt, @NonNull TextView tvQuick3Desc,
      @NonNull TextView tvQuick3DescCnt, @NonNull TextView tvTitle) {
    // Only stores references. Many parameters share a type, so the argument order in bind's final
    // call must match this list exactly; a swap would still compile and silently cross-wire
    // fields.
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etQuick1 = etQuick1;
    this.etQuick1Desc = etQuick1Desc;
    this.etQuick2 = etQuick2;
    this.etQuick2Desc = etQuick2Desc;
    this.etQuick3 = etQuick3;
    this.etQuick3Desc = etQuick3Desc;
    this.ibClose = ibClose;
    this.layout = layout;
    this.quickBottom1 = quickBottom1;
    this.quickBottom2 = quickBottom2;
    this.quickBottom3 = quickBottom3;
    this.titleBottom = titleBottom;
    this.tvQuick1 = tvQuick1;
    this.tvQuick1Cnt = tvQuick1Cnt;
    this.tvQuick1Desc = tvQuick1Desc;
    this.tvQuick1DescCnt = tvQuick1DescCnt;
    this.tvQuick2 = tvQuick2;
    this.tvQuick2Cnt = tvQuick2Cnt;
    this.tvQuick2Desc = tvQuick2Desc;
    this.tvQuick2DescCnt = tvQuick2DescCnt;
    this.tvQuick3 = tvQuick3;
    this.tvQuick3Cnt = tvQuick3Cnt;
    this.tvQuick3Desc = tvQuick3Desc;
    this.tvQuick3DescCnt = tvQuick3DescCnt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards. A given parent still shapes
    // the root's layout params even when attachToParent is false.
    View root = inflater.inflate(2131558527, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when the block is left early it holds the id of the
    // view that failed. For example, if etQuick2 is found but etQuick2Desc is not, the exception
    // names etQuick2Desc's id and the lookups from etQuick3 onward never run.
    missingId: {
      id = 2131361989;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has the id.
      id = 2131362263;
      EditText etQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick1 == null) {
        break missingId;
      }

      id = 2131362264;
      EditText etQuick1Desc = ViewBindings.findChildViewById(rootView, id);
      if (etQuick1Desc == null) {
        break missingId;
      }

      id = 2131362265;
      EditText etQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick2 == null) {
        break missingId;
      }

      id = 2131362266;
      EditText etQuick2Desc = ViewBindings.findChildViewById(rootView, id);
      if (etQuick2Desc == null) {
        break missingId;
      }

      id = 2131362267;
      EditText etQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick3 == null) {
        break missingId;
      }

      id = 2131362268;
      EditText etQuick3Desc = ViewBindings.findChildViewById(rootView, id);
      if (etQuick3Desc == null) {
        break missingId;
      }

      id = 2131362403;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // The root fills this field; a root that is not a ConstraintLayout fails here with
      // ClassCastException, and only if the eight lookups before it all succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The three bottom views are fetched as plain View, so any widget type in the layout
      // satisfies them.
      id = 2131362869;
      View quickBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (quickBottom1 == null) {
        break missingId;
      }

      id = 2131362870;
      View quickBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (quickBottom2 == null) {
        break missingId;
      }

      id = 2131362871;
      View quickBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (quickBottom3 == null) {
        break missingId;
      }

      id = 2131363169;
      View titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = 2131363363;
      TextView tvQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1 == null) {
        break missingId;
      }

      id = 2131363364;
      TextView tvQuick1Cnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1Cnt == null) {
        break missingId;
      }

      id = 2131363365;
      TextView tvQuick1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1Desc == null) {
        break missingId;
      }

      id = 2131363366;
      TextView tvQuick1DescCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1DescCnt == null) {
        break missingId;
      }

      id = 2131363367;
      TextView tvQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2 == null) {
        break missingId;
      }

      id = 2131363368;
      TextView tvQuick2Cnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2Cnt == null) {
        break missingId;
      }

      id = 2131363369;
      TextView tvQuick2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2Desc == null) {
        break missingId;
      }

      id = 2131363370;
      TextView tvQuick2DescCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2DescCnt == null) {
        break missingId;
      }

      id = 2131363371;
      TextView tvQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3 == null) {
        break missingId;
      }

      id = 2131363372;
      TextView tvQuick3Cnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3Cnt == null) {
        break missingId;
      }

      id = 2131363373;
      TextView tvQuick3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3Desc == null) {
        break missingId;
      }

      id = 2131363374;
      TextView tvQuick3DescCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3DescCnt == null) {
        break missingId;
      }

      // Last of 26 required lookups; reaching the return below means every field is non-null,
      // which is what the @NonNull annotations promise.
      id = 2131363419;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; this always succeeds because the cast
      // into layout above already passed.
      return new QuickReplyBinding((ConstraintLayout) rootView, btnOk, etQuick1, etQuick1Desc,
          etQuick2, etQuick2Desc, etQuick3, etQuick3Desc, ibClose, layout, quickBottom1,
          quickBottom2, quickBottom3, titleBottom, tvQuick1, tvQuick1Cnt, tvQuick1Desc,
          tvQuick1DescCnt, tvQuick2, tvQuick2Cnt, tvQuick2Desc, tvQuick2DescCnt, tvQuick3,
          tvQuick3Cnt, tvQuick3Desc, tvQuick3DescCnt, tvTitle);
    }
    // Reached only by a break, so id is the first missing view's id, and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
