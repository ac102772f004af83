package kr.co.rendarix.dalvoice;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.api.PrefsHelper;
import kr.co.rendarix.dalvoice.account.LoginActivity;
import kr.co.rendarix.dalvoice.main.MainActivity;

/**
 * The launcher: leads a signed-out user to LoginActivity, a signed-in one to MainActivity, handing on its extras
 * (customer_num, story_num, voice_message_num, room_num from a push or a relaunch).
 */
public final class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = PrefsHelper.get(this, "PREF_CUSTOMER_NUM", 0) > 0;
        Intent intent = new Intent(this, signedIn ? MainActivity.class : LoginActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
