/*
 * Draws a background grid of evenly spaced horizontal and vertical lines, alternating a solid
 * paint with a dashed one. The owner passes the drawing size through setInf, which also picks the
 * row count from the height and requests a redraw. onDraw divides that size into equal cells.
 * clearLines and resetLines flip a flag that onDraw checks before drawing anything.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolix.app.activity.R;

public class GridViewBG extends View {
	private boolean shouldShow = true;// 是否显示网格线
	private int verNum = 4;// 竖线数：沿横向等分栅格
	private int horNum = 8;// 横线数目：沿纵向等分栅格
	private Paint paint;
	private Paint paint_effect ;
	private int screenW;
	private int screenH;
	private void init() {
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.photobj_bg));
		paint.setStrokeWidth(1f);
		
		paint.setAntiAlias(true);
		// 设置间隔 其中 5为虚线长度 3为空白部分宽度
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 3 }, 0);
		// 虚线画笔实例化
		paint_effect = new Paint();
		paint_effect .setStyle(Paint.Style.STROKE); // 虚线STROKE 实线FILL
		paint_effect .setColor(getResources().getColor(R.color.photobj_bg));
		paint_effect .setStrokeWidth(1);
		paint_effect .setPathEffect(effect);
		
	}

	/** 代码加载时使用的构造函数 */
	public GridViewBG(Context context) {
		this(context, null);
		
	}
	/** 通过xml加载时使用的构造函数 */
	public GridViewBG(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	/** 通过xml加载时使用的构造函数 */
	public GridViewBG(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 画网格线，实线与虚线交替
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(shouldShow){
			// Cell sizes use integer division, so any leftover pixels stay past the last line. For
			// example, with 1080x1920 and 12 rows, verGrid is 160 and horGrid is 270.
			int verGrid = screenH / horNum;
			int horGrid = screenW / verNum;
			for (int i = 0; i < horNum; i++) {
				// Index 0 is skipped, so no line is drawn on the top edge. Even indexes use the
				// dashed paint and odd ones the solid paint, so y=160 is solid and y=320 is
				// dashed.
				if (i != 0) {
					if (i % 2 == 0) {
						Path path = new Path();
						path.moveTo(0, i * verGrid);
						path.lineTo(screenW, i * verGrid);
						canvas.drawPath(path, paint_effect);
					} else {
						canvas.drawLine(0, i * verGrid, screenW, i * verGrid, paint);
					}
				}
			}
			for (int i = 0; i < verNum; i++) {
				if (i != 0) {
					// Vertical lines use the opposite pattern: even indexes are solid and odd ones
					// dashed. With horGrid 270, x=270 and x=810 are dashed and x=540 is solid.
					if (i % 2 == 0) {
						canvas.drawLine(i * horGrid, 0, i * horGrid, screenH, paint);
					} else {
						Path path = new Path();
						path.moveTo(i * horGrid, 0);
						path.lineTo(i * horGrid, screenH);
						canvas.drawPath(path, paint_effect);
					}
				}
			}
		}
	}

	/**
	 * 设置横线数目及屏幕宽度高度
	 * @param screenW 屏幕宽度
	 * @param screenH 屏幕高度
	 */
	public void setInf(int screenW, int screenH) {
		this.screenW = screenW;
		this.screenH = screenH;
		// A height of 1920 or more gives 12 rows, below 720 gives 4, and anything between gives
		// 10. verNum stays at 4.
		if(screenH >= 1920){
			horNum = 12;
		}else if(screenH < 720){
			horNum = 4;
		}else{
			horNum = 10;
		}
		postInvalidate();
	}

	/**
	 * 隐藏网格
	 */
	public void clearLines() {
		shouldShow = false;
		postInvalidate();
	}
	/**
	 * 重新显示网格
	 */
	public void resetLines(){
		shouldShow = true;
		postInvalidate();
	}
}
