package cfca.mobile.sip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

/**
 * An ImageView that draws a text over its image: the key popup showing the pressed key's
 * character in the upper part of the bubble.
 */
final class TextImageView extends ImageView {
    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TextImageView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(getWidth() / 3f);
        canvas.drawText(text, getWidth() / 2f, getHeight() * 0.45f, paint);
    }
}
