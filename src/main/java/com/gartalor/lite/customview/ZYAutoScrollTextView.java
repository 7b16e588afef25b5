/*
 * Draws its text as a marquee that moves right to left across the view, one pass after another,
 * and starts or stops on each tap. measure must run once the text and width are known, because it
 * caches the paint, text and width and sets the scroll bounds that onDraw uses. While scrolling,
 * each onDraw shifts the text 5 px and requests another frame. The offset and the running flag
 * survive a state save and restore.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *可横向移动的TextView
 */
public class ZYAutoScrollTextView extends AppCompatTextView
		implements View.OnClickListener {

	public static final String simpleName = ZYAutoScrollTextView.class
			.getSimpleName();

	private float textWidth; // 文本的宽度
	private float viewWidth; // 视图的宽度
	private float currentX; // 当前滚动偏移量
	private float baseline; // 绘制文本的y坐标
	private float startX; // 滚动起始位置
	private float loopEnd; // 循环结束位置

	public boolean scrolling; // 是否正在滚动
	private Paint paint; // 画笔对象
	private String text; // 文本

	public ZYAutoScrollTextView(Context context) {
		super(context);
		textWidth = 0;
		viewWidth = 0;
		currentX = 0;
		baseline = 0;
		startX = 0;
		loopEnd = 0;
		scrolling = false;
		paint = null;
		text = "";
		init();
	}

	public ZYAutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textWidth = 0;
		viewWidth = 0;
		currentX = 0;
		baseline = 0;
		startX = 0;
		loopEnd = 0;
		scrolling = false;
		paint = null;
		text = "";
		init();
	}

	public ZYAutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textWidth = 0;
		viewWidth = 0;
		currentX = 0;
		baseline = 0;
		startX = 0;
		loopEnd = 0;
		scrolling = false;
		paint = null;
		text = "";
		init();
	}

	/**
	 * 初始化绘制变量
	 */
	private void init() {
		setOnClickListener(this);
	}

	/**
	 * 计算绘制文本长度
	 * 
	 * @param wm
	 *            视图宽度为0时用于取得屏幕宽度
	 */
	public void measure(WindowManager wm) {
		paint = getPaint();
		text = getText().toString();
		textWidth = paint.measureText(text);

		viewWidth = getWidth();
		// Falls back to the display width when the view has not been laid out yet, for example
		// when measure is called before the first layout pass.
		if (viewWidth == 0) {
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				viewWidth = display.getWidth();
			}
		}

		// Starting currentX at textWidth puts the first draw at x = viewWidth, just past the right
		// edge.
		currentX = textWidth;
		startX = textWidth + viewWidth;
		// Example: with textWidth 200 and viewWidth 1080, startX is 1280 and loopEnd is 1480, so x
		// runs from 1080 down to 1280 - 1480 = -200, fully off the left edge.
		loopEnd = textWidth * 2 + viewWidth;
		// Places the baseline at text size plus top padding, e.g. 14 px padding and 40 px text
		// gives y 54.
		baseline = (getTextSize() + getPaddingTop());
	}

	/**
	 * 开始滚动
	 */
	public void startScroll() {
		scrolling = true;
		invalidate();
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		scrolling = false;
		invalidate();
	}

	@Override
	public void onClick(View view) {
		if (scrolling) {
			stopScroll();
		} else {
			startScroll();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Until measure supplies text, nothing is drawn, but another frame is still requested each
		// time.
		if (TextUtils.isEmpty(text)) {
			invalidate();
			return;
		}

		// 在 startX - currentX 处按基线绘制文本
		canvas.drawText(text, startX - currentX, baseline, paint);

		if (!scrolling) {
			return;
		}

		// 控制文字绘制的速度
		currentX += 5;
		// Wrapping to textWidth puts the text back at x = viewWidth once it has fully left the
		// left edge.
		if (currentX > loopEnd) {
			currentX = textWidth;
		}

		invalidate();
	}

	/**
	 * 恢复滚动状态。
	 * 
	 * @param state
	 *            : 在此视图中保存状态的先前调用返回的数据。
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		// Only the offset and the running flag are restored. The bounds come from the next measure
		// call, which also resets currentX to textWidth.
		currentX = ss.offset;
		scrolling = ss.scrolling;
	}

	/**
	 * 保存滚动状态。
	 * 
	 * @return 包含滚动状态和偏移量的状态对象
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.offset = currentX;
		ss.scrolling = scrolling;
		return ss;
	}

	/**
	 * 活动状态的持久表示。
	 */
	public static class SavedState extends BaseSavedState {
		public boolean scrolling;
		public float offset;

		SavedState(Parcelable superState) {
			super(superState);
			scrolling = false;
			offset = 0;
		}

		/**
		 * Reads fields in the order writeToParcel writes them: the one-element boolean array
		 * first, then the offset.
		 */
		private SavedState(Parcel in) {
			super(in);
			boolean[] b = new boolean[1];
			in.readBooleanArray(b);
			scrolling = b[0];
			offset = in.readFloat();
		}

		/**
		 * 展平这个实现管理的对象到一个包裹。
		 * 
		 * @param dest
		 *            将对象写入包裹。
		 * @param flags
		 *            有关如何进行编写的其他标志。 可能是0或{@link #PARCELABLE_WRITE_RETURN_VALUE}
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			boolean[] b = { scrolling };
			dest.writeBooleanArray(b);
			dest.writeFloat(offset);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
