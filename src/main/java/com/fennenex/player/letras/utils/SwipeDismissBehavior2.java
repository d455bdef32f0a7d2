/*
 * Lets a CoordinatorLayout child be swiped sideways and dismissed. Touches reach a lazily created
 * ViewDragHelper through onInterceptTouchEvent and onTouchEvent. The drag callback clamps movement
 * to the allowed horizontal range and fades the view with distance. On release it either settles
 * the view back or slides it a full width away, and SettleRunnable steps that motion each frame
 * before onDismiss is sent. onLayoutChild adds an accessibility dismiss action that makes the same
 * move without animation. Direction values are 0 for start to end, 1 for end to start and 2 for
 * either, mirrored for right-to-left layouts.
 */
package com.fennenex.player.letras.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior2<V extends View> extends CoordinatorLayout.Behavior<V> {
  /**
   * Release speed, in pixels per second, at or above which a moving release counts as a fling. It
   * is -1 until first computed, then shared by every instance, so it follows the display metrics
   * of the first context used.
   */
  public static float cachedFlingDistance = -1.0F;
  
  /**
   * May be null; every notification checks it before calling.
   */
  public DismissListener listener;
  
  // Set while the captured view asks its parent not to intercept, so the resulting cancel event is swallowed.
  public boolean interceptingDrag = false;
  
  /**
   * Whether the current gesture began on the child. It is set on down and cleared on up or cancel.
   */
  public boolean interceptingTouch;
  
  /**
   * sensitivity is passed to ViewDragHelper only when this is true, and both are read only when
   * the helper is first built.
   */
  public boolean sensitivitySet;
  
  public ViewDragHelper viewDragHelper;
  
  public float sensitivity = 0.0F;
  
  /**
   * The default of 2 allows dismissal toward either side.
   */
  public int swipeDirection = 2;
  
  /**
   * Fraction of the width that a release with zero velocity must travel to dismiss. For a 300 px
   * wide view, round(300 * 0.8) gives 240 px.
   */
  public float dragDismissThreshold = 0.8F;
  
  /**
   * Fading starts after this fraction of the width and reaches full transparency at
   * endAlphaSwipeDistance. With 0 and 0.8 on a 300 px view, alpha falls linearly from 1 at 0 px to
   * 0 at 240 px.
   */
  public float startAlphaSwipeDistance = 0.0F;
  
  public float endAlphaSwipeDistance = 0.8F;
  
  public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
      // Left edge at capture time; clamping, fading and dismiss targets are all measured from it.
      public int initialLeft;
      
      // Pointer that owns the current drag, or -1 when none is captured.
      public int activePointerId = -1;
      
      @Override
      public int clampViewPositionHorizontal(View view, int left, int dx) {
        boolean isRtl;
        int minLeft;
        int maxLeft;
        // Right-to-left flips which side counts as "start".
        if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
          isRtl = true;
        } else {
          isRtl = false;
        } 
        // Allows at most one view width of travel from initialLeft, only toward the permitted
        // side. For initialLeft 0 and width 300 in a left-to-right layout, direction 0 gives
        // 0..300, direction 1 gives -300..0 and direction 2 gives -300..300.
        if (SwipeDismissBehavior2.this.swipeDirection == 0) {
          if (isRtl) {
            minLeft = this.initialLeft - view.getWidth();
            maxLeft = this.initialLeft;
          } else {
            minLeft = this.initialLeft;
            maxLeft = view.getWidth();
            maxLeft += minLeft;
          } 
        } else if (SwipeDismissBehavior2.this.swipeDirection == 1) {
          if (isRtl) {
            minLeft = this.initialLeft;
            maxLeft = view.getWidth();
            maxLeft += minLeft;
          } else {
            minLeft = this.initialLeft - view.getWidth();
            maxLeft = this.initialLeft;
          } 
        } else {
          minLeft = this.initialLeft - view.getWidth();
          maxLeft = view.getWidth();
          maxLeft += this.initialLeft;
        } 
        return SwipeDismissBehavior2.clampInt(minLeft, left, maxLeft);
      }
      
      @Override
      public int clampViewPositionVertical(View view, int top, int dy) {
        // Pinning to the current top keeps the drag purely horizontal.
        return view.getTop();
      }
      
      public final float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
      }
      
      public final float getCachedFlingDistance(Context context) {
        if (SwipeDismissBehavior2.cachedFlingDistance >= 0.0F)
          return SwipeDismissBehavior2.cachedFlingDistance; 
        // Converts 800 dp to pixels using the given context's density.
        SwipeDismissBehavior2.cachedFlingDistance = dpToPx(context, 800.0F);
        return SwipeDismissBehavior2.cachedFlingDistance;
      }
      
      @Override
      public int getViewHorizontalDragRange(View view) {
        // A nonzero range lets the helper treat the view as horizontally draggable and scale
        // settle durations by its width.
        return view.getWidth();
      }
      
      @Override
      public void onViewCaptured(View view, int pointerId) {
        // Remembering the pointer lets tryCaptureView refuse other pointers until release.
        this.activePointerId = pointerId;
        this.initialLeft = view.getLeft();
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
          // The flag is true only during the disallow request, so onTouchEvent swallows only a
          // cancel that this request delivers.
          SwipeDismissBehavior2.this.interceptingDrag = true;
          viewParent.requestDisallowInterceptTouchEvent(true);
          SwipeDismissBehavior2.this.interceptingDrag = false;
        } 
      }
      
      @Override
      public void onViewDragStateChanged(int state) {
        // Forwards the ViewDragHelper state unchanged.
        if (SwipeDismissBehavior2.this.listener != null)
          SwipeDismissBehavior2.this.listener.onDragStateChanged(state); 
      }
      
      @Override
      public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        float fadeStart = view.getWidth() * SwipeDismissBehavior2.this.startAlphaSwipeDistance;
        float fadeEnd = view.getWidth() * SwipeDismissBehavior2.this.endAlphaSwipeDistance;
        // The distance is unsigned, so fading is the same on either side.
        float distance = Math.abs((left - this.initialLeft));
        if (distance <= fadeStart) {
          view.setAlpha(1.0F);
        } else if (distance >= fadeEnd) {
          view.setAlpha(0.0F);
        } else {
          // Between the two points, alpha = 1 - (distance - fadeStart) / (fadeEnd - fadeStart).
          // For example, fadeStart 0, fadeEnd 240 and distance 60 give 0.75.
          view.setAlpha(SwipeDismissBehavior2.clampFloat(0.0F, 1.0F - SwipeDismissBehavior2.progressOf(fadeStart, fadeEnd, distance), 1.0F));
        } 
      }
      
      @Override
      public void onViewReleased(View view, float xVelocity, float yVelocity) {
        int settleLeft;
        boolean dismiss;
        // Clearing the pointer lets any pointer capture next.
        this.activePointerId = -1;
        int dismissLeft = view.getWidth();
        if (shouldDismiss(view, xVelocity)) {
          // The dismiss target is one width past initialLeft. It is leftward for negative
          // velocity; otherwise it goes toward the side the view has moved to, and rightward when
          // the view has not moved.
          if (xVelocity < 0.0F) {
            dismissLeft = this.initialLeft - dismissLeft;
          } else if (view.getLeft() >= this.initialLeft) {
            dismissLeft += this.initialLeft;
          } else {
            dismissLeft = this.initialLeft - dismissLeft;
          } 
          settleLeft = dismissLeft;
          dismiss = true;
        } else {
          settleLeft = this.initialLeft;
          dismiss = false;
        } 
        // settleCapturedViewAt returns true while motion remains, and SettleRunnable then drives
        // it frame by frame and dismisses at the end. If the view is already at the target, the
        // dismissal is reported at once.
        if (SwipeDismissBehavior2.this.viewDragHelper.settleCapturedViewAt(settleLeft, view.getTop())) {
          ViewCompat.postOnAnimation(view, new SettleRunnable(view, dismiss));
        } else if (dismiss && SwipeDismissBehavior2.this.listener != null) {
          SwipeDismissBehavior2.this.listener.onDismiss(view);
        } 
      }
      
      public final boolean shouldDismiss(View view, float xVelocity) {
        // With any nonzero velocity only the fling test applies; the distance threshold below is
        // used only for a release with zero velocity.
        if (xVelocity != 0.0F) {
          float flingDistance = getCachedFlingDistance(view.getContext());
          // A release slower than the fling speed, or one that has not moved from initialLeft,
          // does not dismiss here.
          if (Math.abs(xVelocity) < flingDistance)
            return false; 
          if (view.getLeft() == this.initialLeft)
            return false; 
          boolean isRtl = false;
          if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL)
            isRtl = true; 
          boolean movedLeft = view.getLeft() < this.initialLeft;
          boolean movedRight = view.getLeft() > this.initialLeft;
          // A fling counts only when the view has moved the same way it is flung. For example, in
          // a left-to-right layout, moving left with negative velocity is end to start.
          boolean matchesEndToStart = isRtl ? (movedRight && xVelocity > 0.0F) : (movedLeft && xVelocity < 0.0F);
          boolean matchesStartToEnd = isRtl ? (movedLeft && xVelocity < 0.0F) : (movedRight && xVelocity > 0.0F);
          if (SwipeDismissBehavior2.this.swipeDirection == 2)
            return (matchesStartToEnd || matchesEndToStart); 
          if (SwipeDismissBehavior2.this.swipeDirection == 0)
            return matchesStartToEnd; 
          if (SwipeDismissBehavior2.this.swipeDirection == 1)
            return matchesEndToStart; 
          // Unknown direction values never dismiss on a fling.
          return false;
        } 
        int left = view.getLeft();
        float width = view.getWidth();
        int threshold = Math.round(width * SwipeDismissBehavior2.this.dragDismissThreshold);
        return (Math.abs((left - this.initialLeft)) >= threshold);
      }
      
      @Override
      public boolean tryCaptureView(View view, int pointerId) {
        // Only one pointer drives a drag at a time, and canSwipeDismiss can veto the capture.
        return ((this.activePointerId == -1 || this.activePointerId == pointerId) && 
          SwipeDismissBehavior2.this.canSwipeDismiss(view));
      }
    };
  
  public static float clampFloat(float min, float value, float max) {
    return Math.min(Math.max(min, value), max);
  }
  
  public static int clampInt(int min, int value, int max) {
    return Math.min(Math.max(min, value), max);
  }
  
  public static float progressOf(float start, float end, float value) {
    return (value - start) / (end - start);
  }
  
  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    // Before the first intercepting down no helper exists and the event is left unhandled; after
    // that every event is consumed.
    if (this.viewDragHelper != null) {
      // ACTION_CANCEL is consumed once, without reaching the drag helper, when it comes from the
      // disallow-intercept request.
      if (this.interceptingDrag && event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
        this.interceptingDrag = false;
        return true;
      } 
      this.viewDragHelper.processTouchEvent(event);
      return true;
    } 
    return false;
  }
  
  /**
   * Hook that allows every view here; a subclass can override it to block both capture and the
   * accessibility action.
   */
  public boolean canSwipeDismiss(View view) {
    return true;
  }
  
  public final void ensureViewDragHelper(ViewGroup viewGroup) {
    // Built once with the parent as its host, so later changes to sensitivity have no effect.
    if (this.viewDragHelper == null) {
      ViewDragHelper viewDragHelper;
      if (this.sensitivitySet) {
        viewDragHelper = ViewDragHelper.create(viewGroup, this.sensitivity, this.dragCallback);
      } else {
        viewDragHelper = ViewDragHelper.create(viewGroup, this.dragCallback);
      } 
      this.viewDragHelper = viewDragHelper;
    } 
  }
  
  public void setListener(DismissListener listener) {
    this.listener = listener;
  }
  
  public void setSwipeDirection(int swipeDirection) {
    this.swipeDirection = swipeDirection;
  }
  
  public final void setupAccessibilityDelegate(View view) {
    // Removing first keeps a single dismiss action when this runs again.
    ViewCompat.removeAccessibilityAction(view, AccessibilityNodeInfoCompat.ACTION_DISMISS);
    if (canSwipeDismiss(view))
      ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS, null, new AccessibilityViewCommand() {
            @Override
            public boolean perform(View target, AccessibilityViewCommand.CommandArguments arguments) {
              boolean isRtl;
              boolean towardsLeft;
              if (SwipeDismissBehavior2.this.canSwipeDismiss(target)) {
                int offset = target.getWidth();
                if (ViewCompat.getLayoutDirection(target) == View.LAYOUT_DIRECTION_RTL) {
                  isRtl = true;
                } else {
                  isRtl = false;
                } 
                // Moves left for start to end in a right-to-left layout or end to start in a
                // left-to-right layout; otherwise it moves right, including for direction 2.
                if ((SwipeDismissBehavior2.this.swipeDirection == 0 && isRtl) || (SwipeDismissBehavior2.this.swipeDirection == 1 && !isRtl)) {
                  towardsLeft = true;
                } else {
                  towardsLeft = false;
                } 
                if (towardsLeft)
                  offset = -offset; 
                // Jumps one full width and hides the view without the settle animation, then
                // reports the dismissal.
                ViewCompat.offsetLeftAndRight(target, offset);
                target.setAlpha(0.0F);
                if (SwipeDismissBehavior2.this.listener != null)
                  SwipeDismissBehavior2.this.listener.onDismiss(target); 
                return true;
              } 
              // Returning false tells accessibility services that the action was not performed.
              return false;
            }
          }); 
  }
  
  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    boolean intercepting = this.interceptingTouch;
    int action = event.getActionMasked();
    // The hit test on down decides interception for the whole gesture. Up and cancel clear the
    // flag but are still handled with the prior value.
    if (action != MotionEvent.ACTION_DOWN) {
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        this.interceptingTouch = false; 
    } else {
      int x = (int)event.getX();
      int y = (int)event.getY();
      intercepting = parent.isPointInChildBounds(child, x, y);
      this.interceptingTouch = intercepting;
    } 
    if (intercepting) {
      ensureViewDragHelper(parent);
      return this.viewDragHelper.shouldInterceptTouchEvent(event);
    } 
    return false;
  }
  
  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
    boolean handled = super.onLayoutChild(parent, child, layoutDirection);
    // Setting auto importance to yes keeps the delegate setup from repeating on later layouts and
    // leaves an explicit setting alone.
    if (ViewCompat.getImportantForAccessibility(child) == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
      ViewCompat.setImportantForAccessibility(child, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      setupAccessibilityDelegate(child);
    } 
    return handled;
  }
  
  public static interface DismissListener {
    /**
     * Called once the view is a full width away: after settling, right on release when no settling
     * is needed, or from the accessibility action.
     */
    void onDismiss(View view);
    
    /**
     * Receives every ViewDragHelper state change during drags and settling.
     */
    void onDragStateChanged(int state);
  }
  
  /**
   * Posted on the view's animation frames while a release settles.
   */
  public class SettleRunnable implements Runnable {
    public final boolean dismissOnSettle;
    
    public final View view;
    
    public SettleRunnable(View view, boolean dismissOnSettle) {
      this.view = view;
      this.dismissOnSettle = dismissOnSettle;
    }
    
    @Override
    public void run() {
      // Reposts itself while the helper still has motion to apply; a missing helper ends the loop.
      if (SwipeDismissBehavior2.this.viewDragHelper != null && SwipeDismissBehavior2.this.viewDragHelper.continueSettling(true)) {
        ViewCompat.postOnAnimation(this.view, this);
      } else if (this.dismissOnSettle && SwipeDismissBehavior2.this.listener != null) {
        SwipeDismissBehavior2.this.listener.onDismiss(this.view);
      } 
    }
  }
}
