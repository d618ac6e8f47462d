/*
 * Shows a privacy text the user must accept. The text comes from an HTML string resource and has
 * tappable links. The back key is swallowed, so the only way out is the agree button, which sets
 * RESULT_OK and finishes.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class ProvicyActivity extends Activity {
    private static final String TAG = "ProvicyActivity";
    TextView tvProivcy;
    TextView tvTitle;
    Button btAgree;
    Space space;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provicy);
        ButterKnife.bind(this);
        tvProivcy.setText(Html.fromHtml(getString(R.string.provicy)));
        // Without this movement method, the links rendered by Html.fromHtml would display but
        // would not respond to taps.
        tvProivcy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means this screen cannot be dismissed without agreeing.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_agree) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
