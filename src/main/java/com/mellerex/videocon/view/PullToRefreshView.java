/*
 * LinearLayout that adds pull-up-to-load around one scrollable child, which must be an AdapterView
 * or ScrollView. A header is inserted first with a negative top margin that hides it, and a footer
 * is appended after inflation. onInterceptTouchEvent takes a gesture only when the child sits at
 * an edge, and onTouchEvent then shifts the header margin to move everything up and reveal the
 * footer. Releasing past header plus footer height puts the footer into the refreshing state and
 * calls refreshListener; resetFooter must be called afterwards to hide it and allow new pulls.
 */
package com.mellerex.videocon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.videocon.R;

public class PullToRefreshView extends LinearLayout {

	/**
	 * STATE_REFRESHING in either header or footer state stops new gestures from being intercepted.
	 */
	private static final int STATE_NORMAL = 2;

	private static final int STATE_READY = 3;
	private static final int STATE_REFRESHING = 4;
	/**
	 * Scales finger movement into margin change, so a 100-pixel drag moves the content 30 pixels.
	 */
	private static final float PULL_RATIO = 0.3f;

	private VoidCallback refreshListener;

	/**
	 * Raw screen Y of the previous touch point; set on ACTION_DOWN and after each handled move.
	 */
	private int lastY;

	private LayoutInflater inflater;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private View headerView;
	private ImageView headerImage;
	private TextView headerText, headerTimeText;
	private ProgressBar headerProgress;
	private int state;
	private int headerHeight;

	private View footerView;
	private ImageView footerImage;
	private TextView footerText;
	private ProgressBar footerProgress;
	private int footerHeight;
	private int footerState;

	/**
	 * 上一滑动方向
	 */
	private int pullDirection;
	/**
	 * 是否锁定触摸
	 */
	private boolean touchLocked;

	private AdapterView<?> adapterView;
	private ScrollView scrollView;

	public PullToRefreshView(Context context) {
		super(context);
		initView();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Changing the header margin shifts every later child in this vertical layout, which is how
	 * the footer gets revealed.
	 */
	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	/**
	 * 重新测量header和footer大小
	 */
	private static void measureView(View child) {
		// Runs before any layout pass, so sizes come from an explicit measure; a missing
		// LayoutParams falls back to full width and wrapped height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly, while MATCH_PARENT or WRAP_CONTENT get
		// UNSPECIFIED so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}



	private void initView() {
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
		        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
		        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerTimeText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, params);
}

	private void findScrollableChild() {
		// By now the children are the header at index 0, the XML content, and the footer last, so
		// at least three are required.
		int count = getChildCount();
		if (count < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and "
			        + "AdapterView or ScrollView must in the second position!");
		}

		// Stops before the last index to skip the footer; if several children qualify, the last
		// one found wins.
		for (int i = 0; i < count - 1; i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	public final void resetFooter() {
		// The footer is shown by pulling the header margin further negative, so restoring
		// -headerHeight hides it, and resetting footerState lets the next pull be intercepted.
		setHeaderTopMargin(-headerHeight);
		footerImage.setVisibility(View.VISIBLE);
		footerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
		footerText.setText(R.string.pull_to_refresh_footer_pull_label);
		footerProgress.setVisibility(View.GONE);
		footerState = STATE_NORMAL;

	}

	/**
	 * 设置刷新监听
	 */
	public final void setRefreshListener(VoidCallback refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are added, so the footer lands after them and
		// findScrollableChild can find the content.
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
		addView(footerView, params);
		findScrollableChild();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int eventY = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = eventY;
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is not updated on moves here, so deltaY is the total distance since
			// ACTION_DOWN.
			int deltaY = eventY - lastY;
			boolean isParentScroll = false;
			// 为false时不再检查ScrollView
			boolean checkScrollView = true;
			if (state == STATE_REFRESHING || footerState == STATE_REFRESHING) {
				// 如果header或footer正处于刷新状态，不允许滑动
				checkScrollView = false;
			} else if (adapterView != null) {

				if (deltaY > 0) {
					// 下拉手势.
					View child = adapterView.getChildAt(0);
					if (child != null) {
						// 第一个Item可见（index=0）,并且item和parent顶部重合
						if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
							isParentScroll = true;
							pullDirection = 1;
						} else {

							// Example: paddingTop 10 and first child top 16 differ by 6, within
							// the 8-pixel tolerance, so the list still counts as at the top.
							int top = child.getTop();
							int padding = adapterView.getPaddingTop();
							if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {// 与顶部padding相差不超过8像素也视为到顶
								isParentScroll = true;
								pullDirection = 1;
							}
						}
					} else {
						// An empty adapter has no child, so neither the adapter nor the ScrollView
						// check can start a pull.
						checkScrollView = false;
					}
				} else if (deltaY < 0) {
					// 上拉手势.
					View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
					if (lastChild != null) {
						// 是否视图最底部
						if (lastChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
							isParentScroll = true;
							pullDirection = 0;
						}
					} else {
						checkScrollView = false;
					}
				}
			}
			// Checked only when the adapter path did not decide. The ScrollView counts as at the
			// bottom when its content height fits within layout height plus scrollY, e.g. 1500 <=
			// 1000 + 500.
			if (!isParentScroll && checkScrollView && scrollView != null) {
				View child = scrollView.getChildAt(0);
				if (deltaY > 0 && scrollView.getScrollY() == 0) {
					// 下拉手势，并且sv未滑动
					isParentScroll = true;
					pullDirection = 1;
				} else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
					// 上拉手势，并且sv已滑动到最底部
					isParentScroll = true;
					pullDirection = 0;
				}
			}
			if (isParentScroll) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchLocked) {
			return true;
		}
		int eventY = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int deltaY = eventY - lastY;
			// 判断滑动方向

			if (pullDirection == 1) {
				// head滑动
			} else if (pullDirection == 0) {
				LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) headerView.getLayoutParams();

				// Example: margin -100 and a 50-pixel upward move give -100 + (-50 * 0.3) = -115.
				float newTopMargin = hparams.topMargin + deltaY * PULL_RATIO;
				// Skips the update when the finger moves down while the margin is no further than
				// its resting -headerHeight, so the content cannot be pushed below where it
				// started.
				if (deltaY > 0 && pullDirection == 0 && Math.abs(hparams.topMargin) <= headerHeight) {
				} else if (deltaY < 0 && pullDirection == 1 && Math.abs(hparams.topMargin) >= headerHeight) {
				} else {
					hparams.topMargin = (int) newTopMargin;
					headerView.setLayoutParams(hparams);
					invalidate();
				}
				// The threshold is header plus footer height, e.g. 60 + 50 = 110. A margin of -115
				// switches the footer to the release prompt once, guarded by footerState.
				if (Math.abs(hparams.topMargin) >= headerHeight + footerHeight && footerState != STATE_READY) {
					footerText.setText(R.string.pull_to_refresh_footer_release_label);
					footerImage.clearAnimation();
					footerImage.startAnimation(flipAnimation);
					footerState = STATE_READY;
				} else if (Math.abs(hparams.topMargin) < headerHeight + footerHeight) {
					footerImage.clearAnimation();
					footerImage.startAnimation(flipAnimation);
					footerText.setText(R.string.pull_to_refresh_footer_pull_label);
					footerState = STATE_NORMAL;
				}
			}
			// Updating lastY here makes each later delta incremental, unlike in
			// onInterceptTouchEvent.
			lastY = eventY;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();

			if (pullDirection == 1) {
				// head处理
			} else if (pullDirection == 0) {
				// Past the threshold, the margin snaps to exactly -(header + footer) so the whole
				// footer stays visible while refreshing; otherwise it springs back and the footer
				// hides.
				if (Math.abs(params.topMargin) >= headerHeight + footerHeight) {
					footerState = STATE_REFRESHING;
					setHeaderTopMargin(-(headerHeight + footerHeight));
					footerImage.setVisibility(View.GONE);
					footerImage.clearAnimation();
					footerImage.setImageDrawable(null);
					footerProgress.setVisibility(View.VISIBLE);
					footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
					// The footer stays in the refreshing state, which blocks new pulls, until
					// resetFooter is called.
					if (refreshListener != null) {
						refreshListener.call();
					}
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
