/*
 * Lays out up to three of an artist's photos in one row built from three tile containers that init
 * creates once and every bind reuses. bind clears the row, wires the click and long-click
 * handlers, then picks a layout by photo count: one wide tile for one photo, two tall tiles side
 * by side for two, or one tall tile beside a column of two squares for three or more. With four or
 * more photos the third square gets a dark overlay and a count, and tapping it calls onMoreClick
 * instead of opening that photo. Each tile loads its image through the given ImageLoader over a
 * tinted placeholder.
 */
package com.fennenex.player.letras.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.models.Photo;

import java.util.List;

import unnamed.AppCompatResources;
import unnamed.Artist2;
import unnamed.ContextCompat;
import unnamed.Dimensions;
import coil.ImageLoader;
import unnamed.ImageRequest;
import unnamed.RoundedCornersTransformation;

/**
 * This class is used to render an artist's photos.
 *
 * It displays up to 3 photos in different formats, depending on how many
 * photos the artist has. If there are more than 3 photos, the third photo
 * will display a shaded greyish + the extra photos count.
 */
public class ArtistExpandablePhotosItemView extends LinearLayout {
    public static final String TAG = ArtistExpandablePhotosItemView.class.getSimpleName();

    /**
     * Tile shapes that applyLayoutParams sizes from screenSize.width less padding. LANDSCAPE is
     * the full base wide by half as tall, PORTRAIT is half by full, and SQUARE is half by half.
     */
    public enum ContainerFormat {
        PORTRAIT,
        LANDSCAPE,
        SQUARE
    }

    public FrameLayout firstContainer;
    public FrameLayout secondContainer;
    public FrameLayout thirdContainer;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView firstPlaceholder;
    public ImageView secondPlaceholder;
    public ImageView thirdPlaceholder;
    public View firstHighlight;
    public View secondHighlight;
    public View thirdHighlight;
    public View thirdDarkFilter;
    public TextView extraCountText;
    public LinearLayout rightColumn;

    /**
     * padding comes from padding_16 and is subtracted from the row width. innerPadding is half of
     * it and insets each tile's contents, so the contents of two neighbouring tiles sit one full
     * padding apart.
     */
    public int padding;
    public int innerPadding;
    public int cornerRadius;
    public Dimensions screenSize;
    public PhotoClickListener photoClickListener;

    public interface PhotoClickListener {
        void onPhotoClick(ImageView imageView, Photo photo, int position);

        void onPhotoLongClick(ImageView imageView, Photo photo, int position);

        void onMoreClick();
    }

    public ArtistExpandablePhotosItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Adds children back to front: the placeholder at the bottom, the photo over it, then the
     * optional dark filter and count text, and the highlight on top of everything. Clipping is
     * turned off so children may draw into the padding area. darkFilter and countText are null for
     * the first two tiles; only the third tile gets them.
     */
    public final void styleContainer(
            ViewGroup container,
            ImageView photo, ImageView placeholder, View highlight,
            View darkFilter, TextView countText
    ) {
        boolean hasDarkFilter = darkFilter != null;
        boolean hasCountText = countText != null;
        container.setClipToPadding(false);
        container.setClipChildren(false);
        container.setClickable(true);

        container.setPadding(
                innerPadding, innerPadding,
                innerPadding, innerPadding
        );

        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        placeholder.setScaleType(ImageView.ScaleType.CENTER);
        highlight.setBackgroundResource(R.drawable.rectangle_with_8dp_corners_light_highlight);

        if (hasDarkFilter) {
            darkFilter.setBackgroundResource(R.drawable.rounded_image_black_filter);
        }

        if (hasCountText) {
            // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.expander_text_size));
            countText.setTextColor(Color.WHITE);
            countText.setGravity(Gravity.CENTER);
        }

        container.addView(placeholder);
        container.addView(photo, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        if (hasDarkFilter) {
            container.addView(darkFilter, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        if (hasCountText) {
            container.addView(countText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        container.addView(highlight, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The views are created before styleContainer runs because styleContainer adds them to the
     * container.
     */
    public final void initFirstGroup(Context context) {
        createFirstGroupViews(context);
        styleContainer(firstContainer, firstImage, firstPlaceholder, firstHighlight, null, null);
    }

    public final void initSecondGroup(Context context) {
        createSecondGroupViews(context);
        styleContainer(secondContainer, secondImage, secondPlaceholder, secondHighlight, null, null);
    }

    public final void initThirdGroup(Context context) {
        createThirdGroupViews(context);
        styleContainer(thirdContainer, thirdImage, thirdPlaceholder, thirdHighlight, thirdDarkFilter, extraCountText);
    }

    public final void createFirstGroupViews(Context context) {
        firstContainer = new FrameLayout(context);
        firstImage = new ImageView(context);
        firstHighlight = new View(context);
        firstPlaceholder = new ImageView(context);
    }

    public final void createSecondGroupViews(Context context) {
        secondContainer = new FrameLayout(context);
        secondImage = new ImageView(context);
        secondPlaceholder = new ImageView(context);
        secondHighlight = new View(context);
    }

    public final void createThirdGroupViews(Context context) {
        thirdContainer = new FrameLayout(context);
        thirdImage = new ImageView(context);
        thirdPlaceholder = new ImageView(context);
        thirdDarkFilter = new View(context);
        extraCountText = new TextView(context);
        thirdHighlight = new View(context);
    }

    /**
     * Runs once from the constructor. Example: if padding_16 resolves to 48 px, innerPadding is 24
     * px.
     */
    public final void init(Context context) {
        Resources resources = context.getResources();
        screenSize = new Dimensions(context);
        padding = resources.getDimensionPixelSize(R.dimen.padding_16);
        int half = padding / 2;
        innerPadding = half;
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.corner_radius_8);
        initFirstGroup(context);
        initSecondGroup(context);
        initThirdGroup(context);
        // Holds the second and third squares in the three-or-more layout.
        rightColumn = new LinearLayout(context);
        rightColumn.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * This helper and the two after it do nothing when no listener is set.
     */
    public final void notifyClick(ImageView v, Photo photo, int index) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(v, photo, index);
        }
    }

    public final void notifyLongClick(ImageView v, Photo photo, int index) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoLongClick(v, photo, index);
        }
    }

    public final void notifyMoreClicked() {
        if (photoClickListener != null) {
            photoClickListener.onMoreClick();
        }
    }

    /**
     * Returns without touching the current layout when artist is null, it has no photos, or loader
     * is null, so the previous content stays on screen.
     */
    public void bind(Artist2 artist, ImageLoader loader) {
        if (artist == null
            || artist.getPhotos().isEmpty()
            || loader == null
        ) {
            return;
        }

        final List<Photo> photos = artist.getPhotos();
        final int size = photos.size();
        // Detaching everything first is required because the same containers are added again
        // below, and adding a view that still has a parent throws.
        removeAllViews();
        rightColumn.removeAllViews();
        // Hidden on every bind, so a later bind with three or fewer photos does not keep an
        // overlay left from an earlier one.
        thirdDarkFilter.setVisibility(View.GONE);
        extraCountText.setVisibility(View.GONE);

        final Photo firstPhoto = photos.get(0);
        // A missing photo is null, but its container is never added for that count, so no tap can
        // reach a handler holding a null photo.
        final Photo secondPhoto = size >= 2 ? photos.get(1) : null;
        final Photo thirdPhoto = size >= 3 ? photos.get(2) : null;

        firstContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyClick(firstImage, firstPhoto, 0);
            }
        });
        firstContainer.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                notifyLongClick(firstImage, firstPhoto, 0);
                return true;
            }
        });
        secondContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyClick(secondImage, secondPhoto, 1);
            }
        });
        secondContainer.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                notifyLongClick(secondImage, secondPhoto, 1);
                return true;
            }
        });
        thirdContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With more than three photos the third tile stands for the rest, so a tap asks
                // for more instead of opening the third photo.
                if (size > 3)
                    notifyMoreClicked();
                else
                    notifyClick(thirdImage, thirdPhoto, 2);
            }
        });
        thirdContainer.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press on the "more" tile is consumed by returning true but reports
                // nothing.
                if (size <= 3)
                    notifyLongClick(thirdImage, thirdPhoto, 2);

                return true;
            }
        });

        // size is at least 1 here because an empty list returned earlier, so exactly one branch
        // runs.
        if (size == 1) {
            bindOnePhoto(loader, firstPhoto);
        } else if (size == 2) {
            bindTwoPhotos(loader, firstPhoto, secondPhoto);
        } else if (size == 3) {
            bindThreePhotos(loader, firstPhoto, secondPhoto, thirdPhoto);
        } else if (size > 3) {
            bindMorePhotos(loader, firstPhoto, secondPhoto, thirdPhoto, size);
        }
    }

    /**
     * Styles the placeholder first, then queues the request with rounded corners of cornerRadius.
     * The placeholder stays visible behind the photo view until the loader sets an image on
     * destination. With no context, nothing is styled or loaded.
     */
    public final void loadImage(
            ImageView destination, ImageView placeholder,
            String imgUrl, ImageLoader loader
    ) {
        Context context = getContext();

        if (context == null) {
            Log.w(TAG, "setImageToView: context is null. Could not round the corners.");
            return;
        }

        placeholder.setBackgroundResource(R.drawable.rounded_image_8dp_white_bg);
        // MULTIPLY tints the white rounded background with system_gray_4.
        placeholder.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.system_gray_4), PorterDuff.Mode.MULTIPLY);
        placeholder.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.placeholder_photo_with_16dp_padding));
        loader.enqueue(new ImageRequest
                       .Builder(context)
                       .data(imgUrl)
                       .transformations(new RoundedCornersTransformation(cornerRadius))
                       .target(destination)
                       .build()
        );
    }

    /**
     * Sets a photo click listener
     */
    public void setOnPhotoClickListener(PhotoClickListener listener) {
        photoClickListener = listener;
    }

    public final void bindOnePhoto(final ImageLoader loader, final Photo photo) {
        setOrientation(HORIZONTAL);
        addView(applyLayoutParams(firstContainer, ContainerFormat.LANDSCAPE));
        loadImage(firstImage, firstPlaceholder, photo.getImageUrl(), loader);
    }

    public final void bindTwoPhotos(ImageLoader loader, Photo firstPhoto, Photo secondPhoto) {
        setOrientation(HORIZONTAL);
        addView(applyLayoutParams(firstContainer, ContainerFormat.PORTRAIT));
        loadImage(firstImage, firstPlaceholder, firstPhoto.getImageUrl(), loader);
        addView(applyLayoutParams(secondContainer, ContainerFormat.PORTRAIT));
        loadImage(secondImage, secondPlaceholder, secondPhoto.getImageUrl(), loader);
    }

    /**
     * The large tile gets the full image URL and the two squares get thumbnail URLs. Two stacked
     * squares are as tall as the portrait tile, so the column lines up with it.
     */
    public final void bindThreePhotos(ImageLoader loader, Photo firstPhoto, Photo secondPhoto, Photo thirdPhoto) {
        setOrientation(HORIZONTAL);
        addView(applyLayoutParams(firstContainer, ContainerFormat.PORTRAIT));
        loadImage(firstImage, firstPlaceholder, firstPhoto.getImageUrl(), loader);
        rightColumn.addView(applyLayoutParams(secondContainer, ContainerFormat.SQUARE));
        loadImage(secondImage, secondPlaceholder, secondPhoto.getThumbUrl(), loader);
        rightColumn.addView(applyLayoutParams(thirdContainer, ContainerFormat.SQUARE));
        loadImage(thirdImage, thirdPlaceholder, thirdPhoto.getThumbUrl(), loader);
        addView(rightColumn);
    }

    /**
     * Example: with 5 photos the text reads "+3", which counts the third photo under the overlay
     * plus the two that are not shown.
     */
    public final void bindMorePhotos(ImageLoader loader, Photo firstPhoto, Photo secondPhoto, Photo thirdPhoto, int size) {
        bindThreePhotos(loader, firstPhoto, secondPhoto, thirdPhoto);
        extraCountText.setText("+" + (size - 2));
        thirdDarkFilter.setVisibility(View.VISIBLE);
        extraCountText.setVisibility(View.VISIBLE);
    }

    /**
     * Applies layout params to views according to the expected width/height ratio
     * @param view The view.
     * @param ratio The ratio to apply.
     * @return The view with the applied aspect ratio.
     */

    public final View applyLayoutParams(View view, ContainerFormat ratio) {
        // Example: a width of 1080 and padding of 48 give a base of 1032, so LANDSCAPE is 1032 x
        // 516, PORTRAIT is 516 x 1032 and SQUARE is 516 x 516. Integer division drops the odd
        // pixel, so a base of 1033 also gives halves of 516.
        switch (ratio) {
            case LANDSCAPE:
                int fullWidth = screenSize.width - padding;
                int landscapeHeight = fullWidth / 2;
                view.setLayoutParams(new ViewGroup.LayoutParams(fullWidth, landscapeHeight));
                break;
            case PORTRAIT:
                int fullWidthHalf = (screenSize.width - padding) / 2;
                int portraitHeight = fullWidthHalf * 2;
                view.setLayoutParams(new ViewGroup.LayoutParams(fullWidthHalf, portraitHeight));
                break;
            case SQUARE:
                int squareWidth = (screenSize.width - padding) / 2;
                view.setLayoutParams(new ViewGroup.LayoutParams(squareWidth, squareWidth));
                break;
        }

        // The view is returned so the call can be passed straight to addView.
        return view;
    }
}
