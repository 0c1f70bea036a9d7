/*
 * Base for the on-screen keyboards that type into a SipBox. It builds the keys, the delete and
 * done buttons, the cancel strip and the background layout, and wires their touch and click
 * behaviour. A subclass must set activity and sipBox and fill the size fields, then call
 * createKeyboardLayout before addCancelKey, because addCancelKey adds into keyboardLayout. It must
 * also call createActionButtons before any row places deleteButton or doneButton. Each typed
 * character shows briefly and is then masked by a MaskThread; maskThread keeps the latest one, and
 * it is cancelled when the next key is typed.
 */
package cfca.mobile.sip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

abstract class BaseKeyboard {
    Activity activity;
    SipBox sipBox; // 默认的控件
    int screenWidth; // 屏幕宽
    int keyboardHeight; // 键盘高
    int keyWidth; // 每个按钮的宽度
    int keyHeight; // 每个按钮的高度
    /**
     * Read only for the delete icon width when createActionButtons gets keyType 1.
     */
    int wideKeyWidth;
    /**
     * Width of the cancel key when addCancelKey gets keyType 1.
     */
    int cancelWidth;
    int doneWidth;
    int doneHeight;
    /**
     * Height of the cancel strip and the cancel key.
     */
    int rowHeight;
    // 按键的边距
    int keyMargin = 2;
    // 键盘行数
    int rowCount = 4;
    // 确定按钮的字体
    int doneTextSize = 1;
    // 键盘按钮的字体
    int keyTextSize = 3;
    Button doneButton;
    ImageButton deleteButton;
    ImageButton shiftButton;
    RelativeLayout keyboardLayout;
    /**
     * Latest masking thread; each key press cancels it before starting a new one, so only the
     * newest one masks the text.
     */
    MaskThread maskThread;
    // 缓存键盘图片，避免重复读流
    private HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();
    /**
     * Filled by the subclass; its visibility is toggled against the symbol keys.
     */
    List<Button> digitButtons = new ArrayList<Button>();

    /**
     * Returns 0..9 in index order, so digits[i] == i; LetterKeyboard adds '0' to get the labels
     * '0' to '9'.
     */
    public static int[] createDigitArray() {
        int[] digits = new int[10];
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                digits[i] = 0;
            } else {
                digits[i] = i;
            }
        }
        return digits;
    }

    /**
     * Decodes a fresh bitmap from a classpath resource on every call, with no caching. The leading
     * "/" makes the path absolute from the classpath root.
     */
    static Drawable loadDrawable(String path) {
        // 使用图片填充Drawable
        InputStream is = SipBox.class.getResourceAsStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        BitmapDrawable bd = new BitmapDrawable(bitmap);

        try {
            is.close();
        } catch (IOException e) {
            Log.e("cfca_sip", "关闭流出错:readImageDrawable():" + e.getMessage(), e);
        }
        return bd;
    }

    // 计算字体大小，工具方法
    final int measureTextSize(int keyWidth, final int keyHeight, final String text, float scale) {
        // Grows a pixel text size from 3 until the measured bounds of text exceed keyHeight/scale
        // in height or keyWidth/scale in width. For example, with keyWidth 108, keyHeight 151 and
        // scale 2, the limits are 54 px wide and 75.5 px tall.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float scaleDensity = dm.scaledDensity;
        int currentSize = 3; // 初始文字大小（像素）
        Rect bounds = new Rect();
        Paint paint = new Paint();
        // The checks use the bounds measured in the previous pass. Bounds start empty, so the
        // first pass always measures size 3.
        while (true) {
            if (-bounds.top > keyHeight / scale)
                break;
            if (bounds.right > keyWidth / scale)
                break;
            paint.setTextSize(currentSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            currentSize++;
        }
        // At the break, the bounds belong to currentSize-1, the first size that overflowed, so
        // subtracting 2 gives the last size that fit.
        currentSize -= 2;

        // Button.setTextSize takes scaled units, so the pixel size is divided by scaledDensity;
        // for example, 60 px at a scaledDensity of 3 gives 20.
        return (int) ((float) currentSize / scaleDensity); // 单位转换
    }

    /**
     * The first call for a path loads and stores the drawable; later calls return that same
     * Drawable instance, so every key using the path shares one object.
     */
    final Drawable getCachedDrawable(String path) {
        if (drawableCache.get(path) == null)
            drawableCache.put(path, loadDrawable(path));
        return drawableCache.get(path);
    }

    /** 添加点击按钮 */
    Button createKey(final char keyText, int id) {
        // Click flow: if the box is below its maximum length, cancel any pending mask, call
        // sipBox.insertLetter, star out the character before the cursor, insert the plain
        // character, and schedule a new mask.
        final Button button = new Button(activity);
        button.setText(keyText + "");
        button.setId(id);
        button.setTextSize(keyTextSize);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 输入框的内容不能超过最大值
                Editable editable = sipBox.getText();
                if (editable.length() < sipBox.getMaxLength()) {
                    if (maskThread != null) {
                        maskThread.cancel(false);
                    }
                    sipBox.insertLetter(false, ((Button) arg0).getText().toString());
                    int start = sipBox.getSelectionStart();
                    // Only the newest character stays readable; at position 0 there is nothing
                    // before the cursor to mask.
                    if (start > 0) {
                        editable.replace(start - 1, start, "*");
                    }
                    editable.insert(start, ((Button) arg0).getText().toString());
                    // 延迟隐藏
                    maskThread = new MaskThread(BaseKeyboard.this);
                    maskThread.start();
                }
            }
        });
        button.setBackgroundDrawable(getCachedDrawable("/picture/cfca_keybtnbg.png"));
        // 加粗
        button.setTypeface(null, Typeface.BOLD);
        // 去除padding
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    /** 由子类实现创建布局 */
    abstract RelativeLayout createLayout();

    /** 确定按钮和删除按钮 */
    final void createActionButtons(int keyType) {
        // 删除按钮
        deleteButton = new ImageButton(activity);
        // Fixed ids: 100 for delete, 101 for done, 102 for cancel. Subclass layout rules anchor to
        // these.
        deleteButton.setId(100);
        deleteButton.setBackgroundDrawable(loadDrawable("/picture/cfca_grey.png"));

        // 删除键图标
        {
            InputStream is = SipBox.class.getResourceAsStream("/picture/cfca_delbtn.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            float bitMapWidth = bitmap.getWidth();
            float bitMapHeight = bitmap.getHeight();
            float toWidth = 0;
            // keyType 0 sizes the icon from keyWidth and keyType 1 from wideKeyWidth.
            switch (keyType) {
            case 0:
                toWidth = (float) keyWidth * 0.7F;
                break;
            case 1:
                toWidth = (float) wideKeyWidth * 0.35F;
                break;
            }
            // The height keeps the source aspect ratio. For example, keyWidth 108 gives a width of
            // 75.6, cast to 75; a 60x40 source then gets 75.6/60*40 = 50.4, cast to 50.
            bitmap = Bitmap.createScaledBitmap(bitmap, Float.valueOf(toWidth).intValue(), Float.valueOf(toWidth / bitMapWidth * bitMapHeight).intValue(),
                    true);

            try {
                is.close();
            } catch (IOException e) {
                Log.e("cfca_sip", "关闭流出错setDelButtonImage()：" + e.getMessage(), e);
            }
            deleteButton.setImageBitmap(bitmap);
        }

        // 确定按钮
        doneButton = new Button(activity);
        doneButton.setTextSize(doneTextSize);
        doneButton.setText("完成");
        doneButton.setId(101);
        doneButton.setTextColor(Color.WHITE);
        doneButton.setBackgroundDrawable(loadDrawable("/picture/cfca_grey.png"));
        doneButton.setTypeface(null, Typeface.BOLD);// 加粗

        // 去除padding
        deleteButton.setPadding(0, 0, 0, 0);
        doneButton.setPadding(0, 0, 0, 0);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Done closes the keyboard and then notifies the box.
                sipBox.dismissKeyboard();
                sipBox.notifyClickDown();
            }
        });
        // The touch listener returns false, so the click listener above still fires.
        attachTouchFeedback(doneButton);

        deleteButton.setOnClickListener(new DeleteKeyListener(BaseKeyboard.this));
        attachTouchFeedback(deleteButton);
    }

    /**
     * Returning false keeps click listeners working. Shift, done and delete swap between the grey
     * images, other keys between the key images; a cancelled touch restores the same image as a release.
     */
    public final void attachTouchFeedback(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    playSoundEffect();
                    // Shift, done and delete use the grey/key_down image pair; every other view
                    // uses the key background pair. Each touch decodes the image again through
                    // loadDrawable.
                    view.setBackgroundDrawable(loadDrawable(view == shiftButton || view == doneButton || view == deleteButton ? "/picture/cfca_key_down.png"
                            : "/picture/cfca_keybtnbg_pressed.png"));
                    break;
                case MotionEvent.ACTION_UP:
                    view.setBackgroundDrawable(loadDrawable(view == shiftButton || view == doneButton || view == deleteButton ? "/picture/cfca_grey.png"
                            : "/picture/cfca_keybtnbg.png"));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    view.setBackgroundDrawable(loadDrawable(view == shiftButton || view == doneButton || view == deleteButton ? "/picture/cfca_grey.png"
                            : "/picture/cfca_keybtnbg.png"));
                    break;
                }
                return false;
            }
        });
    }

    /** 添加键盘背景 */
    final RelativeLayout createKeyboardLayout() {
        keyboardLayout = new RelativeLayout(activity);
        View parentView = new View(activity);
        // The background fills screenWidth by keyboardHeight at the bottom left of the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, keyboardHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // 添加一张图片做为键盘的背景
        parentView.setBackgroundDrawable(getCachedDrawable("/picture/cfca_keyboardbg.png"));
        // Added as the first child, so it is drawn beneath every key added later.
        keyboardLayout.addView(parentView, params);
        return keyboardLayout;
    }

    /** 添加取消按钮 */
    final void addCancelKey(int keyType) {
        // A full-width strip of rowHeight sits above the digit row: id 991 for keyType 0, id 992
        // for keyType 1, where it also gets keyMargin above and below.
        RelativeLayout.LayoutParams cancelbg_rl = new RelativeLayout.LayoutParams(screenWidth, rowHeight);
        switch (keyType) {
        case 0:
            cancelbg_rl.addRule(RelativeLayout.ABOVE, 991);
            break;
        case 1:
            cancelbg_rl.setMargins(0, keyMargin, 0, keyMargin);
            cancelbg_rl.addRule(RelativeLayout.ABOVE, 992);
            break;
        }
        cancelbg_rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // 背景
        View cancelKeyBackground = new View(activity);
        cancelKeyBackground.setBackgroundDrawable(getCachedDrawable("/picture/cfca_cancelkeybg.png"));
        keyboardLayout.addView(cancelKeyBackground, cancelbg_rl);

        // 按钮
        RelativeLayout.LayoutParams cancel_rl = null;
        switch (keyType) {
        case 0:
            // For keyType 0 the cancel key is keyHeight wide and rowHeight tall, and it sits at
            // the right end of the strip.
            cancel_rl = new RelativeLayout.LayoutParams(keyHeight, rowHeight);
            cancel_rl.addRule(RelativeLayout.ABOVE, 991);
            break;
        case 1:
            cancel_rl = new RelativeLayout.LayoutParams(cancelWidth, rowHeight);
            cancel_rl.setMargins(0, keyMargin, 0, keyMargin);
            cancel_rl.addRule(RelativeLayout.ABOVE, 992);
            break;
        }
        cancel_rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // 加入取消按钮
        final Button cancelKey = new Button(activity);
        cancelKey.setId(102);
        cancelKey.setBackgroundDrawable(getCachedDrawable("/picture/cfca_cancelkey.png"));
        cancelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sipBox.dismissKeyboard();
            }
        });
        // Pressed and released images here come through getCachedDrawable, so repeated touches
        // reuse the two cached drawables.
        cancelKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    playSoundEffect();
                    cancelKey.setBackgroundDrawable(getCachedDrawable("/picture/cfca_cancelkey_pressed.png"));
                    break;
                case MotionEvent.ACTION_UP:
                    cancelKey.setBackgroundDrawable(getCachedDrawable("/picture/cfca_cancelkey.png"));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelKey.setBackgroundDrawable(getCachedDrawable("/picture/cfca_cancelkey.png"));
                    break;
                }
                // Returning false lets the click listener dismiss the keyboard.
                return false;
            }
        });
        keyboardLayout.addView(cancelKey, cancel_rl);
    }

    /** 播放按钮音效 */
    final void playSoundEffect() {
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.3f);
    }

    /** 获取屏幕宽 */
    public final int getScreenWidth() {
        // Returns the default display's width in pixels; LetterKeyboard derives every key size
        // from it.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }
}
