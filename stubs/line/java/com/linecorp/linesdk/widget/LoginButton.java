// Stand-in for the LINE SDK's login button (not served to this build): a plain button keeping the settings the app
// gives it; the app starts its sign-in itself through LineLoginApi.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends AppCompatButton {
    private LoginDelegate loginDelegate;
    private String channelId;
    private boolean lineAppAuthentication;
    private final List<LoginListener> listeners = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void enableLineAppAuthentication(boolean enable) {
        this.lineAppAuthentication = enable;
    }

    public void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }
}
