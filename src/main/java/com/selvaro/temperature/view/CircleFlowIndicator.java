/*
 * Draws a horizontal row of dots that marks one position among count pages. Every dot is drawn in
 * the inactive paint, and then the dot at position is drawn again on top in the active paint.
 * Colors, fill modes, radius, spacing and the starting count come from XML attributes in the
 * three-argument constructor. setCount and setCurrentPosition change the row and redraw it, and
 * onMeasure sizes the view to fit the dots unless the parent fixes the size.
 */
package com.selvaro.temperature.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.selvaro.temperature.Attrs;
import com.selvaro.temperature.R;

public class CircleFlowIndicator extends View implements Indicator {

	static final String TAG = "CircleFlowIndicator";
	
	private static final int MODE_STROKE = 0;
	private static final int MODE_FILL = 1;
	private float radius = 4f;
	/**
	 * Field default of three radii; the constructor replaces it with the spacing attribute or the
	 * same formula on the attribute radius.
	 */
	private float spacing = radius * 2f + radius;
	private float strokeWidth = .5f;
	private int style = MODE_STROKE;
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Animation animation;
	private boolean circular = false;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}
	
	public int getCount(){
		return count;
	}

	/**
	 * Reads the attributes into locals and fields, then builds both paints through applyStyle
	 * before recycling the TypedArray.
	 */
	public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, Attrs.Styleable.CircleFlowIndicator);

		int activeModeValue = a .getInt(
				R.styleable.CircleFlowIndicator_activeType, MODE_FILL);
		int activeColor = a.getColor(
				R.styleable.CircleFlowIndicator_activeColor, Color.WHITE);

		int inactiveModeValue = a.getInt(
				R.styleable.CircleFlowIndicator_inactiveType, MODE_STROKE);
		int inactiveColor = a.getColor(
				R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);

		int animId = a .getResourceId(R.styleable.CircleFlowIndicator_fadeAnimation,
				-1);

		radius = a.getDimension(
				R.styleable.CircleFlowIndicator_radius, radius);
		// The default is three times the radius just read; radius 4 gives 12.
		spacing = a.getDimension(R.styleable.CircleFlowIndicator_spacing, radius * 2f + radius);
		strokeWidth = a.getDimension(
				R.styleable.CircleFlowIndicator_dotStrokeWidth, .5f);
		style = a.getInt(
				R.styleable.CircleFlowIndicator_dotStyle, MODE_STROKE);
		circular = a.getBoolean(
				R.styleable.CircleFlowIndicator_circular, false);
		
		count = a.getInteger(R.styleable.CircleFlowIndicator_dotCount,1);

		applyStyle(activeColor, inactiveColor, activeModeValue,
				inactiveModeValue);
		a.recycle();
	}
	
	private int count;
	private int position = 0;

	/**
	 * Mode 0 means stroke and 1 means fill. Any other value falls back to stroke for inactive dots
	 * and to fill for the active dot.
	 */
	private void applyStyle(int activeColor, int inactiveColor,
			int activeModeValue, int inactiveModeValue) {
		// 应用仍未选中的点的样式
		switch (inactiveModeValue) {
		case MODE_STROKE:
			inactivePaint.setStyle(Paint.Style.STROKE);
			break;
		case MODE_FILL:
			inactivePaint.setStyle(Paint.Style.FILL);
			break;
		default:
			inactivePaint.setStyle(Paint.Style.STROKE);
			break;
		}
		inactivePaint.setColor(inactiveColor);

		// 应用选中的点的样式
		switch (activeModeValue) {
		case MODE_STROKE:
			activePaint.setStyle(Paint.Style.STROKE);
			break;
		case MODE_FILL:
			activePaint.setStyle(Paint.Style.FILL);
			break;
		default:
			activePaint.setStyle(Paint.Style.FILL);
			break;
		}
		activePaint.setColor(activeColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Dot i is centered at paddingLeft + i*(2*radius + spacing) + radius; with radius 4 and
		// spacing 12, dot 2 sits at paddingLeft + 44.
		for(int i=0;i< count;i++){
			canvas.drawCircle(getPaddingLeft() + i * (radius * 2f + spacing) + radius, getPaddingTop() + radius, radius, inactivePaint);
		}
		// position is not clamped, so a value outside 0..count-1 puts the active dot where no
		// inactive dot is drawn.
		canvas.drawCircle(getPaddingLeft() + position * (radius * 2f + spacing) + radius, getPaddingTop() + radius, radius, activePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	/**
	 * 计算控件不同情况下的宽度
	 */
	private int measureWidth(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			
		} else {
			// Width counts a spacing after every dot, the last one included; 3 dots of radius 4
			// with spacing 12 and no padding give 24 + 36 = 60.
			int mWidth = (int) (getPaddingLeft() + getPaddingRight() + 2 * count
					* radius + count * spacing);

			// Under AT_MOST the smaller of the wanted width and the limit wins; UNSPECIFIED takes
			// the wanted width.
			if (mode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				size = Math.min(mWidth, size);
			} else {
				size = mWidth;
			}
		}

		return size;
	}

	/**
	 * 计算控件不同情况下的高度
	 */
	private int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			// We were told how big to be
		} else {
			// One dot high plus padding and a spare pixel; radius 4 with no padding gives 9.
			int mHeight = (int) (2 * radius + getPaddingTop()
					+ getPaddingBottom() + 1);
			if (mode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				size = Math.min(mHeight, size);
			} else {
				size = mHeight;
			}
		}

		return size;
	}

	@Override
	public void setCurrentPosition(int position) {
		this.position = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, int positionOffset,
			int positionOffsetPixels, int measuredWidth) {
	}
}
