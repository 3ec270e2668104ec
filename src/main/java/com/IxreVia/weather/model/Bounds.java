package com.IxreVia.weather.model;

import java.io.Serializable;

final public class Bounds implements Serializable
{
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int count;

	public boolean visible;

	public Bounds()
	{
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
		count = 0;

		visible = false;
	}

	/**
	 * Sets right to 1, while bottom, count and visible keep the Java defaults of zero and false.
	 */
	public Bounds(int left, int top)
	{
		right = 1;
		this.top = top;
		this.left = left;
	}

	/**
	 * Copies every field of the given bounds; a null argument throws.
	 */
	public Bounds(Bounds bound)
	{
		this.left = bound.left;
		this.top = bound.top;
		this.right = bound.right;
		this.bottom = bound.bottom;
		this.count = bound.count;

		visible = bound.visible;
	}

	public final int getLeft()
	{
		return left;
	}

	public final void setRight(int right)
	{
		this.right = right;
	}

	public final int getTop()
	{
		return top;
	}

	public final void setLeft(int left)
	{
		this.left = left;
	}

	public final int getRight()
	{
		return right;
	}

	public final void setTop(int top)
	{
		this.top = top;
	}
}
