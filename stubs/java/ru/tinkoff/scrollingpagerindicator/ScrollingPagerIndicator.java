package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ScrollingPagerIndicator library's dot indicator, which no registry here serves.
 * It draws one dot per page in a row, the current page's dot opaque and the others faded, and
 * follows a pager through a {@link PagerAttacher} as the library does.
 */
public class ScrollingPagerIndicator extends View {

    /** Connects the indicator to a pager of type T and keeps it in step with the pager. */
    public interface PagerAttacher<T> {
        void attachToPager(ScrollingPagerIndicator indicator, T pager);

        void detachFromPager();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int currentPosition;
    private PagerAttacher<?> currentAttacher;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library, attrs are ignored, so dot colour and size come from the fixed values
        // here.
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
    }

    /** Detaches from any earlier pager and attaches to this one through the attacher. */
    public <T> void attachToPager(T pager, PagerAttacher<T> attacher) {
        if (currentAttacher != null) {
            currentAttacher.detachFromPager();
        }
        currentAttacher = attacher;
        attacher.attachToPager(this, pager);
    }

    public void setDotCount(int count) {
        dotCount = count;
        if (currentPosition >= count) {
            currentPosition = Math.max(0, count - 1);
        }
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        int width = (int) (dotCount * 12 * d);
        int height = (int) (12 * d);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotCount <= 0) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float step = 12 * d;
        float start = (getWidth() - dotCount * step) / 2f + step / 2f;
        float cy = getHeight() / 2f;
        // Every dot is drawn; the library shows only a window of visible dots and scrolls it with
        // the page.
        for (int i = 0; i < dotCount; i++) {
            paint.setAlpha(i == currentPosition ? 255 : 110);
            canvas.drawCircle(start + i * step, cy, 3 * d, paint);
        }
    }
}
