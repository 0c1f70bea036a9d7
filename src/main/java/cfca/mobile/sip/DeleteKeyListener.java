package cfca.mobile.sip;

import android.text.Editable;
import android.view.View;

/**
 * The delete key: removes the last character from the box and from the typed letters.
 */
final class DeleteKeyListener implements View.OnClickListener {
    private final BaseKeyboard keyboard;

    DeleteKeyListener(BaseKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        Editable editable = keyboard.sipBox.getText();
        if (editable.length() > 0) {
            editable.delete(editable.length() - 1, editable.length());
            keyboard.sipBox.deleteLastLetter();
        }
    }
}
