package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the
 * associated request.
 */
public class NetworkImageView extends ImageView {
	/** The URL of the network image to load */
	private String imageUrl;

	/**
	 * Resource ID of the image to be used as a placeholder until the network
	 * image is loaded.
	 */
	int defaultImageResId;

	/**
	 * Resource ID of the image to be used if the network response fails.
	 */
	int errorImageResId;

	/**
	 * ImageLoader to use to fetch the image over the network.
	 */
	private ImageLoader imageLoader;

	/** Current ImageContainer. (either in-flight or finished) */
	private ImageContainer imageContainer;

	public NetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets the URL of the image to show and the loader that fetches it; the next layout pass loads
	 * it.
	 */
	public void setImageUrl(String url, ImageLoader imageLoader) {
		this.imageUrl = url;
		this.imageLoader = imageLoader;
		requestLayout();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	/**
	 * Dropping the container makes the first onLayout after reattachment start a fresh request.
	 */
	@Override
	protected void onDetachedFromWindow() {
		// If the view was bound to an image request, cancel it and clear
		// out the image from the view.
		if (imageContainer != null) {
			// Cancel any pending requests.
			imageContainer.cancelRequest();
			// Clear out the image.
			setImageBitmap(null);
			// Dereference the image container.
			imageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int width = this.getWidth();
		int height = this.getHeight();

		boolean wrapWidth = false;

		if (this.getLayoutParams() != null) {
			// Set only when both width and height are WRAP_CONTENT.
			wrapWidth = this.getLayoutParams().height == LayoutParams.WRAP_CONTENT
					&& this.getLayoutParams().width == LayoutParams.WRAP_CONTENT;
		}

		// A view with no size yet is skipped unless both dimensions are WRAP_CONTENT; the load is
		// tried again on the next layout pass.
		if (width == 0 && height == 0 && !wrapWidth) {
			return;
		}

		// if the URL to be loaded in this view is empty, cancel any old
		// requests and clear the
		// currently loaded image.
		if (TextUtils.isEmpty(imageUrl)) {
			if (imageContainer != null) {
				imageContainer.cancelRequest();
				imageContainer = null;
			}
			setImageBitmap(null);
			return;
		}

		// if there was an old request in this view, check if it needs to be
		// canceled.
		if (imageContainer != null && this.imageContainer.getRequestUrl() != null) {
			// Same URL as the bound request: keep it, so repeated layout passes never restart the
			// fetch or clear the shown image.
			if (imageContainer.getRequestUrl().equals(imageUrl)) {
				// if the request is from the same URL, return.
				return;
			} else {
				// if there is a pre-existing request, cancel it if it's fetching
				// a different URL.
				imageContainer.cancelRequest();
				// Cleared before the new request so the old picture is not left showing while
				// another URL loads.
				setImageBitmap(null);
			}
		}

		// The pre-existing content of this view didn't match the current URL.
		// Load the new image
		// from the network.

		imageContainer = imageLoader.get(imageUrl, new ImageListener() {
			private final boolean fadeIn = true;

			@Override
			public final void onResponse(final ImageContainer response, boolean isImmediate) {
				// fadeIn is always true, so every immediate response, cache hits included, is
				// reposted instead of applied inside layout.
				if (isImmediate && fadeIn) {
					// If this was an immediate response that was delivered
					// inside of a layout
					// pass do not set the image immediately as it will trigger
					// a requestLayout
					// inside of a layout. Instead, defer setting the image by
					// posting back to
					// the main thread.
					post(new Runnable() {
						@Override
						public final void run() {
							// Re-enters with isImmediate false, so the image is applied on this
							// pass rather than posted again.
							onResponse(response, false);
						}
					});
					return;
				}
				// With no bitmap yet, the placeholder is shown only when a resource ID was given;
				// 0 means none.
				if (response.getBitmap() != null) {
					setImageBitmap(response.getBitmap());
				} else if (defaultImageResId != 0) {
					setImageResource(defaultImageResId);
				}
			}

			@Override
			public final void onErrorResponse(VolleyError error) {
				// 0 means no error image; the current drawable is then left as it is.
				if (errorImageResId != 0) {
					setImageResource(errorImageResId);
				}
			}
		});
	}
}
