package com.fennenex.utillibrary.CustomViews;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

import unnamed.HeaderFooterAdapter;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import unnamed.ScrollableToolbarStyleable;
import unnamed.ViewUtils2;
import androidx.core.math.MathUtils;

/**
 * This is a sort of toolbar that changes its views' positions accordingly to a dependent
 * RecycleView or ScrollView.
 * <p/>
 * Headers' positions can be changed according to scroll.
 * Headers can be animated according to their translation progress.
 * <p/>
 * Magnet behavior can auto scroll the dependent RecyclerView when the scroll stops.
 */
public class ScrollableToolbar extends RelativeLayout {
    //################################## ATTRIBUTES ##################################
    public HeaderFooterAdapter adapter;
    public boolean nextToolbarScrollEnabled;
    public boolean magnet;
    public float magnetThreshold;
    public ScrollView scrollView;
    public View fillerHeader;
    public int minHeight;
    public Context context;
    public int scrollOffset;
    public boolean autoScrolling;
    public RecyclerView dependentRecyclerView;
    public RecyclerView.OnScrollListener scrollListener;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public int lastScrollY;
    public long animationDuration;
    public OnHeaderSizeChangedListener onHeaderSizeChangedListener;
    public boolean layoutPending;
    public boolean dependenciesChanged;
    public ArrayList<View> sortedViews;
    public OnTranslatedListener onTranslatedListener;
    public boolean forceLayout = false;
    public Runnable layoutFillerRunnable = new Runnable() {
        @Override
        public void run() {
            if (fillerHeader != null) {
                fillerHeader.requestLayout();
            }
        }
    };
    /**
     * Also used as the update listener for animated translations, so the translated listener is
     * called on every frame with the current translationY.
     */
    public ViewPropertyAnimatorUpdateListener translationListener = new ViewPropertyAnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(View view) {
            if (onTranslatedListener != null) {
                onTranslatedListener.onTranslated(view, view.getTranslationY(),
                        ((ScrollableToolbarLayoutParams) view.getLayoutParams())
                                .childType);
            }
        }
    };

    //################################## CONSTRUCTOR ##################################
    public ScrollableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        sortedViews = new ArrayList<>();
        dependenciesChanged = false;
        init(context, attrs);
    }

    //################################## PUBLIC METHODS ##################################

    /**
     * Callback interface in which you can handle the translation of
     * a child view.
     *
     * @see: setOnTranslatedListener
     */
    public interface OnTranslatedListener {
        /**
         * Called when a header has been translated. This may be used as callback to execute
         * animations or custom behaviors.
         *
         * @param v       the child view
         * @param yOffset the totalTranslation the child has. Use it to calculate a custom
         *                animation.
         * @param flagMode the child type of the translated child
         */
        void onTranslated(View v, float yOffset, int flagMode);
    }

    /**
     * Interface definition for a callback to be invoked when this adapter's header size has changed.
     */
    public interface OnHeaderSizeChangedListener {
        void onHeaderSizeChanged(int width, int height);
    }

    /**
     * Callback used to function in a specific way a header.
     *
     * @see ScrollableToolbarLayoutParams
     */
    public interface ScrollableToolbarAnimator extends ProGuardSafe{

        /**
         * This method is called in order to execute a given animation. This method is called whenever
         * child position is changed.
         *
         * @param v:         The child view.
         * @param elevation: the current interpolated progress of the child.
         */
        void animate(View v, float elevation);
    }

    /**
     * This animator will decrease the alpha of the child according to its progress,
     * clamped between 0 and 1.
     */
    public static class DecreaseAlphaAnimator implements ScrollableToolbarAnimator {
        /**
         * This method is called whenever the view position be changed. it will decrease the
         * alpha according to the progress of the view.
         *
         * @param v: the view that will be animated.
         * @param elevation: the elevation of the view.
         */
        public void animate(View v, float elevation) {
            float visibility = MathUtils.clamp(elevation, 0.0f, 1.0f);
            v.setAlpha(1 - visibility);
        }
    }

    /**
     * This animator will increase the alpha of the child according to its progress,
     * clamped between 0 and 1.
     */
    public static class IncreaseAlphaAnimator implements ScrollableToolbarAnimator {

        /**
         * This method is called whenever the view position be changed. it will increase the
         * alpha according to the progress of the view.
         *
         * @param v: the view that will be animated.
         * @param elevation: the elevation of the view.
         */
        public void animate(View v, float elevation) {
            float rangeValue = MathUtils.clamp(elevation, 0.0f, 1.0f);
            v.setAlpha(rangeValue);
        }
    }

    /**
     * This animator will decrease the scale of the child according to its progress,
     * clamped between 0 and 1.
     */
    public static class DecreaseScaleAnimator implements ScrollableToolbarAnimator {
        /**
         * This method is called whenever the view position be changed. it will decrease the
         * scale according to the progress of the view.
         *
         * @param v: the view that will be animated.
         * @param elevation: the elevation of the view.
         */
        public void animate(View v, float elevation) {
            float visibility = MathUtils.clamp(elevation, 0.0f, 1.0f);
            visibility = 1 - visibility;
            v.setScaleX(visibility);
            v.setScaleY(visibility);
        }
    }

    /**
     * This animator will increase the scale of the child according to its progress,
     * clamped between 0 and 1.
     */
    public static class IncreaseScaleAnimator implements ScrollableToolbarAnimator {

        /**
         * This method is called whenever the view position be changed. it will increase the
         * scale according to the progress of the view.
         *
         * @param v: the view that will be animated.
         * @param elevation: the elevation of the view.
         */
        public void animate(View v, float elevation) {
            float rangeValue = MathUtils.clamp(elevation, 0.0f, 1.0f);
            v.setScaleX(rangeValue);
            v.setScaleY(rangeValue);
        }
    }

    /**
     * This animator will fade the child out and set it invisible when the progress
     * reaches 1, and fade it back in otherwise.
     */
    public static class DisappearOnThresholdAnimator implements ScrollableToolbarAnimator{
        //################################## ATTRIBUTES ###################################
        Boolean animatingOut, animatingIn;
        Boolean isVisible;
        //################################## CONSTRUCTOR ##################################
        public DisappearOnThresholdAnimator() {
            animatingIn = this.animatingOut = Boolean.FALSE;
            isVisible = Boolean.TRUE;
        }

        //################################## PRIVATE METHODS ##################################
        private void animateIn(final View target){
            ViewUtils2.animate(target)
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationCancel(View view) {
                            //do nothing
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animatingIn = Boolean.FALSE;
                            isVisible = Boolean.TRUE;
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            target.setVisibility(View.VISIBLE);
                            animatingIn = Boolean.TRUE;
                        }
                    }).start();

        }

        private void animateOut(final View target){
            ViewUtils2.animate(target)
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(200)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationCancel(View view) {
                            //do nothing
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animatingOut = Boolean.FALSE;
                            isVisible = Boolean.FALSE;
                            // INVISIBLE keeps the child's space in the layout, unlike the GONE
                            // used by ScaleYOnThresholdAnimator.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            target.setVisibility(View.VISIBLE);
                            animatingOut = Boolean.TRUE;
                        }
                    }).start();
        }

        /**
         * Elevation 1 or more starts fading out, and anything below starts fading in. The flags
         * are changed only from the animation callbacks.
         */
        private void updateChildVisibility(View target, float elevation){
            if (elevation >= 1.0f) {
                if(!animatingOut && isVisible){
                    animateOut(target);
                }
            } else if(!animatingIn && !isVisible){
                animateIn(target);
            }
        }

        //################################## PUBLIC METHODS ##################################
        /**
         * This method is called whenever the view position be changed. it will affect child's
         * visibility when position is >= than a given threshold.
         *
         * @param v: the view that will be animated.
         * @param elevation: the elevation of the view.
         */
        public void animate(View v, float elevation) {
            updateChildVisibility(v, elevation);
        }
    }

    /**
     * This animator will scale the child down from its top and set it gone when the progress
     * reaches 1, and scale it back in otherwise.
     */
    public static class ScaleYOnThresholdAnimator implements ScrollableToolbarAnimator{
        //################################## ATTRIBUTES ##################################
        Boolean animatingOut, animatingIn;
        Boolean isVisible;

        //################################## CONSTRUCTOR ##################################
        public ScaleYOnThresholdAnimator() {
            animatingIn = this.animatingOut = Boolean.FALSE;
            isVisible = Boolean.TRUE;
        }

        //################################## PRIVATE METHODS ##################################
        private void animateIn(final View target){
            // A pivot of 0 makes the child shrink toward its top edge.
            target.setPivotY(0);
            ViewUtils2.animate(target)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationCancel(View view) {
                            //do nothing
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animatingIn = Boolean.FALSE;
                            isVisible = Boolean.TRUE;
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            target.setVisibility(View.VISIBLE);
                            animatingIn = Boolean.TRUE;
                        }
                    }).start();

        }

        private void animateOut(final View target){
            target.setPivotY(0);
            ViewUtils2.animate(target)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(200)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationCancel(View view) {
                            //do nothing
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animatingOut = Boolean.FALSE;
                            isVisible = Boolean.FALSE;
                            // GONE removes the child from layout, so siblings placed relative to
                            // it can move.
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            target.setVisibility(View.VISIBLE);
                            animatingOut = Boolean.TRUE;
                        }
                    }).start();
        }

        private void updateChildVisibility(View target, float elevation){
            if (elevation >= 1.0f) {
                if(!animatingOut && isVisible){
                    animateOut(target);
                }
            } else if(!animatingIn && !isVisible){
                animateIn(target);
            }
        }

        //################################## PUBLIC METHODS ##################################
        /**
         * This method is called whenever the view position be changed. it will affect child's
         * visibility when position is >= than a given threshold.
         *
         * @param v: the view that will be animated.
         * @param elevation: the elevation of the view.
         */
        public void animate(View v, float elevation) {
            updateChildVisibility(v, elevation);
        }
    }

    //----------------------------------------------------------------------------------------------

    private void setHeaderHeight(View toWrap, int headerHeight) {
        // Changes the header's existing layout params in place, so the header must already have
        // params.
        toWrap.getLayoutParams().height = headerHeight;

        requestLayoutFor(toWrap);
        // The children were translated against the filler's old height: translate them again once
        // the list is laid out with the new one (a list whose shown rows stay the same reports no scroll).
        requestLayout();
    }

    /**
     * Use this method to check if the adapter header is visible or not
     * @return true if it is visible
     */
    public final boolean isFillerHeaderVisible() {

        if(fillerHeader == null){
            return false;
        }

        if (dependentRecyclerView != null) {
            //since we are dealing with header, get the header.
            RecyclerView.ViewHolder vh = dependentRecyclerView.findViewHolderForAdapterPosition(0);

            // The holder at adapter position 0 is the filler header. It counts as visible while
            // its bottom is below the RecyclerView's top padding.
            boolean isHeaderVisible = (vh != null) && (vh.itemView != null) && ViewUtils2.isAttachedToWindow(vh.itemView) && (vh.itemView.getBottom() > dependentRecyclerView.getPaddingTop());
            return isHeaderVisible;

        } else if (scrollView != null) {
            return ViewUtils2.isAttachedToWindow(fillerHeader);
        }

        return false;
    }

    public final void requestLayoutFor(View childToDraw) {

        // forceLayout is one-shot. In RecyclerView mode the header is redrawn by notifying item 0
        // rather than by requesting layout on the view.
        if (childToDraw != null) {
            if (forceLayout) {
                childToDraw.requestLayout();
                forceLayout = false;
            } else if (dependentRecyclerView != null) {
                adapter.notifyItemChanged(0);
            } else if (scrollView != null) {
                childToDraw.requestLayout();
            }

            // Reports the layout-param size, so a width may be MATCH_PARENT (-1) rather than a
            // pixel value.
            if (onHeaderSizeChangedListener != null) {
                onHeaderSizeChangedListener.onHeaderSizeChanged(
                        childToDraw.getLayoutParams().width, childToDraw.getLayoutParams().height);
            }
        }
    }

    /**
     * You should always call this method to avoid leaks and memory errors.
     *
     * This method will perform clear dependencies.
     */
    public void clearDependentRecyclerView() {

        // Puts the wrapped adapter back on the RecyclerView, so it stops showing the filler
        // header.
        if (adapter != null) {
            dependentRecyclerView.setAdapter(adapter.getWrappedAdapter());
            adapter = null;
        }

        if (dependentRecyclerView != null) {
            dependentRecyclerView.removeOnScrollListener(scrollListener);
            dependentRecyclerView = null;
        }
    }

    /**
     * You should always call this method to avoid leaks and memory errors.
     *
     * This method will clear related scroll view/recycler view
     */
    public void clearDependencies(){
        clearScrollView();
        clearRecyclerView();
    }

    /**
     * Because scrollable toolbar should work without a recyclerView. This method will clear
     * all references between recycler and toolbar.
     */
    public final void clearRecyclerView(){
        // Unlike clearDependentRecyclerView, this leaves the wrapper adapter set on the
        // RecyclerView.
        if (adapter != null) {
            adapter = null;
        }

        if (dependentRecyclerView != null) {
            dependentRecyclerView.removeOnScrollListener(scrollListener);
            dependentRecyclerView = null;
        }
    }

    /**
     * Because scrollable toolbar should work without a scrollview. This method will clear
     * all references between scrollview and toolbar.
     */
    public final void clearScrollView(){
        if(scrollView != null){
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollView = null;
        }
    }

    /**
     * This method may be called to set child's animation.
     *
     * @param child: a header child that you want to animate
     * @param animator: a class that implements the ScrollableToolbarAnimator interface. This class will
     *                be called in different moments in order execute child's animation. See
     *                ScrollableToolbarAnimator for more details.
     */
    public void setChildAnimator(View child, ScrollableToolbarAnimator animator) {
        if ((animator != null) && (child != null)) {
            ScrollableToolbarLayoutParams currentLayoutParams = (ScrollableToolbarLayoutParams) child.getLayoutParams();
            currentLayoutParams.animator = animator;
        }
    }

    /**
     * This method may be called to define child's dependencyView attributes,
     * so child can start working.
     *
     * @param dependent: a header child that you want to be dependent
     * @param refDependencyView: a header child that you want to be reference
     */
    public void setDependencyView(View dependent, View refDependencyView) {
        if ((dependent != null) && (refDependencyView != null)) {
            ScrollableToolbarLayoutParams currentLayoutParams = (ScrollableToolbarLayoutParams) dependent.getLayoutParams();
            currentLayoutParams.dependencyView = refDependencyView;

            dependenciesChanged = true;

        }
    }

    /**
     * This method may be called to set child's childType when your header
     * is inflated programmatically
     *
     * @param child: a child view that you want to set
     * @param childType: a header type
     */
    public void setChildType(View child, int childType) {

        // Changing the type can change the collapsed height and the dependency, so both are
        // recomputed.
        if (child == null) {
            return;
        }
        ScrollableToolbarLayoutParams childPrms = (ScrollableToolbarLayoutParams) child.getLayoutParams();
        childPrms.childType = childType;

        updateMinHeight();
        resolveDependency(child);

    }


    /**
     * Return a list of children sorted by dependency order: for a given item B: if it is
     * dependent of the item A, it will be added after A.
     */
    public final ArrayList<View> sortByDependency(ArrayList<View> children) {
        // Inserts each child at a position based on its depth, so a child that depends on others
        // of type 3 or 6 goes after them. Every child passed in must already have a
        // dependencyView. The walk up each chain ends only at a view with no dependency, so chains
        // must not loop.
        ArrayList<View> sortedChildren = new ArrayList<>();
        int[] depthsOfViews = new int[children.size()];
        int lastCapturedChild = 0;
        for (View v : children) {
            ScrollableToolbarLayoutParams childParams = (ScrollableToolbarLayoutParams) v.getLayoutParams();
            ScrollableToolbarLayoutParams auxChildPrms = (ScrollableToolbarLayoutParams) childParams.dependencyView.getLayoutParams();

            int depth = 0;
            // Depth counts only the ancestors of type 3 or 6 above the direct dependency. Pinned
            // or plain views in the chain do not add to it.
            while (auxChildPrms.dependencyView != null) {
                if (auxChildPrms.childType == 3
                        || auxChildPrms.childType == 6) {
                    depth++;
                }
                auxChildPrms = (ScrollableToolbarLayoutParams) auxChildPrms.dependencyView.getLayoutParams();
            }

            // Count the leading children with a smaller depth.
            int placeInChildren = 0;
            while (placeInChildren < lastCapturedChild && depth > depthsOfViews[placeInChildren]) {
                placeInChildren = placeInChildren + 1;
            }
            System.arraycopy(depthsOfViews, placeInChildren, depthsOfViews, placeInChildren + 1, lastCapturedChild - placeInChildren);
            depthsOfViews[placeInChildren] = depth;

            sortedChildren.add(placeInChildren, v);
            lastCapturedChild = lastCapturedChild + 1;
        }

        return sortedChildren;
    }

    /**
     * This call translation methods according to each flag mode
     *  @param translation: the total scroll that has occurred.
     * @param flag:        the flag that brought the animation to occur. Flags 12 to 15 animate
     *                     the translation.
     */
    public final void translateChildren(int translation, int flag) {

        //handle scrollview or recycler.
        boolean isDependentOfRecycler = false;

        // Translation needs exactly one dependency. If both a ScrollView and a RecyclerView are
        // set, or neither, nothing moves.
        if ((dependentRecyclerView == null) && (scrollView != null)) {
            //nothing different from scroll view..
            isDependentOfRecycler = false;

        } else if ((dependentRecyclerView != null) && (scrollView == null)) {
            //handle recycler view.
            isDependentOfRecycler = true;

        } else {
            return;
        }

        // Translate each view accordingly to its child type
        int childCount = getChildCount();

        //handle encapsulated children.
        ArrayList<View> children = new ArrayList<>();

        for (int i = 0; i < childCount; i++) {

            View currentChild = getChildAt(i);
            ScrollableToolbarLayoutParams childParams = (ScrollableToolbarLayoutParams) currentChild.getLayoutParams();

            float childYTranslation = 0.0f;

            switch (childParams.childType) {
                case 0:
                    childYTranslation = (currentChild.getTranslationY());
                    break;

                // Case 1 follows the scroll up to pinnedPosition and never moves below its
                // laid-out place. Example: with bottom 300 and pinnedPosition 56, the translation
                // stays between -244 and 0.
                case 1:
                    /* Means the child will act like a rope. Var that represents when the child will stop to be followed. */
                    float minYView = -currentChild.getBottom() + childParams.pinnedPosition;

                    if (translation > 0) {
                        //Scrolling the screen up.
                        childYTranslation = currentChild.getTranslationY() - translation;
                        if (!(childYTranslation >= minYView)) {
                            //now should stop following scroll.
                            childYTranslation = minYView;
                        }

                    } else if (translation < 0) {
                        //Scrolling the screen down.
                        childYTranslation = currentChild.getTranslationY() - translation;
                        if (!(childYTranslation <= 0)) {
                            //force limit of translation!
                            childYTranslation = 0.0f;
                        }

                    } else {
                        //There is no translation.

                        //handle special cases:
                        if ((flag == 4)
                                || (flag == 5)
                                || (flag == 14)
                                || (flag == 15)) {
                            childYTranslation = minYView;
                            break;

                        } else if ((flag == 3)
                                || (flag == 13)) {
                            break;
                        }

                        boolean layoutRequested;
                        int dependentScroll;

                        if (isDependentOfRecycler) {
                            dependentScroll = dependentRecyclerView.computeVerticalScrollOffset();
                            layoutRequested = dependentRecyclerView.isLayoutRequested();

                        } else {
                            dependentScroll = scrollView.getScrollY();
                            layoutRequested = scrollView.isLayoutRequested();
                        }

                        // When no delta is given, the translation is rebuilt from the real scroll
                        // position, but only once layout has settled and the header is on screen.
                        // Otherwise the current translation is kept.
                        if (!layoutRequested && isFillerHeaderVisible() && (dependentScroll < currentChild.getBottom())) {
                            childYTranslation = -dependentScroll;
                        } else {
                            childYTranslation = currentChild.getTranslationY();
                        }

                    }
                    break;

                // Case 2 rests at pinnedPosition - bottom and tracks the scroll while it is above
                // that line. Example: with bottom 200 and pinnedPosition 56, scroll 100 gives
                // -100, and scroll 150 gives the resting -144.
                case 2:
                    {
                        //reset y to the pinned position.
                        childYTranslation = childParams.pinnedPosition - currentChild.getBottom();
                        int pinnedYScroll;

                        if (isDependentOfRecycler) {
                            pinnedYScroll = dependentRecyclerView.computeVerticalScrollOffset();

                        } else {
                            pinnedYScroll = scrollView.getScrollY();
                        }

                        if (isChildPinned(currentChild, pinnedYScroll, childParams.pinnedPosition)
                                && (flag != 5)) {
                            childYTranslation = -pinnedYScroll;
                        }
                    }
                    break;

                // getHeight() - getBottom() is -top, so the rest position moves the child up to y
                // 0. Example: with top 120, a scroll of 50 gives -50, and a scroll of 120 or more
                // gives the resting -120.
                case 4:

                    //reset y to the current child top.
                    childYTranslation = (currentChild.getHeight() - currentChild.getBottom());
                    int dependentRecyclerYScroll;

                    if (isDependentOfRecycler) {
                        dependentRecyclerYScroll = dependentRecyclerView.computeVerticalScrollOffset();

                    } else {
                        dependentRecyclerYScroll = scrollView.getScrollY();
                    }

                    if (isChildPinned(currentChild, dependentRecyclerYScroll, currentChild.getHeight())
                            && (flag != 5)
                            && (flag != 15)) {
                        //now should stop following scroll, so follow main header scroll.
                        childYTranslation = -dependentRecyclerYScroll;
                    }
                    break;

                // Same as case 4, except the child stops under the lowest visible overlapping
                // child instead of at y 0.
                case 5:
                    {
                        View footerDependencyView = findOverlappingChild(currentChild);

                        int yReferenceOverlapping;
                        if(footerDependencyView != null){
                            yReferenceOverlapping = footerDependencyView.getHeight() + (int) footerDependencyView.getY();
                        } else {
                            yReferenceOverlapping = 0;
                        }

                        //Reset y to the current child top.
                        childYTranslation = (currentChild.getHeight() - currentChild.getBottom()) + yReferenceOverlapping;

                        int currentYScroll;

                        if (isDependentOfRecycler) {
                            currentYScroll = dependentRecyclerView.computeVerticalScrollOffset();

                        } else {
                            currentYScroll = scrollView.getScrollY();
                        }
                        if (isChildPinned(currentChild, currentYScroll + yReferenceOverlapping, currentChild.getHeight())
                                && (flag != 5)
                                && (flag != 15)) {
                            //Now should stop following scroll, so follow main header scroll.
                            childYTranslation = -currentYScroll;
                        }
                    }
                    break;

                // Types 3 and 6 are only collected here. They are placed in the second pass, after
                // every other child has stored its translation.
                case 3:
                case 6:
                    //Encapsulate relative children to be calculated later.
                    children.add(currentChild);
                    break;

            }

            // Type 0 children are never moved here. Their current translation is only recorded and
            // reported.
            if (childParams.childType != 0) {

                // Flags 12 to 15 animate the move over animationDuration. Other flags jump
                // straight to the target.
                if (flag == 15
                        || flag == 12
                        || flag == 13
                        || flag == 14) {
                    ViewUtils2.animate(currentChild).translationY(childYTranslation).setDuration(animationDuration).setUpdateListener(translationListener);
                } else {
                    currentChild.setTranslationY(childYTranslation);
                }
            }

            if(childParams.childType != 3 && childParams.childType != 6) {
                animateChild(currentChild, getProgress(currentChild));
                if (onTranslatedListener != null) {
                    onTranslatedListener.onTranslated(currentChild, childYTranslation, childParams.childType);
                }
            }
            // The second pass reads this stored value for dependent children. It must be written
            // before that loop runs.
            childParams.translation = childYTranslation;
        }

        //second handling: loop trough relative children
        ArrayList<View> childrenSorted = getSortedViews(children);
        // This loop must run after the first one, because type 3 and 6 children copy the
        // translation their dependency stored there.
        for (View child : childrenSorted) {
            ScrollableToolbarLayoutParams childParams = (ScrollableToolbarLayoutParams) child.getLayoutParams();

            if (childParams.childType == 3 || childParams.childType == 6) {
                resolveDependency(child);

                //get the dependency..
                View refDependencyView = childParams.dependencyView;

                if (refDependencyView != null) {

                    float childYTranslationValue;
                    if(childParams.childType == 6){
                        View footerDependencyView = findOverlappingChild(child);

                        int yReferenceOverlapping;
                        if(footerDependencyView != null){
                            yReferenceOverlapping = footerDependencyView.getHeight() + (int) footerDependencyView.getY();
                        } else {
                            yReferenceOverlapping = 0;
                        }

                        //Reset y to the current child top.
                        childYTranslationValue = (child.getHeight() - child.getBottom()) + yReferenceOverlapping;

                        int currentYScroll;

                        if (isDependentOfRecycler) {
                            currentYScroll = dependentRecyclerView.computeVerticalScrollOffset();

                        } else {
                            currentYScroll = scrollView.getScrollY();
                        }
                        boolean translatePinned;
                        ScrollableToolbarLayoutParams childDepended = (ScrollableToolbarLayoutParams) childParams.dependencyView.getLayoutParams();
                        // A type 6 child copies its dependency's translation when the dependency
                        // is also type 6, or when the dependency's bottom reaches past the
                        // overlapping child's bottom. Otherwise it takes the pinned value.
                        translatePinned = childDepended.childType == 6
                                || childParams.dependencyView.getY() + childParams.dependencyView.getHeight() >= yReferenceOverlapping;

                        if (translatePinned || isChildPinned(child, currentYScroll + yReferenceOverlapping, child.getHeight())) {
                            //Now should follow the dependency translation.
                            childYTranslationValue = ((ScrollableToolbarLayoutParams) childParams.dependencyView.getLayoutParams()).translation;
                        }
                    } else {
                        childYTranslationValue = ((ScrollableToolbarLayoutParams) refDependencyView.getLayoutParams()).translation;
                    }

                    if (flag == 15
                            || flag == 12
                            || flag == 13
                            || flag == 14) {
                        ViewUtils2.animate(child).translationY(childYTranslationValue).setDuration(animationDuration).setUpdateListener(translationListener);
                    } else {
                        child.setTranslationY(childYTranslationValue);
                    }

                    childParams.translation = childYTranslationValue;

                    if (onTranslatedListener != null) {
                        onTranslatedListener.onTranslated(child, childYTranslationValue, childParams.childType);
                    }
                    animateChild(child, getProgress(child));
                }
            }
        }

    }

    /**
     * Call this method to force a layout refresh. This may serve us and animate headers,
     * while maintaining its previous state.
     */
    public void refreshLayout() {
        // Uses flag 2, the same flag the scroll listeners use, so refreshing does not animate.
        refreshLayoutWithState(2);
    }

    /**
     * Call this method to force a layout refresh with the given state. This may
     * serve us and animate headers, while maintaining its previous state.
     *
     * @param state: a flag with the action that generated this refresh.
     */
    public void refreshLayoutWithState(int state) {
        translateChildren(0, state);
    }

    /**
     * Call this method in order to force a layout pass
     */
    public void forceLayoutPass() {
        forceLayout = true;
        requestLayout();
    }

    /**
     * Add/remove the offset to the scrollOffset
     *
     * @param dyDelta: the value to add at scrollOffset. use 0 in order to reset the current offset.
     */
    public final void addScrollOffset(int dyDelta) {
        // A delta of 0 resets the offset instead of adding to it.
        if (dyDelta == 0) {
            scrollOffset = 0;
        } else {
            scrollOffset += dyDelta;
        }
    }

    /**
     * Only call this with a dependent RecyclerView, since its scroll offset is read first without
     * a null check.
     */
    public final void snapToMagnet(int yOffset) {

        int dependentRecyclerYScroll = dependentRecyclerView.computeVerticalScrollOffset();
        if (isFillerHeaderVisible() && magnet) {
            //Do not snap when the scroll is already past the collapsed position.
            if (isFillerHeaderVisible() && ((dependentRecyclerYScroll) > (getBottom() - minHeight))) {
                return;
            }

            //Offsets smaller than the threshold snap in the opposite direction.
            if (Math.abs(yOffset) < magnetThreshold) {
                yOffset = -yOffset;
            }

            if (yOffset > 0) {
                //Auto scroll to the collapsed position.
                int to = getBottom() - dependentRecyclerYScroll - minHeight + dependentRecyclerView.getPaddingTop();
                dependentRecyclerView.smoothScrollBy(0,to);
                // The idle callback reads this flag to skip one snap. Dragging or settling states
                // clear it.
                autoScrolling = true;
            } else if (yOffset < 0) {
                //Auto scroll back to the top.
                dependentRecyclerView.smoothScrollBy(0,-dependentRecyclerYScroll);
                autoScrolling = true;
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    public final void updateMinHeight() {
        // minHeight is the tallest part that stays on screen when collapsed, plus the
        // RecyclerView's top padding. snapToMagnet collapses to this height.
        int max = 0;
        int count = getChildCount();

        int paddingTop = (dependentRecyclerView != null) ? dependentRecyclerView.getPaddingTop() : 0;

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            ScrollableToolbarLayoutParams lp = (ScrollableToolbarLayoutParams) v.getLayoutParams();
            switch (lp.childType) {
                case 1:
                    if (lp.pinnedPosition > max) {
                        max = (int) lp.pinnedPosition;
                    }
                    break;

                case 2:
                    if (lp.pinnedPosition > max) {
                        max = (int) lp.pinnedPosition;
                    }
                    break;

                case 3:
                case 6:
                        View dependencyView;
                        int relativeHeight = 0;
                        // A relative child adds its dependency's pinnedPosition plus the gap
                        // between their bottoms. Example: with the dependency pinned at 56 and the
                        // child's bottom 40 below the dependency's, the result is 96.
                        if (lp.anchorId != -1 && (dependencyView = findDependencyView(v)) != null) {
                            int margin = v.getBottom() - dependencyView.getBottom();
                            ScrollableToolbarLayoutParams dependencyViewParams = (ScrollableToolbarLayoutParams)
                                    dependencyView.getLayoutParams();
                            relativeHeight = (int) (dependencyViewParams.pinnedPosition + margin);
                        }

                        if (relativeHeight > max) {
                            max = relativeHeight;
                        }

                    break;

                case 4:
                    if (v.getHeight() > max) {
                        max = v.getHeight();
                    }

                    break;

                case 5:
                    if (v.getHeight() > max) {
                        max = v.getHeight();
                    }

                    break;
            }
        }

        minHeight = max + paddingTop;
    }

    public final void resolvePinnedChildren() {

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View currentChild = getChildAt(i);
            ScrollableToolbarLayoutParams childParams = (ScrollableToolbarLayoutParams) currentChild.getLayoutParams();
            switch (childParams.childType) {
                case 3:
                case 6:
                    if (childParams.dependencyView == null) {
                        resolveDependency(currentChild);
                    }
                    break;

            }
        }
    }

    /**
     * Looks up the anchor only once. An anchorId of -1 means there is none. If findViewById finds
     * nothing, the dependency stays null but dependenciesChanged is still set.
     */
    public final void resolveDependency(View child) {
        ScrollableToolbarLayoutParams params = (ScrollableToolbarLayoutParams) child.getLayoutParams();
        if ((params.dependencyView == null) && (params.anchorId != -1)) {
            params.dependencyView = findViewById(params.anchorId);
            dependenciesChanged = true;
        }
    }

    public final void animateChild(View animateView, float elevation) {
        ScrollableToolbarLayoutParams currentLayoutParams = (ScrollableToolbarLayoutParams) animateView.getLayoutParams();

        if (currentLayoutParams.animator != null) {
            currentLayoutParams.animator.animate(animateView, currentLayoutParams.interpolator.getInterpolation(elevation));

        }
    }

    /**
     * Only ScrollableToolbarLayoutParams pass this check, because the methods here cast every
     * child's params to that type. Other params are converted.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return (params instanceof ScrollableToolbarLayoutParams);
    }

    /**
     * Return the RecyclerView on which the adapter was applied.
     * It will return null if no RecyclerView is set.
     *
     * @return A RecyclerView if was applied or null otherwise
     */
    public RecyclerView getDependentRecyclerView() {
        return this.dependentRecyclerView;
    }

    /**
     * Return the header filler
     *
     * @return The view filler
     */
    public View getFillerHeader() {
        return this.fillerHeader;
    }

    /**
     * Return the minimum height between the fillerHeader and the bottom view
     * @return The smaller height necessary to collapse the header and show all views
     */
    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Attach the ScrollView to the ScrollableToolbar in order to make it
     * collapse and expand when the scroll starts.
     *
     * @param scrollView The ScrollView parent
     */
    public void setScrollView(ScrollView scrollView) {

        if (scrollView == null) {
            return;
        }
        clearDependencies();

        this.scrollView = scrollView;
        lastScrollY = this.scrollView.getScrollY();
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Drops the scroll offset gathered by an unfinished gesture, so it cannot drive a snap
        // after the configuration change.
        addScrollOffset(0);
        requestLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        resolvePinnedChildren();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!changed && !layoutPending) {
            //nothing interesting, let's forget about this layout.
            return;
        }

        // The filler header takes the toolbar's height less the RecyclerView's top padding. Adding
        // that padding back makes the list content start just below the toolbar.
        int h = b - t;
        if (fillerHeader != null) {
            if (dependentRecyclerView != null) {
                fillerHeader.setBackgroundColor(dependentRecyclerView.getDrawingCacheBackgroundColor());
                h -= dependentRecyclerView.getPaddingTop();
            }

            // The height is updated only when it changed, because setting it asks for another
            // layout. It is posted so the change runs after this layout pass, not during it.
            if (fillerHeader.getLayoutParams().height != h) {
                final View fh = fillerHeader;
                final int fHeight = h;
                post(() -> {
                    setHeaderHeight(fh, fHeight);
                });
            }
        }

        // layoutPending is set by every requestLayout, so children are repositioned after any
        // requested layout, even when the bounds did not change.
        if ((dependentRecyclerView != null || scrollView != null)
                && layoutPending) {
            translateChildren(0, 2);
            layoutPending = false;
        }

        updateMinHeight();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the toolbar measures its content
        // height and ignores the parent's height limit.
        super.onMeasure(widthMeasureSpec, 0);
    }

    /**
     * Attach the RecyclerView to the ScrollableToolbar in order to make it
     * collapse and expand when the scroll starts.
     *
     * @param recyclerView The RecyclerView parent
     */
    public void attachRecyclerView(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return;
        }
        // The RecyclerView's adapter must already be a HeaderFooterAdapter, or the cast below
        // throws.
        clearDependencies();
        this.dependentRecyclerView = recyclerView;
        this.adapter = (HeaderFooterAdapter) recyclerView.getAdapter();
        this.dependentRecyclerView.addOnScrollListener(scrollListener);

    }

    /**
     * Verify if the section of child who is pinned.
     *
     * @param child: a child
     * @param currentDependentY: the current scroll offset
     * @param comparatorRangeValue: a range of value to compare distances (top and bottom)
     * @return true if the child's bottom minus the scroll offset is greater than the range value
     */
    public final boolean isChildPinned(View child, int currentDependentY, float comparatorRangeValue) {

        // With a ScrollView the child is pinned while its bottom, shifted by the scroll, stays
        // past the range. With a RecyclerView this applies only while the header is visible or the
        // scroll is 0; otherwise it returns false and the child keeps its rest value.
        if (scrollView != null) {
            return (child.getBottom() - currentDependentY) > comparatorRangeValue;

        } else if (dependentRecyclerView != null) {//Recycler section.
            if (isFillerHeaderVisible() || (currentDependentY == 0)) {
                return (child.getBottom() - currentDependentY) > comparatorRangeValue;
            }
        }

        return false;
    }

    @Override
    public ScrollableToolbarLayoutParams generateDefaultLayoutParams() {
        return new ScrollableToolbarLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void requestLayout() {
        // Marks the next onLayout as pending so that it reruns translateChildren.
        layoutPending = true;
        super.requestLayout();
    }

    @Override
    public ScrollableToolbarLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ScrollableToolbarLayoutParams(getContext(), attrs);
    }

    /**
     * Attach a RecyclerView to the ScrollableToolbar, wrapping its adapter so the
     * filler header is added as a header.
     *
     * @param recyclerView: The RecyclerView parent
     */
    public void setDependentRecyclerView(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return;
        }

        // Unwraps any earlier adapter before the new one is wrapped.
        clearDependentRecyclerView();
        clearScrollView();

        dependentRecyclerView = recyclerView;
        adapter = new HeaderFooterAdapter(recyclerView.getAdapter());
        // The wrapper must be set on the RecyclerView before attachRecyclerView runs. That method
        // clears the fields and reads the adapter back from the RecyclerView, casting it to
        // HeaderFooterAdapter.
        dependentRecyclerView.setAdapter(adapter);
        adapter.setHeader(fillerHeader);
        // Sized now: a toolbar laid out before the list is attached sizes it only on its next layout.
        setFillerHeader(fillerHeader);

        attachRecyclerView(recyclerView);
    }

    /**
     * Enable the translation on the next scroll. When disabled, the next scroll is skipped
     * and this is enabled again.
     */
    public void setEnableNextToolbarScroll(boolean nextToolbarScrollEnabled) {
        this.nextToolbarScrollEnabled = nextToolbarScrollEnabled;
    }

    /**
     * Set the view that will be the header in the dependentRecycler or ScrollView.
     *
     * @param fillerHeader: the view that will be a header.
     */
    public void setFillerHeader(View fillerHeader) {

        this.fillerHeader = fillerHeader;

        if (this.fillerHeader != null) {
            // Uses the toolbar's current bottom, which is 0 before the first layout. onLayout
            // corrects it later.
            this.fillerHeader.getLayoutParams().height = getBottom();
            post(layoutFillerRunnable);
        }
    }

    //================================= SET METHODS ========================================

    /**
     * Set if the magnet behavior will be used or not.
     *
     * @param magnet : boolean indicating if the magnet behavior should or should not be used.
     */
    public void setMagnet(boolean magnet) {
        this.magnet = magnet;
    }

    /**
     * Set the threshold minValue to actuate magnet behavior.
     *
     * If the delta scroll is smaller than the threshold, the snap direction is reversed.
     *
     * @param magnetThreshold: the distance needed to trigger the magnet behavior, when autoscroll begins.
     */
    public void setMagnetThreshold(float magnetThreshold) {
        this.magnetThreshold = magnetThreshold;
    }

    /**
     * Set the specific onTranslateListener.
     *
     * @param onTranslatedListener: the onTranslateListener.
     */
    public void setOnTranslatedListener(OnTranslatedListener onTranslatedListener) {
        this.onTranslatedListener = onTranslatedListener;
    }

    /**
     * Set the onHeaderSizeChangedListener.
     *
     * @param l: the onHeaderSizeChangedListener.
     */
    public void setOnHeaderSizeChangedListener(OnHeaderSizeChangedListener l) {
        this.onHeaderSizeChangedListener = l;
    }

    @Override
    public ScrollableToolbarLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ScrollableToolbarLayoutParams(p);
    }

    /**
     * Find the lowest visible child of type 0, 5 or 6 placed above the given child.
     *
     * @param child: the child to look above.
     * @return the overlapping child or null if there is none
     */
    public final View findOverlappingChild(View child) {
        // Returns the visible child of type 0, 5 or 6 with the largest Y that is still above the
        // given child, or null if there is none.
        int count = getChildCount();
        View theChild = null;

        for (int i = 0; i < count; i++) {
            View currentChild = getChildAt(i);
            int childMode = ((ScrollableToolbarLayoutParams) currentChild.getLayoutParams()).childType;
            boolean isContender = false;

            switch (childMode) {
                case 0:
                case 5:
                case 6:
                    isContender = true;
            }

            if (isContender && (currentChild.getVisibility() == VISIBLE)

                    /* Check only views above the target view. */
                    && (child.getY() > currentChild.getY())) {

                if ((theChild == null) || (theChild.getY() < currentChild.getY())) {

                    theChild = currentChild;
                }
            }
        }

        return theChild;
    }

    /**
     * Use this method to find which is the referenced dependency. So we
     *  can make our view to responds in case of some translation.
     *
     * @param child the dependency
     * @return the view to which the dependency was set
     */
    public final View findDependencyView(View child) {
        resolveDependency(child);
        return ((ScrollableToolbarLayoutParams) child.getLayoutParams()).dependencyView;
    }

    public final ArrayList<View> getSortedViews(ArrayList<View> startChildren) {

        // The list is re-sorted only when dependenciesChanged is set. sortedViews starts out as an
        // empty list, not null, so the first sort also waits for that flag. Anything that changes
        // a child's dependencyView must set the flag, or the second pass of translateChildren
        // keeps using the old order and the old set of views.
        if ((sortedViews == null) || (dependenciesChanged)) {
            dependenciesChanged = false; //after assumed that, now it is system responsibility to
            //tell me when this will change again.
            sortedViews = sortByDependency(startChildren);
        }

        return sortedViews;

    }

    public final float getProgress(View child) {
        return computeProgress(child, 0);
    }

    /**
     * Follows type 3 and 6 children up to their dependency and returns that view's progress.
     * Reaching depth == getChildCount() means a dependency cycle. The error is only logged, and
     * the recursion carries on.
     */
    public final float computeProgress(View child, int depth) {
        if (depth == getChildCount()) {
            Log.e(TAG, "Circular dependencies(PINNED_RELATIVE) cannot exist in " + this.getClass().getName(), new IllegalStateException());
        }
        float elevation;
        ScrollableToolbarLayoutParams childParams = (ScrollableToolbarLayoutParams) child.getLayoutParams();
        float distance = childParams.cachedDistance;
        // A cachedDistance of -1 means the distance is computed here from the current layout.
        if (distance == -1) {
            int childType = childParams.childType;
            if (childType == 3 || (childType == 6)) {
                View dependencyView = findDependencyView(child);
                if (dependencyView != null) {
                    return computeProgress(dependencyView, depth + 1);
                }
            } else if (childType == 4 || childType == 5) {
                distance = child.getBottom() - child.getHeight();
            } else {
                distance = child.getBottom() - childParams.pinnedPosition;
            }
        }
        // A zero travel distance counts as fully elevated, which also avoids dividing by zero.
        if (distance == 0) {
            return 1;
        }

        // This equals -translationY / distance. Example: with distance 100, translationY 0 gives
        // 0, -50 gives 0.5 and -100 gives 1. The value is not clamped, so animators clamp it
        // themselves.
        elevation = 1 - ((child.getTranslationY() + distance) / (distance));

        return elevation;
    }

    /**
     * Set a initialization for ScrollableToolbar
     *  @param context : the context.
     * @param attrs   : the set of attributes of the xml file.
     * @see ScrollableToolbarStyleable
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.fillerHeader = new View(context);
        this.minHeight = 0;
        this.scrollOffset = 0;
        this.magnet = false;
        this.autoScrolling = false;
        this.layoutPending = true;
        this.nextToolbarScrollEnabled = true;
        this.magnetThreshold = 50;
        this.animationDuration = 200;

        // At construction the view is not laid out yet, so this height is 0 until onLayout sets
        // it.
        fillerHeader.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getBottom() - getTop()));

        //Reading XML Attributes.
        if (attrs != null) {
            TypedArray rslta = context.obtainStyledAttributes(attrs, ScrollableToolbarStyleable.ScrollableToolbar);
            try {

                this.magnet = rslta.getBoolean(ScrollableToolbarStyleable.ScrollableToolbar_magnet, this.magnet);
                // Read as a dimension, so an XML value is in pixels. The default of 50 is used
                // as-is.
                magnetThreshold = rslta.getDimension(ScrollableToolbarStyleable.ScrollableToolbar_magnetThreshold, magnetThreshold);

            } finally {
                rslta.recycle();
            }
        }

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When the list comes to rest the gathered offset is used for one snap, unless
                // this stop came from an auto-scroll. The offset is then reset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!autoScrolling) {
                        snapToMagnet(scrollOffset);
                    } else {
                        autoScrolling = false;
                    }
                    addScrollOffset(0);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    autoScrolling = false;

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    autoScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When disabled, exactly one scroll callback is skipped and its dy is not added to
                // the offset.
                if (nextToolbarScrollEnabled) {
                    translateChildren(dy, 2);
                    addScrollOffset(dy);
                } else {
                    setEnableNextToolbarScroll(true);
                }
            }


        };

        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                // lastScrollY moves on even when this scroll is skipped, so a skipped delta is not
                // applied later. This path never adds to scrollOffset, so the magnet only works
                // with a RecyclerView.
                int deltaScroll = scrollY - lastScrollY;
                lastScrollY = scrollY;
                if (nextToolbarScrollEnabled) {
                    translateChildren(deltaScroll, 2);
                } else {
                    setEnableNextToolbarScroll(true);
                }
            }
        };
    }

    //---------------------------------------------------------------------------------------------

    public static final String TAG = "ScrollableToolbar";
}
