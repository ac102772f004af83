package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout menu.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChatSet;

  @NonNull
  public final Button btnContent;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnEmoji;

  @NonNull
  public final Button btnHoney;

  @NonNull
  public final Button btnIce;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnTop;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutIce;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView tvIce;

  private MenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnChatSet,
      @NonNull Button btnContent, @NonNull Button btnEdit, @NonNull Button btnEmoji,
      @NonNull Button btnHoney, @NonNull Button btnIce, @NonNull Button btnReport,
      @NonNull Button btnShare, @NonNull Button btnTop, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutIce,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutShare,
      @NonNull TextView tvIce) {
    this.rootView = rootView;
    this.btnChatSet = btnChatSet;
    this.btnContent = btnContent;
    this.btnEdit = btnEdit;
    this.btnEmoji = btnEmoji;
    this.btnHoney = btnHoney;
    this.btnIce = btnIce;
    this.btnReport = btnReport;
    this.btnShare = btnShare;
    this.btnTop = btnTop;
    this.layoutContent = layoutContent;
    this.layoutEdit = layoutEdit;
    this.layoutIce = layoutIce;
    this.layoutReport = layoutReport;
    this.layoutShare = layoutShare;
    this.tvIce = tvIce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_chat_set;
      Button btnChatSet = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSet == null) {
        break missingId;
      }

      id = R.id.btn_content;
      Button btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      Button btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_honey;
      Button btnHoney = ViewBindings.findChildViewById(rootView, id);
      if (btnHoney == null) {
        break missingId;
      }

      id = R.id.btn_ice;
      Button btnIce = ViewBindings.findChildViewById(rootView, id);
      if (btnIce == null) {
        break missingId;
      }

      id = R.id.btn_report;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_top;
      Button btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_ice;
      LinearLayout layoutIce = ViewBindings.findChildViewById(rootView, id);
      if (layoutIce == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_ice;
      TextView tvIce = ViewBindings.findChildViewById(rootView, id);
      if (tvIce == null) {
        break missingId;
      }

      return new MenuBinding((LinearLayout) rootView, btnChatSet, btnContent, btnEdit, btnEmoji,
          btnHoney, btnIce, btnReport, btnShare, btnTop, layoutContent, layoutEdit, layoutIce,
          layoutReport, layoutShare, tvIce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
