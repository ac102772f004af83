/*
 * Shows the stored alarms in a list and keeps the database, the adapter and the alarm schedule in
 * step. Once the view is created, init wires up the list, swipe refresh, the add button and a
 * scroll listener. onStart then calls loadList, which reads every row through the lazily opened
 * AlarmDatabase into the AlarmAdapter. Adapter events arrive at the callback field, which toggles
 * or deletes alarms itself and passes other events to the handler kept in a static field.
 * onDestroyView closes the database and drops the binding, so getBinding may only run between
 * onCreateView and onDestroyView.
 */
package app.alarm;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.AlarmAdapter;

import app.api.AppUtils;

import app.binding.AlarmListFragmentBinding;

import database.AlarmData;
import database.AlarmDatabase;

import alarm.AlarmScheduler;

public final class AlarmListFragment extends Fragment {
  /**
   * Single factory instance; the static newInstance below delegates to it.
   */
  public static final FragmentFactory Companion = new FragmentFactory(null);
  /**
   * Static, so one handler is shared by every instance of this fragment and stays set after a
   * fragment is destroyed. It receives edit, add and any other event types the fragment does not
   * handle itself.
   */
  private static AppUtils.DalvoiceCallback dalvoiceCallBackHandler;
  private AlarmListFragmentBinding binding;
  private AlarmAdapter adapter;
  /**
   * Opened lazily by whichever path needs it first, then closed and cleared in onDestroyView.
   */
  private AlarmDatabase database;
  /**
   * True while loadList runs; a call made during that time returns without reloading.
   */
  private boolean loading;
  // Handles the adapter's callbacks; types not handled here go on to the outer handler.
  private final AppUtils.DalvoiceCallback callback = new AppUtils.DalvoiceCallback() {
    @Override
    public void dalvoiceCallBack(String type, HashMap<String, String> map) {
      // A missing map gives 0, which fails every alarmNum > 0 check below, so toggle, delete and
      // edit then do nothing beyond the refresh.
      int alarmNum;
      if (map != null) {
        alarmNum = AppUtils.INSTANCE.stringToInt(map.get("alarm_num"));
      } else {
        alarmNum = 0;
      }
      if (type == null) {
        return;
      }
      switch (type) {
        case "callback_type_alarm_on_off":
          if (map != null) {
            String onOff = map.get("on_off");
            AppUtils appUtils = AppUtils.INSTANCE;
            int hour = appUtils.stringToInt(map.get("hour"));
            int minute = appUtils.stringToInt(map.get("minute"));
            if (alarmNum > 0 && onOff != null) {
              if (AlarmListFragment.this.database == null) {
                AlarmListFragment.this.database = new AlarmDatabase(AlarmListFragment.this.getContext());
                AlarmDatabase newDatabase = AlarmListFragment.this.database;
                if (newDatabase != null) {
                  newDatabase.open();
                }
              }
              AlarmDatabase currentDatabase = AlarmListFragment.this.database;
              if (currentDatabase != null) {
                currentDatabase.updateOnOffColumn(alarmNum, onOff);
              }
              if (AlarmListFragment.this.getContext() != null) {
                // Any existing schedule is removed first, so turning an alarm off only cancels it,
                // and turning it on replaces the old time instead of adding a second one.
                if (AlarmScheduler.hasAlarm(AlarmListFragment.this.getContext(), alarmNum)) {
                  AlarmScheduler.removeAlarm(AlarmListFragment.this.getContext(), alarmNum);
                }
                // Scheduled when turned on with a valid time, 7:00 and 0:30 included.
                if (Intrinsics.areEqual(onOff, "on") && hour >= 0 && minute >= 0) {
                  AlarmScheduler.addAlarm(AlarmListFragment.this.getContext(), alarmNum, hour, minute);
                }
              }
            }
          }
          // Runs even when the map or its values were unusable, so the list is redrawn from the
          // stored state.
          AlarmListFragment.this.refresh();
          return;
        case "callback_type_alarm_delete":
          if (alarmNum > 0) {
            AlarmListFragment.this.deleteAlarm(alarmNum);
          }
          return;
        case "callback_type_alarm_edit":
          // Edits without a positive alarm number are dropped, not forwarded.
          if (alarmNum > 0 && dalvoiceCallBackHandler != null) {
            AppUtils.DalvoiceCallback handler = dalvoiceCallBackHandler;
            if (handler != null) {
              handler.dalvoiceCallBack(type, map);
            }
          }
          return;
        default:
          // Also reached by the add button, which sends callback_type_view_alarm_add with a null
          // map.
          if (dalvoiceCallBackHandler != null) {
            AppUtils.DalvoiceCallback handler = dalvoiceCallBackHandler;
            if (handler != null) {
              handler.dalvoiceCallBack(type, map);
            }
          }
      }
    }
  };

  public static final AlarmListFragment newInstance() {
    return Companion.newInstance();
  }

  public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
    dalvoiceCallBackHandler = handler;
  }

  /**
   * Called from onViewCreated, so the binding exists. The adapter must be created here before
   * onStart calls loadList; otherwise loadList has no adapter to fill.
   */
  private final void init() {
    AlarmListFragment fragment = this;
    this.getBinding().swipeRefreshAlarmListView.setOnRefreshListener(() -> onSwipeRefresh(fragment));
    Context context = this.getContext();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    this.getBinding().alarmListView.setLayoutManager(layoutManager);
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    this.adapter = new AlarmAdapter(activity);
    AlarmAdapter alarmAdapter = this.adapter;
    if (alarmAdapter != null) {
      alarmAdapter.setAdaptCallback(this.callback);
    }

    this.getBinding().alarmListView.setAdapter(this.adapter);
    this.getBinding().btnAlarmAdd.setOnClickListener((v) -> onAddClicked(fragment, v));
    this.getBinding().alarmListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Adds bottom padding once the last item is fully visible.
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        if (AlarmListFragment.this.getBinding().alarmListView.getAdapter() != null) {
          LinearLayoutManager listLayoutManager = (LinearLayoutManager) AlarmListFragment.this.getBinding().alarmListView.getLayoutManager();
          Intrinsics.checkNotNull(listLayoutManager);
          // With 5 items the last index is 4, so padding is added once position 4 is fully
          // visible. An empty list gives -1 on both sides and also gets the padding. Nothing here
          // removes the padding again.
          int lastvisibleitempositon = listLayoutManager.findLastCompletelyVisibleItemPosition();
          RecyclerView.Adapter<?> listAdapter = AlarmListFragment.this.getBinding().alarmListView.getAdapter();
          Integer itemtotalcount;
          if (listAdapter != null) {
            itemtotalcount = listAdapter.getItemCount() - 1;
          } else {
            itemtotalcount = null;
          }

          if (itemtotalcount != null && lastvisibleitempositon == itemtotalcount.intValue()) {
            AlarmListFragment.this.getBinding().alarmListView.setPadding(0, 0, 0, 200);
          }
        }

      }
    });
  }

  /**
   * The null check throws if this is called before onCreateView or after onDestroyView, for
   * example by a callback that arrives after the view is gone.
   */
  private final AlarmListFragmentBinding getBinding() {
    AlarmListFragmentBinding currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    return currentBinding;
  }

  private static final void onSwipeRefresh(AlarmListFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.refresh();
    // The list is reloaded synchronously, so the spinner can be stopped right after.
    fragment.getBinding().swipeRefreshAlarmListView.setRefreshing(false);
  }

  private static final void onAddClicked(AlarmListFragment fragment, View v) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Above API 30, adding goes through the overlay permission check first; on older versions the
    // add event is sent straight on.
    if (Build.VERSION.SDK_INT > 30) {
      fragment.requestOverlayPermission();
    } else {
      fragment.callback.dalvoiceCallBack("callback_type_view_alarm_add", (HashMap)null);
    }

  }

  /**
   * Rebuilds the adapter from scratch. Every row from getAllColumns is read into a new list,
   * skipping rows for which getAlarmListItemData returns null, and then the adapter is cleared and
   * refilled.
   */
  public final void loadList() {
    if (!this.loading) {
      this.loading = true;
      if (this.database == null) {
        this.database = new AlarmDatabase(this.getContext());
        AlarmDatabase newDatabase = this.database;
        if (newDatabase != null) {
          newDatabase.open();
        }
      }

      List<AlarmData> items = new ArrayList<>();
      Cursor cursor = null;
      AlarmDatabase currentDatabase = this.database;
      if (currentDatabase != null) {
        cursor = currentDatabase.getAllColumns("new");
      }

      if (cursor != null) {
        while (cursor.moveToNext()) {
          AlarmData data = null;
          currentDatabase = this.database;
          if (currentDatabase != null) {
            data = currentDatabase.getAlarmListItemData(cursor);
          }

          if (data != null) {
            items.add(data);
          }
        }
      }

      if (cursor != null) {
        cursor.close();
      }

      AlarmAdapter alarmAdapter = this.adapter;
      if (alarmAdapter != null) {
        alarmAdapter.clear();
      }

      alarmAdapter = this.adapter;
      if (alarmAdapter != null) {
        alarmAdapter.addAll(items);
      }

      this.loading = false;
      alarmAdapter = this.adapter;
      // The empty message shows only when the adapter exists and holds no items; with no adapter
      // it stays hidden.
      if (alarmAdapter != null && alarmAdapter.getItemCount() == 0) {
        this.getBinding().tvMsg.setVisibility(View.VISIBLE);
      } else {
        this.getBinding().tvMsg.setVisibility(View.GONE);
      }
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    this.binding = AlarmListFragmentBinding.inflate(inflater, container, false);
    ConstraintLayout root = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Closing the database and nulling the field lets the next view lifecycle reopen it through
    // the lazy checks.
    if (this.database != null) {
      AlarmDatabase currentDatabase = this.database;
      if (currentDatabase != null) {
        currentDatabase.close();
      }

      this.database = null;
    }

    // Released so the view tree is not held after destruction; any later getBinding call throws.
    this.binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    this.loadList();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    this.init();
  }

  public final void refresh() {
    this.loadList();
  }

  /**
   * Skipped while a load is in progress; otherwise reloads the list and then scrolls smoothly back
   * to the first alarm.
   */
  public final void reselectThisFragmentTab() {
    if (!this.loading) {
      this.refresh();
      this.getBinding().alarmListView.smoothScrollToPosition(0);
    }

  }

  /**
   * Without overlay permission, this opens the system settings screen for this package, shows a
   * toast and does not send the add event, so the user must press add again after granting. With
   * the permission already granted, the add event goes straight to the callback.
   */
  private final void requestOverlayPermission() {
    int sdk = Build.VERSION.SDK_INT;
    if (!Settings.canDrawOverlays(this.getContext())) {
      Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
      if (sdk >= Build.VERSION_CODES.O) {
        Context packageContext = this.getContext();
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageContext != null ? packageContext.getPackageName() : null);
      }

      this.startActivity(intent);
      Context toastContext = this.getContext();
      Context messageContext = this.getContext();
      Toast.makeText(toastContext, messageContext != null ? messageContext.getString(2131951659) : null, Toast.LENGTH_LONG).show();
    } else {
      this.callback.dalvoiceCallBack("callback_type_view_alarm_add", (HashMap)null);
    }

  }

  /**
   * Finds the adapter item with the given alarm number and deletes its file if the path is set and
   * the file exists. It then removes the database row and the scheduled alarm and reloads the
   * list. Only the first match is handled; if nothing matches, no row is deleted.
   */
  private final void deleteAlarm(int alarmNum) {
    AlarmAdapter alarmAdapter = this.adapter;
    int count = alarmAdapter != null ? alarmAdapter.getItemCount() : 0;

    for(int i = 0; i < count; ++i) {
      alarmAdapter = this.adapter;
      if (alarmAdapter != null) {
        AlarmData item = alarmAdapter.getItem(i);
        if (item != null && item.alarm_num == alarmNum) {
          alarmAdapter = this.adapter;
          if (alarmAdapter != null) {
            AlarmData deleteItem = alarmAdapter.getItem(i);
            if (deleteItem != null) {
              String filename = deleteItem.filename;
              if (filename != null) {
                File deleteFile = new File(filename);
                if (deleteFile.exists() && !deleteFile.delete()) {
                  // A failed file delete is only logged; the row and the schedule are still
                  // removed.
                  Log.d("Dalvoice", "File not found!");
                }
              }
            }
          }

          if (this.database == null) {
            this.database = new AlarmDatabase(this.getContext());
            this.database.open();
          }

          AlarmDatabase currentDatabase = this.database;
          if (currentDatabase != null) {
            currentDatabase.deleteColumn(alarmNum);
          }

          if (this.getContext() != null) {
            AlarmScheduler.removeAlarm(this.getContext(), alarmNum);
          }

          // loadList replaces the adapter contents, so the loop stops here instead of reading
          // further indexes against the old count.
          this.loadList();
          break;
        }
      }
    }

  }

  /**
   * Plain factory; the constructor that takes a marker only calls the private one.
   */
  public static final class FragmentFactory {
    private FragmentFactory() {
    }

    public final AlarmListFragment newInstance() {
      return new AlarmListFragment();
    }

    public FragmentFactory(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
