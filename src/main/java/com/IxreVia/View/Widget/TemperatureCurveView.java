package com.IxreVia.View.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.R;

/**
 * This draws five days of highs and lows as two lines, with a node bitmap and a label at each day.
 */
public final class TemperatureCurveView
				extends View {

	/**
	 * temps holds 10 values, with highs in 0 to 4 and lows in 5 to 9. With null, every day gets 20
	 * and 10 as fixed values.
	 */
	public TemperatureCurveView(Context context, int temps[]) {
		super(context);
		lowCurvePaint = new Paint();
		lowCurvePaint.setAntiAlias(true);
		lowCurvePaint.setColor(0xff947658);
		lowCurvePaint.setStyle(android.graphics.Paint.Style.STROKE);
		lowCurvePaint.setStrokeWidth(2F);
		highCurvePaint = new Paint();
		highCurvePaint.setAntiAlias(true);
		highCurvePaint.setColor(0xff977759);
		highCurvePaint.setStyle(android.graphics.Paint.Style.STROKE);
		highCurvePaint.setStrokeWidth(2F);
		lowEdgePaint = new Paint();
		lowEdgePaint.setAntiAlias(true);
		lowEdgePaint.setColor(0xffc5b29f);
		lowEdgePaint.setStyle(android.graphics.Paint.Style.STROKE);
		lowEdgePaint.setStrokeWidth(1F);
		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setColor(0xff000000);//black
		axisPaint.setStrokeWidth(3F);
		highEdgePaint = new Paint();
		highEdgePaint.setAntiAlias(true);
		highEdgePaint.setColor(0xffafc78c);
		highEdgePaint.setStyle(android.graphics.Paint.Style.STROKE);
		highEdgePaint.setStrokeWidth(1F);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xff787879);
		textPaint.setStrokeWidth(1F);
		highTemps = new int[5];
		lowTemps = new int[5];
		if (temps == null)
		{
			for (int j = 0; j < 5; j++)
			{
				highTemps[j] = 20;
				lowTemps[j] = 10;
			}

			return;
		}
		for (int i = 0; i < 5; i++)
			highTemps[i] = temps[i];

		for (int k = 5; k < 10; k++)
			lowTemps[k - 5] = temps[k];

	}

	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		density = GlobalState.density;
		// Margins of 20 units scaled by GlobalState.density go at the top and bottom. plotHeight is
		// the height left for plotting.
		int bottomMargin = (int) (20F * GlobalState.density);
		int topMargin = (int) (20F * GlobalState.density);
		int plotHeight = getHeight() - bottomMargin - topMargin;
		int width = getWidth();
		float minTemp = 10000F;//保存温度点中的最小温度值
		float maxTemp = -10000F;//保存温度点中的最大温度值
		int dayCount = highTemps.length;
		textPaint.setTextSize(10F * density);
		// The range covers both series, so highs and lows share one vertical scale.
		for (int i = 0; i < dayCount; i++)
		{
			maxTemp = Math.max(highTemps[i], maxTemp);
			minTemp = Math.min(highTemps[i], minTemp);
			maxTemp = Math.max(lowTemps[i], maxTemp);
			minTemp = Math.min(lowTemps[i], minTemp);
		}

		float range = maxTemp - minTemp;
		// 绘制的点有两个：最高温度（在上面），最低温度（在下面）
		Bitmap nodeBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.temp_node)).getBitmap();
		Bitmap lowNodeBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.temp_node_low)).getBitmap();
		int halfNode = nodeBitmap.getWidth() / 2;
		float lastHighY = 0.0F;
		float lastLowY = 0.0F;
		float lastX = 0.0F;
		for (int i = 0; i < dayCount; i++)
		{
			// y = margin + (max - t) / range * height, so the maximum sits at the top margin.
			// Example: with max 30, min 10, height 200 and margin 20, 20° maps to 20 + 0.5 * 200 =
			// 120.
			float highY = (maxTemp - highTemps[i]) / range * plotHeight + topMargin;
			float lowY = (maxTemp - lowTemps[i]) / range * plotHeight + topMargin;
			// x is the centre of the day's column, and width / dayCount is integer division. Example:
			// with width 500 and 5 days, columns are 100 wide and day 2 is at 250.
			float x = (float) (width / dayCount * (i + 0.5));
			// Each segment joins the previous point, saved in lastX, lastHighY and lastLowY, to this
			// one. The first point only seeds those values.
			if (i != 0)
			{
				// 绘制连接点的线
				canvas.drawLine(lastX, lastHighY, x, highY, highCurvePaint);
				canvas.drawLine(lastX, lastHighY + 2.0F, x, highY + 2.0F, highEdgePaint);
				canvas.drawLine(lastX, lastLowY, x, lowY, lowCurvePaint);
				canvas.drawLine(lastX, lastLowY - 2.0F, x, lowY - 2.0F, lowEdgePaint);
			}
			lastX = x;
			lastLowY = lowY;
			lastHighY = highY;
		}

		// Nodes and labels are drawn in a second pass so they sit on top of every line.
		for (int i = 0; i < dayCount; i++)
		{
			float highY = (maxTemp - highTemps[i]) / range * plotHeight + topMargin;
			float lowY = (maxTemp - lowTemps[i]) / range * plotHeight + topMargin;
			float x = (float) (width / dayCount * (i + 0.5));
			// temp_node_low is drawn on the high point and temp_node on the low point. halfNode
			// centres both, using temp_node's width.
			canvas.drawBitmap(lowNodeBitmap, x - halfNode, highY - halfNode, new Paint());
			// High labels sit 16 units below the node, and low labels 8 units above it.
			canvas.drawText((new StringBuilder(String.valueOf(highTemps[i]))).append("℃").toString(), x - 8F * this.density, highY + 16F * this.density, textPaint);
			canvas.drawBitmap(nodeBitmap, x - halfNode, lowY - halfNode, new Paint());
			canvas.drawText((new StringBuilder(String.valueOf(lowTemps[i]))).append("℃").toString(), x - 8F * this.density, lowY - 8F * density, textPaint);
		}

	}

	private float density;// 屏幕密度比例
	private Paint axisPaint;// 黑色画笔
	private Paint lowCurvePaint;// 最低温度曲线颜色
	private Paint highCurvePaint;// 最高温度曲线颜色
	private Paint lowEdgePaint;// 最低温度曲线旁的细线颜色
	private Paint highEdgePaint;// 最高温度曲线旁的细线颜色
	private Paint textPaint;// 字符串颜色
	private int highTemps[];// 5天的最高温度
	private int lowTemps[];// 5天的最低温度
}
