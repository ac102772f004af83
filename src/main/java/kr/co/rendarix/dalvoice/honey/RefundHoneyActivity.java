/*
 * Lets the user turn part of their balance into a refund request. loadUserState fetches the
 * balance from the server and populateCashOptions fills a spinner with ten fixed amounts.
 * onItemSelected shows the payout and the balance left for the chosen amount. The refund button
 * checks the amount against the balance, then a dialog collects account text and requestCashRefund
 * sends a signed request, which reloads the balance afterwards. cashBalance, progressDialog and
 * refundPending are shared between these steps and the network callbacks.
 */
package kr.co.rendarix.dalvoice.honey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.rendarix.dalvoice.R;

import app.api.ActivityHelper;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import app.binding.RefundExtBinding;
import app.binding.RefundHoneyBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import app.model.UserStateResponse;

/**
 * 머니 환불
 */
public class RefundHoneyActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
	/**
	 * Spinner position i stands for (i + 1) * cashStep units with a payout of (i + 1) * priceStep;
	 * for example, position 2 means 3,000 units and 180,000.
	 */
	private final int cashStep = 1000;
	private final int priceStep = 60000;

	// 고객 잔고량
	private int cashBalance;

	/**
	 * Shared by both requests: null means no loading dialog is up, and every callback dismisses it
	 * and sets it back to null so the next request shows a fresh one.
	 */
	private LoadingDialog progressDialog;
	/**
	 * Set while a refund call is in flight so requestCashRefund ignores further confirms; both
	 * callbacks clear it.
	 */
	private boolean refundPending;

	private RefundHoneyBinding binding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = RefundHoneyBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ActivityHelper.onCreate(this);
		
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(R.string.refund_honey);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.arrow_back_ios);
		}

		// The listener is attached before any adapter exists, so the spinner stays empty until the
		// balance response arrives.
		binding.selectCash.setOnItemSelectedListener(this);

		binding.btnRefund.setOnClickListener(view -> onRefundClick(RefundHoneyActivity.this, view));

		loadUserState();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The request carries customer_num, time and mac only when a positive customer number is
	 * stored; otherwise only country and container are sent.
	 */
	private void loadUserState() {
		if(progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
		}
		HashMap<String, String> params = new HashMap<>();
		int customerNum = PrefsHelper.INSTANCE.get(this, "PREF_CUSTOMER_NUM", 0);
		if (customerNum > 0) {
			long time = System.currentTimeMillis();
			// The encrypted text repeats the same customer_num and time values put into params
			// below, so both must come from these same variables.
			String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,
					"customer_num=" + customerNum + "&time=" + time + "&");
			params.put("customer_num", String.valueOf(customerNum));
			params.put("time", String.valueOf(time));
			params.put("mac", mac);
		}
		params.put("country", AppUtils.getLanguage(getApplicationContext()));
		params.put("container", "android_google");
		Call<UserStateResponse> request = (ApiClient.INSTANCE.getApiService()).userState(params);
		if(request != null) {
			request.enqueue(new Callback<UserStateResponse>() {
				@Override
				public void onFailure(Call<UserStateResponse> call, Throwable t) {
					t.printStackTrace();
					if(progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					// Without a balance the screen has nothing to offer, so a network failure
					// closes it.
					finish();
				}

				@Override
				public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
					if(response.isSuccessful()) {
						UserStateResponse result = response.body();
						if(result != null) {
							cashBalance = result.getCash();
							populateCashOptions();
						}
					}
					if(progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
			});
		}
	}

	/**
	 * Always lists 1,000 through 10,000 in locale number format, whatever the balance is; amounts
	 * above the balance are rejected later in onRefundClick.
	 */
	private void populateCashOptions() {
		ArrayList<String> cashSelects = new ArrayList<>();
		for(int i = 1; i < 11; i++) {
			cashSelects.add(NumberFormat.getInstance().format(cashStep * i) + " " + getResources().getString(R.string.dalcho_unit));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(RefundHoneyActivity.this, R.layout.spinner_text_center, cashSelects);
		binding.selectCash.setAdapter(adapter);
		// Selecting the first entry lets onItemSelected fill the payout and remaining labels for
		// it.
		binding.selectCash.setSelection(0);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
		if(parent.getId() == binding.selectCash.getId()) {
			binding.tvAbleMoney.setText(NumberFormat.getInstance().format(priceStep * (i + 1)));
			// The remainder is not floored at zero, e.g. a balance of 2,500 with position 2
			// selected shows -500.
			String remainHoney = (NumberFormat.getInstance().format(cashBalance - ((i + 1) * cashStep)) + " " + getResources().getString(R.string.dalcho_unit));
			binding.tvRemainCash.setText(remainHoney);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
	
	private static void onRefundClick(RefundHoneyActivity activity, View view) {
		// With no adapter loaded the position is -1, giving 0, which fails the >= 1 test and shows
		// the not-enough toast.
		int selectedCash = (activity.binding.selectCash.getSelectedItemPosition() + 1) * activity.cashStep;
		if(selectedCash >= 1 && selectedCash <= activity.cashBalance) {
			activity.showRefundDialog();
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.not_enough_honey), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Not cancelable, so only the two buttons close it; it is rebuilt from scratch on every call.
	 */
	private void showRefundDialog() {
		RefundExtBinding refundExt = RefundExtBinding.inflate(LayoutInflater.from(RefundHoneyActivity.this));
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RefundHoneyActivity.this);
		dialogBuilder.setView(refundExt.getRoot());

		TextView tvTitle = refundExt.tvRefundExtTitle;
		EditText editText = refundExt.etRefundExt;
		tvTitle.setText(R.string.refund_account_info);
		editText.setHint(R.string.refund_account_info_explain);

		RefundHoneyActivity activity = RefundHoneyActivity.this;
		dialogBuilder.setCancelable(false)
				.setPositiveButton(R.string.okay, (dialogInterface, which) -> onRefundConfirm(editText, activity, dialogInterface, which))
				.setNegativeButton(R.string.cancel, RefundHoneyActivity::onRefundCancel);

		Dialog refundExtDialog = dialogBuilder.create();
		refundExtDialog.show();
	}

	private static void onRefundConfirm(EditText editText, RefundHoneyActivity activity, DialogInterface dialogInterface, int which) {
		// Account text needs at least four characters; shorter input shows a toast and opens a new
		// dialog, because the pressed button has already closed this one.
		if(editText.getText().length() > 3) {
			// Amounts are recomputed from the spinner's current position with the same mapping
			// used for the labels.
			String cash = String.valueOf((activity.binding.selectCash.getSelectedItemPosition() + 1) * activity.cashStep);
			String price = String.valueOf((activity.binding.selectCash.getSelectedItemPosition() + 1) * activity.priceStep);
			activity.requestCashRefund(cash, price, editText.getText().toString());
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.refund_account_info_invalid), Toast.LENGTH_SHORT).show();
			activity.showRefundDialog();
		}
	}

	private static void onRefundCancel(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
	private void requestCashRefund(String cash, String price, String ext_data) {
		// Quietly returns while another refund is pending or when the amount is empty or negative.
		if(refundPending || cash == null || cash.length() == 0 || Integer.parseInt(cash) < 0) {
			return;
		}
		refundPending = true;
		if(progressDialog == null) {
			progressDialog = new LoadingDialog(RefundHoneyActivity.this);
			progressDialog.show();
		}
		HashMap<String, String> params = new HashMap<>();
		int customerNum = PrefsHelper.INSTANCE.get(this, "PREF_CUSTOMER_NUM", 0);
		long time = System.currentTimeMillis();
		// Combines the amount with the current millis, e.g. refund_3000_ followed by the time.
		String orderId = "refund_" + cash + "_" + time;
		if(customerNum > 0) {
			// The signed text lists customer_num, cash, price, order_id and time in that order,
			// with the same values sent as separate params below.
			String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY
					, "customer_num=" + customerNum
							+ "&cash=" + cash
							+ "&price=" + price
							+ "&order_id=" + orderId
							+ "&time=" + time
							+ "&");
			params.put("customer_num", String.valueOf(customerNum));
			params.put("time", String.valueOf(time));
			params.put("mac", mac);
		}

		params.put("country", AppUtils.getLanguage(getApplicationContext()));
		params.put("container", "android_google");
		params.put("cash", cash);
		params.put("price", price);
		params.put("order_id", orderId);
		params.put("ext_data", ext_data);
		Call<ApiResponse2> request = ApiClient.INSTANCE.getApiService().userCashRefund(params);
		if(request != null) {
			request.enqueue(new Callback<ApiResponse2>() {
				@Override
				public void onFailure(Call<ApiResponse2> call, Throwable t) {
					refundPending = false;
					if(progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.network_failure_title), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
					// Cleared before the body is read so a later confirm can send again.
					refundPending = false;

					if(response.isSuccessful()) {
						ApiResponse2 result = response.body();
						if(result != null) {
							if(result.getResult()) {
								Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
							}
						}
					}
					// Reloading after any response, successful or not, refreshes cashBalance and
					// rebuilds the spinner, which resets the selection to the first amount.
					loadUserState();
				}
			});
		}
	}
}
