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
	 * ai holds 10 values, with highs in 0 to 4 and lows in 5 to 9. With null, every day gets 20
	 * and 10 as fixed values.
	 */
	public TemperatureCurveView(Context context, int ai[]) {
		super(context);
		highLinePaint = new Paint();
		highLinePaint.setAntiAlias(true);
		highLinePaint.setColor(0xff947658);
		highLinePaint.setStyle(android.graphics.Paint.Style.STROKE);
		highLinePaint.setStrokeWidth(2F);
		midLinePaint = new Paint();
		midLinePaint.setAntiAlias(true);
		midLinePaint.setColor(0xff977759);
		midLinePaint.setStyle(android.graphics.Paint.Style.STROKE);
		midLinePaint.setStrokeWidth(2F);
		lowLinePaint = new Paint();
		lowLinePaint.setAntiAlias(true);
		lowLinePaint.setColor(0xffc5b29f);
		lowLinePaint.setStyle(android.graphics.Paint.Style.STROKE);
		lowLinePaint.setStrokeWidth(1F);
		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setColor(0xff000000);//black
		axisPaint.setStrokeWidth(3F);
		dashedLinePaint = new Paint();
		dashedLinePaint.setAntiAlias(true);
		dashedLinePaint.setColor(0xffafc78c);
		dashedLinePaint.setStyle(android.graphics.Paint.Style.STROKE);
		dashedLinePaint.setStrokeWidth(1F);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xff787879);
		textPaint.setStrokeWidth(1F);
		highTemps = new int[5];
		lowTemps = new int[5];
		if (ai == null)
		{
			for (int j = 0; j < 5; j++)
			{
				highTemps[j] = 20;
				lowTemps[j] = 10;
			}

			return;
		}
		for (int i = 0; i < 5; i++)
			highTemps[i] = ai[i];

		for (int k = 5; k < 10; k++)
			lowTemps[k - 5] = ai[k];

	}

	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		density = GlobalState.density;
		// Margins of 20 units scaled by GlobalState.density go at the top (l) and bottom (k). i1 is
		// the height left for plotting.
		int k = (int) (20F * GlobalState.density);
		int l = (int) (20F * GlobalState.density);
		int i1 = getHeight() - k - l;
		int j1 = getWidth();
		float f1 = 10000F;//保存温度点中的最小温度值
		float f2 = -10000F;//保存温度点中的最大温度值
		int k1 = highTemps.length;
		textPaint.setTextSize(10F * density);
		// The range covers both series, so highs and lows share one vertical scale.
		for (int j2 = 0; j2 < k1; j2++)
		{
			f2 = Math.max(highTemps[j2], f2);
			f1 = Math.min(highTemps[j2], f1);
			f2 = Math.max(lowTemps[j2], f2);
			f1 = Math.min(lowTemps[j2], f1);
		}

		float f3 = f2 - f1;
		// 绘制的点有两个：最高温度（在上面），最低温度（在下面）
		Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.temp_node)).getBitmap();
		Bitmap bitmap2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.temp_node_low)).getBitmap();
		int dou = bitmap.getWidth() / 2;
		float f5 = 0.0F;
		float f7 = 0.0F;
		float f9 = 0.0F;
		for (int k2 = 0; k2 < k1; k2++)
		{
			// y = margin + (max - t) / range * height, so the maximum sits at the top margin.
			// Example: with max 30, min 10, height 200 and margin 20, 20° maps to 20 + 0.5 * 200 =
			// 120.
			float f10 = (f2 - highTemps[k2]) / f3 * i1 + l;
			float f11 = (f2 - lowTemps[k2]) / f3 * i1 + l;
			// x is the centre of the day's column, and j1 / k1 is integer division. Example: with
			// width 500 and 5 days, columns are 100 wide and day 2 is at 250.
			float f12 = (float) (j1 / k1 * (k2 + 0.5));
			// Each segment joins the previous point, saved in f9, f5 and f7, to this one. The
			// first point only seeds those values.
			if (k2 != 0)
			{
				// 绘制连接点的线
				canvas.drawLine(f9, f5, f12, f10, midLinePaint);
				canvas.drawLine(f9, f5 + 2.0F, f12, f10 + 2.0F, dashedLinePaint);
				canvas.drawLine(f9, f7, f12, f11, highLinePaint);
				canvas.drawLine(f9, f7 - 2.0F, f12, f11 - 2.0F, lowLinePaint);
			}
			f9 = f12;
			f7 = f11;
			f5 = f10;
		}

		// Nodes and labels are drawn in a second pass so they sit on top of every line.
		for (int l2 = 0; l2 < k1; l2++)
		{
			float f13 = (f2 - highTemps[l2]) / f3 * i1 + l;
			float f14 = (f2 - lowTemps[l2]) / f3 * i1 + l;
			float f15 = (float) (j1 / k1 * (l2 + 0.5));
			// temp_node_low is drawn on the high point and temp_node on the low point. dou centres
			// both, using temp_node's width.
			canvas.drawBitmap(bitmap2, f15 - dou, f13 - dou, new Paint());
			// High labels sit 16 units below the node, and low labels 8 units above it.
			canvas.drawText((new StringBuilder(String.valueOf(highTemps[l2]))).append("℃").toString(), f15 - 8F * this.density, f13 + 16F * this.density, textPaint);
			canvas.drawBitmap(bitmap, f15 - dou, f14 - dou, new Paint());
			canvas.drawText((new StringBuilder(String.valueOf(lowTemps[l2]))).append("℃").toString(), f15 - 8F * this.density, f14 - 8F * density, textPaint);
		}

	}

	private float density;// 屏幕密度比例
	private Paint axisPaint;// 黑色画笔
	private Paint highLinePaint;// 最低温度曲线颜色
	private Paint midLinePaint;// 最高温度曲线颜色
	private Paint lowLinePaint;// 最低温度曲线旁的细线颜色
	private Paint dashedLinePaint;// 最高温度曲线旁的细线颜色
	private Paint textPaint;// 字符串颜色
	private int highTemps[];// 5天的最高温度
	private int lowTemps[];// 5天的最低温度
}
