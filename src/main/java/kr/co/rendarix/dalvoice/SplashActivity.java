package kr.co.rendarix.dalvoice;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.rendarix.dalvoice.main.MainActivity;

/**
 * The launcher: leads to MainActivity, handing on its extras (customer_num, story_num,
 * voice_message_num, room_num from a push or a relaunch).
 */
public final class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
