/*
 * Feeds a two-level list in which each group is an ItemListInfo and its children are the entries
 * of that group's items list. Group rows and child rows are both SubCityView instances. Group rows
 * are bound with showArea. Child rows are bound with onCitySelected and also receive the full
 * group list, the shared select listener and this adapter. setGroups must run before the list asks
 * for counts or views.
 */
package com.IxreVia.View.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.IxreVia.View.Widget.OnCitySelectListener;
import com.IxreVia.View.Widget.SubCityView;
import com.IxreVia.weather.model.BaseItem;
import com.IxreVia.weather.model.ItemListInfo;

import java.util.ArrayList;

public final class ExpandableItemAdapter extends BaseExpandableListAdapter {
	private OnCitySelectListener callback;
	private Context context;
	private ArrayList groups;
	/**
	 * Cached by setGroups, so a later change to the list's size shows only after setGroups is
	 * called again.
	 */
	private int groupCount;

	public ExpandableItemAdapter(Context context) {
		this.context = context;
	}

	public final void setCallback(OnCitySelectListener callback) {
		this.callback = callback;
	}

	/**
	 * A null list throws here, at the size call, before groupCount is set.
	 */
	public final void setGroups(ArrayList groups) {
		this.groups = groups;
		this.groupCount = groups.size();
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return ((ItemListInfo) this.groups.get(groupPosition)).items
				.get(childPosition);
	}

	/**
	 * IDs are plain positions; because hasStableIds returns true, they stay meaningful only while
	 * the order of groups and children does not change.
	 */
	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		SubCityView view = (SubCityView) convertView;
		if (view == null) {
			view = new SubCityView(this.context);
		}
		// The row gets its own item, the whole group list, the current listener and this adapter.
		// A listener set through setCallback reaches a row only when that row is rebound here.
		view.onCitySelected((BaseItem) ((ItemListInfo) this.groups
				.get(groupPosition)).items.get(childPosition));
		view.setCityList(this.groups);
		view.setListener(this.callback);
		view.setAdapter(this);

		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((ItemListInfo) this.groups.get(groupPosition)).items.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return this.groupCount;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SubCityView view = (SubCityView) convertView;
		if (view == null) {
			view = new SubCityView(this.context);
		}
		// Group rows reuse the child view class and are bound through showArea instead.
		view.showArea((ItemListInfo) this.groups.get(groupPosition));

		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
