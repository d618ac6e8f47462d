package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that shows a delete icon at its end while it holds text; a tap on the icon clears it.
 */
public class EditTextWithDelete extends AppCompatEditText {
    private final Drawable deleteIcon;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth() / 2, deleteIcon.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDelete(s.length() > 0);
            }
        });
    }

    private void showDelete(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? deleteIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
