/*
 * Plots three sine curves with periods of 23, 28 and 33 days over 30 day columns for a main line
 * index, plus a dashed set for a second index of zero or more. Callers size the view with
 * resetWidth and setHeight and choose lines with setDates or setDatesWithBase. onDraw lays out the
 * grid, fills pointX, and has drawCurve fill the six value arrays that the legend and both
 * callbacks read. A selectedPoint of -1 reports the default column to listener; any other column
 * goes to dataCallback with its date.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.weather.model.Bounds;

/**
 * 生物节律曲线控件（体力、情感、智力）
 */
public class BodyCurveView extends View {
	public BodyCurveView(Context c, AttributeSet attrs) {
		super(c, attrs);
		// context must be set before initPaints, which needs it to convert the dp text sizes.
		context = c;
		initPaints();
	}

	public BodyCurveView(Context c) {
		super(c);
		context = c;
		initPaints();
	}

	private StringTripleCallback listener;
	/**
	 * When set, column 0 is this date and no column is labelled today; when null, columns start at
	 * today, or at yesterday if selectedIndex is positive.
	 */
	private Bounds baseDate;

	float touchX;

	/** 将图形的宽度设为1500 */
	public final void resetWidth() {
		// onDraw lays out the grid from this field, not from the measured width, so it must be set
		// before drawing.
		this.width = 1500;
	}

	/** 设置图形的高度 */
	public final void setHeight(int h) {
		this.height = h;
	}

	public final void setListener(StringTripleCallback listener) {
		this.listener = listener;
	}

	/** 显示数据的Listener */
	private StringQuadCallback dataCallback;

	/** 设置数据监听器 */
	public final void setDataCallback(StringQuadCallback dataCallback) {
		this.dataCallback = dataCallback;
	}

	/** 设置需要显示的两条数据线 */
	public final void setDates(int[] dates) {
		// dates needs two entries: the main line index and a second index, drawn only when zero or
		// more. selectedPoint -1 makes the next draw report the default column; nothing is redrawn
		// here.
		selectedPoint = -1;
		this.selectedIndex = dates[0];
		this.secondIndex = dates[1];
		baseDate = null;
		resetFlags();
	}

	/** 以指定日期为基准设置两条数据线 */
	public final void setDatesWithBase(int[] dates, Bounds date) {
		// selectedPoint 0 makes the next onDraw send column 0, the base date, to dataCallback; the
		// show-only flags are kept.
		selectedPoint = 0;
		this.selectedIndex = dates[0];
		this.secondIndex = dates[1];
		baseDate = date;
	}

	/** 切换是否只显示体力线 */
	public final boolean toggleBody() {
		// Each flag means show only that curve: with bodyHidden set, onDraw skips the 28 and 33
		// day curves. Calling while the flag is set clears all three; otherwise the other two are
		// cleared first. Returns the new flag.
		if (bodyHidden)
			resetFlags();
		else {
			resetFlags();
			bodyHidden = true;
		}
		invalidate();
		return bodyHidden;
	}

	/** 切换是否只显示情感线 */
	public final boolean toggleEmotion() {
		if (emotionHidden)
			resetFlags();
		else {
			resetFlags();
			emotionHidden = true;
		}
		invalidate();
		return emotionHidden;
	}

	/** 切换是否只显示智力线 */
	public final boolean toggleWisdom() {
		if (intellectHidden)
			resetFlags();
		else {
			resetFlags();
			intellectHidden = true;
		}
		invalidate();
		return intellectHidden;
	}

	// 标记变量的初始化
	private int selectedIndex, secondIndex;
	private int width, height, plotHeight, plotWidth;

	private Paint textPaint = new Paint();
	private Paint bodyPaint = new Paint();
	private Paint emotionPaint = new Paint();
	private Paint intellectPaint = new Paint();
	private Paint secondBodyPaint = new Paint();
	private Paint secondEmotionPaint = new Paint();
	private Paint secondIntellectPaint = new Paint();
	private Paint gridPaint = new Paint();

	/**
	 * Each holds the 30 values last drawn, from 0 to 100, or -1 for a column before that line's
	 * data starts.
	 */
	private float[] bodyValues, intellectValues, emotionValues,
			secondBodyValues, secondIntellectValues, secondEmotionValues;

	/** 保存30个点的X坐标 */
	float[] pointX = new float[30];

	/**
	 * 计算标签Y坐标<br>
	 * 方法：<br>
	 * 1. 总分>150,则标签全部放于图形下方<br>
	 * 2. 否则放于图形上方
	 * 
	 * @param n
	 *            一个序号,1/3/5分别为体力/情感/智力标签Y坐标计算的参数
	 * @return 已计算好的Y坐标
	 */
	private float labelY(int bottomY, int n) {
		// 间距系数
		float spaceRate = (4 * n * 60f / 24f);
		// spaceRate is 10 * n, so labels sit 10, 30 and 50 pixels from an edge. Example:
		// first-column values 90, 40 and 30 total 160, so with bottomY 350 the body label is at
		// 340; a total of 150 gives 30, 50 and 70.
		return bodyValues[0] + intellectValues[0] + emotionValues[0] > 150 ? bottomY
				- spaceRate : 20 + spaceRate;
	}

	/**
	 * 取得数组ret的第index个元素转为字符串表示
	 * 
	 * @param index
	 *            位置编号
	 * @param ret
	 *            值数组
	 * @return 字符串
	 */
	private static String formatValue(int index, float[] ret) {
		// index is a line index, not a column: 0 reads column 0 and any positive index reads
		// column 1, the column drawCurve uses for the default point. The cast truncates 49.9 to
		// 49.
		if (index < 0) 
			return "";
		if (index == 0)
			return String.valueOf((int) ret[0]);
		else
			return String.valueOf((int) ret[1]);
	}

	private Context context;

	/**
	 * 绘制生物节律曲线<br>
	 * 方法：通过正弦函数计算曲线<br>
	 * f(x)=50*sin(x*Angle)+50<br>
	 * 
	 * @param canvas
	 *            画布
	 * @param cycle
	 *            生物节律周期
	 * @param paint
	 *            画笔
	 * @param ret
	 *            保存y值数组
	 * @param index
	 *            数据线的序号
	 */
	private void drawCurve(Canvas canvas, int cycle, Paint paint, float[] ret,
			int index) {

		// 起始序号，小于0的点没有数据
		int startIndex = (index == 0) ? (index != selectedIndex && baseDate == null ? -1 : 0) : (baseDate == null && (index == selectedIndex || selectedIndex != 0)) ? (index - 1) % cycle
				: index % cycle;
		// 角速度
		// 速度快的对应的圆形周期也小
		float angularVelocity = (float) (2 * Math.PI) / cycle;
		// 基数
		double base = 50;

		// startIndex is column 0's day within the cycle. Index 0 gives 0 for the main line or with a
		// base date, and -1 otherwise, so its data starts in column 1. With no base date and a non-zero main line,
		// column 0 is the day before: index 30 with cycle 23 gives 29 % 23 = 6.
		float lastX = 0;
		float lastY = 0;

		Path dual = new Path();
		// Column 0 when selectedIndex is 0, otherwise column 1, the column onDraw labels today.
		if (selectedPoint == -1)
			if (selectedIndex == 0)
				selectedPoint = 0;
			else
				selectedPoint = 1;

		for (int i = 0; i < 30; i++) {

			float y = 0;

			int angle = startIndex + i;
			if (angle < 0) {
				y = (float) 20 + plotHeight * 0.5f;
				ret[i] = -1;
			} else {
				// Example: cycle 28 and angle 7 give sin(pi/2) = 1, so y1 = 100 and y = 20, the
				// top line; angle 0 gives 50 and half height; angle 21 gives 0 and the bottom
				// line.
				double y1 = base * Math.sin(angle * angularVelocity) + base;

				float tmpY = (float) y1 / 100f;
				y = (float) (20 + plotHeight * (1 - tmpY));

				// 选中的点使用CIRCLE绘制
				if (i == selectedPoint) {
					paint.setStrokeWidth(4);
					canvas.drawCircle(pointX[i], y, 3, paint);
					paint.setStrokeWidth(2);
				} else
					canvas.drawPoint(pointX[i], y, paint);
				// ret keeps the 0 to 100 value, not the pixel y, and a placeholder column gets -1
				// instead. Below, column 0 and any angle of 0 or less start a new subpath, so a
				// placeholder is never joined to the curve.
				ret[i] = (float) y1;
			}

			// 画路径
			if (angle > 0 && lastX != 0)
				dual.quadTo(lastX - (lastX - pointX[i]) / 2, lastY - (lastY - y)
						/ 2, pointX[i], y);
			else
				dual.moveTo(pointX[i], y);
			lastX = pointX[i];
			lastY = y;
		}
		canvas.drawPath(dual, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A zero spec is UNSPECIFIED with size 0, and then the width and height fields become the
		// measured size; drawing uses those fields in either case.
		if (widthMeasureSpec == 0 || heightMeasureSpec == 0)
			setMeasuredDimension(width, height);
		else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 标志是否只显示体力线 */
	private boolean bodyHidden = false;
	/** 标志是否只显示情感线 */
	private boolean emotionHidden = false;
	/** 标志是否只显示智力线 */
	private boolean intellectHidden = false;

	/**
	 * 重置相关全局变量，并恢复原默认值
	 */
	private void resetFlags() {
		bodyHidden = false;
		emotionHidden = false;
		intellectHidden = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (selectedIndex < 0)
			return;

		OtherHelp.log("onDraw");
		String[] hStringArray = new String[30];

		Bounds newDate = null;
		// Starting a day early when selectedIndex is positive puts today in column 1, the column
		// drawCurve's default point uses.
		if (baseDate != null) {
			newDate = baseDate;
		} else {
			newDate = DateHelper.getCurrentDateTime();
			if (selectedIndex > 0)
				newDate = DateHelper.addDays(-1, newDate);
		}

		for (int i = 0; i < 30; i++)
			hStringArray[i] = String.valueOf(DateHelper.getDayAfter(
					i, newDate));
 
		if (baseDate == null)
			if (selectedIndex == 0)
				hStringArray[0] = "今日";
			else
				hStringArray[1] = "今日";

		// 绘图的左边距
		int marginLeft = 80;
		// 绘图的右边距
		int marginRight = 20;
		int marginTop = 20;
		int marginBottom = 50;

		int grid_left = marginLeft;
		int grid_right = width - marginRight;
		int grid_top = marginTop;
		int grid_bottom = height - marginBottom;
		// plotHeight is a field because drawCurve scales values with it. Example: height 400 gives
		// grid_bottom 350, plotHeight 330 and, by integer division, lineHeight 66.
		plotHeight = grid_bottom - grid_top;

		// 每条横线的高度
		float lineHeight = plotHeight / 5;
		plotWidth = grid_right - grid_left;
		
		// 绘画图形最外层的大框
		canvas.drawRect(grid_left, grid_top, grid_right, grid_bottom, gridPaint);
		// 循环绘画六条横线
		for (int i = 0; i < 6; i++) {
			float y = grid_top + i * lineHeight;
			canvas.drawLine(grid_left, y, grid_right, y, gridPaint);
			String hString = String.valueOf(100 - i * 20);
			Rect bounds = new Rect();
			textPaint
					.getTextBounds(hString, 0, hString.length(), bounds);
			int x1 = grid_left - bounds.right - 10;
			float y1 = (i == 0) ? (y + 20) : (i == 5) ? y : (y + 10);
			canvas.drawText(hString, x1, y1, textPaint);
		}

		// 绘画30条竖线
		for (int i = 0; i < 30; i++) {
			float x = (i * plotWidth / 29) + grid_left;

			// 最后一条直线靠右边
			if (i == 29)
				x = grid_right;

			// 绘画竖线
			canvas.drawLine(x, grid_top, x, grid_bottom, gridPaint);
			// drawCurve places every point at these x positions, so this loop must come first.
			pointX[i] = x;
			
			// “今日”标签较宽，需要更多左移
			if (hStringArray[i].equals("今日"))
				canvas.drawText(hStringArray[i], x - 30, grid_bottom + 30,
						textPaint);
			else
				canvas.drawText(hStringArray[i], x - 10, grid_bottom + 30,
						textPaint);

		}

		// drawCurve resolves -1 to today's column, so remember whether the default point is shown
		boolean defaultPoint = selectedPoint == -1;
		// 注意绘制顺序
		if (!emotionHidden && !intellectHidden) {
			// Curves are drawn before the legend and the reports because each drawCurve call fills
			// the value array those read.
			drawCurve(canvas, 23, bodyPaint, bodyValues, selectedIndex);
			if (secondIndex >= 0)
				drawCurve(canvas, 23, secondBodyPaint, 
						secondBodyValues, secondIndex);
		}

		if (!bodyHidden && !intellectHidden) {
			drawCurve(canvas, 28, emotionPaint, emotionValues,
					selectedIndex);
			if (secondIndex >= 0)
				drawCurve(canvas, 28, secondEmotionPaint,
						secondEmotionValues, secondIndex);
		}

		if (!emotionHidden && !bodyHidden)
		{
			drawCurve(canvas, 33, intellectPaint, intellectValues,
					selectedIndex);
			if (secondIndex >= 0)
				drawCurve(canvas, 33, secondIntellectPaint,
						secondIntellectValues, secondIndex);
		}

		// 绘图体力 情感 智力的标识
		if (!(emotionHidden || bodyHidden || intellectHidden)) {
			// The paints return to width 2 because drawCurve draws its points with these same
			// objects.
			bodyPaint.setStrokeWidth(1);
			emotionPaint.setStrokeWidth(1);
			intellectPaint.setStrokeWidth(1);
			float x1 = 85f;
			float lineX = 115f;
			// 体力
			float y = labelY(grid_bottom, 1);
			canvas.drawLine(x1, y, lineX, y, bodyPaint);
			canvas.drawText("体力", lineX + 5, y + 5, bodyPaint);
			// 情感
			y = labelY(grid_bottom, 3);
			canvas.drawLine(x1, y, lineX, y, emotionPaint);
			canvas.drawText("情感", lineX + 5, y + 5, emotionPaint);
			// 智力
			y = labelY(grid_bottom, 5);
			canvas.drawLine(x1, y, lineX, y, intellectPaint);
			canvas.drawText("智力", lineX + 5, y + 5, intellectPaint);
			bodyPaint.setStrokeWidth(2);
			emotionPaint.setStrokeWidth(2);
			intellectPaint.setStrokeWidth(2);
		}

		// Example: selectedIndex 3 with a second line reads column 1 of all six arrays, giving
		// strings such as 71/40.
		if (defaultPoint) {
			if (listener != null) {// 默认点选中的数据
				String p1 = formatValue(selectedIndex, bodyValues);
				if (secondIndex >= 0)
					p1 += "/" + formatValue(selectedIndex, secondBodyValues);

				String p2 = formatValue(selectedIndex, emotionValues);
				if (secondIndex >= 0)
					p2 += "/" + formatValue(selectedIndex, secondEmotionValues);

				String p3 = formatValue(selectedIndex, intellectValues);
				if (secondIndex >= 0)
					p3 += "/" + formatValue(selectedIndex, secondIntellectValues);

				listener.onSelect(p1, p2, p3);
			}
		} else {
			sendDataToCallback(selectedPoint);
		}
	}

	/**
	 * 当前选中的数据点序号，-1表示使用默认选中的数据点
	 */
	int selectedPoint = -1;

	/** 触摸监听器 */
	public OnTouchListener touchListener = new BodyCurveTouchListener(this);

	/**
	 * 回调设置的数据监听器来设置数据
	 * 
	 * @param n 选中的数据点序号
	 */
	final void sendDataToCallback(int n) {

		// n is a column from 0 to 29. p2 comes from the intellect array and p3 from emotion, and
		// they are passed swapped, so the callback gets body, emotion, intellect, then the date.
		if (dataCallback != null) {
			String p1 = String.valueOf((int) bodyValues[n]);
			if (secondIndex >= 0)
				p1 += "/"
						+ String.valueOf((int) secondBodyValues[n]);

			String p2 = String.valueOf((int) intellectValues[n])
					+ (secondIndex >= 0 ? "/"
							+ String.valueOf((int) secondIntellectValues[n])
							: "");

			String p3 = String.valueOf((int) emotionValues[n])
					+ (secondIndex >= 0 ? "/"
							+ String.valueOf((int) secondEmotionValues[n])
							: "");

			Bounds curDate = (baseDate != null) ? new Bounds(
					baseDate) : DateHelper.getCurrentDateTime();

			// Without a base date column 0 is yesterday when selectedIndex is positive (as in onDraw).
			Bounds tmpDate = DateHelper.addDays((baseDate == null && selectedIndex > 0) ? n - 1 : n, curDate);

			// Example: with no base date, selectedIndex 5 and n 1 add 0 days, giving today; with a
			// base date, n 3 gives three days after it.
			String p4 = tmpDate.year + "-" + tmpDate.month + "-" + tmpDate.day;

			dataCallback.onSelect(p1, p3, p2, p4);
		}
	}

	/**
	 * 
	 * 设置画笔相关的属性,如画笔颜色,字体大小,线宽等<br>
	 * 初始化体力、情感、智力的数值数组。
	 * 
	 */
	private void initPaints() {
		// touchListener is a field initializer, so it already exists when the constructor gets
		// here.
		setOnTouchListener(touchListener);
		// 设定画显示横竖线的画笔
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(2);
		gridPaint.setTextSize(OtherHelp.dpToPx(context, 12f));

		// Copies taken before gridPaint turns grey share its anti-aliasing, stroke style, width 2
		// and 12dp text size.
		bodyPaint = new Paint(gridPaint);
		emotionPaint = new Paint(gridPaint);
		intellectPaint = new Paint(gridPaint);

		gridPaint.setColor(0xffe5e5e5);
		bodyPaint.setColor(0xfff90000);
		emotionPaint.setColor(0xff0da501);
		intellectPaint.setColor(0xffa707e3);

		textPaint = new Paint();
		textPaint.setColor(0xff656565);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(OtherHelp.dpToPx(context, 16f));

		// 5 pixels on, 5 off; the second-line paints copy the coloured ones and add only this
		// dash.
		DashPathEffect dash = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);

		secondEmotionPaint = new Paint(emotionPaint);
		secondIntellectPaint = new Paint(intellectPaint);
		secondBodyPaint = new Paint(bodyPaint);
		secondEmotionPaint.setPathEffect(dash);
		secondIntellectPaint.setPathEffect(dash);
		secondBodyPaint.setPathEffect(dash);

		bodyValues = new float[30];
		intellectValues = new float[30];
		emotionValues = new float[30];
		secondBodyValues = new float[30];
		secondIntellectValues = new float[30];
		secondEmotionValues = new float[30];
	}

}
