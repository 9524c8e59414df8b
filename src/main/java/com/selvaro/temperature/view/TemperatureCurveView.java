/*
 * Draws a horizontally scrollable temperature chart: a dot and value for each reading, a line
 * between neighbouring readings, date and time labels under the x axis, and a fixed y scale in
 * Celsius or Fahrenheit chosen from a stored preference. Callers set pointSpacing and
 * pixelsPerDegree, then setData supplies parallel time and value lists; setData redraws, and 200
 * ms later RefreshTask and ScrollHandler scroll to the newest readings. onLayout derives text
 * size, dot image, left margin, step height and scroll bounds, onDraw renders from those fields,
 * and drags move scrollX within the bounds.
 */
package com.selvaro.temperature.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.temperature.Attrs;
import com.selvaro.temperature.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TemperatureCurveView extends View {

	private static final String TAG = "TemperatureCurveView";

	float measuredWidth;
	
	// 图表各点对应的日期
	private List<String> timeLabels;
	// 图表各点对应的值
	List<String> valueLabels;

	private int lineColor; // 轴线颜色

	private int textColor;// 坐标轴数字颜色
	private int strokeWidth; // 轴线的宽度

	private int textSize; // 文字大小

	private int backdropColor; // 背景色

	// 曲线的颜色
	private int curveColor;

	private int leftMargin;

	private int minHeight; // 最小高度
	private int stepHeight; // 水平线间的距离
	private float pixelsPerDegree;

	int scrollX; // 图表距离左侧的距离
	private int maxScroll; // scrollX的上限
	private int minScroll; // scrollX的下限
	float lastTouchX = 0; // 最后一次触碰的点的X坐标

	private Bitmap dotBitmap;

	private int unit = 0; // 单位，1为摄氏度，2为华氏度

	private int dotSize;
	private Path curvePath;
	private Paint valuePaint;
	private Paint labelPaint;
	private Paint linePaint;
	private Paint unitPaint;
	private Paint textPaint;

	private float labelWidth;

	Context context;

	/**
	 * Setup runs only when the bounds change, so every derived size below stays fixed until the
	 * next size change, and minScroll uses the point count at that moment.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		if (changed) {
			Paint valuePaint = new Paint();

			viewWidth = getWidth();
			viewHeight = getHeight();

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.roundpoint);
			dotSize = bitmap.getWidth();
			
			dotBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.roundpoint);

			// Views 800 px wide or more get 50 px text and a 40 px dot; narrower ones get 25 px
			// text and a 25 px dot. Either way this replaces the textSize attribute.
			if (viewWidth >= 800) {
				textSize = 50;
				dotBitmap = this.scaleBitmap(dotBitmap, 40, 40); // 对点的图片进行缩放
			} else {
				textSize = 25;
				dotBitmap = this.scaleBitmap(dotBitmap, 25, 25); // 对点的图片进行缩放
			}
			dotSize = dotBitmap.getWidth();
			valuePaint.setTextSize(textSize);

			labelWidth = valuePaint.measureText("300");
			// The margin holds the widest y label, measured as "300", plus gaps; labelWidth 40
			// with strokeWidth 3 gives 40 + 6 + 6 + 20 = 72.
			leftMargin = (int) (labelWidth + 6 + strokeWidth * 2) + 20;

			scrollX = leftMargin;
			// stepHeight comes from pixelsPerDegree, so that must be set before layout or every
			// grid step is 0.
			stepHeight = (int) Math.floor(pixelsPerDegree);

			maxScroll = scrollX;
			// The lowest scroll keeps the last dot inside the right edge; width 1000, margin 72,
			// 20 points 60 apart and a 40 px dot give 1000 - 72 - 1200 - 40 = -312.
			minScroll = (int) (viewWidth - leftMargin - (timeLabels.size() * getPointSpacing())) - dotSize;

			this.setBackgroundColor(Color.TRANSPARENT);
		}
		
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Returns a new bitmap of exactly w by h px, scaled with filtering whatever the source aspect
	 * ratio.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix matrix = new Matrix();
		float scaleWidth = (float) w / width;
		float scaleHeight = (float) h / height;
		matrix.postScale(scaleWidth, scaleHeight);

		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	public float getPixelsPerDegree() {
		return pixelsPerDegree;
	}

	public void setPixelsPerDegree(float pixelsPerDegree) {
		this.pixelsPerDegree = pixelsPerDegree;
	}

	public void fitPixelsPerDegree(float height) {
		// Fits ten steps into the height left after a top band of two text heights and a stroke;
		// height 600, textSize 50 and strokeWidth 3 give 49.7. textSize is read at call time, so
		// the result differs before and after onLayout sets it.
		pixelsPerDegree = (height - textSize * 2 - strokeWidth) / 10;
	}

	public TemperatureCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Attrs.Styleable.TemperatureCurve);

		minHeight = a.getLayoutDimension(R.styleable.TemperatureCurve_minChartHeight, 100);

		lineColor = a.getColor(R.styleable.TemperatureCurve_lineColor, 0xFF65CFE0);

		strokeWidth = a.getInt(R.styleable.TemperatureCurve_lineWidth, 3);

		curveColor = a.getColor(R.styleable.TemperatureCurve_curveColor,
				0xFF65CFE0);

		textColor = a.getColor(R.styleable.TemperatureCurve_labelColor, 0xFF65CFE0);

		// Attribute text size, 160 by default; onLayout replaces it with 50 or 25.
		textSize = a.getLayoutDimension(R.styleable.TemperatureCurve_labelSize, 160);

		backdropColor = a.getColor(
				R.styleable.TemperatureCurve_backdropColor, Color.TRANSPARENT);

		a.recycle();
		timeLabels = new ArrayList<String>();
		valueLabels = new ArrayList<String>();

		// A stored 0 selects Celsius (unit 1) and any other value Fahrenheit (unit 2). It is read
		// only here, so a later preference change needs a new view.
		unit = SharedPrefs.getInt(getContext(), "temperature_unit", 0);
		if (unit == 0) {
			unit = 1;
		} else {
			unit = 2;
		}

	}

	/**
	 * Places the x axis seven steps down when a step is taller than the label band, otherwise six
	 * steps below the band plus 20 px; step 49, textSize 50 and stroke 3 give 294 + 103 + 20 =
	 * 417. Points are drawn first, so the y labels and the axes drawn after them sit on top.
	 */
	public void drawChart(Canvas canvas) {

		// 求需要绘制的Y轴距离顶端的距离
		if (stepHeight > (textSize * 2 + strokeWidth)) {
			axisY = stepHeight * 7;
		} else {
			axisY = stepHeight * 6 + textSize * 2 + strokeWidth + 20;
		}

		// 绘制标注点标签
		drawPointsAndLabels(canvas);

		// 绘制坐标轴
		drawYAxisLabels(canvas);
		// 绘制轴线
		drawAxes(canvas);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		drawChart(canvas);
	}

	/**
	 * 绘制坐标轴
	 */
	private void drawAxes(Canvas canvas) {
		Paint axesPaint = new Paint();
		axesPaint.setColor(lineColor);
		axesPaint.setStrokeWidth(strokeWidth);

		// The horizontal axis runs from the margin to the right edge; the vertical axis runs from
		// the top of the view down to it.
		canvas.drawLine(leftMargin, axisY, viewWidth, axisY, axesPaint);

        canvas.drawLine(leftMargin, 0, leftMargin, axisY, axesPaint);
	}

	private int axisY;
	int viewWidth;
	private int viewHeight;

	/**
	 * 绘制Y轴的标签值
	 */
	private void drawYAxisLabels(Canvas canvas) {
		Paint axesPaint = new Paint();
		axesPaint.setColor(lineColor);
		axesPaint.setAlpha(100);
		axesPaint.setStrokeWidth(5);
		axesPaint.setStyle(Paint.Style.FILL);

		// Seven grid lines start below the label band, at 2*textSize + strokeWidth + i*stepHeight
		// for i from 0 to 6.
		for (int i = 0; i < 7; i++) {
			canvas.drawLine(leftMargin, stepHeight * i + textSize * 2 + strokeWidth,
					viewWidth, stepHeight * i + (textSize * 2) + strokeWidth,
					axesPaint);
		}

		axesPaint.setTextSize(textSize);
		axesPaint.setColor(textColor);

		// Label k, counted from the top, sits on grid line k shifted down half a text size.
		// Celsius runs from 44 at the top to 32 at the bottom in 2-degree steps, and Fahrenheit
		// runs from 112 to 88 in 4-degree steps. The unit sign is centered in the band above the
		// grid.
		if (2 != unit) {
			canvas.drawText("32", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 7 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("34", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 6 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("36", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 5 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("38", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 4 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("40", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 3 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("42", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 2 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("44", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("℃", leftMargin - labelWidth - 6 - strokeWidth,
					(textSize * 2 + strokeWidth) / 2, axesPaint);
		} else {
			canvas.drawText("88", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 7 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("92", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 6 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("96", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 5 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("100", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 4 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("104", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 3 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("108", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight * 2 + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("112", leftMargin - labelWidth - 6 - strokeWidth,
					stepHeight + textSize * 2 + strokeWidth - stepHeight + textSize / 2,
					axesPaint);
			canvas.drawText("℉", leftMargin - labelWidth - 6 - strokeWidth,
					(textSize * 2 + strokeWidth) / 2, axesPaint);
		}

	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 13 dp at density 1.5 gives
		// 19.5 + 0.5, which becomes 20.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 绘制标注点和文字
	 */
	@SuppressLint("ResourceAsColor")
	private void drawPointsAndLabels(Canvas canvas) {
		// 画折线
		curvePath = new Path();

		// Paints and the path are rebuilt on every draw, so color and size setters show at the
		// next draw.
		valuePaint = new Paint();
		labelPaint = new Paint();
        textPaint = new Paint();
		unitPaint = new Paint();
		linePaint = new Paint();

		valuePaint.setTextSize(textSize);
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setAlpha(100);
		valuePaint.setColor(textColor);

		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAlpha(100);
		labelPaint.setColor(textColor);

		unitPaint.setTextSize(strokeWidth);
		unitPaint.setStyle(Paint.Style.FILL);
		unitPaint.setAlpha(40);
		unitPaint.setColor(lineColor);

		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(5);
		linePaint.setColor(curveColor);

        textPaint.setTextSize(40);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAlpha(100);
        textPaint.setColor(textColor);


		int labelTextSize = dpToPx(getContext(), 13);

		labelPaint.setTextSize(labelTextSize);

		for (int i = 0; i < timeLabels.size(); i++) {

			// Point i sits at floor(pointSpacing*(i+1) + scrollX); spacing 60 with scrollX 72 puts
			// point 0 at 132.
			int x = (int) Math.floor(getPointSpacing() * (i + 1) + scrollX);
						
			if (i != 0) {
				// Each segment joins the previous point to this one, lifted by dotOffset to meet
				// the dot centers.
				canvas.drawLine((int) Math.floor(getPointSpacing() * i
						+ scrollX),
						valueToY(valueLabels.get(i - 1)) - dotOffset,
						(int) Math.floor(getPointSpacing() * (i + 1)
								+ scrollX),
						valueToY(valueLabels.get(i)) - dotOffset, linePaint);
			}

			// Each time label needs a space between a dash-separated date and a colon-separated
			// time, or the indexing below throws. Only the first two fields of each are drawn, so
			// "09-02 14:30:05" shows "09-02" above "14:30".
			String[] times = timeLabels.get(i).split("\\ ");
			String yMd = times[0];
			String Hms = times[1];

			// 下面这两行去掉秒
			String[] ymd = yMd.split("\\-");
			String[] time = Hms.split("\\:");

			Rect bounds = new Rect();

			/*
			 * 这里绘制的是月份和日期
			 */
			String m = time[0] + ":" + time[1];
			labelPaint.getTextBounds(m, 0, m.length(), bounds);
			measuredWidth = valuePaint.measureText(time[0] + ":" +time[1]);
			// Both lines are offset by half the width of the hour:minute text as measured with
			// labelPaint.
			canvas.drawText(ymd[0] + "-" + ymd[1], x - bounds.width() / 2,
					axisY + bounds.height() + strokeWidth * 2 + 10, labelPaint);
					
			/*
			 * 这里绘制的是时分
			 */
			measuredWidth = labelPaint.measureText("9-2");
			canvas.drawText(time[0] + ":" + time[1], x - bounds.width() / 2,
					axisY + bounds.height() * 2 + strokeWidth * 2 + 30,
					labelPaint);

		}

		// Dots are drawn after all segments, so each dot lies over the line ends at it. Each value
		// must parse as a float, because the format call below does not catch parse errors.
		for (int i = 0; i < valueLabels.size(); i++) {

			int x = (int) Math.floor(getPointSpacing() * (i + 1) + scrollX);
			
			canvas.drawBitmap(getPointBitmap(valueLabels.get(i)), x - dotSize
					/ 2, valueToY(valueLabels.get(i)) - dotSize / 2 - dotOffset,
					linePaint);

			// "#.0" keeps one decimal and drops a leading zero: 37 becomes "37.0" and 0.5 becomes
			// ".5".
			String v = new DecimalFormat("#.0").format(Float.parseFloat(valueLabels.get(i)));
			if (2 != unit) {
				canvas.drawText(v, x - dotSize / 2,
						valueToY(valueLabels.get(i)) - dotSize / 2 - 20,
						textPaint);
			} else {
				canvas.drawText(v, x - dotSize / 2,
						valueToY(valueLabels.get(i)) - dotSize / 2 - 20,
						textPaint);
			}
		}

		// A white rectangle over the left margin hides points and lines scrolled into it; the y
		// labels are drawn over it afterwards.
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setARGB(255, 255, 255, 255);

		linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

		RectF p2 = new RectF(0, 0, leftMargin, viewHeight);

		Rect rect = new Rect(0, 0, leftMargin, viewHeight);

		canvas.drawRect(p2, linePaint);

	}

	int contentWidth;

	/**
	 * 求某一个值所对应Y轴坐标
	 */
	private float valueToY(String value) {
		// Unparseable text and any value outside the unit's range both map to y 0, the top of the
		// view.
		float v = 0;
		try {
			v = Float.parseFloat(value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		float y = 0;
		if (2 != unit) {
			// With v 32, step 49, textSize 50 and stroke 3 this gives 14*24.5 + 100 + 3 - 49 + 25
			// - 15 = 407; minus dotOffset, the dot center lands on the bottom grid line at 397.
			if (v >= 32 && v <= 44) {
				y = (float) ((46.0 - v) * stepHeight / 2.0 + textSize * 2.0 + strokeWidth
						- stepHeight + textSize / 2.0 - 15.0);
			}
		} else {
			// A degree is a quarter step, so each 4 degrees rise one step; 88 comes out six steps
			// below the label band, the bottom grid line's row, before the fixed pixel offsets.
			if (v >= 88 && v <= 112) {
				y = (float) (7.0 - (v - 88.0) * 0.250) * stepHeight + textSize * 2
						+ strokeWidth - stepHeight + textSize / 2 - 12;
			}
		}

		return y;
	}

	/**
	 * Dots and segments are drawn this many pixels above valueToY.
	 */
	private int dotOffset = 10;

	/**
	 * 获得标注点的Bitmap
	 */
	private Bitmap getPointBitmap(String value) {
		return dotBitmap;
	}

	/**
	 * Horizontal distance between points; it starts at 0, so callers must set it or every point
	 * lands at scrollX.
	 */
	private float pointSpacing;

	public float getPointSpacing() {
		return pointSpacing;
	}

	public void setPointSpacing(float pointSpacing) {
		this.pointSpacing = pointSpacing;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		{

			// Touches are refused by returning false while all points plus one spacing fit within
			// the view width.
			int w = (int) Math.floor(getPointSpacing()
					* (valueLabels.size() + 1));

			if (w <= viewWidth) {
				return false;
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				// 求拖动X轴时，所移动的像素
				float delta = event.getX() - lastTouchX;
				lastTouchX = event.getX();
				// The drag is clamped to [minScroll, maxScroll]; scrollX 72 with maxScroll 72
				// stays at 72 after a +30 drag.
				if (scrollX + delta > maxScroll) {
					scrollX = maxScroll;
				} else if (scrollX + delta < minScroll) {
					scrollX = minScroll;
				} else {
					scrollX = (int) (delta + scrollX);
				}
				invalidate();
				break;
			}
		}
		return true;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public int getStepHeight() {
		return stepHeight;
	}

	public void setStepHeight(int stepHeight) {
		this.stepHeight = stepHeight;
	}

	public int getScrollOffset() {
		return scrollX;
	}

	public void setScrollOffset(int scrollX) {
		this.scrollX = scrollX;
	}

	public int getMinScroll() {
		return minScroll;
	}

	public void setMinScroll(int minScroll) {
		this.minScroll = minScroll;
	}

	public int getMaxScroll() {
		return maxScroll;
	}

	public void setMaxScroll(int maxScroll) {
		this.maxScroll = maxScroll;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setBackdropColor(int backdropColor) {
		this.backdropColor = backdropColor;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getBackdropColor() {
		return backdropColor;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public int getCurveColor() {
		return curveColor;
	}

	public void setCurveColor(int curveColor) {
		this.curveColor = curveColor;
	}

	public List<String> getTimeLabels() {
		return timeLabels;
	}

	public List<String> getValueLabels() {
		return valueLabels;
	}

	/**
	 * 设置Y标注点及其对用的值
	 */
	public void setData(List<String> timeLabels, List<String> valueLabels) {
		// The lists are kept as given rather than copied, so later edits to them show at the next
		// draw.
		if (valueLabels.size() != timeLabels.size())
			throw new IllegalArgumentException("坐标轴点和坐标轴点的值的个数必须一样!");
		this.valueLabels = valueLabels;
		this.timeLabels = timeLabels;

		invalidate();
		// The delayed message lets ScrollHandler scroll to the newest points after this redraw.
		handler.postDelayed(refreshTask, 200);
	}

	Handler handler = new ScrollHandler(this);

	private Runnable refreshTask = new RefreshTask(this);

	String saveDirectory = getExternalStoragePath() + "/" + ".larwing";

	/**
	 * True if the directory already exists or mkdirs creates it.
	 */
	private boolean ensureDirectory() {
		File dir=null;
		try {
			dir = new File(saveDirectory);
		} catch (ArithmeticException e) {
		}
		if (dir.exists()) {
			return true;
		}
		return dir.mkdirs();
	}

	private String getExternalStoragePath() {

		File dir = null;

		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {

		} else {
			dir = Environment.getExternalStorageDirectory();
		}

		return dir == null ? null : dir.toString();
	}

	/**
	 * 在保存目录中写入一张10x10的JPEG图片，返回其路径
	 */
	public String saveScreenshot() {
		// Stays null if the directory cannot be made or the write fails.
		String m = null;
		if (ensureDirectory()) {

			Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

			// The name is always shot2.jpg, so each call overwrites the previous file; JPEG
			// quality is 80.
			String shot = "shot" + 2;
			File f = new File(saveDirectory + "/" + shot + ".jpg");
			try {
				FileOutputStream fos = new FileOutputStream(f);
				b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.close();
				// The path is returned only once the file is written.
				m = saveDirectory + "/" + shot + ".jpg";
			} catch (FileNotFoundException ex) {
				Log.e("Shot", "FileNotFoundException", ex);
			} catch (IOException ex) {
				Log.e("Shot", "IOEception", ex);
			}

		}
		return m;
	}

}
