/*
 * Custom view that draws a quarter-circle wheel of up to four city names around the bottom-left
 * corner of a background bitmap, and marks empty slots. CityWheelTouchListener writes
 * selectedIndex, highlightIndex, showHint and lastPressed, then invalidates. onDraw reads those
 * fields to overlay hint bitmaps. The constructor runs layoutSlots once, after the bitmap size is
 * known. setCities keeps only the list reference, and refresh recounts the list before redrawing.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.R;
import com.IxreVia.weather.model.NewsItem;

import java.util.ArrayList;

/**
 * 多城市天气显示区域控制
 */
public final class CityWheelView extends View {
	OnWheelItemSelectedListener listener;
	int cityCount;
	private ArrayList cities;
	/**
	 * -1 means nothing is selected. 0 to 3 are ring slots, 4 is the centre, and 5 and 6 are the
	 * two halves of the middle ring, matching the order of hintIcons.
	 */
	int selectedIndex = -1;
	int highlightIndex = 0;
	private WheelSlot[] slots = new WheelSlot[4];
	private Paint textPaint = new Paint();
	private Paint subTextPaint = new Paint();
	private Paint emptyPaint;
	private int[] hintIcons;
	boolean showHint = false;

	int lastPressed = -2;// most recent selected index, for enabling moving the
							// finger out o range of element to cancel the
							// selection

	public View.OnTouchListener touchListener = new CityWheelTouchListener(
			this);

	private Bitmap cityIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.city_icon);

	private int iconWidth = cityIcon.getWidth();
	/**
	 * The bitmap's height is the wheel radius; touch hit tests measure distance from the point (0,
	 * iconHeight).
	 */
	int iconHeight = cityIcon.getHeight();

	public CityWheelView(Context context) {
		super(context);
		textPaint.setColor(Color.BLACK);
		textPaint.setStrokeWidth(2);
		textPaint.setTextSize(15 * GlobalState.density);
		textPaint.setAntiAlias(true);
		emptyPaint = new Paint(textPaint);
		subTextPaint = new Paint(textPaint);
		emptyPaint.setColor(0xFF708CA6);
		subTextPaint.setColor(0xFF3C5BAD);
		hintIcons = new int[] { 
				R.drawable.city_icon_city0, R.drawable.city_icon_city1, R.drawable.city_icon_city2, R.drawable.city_icon_city3,
				R.drawable.city_icon_hide, R.drawable.city_icon_plus,

				R.drawable.city_icon_minus };

		layoutSlots();
		setOnTouchListener(touchListener);
	}

	private void layoutSlots() {
		// 每个扇形的角度是180/8=22.5度
		int sideNum = 6;
		// Labels sit on a circle at five sixths of the radius, for example 100 px for an icon
		// height of 120.
		int side = iconHeight * (sideNum - 1) / sideNum;

		for (int i = 0, size = 4; i < size; ++i) {
			slots[i] = new WheelSlot(this);
			// Slot angles run from 7π/16 down to π/16, so slot 0 is near the top and slot 3 near
			// the bottom edge; with side 100 and icon height 120, slot 0 lands at about (19.5,
			// 21.9).
			slots[i].posX = (float) (side * Math.cos((7 - 2 * i) * Math.PI / 16));
			slots[i].posY = (float) (iconHeight - side
					* Math.sin((7 - 2 * i) * Math.PI / 16));

		}
	}

	/**
	 * 监听项选中动作
	 * 
	 * @param listener
	 */
	public final void setListener(OnWheelItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置城市列表，最多显示4个
	 * 
	 * @param list
	 */
	public final void setCities(ArrayList list) {
		cities = list;
		if (cities != null)
			cityCount = Math.min(cities.size(), 4);
		else
			cityCount = 0;
	}

	public final int[] getIconSize() {
		return new int[] { iconWidth, iconHeight };
	}

	/**
	 * 刷新重画
	 */
	public final void refresh() {
		// The size is read again because only the list reference is kept, so items added after
		// setCities show up here.
		if (cities != null)
			cityCount = Math.min(cities.size(), 4);
		else
			cityCount = 0;
		invalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(cityIcon, new Matrix(), null);
		// Ring hints draw only while a finger is down. The bitmap follows highlightIndex, which
		// the touch listener sets to the same slot.
		if (selectedIndex >= 0 && selectedIndex < 4 && showHint) {
			Bitmap b = BitmapFactory.decodeResource(getResources(),
					hintIcons[highlightIndex]);
			canvas.drawBitmap(b, new Matrix(), null);
			b.recycle();
		}

		for (int i = 0; i < cityCount; ++i) {
			canvas.save();
			// Each label is rotated 11.25, 33.75, 56.25 or 78.75 degrees around its anchor so it
			// follows its slot on the arc.
			canvas.rotate(22.5f * i + 11.25f, slots[i].posX, slots[i].posY);
			String dateText = ((NewsItem) cities.get(i)).getCityName();
			// Names longer than two characters are cut, so a four-character name becomes its first
			// two characters plus a dot.
			if (dateText.length() > 2)
				dateText = dateText.substring(0, 2) + ".";
			if (i == highlightIndex) {
				canvas.drawText(dateText, slots[i].posX - 20,
						slots[i].posY + 10, textPaint);
			} else {
				canvas.drawText(dateText, slots[i].posX - 20,
						slots[i].posY + 10, subTextPaint);
			}
			canvas.restore();
		}

		if (cityCount < 4) {
			for (int i = cityCount, size = 4; i < size; i++) {
				canvas.save();
				canvas.rotate(22.5f * i + 11.25f, slots[i].posX,
						slots[i].posY);
				canvas.drawText("(空)", slots[i].posX - 20,
						slots[i].posY + 10, emptyPaint);
				canvas.restore();
			}
		}

		if (showHint) {
			// Centre and middle-ring hints draw over the labels and use selectedIndex directly as
			// the hintIcons index.
			if (selectedIndex == 5 || selectedIndex == 6 || selectedIndex == 4) {
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						hintIcons[selectedIndex]);
				canvas.drawBitmap(b, new Matrix(), null);
				b.recycle();
			}
		}
	}
}
