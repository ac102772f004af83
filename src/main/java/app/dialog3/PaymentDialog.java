/*
 * Shows a full-screen purchase dialog that lists shop products, displays the user's cash and point
 * balances, and records which product and payment method the user picked. onCreate wires the
 * views, fills the product adapter from a product-list request, and asks for the payment methods
 * for this app's version code, building the method picker once that reply or a failure arrives.
 * Each show() refreshes the balances and clears the selection flag. The adapter reports the chosen
 * item through adaptCallback, which enables OK; OK or the picker then stores payType, sets
 * selected and dismisses, so callers read getItemNum, getPayType and isSelected after dismissal.
 */
package app.dialog3;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.adapter.ProductAdapter;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import app.binding.PaymentBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.PayTypeResponse;
import app.model.ProductListResponse;
import app.model.UserStateResponse;

// 결제 다이얼로그 클래스
public final class PaymentDialog extends Dialog {

    /**
     * Shared by every instance; adaptCallback forwards any callback type other than the reload
     * type to it, and drops such types while it is null.
     */
    private static AppUtils.DalvoiceCallback globalCallback;

    private PaymentBinding binding;
    /**
     * Defaults to card with one matching title and code, so OK selects card directly unless the
     * payment-type reply replaces both arrays.
     */
    private String payType = "card";
    private int itemNum;
    /**
     * Becomes true only when a payment method is chosen; show() resets it, so a caller checking it
     * after dismissal can tell a choice from a plain close.
     */
    private boolean selected;
    /**
     * Titles and codes are parallel arrays: the picker shows titles and onPayTypeSelected reads
     * the code at the same index.
     */
    private String[] payTypeTitles = {"신용카드"};
    private String[] payTypeCodes = {"card"};
    /**
     * Built by showPayTypeDialog after the payment-type request succeeds or fails; the OK handler
     * skips showing it while it is still null.
     */
    private AlertDialog payTypeDialog;
    private ProductAdapter productAdapter;
    /**
     * Non-null only while a user-state request is waiting; loadUserState creates one only when
     * absent, so overlapping shows share one spinner.
     */
    private LoadingDialog loadingDialog;

    // 콜백 처리
    private final AppUtils.DalvoiceCallback adaptCallback = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String type, HashMap<String, String> value) {
            // A null type is ignored entirely.
            if (type != null) {
                if (type.equals("callback_type_reload")) {
                    // When value is null, null is passed to stringToInt.
                    itemNum = AppUtils.INSTANCE.stringToInt(value != null ? value.get("itemNum") : null);
                    // Only a positive item number enables OK; a later reload with zero stores zero
                    // but leaves the button as it was.
                    if (itemNum > 0) {
                        // 상품이 선택되었을 때 버튼 활성화
                        binding.btnOk.setEnabled(true);
                        binding.btnOk.setBackgroundResource(2131231709);
                        binding.btnOk.setTextColor(Color.WHITE);
                    }

                } else if (globalCallback != null) {
                    // 전역 콜백 실행
                    globalCallback.dalvoiceCallBack(type, value);
                }
            }
        }
    };

    // 다이얼로그 생성자
    public PaymentDialog(Context context) {
        super(context);
    }

    public static final Companion Companion = new Companion();

    // 다이얼로그 생성 시 호출되는 메서드
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set here, before any listener or request callback below touches its
        // views.
        binding = PaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        // The back key still cancels, but touches outside the window do not.
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // 결제 버튼 클릭 이벤트
        binding.btnOk.setOnClickListener(view -> {
            // 결제 수단이 하나면 바로 선택하고, 여러 개면 선택 팝업 표시
            if (payTypeCodes.length == 1) {
                // With a single code no picker is needed: e.g. with the default arrays payType
                // becomes card, selected is set and the dialog closes.
                payType = payTypeCodes[0];
                selected = true;
                dismiss();
            } else {
                // Several codes defer the choice to the picker built by showPayTypeDialog.
                if (payTypeDialog != null) {
                    payTypeDialog.show();
                }
            }
        });

        // 당겨서 새로고침 시 새로고침 표시만 해제
        binding.swipeRefreshProductListView.setOnRefreshListener(() ->
                binding.swipeRefreshProductListView.setRefreshing(false));

        // 상품 어댑터
        productAdapter = new ProductAdapter(getContext());

        // Set before any data arrives so item callbacks reach adaptCallback.
        productAdapter.setAdaptCallback(adaptCallback);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false
        );

        // 상품 리스트뷰
        binding.productListView.setLayoutManager(layoutManager);
        binding.productListView.setAdapter(productAdapter);


        HashMap<String, String> getData = new HashMap<>();
        // Stored customer number, 0 when not saved; only a positive number is sent, encrypted and
        // Base64-encoded with the shared AES key.
        int customerNu2 = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNu2 > 0) {
            getData.put("customer_num", CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(customerNu2)));
        }
        getData.put("container", "android_google");
        // The call is enqueued, so the reply arrives in the callback after onCreate has returned.
        Call<ProductListResponse> list = ApiClient.INSTANCE.getApiService().shopProductLists(getData);
        if (list != null) {
            list.enqueue(new Callback<ProductListResponse>() {
                @Override
                public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                    if (response.isSuccessful()) {
                        ProductListResponse getData = response.body();
                        if (getData != null) {
                            // The adapter is cleared before refilling, then gets regular products,
                            // the event entry and the first-charge event through separate methods;
                            // an unsuccessful status leaves the list untouched.
                            productAdapter.clear();
                            productAdapter.addAll(getData.getData());
                            productAdapter.add2(getData.getEvent());
                            productAdapter.add3(getData.getFirst_charge_event());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductListResponse> call, Throwable t) {
                    // Failures are only logged; the list stays as it was created.
                    t.printStackTrace();
                }
            });
        }

        // 포인트 캐시 팝업
        binding.ivPoint.setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setMessage(2131952057)
                .setPositiveButton(2131952469, (dialog, which) -> {
                    // no-op
                })
                .create()
                .show());

        // 닫기 버튼 클릭 시 다이얼로그 종료
        binding.ibClose.setOnClickListener(view -> dismiss());

        // 앱 버전 가져오기
        int myVersion = 0;
        // The version code stays 0 if the package lookup fails, and 0 is then sent to the
        // payment-type request.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the flags overload is used, and the inner check is then always true;
                // the else branch uses getLongVersionCode from API 28 and versionCode below it,
                // and the int cast keeps the low 32 bits.
                PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.PackageInfoFlags.of(0));
                Intrinsics.checkNotNull(pInfo);
                myVersion = Build.VERSION.SDK_INT >= 28 ? (int) pInfo.getLongVersionCode() : pInfo.versionCode;
            } else {
                PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                Intrinsics.checkNotNull(pInfo);
                myVersion = Build.VERSION.SDK_INT >= 28 ? (int) pInfo.getLongVersionCode() : pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 결제 타입 가져오기
        HashMap<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(myVersion));
        Call<PayTypeResponse> callPayType = ApiClient.INSTANCE.getApiService().getPayType("android_google", params);
        if (callPayType != null) {
            callPayType.enqueue(new Callback<PayTypeResponse>() {
                @Override
                public void onResponse(Call<PayTypeResponse> call, Response<PayTypeResponse> response) {
                    if (response.isSuccessful()) {
                        PayTypeResponse res = response.body();
                        // Both arrays are replaced only when the body reports success; otherwise
                        // the card defaults remain. If titles outnumber codes, the bounds check in
                        // onPayTypeSelected makes the extra titles just close the dialog
                        // unselected.
                        if (res != null && res.getResult()) {
                            payTypeTitles = res.getTitle().toArray(new String[0]);
                            payTypeCodes = res.getType().toArray(new String[0]);
                        }
                    }
                    // The picker is built on every outcome, so it exists even when the defaults
                    // are kept.
                    showPayTypeDialog();
                }

                @Override
                public void onFailure(Call<PayTypeResponse> call, Throwable t) {
                    showPayTypeDialog();
                }
            });
        }
    }

    // 다이얼로그가 보여질 때 호출되는 메서드
    @Override
    public void show() {
        // On the first show super.show() runs onCreate, so binding exists before loadUserState
        // writes the balances.
        super.show();
        loadUserState();
        // Cleared after every show so an earlier choice is not reported again.
        selected = false;
    }

    // 결제 타입 선택 팝업 생성 메서드
    private void showPayTypeDialog() {
        // 결제 타입 선택 팝업 만들기
        // AlertDialog.Builder를 사용하여 결제 타입을 선택할 수 있는 팝업을 생성
        // setItems 메서드를 사용하여 선택할 수 있는 아이템들을 추가하고, onPayTypeSelected 메서드를 호출
        // 최종적으로 AlertDialog를 생성하여 payTypeDialog에 할당
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(2131952491);
        // setItems takes the array held at this moment; reassigning payTypeTitles later does not
        // change a picker already built.
        builder.setItems(payTypeTitles, (dialog, which) -> onPayTypeSelected(PaymentDialog.this, dialog, which));
        payTypeDialog = builder.create();
    }

    // 선택한 결제 수단을 저장하고 다이얼로그 종료
    private static final void onPayTypeSelected(PaymentDialog paymentDialog, DialogInterface dialog, int which) {
        // which is the tapped index; e.g. with codes a and b, tapping index 1 stores b. An index
        // past the codes array leaves payType and selected unchanged, but the dialog still closes.
        if (which < paymentDialog.payTypeCodes.length) {
            paymentDialog.payType = paymentDialog.payTypeCodes[which];
            paymentDialog.selected = true;
        }
        paymentDialog.dismiss();
    }

    // 사용자의 상태를 로드하는 메서드
    private void loadUserState() {
        // 로딩 다이얼로그가 null인 경우 새로 생성하고 표시
        if (loadingDialog == null) {
            // Cleared to null after a reply, so the next show creates and shows a new spinner.
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }
        // HashMap을 사용하여 사용자의 상태를 나타내는 데이터를 저장
        HashMap<String, String> getData = new HashMap<>();

        // 저장된 설정에서 고객 번호를 가져옴
        int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // 고객 번호가 0보다 큰 경우에만 데이터를 추가
        if (customerNum > 0) {
            // The time is read once so the mac and the time field carry the same value; e.g.
            // customer 42 at time 1000 encrypts customer_num=42&time=1000&.
            long time = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(
                    CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + time + "&"
            );
            // Unlike the product-list request, the customer number goes out unencrypted here,
            // alongside time and mac.
            getData.put("customer_num", String.valueOf(customerNum));
            getData.put("time", String.valueOf(time));
            getData.put("mac", mac);
        }

        // 국가와 컨테이너 정보 추가
        getData.put("country", AppUtils.getLanguage(getContext()));
        getData.put("container", "android_google");
        // ApiClient.INSTANCE.getApiService().userState(getData)를 통해 사용자의 상태를 가져옴
        Call<UserStateResponse> callUserState = ApiClient.INSTANCE.getApiService().userState(getData);
        if (callUserState != null) {
            callUserState.enqueue(new Callback<UserStateResponse>() {

                @Override
                public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
                    if (response.isSuccessful()) {
                        UserStateResponse ret = response.body();
                        if (ret != null) {
                            // Concatenating with an empty string turns the values into text for
                            // setText.
                            String cash = "" + ret.getCash();
                            binding.honeyCount.setText(cash);

                            String point = "" + ret.getPoint();
                            binding.pointCount.setText(point);
                        }
                    }
                    // The spinner is closed and released on success and error statuses alike, if
                    // it is still showing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }

                @Override
                public void onFailure(Call<UserStateResponse> call, Throwable t) {
                    // Failures log and close the spinner; the balances keep their previous text.
                    t.printStackTrace();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            });
        }
    }

    // itemNum 값을 반환하는 메서드
    public int getItemNum() {
        // Holds the last item number reported by the adapter or set through setItemNum.
        return itemNum;
    }

    // 선택된 결제 타입을 반환하는 메서드
    public String getPayType() {
        return payType;
    }

    // 결제 수단이 선택되었는지 여부를 반환하는 메서드
    public boolean isSelected() {
        return selected;
    }

    // itemNum 값을 설정하는 메서드
    public void setItemNum(int itemNum) {
        // Callers may preset values here, but show() still resets selected to false.
        this.itemNum = itemNum;
    }

    // 선택된 결제 타입을 설정하는 메서드
    public void setPayType(String payType) {
        this.payType = payType;
    }

    // 결제 수단 선택 여부를 설정하는 메서드
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Holds no members; the private constructor leaves the static Companion field as its one
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
