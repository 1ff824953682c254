/*
 * Swipe switch: a slider in a container is dragged left or right and, on release, either springs
 * to that edge, reports a toggle and returns to centre, or returns to centre directly. onMeasure
 * finds the child views and sets the coordinates, onInterceptTouchEvent takes the gesture from the
 * slider on the first move, onTouchEvent scrolls the container, and snapToTarget starts a Scroller
 * animation that computeScroll advances each frame. settling and toggleAction carry the result of
 * a release to the end of that animation, where the listener runs. onDraw fills two cubic curves
 * that move with the container's scroll offset.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zalmerio.sherlock.pro.device.R;

/**
 * 滑动开关控件
 */
public class DeviceToggleView extends RelativeLayout {

    private static final String TAG = "DeviceToggleView";

    // 画笔, 用背景色填充曲线区域
    private Paint paint;
    // 贝塞尔三阶曲线
    private Path leftPath = new Path();
    private Path rightPath = new Path();

    private Scroller scroller;

    // 触屏事件状态
    public enum DeviceToggleAction {NONE, RIGHT, LEFT}
    private DeviceToggleAction toggleAction;

    // 系统触摸滑动阈值
    private int touchSlop;
    // 控件容器，用于滑动
    private View sliderContainer;
    // 用于滑动的内部控件
    private View slider;
    private View sliderBottom;
    private View sliderLeft;
    private View sliderRight;

    // 控制点一
    private float controlOffset1;
    // 控制点二
    private float controlOffset2;
    // 控制点三
    private float controlOffset3;
    // 滑动距离阈值
    private float scrollThreshold;

    // 基准坐标X值
    private int centerX;
    // 底部y坐标
    private int bottomY;
    // 左 x坐标
    private int leftX;
    // 右 x坐标
    private int rightX;

    // 滑动控件宽度
    private int sliderWidth;

    private OnToggledListener toggledListener;

    private OnSliderTouchListener sliderTouchListener;

    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so the first move handled after
     * interception is measured from the x where interception happened.
     */
    private int lastX;

    // 滚动结束后是否需要回调并复位
    private boolean settling;

    private Context context;

    /**
     * When true, the slider cannot be dragged, and an up or cancel on it goes to
     * sliderTouchListener instead; false by default.
     */
    private boolean sliderFixed;

    public DeviceToggleView(Context context) {
        this(context, null);
    }

    public DeviceToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        scroller = new Scroller(context);

        toggleAction = DeviceToggleAction.NONE;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.background));

        // getFloat reads each resolved value as a plain float, so these four resources have to be
        // stored as floats; the numbers are used directly as pixel distances.
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.device_toggle_offset1, typedValue, true);
        controlOffset1 = typedValue.getFloat();
        context.getResources().getValue(R.dimen.device_toggle_offset2, typedValue, true);
        controlOffset2 = typedValue.getFloat();
        context.getResources().getValue(R.dimen.device_toggle_offset3, typedValue, true);
        controlOffset3 = typedValue.getFloat();
        context.getResources().getValue(R.dimen.device_toggle_scroll_offset, typedValue, true);
        scrollThreshold = typedValue.getFloat();
    }

    public void setSliderBackground(@DrawableRes int backgroundRes) {
        if (null != slider) {
            slider.setBackgroundResource(backgroundRes);
        }
    }

    public void setSliderFix(boolean sliderFix) {
        sliderFixed = sliderFix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // scrollX rises as the content moves left, so subtracting it keeps the curves under the
        // slider. Example: a drag right to scrollX -50 moves both curves 50 px right.
        int offset = sliderContainer.getScrollX();
        float controlOffset1 = this.controlOffset1;
        float controlOffset2 = this.controlOffset2;
        float controlOffset3 = this.controlOffset3;

        leftPath.reset();
        rightPath.reset();

        // 圆弧上的点
        rightPath.moveTo(centerX - offset, 0);
        // The curve runs from the top centre down to bottomY at rightX plus controlOffset3, pulled
        // in by control points at rightX minus controlOffset1 on top and rightX minus
        // controlOffset2 at the bottom.
        rightPath.cubicTo(rightX-controlOffset1-offset, 0, rightX-controlOffset2-offset, bottomY,
            rightX+controlOffset3-offset, bottomY);
        rightPath.lineTo(centerX - offset, bottomY);

        // 圆弧上的点
        leftPath.moveTo(centerX - offset, 0);
        leftPath.cubicTo(leftX+controlOffset1-offset, 0, leftX+controlOffset2-offset, bottomY,
            leftX-controlOffset3-offset, bottomY);
        leftPath.lineTo(centerX - offset, bottomY);
        leftPath.close();
        rightPath.close();

        // 用背景色画出两侧曲线区域
        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取子控件
        sliderContainer = findViewById(R.id.slider_container);
        slider = findViewById(R.id.slider);
        sliderBottom = findViewById(R.id.slider_bottom);

        sliderLeft = findViewById(R.id.slider_left);
        sliderRight = findViewById(R.id.slider_right);

        // 设置坐标系
        sliderWidth = slider.getMeasuredWidth();
        bottomY = sliderContainer.getMeasuredHeight() - sliderBottom.getMeasuredHeight();
        // Example: a container 600 wide and a slider 200 wide give leftX 180, rightX 420 and
        // centerX 300, placing leftX and rightX 20 px outside each edge of the centred slider.
        leftX = (sliderContainer.getMeasuredWidth() - slider.getMeasuredWidth()) / 2 - 20;
        rightX = (sliderContainer.getMeasuredWidth() + slider.getMeasuredWidth()) / 2 + 20;
        centerX = sliderContainer.getMeasuredWidth() / 2;

        // 设置触屏事件监听
        slider.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every case returns true, so the slider keeps the gesture until the parent
                // intercepts on the first move, which sends the slider ACTION_CANCEL.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v(TAG, "mSlider onTouch: ACTION_DOWN");
                        animateSlider(R.anim.device_toggle_slider_zoom_out);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v(TAG, "mSlider onTouch: ACTION_UP");
                        animateSlider(R.anim.device_toggle_slider_zoom_in);
                        // ACTION_UP reaches the slider only if the parent intercepted nothing
                        // earlier, which any move would have done, so here it means a tap.
                        if (sliderFixed) {
                            if (sliderTouchListener != null) {
                                sliderTouchListener.onSliderTouched();
                            }
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.v(TAG, "mSlider onTouch: ACTION_CANCEL");
                        // 弹起动画
                        animateSlider(R.anim.device_toggle_slider_zoom_in);
                        // A cancel also comes when the parent takes over a drag, so with a fixed
                        // slider a drag attempt is reported as a touch too.
                        if (sliderFixed) {
                            if (sliderTouchListener != null) {
                                sliderTouchListener.onSliderTouched();
                            }
                            return true;
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();

        boolean intercept = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                Math.abs(x - lastX);
                // 移动及其他事件均拦截
            default:
                intercept = true;
                break;
        }

        lastX = x;

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();

        // Any event clears settling, so a touch before a snap ends drops its pending callback;
        // only ACTION_UP sets settling again, through snapToTarget.
        settling = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (sliderFixed) {
                    return true;
                }
                // A finger moving left gives a positive dx, and scrollBy with a positive dx moves
                // the content left too, so the slider follows the finger.
                int dx = lastX - x;
                int scrollX = sliderContainer.getScrollX();
                // diff is half the free track and bounds scrollX in both directions. Example:
                // width 600 and slider 200 give diff 200; from scrollX -190, a dx of -20 would
                // reach -210 and is dropped.
                int diff = (sliderContainer.getMeasuredWidth() - sliderWidth) / 2;

                // A move past a limit is dropped whole, not clamped, and returning here skips the
                // lastX update, so the next move counts from the last accepted x.
                if (scrollX + dx < -diff) {
                    return true;
                }
                if (scrollX + dx > diff) {
                    return true;
                }
                sliderContainer.scrollBy(dx, 0);
                break;
            case MotionEvent.ACTION_UP:
                // 回弹至目标位置
                snapToTarget();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A drag taken over by a parent returns to centre without a callback.
                resetPosition();
                break;
        }

        lastX = x;
        return true;
    }

    /**
     * target is the distance passed to startScroll, not a position, so each scroll ends at scrollX
     * plus target.
     */
    private void snapToTarget() {
        int scrollX = sliderContainer.getScrollX();
        int measuredWidth = sliderContainer.getMeasuredWidth();

        // With diff = (width - sliderWidth) / 2, a release below -scrollThreshold ends at -diff
        // and records RIGHT, one at or above scrollThreshold ends at +diff and records LEFT, and
        // any other returns to 0. Example: width 600, slider 200 and scrollX -120 past the
        // threshold give target 120 - 200 = -80, ending at -200.
        int target;
        // 滚动位移
        if (scrollX < -scrollThreshold) {
            // 往右滑动
            target = -scrollX - (measuredWidth - sliderWidth) / 2;
            toggleAction = DeviceToggleAction.RIGHT;
            settling = true;
        } else if (scrollX >= scrollThreshold) {
            // 往左滑动
            target = -scrollX + (measuredWidth - sliderWidth) / 2;
            toggleAction = DeviceToggleAction.LEFT;
            settling = true;
        } else {
            // 无动作
            target = -scrollX;
            toggleAction = DeviceToggleAction.NONE;
            settling = false;
        }

        // 执行滚动
        scroller.startScroll(scrollX, 0, target, 0, 500);

        invalidate();
    }


    private void resetPosition() {
        int scrollX = sliderContainer.getScrollX();

        // 回归中心位置
        scroller.startScroll(scrollX, 0, -scrollX, 0, 500);

        invalidate();
    }


    @Override
    public void computeScroll() {
        super.computeScroll();

        // 判断Scroller是否执行完毕
        if (scroller.computeScrollOffset()) {
            sliderContainer.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            invalidate();
        } else if (settling) {
            // Runs on the first frame after a snap ends with settling set; a null listener skips
            // the call, but the reset below still happens.
            if (null != toggledListener) {
                if (toggleAction == DeviceToggleAction.RIGHT) {
                    toggledListener.onToggledRight();
                } else if (toggleAction == DeviceToggleAction.LEFT) {
                    toggledListener.onToggledLeft();
                }
            }

            // settling stays true, so this branch runs again when the return scroll ends; clearing
            // the action first makes that pass call nothing and start no further reset.
            if (toggleAction == DeviceToggleAction.RIGHT
                || toggleAction == DeviceToggleAction.LEFT) {
                // 重置动作
                toggleAction = DeviceToggleAction.NONE;
                resetPosition();
            }
        }
    }

    public void setOnToggledListener(OnToggledListener toggledListener) {
        this.toggledListener = toggledListener;
    }

    public void setOnSliderTouchListener(OnSliderTouchListener sliderTouchListener) {
        this.sliderTouchListener = sliderTouchListener;
    }

    /**
     * The 80 ms duration overrides the resource's own, and fillAfter keeps the zoomed-out state
     * until the zoom-in replaces it.
     */
    private synchronized void animateSlider(int animRes) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setDuration(80);
        animation.setFillAfter(true);
        slider.startAnimation(animation);
    }

    /**
     * 滑动作用监听器
     */
    public interface OnToggledListener {
        // 向左滑动
        void onToggledLeft();

        // 向右滑动
        void onToggledRight();
    }

    /**
     * 滑动按钮点击监听器
     */
    public interface OnSliderTouchListener {
        /**
         * Reported on the slider's ACTION_UP or ACTION_CANCEL, and only while sliderFixed is true.
         */
        void onSliderTouched();
    }

}
