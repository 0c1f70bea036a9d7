package cfca.mobile.sip;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * Secure input box: a tap opens the in-app LetterKeyboard at the bottom of the window instead of
 * the system keyboard. The box shows each new character briefly and then '*'; the typed letters
 * are kept here. Its context must be the Activity.
 */
public class SipBox extends EditText {
    private final StringBuilder letters = new StringBuilder();
    private LetterKeyboard keyboard;
    private PopupWindow keyboardWindow;

    public SipBox(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        }
    }

    public SipBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        }
    }

    /** The android:maxLength of the box (its LengthFilter), or no limit. */
    public int getMaxLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Records a typed letter at the caret; the keyboard puts the visible character into the box
     * itself. With replace, the letter replaces everything typed so far.
     */
    public void insertLetter(boolean replace, String letter) {
        if (replace) {
            letters.setLength(0);
        }
        letters.insert(Math.max(0, Math.min(getSelectionStart(), letters.length())), letter);
    }

    /** What was typed (the box itself shows '*' for all but the newest character). */
    public String getValue() {
        return letters.toString();
    }

    /** Drops the last typed letter (the delete key). */
    void deleteLastLetter() {
        if (letters.length() > 0) {
            letters.setLength(letters.length() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showKeyboard();
        }
        return handled;
    }

    /** Builds the keyboard once and shows it at the bottom of the window. */
    void showKeyboard() {
        if (keyboard == null) {
            keyboard = new LetterKeyboard((Activity) getContext(), this);
            RelativeLayout layout = keyboard.createLayout();
            // The cancel row sits above the keyboardHeight rows.
            keyboardWindow = new PopupWindow(layout, keyboard.screenWidth, keyboard.keyboardHeight + keyboard.rowHeight);
        }
        if (!keyboardWindow.isShowing()) {
            keyboardWindow.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
    }

    public void dismissKeyboard() {
        if (keyboardWindow != null && keyboardWindow.isShowing()) {
            keyboardWindow.dismiss();
        }
    }

    /** The done key: reported like the IME's done action to the OnEditorActionListener. */
    public void notifyClickDown() {
        onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
