/*
 * Masks the typed text after a pause. Started by BaseKeyboard for each key press, it sleeps 1.5
 * seconds, then on the UI thread turns every character of the SipBox into '*' unless the text
 * already ends in '*', switches the box to password input, and moves the cursor to the end.
 */
package cfca.mobile.sip;

import android.text.Editable;
import android.text.InputType;

/**
 * 延迟隐藏线程
 */
final class MaskThread extends Thread {
    private volatile boolean running = true;
    BaseKeyboard keyboard;

    MaskThread(BaseKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }

    /**
     * A new key press calls this to stop a pending mask.
     */
    final void cancel(boolean needMask) {
        running = false;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!running)
            return;
        keyboard.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Checked again because cancel can run while this Runnable waits in the UI queue.
                if (!running)
                    return;
                // 隐藏
                Editable editable = keyboard.sipBox.getText();
                if (!editable.toString().endsWith("*")) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < editable.length(); i++)
                        buffer.append("*");
                    keyboard.sipBox.setText(buffer.toString());
                }
                // 设置属性
                keyboard.sipBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                keyboard.sipBox.setSelection(keyboard.sipBox.getText().length());
            }
        });
    }
}
