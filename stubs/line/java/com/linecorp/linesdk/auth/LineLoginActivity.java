// Stand-in for the LINE SDK's sign-in screen (see LineLoginApi): finishes at once with the account that
// line.account names, or cancelled.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class LineLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("line.account", "").trim();
        if (account.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String[] fields = account.split(",");
            setResult(RESULT_OK, new Intent()
                    .putExtra("line_id", fields[0].trim())
                    .putExtra("line_name", fields.length > 1 ? fields[1] : null)
                    .putExtra("line_email", fields.length > 2 ? fields[2] : null));
        }
        finish();
    }
}
