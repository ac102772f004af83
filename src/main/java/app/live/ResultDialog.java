/*
 * Shows one text line, the stored result and description joined as "result. desc", in a full-width
 * dialog that closes when its content is tapped. getResult only stores the pair, and show reads
 * it, so getResult must run before show.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import app.api.AppUtils;
import app.binding.ResultBinding;
import app.binding.ResultListBinding;

/**
 * The result of one roulette run (RouletteDialog): the slot it landed on and that slot's prize.
 * A tap anywhere closes it.
 */
public final class ResultDialog extends Dialog {
    private ResultListBinding binding;
    private AppUtils.DalvoiceCallback callBackHandler;
    private String result = "";
    private String desc = "";

    public ResultDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResultListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.getRoot().setOnClickListener((v) -> dismiss());
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        callBackHandler = handler;
    }

    public final void getResult(String result, String desc) {
        this.result = result;
        this.desc = desc;
    }

    @Override
    public void show() {
        // Calling super first matters: Dialog runs onCreate on its first show, so binding is null
        // until this call returns.
        super.show();
        // Clears the earlier row, so showing the same dialog again leaves one row, not two.
        binding.resultList.removeAllViews();
        ResultBinding row = ResultBinding.inflate(getLayoutInflater(), binding.resultList, true);
        // For result "3" and desc "Coupon", the row reads "3. Coupon".
        row.tvResult.setText(result + ". " + desc);
    }
}
