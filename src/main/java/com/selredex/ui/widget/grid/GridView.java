/*
 * Draws a time-of-day status chart. Hours 0–24 run across, a fixed set of status rows runs down,
 * and a list of DriveEvent entries becomes a stepped line with per-row totals on the right. Chart
 * positions live in mCurrentViewport (hours by status units) and map to pixels inside
 * mContentRect. Drawing, hit tests, gestures and the range bars all convert through that pair, so
 * both must be current before any of them runs. Touches go through a scale detector and a gesture
 * listener that pan, fling or zoom the viewport horizontally, or drag one of two range bars;
 * computeScroll advances flings and zooms frame by frame.
 */
package com.selredex.ui.widget.grid;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.utils.TimeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Seconds;

/**
 * View that draws a simple 24Hr format line graph.
 * <p>
 * The view draws a line graph with the hours of the day on the X-axis
 * and status names on the Y-axis. Values can be added using {@link #setDataSource}
 * method. If no values are available, an empty grid will be displayed showing
 * various states but no data.
 * <p>
 * {@link #setWithWaitingStatus} method is used to show the waiting time
 * status, which takes up extra space.
 * {@link #setOnRangeChangeListener} is used to set a listener
 * that will be notified when time is changed in range selection mode.
 * <p>
 * To get the positions from the range selector get the value using
 * the {@link #getLeftRangeBarSec()} and {@link #getRightRangeBarSec()}.
 * <p>
 * GridView allows users to zoom in on a particular graph area using
 * the various zoom methods i.e [zoomIn(), zoomOut() and zoomToDefaultSize()]
 * <p>
 * Note that using a zoom method is enough and there is NO NEED to call
 * {@link View#invalidate()} as it will be taken care of.
 * <p>
 * This currently only supports 4 Y-Axis values, once the waiting is visible, it
 * supports 5 Y-Axis values.
 * <p>
 * The view can be used in two modes i.e [Edit Mode and View Mode]
 * <p>
 * VIEW MODE:
 * To use this mode call setEditMode() with FALSE. This is also the
 * default mode.
 * <p>
 * EDIT MODE:
 * To use this mode call setEditMode() with TRUE and also set a listener
 * as described in the above section. The range bars are drawn in this mode.
 */
public class GridView extends View {
    /**
     * Hours are not padded and minutes are padded to two digits; formatSecondsToString fills it,
     * so 30600 seconds gives 8:30.
     */
    private static final String TIME_FORMAT = "%d:%02d";

    /**
     * Fixed total shown under the duration column for a closed day; DURATION_ZERO is shown instead
     * when there is no data.
     */
    private static final String DURATION_WHOLE_DAY = "24:00";
    private static final String DURATION_ZERO = "00:00";

    private static final int DEFAULT_HOURS_COUNT = 24;
    private static final int DEFAULT_STATUS_COUNT = 4;

    /**
     * When true, the last status is drawn to the right edge, counts up to 86400 seconds in its row
     * total, and the grand total reads 24:00; set by setDataSource or drawClosedLines.
     */
    private boolean mClosed;

    /**
     * Chart extents in axis units: hours 0 to 24 horizontally and 0 to 4 vertically. The vertical
     * range stays 4 even when a fifth row is shown, so each row is then 0.8 units tall.
     */
    private static final float AXIS_X_MIN = 0f;
    private static final float AXIS_X_MAX = DEFAULT_HOURS_COUNT;
    private static final float AXIS_Y_MIN = 0f;
    private static final float AXIS_Y_MAX = DEFAULT_STATUS_COUNT;

    /**
     * ZOOM_AMOUNT is the fraction of width zoomIn removes, and zoomOut reverses it; ZOOM_MAX_HOUR
     * is the narrowest viewport, one hour, enforced by pinch, double tap and animated zoom.
     */
    private static final float ZOOM_AMOUNT = 0.5f;
    private static final float ZOOM_MAX_HOUR = 1;
    /**
     * Special labels that drawXLabels draws at stops 0, 24 and 12; CYCLE_RESET is drawn under each
     * cycle reset line.
     */
    private static final char[] HOUR_AM = {'M'}; //$NON-NLS$
    private static final char[] HOUR_PM = {'M'}; //$NON-NLS$
    private static final char[] HOUR_NOON = {'N'}; //$NON-NLS$
    private static final char[] CYCLE_RESET = {'C', 'R'}; //$NON-NLS$

    /**
     * Stop values that drawXLabels labels with the special characters above instead of a number.
     */
    private static final int MIDNIGHT_0 = 0;
    private static final int NOON = 12;
    private static final int MIDNIGHT_24 = 24;

    /**
     * Candidate spacings between vertical grid lines, in hours; getIntervalForRange picks one of
     * these, or a whole number of hours from two upward.
     */
    private static final float INTERVAL_10MIN = (float) 10 / 60;
    private static final float INTERVAL_15MIN = 0.25f;
    private static final float INTERVAL_30MIN = 0.5f;
    private static final float INTERVAL_1HOUR = 1f;
    private static final float INTERVAL_5MIN = (float) 5 / 60;
    private static final float INTERVAL_2HOUR = 2f;

    /**
     * Number of intervals between two solid grid lines for each spacing. With 1- or 2-hour spacing
     * every fourth hour is solid, with 15- or 30-minute spacing every hour, and with 10- or
     * 5-minute spacing every half hour.
     */
    private static final int MAJOR_VALUE_10MIN = 3;
    private static final int MAJOR_VALUE_15MIN = 4;
    private static final int MAJOR_VALUE_30MIN = 2;
    private static final int MAJOR_VALUE_1HOUR = 4;
    private static final int MAJOR_VALUE_5MIN = 6;
    private static final int MAJOR_VALUE_2HOUR = 2;

    /**
     * Decimal scale factors that formatFloat multiplies by before rounding; the index is the
     * number of decimals.
     */
    private static final int[] POW10 = {1, 10, 100, 1000, 10000, 100000, 1000000};

    private GestureDetectorCompat mGestureDetector;

    private OverScroller mScroller;
    /**
     * Drives the animated zoom; computeScroll calls computeZoom and getZoomBy on it each frame.
     */
    private Zoomer mZoomer;
    /**
     * Chart point that stays in place during an animated zoom: the viewport centre for the zoom
     * methods, the tapped point for a double tap.
     */
    private PointF mZoomFocalPoint = new PointF();

    /**
     * Visible part of the chart in axis units; starts as the full day. Every pixel conversion
     * divides by its width or height, and constrainViewport keeps both above zero.
     */
    private RectF mCurrentViewport = new RectF(AXIS_X_MIN, AXIS_Y_MIN, AXIS_X_MAX, AXIS_Y_MAX);
    /**
     * Pixel rectangle of the grid itself, inset from the padding by the label areas; set in
     * onSizeChanged.
     */
    private Rect mContentRect = new Rect();
    /**
     * Clip for data drawing. It equals the content rectangle, and it reaches one label height plus
     * separation further down when cycle resets are present, so their labels stay visible.
     */
    private Rect mClipRect = new Rect();
    private RectF mScrollerStartViewport = new RectF(); // Used for zooms and flings.

    private float mHoursLabelTextSize;
    private float mMinutesLabelTextSize;
    private float mStatusLabelTextSize;
    private int mLabelSeparation;
    private int mLabelTextColor;
    /**
     * Measured widths from initPaints that reserve label space: two digits for hour labels (which
     * also sets how many hour stops fit), a status name on the left, and a duration on the right.
     */
    private int mMaxLabelWidthHours;
    private int mMaxLabelWidthNumber;
    private int mMaxLabelWidthStatus;
    /**
     * Height reserved below the grid, taken from the status font's ascent.
     */
    private int mTotalHoursHeight;
    /**
     * Major-line spacing read from attributes; getMajorAxisValue returns it only when the hour
     * spacing is none of the listed intervals, for example 3 hours.
     */
    private final int mMajorAxis;
    private Paint mHoursTextPaint;
    private Paint mStatusTextPaint;

    // Buffers for storing current X and Y stops. See the computeHoursAxisStops and
    // computeStatusAxisStops methods for more details.
    private final AxisStops mXStopsBuffer = new AxisStops();
    private final AxisStops mYStopsBuffer = new AxisStops();

    // Buffers used during drawing. These are defined as fields to avoid allocation during draw calls.
    private float[] mAxisXPositionsBuffer = new float[]{};
    private float[] mAxisYPositionsBuffer = new float[]{};
    private float[] mAxisYLinesBuffer = new float[]{};
    /**
     * Each line takes four floats (x0, y0, x1, y1), so these arrays hold four entries per stop;
     * drawGridLines splits the hour stops between the major and minor arrays.
     */
    private float[] mAxisXMinorLinesBuffer = new float[]{};
    private float[] mAxisXMajorLinesBuffer = new float[]{};
    /**
     * Scratch array for labels. formatStatus and formatFloat write right-aligned into its end and
     * return the length, so the text always starts at the array length minus that count.
     */
    private final char[] mLabelBuffer = new char[100];
    /**
     * Reused by computeScrollSurfaceSize to hold the pixel size of the whole day at the current
     * zoom.
     */
    private Point mSurfaceSizeBuffer = new Point();

    private int mGridColor;
    private float mGridThickness;
    private int mRangeBarColor;
    private float mRangeBarThickness;
    private int mRangeBarTextColor;
    private float mRangeBarTextSize;
    private int mSelectedRangeColor;
    private int mAxisColor;
    private float mAxisThickness;
    private int mDataColor;
    private int mViolationColor;
    private float mDataThickness;
    private int mCycleResetColor;
    private float mCycleResetThickness;
    private float mCycleResetTextSize;

    private Paint mAxisPaint;
    private Paint mGridPaint;
    private Paint mDataPaint;
    private Paint mRangeBarPaint;
    private Paint mTimeAreaBarPaint;
    private Paint mSelectedRangePaint;
    private Paint mCycleResetPaint;
    private Paint mCycleResetTextPaint;
    private float mCycleResetTextHeight;
    private float mCycleResetTextWidth;

    private boolean mHasWaitingStatus = false;
    private boolean mIsInEditMode = false;
    /**
     * Number of status rows drawn: 4, or 5 with the waiting row. Row heights and the label loop
     * divide or iterate by this value.
     */
    private int mDisplayedStatusCount = DEFAULT_STATUS_COUNT;

    /**
     * Pixel x of each range bar as last drawn, clamped into the content rectangle.
     */
    private float mLeftRangeBarPosition;
    private float mRightRangeBarPosition;
    /**
     * Row names and placeholder durations loaded from string array resources. Each array needs at
     * least mDisplayedStatusCount entries, because drawYLabels indexes both by row.
     */
    private final String[] mStatuses;
    private final String[] mInStatusDuration;

    /**
     * Events of the day. setDataSource inserts the starting status at index 0 of this list, and
     * the list is the caller's own object.
     */
    private List<DriveEvent> mDataSource = new ArrayList<>();
    private boolean showViolations = true;
    private boolean mRangeBarEnabled = true;
    /**
     * Status in force when the day starts. setDataSource builds one from the first event when none
     * is supplied.
     */
    private DriveEvent mLastStatusOfPreviousDay;
    /**
     * Cycle reset events to mark with vertical lines, or null for none; null also keeps the clip
     * rectangle equal to the grid.
     */
    private List<DriveEvent> mCycleReset;
    private EdgeEffect mEdgeEffectLeft;
    private EdgeEffect mEdgeEffectRight;
    /**
     * Set once a pull or absorb has started a glow. computeScroll therefore absorbs a fling into
     * each edge only once, until releaseEdgeEffects clears the flags on the next down or fling.
     */
    private boolean mEdgeEffectLeftActive;
    private boolean mEdgeEffectRightActive;
    /**
     * Dash and gap lengths in pixels for statuses drawn with a dashed run.
     */
    private float[] mDashPathIntervals = {dpToPx(8), dpToPx(5)};
    /**
     * Size of the time box at the top of each range bar. Its width fits a four-character sample
     * plus separation on both sides, and its height equals the range bar text size.
     */
    private float mTimeAreaBarWidth;
    private float mTimeAreaBarHeight;
    private OnRangeChangeListener mOnRangeChangeListener;
    private RangeBar mLeftRangeBar = new RangeBar();    // time area rect inside range bar is not initialized yet
    private RangeBar mRightRangeBar = new RangeBar();   // time area rect inside range bar is not initialized yet
    /**
     * Bar being dragged, chosen on each down by computeRangeBarTap; null when the touch started on
     * neither bar or the bars are disabled.
     */
    private RangeBar mSelectedRangeBar;
    /**
     * Shaded area between the two bars, rebuilt on each edit-mode draw.
     */
    private RectF mSelectedRangeRect = new RectF();
    private final Rect textBounds = new Rect();

    /**
     * Single tap listener that provides time (in number of seconds).
     */
    private OnTimePickedListener mOnTimePickedListener;

    /**
     * Size in pixels of the tab at the bottom of each range bar; it widens the area that can be
     * grabbed.
     */
    private float mRangeBarTouchableSize;
    private TimeFormat timeFormat;
    /**
     * Day shown by the chart. Row totals ignore events after its last millisecond, and
     * setDataSource compares the previous status against it.
     */
    private DateTime mDateTime;

    /**
     * Scale listener
     */
    private final ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener =
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Horizontal finger span at the previous callback. Only the horizontal span counts
                // because zooming changes hours only.
                private float lastSpanX;
                private PointF viewportFocus = new PointF();

                @Override
                public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                    lastSpanX = scaleGestureDetector.getCurrentSpanX();
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                    final float spanX = scaleGestureDetector.getCurrentSpanX();
                    // Width scales by the ratio of spans: spreading the fingers from 100 to 200
                    // pixels turns a 24-hour viewport into 12 hours. Any result at or below one
                    // hour is clamped to one.
                    float newWidth = lastSpanX / spanX * mCurrentViewport.width();
                    if (newWidth <= ZOOM_MAX_HOUR) {
                        newWidth = ZOOM_MAX_HOUR;
                    }

                    final float focusX = scaleGestureDetector.getFocusX();
                    final float focusY = scaleGestureDetector.getFocusY();
                    // Keeps the chart point under the focus at the same screen position while scaling.
                    hitTest(focusX, focusY, viewportFocus);
                    // Places the new left edge so the focus chart point stays at the same fraction
                    // across the grid. If the focus lies outside the grid, hitTest leaves
                    // viewportFocus at its previous value.
                    mCurrentViewport.left = viewportFocus.x
                            - (focusX - mContentRect.left) * newWidth / mContentRect.width();
                    mCurrentViewport.top = mCurrentViewport.top;
                    mCurrentViewport.right = 0;
                    mCurrentViewport.bottom = mCurrentViewport.bottom;
                    mCurrentViewport.right = mCurrentViewport.left + newWidth;

                    // Clamps left to 0 and right to 24, which narrows the result near either edge.
                    constrainViewport();
                    ViewCompat.postInvalidateOnAnimation(GridView.this);
                    // Keeps this span, so the next callback scales by the change since this one
                    // rather than since the gesture began.
                    lastSpanX = spanX;
                    return true;
                }
            };
    private final ScaleGestureDetector mScaleGestureDetector;
    private final GestureListener mGestureListener;

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads styling, the status and duration string arrays, and the edit and waiting flags from
     * attributes. It then creates the detectors, scroller, zoomer and edge glows, and finally the
     * paints, whose sizes depend on the values read here.
     */
    public GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Retrieve attributes (indices of R.styleable.GridView)
        final TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridView,
                        defStyle, defStyle);

        // Attributes are read by index within R.styleable.GridView. A missing color or dimension
        // falls back to the field's current value, which is still zero at this point.
        try {
            mLabelTextColor = a.getColor(15, mLabelTextColor);
            mHoursLabelTextSize = a.getDimension(11, mHoursLabelTextSize);
            mMinutesLabelTextSize = a.getDimension(12, mMinutesLabelTextSize);
            mStatusLabelTextSize = a.getDimension(14, mStatusLabelTextSize);
            mLabelSeparation = a.getDimensionPixelSize(13, mLabelSeparation);
            mMajorAxis = a.getInt(16, 0);
            mIsInEditMode = a.getBoolean(7, false);
            mRangeBarColor = a.getColor(19, mRangeBarColor);
            mRangeBarThickness = a.getDimension(22, mRangeBarThickness);
            mRangeBarTextSize = a.getDimension(21, mRangeBarTextSize);
            mRangeBarTextColor = a.getColor(20, mRangeBarTextColor);
            mSelectedRangeColor = a.getColor(18, mSelectedRangeColor);
            mCycleResetColor = a.getColor(2, mCycleResetColor);
            mCycleResetThickness = a.getDimension(3, mCycleResetThickness);
            mCycleResetTextSize = a.getDimension(4, mCycleResetTextSize);
            // A missing array attribute yields resource id 0, and getStringArray throws for it, so
            // both array attributes are required.
            mStatuses = getResources().getStringArray(a.getResourceId(23, 0));
            mInStatusDuration = getResources().getStringArray(a.getResourceId(10, 0));
            mGridThickness = a.getDimension(9, mGridThickness);
            mGridColor = a.getColor(8, mGridColor);
            mAxisThickness = a.getDimension(1, mAxisThickness);
            mAxisColor = a.getColor(0, mAxisColor);
            mDataThickness = a.getDimension(6, mDataThickness);
            mDataColor = a.getColor(5, mDataColor);
            mViolationColor = a.getColor(24, mViolationColor);
            mHasWaitingStatus = a.getBoolean(25, false);
            // Adds the fifth row when the waiting attribute is set.
            mDisplayedStatusCount += mHasWaitingStatus ? 1 : 0;
        } finally {
            // Recycled in finally, so the TypedArray is returned even when a lookup throws.
            a.recycle();
        }

        // Sets up interactions
        mScaleGestureDetector = new ScaleGestureDetector(context, mScaleGestureListener);

        mGestureListener = new GestureListener();

        mGestureDetector =
                new GestureDetectorCompat(context, mGestureListener);

        // Flings and edge glows are advanced in computeScroll; mZoomer serves the zoom methods and
        // double tap.
        mScroller = new OverScroller(context);
        mZoomer = new Zoomer(context);
        mEdgeEffectLeft = new EdgeEffect(context);
        mEdgeEffectRight = new EdgeEffect(context);

        // Sets up paints.
        initPaints();
    }

    /**
     * Builds every Paint from the attribute values and measures the label sizes that onMeasure and
     * onSizeChanged reserve around the grid. It must run after the attributes are read.
     */
    private void initPaints() {
        mHoursTextPaint = new Paint();
        mHoursTextPaint.setAntiAlias(true);
        mHoursTextPaint.setTextSize(mHoursLabelTextSize);
        mHoursTextPaint.setColor(mLabelTextColor);
        // Width of two digits; drawAxes divides the grid width by twice this value to get how many
        // hour stops fit.
        mMaxLabelWidthNumber = (int) mHoursTextPaint.measureText("00");

        mStatusTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStatusTextPaint.setTextSize(mStatusLabelTextSize);
        mStatusTextPaint.setColor(mLabelTextColor);
        mStatusTextPaint.setTextAlign(Paint.Align.RIGHT);
        mMaxLabelWidthStatus = (int) mStatusTextPaint.measureText("OFF");
        mMaxLabelWidthHours = (int) mStatusTextPaint.measureText("00:00");
        // The font's top metric is negative, hence abs.
        mTotalHoursHeight = (int) Math.abs(mStatusTextPaint.getFontMetrics().top);

        // Grid and axis painters
        mGridPaint = new Paint();
        mGridPaint.setStrokeWidth(mGridThickness);
        mGridPaint.setColor(mGridColor);
        mGridPaint.setStyle(Paint.Style.STROKE);

        mAxisPaint = new Paint();
        mAxisPaint.setStrokeWidth(mAxisThickness);
        mAxisPaint.setColor(mAxisColor);
        mAxisPaint.setStyle(Paint.Style.STROKE);

        // GridView data painter (used to draw data)
        mDataPaint = new Paint();
        mDataPaint.setStrokeWidth(mDataThickness);
        mDataPaint.setColor(mDataColor);
        mDataPaint.setStyle(Paint.Style.STROKE);
        mDataPaint.setAntiAlias(true);

        // Range bar painter (used to draw range bar)
        mRangeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRangeBarPaint.setStrokeWidth(mRangeBarThickness);
        mRangeBarPaint.setColor(mRangeBarColor);
        mRangeBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTimeAreaBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimeAreaBarPaint.setTextSize(mRangeBarTextSize);
        mTimeAreaBarPaint.setColor(mRangeBarTextColor);
        mTimeAreaBarPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Time box width comes from a four-character sample plus separation on each side.
        mTimeAreaBarWidth = mTimeAreaBarPaint.measureText("0.00") + (mLabelSeparation * 2);
        mTimeAreaBarHeight = mRangeBarTextSize;
        mRangeBarTouchableSize = dpToPx(15);

        // Selected range area painter (this area shows time allocated for range)
        mSelectedRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedRangePaint.setColor(mSelectedRangeColor);
        mSelectedRangePaint.setStyle(Paint.Style.FILL);

        mCycleResetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCycleResetPaint.setColor(mCycleResetColor);
        mCycleResetPaint.setStrokeWidth(mCycleResetThickness);
        mCycleResetPaint.setStyle(Paint.Style.STROKE);

        mCycleResetTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCycleResetTextPaint.setColor(mCycleResetColor);
        mCycleResetTextPaint.setTextSize(mCycleResetTextSize);
        mCycleResetTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Width and height of the cycle reset label. They centre the label under its line and size
        // the extended clip rectangle.
        mCycleResetTextWidth = mCycleResetTextPaint.measureText(CYCLE_RESET, 0, 2);

        mCycleResetTextPaint.getTextBounds(CYCLE_RESET, 0, 2, textBounds);
        mCycleResetTextHeight = textBounds.height();
    }

    /**
     * Recomputes the grid rectangle on each resize. Status names take the left margin, the range
     * bar time box the top, the duration column the right, and the label height the bottom. The
     * clip rectangle is derived from the grid, so it is recalculated here too.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sets the current content rectangle (used for data, grid, axis bounds coordinates).
        mContentRect.set(
                getPaddingLeft() + mMaxLabelWidthStatus + mLabelSeparation,
                getPaddingTop() + (int) mTimeAreaBarHeight + mLabelSeparation,
                getWidth() - getPaddingRight() - mMaxLabelWidthHours - mLabelSeparation,
                getHeight() - getPaddingBottom() - mTotalHoursHeight - mLabelSeparation);
        calculateClipRect();
    }

    /**
     * Asks for at least the min_grid_height dimension for the grid in each direction, plus label
     * margins and padding. resolveSize applies the parent's constraints, and the result never goes
     * below the suggested minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minChartSize = getResources().getDimensionPixelSize(R.dimen.min_grid_height);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(
                        minChartSize
                                + getPaddingLeft()
                                + mMaxLabelWidthHours + mMaxLabelWidthStatus
                                + (mLabelSeparation * 2)
                                + getPaddingRight(),
                    widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(),
                        resolveSize(
                                minChartSize
                                        + getPaddingTop()
                                        + (int) mTimeAreaBarHeight
                                        + mTotalHoursHeight + (mLabelSeparation * 2)
                                        + getPaddingBottom(),
                                heightMeasureSpec)));
    }

    /**
     * Sets whether 'waiting' status should be shown in the graph.
     * The view height is animated to fit the changed number of statuses.
     *
     * @param withWaitingStatus if 'waiting' status will be shown.
     */
    public void setWithWaitingStatus(boolean withWaitingStatus) {
        // Acts only on a real change, so repeated calls do not stack height animations.
        if (mHasWaitingStatus != withWaitingStatus) {
            mHasWaitingStatus = withWaitingStatus;
            // Row height is taken with the old row count before it is updated. For example, a
            // 400-pixel grid with 4 rows grows by 100 pixels when waiting is turned on.
            int statusHeight = mContentRect.height() / mDisplayedStatusCount;
            mDisplayedStatusCount = DEFAULT_STATUS_COUNT + (mHasWaitingStatus ? 1 : 0);
            // The layout params must already exist, because the animation writes the height
            // straight into them.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(
                    layoutParams.height,
                    layoutParams.height + (!withWaitingStatus ? -statusHeight : statusHeight));
            animator.setDuration(400);
            // On each frame it sets the height and empties both bars' touch areas, so stale hit
            // areas are unused until the next draw rebuilds them. It then requests layout so
            // onSizeChanged recomputes the grid.
            animator.addUpdateListener(animation -> {
                int height = (int) animation.getAnimatedValue();
                getLayoutParams().height = height;
                resetRangeBars();
                requestLayout();
            });
            animator.start();
        }
    }

    public void setTimeFormat(TimeFormat timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Clears bar geometry only; valueInSec is kept, so the next draw places the bars at the same
     * times.
     */
    private void resetRangeBars() {
        mLeftRangeBar.reset();
        mRightRangeBar.reset();
    }

    /**
     * The bars are built while drawing, so a change of mode needs a redraw.
     */
    public void setEditMode(boolean isInEditMode) {
        if (mIsInEditMode == isInEditMode) return;
        mIsInEditMode = isInEditMode;
        invalidate();
    }

    /**
     * Sets the range bar positions.
     *
     * @param dateTime Start time of the range; only its time of day is used.
     * @param duration Length of the range.
     */
    public void setRangeBarPosition(DateTime dateTime, Duration duration) {
        // Left bar gets the time of day in seconds; the right bar gets start plus duration rounded
        // to whole seconds, e.g. 08:00 plus 2 hours gives 36000. A range past midnight exceeds
        // 86400, and drawRangeBrackets clamps that to the right edge.
        mLeftRangeBar.setValueInSec(dateTime.secondOfDay().get());
        mRightRangeBar.setValueInSec((int) Math.round((dateTime.getMillisOfDay() + duration.getMillis()) / 1000D));
        invalidate();
    }

    /**
     * Values are seconds of the day. These setters only store the value and redraw;
     * drawRangeBrackets derives the pixel position.
     */
    public void setRangeBarStartPosition(int startInSec) {
        mLeftRangeBar.setValueInSec(startInSec);
        invalidate();
    }

    public void setRangeBarEndPosition(int endInSec) {
        mRightRangeBar.setValueInSec(endInSec);
        invalidate();
    }

    /**
     * When disabled, computeRangeBarTap selects no bar, so drags that begin outside the grid do
     * nothing.
     */
    public void setRangeBarEnabled(boolean isEnabled) {
        this.mRangeBarEnabled = isEnabled;
    }

    public void setOnRangeChangeListener(OnRangeChangeListener onRangeChangeListener) {
        mOnRangeChangeListener = onRangeChangeListener;
    }

    /**
     * Takes effect at the next draw; no invalidate is issued here.
     */
    public void showViolations(boolean showViolations) {
        this.showViolations = showViolations;
    }

    /**
     * @param previousDay last status of the previous day
     * @param events      events of the day to draw
     * @param cycleReset  cycle reset events, or null
     */
    public void setDataSource(DriveEvent previousDay, List<DriveEvent> events, List<DriveEvent> cycleReset) {
        // Delegates with closed set to false.
        setDataSource(previousDay, events, cycleReset, false);
    }

    /**
     * Returns at once if the same list object is passed again, which also stops the starting entry
     * from being inserted twice. timeFormat and mDateTime are read when a previous status is given
     * together with events, so set them first.
     */
    public void setDataSource(DriveEvent previousDay, List<DriveEvent> events, List<DriveEvent> cycleReset, boolean closed) {
        if (mDataSource == events) return; // prevent reload the same data
        mLastStatusOfPreviousDay = previousDay;
        mDataSource = events;
        mCycleReset = cycleReset;
        mClosed = closed;

        if (mDataSource.size() > 0) {
            DriveEvent firstEvent = mDataSource.get(0);
            // With no previous status, one is built with the first event's type, location, comment
            // and origin, placed at the start of the first event's day. The first status then runs
            // from midnight.
            if (mLastStatusOfPreviousDay == null) {
                mLastStatusOfPreviousDay = DriveEvent.Builder().fromEventType(
                        firstEvent.determineEventTypeSafe())
                        .setLocation(firstEvent.location)
                        .setComment(firstEvent.comment)
                        .setOccurrence(firstEvent.occurrence.withTimeAtStartOfDay())
                        .build();
                mLastStatusOfPreviousDay.recordOrigin = firstEvent.recordOrigin;
            } else if (firstEvent.occurrence.isAfter(mLastStatusOfPreviousDay.occurrence)
                    && !timeFormat.isSameDay(mLastStatusOfPreviousDay.occurrence, mDateTime)) {
                // A previous status from another day is moved to the start of the first event's
                // day, so x positions, measured from entry 0, begin at midnight. This changes the
                // passed object itself.
                mLastStatusOfPreviousDay.occurrence = firstEvent.occurrence.withTimeAtStartOfDay();
            }
            // Prepended so entry 0 is the day's starting status. With no events the previous
            // status is instead appended as the only entry, and drawDataSeriesUnclipped draws it
            // only when the day is closed.
            mDataSource.add(0, mLastStatusOfPreviousDay);
        } else if (mLastStatusOfPreviousDay != null) mDataSource.add(mLastStatusOfPreviousDay);

        // The clip depends on whether cycle resets are present.
        calculateClipRect();
        // Invalidates the view to update the line chart.
        invalidate();
    }

    /**
     * Clip equals the grid when there are no cycle resets. With resets it extends below the grid
     * by the label height plus separation, so drawCycleReset's text survives clipping.
     */
    private void calculateClipRect() {
        if (mCycleReset == null) {
            mClipRect.set(mContentRect);
        } else {
            mClipRect.top = mContentRect.top;
            mClipRect.left = mContentRect.left;
            mClipRect.right = mContentRect.right;
            mClipRect.bottom = mContentRect.bottom + (int) mCycleResetTextHeight + mLabelSeparation;
        }
    }

    public void setOnTimePickedListener(OnTimePickedListener onTimePickedListener) {
        mOnTimePickedListener = onTimePickedListener;
    }

    /**
     * Draws in layers. Axes, grid lines and labels go first, unclipped; data, cycle resets and
     * glows are clipped to mClipRect; the grid border goes on top. In edit mode the range bars
     * come last and outside the clip, since they reach above and below the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAxes(canvas);
        int restoreCount = canvas.save();
        canvas.clipRect(mClipRect);
        if (mCycleReset != null) drawCycleReset(canvas);
        drawDataSeriesUnclipped(canvas);
        drawEdgeEffectsUnclipped(canvas);

        canvas.restoreToCount(restoreCount);

        canvas.drawRect(mContentRect, mAxisPaint);

        if (mIsInEditMode) {
            drawRangeBrackets(canvas);
        }
    }

    /**
     * Each reset event gets a vertical line at its time of day across the grid, with the
     * CYCLE_RESET label centred under it. The label is copied into the buffer on each pass because
     * other labels share the buffer.
     */
    private void drawCycleReset(Canvas canvas) {
        for (DriveEvent cycleReset : mCycleReset) {
            float x = (float) convertTimeToCoordinate(cycleReset.occurrence.getSecondOfDay());
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mCycleResetPaint);
            int length = formatStatus(mLabelBuffer, CYCLE_RESET);
            int startIndex = mLabelBuffer.length - length;
            // set the cycle reset label
            canvas.drawText(mLabelBuffer, startIndex, length,
                    x - mCycleResetTextWidth / 2,
                    mContentRect.bottom + mCycleResetTextHeight + mLabelSeparation,
                    mCycleResetTextPaint);
        }
    }


    /**
     * Computes stop values for both axes from the viewport and converts them to pixels, then draws
     * grid lines and labels. Those methods read the position buffers filled here, so they must run
     * after it. With a 960-pixel grid and 20-pixel digits, 24 hour stops fit.
     */
    private void drawAxes(Canvas canvas) {
        // Computes axis stops (in terms of numerical value and position on screen)
        computeHoursAxisStops(
                mCurrentViewport.left,
                mCurrentViewport.right,
                mContentRect.width() / mMaxLabelWidthNumber / 2,
                mXStopsBuffer);
        computeStatusAxisStops(
                mCurrentViewport.top,
                mCurrentViewport.bottom,
                mDisplayedStatusCount,
                mYStopsBuffer);

        // Avoid unnecessary allocations during drawing. Re-use allocated
        // arrays and only reallocate if the number of stops grows.
        if (mAxisXPositionsBuffer.length < mXStopsBuffer.numStops) {
            mAxisXPositionsBuffer = new float[mXStopsBuffer.numStops];
        }
        if (mAxisYPositionsBuffer.length < mYStopsBuffer.numStops) {
            mAxisYPositionsBuffer = new float[mYStopsBuffer.numStops];
        }
        // Major and minor buffers are sized together, each for every stop, since any stop can land
        // in either one.
        if (mAxisXMajorLinesBuffer.length < mXStopsBuffer.numStops * 4) {
            mAxisXMinorLinesBuffer = new float[mXStopsBuffer.numStops * 4];
            mAxisXMajorLinesBuffer = new float[mXStopsBuffer.numStops * 4];
        }
        if (mAxisYLinesBuffer.length < mYStopsBuffer.numStops * 4) {
            mAxisYLinesBuffer = new float[mYStopsBuffer.numStops * 4];
        }

        // Computes pixel offsets for each stop position in the axis
        for (int i = 0; i < mXStopsBuffer.numStops; i++) {
            mAxisXPositionsBuffer[i] = getDrawX(mXStopsBuffer.stops[i]);
        }
        for (int i = 0; i < mYStopsBuffer.numStops; i++) {
            mAxisYPositionsBuffer[i] = getDrawY(mYStopsBuffer.stops[i]);
        }

        drawGridLines(canvas);

        drawXLabels(canvas);
        drawYLabels(canvas);
    }

    /**
     * Renders the data series.
     */
    private void drawDataSeriesUnclipped(Canvas canvas) {
        // Needs at least one entry; entry 0 also fixes the time origin.
        if (mDataSource.size() == 0) return;

        DriveEvent firstEvent = mDataSource.get(0);
        // Eight floats hold two segments: the horizontal run of the current status and the
        // vertical step to the next status.
        int statusPeriod = 4;
        float[] pts = new float[statusPeriod * 2];
        // X positions are seconds after entry 0, which setDataSource normally places at the start
        // of the day.
        DateTime referenceTime = firstEvent.occurrence;
        DriveEvent callerEvent = null, current;
        float endX = 0, endY = 0;

        // Each pair of neighbouring entries draws one step. The run goes horizontally from the
        // current entry to the next at the current row, then vertically at the next entry's time
        // to the next row.
        for (int i = 1; i < mDataSource.size(); i++) {
            current = mDataSource.get(i - 1);
            callerEvent = mDataSource.get(i);
            float startX = getSeriesX(referenceTime, current);
            float startY = getSeriesY(current);
            endX = getSeriesX(referenceTime, callerEvent);
            endY = getSeriesY(callerEvent);
            pts[0] = startX;
            pts[1] = startY;
            pts[2] = endX;
            pts[3] = startY;
            pts[4] = endX;
            // The vertical segment is lengthened by half a stroke at both ends so it covers the
            // corners of the runs, with the sign set by direction. E.g. with a 4-pixel stroke, a
            // step from y 150 to 250 runs from 148 to 252.
            pts[5] = startY > endY ? startY + mDataThickness / 2 : startY - mDataThickness / 2;
            pts[6] = endX;
            pts[7] = startY > endY ? endY - mDataThickness / 2 : endY + mDataThickness / 2;

            // Waiting, private use and yard moves draw their run dashed, other statuses solid; in
            // both branches the vertical step is drawn first.
            if (!current.isWaiting() && !current.isPrivateUse() && !current.isYardMoves()) {
                // The step takes the violation colour only when both neighbouring entries have a
                // violation, while the run needs only the current entry to have one.
                if (current.hasViolation() && callerEvent.hasViolation()) {
                    if (showViolations) mDataPaint.setColor(mViolationColor);
                }
                canvas.drawLines(pts, 4, 4, mDataPaint);
                if (current.hasViolation() && showViolations) {
                    mDataPaint.setColor(mViolationColor);
                }
                canvas.drawLines(pts, 0, 4, mDataPaint);
            } else {
                // vertical transition to the next status
                if (current.hasViolation() && callerEvent.hasViolation()) {
                    if (showViolations) mDataPaint.setColor(mViolationColor);
                }
                canvas.drawLines(pts, 4, 4, mDataPaint);
                // dashed horizontal line of the current status
                if (current.hasViolation() && showViolations) {
                    mDataPaint.setColor(mViolationColor);
                }
                // The dash effect is set for this run only and cleared at once, so later strokes
                // are solid.
                mDataPaint.setPathEffect(new DashPathEffect(mDashPathIntervals, 0));
                canvas.drawLines(pts, 0, 4, mDataPaint);
                mDataPaint.setPathEffect(null);
                if (current.hasViolation()) {
                    mDataPaint.setColor(mDataColor);
                }
            }
            // Colour is reset after each pair, so a violation colour never carries into the next
            // step.
            mDataPaint.setColor(mDataColor);
        }

        // Extends the last status to the right edge
        if (mClosed) {
            // With a single entry the loop never ran, so that entry's own position is used as the
            // start of the run to the right edge.
            if (mDataSource.size() == 1) {
                endX = getSeriesX(referenceTime, firstEvent);
                endY = getSeriesY(firstEvent);
                callerEvent = firstEvent;
            }
            pts[0] = endX;
            pts[1] = endY;
            pts[2] = mContentRect.right;
            pts[3] = endY;
            if (callerEvent != null && callerEvent.hasViolation() && showViolations) {
                mDataPaint.setColor(mViolationColor);
            }
            canvas.drawLines(pts, 0, 4, mDataPaint);
        }

        mDataPaint.setColor(mDataColor);
    }

    /**
     * Puts each status in the middle of its row, using half a row height times 1, 3, 5, 7 or 9.
     * For a 400-pixel grid and 4 rows the step is 50: StatusOff sits at top+50, sleeper at
     * top+150, driving at top+250, on duty at top+350, waiting at top+450. Unlisted types go to
     * the top edge.
     */
    private float getSeriesY(DriveEvent current) {
        float statusStep = mContentRect.height() / mDisplayedStatusCount / 2f;
        EventType type = current.determineEventTypeSafe();
        switch (type) {
            case StatusOff:
            case ExStatusOffPersonalConveyance:
                return mContentRect.top + statusStep;
            case StatusSleeperBerth:
                return mContentRect.top + statusStep * 3;
            case StatusDriving:
                return mContentRect.top + statusStep * 5;
            case StatusOnDutyNotDriving:
            case ExStatusOnYardMoves:
                return mContentRect.top + statusStep * 7;
            case ExStatusOffWaitingTime:
                return mContentRect.top + statusStep * 9;
        }
        return mContentRect.top;
    }

    /**
     * Pixel x of an event: its seconds after referenceTime, passed through
     * convertTimeToCoordinate.
     */
    private float getSeriesX(DateTime referenceTime, DriveEvent event) {
        return (float) convertTimeToCoordinate(Seconds.secondsBetween(referenceTime, event.occurrence).getSeconds());
    }

    /**
     * Rebuilds both bars from valueInSec on every draw, so any offset applied while dragging gives
     * way to the stored time. Each bar is an 8-point outline: a line down the grid, a time box on
     * top, and a tab at the bottom. The left bar's box and tab point left, the right bar's point
     * right, and the grid between them is shaded.
     */
    private void drawRangeBrackets(Canvas canvas) {
        Rect bounds = new Rect();
        float axisSize = mAxisThickness / 2f;
        // Clamped into the grid, so a time outside the viewport pins the bar to the nearer edge.
        mLeftRangeBarPosition = Math.min(
                Math.max(
                        (float) convertTimeToCoordinate(mLeftRangeBar.valueInSec),
                        mContentRect.left),
                mContentRect.right);
        mLeftRangeBar.setCoordinates(new PointF[]{
                new PointF(mLeftRangeBarPosition, mContentRect.top - mLabelSeparation),
                new PointF(mLeftRangeBarPosition - mTimeAreaBarWidth, mContentRect.top - mLabelSeparation),
                new PointF(mLeftRangeBarPosition - mTimeAreaBarWidth, mContentRect.top - mLabelSeparation - mTimeAreaBarHeight),
                new PointF(mLeftRangeBarPosition, mContentRect.top - mLabelSeparation - mTimeAreaBarHeight),
                new PointF(mLeftRangeBarPosition, mContentRect.bottom + axisSize + mLabelSeparation + mRangeBarTouchableSize),
                new PointF(mLeftRangeBarPosition - mRangeBarTouchableSize, mContentRect.bottom + axisSize + mLabelSeparation + mRangeBarTouchableSize),
                new PointF(mLeftRangeBarPosition - mRangeBarTouchableSize, mContentRect.bottom + axisSize + mLabelSeparation),
                new PointF(mLeftRangeBarPosition, mContentRect.bottom + axisSize)});
        // Time box sits above the grid with its right edge on the bar line.
        mLeftRangeBar.setTimeAreaRect(new RectF(
                mLeftRangeBarPosition - mTimeAreaBarWidth,
                mContentRect.top - mLabelSeparation - mTimeAreaBarHeight,
                mLeftRangeBarPosition,
                mContentRect.top - mLabelSeparation));
        // The label shows the time at the bar's own x, converted back from pixels, so it matches
        // the clamped position; 30600 seconds reads 8:30.
        String leftRangeBarTime = getRangeBarTime(mLeftRangeBar.getTimeBarArea().right);
        mTimeAreaBarPaint.getTextBounds(
                leftRangeBarTime,
                0,
                leftRangeBarTime.length(),
                bounds);
        // Text is centred in the box: horizontally by measured width, and vertically by half the
        // text bounds height below the box centre.
        float xLeft = mLeftRangeBar.getTimeBarArea().left + mLeftRangeBar.getTimeBarArea().width() / 2 - mTimeAreaBarPaint.measureText(leftRangeBarTime) / 2;
        float yLeft = mLeftRangeBar.getTimeBarArea().top + mLeftRangeBar.getTimeBarArea().height() / 2 + bounds.height() / 2f;
        canvas.drawPath(mLeftRangeBar.getPath(), mRangeBarPaint);
        canvas.drawText(leftRangeBarTime, xLeft, yLeft, mTimeAreaBarPaint);

        mRightRangeBarPosition = Math.max(
                Math.min(
                        (float) convertTimeToCoordinate(mRightRangeBar.valueInSec),
                        mContentRect.right),
                mContentRect.left);
        mRightRangeBar.setCoordinates(new PointF[]{
                new PointF(mRightRangeBarPosition, mContentRect.top - mLabelSeparation),
                new PointF(mRightRangeBarPosition + mTimeAreaBarWidth, mContentRect.top - mLabelSeparation),
                new PointF(mRightRangeBarPosition + mTimeAreaBarWidth, mContentRect.top - mLabelSeparation - mTimeAreaBarHeight),
                new PointF(mRightRangeBarPosition, mContentRect.top - mLabelSeparation - mTimeAreaBarHeight),
                new PointF(mRightRangeBarPosition, mContentRect.bottom + axisSize + mLabelSeparation + mRangeBarTouchableSize),
                new PointF(mRightRangeBarPosition + mRangeBarTouchableSize, mContentRect.bottom + axisSize + mLabelSeparation + mRangeBarTouchableSize),
                new PointF(mRightRangeBarPosition + mRangeBarTouchableSize, mContentRect.bottom + axisSize + mLabelSeparation),
                new PointF(mRightRangeBarPosition, mContentRect.bottom + axisSize)});

        mRightRangeBar.setTimeAreaRect(new RectF(
                mRightRangeBarPosition,
                mContentRect.top - mLabelSeparation - mTimeAreaBarHeight,
                mRightRangeBarPosition + mTimeAreaBarWidth,
                mContentRect.top - mLabelSeparation));
        String rightRangeBarTime = getRangeBarTime(mRightRangeBar.getTimeBarArea().left);
        mTimeAreaBarPaint.getTextBounds(
                rightRangeBarTime,
                0,
                rightRangeBarTime.length(),
                bounds);
        float xRight = mRightRangeBar.getTimeBarArea().left + (mRightRangeBar.getTimeBarArea().width() / 2 - mTimeAreaBarPaint.measureText(rightRangeBarTime) / 2);
        float yRight = mRightRangeBar.getTimeBarArea().top + mRightRangeBar.getTimeBarArea().height() / 2 + bounds.height() / 2f;
        canvas.drawPath(mRightRangeBar.getPath(), mRangeBarPaint);

        canvas.drawText(rightRangeBarTime, xRight, yRight, mTimeAreaBarPaint);
        // The shaded area spans from one bar line to the other over the full grid height.
        mSelectedRangeRect.top = mContentRect.top;
        mSelectedRangeRect.left = mLeftRangeBar.getTimeBarArea().right;
        mSelectedRangeRect.bottom = mContentRect.bottom;
        mSelectedRangeRect.right = mRightRangeBar.getTimeBarArea().left;
        canvas.drawRect(mSelectedRangeRect, mSelectedRangePaint);
    }

    /**
     * Truncates to whole seconds before formatting.
     */
    private String getRangeBarTime(float coordinate) {
        double timeInSec = convertCoordinateToTime(coordinate);
        return formatSecondsToString((int) timeInSec);
    }

    /**
     * Hours do not wrap at 24, so 90000 seconds gives 25:00; minutes are taken modulo 60.
     */
    private String formatSecondsToString(long seconds) {
        return String.format(
                Locale.getDefault(),
                TIME_FORMAT,
                TimeUnit.SECONDS.toHours(seconds),
                TimeUnit.SECONDS.toMinutes(seconds) % 60
        );
    }

    /**
     * Draws vertical hour lines, solid where a stop is a whole multiple of the major spacing and
     * dashed otherwise, then the horizontal row lines. With 1-hour spacing and a major value of 4,
     * stops 0, 4, 8 and so on are solid. The bottom line uses the axis paint and extends under the
     * duration column, above the total.
     */
    private void drawGridLines(Canvas canvas) {
        int majorAxis = getMajorAxisValue();
        float axisStep = (float) getCurrentInterval();
        int majorLinesCounter = 0, minorLinesCounter = 0;

        // Splits the vertical lines of the hour axis into major and minor ones
        for (int i = 0; i < mXStopsBuffer.numStops; i++) {
            // stop / axisStep counts intervals from zero, and every majorAxis-th interval is
            // major.
            if (mXStopsBuffer.stops[i] / axisStep % majorAxis == 0) {
                mAxisXMajorLinesBuffer[majorLinesCounter * 4 + 0] = (float) Math.floor(mAxisXPositionsBuffer[i]);
                mAxisXMajorLinesBuffer[majorLinesCounter * 4 + 1] = mContentRect.top;
                mAxisXMajorLinesBuffer[majorLinesCounter * 4 + 2] = (float) Math.floor(mAxisXPositionsBuffer[i]);
                mAxisXMajorLinesBuffer[majorLinesCounter * 4 + 3] = mContentRect.bottom;
                majorLinesCounter++;
            } else {
                mAxisXMinorLinesBuffer[minorLinesCounter * 4 + 0] = (float) Math.floor(mAxisXPositionsBuffer[i]);
                mAxisXMinorLinesBuffer[minorLinesCounter * 4 + 1] = mContentRect.top;
                mAxisXMinorLinesBuffer[minorLinesCounter * 4 + 2] = (float) Math.floor(mAxisXPositionsBuffer[i]);
                mAxisXMinorLinesBuffer[minorLinesCounter * 4 + 3] = mContentRect.bottom;
                minorLinesCounter++;
            }
        }

        canvas.drawLines(mAxisXMajorLinesBuffer, 0, majorLinesCounter * 4, mGridPaint);
        // Minor lines are dashed, and the effect is cleared right after so the other grid strokes
        // stay solid.
        mGridPaint.setPathEffect(new DashPathEffect(new float[]{15f, 7.5f}, 0));
        canvas.drawLines(mAxisXMinorLinesBuffer, 0, minorLinesCounter * 4, mGridPaint);
        mGridPaint.setPathEffect(null);

        // Creates the horizontal status lines
        for (int i = 0; i < mYStopsBuffer.numStops; i++) {
            mAxisYLinesBuffer[i * 4 + 0] = mContentRect.left;
            mAxisYLinesBuffer[i * 4 + 1] = (float) Math.floor(mAxisYPositionsBuffer[i]);
            if (i == mYStopsBuffer.numStops - 1) {
                mAxisYLinesBuffer[i * 4 + 2] = mContentRect.right + mMaxLabelWidthHours + mLabelSeparation;
            } else {
                mAxisYLinesBuffer[i * 4 + 2] = mContentRect.right;
            }
            mAxisYLinesBuffer[i * 4 + 3] = (float) Math.floor(mAxisYPositionsBuffer[i]);
        }
        // Offset of the last line in the buffer; every line before it uses the grid paint.
        int startIndex = (mYStopsBuffer.numStops - 1) * 4;
        canvas.drawLines(mAxisYLinesBuffer, 0, startIndex, mGridPaint);

        // Draws the last horizontal line separately with the axis paint
        canvas.drawLines(mAxisYLinesBuffer, startIndex, 4, mAxisPaint);
    }

    /**
     * Gets the number of intervals between major grid lines for the current zoom level.
     *
     * @return An appropriate value of major axis length for grid lines.
     */
    private int getMajorAxisValue() {
        double xMin = mCurrentViewport.width();
        // Recomputes the hour spacing the same way as computeHoursAxisStops: integer stop
        // capacity, with the width rounded to 4 decimals before dividing. The spacing is then
        // mapped to its major count.
        double contentWidth = mContentRect.width() / mMaxLabelWidthNumber / 2;
        double updatedRange = roundUpTo(xMin, 4) / contentWidth;
        double currentInterval = getIntervalForRange(updatedRange);

        if (currentInterval == INTERVAL_2HOUR) {
            return MAJOR_VALUE_2HOUR;

        } else if (currentInterval == INTERVAL_1HOUR) {
            return MAJOR_VALUE_1HOUR;

        } else if (currentInterval == INTERVAL_30MIN) {
            return MAJOR_VALUE_30MIN;

        } else if (currentInterval == INTERVAL_15MIN) {
            return MAJOR_VALUE_15MIN;

        } else if (currentInterval == INTERVAL_10MIN) {
            return MAJOR_VALUE_10MIN;

        } else if (currentInterval == INTERVAL_5MIN) {
            return MAJOR_VALUE_5MIN;
        }

        return mMajorAxis;
    }

    /**
     * Current hour spacing; drawGridLines divides stop values by it.
     */
    private double getCurrentInterval() {
        double xMin = mCurrentViewport.width();
        double contentWidth = mContentRect.width() / mMaxLabelWidthNumber / 2;

        double updatedRange = roundUpTo(xMin, 4) / contentWidth;
        return getIntervalForRange(updatedRange);
    }

    /**
     * Draws the labels of the x-axis, above the graph
     *
     * @param canvas the main Canvas instance
     */
    private void drawXLabels(Canvas canvas) {
        mHoursTextPaint.setTextAlign(Paint.Align.CENTER);

        // Draws X labels
        for (int i = 0; i < mXStopsBuffer.numStops; i++) {
            mHoursTextPaint.setTextSize(mHoursLabelTextSize);
            final int length;
            final int startIndex;
            // Stops 0, 12 and 24 get bold special labels. Other whole hours print the hour number,
            // and fractional stops print only their minutes at the smaller size, so 13.5 prints
            // 30. Typeface and size are set for every stop because labels change them.
            if (mXStopsBuffer.stops[i] == MIDNIGHT_0) {
                length = formatStatus(mLabelBuffer, HOUR_AM);
                startIndex = mLabelBuffer.length - length;
                mHoursTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            } else if (mXStopsBuffer.stops[i] == NOON) {
                length = formatStatus(mLabelBuffer, HOUR_NOON);
                startIndex = mLabelBuffer.length - length;
                mHoursTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            } else if (mXStopsBuffer.stops[i] == MIDNIGHT_24) {
                length = formatStatus(mLabelBuffer, HOUR_PM);
                startIndex = mLabelBuffer.length - length;
                mHoursTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            } else {
                mHoursTextPaint.setTypeface(null);
                // Fractional part of the stop, in hours.
                float minute = mXStopsBuffer.stops[i] % 1;
                if (minute != 0) {
                    length = formatFloat(mLabelBuffer, minute * 60, 0);
                    startIndex = mLabelBuffer.length - length;
                    mHoursTextPaint.setTextSize(mMinutesLabelTextSize);
                } else {
                    length = formatFloat(mLabelBuffer, mXStopsBuffer.stops[i], 0);
                    startIndex = mLabelBuffer.length - length;
                }
            }

            canvas.drawText(mLabelBuffer, startIndex, length,
                    mAxisXPositionsBuffer[i],
                    mContentRect.top - mLabelSeparation,
                    mHoursTextPaint);
        }
        mHoursTextPaint.setTypeface(null);

    }

    /**
     * Draws the status labels left of the graph and the status durations right of it
     *
     * @param canvas the main Canvas instance
     */
    private void drawYLabels(Canvas canvas) {
        // Half a row height, the offset from a row's top line to its middle. The integer division
        // comes before halving, so 401 pixels over 4 rows gives 50.
        float axisStep = mContentRect.height() / mDisplayedStatusCount / 2f;
        int i;
        // Draws Y status labels
        for (i = 0; i < mDisplayedStatusCount; i++) {
            // For each row, the bold name is drawn right-aligned just left of the grid, centred
            // vertically in the row.
            final int length = formatStatus(mLabelBuffer, mStatuses[i]);
            final int startIndex = mLabelBuffer.length - length;
            mStatusTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            mStatusTextPaint.getTextBounds(mLabelBuffer, startIndex, length, textBounds);
            float centerYOffset = textBounds.height() / 2f;
            canvas.drawText(mLabelBuffer, startIndex, length,
                    mContentRect.left - mLabelSeparation,
                    (mAxisYPositionsBuffer[i] + axisStep + centerYOffset),
                    mStatusTextPaint);

            // right side of GridView
            final int lengthDuration;
            final int startIndexDuration;
            // The right column shows the placeholder duration when there is no data, otherwise the
            // row's computed total, right-aligned at the far edge of the duration column.
            if (mDataSource.size() == 0) {
                lengthDuration = formatStatus(mLabelBuffer, mInStatusDuration[i]);
                startIndexDuration = mLabelBuffer.length - lengthDuration;
            } else {
                lengthDuration = formatStatus(mLabelBuffer, getTotalTimeForStatus(i));
                startIndexDuration = mLabelBuffer.length - lengthDuration;
            }
            mStatusTextPaint.setTypeface(null);
            mStatusTextPaint.getTextBounds(mLabelBuffer, startIndexDuration, lengthDuration, textBounds);
            centerYOffset = textBounds.height() / 2f;
            canvas.drawText(mLabelBuffer, startIndexDuration, lengthDuration,
                    mContentRect.right + mMaxLabelWidthHours + mLabelSeparation,
                    (mAxisYPositionsBuffer[i] + axisStep + centerYOffset),
                    mStatusTextPaint);
        }

        // After the loop i equals the row count, so the positions below use the bottom line and
        // the overall total is drawn just under the grid.
        final int lengthDuration;
        final int startIndexDuration;
        if (mDataSource.size() == 0) {
            lengthDuration = formatStatus(mLabelBuffer, DURATION_ZERO);
            startIndexDuration = mLabelBuffer.length - lengthDuration;
        } else {
            lengthDuration = formatStatus(mLabelBuffer, getTotalTime());
            startIndexDuration = mLabelBuffer.length - lengthDuration;
        }
        mStatusTextPaint.getTextBounds(mLabelBuffer, startIndexDuration, lengthDuration, textBounds);
        // Full text height, not half, so the total sits below the line rather than centred on it.
        float centerYOffset = textBounds.height();
        canvas.drawText(mLabelBuffer, startIndexDuration, lengthDuration,
                mContentRect.right + mMaxLabelWidthHours + mLabelSeparation,
                (mAxisYPositionsBuffer[i] + mLabelSeparation + centerYOffset),
                mStatusTextPaint);

    }

    /**
     * Gets the total time covered by the data source
     *
     * @return {@link String} the total time
     */
    private String getTotalTime() {
        // The differences telescope to the last entry's second of the day: entries at 00:00, 06:00
        // and 10:00 give 10:00. A closed day always reads 24:00.
        long sum = 0, prevSeconds = 0;
        for (DriveEvent entry : mDataSource) {
            sum += (entry.occurrence.getSecondOfDay() - prevSeconds);
            prevSeconds = entry.occurrence.getSecondOfDay();
        }
        if (mClosed) {
            return DURATION_WHOLE_DAY;
        }
        return formatSecondsToString(sum);
    }

    /**
     * Get total time for one particular status row
     *
     * @param status the row position of the status, see {@link #getStatusByPosition(int)}
     * @return {@link String} the total time for that status.
     */
    private String getTotalTimeForStatus(int status) {
        // Adds, for each entry whose type belongs to this row, the time until the next entry.
        // mDateTime must be set whenever there is data.
        List<EventType> statuses = getStatusByPosition(status);
        DateTime otherSideBoundary = mDateTime.withTime(23, 59, 59, 999);
        int entriesCount = mDataSource.size();
        Seconds seconds;
        long sum = 0;
        for (int i = 0; i < mDataSource.size(); i++) {
            // Entries after the day's last millisecond are skipped, and a following entry past
            // that point is cut at the boundary.
            if (mDataSource.get(i).occurrence.isAfter(otherSideBoundary)) continue;
            if (statuses.contains(mDataSource.get(i).determineEventTypeSafe())) {
                // On a closed day the last entry runs to 86400; otherwise the last entry is paired
                // with itself and adds nothing. A lone entry's total is its own second of the day.
                // Closed, with Off at 00:00, driving at 06:00 and Off at 10:00: the first row
                // gives 20:00 and driving 4:00.
                if (mClosed && i + 1 == entriesCount) {
                    sum += 86400 - mDataSource.get(i).occurrence.getSecondOfDay();
                } else if (entriesCount == 1) {
                    sum = mDataSource.get(i).occurrence.getSecondOfDay();
                } else {
                    if (mDataSource.get(Math.min(i + 1, entriesCount - 1)).occurrence
                            .isAfter(otherSideBoundary)) {
                        seconds = Seconds.secondsBetween(mDataSource.get(i).occurrence,
                                otherSideBoundary);
                    } else {
                        seconds = Seconds.secondsBetween(mDataSource.get(i).occurrence,
                                mDataSource.get(Math.min(i + 1, entriesCount - 1)).occurrence);
                    }
                    sum += seconds.getSeconds();
                }
            }
        }
        return formatSecondsToString(sum);
    }

    /**
     * Maps a row index to the event types counted in that row, in the same order as getSeriesY;
     * any index past 3 means the waiting row.
     */
    private List<EventType> getStatusByPosition(int position) {
        switch (position) {
            case 0:
                return Arrays.asList(EventType.StatusOff, EventType.ExStatusOffPersonalConveyance);
            case 1:
                return Collections.singletonList(EventType.StatusSleeperBerth);
            case 2:
                return Collections.singletonList(EventType.StatusDriving);
            case 3:
                return Arrays.asList(EventType.StatusOnDutyNotDriving, EventType.ExStatusOnYardMoves);
            default:
                return Collections.singletonList(EventType.ExStatusOffWaitingTime);
        }
    }

    /**
     * Draws the horizontal overscroll glows and keeps requesting frames while either is still
     * animating.
     */
    private void drawEdgeEffectsUnclipped(Canvas canvas) {
        // The methods below rotate and translate the canvas as needed before drawing the glow,
        // since EdgeEffect always draws a top-glow at 0,0.
        boolean needsInvalidate = false;

        if (!mEdgeEffectLeft.isFinished()) {
            final int restoreCount = canvas.save();
            // Left glow: the origin moves to the grid's bottom-left and rotates by -90 degrees, so
            // the glow's top edge lies along the left side; setSize swaps width and height for the
            // same reason.
            canvas.translate(mContentRect.left, mContentRect.bottom);
            canvas.rotate(-90, 0, 0);
            mEdgeEffectLeft.setSize(mContentRect.height(), mContentRect.width());
            if (mEdgeEffectLeft.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);
        }

        if (!mEdgeEffectRight.isFinished()) {
            final int restoreCount = canvas.save();
            // Right glow: the origin sits at the top-right, rotated by 90 degrees.
            canvas.translate(mContentRect.right, mContentRect.top);
            canvas.rotate(90, 0, 0);
            mEdgeEffectRight.setSize(mContentRect.height(), mContentRect.width());
            if (mEdgeEffectRight.draw(canvas)) {
                needsInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);

        }

        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(GridView.this);
        }
    }

    /**
     * Computes the pixel offset for the given X chart value. This may be outside the view bounds.
     */
    private float getDrawX(float x) {
        // Linear map from hours to pixels: with the full day on a 960-pixel grid starting at x 40,
        // hour 6 lands at 40 + 960 × 6/24 = 280.
        return mContentRect.left
                + mContentRect.width()
                * (x - mCurrentViewport.left) / mCurrentViewport.width();
    }

    /**
     * Computes the pixel offset for the given Y chart value. This may be outside the view bounds.
     */
    private float getDrawY(float y) {
        // Same map vertically; status units grow downwards from the grid top, so stop 0 is the top
        // line.
        return mContentRect.top
                + mContentRect.height()
                * (y - mCurrentViewport.top) / mCurrentViewport.height();
    }

    /**
     * Copies the status right-aligned into the end of the buffer. Returns the length of the status.
     */
    private static int formatStatus(char[] mLabelBuffer, char[] status) {
        int i = 0;
        for (; i < status.length; i++) {
            mLabelBuffer[mLabelBuffer.length - 1 - i] = status[status.length - 1 - i];
        }
        return status.length;
    }

    /**
     * Same as the char[] overload, reading from a String.
     */
    private static int formatStatus(char[] mLabelBuffer, String status) {
        int i = 0;
        for (; i < status.length(); i++) {
            mLabelBuffer[mLabelBuffer.length - 1 - i] = status.charAt(status.length() - 1 - i);
        }
        return status.length();
    }

    /**
     * Formats a float value to the given number of decimals into the end of the buffer.
     * Returns the length of the string.
     */
    private static int formatFloat(char[] mLabelBuffer, float value, int numDecimals) {
        // We use this instead of String.format to avoid allocations during drawing.
        if (value == 0) {
            mLabelBuffer[mLabelBuffer.length - 1] = '0';
            return 1;
        }

        // n marks a negative value: digits are written for its magnitude, and a minus sign is
        // added in front at the end.
        int n = 0;
        if (value < 0) {
            value = -value;
            n = 1;
        }
        if (numDecimals > POW10.length) {
            numDecimals = POW10.length - 1;
        }
        // Scales to an integer at the wanted decimals and writes digits from the right. For 15
        // with 0 decimals, val is 15 and the loop writes 5 then 1, returning 2. The point is
        // written after numDecimals digits, so with 0 decimals none appears.
        long val = Math.round(value * POW10[numDecimals]);
        int i = mLabelBuffer.length - 1;
        int cnt = 0;
        // Runs until all digits are out and at least numDecimals + 1 have been written, which pads
        // small fractions with leading zeros.
        while (val != 0 || cnt < (numDecimals + 1)) {
            int d = (int) (val % 10);
            val /= 10;
            mLabelBuffer[i--] = (char) (d + '0');
            cnt++;
            if (cnt == numDecimals) {
                mLabelBuffer[i--] = '.';
                cnt++;
            }
        }
        if (n != 0) {
            mLabelBuffer[i--] = '-';
            cnt++;
        }
        return cnt;
    }

    /**
     * Computes evenly spaced status axis stops between the given boundaries.
     *
     * @param start    The minimum extreme (e.g. the top edge) for the axis.
     * @param stop     The maximum extreme (e.g. the bottom edge) for the axis.
     * @param steps    The number of intervals between the boundaries.
     * @param outStops The destination {@link AxisStops} object to populate.
     */
    private static void computeStatusAxisStops(float start, float stop, int steps, AxisStops outStops) {
        double range = stop - start;
        // No steps or an empty range gives zero stops and a new empty array.
        if (steps == 0 || range <= 0) {
            outStops.stops = new float[]{};
            outStops.numStops = 0;
            return;
        }

        // Evenly spaced stops. A 0–4 range in 4 steps gives 0, 1, 2, 3, 4. In 5 steps it gives 0,
        // 0.8, up to 4: six stops, one more than rows, the last being the grid bottom.
        double interval = range / steps;
        double firstStop = Math.ceil(start / interval) * interval;
        // nextUp lets the end stop be counted even when repeatedly adding the interval lands a
        // hair above it.
        double lastStop = Math.nextUp(Math.ceil(stop / interval) * interval);

        // The first pass counts and the second fills, so the array is reallocated only when it
        // must grow.
        int shownStops = 0;
        for (double i = firstStop; i <= lastStop; i += interval) {
            shownStops++;
        }
        outStops.numStops = shownStops;

        if (outStops.stops.length < shownStops) {
            outStops.stops = new float[shownStops];
        }

        for (int i = 0; i < shownStops; i++) {
            outStops.stops[i] = (float) firstStop;
            firstStop += interval;
        }
        // Decimals needed to print the spacing, e.g. 0.8 needs ceil(0.097) = 1.
        if (interval < 1) {
            outStops.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            outStops.decimals = 0;
        }
    }

    /**
     * Computes the set of hour axis stops to show given start and stop boundaries and an ideal number
     * of stops between these boundaries.
     *
     * @param start    The minimum extreme (e.g. the left edge) for the axis.
     * @param stop     The maximum extreme (e.g. the right edge) for the axis.
     * @param steps    The ideal number of stops to create. This should be based on available
     *                 screen space; the more space there is, the more stops should be shown.
     * @param outStops The destination {@link AxisStops} object to populate.
     */
    private static void computeHoursAxisStops(float start, float stop, int steps, AxisStops outStops) {
        double range = stop - start;
        if (steps == 0 || range <= 0) {
            outStops.stops = new float[]{};
            outStops.numStops = 0;
            return;
        }

        // Spacing from stop capacity: 24 hours with room for 24 stops gives 1 hour (stops 0 to 24,
        // 25 in all). Room for 12 gives 2 hours (13 stops), and room for 10 gives round(2.4) = 2.
        double interval = getIntervalForRange(roundUpTo(range, 4) / steps);
        // First stop is the first multiple of the spacing at or after the viewport's left edge;
        // left 5.3 with 1-hour spacing starts at 6.
        double firstStop = Math.ceil(start / interval) * interval;
        double lastStop = stop;

        int shownStops = 0;
        // Rounding to 5 decimals absorbs the error from repeatedly adding spacings such as 10/60,
        // so a stop meant to equal the right edge is still counted.
        for (double i = firstStop; roundUpTo(i, 5) <= lastStop; i += interval) {
            shownStops++;
        }
        outStops.numStops = shownStops;

        if (outStops.stops.length < shownStops) {
            outStops.stops = new float[shownStops];
        }

        for (int i = 0; i < shownStops; i++) {
            outStops.stops[i] = (float) firstStop;
            firstStop += interval;
        }
        if (interval < 1) {
            outStops.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            outStops.decimals = 0;
        }
    }

    /**
     * Round values to specified precision
     * <p>
     * Example: if precision is 3, then values like 0.16666667 -> 0.167
     *
     * @param value     desired values to round
     * @param precision number of digits after dot to use during round operation
     */
    private static double roundUpTo(double value, int precision) {
        double delimiter = Math.pow(10, precision);
        return Math.round(value * delimiter) / delimiter;
    }

    /**
     * Convert device independent pixels to screen pixels.
     *
     * @param dp value in dp to be converted to px
     */
    private static float dpToPx(int dp) {
        // Uses the system display metrics: 8 dp at density 2 gives 16 pixels.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /*
     * Attempts to find suitable interval of time between dashes. Looks for time-related intervals.
     */
    private static double getIntervalForRange(double range) {
        // Below two hours it picks the largest listed spacing not above the given hours per stop;
        // from two hours up it rounds to whole hours. So 0.3 gives 15 minutes, 1.4 gives 1 hour
        // and 2.6 gives 3 hours. Anything under 10 minutes, including 0, gives 5 minutes.
        double interval;
        if (range >= INTERVAL_2HOUR) {
            interval = Math.round(range);
        } else if (range < INTERVAL_2HOUR && range >= INTERVAL_1HOUR) {
            interval = INTERVAL_1HOUR;
        } else if (range < INTERVAL_1HOUR && range >= INTERVAL_30MIN) {
            interval = INTERVAL_30MIN;
        } else if (range < INTERVAL_30MIN && range >= INTERVAL_15MIN) {
            interval = INTERVAL_15MIN;
        } else if (range < INTERVAL_15MIN && range >= INTERVAL_10MIN) {
            interval = INTERVAL_10MIN;
        } else if (range < INTERVAL_10MIN && range >= INTERVAL_5MIN) {
            interval = INTERVAL_5MIN;
        } else {
            interval = INTERVAL_5MIN;
        }
        return interval;
    }

    /**
     * Checks if the given point is inside the content area
     * and converts it to viewport coordinates
     *
     * @param x     coordinate of touch's x
     * @param y     coordinate of touch's y
     * @param dest  destination to store results
     * @return whether the given point exists inside the content area
     */
    private boolean hitTest(float x, float y, PointF dest) {
        // dest is left untouched when the point is outside the grid.
        if (!mContentRect.contains((int) x, (int) y)) {
            return false;
        }
        // Y is measured up from the grid bottom: a point on the bottom edge maps to the viewport
        // top, and one on the top edge to the viewport bottom.
        dest.set(
                mCurrentViewport.left
                        + mCurrentViewport.width()
                        * (x - mContentRect.left) / mContentRect.width(),
                mCurrentViewport.top
                        + mCurrentViewport.height()
                        * (y - mContentRect.bottom) / -mContentRect.height());
        return true;
    }

    /**
     * Feeds each event to the scale detector, then the gesture detector, and decides whether the
     * parent may intercept. A move that no callback marked handled is still claimed. Other events
     * keep the claim only when both detectors returned true and the gesture is not ending; up and
     * cancel always release it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean detector = mScaleGestureDetector.onTouchEvent(event);
        // Both detectors always run; the && only combines their results after both calls.
        boolean detectorGesture = mGestureDetector.onTouchEvent(event) && detector;

        if (!mGestureListener.getIsEventHandled()
                && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        // The flag is cleared for every event that gets this far, so callbacks must set it again
        // on the next event.
        mGestureListener.setIsEventHandled(false);
        if (event.getActionMasked() != MotionEvent.ACTION_UP
                && event.getActionMasked() != MotionEvent.ACTION_CANCEL
                && detectorGesture) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

    /**
     * Clamps left and top to 0 and right and bottom to 24 and 4. Right stays above left, and
     * bottom above top, by at least one float step, so widths and heights used as divisors never
     * reach zero.
     */
    private void constrainViewport() {
        mCurrentViewport.left = Math.max(AXIS_X_MIN, mCurrentViewport.left);
        mCurrentViewport.top = Math.max(AXIS_Y_MIN, mCurrentViewport.top);
        mCurrentViewport.bottom = Math.max(Math.nextUp(mCurrentViewport.top),
                Math.min(AXIS_Y_MAX, mCurrentViewport.bottom));
        mCurrentViewport.right = Math.max(Math.nextUp(mCurrentViewport.left),
                Math.min(AXIS_X_MAX, mCurrentViewport.right));
    }

    /**
     * Chooses the bar to drag from the down position, with the left bar winning where both areas
     * contain the point. The areas are those built at the last draw.
     */
    private void computeRangeBarTap(MotionEvent event) {
        int point = event.getActionIndex();

        if (!mRangeBarEnabled) {
            mSelectedRangeBar = null;
            return;
        }

        if (mLeftRangeBar.getTouchableArea().contains(
                event.getX(point),
                event.getY(point))) {
            mSelectedRangeBar = mLeftRangeBar;
        } else if (mRightRangeBar.getTouchableArea().contains(
                event.getX(point),
                event.getY(point))) {
            mSelectedRangeBar = mRightRangeBar;
        } else {
            mSelectedRangeBar = null;
        }

    }

    /**
     * Updates the coordinates of selected range bar if it is possible to
     * move it and if it doesn't intersect with the unselected range bar
     *
     * @param distanceX the distance along the X axis of move
     * @return true if range bar was moved or false if it is not possible to perform a move
     */
    private boolean scrollRangeBar(float distanceX) {
        if (mSelectedRangeBar == null) {
            return false;
        }
        if (rangeBarsIntersects(distanceX)) {
            return false; // do not allow to move the selected range bar if it touches another one
        }

        // Redraws only when the bar actually moved.
        boolean canMove = adjustRangeBarToViewPort(distanceX);
        if (canMove) {
            invalidate();
        }

        return canMove;
    }

    /**
     * Tests the dragged bar's area, shifted by the drag, against the other bar's area. The left
     * area ends at its line and the right area begins at its line, so the bars may meet, but a
     * drag that would make them overlap is refused outright rather than shortened.
     */
    private boolean rangeBarsIntersects(float distanceX) {
        // set unselected range bar
        RangeBar unselectedRangeBar = mSelectedRangeBar == mLeftRangeBar
                ? mRightRangeBar
                : mLeftRangeBar;

        // create a duplicate of a selected range bar
        RectF selectedRangeRectF = new RectF(mSelectedRangeBar.getTouchableArea());
        selectedRangeRectF.offset(distanceX, 0);

        return RectF.intersects(selectedRangeRectF, unselectedRangeBar.getTouchableArea());

    }

    /**
     * Rightmost pixel the bars may reach: the grid's right edge for a closed or empty day,
     * otherwise the x of the last event's time of day.
     */
    private int getRightCorner() {
        if (mDataSource.size() == 0) {
            return mContentRect.right;
        }
        DriveEvent event = mDataSource.get(mDataSource.size() - 1);
        return mClosed ?
                mContentRect.right :
                (int) convertTimeToCoordinate(event.occurrence.getSecondOfDay());
    }

    /**
     * Limits a drag to the span from the grid's left edge to getRightCorner, measured at the bar
     * line. A drag that would pass a limit is shortened to stop on it, and pushing outward from a
     * limit is refused. E.g. a left bar at x 120, grid starting at 100, dragged -50, moves -20 and
     * stops at 100.
     */
    private boolean adjustRangeBarToViewPort(float distanceX) {
        float scrollDistance;

        int rightCorner = getRightCorner();

        boolean adjustOk = true;
        if (mSelectedRangeBar == mLeftRangeBar) {
            RectF leftRangeRectF = new RectF(mLeftRangeBar.getTouchableArea());
            // For the left bar, the right edge of its area is its line.
            if (mContentRect.left > leftRangeRectF.right + distanceX && distanceX < 0) {
                scrollDistance = mContentRect.left - leftRangeRectF.right;
            } else if (rightCorner < leftRangeRectF.right + distanceX && distanceX > 0) {
                scrollDistance = rightCorner - leftRangeRectF.right;
            } else if (((mContentRect.left == leftRangeRectF.right && distanceX < 0))
                    || (rightCorner == leftRangeRectF.right && distanceX > 0)) {
                adjustOk = false;
                scrollDistance = distanceX;
            } else {
                adjustOk = true;
                scrollDistance = distanceX;
            }
        } else {
            RectF rightRangeRectF = new RectF(mRightRangeBar.getTouchableArea());
            // For the right bar, the left edge of its area is its line.
            if (rightCorner < rightRangeRectF.left + distanceX && distanceX > 0) {
                scrollDistance = rightCorner - rightRangeRectF.left;
            } else if (mContentRect.left > rightRangeRectF.left + distanceX && distanceX < 0) {
                scrollDistance = mContentRect.left - rightRangeRectF.left;
            } else if (((rightCorner == rightRangeRectF.left
                    && distanceX > 0))
                    || ((mContentRect.left == rightRangeRectF.left))
                    && (distanceX < 0)) {
                adjustOk = false;
                scrollDistance = distanceX;
            } else {
                adjustOk = true;
                scrollDistance = distanceX;
            }
        }

        if (adjustOk) {
            mSelectedRangeBar.offset(scrollDistance);

            float left = mLeftRangeBar.timeBarArea.right;
            float right = mRightRangeBar.timeBarArea.left;
            // Both lines are converted to rounded seconds, but only the dragged bar's stored time
            // changes. The listener gets both positions, even though the time box labels truncate.
            int leftSec = (int) Math.round(convertCoordinateToTime(left));
            int rightSec = (int) Math.round(convertCoordinateToTime(right));

            if (mSelectedRangeBar == mLeftRangeBar) {
                mLeftRangeBar.setValueInSec(leftSec);
            } else {
                mRightRangeBar.setValueInSec(rightSec);
            }

            if (mOnRangeChangeListener != null) {
                mOnRangeChangeListener.onRangeChanged(left, leftSec, right, rightSec);
            }
        }

        return adjustOk;
    }

    /**
     * This is the coordinate converted to its respective time in Seconds.
     *
     * @return Range bar time in seconds of the first Range Bar which is the Left Bar.
     */
    public int getLeftRangeBarSec() {
        // Reads the left bar line from its time box's right edge, as placed by the last draw or
        // drag.
        return (int) Math.round(convertCoordinateToTime(mLeftRangeBar.timeBarArea.right));
    }

    /**
     * This is the coordinate converted to its respective time in Seconds.
     *
     * @return Range bar time in seconds of the second Range Bar which is the Right Bar.
     */
    public int getRightRangeBarSec() {
        return (int) Math.round(convertCoordinateToTime(mRightRangeBar.timeBarArea.left));
    }

    /**
     * Inverse of convertTimeToCoordinate and not clamped, so pixels left of the grid give times
     * before the viewport start, possibly negative. With the full day on an 864-pixel grid at x
     * 40, x 472 gives 43200.
     */
    public double convertCoordinateToTime(float coordinate) {
        double min = mCurrentViewport.left * 60f * 60f;
        double range = mCurrentViewport.width() * 60f * 60f;

        return min + (coordinate - mContentRect.left)
                * range
                / mContentRect.width();
    }

    /**
     * Converts seconds of the day to pixels via the seconds one pixel covers. The full day on 864
     * pixels is 100 seconds per pixel, so 43200 lands at left + 432.
     */
    public double convertTimeToCoordinate(double timeInSeconds) {
        double min = mCurrentViewport.left * 60f * 60f;
        double range = mCurrentViewport.width() * 60f * 60f;

        double secondsInOnePixel = range / mContentRect.width();

        return (float) (mContentRect.left + ((timeInSeconds / secondsInOnePixel) - (min / secondsInOnePixel)));
    }

    /**
     * Lets both glows fade and allows each edge to absorb a fling again.
     */
    private void releaseEdgeEffects() {
        mEdgeEffectLeftActive = mEdgeEffectRightActive = false;
        mEdgeEffectLeft.onRelease();
        mEdgeEffectRight.onRelease();
    }

    /**
     * Starts a fling in pixel space over a surface as wide as the whole day at the current zoom. A
     * 6-hour viewport on a 600-pixel grid gives a 2400-pixel surface; a left edge at hour 6 starts
     * at x 600, and x may run to 1810. Returns false when startX already equals the maximum.
     */
    private boolean fling(int velocityX, int velocityY) {
        releaseEdgeEffects();
        // Flings use math in pixels (as opposed to math based on the viewport).
        computeScrollSurfaceSize(mSurfaceSizeBuffer);
        mScrollerStartViewport.set(mCurrentViewport);
        int startX = (int) (mSurfaceSizeBuffer.x * (mScrollerStartViewport.left - AXIS_X_MIN) / (
                AXIS_X_MAX - AXIS_X_MIN));
        // Y counts from the axis bottom, mirroring the conversion back in computeScroll.
        int startY = (int) (mSurfaceSizeBuffer.y * (AXIS_Y_MAX - mScrollerStartViewport.bottom)
                / (AXIS_Y_MAX - AXIS_Y_MIN));
        mScroller.forceFinished(true);
        int maxX = mSurfaceSizeBuffer.x - mContentRect.width();
        int maxY = mSurfaceSizeBuffer.y - mContentRect.height();

        mScroller.fling(
                startX,
                startY,
                velocityX,
                velocityY,
                0, maxX + 10,
                0,
                maxY,
                mContentRect.width() / 2,
                mContentRect.height() / 2);

        ViewCompat.postInvalidateOnAnimation(GridView.this);

        return maxX != startX;
    }

    /**
     * Pixel size the full chart would have at the current zoom: the content size scaled by full
     * extent over visible extent.
     */
    private void computeScrollSurfaceSize(Point out) {
        out.set(
                (int) (AXIS_X_MAX * mContentRect.width() / mCurrentViewport.width()),
                (int) (AXIS_Y_MAX * mContentRect.height() / mCurrentViewport.height()));
    }

    /**
     * Runs each frame. It advances any fling, starts an edge glow the first time the fling
     * overshoots a side, and moves the viewport to the scroller position. It then applies any
     * running zoom and keeps requesting frames while either one needs more.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        boolean needsInvalidate = false;

        if (mScroller.computeScrollOffset()) {
            computeScrollSurfaceSize(mSurfaceSizeBuffer);
            int currX = mScroller.getCurrX();
            int currY = mScroller.getCurrY();

            // Scrolling is possible only when zoomed in; at full width there is nothing to scroll
            // and no glow.
            boolean canScrollX = (mCurrentViewport.left > AXIS_X_MIN
                    || mCurrentViewport.right < AXIS_X_MAX);

            if (canScrollX
                    && currX < 0
                    && mEdgeEffectLeft.isFinished()
                    && !mEdgeEffectLeftActive) {
                mEdgeEffectLeft.onAbsorb((int) mScroller.getCurrVelocity());
                mEdgeEffectLeftActive = true;
                needsInvalidate = true;
            } else if (canScrollX
                    && currX > (mSurfaceSizeBuffer.x - mContentRect.width())
                    && mEdgeEffectRight.isFinished()
                    && !mEdgeEffectRightActive) {
                mEdgeEffectRight.onAbsorb((int) mScroller.getCurrVelocity());
                mEdgeEffectRightActive = true;
                needsInvalidate = true;
            }

            // Back from pixels to axis units, e.g. x 600 on a 2400-pixel surface is hour 6.
            float currXRange = AXIS_X_MIN + (AXIS_X_MAX - AXIS_X_MIN)
                    * currX / mSurfaceSizeBuffer.x;
            float currYRange = AXIS_Y_MAX - (AXIS_Y_MAX - AXIS_Y_MIN)
                    * currY / mSurfaceSizeBuffer.y;
            setViewportBottomLeft(currXRange, currYRange);
        }

        if (mZoomer.computeZoom()) {
            float newWidth;
            float currentWidth = mScrollerStartViewport.width();
            // Positive amounts narrow by that fraction (0.5 halves 24 hours to 12); negative ones
            // widen by the inverse (-0.5 doubles 12 to 24). At -1 the divisor is zero and the
            // width infinite, so constrainViewport clips to the full day about a central focal
            // point. The base is mScrollerStartViewport, which must be set when a zoom starts.
            if (Math.signum(mZoomer.getZoomBy()) > 0) {
                newWidth = currentWidth * (1 - Math.abs(mZoomer.getZoomBy()));
            } else {
                newWidth = currentWidth * (1 / (1 - Math.abs(mZoomer.getZoomBy())));
            }

            // Never narrower than one hour.
            newWidth = Math.max(ZOOM_MAX_HOUR, newWidth);

            // Fraction across the start viewport where the focal point lies; the new viewport
            // keeps it at that fraction.
            float pointWithinViewportX = (mZoomFocalPoint.x - mScrollerStartViewport.left)
                    / mScrollerStartViewport.width();
            // Zooms only horizontally
            mCurrentViewport.set(
                    mZoomFocalPoint.x - newWidth * pointWithinViewportX,
                    mCurrentViewport.top,
                    mZoomFocalPoint.x + newWidth * (1 - pointWithinViewportX),
                    mCurrentViewport.bottom);
            constrainViewport();
            needsInvalidate = true;
        }

        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(GridView.this);
        }
    }

    /**
     * Moves the viewport so that its bottom left corner is at the given chart position,
     * keeping its size.
     *
     * @see #setCurrentViewport(RectF)
     */
    private void setViewportBottomLeft(float x, float y) {
        /*
         * Constrains within the scroll range. The scroll range is simply the viewport extremes
         * (AXIS_X_MAX, etc.) minus the viewport size. For example, if the extremes are 0 and 10,
         * and the viewport size is 2, the scroll range will be 0 to 8.
         */

        float currentWidth = mCurrentViewport.width();
        float currentHeight = mCurrentViewport.height();
        x = Math.max(AXIS_X_MIN, Math.min(x, AXIS_X_MAX - currentWidth));
        // Y is the bottom edge, kept between the viewport height and 4, so the whole viewport
        // stays inside 0–4.
        y = Math.max(AXIS_Y_MIN + currentHeight, Math.min(y, AXIS_Y_MAX));

        mCurrentViewport.set(x, y - currentHeight, x + currentWidth, y);

        // Invalidates the View to update the line chart.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Returns the current viewport (visible extremes for the line chart).
     *
     * @return a copy of the current viewport extremes.
     */
    public RectF getCurrentViewport() {
        return new RectF(mCurrentViewport);
    }

    /**
     * Sets the line chart's current viewport.
     *
     * @param currentViewport The new current line chart viewport, in data source units.
     *                        The object itself is kept and constrained.
     */
    public void setCurrentViewport(RectF currentViewport) {
        mCurrentViewport = currentViewport;
        constrainViewport();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Initiates a zoom animation.
     */
    public void zoomIn() {
        // Records the start viewport that computeScroll scales from, cancels any running zoom, and
        // zooms about the centre; zoomOut and zoomToDefaultSize do the same with -0.5 and -1.
        mScrollerStartViewport.set(mCurrentViewport);
        mZoomer.forceFinished(true);
        // Requested zoom amount.
        mZoomer.startZoom(ZOOM_AMOUNT);
        // Focus point for the zoom
        mZoomFocalPoint.set(
                (mCurrentViewport.right + mCurrentViewport.left) / 2f,
                (mCurrentViewport.bottom + mCurrentViewport.top) / 2f);

        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Initiates a zoom animation.
     */
    public void zoomOut() {
        mScrollerStartViewport.set(mCurrentViewport);
        mZoomer.forceFinished(true);
        // Requested zoom amount.
        mZoomer.startZoom(-ZOOM_AMOUNT);
        // Focus point for the zoom
        mZoomFocalPoint.set(
                (mCurrentViewport.right + mCurrentViewport.left) / 2f,
                (mCurrentViewport.bottom + mCurrentViewport.top) / 2f);

        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void zoomToDefaultSize() {
        mScrollerStartViewport.set(mCurrentViewport);
        mZoomer.forceFinished(true);
        // Requested zoom amount.
        mZoomer.startZoom(-1);
        // Focus point for the zoom
        mZoomFocalPoint.set(
                (mCurrentViewport.right + mCurrentViewport.left) / 2f,
                (mCurrentViewport.bottom + mCurrentViewport.top) / 2f);

        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Sets the closed flag without touching the data, redrawing only on a change.
     */
    public void drawClosedLines(boolean closed) {
        if (mClosed == closed) return;
        mClosed = closed;
        invalidate();
    }

    /**
     * Saves the view current content during any orientation change
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The state's fields are pointed at the view's own viewport, grid rectangle, range bars
        // and day, which SavedState writes to the parcel.
        Parcelable savedState = super.onSaveInstanceState();

        SavedState ss = new SavedState(savedState);
        ss.viewport = mCurrentViewport;
        ss.leftRangeBar = mLeftRangeBar;
        ss.rightRangeBar = mRightRangeBar;
        ss.contentRect = mContentRect;
        ss.dateTime = mDateTime;
        return ss;
    }

    /**
     * Retrieves the view content during any orientation change
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States of another type go to the superclass; otherwise the saved objects replace the
        // view's own. In edit mode, the next draw rebuilds bar geometry from the restored times.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        mCurrentViewport = ss.viewport;
        mLeftRangeBar = ss.leftRangeBar;
        mRightRangeBar = ss.rightRangeBar;
        mContentRect = ss.contentRect;
        mDateTime = ss.dateTime;
    }

    /**
     * Notify the Chart that the underlying data set has changed.
     * This is effectively the same as invalidating the view.
     */
    public void notifyDataSourceChanged() {
        invalidate();
    }

    /**
     * Also updates the paint; takes effect on the next draw.
     */
    public void setRangeBarColor(int rangeBarColor) {
        mRangeBarColor = rangeBarColor;
        mRangeBarPaint.setColor(mRangeBarColor);
    }

    public void setDateTime(DateTime dateTime) {
        mDateTime = dateTime;
    }

    public List<DriveEvent> getDataSource() {
        // Returns the stored list, including the inserted starting entry.
        return mDataSource;
    }

    /**
     * Turns detector callbacks into viewport moves, zooms, range bar drags and time picks. Each
     * callback sets handledByGestureDetector, which onTouchEvent reads and clears.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean handledByGestureDetector = false;

        public boolean getIsEventHandled() {
            return handledByGestureDetector;
        }

        public void setIsEventHandled(boolean isEventHandled) {
            handledByGestureDetector = isEventHandled;
        }

        /**
         * Every gesture starts here. It picks the range bar to drag, stops the glows and any
         * fling, and records the start viewport that a later double-tap zoom scales from.
         * Returning true lets the detector report the rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            computeRangeBarTap(e);
            releaseEdgeEffects();
            mScrollerStartViewport.set(mCurrentViewport);
            mScroller.forceFinished(true);
            ViewCompat.postInvalidateOnAnimation(GridView.this);
            handledByGestureDetector = true;
            return true;
        }

        /**
         * Zooms in by half around the tapped point unless already at one hour. Near the limit the
         * amount shrinks to land on one hour: at 1.5 hours it is 0.5/1.5 ≈ 0.33, giving 1.5 × 0.67
         * = 1 hour. A tap outside the grid starts no zoom.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float currentWidth = mCurrentViewport.width();
            if (currentWidth <= ZOOM_MAX_HOUR) {
                return true;
            }
            float zoomAmount = ZOOM_AMOUNT;
            if (currentWidth * ZOOM_AMOUNT < ZOOM_MAX_HOUR) {
                zoomAmount = ZOOM_AMOUNT * (1 / currentWidth);
            }
            int pointNo = e.getActionIndex();

            mZoomer.forceFinished(true);
            if (hitTest(e.getX(pointNo), e.getY(pointNo), mZoomFocalPoint)) {
                mZoomer.startZoom(zoomAmount);
            }
            ViewCompat.postInvalidateOnAnimation(GridView.this);
            handledByGestureDetector = true;
            return true;
        }

        /**
         * A drag that began outside the grid moves the selected bar, with distanceX negated to
         * follow the finger. Inside, pixels become hours: 100 pixels on a 600-pixel grid showing 6
         * hours is 1 hour. Overscroll past either end pulls that edge's glow and returns false.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int pointNo = e1.getActionIndex();
            handledByGestureDetector = true;
            if (!mContentRect.contains((int) e1.getX(pointNo), (int) e1.getY(pointNo))) {
                return scrollRangeBar(-distanceX);
            }
            // Scrolling uses math based on the viewport (as opposed to math using pixels).
            // Pixel offset is the offset in screen pixels, while viewport offset is the
            // offset within the current viewport.
            float viewportOffsetX = distanceX * mCurrentViewport.width() / mContentRect.width();
            float viewportOffsetY = -distanceY * mCurrentViewport.height() / mContentRect.height();
            computeScrollSurfaceSize(mSurfaceSizeBuffer);
            // Pixel position the drag would reach on the full-day surface; a negative value or one
            // past the last page means the drag hit an edge.
            int scrolledX = (int) (mSurfaceSizeBuffer.x
                    * (mCurrentViewport.left + viewportOffsetX - AXIS_X_MIN)
                    / (AXIS_X_MAX - AXIS_X_MIN));
            boolean canScrollX = mCurrentViewport.left > AXIS_X_MIN
                    || mCurrentViewport.right < AXIS_X_MAX;
            setViewportBottomLeft(
                    mCurrentViewport.left + viewportOffsetX,
                    mCurrentViewport.bottom + viewportOffsetY);

            if (canScrollX && scrolledX < 0) {
                mEdgeEffectLeft.onPull(scrolledX / (float) mContentRect.width());
                mEdgeEffectLeftActive = true;
                return false;
            }
            if (canScrollX && scrolledX > mSurfaceSizeBuffer.x - mContentRect.width()) {
                mEdgeEffectRight.onPull(
                        (scrolledX - mSurfaceSizeBuffer.x + mContentRect.width())
                                / (float) mContentRect.width());
                mEdgeEffectRightActive = true;
                return false;
            }

            return canScrollX;
        }

        /**
         * Outside the grid a tap returns to the full day; inside it reports the tapped second of
         * the day, truncated, to the listener.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            handledByGestureDetector = true;
            if (!mContentRect.contains((int) e.getX(), (int) e.getY())) {
                zoomToDefaultSize();
                return true;
            }

            if (mOnTimePickedListener != null) {
                int second = (int) convertCoordinateToTime(e.getX());
                mOnTimePickedListener.onTimePicked(GridView.this, second);
            }

            return true;
        }

        /**
         * Only flings that start inside the grid move the chart; the velocities are negated
         * because the scroller position grows as the content moves left.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            handledByGestureDetector = true;
            int pointNo = e1.getActionIndex();

            if (!mContentRect.contains((int) e1.getX(pointNo), (int) e1.getY(pointNo))) {
                return false;
            }

            return fling((int) -velocityX, (int) -velocityY);
        }
    }

    /**
     * Instance state that is saved as the GridView must save and restore
     * its own instance state.
     */
    public static class SavedState extends BaseSavedState {
        private RectF viewport;
        private Rect contentRect;
        private DateTime dateTime;
        private RangeBar leftRangeBar;
        private RangeBar rightRangeBar;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Saving the current instances
         *
         * @param out called to write object's state into the parcel
         * @param flags flags for which the method was invoked
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Fields are written in the order viewport, grid rectangle, left bar, right bar, day;
            // the Parcel constructor reads them back in the same order.
            out.writeFloat(viewport.left);
            out.writeFloat(viewport.top);
            out.writeFloat(viewport.right);
            out.writeFloat(viewport.bottom);

            out.writeInt(contentRect.left);
            out.writeInt(contentRect.top);
            out.writeInt(contentRect.right);
            out.writeInt(contentRect.bottom);

            out.writeParcelable(leftRangeBar, flags);
            out.writeParcelable(rightRangeBar, flags);

            out.writeSerializable(dateTime);
        }

        @Override
        public String toString() {
            return "GridView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " viewport=" + viewport.toString() + "}";
        }

        /**
         * Both creator paths build from the parcel; the bars are read with RangeBar's own class
         * loader rather than the one passed in.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcel in) {
            super(in);
            viewport = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
            contentRect = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
            leftRangeBar = in.readParcelable(RangeBar.class.getClassLoader());
            rightRangeBar = in.readParcelable(RangeBar.class.getClassLoader());
            dateTime = (DateTime) in.readSerializable();
        }
    }

    /**
     * Axis stop values and their count, reused between draws.
     */
    private static class AxisStops {
        /**
         * May be longer than numStops; only the first numStops entries are valid.
         */
        float[] stops = new float[]{};
        int numStops;
        int decimals;
    }

    /**
     * One range bar: an outline path, its bounding box used as the touch area, the time box, and
     * the second of the day it stands for. Drawing uses valueInSec, rebuilding the shapes from it,
     * while offset moves the shapes during a drag.
     */
    private static class RangeBar implements Parcelable {
        public static final Creator<RangeBar> CREATOR = new Creator<RangeBar>() {
            @Override
            public RangeBar createFromParcel(Parcel in) {
                return new RangeBar(in);
            }

            @Override
            public RangeBar[] newArray(int size) {
                return new RangeBar[size];
            }
        };

        private RectF touchableArea = new RectF();
        private PointF[] coordinates;
        private Path rangeBarPath = new Path();
        private RectF timeBarArea = new RectF();
        private int valueInSec;

        public RangeBar() {}

        /**
         * Reads in writeToParcel's order and rebuilds the path and bounds from the points; a bar
         * that was never drawn has no points, so its path stays empty.
         */
        protected RangeBar(Parcel in) {
            touchableArea = in.readParcelable(RectF.class.getClassLoader());
            timeBarArea = in.readParcelable(RectF.class.getClassLoader());
            coordinates = in.createTypedArray(PointF.CREATOR);
            valueInSec = in.readInt();
            setCoordinates(coordinates);
        }

        RectF getTouchableArea() {
            return touchableArea;
        }

        RectF getTimeBarArea() {
            return timeBarArea;
        }

        /**
         * The outline joins the points in order and closes, and its bounds become the touch area;
         * rewind clears the path while keeping its storage.
         */
        void setCoordinates(PointF[] coordinates) {
            if (coordinates == null) return;
            this.coordinates = coordinates;
            rangeBarPath.rewind();
            for (int i = 0; i < coordinates.length; i++) {
                if (i == 0) {
                    rangeBarPath.moveTo(coordinates[i].x, coordinates[i].y);
                } else {
                    rangeBarPath.lineTo(coordinates[i].x, coordinates[i].y);
                }
            }
            rangeBarPath.close();
            rangeBarPath.computeBounds(touchableArea, true);
        }

        void setTimeAreaRect(RectF timeBarArea) {
            this.timeBarArea.set(timeBarArea);
        }

        Path getPath() {
            return rangeBarPath;
        }

        /**
         * Moves every shape horizontally; valueInSec is left for the caller to update.
         */
        void offset(float distanceX) {
            touchableArea.offset(distanceX, 0);
            rangeBarPath.offset(distanceX, 0);
            timeBarArea.offset(distanceX, 0);
        }

        /**
         * Empties the shapes so nothing is hit until the next setCoordinates; coordinates and
         * valueInSec are kept.
         */
        public void reset() {
            rangeBarPath.reset();
            touchableArea.setEmpty();
            timeBarArea.setEmpty();
        }

        void setValueInSec(int valueInSec) {
            this.valueInSec = valueInSec;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(touchableArea, flags);
            out.writeParcelable(timeBarArea, flags);
            out.writeTypedArray(coordinates, flags);
            out.writeInt(valueInSec);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Receives the picked time of day in seconds.
     */
    public interface OnTimePickedListener {
        void onTimePicked(GridView chart, int second);
    }

    /**
     * Reports both bar lines after a drag, in pixels and in rounded seconds of the day.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(float leftCoordinate, int leftTimeInSec, float rightCoordinate, int rightTimeInSec);
    }
}
