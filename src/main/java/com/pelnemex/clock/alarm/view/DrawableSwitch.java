/*
 * Draws a toggle entirely on the Canvas as a pill made of a bar and two end circles, with a knob
 * circle over the right end when on and the left end when off. Colors, initial state and radius
 * come from the styled attributes in AttrIds.attrIds, read once in init. A click flips isSwitchOn,
 * notifies the listener and schedules a redraw. onMeasure sizes wrap_content to the pill plus
 * padding, while onDraw paints from the view's origin using only radius.
 */
package com.pelnemex.clock.alarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelnemex.clock.alarm.AttrIds;

public class DrawableSwitch extends View {
    private Paint paint;
    private RectF rect;
    private int width;
    private int height;
    private int switchOnColor;
    private int switchOffColor;
    private int circleColor;
    private int textColor;
    /**
     * Drives all geometry: the pill is 5×radius wide and 2×radius tall, so a radius of 20 px gives
     * a 100 by 40 px shape.
     */
    private float radius;
    private boolean isSwitchOn;
    private MySwitchStateChangeListener listener;

    public void setListener(MySwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    /**
     * Changes the state without notifying the listener or redrawing, so the caller must invalidate
     * the view to show it.
     */
    public void setSwitchOn(boolean switchOn) {
        isSwitchOn = switchOn;
    }

    public DrawableSwitch(Context context) {
        super(context);
        init(null, context);
    }

    public DrawableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public DrawableSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        // getIndex returns positions within AttrIds.attrIds, so cases 0 to 5 follow that array's
        // order. Attributes with no value are not visited and leave their fields at 0. With null
        // attrs, as from the one-argument constructor, colors and radius stay 0 unless a value is
        // found elsewhere.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            switch (index) {
                case 0:
                    circleColor = ta.getColor(index, Color.WHITE);
                    break;
                case 1:
                    isSwitchOn = ta.getBoolean(index, false);
                    break;
                case 2:
                    radius = ta.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 2, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    switchOffColor = ta.getColor(index, Color.GRAY);
                    break;
                case 4:
                    switchOnColor = ta.getColor(index, Color.GREEN);
                    break;
                case 5:
                    textColor = ta.getColor(index, Color.BLACK);
                    break;
                default:
                    break;
            }
        }
        ta.recycle();
        paint = new Paint();
        rect = new RectF();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus();
            }
        });
    }

    protected void changeStatus() {
        // The state flips before the listener runs, so the callback argument and isSwitchOn()
        // agree.
        isSwitchOn = !isSwitchOn;
        if (listener != null) {
            listener.mySwitchStateChanged(isSwitchOn);
        }
        // postInvalidate queues a redraw and may be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For radius r, the bar spans x from r to 4r over the full 2r height, and circles centered
        // at (r, r) and (4r, r) round off both ends, so the shape fills 0..5r by 0..2r.
        float barLength = 3 * radius;
        float diameter = radius * 2;
        paint.setAntiAlias(true);
        if (isSwitchOn) {
            paint.setColor(switchOnColor);
            paint.setStyle(Style.FILL);
            canvas.drawCircle(radius, radius, radius, paint);
            rect.set(radius, 0, radius + barLength, diameter);
            canvas.drawRect(rect, paint);
            // On state: the left circle and bar take the on color, and the knob is drawn over the
            // right end.
            paint.setColor(circleColor);
            canvas.drawCircle(barLength + radius, radius, radius, paint);
            paint.setColor(textColor);
            paint.setTextSize(15);
            FontMetrics metrics = paint.getFontMetrics();
            // A baseline of r + (bottom − top)/2 − bottom centers the text box vertically on the
            // pill's midline.
            float halfTextHeight = (metrics.bottom - metrics.top) / 2;
            canvas.drawText("", radius, (radius + halfTextHeight) - metrics.bottom, paint);
            return;
        }
        // Off state: the bar and right circle take the off color, and the knob is drawn over the
        // left end.
        paint.setColor(switchOffColor);
        paint.setStyle(Style.FILL);
        rect.set(radius, 0, radius + barLength, diameter);
        canvas.drawRect(rect, paint);
        canvas.drawCircle(barLength + radius, radius, radius, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(textColor);
        paint.setTextSize(15);
        float textWidth = paint.measureText("");
        FontMetrics metrics = paint.getFontMetrics();
        float halfTextHeight = (metrics.bottom - metrics.top) / 2;
        canvas.drawText("", (radius + barLength) - textWidth, (radius + halfTextHeight) - metrics.bottom, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 0;
        int desiredHeight = 0;

        // Worked example: radius 20 with 4 px padding on every side under wrap_content measures
        // 4+4+100 = 108 wide and 4+4+40 = 48 tall. The widthSize limit is not applied for AT_MOST.
        // An EXACTLY size is used as given, while onDraw still paints at the radius-based size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            //AT_MOST精确模式：对应于wrap_content，表示只要不超过父控件允许的最大尺寸即可。
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // A wrap_content size is the padding plus the pill onDraw paints: 5×radius by
                // 2×radius.
                desiredWidth = getPaddingLeft() + getPaddingRight() + (int) (5 * radius);
                break;
            //EXACTLY精确模式：对应于具体的值或MATCH_PARENT，表示精确的尺寸，不会超过父控件限制的尺寸
            case MeasureSpec.EXACTLY:
                desiredWidth = widthSize;
                break;
        }


        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                desiredHeight = getPaddingTop() + getPaddingBottom() + (int) (2 * radius);
                break;
            case MeasureSpec.EXACTLY:
                desiredHeight = heightSize;
                break;
        }
        // The measured size is cached in fields, but onDraw reads only radius.
        width = desiredWidth;
        height = desiredHeight;
        //至此，宽高都已经测量完毕，最后调用该方法设置该控件的宽高
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public interface MySwitchStateChangeListener {
        void mySwitchStateChanged(boolean on);
    }
}
