/*
 * Builds view backgrounds in code rather than from resources: white stroked shapes for framed
 * areas and edit fields, and rounded solid-color selectors for buttons. getEditBgDrawable and
 * getButtonSelector combine the helpers into StateListDrawables, where the order of states decides
 * which image shows. Every call returns new drawables, so views never share one drawable's mutable
 * state.
 */
package com.jalnetor.pay.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableFactory {
	

	public static GradientDrawable getCircleFrameDrawable() {
		// The stroke width and radius are raw pixels, which is how GradientDrawable takes them, so
		// they are not scaled for screen density.
		int strokeWidth = 2; // 描边
		int roundRadius = 9; // 圆角
		int strokeColor = Color.parseColor("#dbdbdb");
		int fillColor = Color.parseColor("#ffffff");
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		gd.setStroke(strokeWidth, strokeColor);
		
		return gd;
	}

	public static StateListDrawable getEditBgDrawable() {
		GradientDrawable normalGd = getStrokeDrawable(Color.parseColor("#dbdbdb"));
		GradientDrawable selectGd = getStrokeDrawable(Color.parseColor("#ff8d26"));
		StateListDrawable selector = new StateListDrawable();
		// StateListDrawable uses the first state set that matches. The pressed, focused and
		// selected entries must therefore come before the plain enabled entry, or every enabled
		// field would show the grey stroke.
		selector.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, selectGd);
		selector.addState(new int[] { android.R.attr.state_focused,
				android.R.attr.state_enabled }, selectGd);
		// 注意，此处如果又设置了disable的background会导致此selected的背景失效
		selector.addState(new int[] { android.R.attr.state_selected,
				android.R.attr.state_enabled }, selectGd);
		// No entry here matches a disabled field, so a disabled field has no background.
		selector.addState(new int[] { android.R.attr.state_enabled }, normalGd);
		return selector;
	}

	/**
	 * Unlike getCircleFrameDrawable, this sets no corner radius, so edit fields get square
	 * corners.
	 */
	private static GradientDrawable getStrokeDrawable(int strokeColor) {
		int strokeWidth = 2; // 描边
		int fillColor = Color.parseColor("#ffffff");
		GradientDrawable normalGd = new GradientDrawable();
		normalGd.setColor(fillColor);
		normalGd.setStroke(strokeWidth, strokeColor);
		return normalGd;
	}
	
	/**
	 * 获取按钮的Selector
	 * @return
	 */
	public static StateListDrawable getButtonSelector() {
		Drawable pressed = getColorDrawable(Color.parseColor("#ee7621"));
		Drawable normal = getColorDrawable(Color.parseColor("#ff8d26"));
		Drawable unenable = getColorDrawable(Color.GRAY);
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressed);
		selector.addState(new int[] { android.R.attr.state_enabled }, normal);
		// An empty state set matches any state, so it catches disabled buttons. It must stay last
		// or it would hide the entries above it.
		selector.addState(new int[] {}, unenable);
		return selector;
	}
	
	public static GradientDrawable getColorDrawable(int color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(color);
		// The radius is 6 pixels, smaller than the 9 used by the frame drawable.
		gd.setCornerRadius(6);
		return gd;
	}
	
}
