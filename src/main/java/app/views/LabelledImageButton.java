package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * An image control that writes its content description under its image, so a control drawn with a
 * placeholder shape still carries its word, and the word shows, hides and changes with the control.
 * It is an ImageButton, so bindings that take it as an ImageView or an ImageButton still do; it has
 * no button background of its own.
 */
public class LabelledImageButton extends ImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageButton(Context context, AttributeSet attrs) {
        // Style attribute 0 skips the ImageButton style, which is why no button background is
        // drawn.
        super(context, attrs, 0);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 11sp, so the word follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // A dark halo keeps the white word readable on light backgrounds too.
        paint.setShadowLayer(3 * getResources().getDisplayMetrics().density, 0, 0, Color.BLACK);
        // One extra text line of bottom padding keeps the image clear of the word. A font spacing
        // of 14.2 px adds 15 px.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + (int) Math.ceil(paint.getFontSpacing()));
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // A new word can change both the measured width and the drawn text, so layout and drawing
        // are both redone.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence word = getContentDescription();
        // An exact width is left as given. Otherwise the view widens to the word plus side
        // padding, capped by the spec.
        if (word != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = (int) Math.ceil(paint.measureText(word.toString())) + getPaddingLeft() + getPaddingRight();
            if (width > getMeasuredWidth()) {
                setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // The baseline sits the descent plus one pixel above the bottom edge, inside the
            // padding added in the constructor.
            canvas.drawText(word.toString(), getWidth() / 2f, getHeight() - paint.descent() - 1, paint);
        }
    }
}
