/*
 * Holds typed references to the live_room screen's header labels, profile image, chat
 * RecyclerView, message input and close, menu and send controls. Unlike the bind-based bindings,
 * its constructor resolves views with plain findViewById and makes no presence check.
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
import androidx.viewbinding.ViewBinding;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout live_room (the live room screen).
 */
public final class LiveRoomBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnClose;

  public final TextView btnMenu;

  public final TextView btnSend;

  public final RecyclerView chatList;

  public final EditText etMessage;

  public final ImageView ivProfile;

  public final TextView tvNick;

  public final TextView tvTitle;

  public final TextView tvUserCount;

  /**
   * findViewById returns null for an absent id, so any field here can be null if the layout lacks
   * that view. No exception is raised at construction; the first use of such a field fails
   * instead.
   */
  private LiveRoomBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.btnClose = rootView.findViewById(R.id.btn_close);
    this.btnMenu = rootView.findViewById(R.id.btn_menu);
    this.btnSend = rootView.findViewById(R.id.btn_send);
    this.chatList = rootView.findViewById(R.id.chat_list);
    this.etMessage = rootView.findViewById(R.id.et_message);
    this.ivProfile = rootView.findViewById(R.id.iv_profile);
    this.tvNick = rootView.findViewById(R.id.tv_nick);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvUserCount = rootView.findViewById(R.id.tv_user_count);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This is the only factory; there is no bind method or parent-less overload. The cast below
    // throws ClassCastException if live_room's root is not a LinearLayout, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LiveRoomBinding((LinearLayout) root);
  }
}
