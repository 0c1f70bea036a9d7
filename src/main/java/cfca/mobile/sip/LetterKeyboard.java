/*
 * Builds the letter keyboard. It has digit and letter rows with delete, shift and done keys, a
 * symbol layer placed over the same positions, a cancel strip above the digits, and a popup that
 * previews the touched key. createLayout derives every size from the screen width, then adds the
 * background, shift key, rows, cancel strip and popup in that order, so later views draw above
 * earlier ones. Shift cycles shiftState through lowercase, uppercase and symbols: each press
 * rewrites the letter labels, then updateKeyVisibility swaps which layer shows and updateShiftIcon
 * swaps the icon. Views find each other through fixed ids: 991 up for digits, 1001 up for top
 * letters, 1011 up for middle letters, 1020 up for bottom letters, 1027 for shift, 2027 up for
 * symbols.
 */
package cfca.mobile.sip;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class LetterKeyboard extends BaseKeyboard {
    int shiftState = 0; // 0表示小写 1表示大写 2表示符号键盘
    List<Button> letterButtons = new ArrayList<Button>(); // 存放字母按键
    /**
     * Every symbol key from the four symbol rows; they are visible only when shiftState is 2.
     */
    private List<Button> symbolButtons = new ArrayList<Button>();
    private TextImageView popupView; // 弹出View
    /**
     * Set by the first getPopupView call and read by each key's touch listener to size the popup.
     */
    int popupHeight;
    int popupWidth;

    LetterKeyboard(Activity activity, SipBox sipBox) {
        this.activity = activity;
        this.sipBox = sipBox;
    }

    private void addFirstRow() {
        // Symbol row 1 sits above symbol row 2 (id 2037), with each key's left edge aligned to
        // digit 991+i, so it covers the digit row.
        for (int i = 0; i < KeyChars.symbolRow1.length; i++) {
            Button button = createKey(KeyChars.symbolRow1[i], 2027 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl.setMargins(0, keyMargin * 2, 0, keyMargin);
            rl.addRule(RelativeLayout.ABOVE, 2037);
            rl.addRule(RelativeLayout.ALIGN_LEFT, 991 + i);
            symbolButtons.add(button);
            keyboardLayout.addView(button, rl);
        }
    }

    private void addSecondRow() {
        for (int i = 0; i < KeyChars.symbolRow2.length; i++) {
            Button button = createKey(KeyChars.symbolRow2[i], 2037 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            // The left margin of keyWidth/2 and the right margin of -keyWidth/2 shift each key
            // half a key to the right of top letter 1001+i; with keyWidth 108 that is 54 px.
            rl.setMargins(keyWidth / 2, keyMargin, -keyWidth / 2, keyMargin);
            rl.addRule(RelativeLayout.ABOVE, 2046);
            rl.addRule(RelativeLayout.ALIGN_LEFT, 1001 + i);
            symbolButtons.add(button);
            keyboardLayout.addView(button, rl);
        }
    }

    private void addThirdRow() {
        for (int i = 0; i < KeyChars.symbolRow3.length; i++) {
            Button button = createKey(KeyChars.symbolRow3[i], 2046 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl.setMargins(0, keyMargin, 0, keyMargin);
            rl.addRule(RelativeLayout.ABOVE, 2055);
            // 1011 + 1 + i aligns this row with the middle letters starting at their second key.
            rl.addRule(RelativeLayout.ALIGN_LEFT, 1011 + 1 + i);
            symbolButtons.add(button);
            keyboardLayout.addView(button, rl);
        }
    }

    private void addFourthRow() {
        for (int i = 0; i < KeyChars.symbolRow4.length; i++) {
            Button button = createKey(KeyChars.symbolRow4[i], 2055 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl.setMargins(0, keyMargin, 0, keyMargin);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Bottom symbol keys align with the bottom letters starting at their second key, id
            // 1021.
            rl.addRule(RelativeLayout.ALIGN_LEFT, 1021 + i);
            keyboardLayout.addView(button, rl);
            symbolButtons.add(button);
        }
    }

    private void addDigitRow() {
        int[] digits = createDigitArray();
        for (int i = 0; i < 10; i++) {
            // digits[i] + '0' turns 0..9 into the characters '0'..'9'; the ids run 991..1000.
            Button button = createKey((char) (digits[i] + '0'), 991 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl.setMargins(0, keyMargin * 2, 0, keyMargin);
            // The digit row sits above the top letters; the first key hugs the left edge and each
            // later key sits right of the previous id.
            rl.addRule(RelativeLayout.ABOVE, 1001);
            if (i == 0)
                rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else
                rl.addRule(RelativeLayout.RIGHT_OF, 991 + i - 1);
            digitButtons.add(button);
            keyboardLayout.addView(button, rl);
        }
    }

    private void addTopLetterRow() {
        for (int i = 0; i < KeyChars.topLetters.length; i++) {
            Button button = createKey(KeyChars.topLetters[i], 1001 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl.setMargins(0, keyMargin, 0, keyMargin);
            // The top letters sit above the middle row, whose first id is 1011.
            rl.addRule(RelativeLayout.ABOVE, 1011);
            if (i == 0)
                rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else
                rl.addRule(RelativeLayout.RIGHT_OF, 1001 + i - 1);
            keyboardLayout.addView(button, rl);
            letterButtons.add(button);
        }
    }

    private void addMiddleLetterRow() {
        for (int i = 0; i < KeyChars.middleLetters.length; i++) {
            Button button = createKey(KeyChars.middleLetters[i], 1011 + i);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl.setMargins(0, keyMargin, 0, keyMargin);
            // The middle row sits above the shift key (1027), which lies in the bottom row.
            rl.addRule(RelativeLayout.ABOVE, 1027);
            if (i == 0)
                rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else
                rl.addRule(RelativeLayout.RIGHT_OF, 1011 + i - 1);
            keyboardLayout.addView(button, rl);
            letterButtons.add(button);
        }

        // 添加删除按钮
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
        rl.addRule(RelativeLayout.ABOVE, 1027);
        // Delete takes one key size right of id 1019, the ninth middle-row id.
        rl.addRule(RelativeLayout.RIGHT_OF, 1019);
        rl.setMargins(0, keyMargin, 0, keyMargin);
        keyboardLayout.addView(deleteButton, rl);
    }

    private void addShiftRow() {
        // shift键
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(doneWidth, doneHeight);
        rl.setMargins(0, keyMargin, 0, keyMargin);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        keyboardLayout.addView(shiftButton, rl);
        // 底层键盘中间部分
        for (int i = 0; i < KeyChars.bottomLetters.length; i++) {
            Button button = createKey(KeyChars.bottomLetters[i], 1020 + i);
            RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            rl1.setMargins(0, keyMargin, 0, keyMargin);
            rl1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (i == 0)
                rl1.addRule(RelativeLayout.RIGHT_OF, 1027);
            else
                rl1.addRule(RelativeLayout.RIGHT_OF, 1020 + i - 1);
            keyboardLayout.addView(button, rl1);
            letterButtons.add(button);
        }

        // 完成按钮
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(doneWidth, doneHeight);
        rl2.setMargins(0, keyMargin, 0, keyMargin);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Done goes right of id 1026, the seventh bottom-letter id, closing the bottom row.
        rl2.addRule(RelativeLayout.RIGHT_OF, 1026);
        keyboardLayout.addView(doneButton, rl2);
    }

    /**
     * Picks the icon for shiftState (0, 1 or 2) and scales it to 0.9 of doneWidth, keeping the
     * aspect ratio; doneWidth 162 gives a width of 145.8, cast to 145.
     */
    final void updateShiftIcon() {
        String keyPress = "/picture/cfca_key_shift_fn.png";
        if (shiftState == 1) {
            keyPress = "/picture/cfca_key_shift_fa.png"; // 大写
        }
        if (shiftState == 2) {
            keyPress = "/picture/cfca_key_shift_sy.png"; // 符号键盘
        }

        InputStream is = SipBox.class.getResourceAsStream(keyPress);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        float bitMapWidth = bitmap.getWidth();
        float bitMapHeight = bitmap.getHeight();
        float toWidth = (float) doneWidth * 0.9F;
        bitmap = Bitmap.createScaledBitmap(bitmap, Float.valueOf(toWidth).intValue(), Float.valueOf(toWidth / bitMapWidth * bitMapHeight).intValue(),
                true);

        try {
            is.close();
        } catch (IOException e) {
            Log.e("cfca_sip", "关闭流出错getDelButtonBitmap()：" + e.getMessage(), e);
        }

        shiftButton.setImageBitmap(bitmap);
    }

    /** 根据状态切换符号键与数字、字母键的显示 */
    final void updateKeyVisibility() {
        int showDigitVisible, digitVisible, letterVisibile;
        // INVISIBLE rather than GONE keeps the hidden keys' space and position. The symbol keys
        // are aligned to the digit and letter ids, so they stay in place.
        if (shiftState != 2) {
            showDigitVisible = View.INVISIBLE;
            digitVisible = View.VISIBLE;
            letterVisibile = View.VISIBLE;
        } else {
            showDigitVisible = View.VISIBLE;
            digitVisible = View.INVISIBLE;
            letterVisibile = View.INVISIBLE;
        }

        for (int i = 0; i < symbolButtons.size(); i++)
            symbolButtons.get(i).setVisibility(showDigitVisible);
        for (int i = 0; i < digitButtons.size(); i++)
            digitButtons.get(i).setVisibility(digitVisible);
        for (int i = 0; i < letterButtons.size(); i++)
            letterButtons.get(i).setVisibility(letterVisibile);
    }

    /**
     * Created once and reused. The first call also sets popupWidth to twice keyWidth and
     * popupHeight from the image's aspect ratio. For example, keyWidth 108 gives popupWidth 216; a
     * 100x120 image then gives 216/100*120 = 259.2, cast to 259.
     */
    final TextImageView getPopupView() {
        if (popupView == null) {
            popupView = new TextImageView(activity);
            Bitmap bitmap;
            InputStream is = SipBox.class.getResourceAsStream("/picture/cfca_btnpop.png");
            bitmap = BitmapFactory.decodeStream(is);
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            float bitMapWidth = bitmap.getWidth();
            float bitMapHeight = bitmap.getHeight();
            popupWidth = Float.valueOf((float) keyWidth * 2F).intValue();
            popupHeight = Float.valueOf((float) popupWidth / bitMapWidth * bitMapHeight).intValue();

            try {
                is.close();
            } catch (IOException e) {
                Log.e("cfca_sip", "关闭流出错getPopImageView()：" + e.getMessage(), e);
            }
            popupView.setImageDrawable(bd);
        }
        return popupView;
    }

    @Override
    final Button createKey(final char keyText, int id) {
        Button button = super.createKey(keyText,id);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playSoundEffect();

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
                    // The popup's bottom edge lines up with the key's bottom edge, so its extra
                    // height rises above the key.
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, v.getId());
                    // 每行最右侧的按键
                    if (v.getId() == 1000 || v.getId() == 1010
                            || v.getId() == KeyChars.symbolRow1.length + 2027 - 1
                            || v.getId() == KeyChars.symbolRow2.length + 2037 - 1) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else if (v.getId() == 991 || v.getId() == 1001
                            || v.getId() == 1011
                            || v.getId() == 2027
                            || v.getId() == 2037) { // 每行最左侧的按键
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, v.getId());
                        // Other keys shift the popup left by (popupWidth-keyWidth)*10/19. With
                        // popupWidth 216 and keyWidth 108 that is 1080/19 = 56 px, about half the
                        // extra width, which roughly centres the popup over the key.
                        layoutParams.setMargins(-(popupWidth - keyWidth) * 10 / 19, 0, (popupWidth - keyWidth) * 10 / 19, 0);
                    }

                    // New layout params on the shared popup move it to the touched key.
                    getPopupView().setLayoutParams(layoutParams);
                    getPopupView().setVisibility(View.VISIBLE);
                    getPopupView().setText(((Button) v).getText().toString());
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_MOVE && // 滑出按钮区域后隐藏
                        (event.getX() > v.getWidth() || event.getY() > v.getHeight() || event.getX() < 0 || event.getY() < 0)) {
                    // Hidden on release, or as soon as a move leaves the key's bounds.
                    getPopupView().setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        return button;
    }

    @Override
    final public RelativeLayout createLayout() {
        // Example with a 1080 px wide screen: keyWidth 108, keyHeight 151 (from 151.2), doneWidth
        // 162, keyMargin 15, keyboardHeight 4*(151+30)+15 = 739, rowHeight 108.
        screenWidth = getScreenWidth();
        {
            keyWidth = screenWidth / 10; // 每个按钮的宽度
            keyHeight = (int) ((double) keyWidth * 7D / 5D); // 每个按钮的高度
            doneWidth = screenWidth * 3 / 20;
            doneHeight = keyHeight;
            keyMargin = keyHeight / 10;
            keyboardHeight = rowCount * (keyHeight + keyMargin * 2) + keyMargin;
            rowHeight = keyWidth; // 取消按钮
        }

        // Letter text is fitted to half the key size using "W"; the done label is fitted to a
        // doneWidth square divided by 1.5.
        keyTextSize = measureTextSize(keyWidth, keyHeight, "W", 2F);
        doneTextSize = measureTextSize(doneWidth, doneWidth, "完成", 1.5F);

        // -------添加键盘的背景（尺寸敲定后、其它控件添加之前，必须要添加键盘的背景）----------
        keyboardLayout = createKeyboardLayout();

        // keyType 0 sizes the delete icon from keyWidth.
        super.createActionButtons(0);

        // 切换大小写及符号
        int shiftId = 1027;
        shiftButton = new ImageButton(activity);
        // Id 1027 is the anchor used by the middle row and the first bottom letter.
        shiftButton.setId(shiftId);
        shiftButton.setBackgroundDrawable(loadDrawable("/picture/cfca_grey.png"));
        updateShiftIcon();
        shiftButton.setPadding(0, 0, 0, 0);
        shiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cycles 0 → 1 → 2 → 0.
                if (shiftState == 2) {
                    shiftState = 0;
                } else {
                    shiftState++;
                }

                for (int i = 0; i < letterButtons.size(); i++) {
                    // 显示大小写
                    int asciiCode = (int) letterButtons.get(i).getText().charAt(0);
                    // 大写
                    if (shiftState == 1) {
                        letterButtons.get(i).setText("" + (char) (asciiCode - 32));
                    }
                    // 小写
                    if (shiftState == 0) {
                        letterButtons.get(i).setText("" + (char) (asciiCode + 32));
                    }
                }
                updateKeyVisibility();
                updateShiftIcon(); // 切换图标背景
            }
        });
        attachTouchFeedback(shiftButton);
        // Called before the rows are built, so popupWidth and popupHeight are set before any key
        // can be touched; the popup stays hidden until a press.
        getPopupView().setVisibility(View.INVISIBLE); // 设置成不可见
        {
            // 添加按键
            addShiftRow();
            addMiddleLetterRow();
            addTopLetterRow();
            addDigitRow();
            addFourthRow();
            addThirdRow();
            addSecondRow();
            addFirstRow();
        }

        // Starts in state 0, so the symbol keys are hidden and the digits and letters show.
        updateKeyVisibility(); // 确定哪些键盘显示，哪些隐藏

        // 加入取消按钮
        addCancelKey(0);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(doneWidth, doneHeight);
        params.setMargins(0, keyMargin, 0, keyMargin);
        params.addRule(RelativeLayout.ALIGN_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The popup is the last child, so it draws above every key.
        keyboardLayout.addView(getPopupView(), params);

        return keyboardLayout;
    }
}
