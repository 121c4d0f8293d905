/*
 * Extends the app-compat EditText so that a registered listener learns when Back is released while
 * the keyboard is up, without stopping the keyboard from closing.
 */
package fitnessapp.barqapps.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An EditText that tells its listener when Back closes the keyboard.
 */
public class BackAwareEditText extends AppCompatEditText {

    private BackPressedListener backPressedListener;

    public BackAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackPressedListener(BackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the input method does; only the release fires the
        // listener, so one press calls it once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressedListener != null) {
            backPressedListener.onImeBack(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackPressedListener {
        void onImeBack(BackAwareEditText editText);
    }
}
