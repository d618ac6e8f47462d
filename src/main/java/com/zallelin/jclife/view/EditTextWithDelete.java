/*
 * EditText that uses its end compound drawable as a clear button. showDelete recomputes the icon
 * on every text change and focus change. onTouchEvent treats a lift inside the icon's horizontal
 * band as a clear. The start, top and bottom drawables already set are kept.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text field that shows a delete icon at its end while it has focus and holds text; tapping the
 * icon clears the field.
 */
public class EditTextWithDelete extends AppCompatEditText {
    private final Drawable deleteDrawable;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's default EditText look when inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the bounds as given, so they are set once here to the
        // intrinsic size.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showDelete();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showDelete() {
        Drawable[] drawables = getCompoundDrawables();
        // Both tests are needed: an empty field, or one without focus, shows no icon.
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showDelete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked, so the down and move events already went to EditText for focus
        // and cursor handling. The hit band starts one icon width left of the right padding and
        // runs to the view's edge, so the padding counts as part of the button.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            // setText("") fires the watcher, which hides the icon now that the length is 0;
            // returning true consumes the lift.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
