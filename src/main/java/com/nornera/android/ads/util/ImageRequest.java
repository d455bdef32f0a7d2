package com.nornera.android.ads.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nornera.android.core.private_.RequestListener;

/**
 * This class represents a future image request. The Imageview to send the
 * bitmap must be set along with the image url.
 */
public class ImageRequest
{

    public Context mContext;

    public String mUrl = null;

    public ImageView mTarget;

    public Drawable mPlaceholderDrawable = null;

    public Drawable mErrorDrawable = null;

    /**
     * Setting a drawable alone does not show it. The matching flag must be true.
     */
    public boolean mShowPlaceholderImage = DEFAULT_SHOW_PLACEHOLDER;

    public boolean mShowErrorImage = DEFAULT_SHOW_ERROR;

    /**
     * These are compile-time constants, so the field initializers above may refer to them.
     */
    public static final boolean DEFAULT_SHOW_PLACEHOLDER = false;

    public static final boolean DEFAULT_SHOW_ERROR = false;

    public RequestListener<Void> mListener = null;

    public int mMaxWidth;

    public int mMaxHeight;

    public boolean mMemoryCacheEnable;

    /**
     * Defaults the size bounds to the display's pixel size. For example, a 1080x1920 portrait
     * display gives 1080 and 1920. The memory cache is on by default.
     */
    public ImageRequest(Context context)
    {
        this.mContext = context;
        this.mMemoryCacheEnable = true;

        if (context != null)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            // Read once at construction, so later display changes such as rotation are not
            // reflected.
            mMaxWidth = metrics.widthPixels;
            mMaxHeight = metrics.heightPixels;
        }
        else
        {
            // With no context there is no display to measure, so both bounds are the largest int.
            this.mMaxWidth = Integer.MAX_VALUE;
            this.mMaxHeight = Integer.MAX_VALUE;
        }
    }

    /**
     * Defines a {@link android.graphics.drawable.Drawable} to be shown if the
     * image download fails and the error image field is set to true.
     * 
     * @param errorDrawable {@link android.graphics.drawable.Drawable} to be
     *            shown in error state.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest errorDrawable(Drawable errorDrawable)
    {
        this.mErrorDrawable = errorDrawable;
        return this;
    }

    public Context getContext()
    {
        return this.mContext;
    }

    public Drawable getErrorDrawable()
    {
        return this.mErrorDrawable;
    }

    public ImageView getImageView()
    {
        return this.mTarget;
    }

    public RequestListener<Void> getListener()
    {
        return this.mListener;
    }

    public int getMaxHeight()
    {
        return this.mMaxHeight;
    }

    public int getMaxWidth()
    {
        return this.mMaxWidth;
    }

    public Drawable getPlaceholderDrawable()
    {
        return this.mPlaceholderDrawable;
    }

    public String getUrl()
    {
        return this.mUrl;
    }

    public boolean hasErrorImage()
    {
        return this.mShowErrorImage;
    }

    public boolean hasPlaceholderImage()
    {
        return this.mShowPlaceholderImage;
    }

    /**
     * The launcher of ImageRequest operations. The image download will happen
     * after this step.
     * 
     * @param target Destination {@link android.widget.ImageView} for bitmap
     *            result.
     * @return True if a download was started, false otherwise.
     */
    public boolean into(ImageView target)
    {
        // The target is stored before the call because the download manager reads it from this
        // request. load must have been called first. With no url, the call fails inside the
        // manager and returns false.
        this.mTarget = target;
        return ImageViewDownloadManager.downloadAndSet(this);
    }

    public boolean isMemoryCacheEnabled()
    {
        return this.mMemoryCacheEnable;
    }

    /**
     * The listener is tagged on the view. On a cache hit it is called synchronously on the
     * caller's thread.
     */
    public ImageRequest listener(RequestListener<Void> listener)
    {
        this.mListener = listener;
        return this;
    }

    /**
     * Defines the image url
     * 
     * @param url The string in url format within the image location.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest load(String url)
    {
        // Blank or whitespace-only urls are rejected. The url is stored untrimmed and is used as
        // the key for the cache and the duplicate check.
        if(url == null || url.trim().length() == 0)
            throw new IllegalArgumentException("Url must not be empty.");
        this.mUrl = url;
        return this;
    }

    /**
     * Defines the maximum height in pixels of the downloaded image.
     * 
     * By default, this value is set to the device height.
     * 
     * @param maxHeight Height in pixels.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest maxHeight(int maxHeight)
    {
        // There is no range check. This overrides the display-derived default and is passed to the
        // downloader.
        this.mMaxHeight = maxHeight;
        return this;
    }

    /**
     * Defines the maximum width in pixels of the downloaded image.
     * 
     * By default, this value is set to the device width.
     * 
     * @param maxWidth Width in pixels.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest maxWidth(int maxWidth)
    {
        // There is no range check. This overrides the display-derived default and is passed to the
        // downloader.
        this.mMaxWidth = maxWidth;
        return this;
    }

    /**
     * When disabled, the memory cache is neither read nor written for this request.
     */
    public ImageRequest memoryCacheEnable(boolean enable)
    {
        this.mMemoryCacheEnable = enable;
        return this;
    }

    /**
     * Defines a {@link android.graphics.drawable.Drawable} to be shown while
     * the image download is not concluded and the placeholder field is set to
     * true.
     * 
     * @param placeholderDrawable {@link android.graphics.drawable.Drawable} to
     *            be shown in placeholder state.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest placeholderDrawable(Drawable placeholderDrawable)
    {
        this.mPlaceholderDrawable = placeholderDrawable;
        return this;
    }

    /**
     * Boolean value that, if set to true, will show the set
     * {@link ImageRequest#errorDrawable(Drawable)} on error state.
     * 
     * @param showErrorImage Determines if an error image should be loaded in
     *            case the download fails.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest showErrorImage(boolean showErrorImage)
    {
        this.mShowErrorImage = showErrorImage;
        return this;
    }

    /**
     * Boolean value that, if set to true, will show the set
     * {@link ImageRequest#placeholderDrawable(Drawable)} on the
     * {@link ImageRequest#into(ImageView)} stage.
     * 
     * @param showPlaceholderImage Determines if a placeholder image should be
     *            shown while the download is in progress.
     * @return The {@link ImageRequest} for chaining commands.
     */
    public ImageRequest showPlaceholderImage(boolean showPlaceholderImage)
    {
        this.mShowPlaceholderImage = showPlaceholderImage;
        return this;
    }
}
