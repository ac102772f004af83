/*
 * Shows a 25-slot attendance board and lets the signed-in user check in for today. Creating the
 * view runs init, which wires the buttons and starts loadList. loadList fetches the attendance
 * record, and setAttendanceInfo marks one icon per recorded check and picks the button state. The
 * OK button sends one check-in request at a time, guarded by the sent flag. CheckInCallback reads
 * binding and writes alreadyCheckedIn and sent to report the outcome, then reloads the board
 * through refresh. A host receives the free-charge banner tap through the handler given to
 * setDalvoiceCallBackHandler.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.AttendanceBinding;

import kr.co.rendarix.dalvoice.R;

import app.model.AttendanceInfo;
import app.model.ResultResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AttendanceFragment extends Fragment {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between onCreateView and onDestroyView. Network callbacks here and in
     * CheckInCallback test it before touching views, since getBinding throws when it is null.
     */
    AttendanceBinding binding;

    /**
     * True from the moment a check-in request is sent until CheckInCallback clears it after a
     * failed call or a false result. While it is true, the OK button ignores taps.
     */
    private boolean sent;
    /**
     * Set when the server reports today as checked or a check-in succeeds. While sent is false, it
     * makes the OK button show a toast instead of sending.
     */
    boolean alreadyCheckedIn;
    /**
     * Icon view ids in board order: index i is marked when the check count exceeds i, so a count
     * of 3 marks the first three.
     */
    private final int[] checkIconIds = new int[]{R.id.icon_kek_1, R.id.icon_kek_2, R.id.icon_kek_3, R.id.icon_kek_4, R.id.icon_kek_5,
            R.id.icon_kek_6, R.id.icon_kek_7, R.id.icon_kek_8, R.id.icon_kek_9, R.id.icon_kek_10,
            R.id.icon_kek_11, R.id.icon_kek_12, R.id.icon_kek_13, R.id.icon_kek_14, R.id.icon_kek_15,
            R.id.icon_kek_16, R.id.icon_kek_17, R.id.icon_kek_18, R.id.icon_kek_19, R.id.icon_kek_20,
            R.id.icon_kek_21, R.id.icon_kek_22, R.id.icon_kek_23, R.id.icon_kek_24, R.id.icon_kek_25};

    /**
     * Raised by init so that the next onStart calls loadList once more and then lowers it.
     */
    private boolean pendingLoad;

    private final void init() {
        // Returns without wiring anything if the fragment is detached or has no view yet.
        if (getActivity() == null || getContext() == null || getView() == null) return;

        pendingLoad = true;

        loadList();

        getBinding().ibClose.setOnClickListener((view) -> {
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        });

        getBinding().bannerFree.setOnClickListener((view) -> {
            if (callback != null) {
                // Forwards the banner tap to the host with no data; with no handler set, the tap
                // does nothing.
                callback.dalvoiceCallBack("callback_type_move_free_charge_list", null);
            }
        });

        getBinding().btnOk.setOnClickListener((view) -> {
            // Order matters: once a request is in flight (sent true), neither branch runs, so
            // repeated taps are dropped rather than toasted.
            if (alreadyCheckedIn && !sent) {
                Toast.makeText(this.requireContext(), 2131951686, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!sent) {
                sent = true;
                HashMap<String, String> fields = new HashMap<>();
                int customer_num = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
                // With no stored customer number (default 0), the map stays empty and the request
                // still goes out without identifying fields.
                if (customer_num > 0) {
                    long time = System.currentTimeMillis();
                    // 요청 서명(mac) 생성
                    String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customer_num + "&time=" + time + "&");

                    fields.put("customer_num", String.valueOf(customer_num));
                    fields.put("time", String.valueOf(time));
                    fields.put("mac", mac);
                }

                Call<ResultResponse> call = ApiClient.INSTANCE.getApiService().userAttendanceCheck(fields);
                if (call != null) {
                    call.enqueue( new CheckInCallback(this));
                }
            }
        });
    }

    /**
     * Builds the same customer_num, time and mac fields as a check-in and asks for the attendance
     * record. Only a successful, non-null reply received while the view exists reaches
     * setAttendanceInfo, and failures are ignored.
     */
    private void loadList() {
        HashMap<String, String> fields = new HashMap<>();
        int customer_num = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", 0);

        if (customer_num > 0) {
            long time = System.currentTimeMillis();
            // 요청 서명(mac) 생성
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customer_num + "&time=" + time + "&");

            fields.put("customer_num", String.valueOf(customer_num));
            fields.put("time", String.valueOf(time));
            fields.put("mac", mac);
        }
        Call<AttendanceInfo> call = ApiClient.INSTANCE.getApiService().userAttendanceInfo(fields);
        if (call != null) {
            call.enqueue(new Callback<AttendanceInfo>() {
                @Override
                public void onResponse(@NotNull Call<AttendanceInfo> call, @NotNull Response<AttendanceInfo> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (binding != null) {
                        if (response.isSuccessful()) {
                            AttendanceInfo list = response.body();
                            if (list != null) {
                                setAttendanceInfo(list);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<AttendanceInfo> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                }
            });
        }
    }

    /**
     * Throws NullPointerException outside the view's lifetime, so code run from callbacks must
     * check binding first.
     */
    private AttendanceBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    public final boolean isSend() {
        return sent;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = AttendanceBinding.inflate(inflater, container, false);
        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingLoad) {
            pendingLoad = false;
            loadList();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Called by CheckInCallback after a successful check-in to redraw the board.
     */
    public final void refresh() {
        loadList();
    }

    /**
     * Applies one attendance record: marks icons, disables the button once the board is full and
     * chooses the button image from today_check.
     */
    public final void setAttendanceInfo(@NotNull AttendanceInfo attendanceInfoData) {
        Intrinsics.checkNotNullParameter(attendanceInfoData, "attendanceInfoData");
        try {
            int check_count = attendanceInfoData.getCheck_count();
            // A count above 25 makes checkIconIds[25] throw ArrayIndexOutOfBoundsException, which
            // the catch below takes. For example, 27 marks all 25 icons and then stops. A zero or
            // negative count marks none.
            for (int i = 0; i < check_count; ++i) {
                int id = checkIconIds[i];
                Activity activity = this.getActivity();
                // Icons are looked up in the activity's view tree by id, not through the binding.
                ImageView iconView = activity != null ? (ImageView) activity.findViewById(id) : null;
                if (iconView != null) {
                    iconView.setImageResource(2131231737);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // The disabled state stays, but the image set here is replaced by one of the two images
        // chosen below.
        if (attendanceInfoData.getCheck_count() >= 25) {
            getBinding().btnOk.setEnabled(false);
            getBinding().btnOk.setImageResource(2131230906);
        }

        // areEqual tolerates null, so a missing today_check takes the else branch and leaves
        // alreadyCheckedIn unchanged.
        if (Intrinsics.areEqual(attendanceInfoData.getToday_check(), "y")) {
            getBinding().btnOk.setImageResource(2131230905);
            alreadyCheckedIn = true;
        } else {
            getBinding().btnOk.setImageResource(2131230907);
        }
    }

    private AppUtils.DalvoiceCallback callback;

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Called by CheckInCallback to reopen the button for another attempt.
     */
    public final void setSend(boolean send) {
        this.sent = send;
    }

    public static final AttendanceFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Factory holder; newInstance returns a fresh fragment with no arguments.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
        public final AttendanceFragment newInstance() {
            AttendanceFragment fragment = new AttendanceFragment();
            return fragment;
        }
    }
}
