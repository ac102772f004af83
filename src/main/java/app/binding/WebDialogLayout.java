/*
 * Binds the web_dialog_layout layout: a close button, a logo image, a board title text and a
 * WebView. bind finds these four views by ID below the root in that order and throws a
 * NullPointerException naming the first one missing; inflate creates the layout and hands it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout web_dialog_layout.
 */
public final class WebDialogLayout implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton ibClose;

  public final ImageView ivLogo;

  public final TextView tvBoardTitle;

  /**
   * The WebView is only found here; nothing in this class loads content into it or configures it.
   */
  public final WebView webview;

  private WebDialogLayout(LinearLayout rootView, ImageButton ibClose, ImageView ivLogo,
      TextView tvBoardTitle, WebView webview) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivLogo = ivLogo;
    this.tvBoardTitle = tvBoardTitle;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebDialogLayout inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebDialogLayout inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's own; attaching, when
    // asked, goes through addView and needs a parent.
    View root = inflater.inflate(R.layout.web_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebDialogLayout bind(View rootView) {
    int id;
    // id tracks the current lookup, so the message after a break names the missing view.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_board_title;
      TextView tvBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new WebDialogLayout((LinearLayout) rootView, ibClose, ivLogo, tvBoardTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
