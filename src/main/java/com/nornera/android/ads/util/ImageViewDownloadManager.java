/*
 * Loads images from URLs into ImageViews, keeping each view's state in view tags keyed by resource
 * ids: the URL in flight, the user listener, the download handle, the callback and the view's
 * first drawable. ImageRequest.into reaches downloadAndSet, which clears the view on the main
 * queue, cancels the view's earlier request, records the new URL and listener, then either serves
 * a big enough cached bitmap at once or starts a download. A BitmapCallback then sets the bitmap,
 * or the error drawable, and notifies the listener. Views are shown and hidden through alpha, and
 * listener calls are posted to the main queue.
 */
package com.nornera.android.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.nornera.android.ads.private_.AdsServices;
import com.nornera.android.core.R;
import com.nornera.android.core.errors.ErrorReportTypes;
import com.nornera.android.core.log.LogTags;
import com.nornera.android.core.private_.ErrorHandler;
import com.nornera.android.core.private_.InternalRequestError;
import com.nornera.android.core.private_.Queues;
import com.nornera.android.core.private_.RequestError;
import com.nornera.android.core.private_.RequestHandle;
import com.nornera.android.core.private_.RequestListener;
import com.nornera.android.core.private_.Task;
import com.nornera.android.core.private_.TaskBuilder;

public final class ImageViewDownloadManager
{

    public static final String TAG = LogTags.tagFor(ImageViewDownloadManager.class);

    /**
     * Each key is a resource id, so all these values can sit side by side on one view through
     * setTag(int, Object).
     */
    public static final int TAG_KEY_URL = R.id.ilm_private_id_url;

    /**
     * Set on a view's first request so savePlaceholderIfNecessary captures the view's drawable
     * only once.
     */
    public static final int TAG_KEY_IS_RECYCLED = R.id.ilm_private_id_recycled;

    public static final int TAG_KEY_PLACEHOLDER = R.id.ilm_private_id_placeholder;

    public static final int TAG_KEY_REQUEST = R.id.ilm_private_id_request;

    public static final int TAG_KEY_BITMAP_REQUEST_LISTENER = R.id.ilm_private_id_request_listener;

    public static final int TAG_KEY_USER_LISTENER = R.id.ilm_private_id_user_listener;

    /**
     * Stops both halves of the view's earlier request: the download handle is cancelled on the
     * background queue, and the callback is flagged. Any exception, such as a tag holding another
     * type, is swallowed so the new request still goes ahead.
     */
    public static void cancelPotentialDownload(ImageView imageView)
    {
        // Stop download if there is one
        try
        {
            final RequestHandle requestHandle = (RequestHandle) imageView.getTag(TAG_KEY_REQUEST);
            if(requestHandle != null)
            {
                TaskBuilder.create().queue(Queues.background()).task(new Task()
                {
                    @Override
                    public void run()
                    {
                        requestHandle.cancel();
                    }
                }).execute();
            }

            // Apart from the handle, a flagged callback ignores both onSuccess and onFailure, so a
            // late result cannot overwrite the image of the newer request.
            BitmapCallback callback = (BitmapCallback) imageView
                    .getTag(TAG_KEY_BITMAP_REQUEST_LISTENER);
            if(callback != null)
            {
                BitmapCallback.cancel(callback);
            }
        }
        catch (Throwable t)
        {

        }
    }

    public static void clearMemoryCache()
    {
        AdsServices.imageCache().clear();
    }

    /**
     * On the main queue, shows the error drawable at full alpha when hasErrorImage is true, even
     * if that drawable is null; otherwise the view is made transparent. If the task fails, the
     * view is hidden too.
     */
    public static void displayErrorPlaceholderIfExists(
            final ImageRequest request)
    {
        TaskBuilder.create().queue(Queues.main()).task(new Task()
        {
            @Override
            public void run()
            {
                ImageView imageView = request.getImageView();
                if(request.hasErrorImage())
                {
                    imageView.setImageDrawable(request.getErrorDrawable());
                    showImageView(imageView, false);
                }
                else
                {
                    hideImageView(imageView, false);
                }
            }
        }).errorHandler(new ErrorHandler()
        {
            @Override
            public void onError(Throwable error)
            {
                hideImageView(request.getImageView(), false);
            }
        }).execute();
    }

    /**
     * Sets the placeholder and makes the view opaque on the main queue; on failure the view is
     * hidden instead.
     */
    public static void displayInProgressPlaceholder(final ImageView imageView,
            final Drawable placeholderDrawable)
    {
        TaskBuilder.create().queue(Queues.main()).task(new Task()
        {
            @Override
            public void run()
            {
                imageView.setImageDrawable(placeholderDrawable);
                showImageView(imageView, false);
            }
        }).errorHandler(new ErrorHandler()
        {
            @Override
            public void onError(Throwable error)
            {
                hideImageView(imageView, false);
            }
        }).execute();
    }

    /**
     * Returns true only when a network download was started; a repeated in-flight URL, a cache hit
     * or any exception gives false.
     */
    public static boolean downloadAndSet(final ImageRequest request)
    {
        try
        {
            // A null URL, when load was never called, makes url.equals throw; the catch below
            // reports it and returns false.
            final ImageView imageView = request.getImageView();
            String url = request.getUrl();
            RequestListener<Void> listener = request.getListener();

            // Skip if this url is already being loaded or shown
            if(url.equals(imageView.getTag(TAG_KEY_URL)))
                return false;

            // Clear the current image and show the placeholder, if any
            TaskBuilder.create().queue(Queues.main()).task(new Task()
            {
                @Override
                public void run()
                {
                    // The placeholder step is itself posted to the main queue again, so it runs
                    // after this clearing task.
                    imageView.setImageDrawable(null);
                    imageView.measure(0, 0); // Measure with unspecified
                                             // size constraints
                    if(request.hasPlaceholderImage())
                    {
                        displayInProgressPlaceholder(imageView,
                                request.getPlaceholderDrawable());
                    }
                }
            }).execute();

            // The old callback is flagged before the URL tag is overwritten, so whatever the old
            // download delivers is dropped.
            cancelPotentialDownload(imageView);
            saveUrl(imageView, url);
            saveUserListener(imageView, listener);
            savePlaceholderIfNecessary(imageView);

            // The cache is only read when the memory cache is enabled; otherwise cacheResponse is
            // null and the download path is taken.
            final Bitmap cacheResponse = request
                    .isMemoryCacheEnabled() ? AdsServices.imageCache()
                    .get(url) : null;

            // A cached bitmap is used only if it is at least the view's measured size: a 200x100
            // bitmap serves a view measured 150x100, but a view measured 300x100 goes to the
            // network. An unmeasured view reports 0x0, so any cached bitmap passes.
            if(cacheResponse != null
                    && cacheResponse.getWidth() >= imageView.getMeasuredWidth()
                    && cacheResponse.getHeight() >= imageView
                            .getMeasuredHeight())
            {
                // The bitmap and the listener call happen at once on the calling thread. The URL
                // tag stays set here, so asking again for the same URL on this view is skipped.
                imageView.setImageBitmap(cacheResponse);
                if(listener != null)
                {
                    listener.onSuccess(null);
                }
                return false;
            }

            // Stored on the view before the download starts, so the next request on this view can
            // flag it through cancelPotentialDownload.
            BitmapCallback callback = new BitmapCallback(request, url);
            imageView.setTag(TAG_KEY_BITMAP_REQUEST_LISTENER, callback);

            RequestHandle handle = AdsServices
                    .imageDownloader()
                    .download(
                            url,
                            callback,
                            url,
                            null,
                            request.getImageView(),
                            Integer.valueOf(request.getMaxWidth()),
                            Integer.valueOf(request.getMaxHeight()),
                            null);

            // The handle is kept so a later request on this view can cancel the download.
            imageView.setTag(TAG_KEY_REQUEST, handle);
            return true;
        }
        catch (Throwable t)
        {
            // Every failure here is reported and turned into false; the listener is not told.
            AdsServices.errorReporter().report(TAG, t, ErrorReportTypes.DEFAULT);
            return false;
        }
    }

    /**
     * With animation, any running animation is cancelled first, so a fade-in still in progress
     * cannot undo the fade-out.
     */
    public static void hideImageView(ImageView imageView, boolean animate)
    {
        if(animate)
        {
            ViewPropertyAnimator animator = imageView.animate();
            animator.cancel();
            animator.alpha(0.0f).start();
        }
        else
        {
            imageView.setAlpha(0.0f);
        }
    }

    /**
     * The listener is read from the view tag when the task runs, so it reaches whichever listener
     * is on the view at that moment.
     */
    public static void notifyRequestFailure(final ImageView imageView,
            final RequestError error)
    {
        TaskBuilder.create().queue(Queues.main()).task(new Task()
        {
            @Override
            public void run()
            {
                @SuppressWarnings("unchecked")
                RequestListener<Void> listener = (RequestListener<Void>) imageView
                        .getTag(TAG_KEY_USER_LISTENER);
                if(listener != null)
                    listener.onFailure(error);
            }
        }).execute();
    }

    /**
     * Same lookup as notifyRequestFailure, but calls onSuccess with null, as a Void listener has
     * no value to receive.
     */
    public static void notifyRequestFinished(final ImageView imageView)
    {
        TaskBuilder.create().queue(Queues.main()).task(new Task()
        {
            @Override
            public void run()
            {
                @SuppressWarnings("unchecked")
                RequestListener<Void> listener = (RequestListener<Void>) imageView
                        .getTag(TAG_KEY_USER_LISTENER);
                if(listener != null)
                    listener.onSuccess(null);
            }
        }).execute();
    }

    /**
     * Only the first call per view records the drawable's ConstantState. The flag is set even when
     * the view has no drawable, so later calls never capture a downloaded bitmap. Exceptions are
     * swallowed.
     */
    public static void savePlaceholderIfNecessary(ImageView imageView)
    {
        try
        {
            boolean recycled = imageView.getTag(TAG_KEY_IS_RECYCLED) != null;
            if(!recycled)
            {
                imageView.setTag(TAG_KEY_IS_RECYCLED, true);
                Drawable drawable = imageView.getDrawable();
                if(drawable != null)
                {
                    imageView.setTag(TAG_KEY_PLACEHOLDER, drawable
                            .getConstantState());
                }
            }
        }
        catch (Throwable t)
        {

        }
    }

    public static void saveUrl(ImageView imageView, String url)
    {
        imageView.setTag(TAG_KEY_URL, url);
    }

    public static void saveUserListener(ImageView imageView,
            RequestListener<Void> userListener)
    {
        imageView.setTag(TAG_KEY_USER_LISTENER, userListener);
    }

    /**
     * The value is handed to the cache unchanged; the cache applies its own limit.
     */
    public static void setMaxMemoryCacheSize(int cacheMegaBytes)
    {
        AdsServices.imageCache().setMaxSize(cacheMegaBytes);
    }

    /**
     * With animation, alpha is reset to 0 before animating to 1, so the view always fades in from
     * fully transparent.
     */
    public static void showImageView(ImageView imageView, boolean animate)
    {
        if(animate)
        {
            ViewPropertyAnimator animator = imageView.animate();
            animator.cancel();
            imageView.setAlpha(0.0f);
            animator.alpha(1.0f).start();
        }
        else
        {
            imageView.setAlpha(1.0f);
        }
    }

    /**
     * Starts the builder chain, as in with(context).load(url).into(imageView).
     */
    public static ImageRequest with(Context context)
    {
        return new ImageRequest(context);
    }

    /**
     * Ties one download to the request and URL it was started with. The cancelled flag is set only
     * through cancel and is never reset.
     */
    public static class BitmapCallback implements RequestListener<Bitmap>
    {
        public final ImageRequest request;

        public final String url;

        public boolean cancelled;

        public BitmapCallback(ImageRequest request, String url)
        {
            this.request = request;
            this.url = url;
            this.cancelled = false;
        }

        public static void cancel(BitmapCallback callback)
        {
            callback.markCancelled();
        }

        public static ImageRequest getRequest(BitmapCallback callback)
        {
            return callback.request;
        }

        public static boolean isCancelled(BitmapCallback callback)
        {
            return callback.cancelled;
        }

        @Override
        public void onSuccess(final Bitmap result)
        {
            if(cancelled)
                return;

            try
            {
                final ImageView imageView = (ImageView) this.request
                        .getImageView();
                // The result is applied only while the view still waits for this URL; if a newer
                // request changed the tag, the bitmap is dropped and no listener is called.
                // Clearing the tag afterwards lets the same URL be requested again.
                if(imageView != null
                        && imageView.getTag(TAG_KEY_URL) != null
                        && imageView.getTag(TAG_KEY_URL).equals(this.url))
                {
                    // Mark as downloaded
                    imageView.setTag(TAG_KEY_URL, null);

                    // The full downloaded bitmap is cached under its URL, and later requests check
                    // it against their view's measured size.
                    if(request.isMemoryCacheEnabled())
                        AdsServices.imageCache().put(this.url, result);

                    TaskBuilder.create().queue(Queues.main())
                            .task(new Task()
                            {
                                @Override
                                public void run()
                                {
                                    // Checked again because the request may be cancelled between
                                    // posting this task and running it.
                                    if(isCancelled(BitmapCallback.this))
                                        return;

                                    imageView.setImageBitmap(result);
                                    notifyRequestFinished(imageView);
                                }
                            })
                            .errorHandler(new ErrorHandler()
                            {
                                // If setting the bitmap fails, the error drawable path runs, but
                                // the listener still gets onSuccess through notifyRequestFinished.
                                @Override
                                public void onError(Throwable error)
                                {
                                    Log.w(TAG,
                                            "Cannot set bitmap. MainQueue.execute() has failed: "
                                                    + RequestError
                                                            .describe(error));
                                    displayErrorPlaceholderIfExists(getRequest(BitmapCallback.this));
                                    notifyRequestFinished(imageView);
                                }
                            })
                            .execute();
                }
            }
            catch (Throwable t)
            {
                // Any exception in the success path is handled as a failure: error drawable,
                // onFailure on the listener and an error report. With no view, nothing is done.
                ImageView imageView = this.request.getImageView();
                if(imageView != null)
                {
                    displayErrorPlaceholderIfExists(request);
                    notifyRequestFailure(imageView,
                            new RequestError("Unhandled error in ImageView loading", t));

                    AdsServices.errorReporter().report(TAG, t, ErrorReportTypes.DEFAULT);
                }
            }
        }

        @Override
        public void onFailure(RequestError error)
        {
            if(cancelled)
                return;

            // Only InternalRequestError is reported; other errors just reach the listener.
            if(error instanceof InternalRequestError && this.request != null)
            {
                AdsServices.errorReporter().report(TAG, error, ErrorReportTypes.DEFAULT);
            }

            if(this.request != null)
            {
                ImageView imageView = this.request.getImageView();
                // The tag is cleared only if it still holds this URL, so a newer request's URL is
                // never erased.
                if(imageView != null && this.url.equals(imageView.getTag(TAG_KEY_URL)))
                    imageView.setTag(TAG_KEY_URL, null);
                displayErrorPlaceholderIfExists(this.request);
                notifyRequestFailure(this.request.getImageView(), error);
            }
        }

        /**
         * Reached only through the static cancel, which cancelPotentialDownload calls.
         */
        private void markCancelled()
        {
            this.cancelled = true;
        }
    }
}
