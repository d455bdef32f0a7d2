/*
 * Supplies a Lottie shape's path: the animated path from trimPathAnimation, given even-odd fill
 * and then trimmed by the simultaneous trim paths gathered in processContents. The result is
 * cached in path, and while pathDirty is true getPath returns it unchanged. Each value change
 * calls invalidateSelf, which clears the flag and asks the drawable to redraw, so the next getPath
 * rebuilds the path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements PathContent, KeyframeAnimation.ValueListener {
    public final LottieDrawable drawable;
    public final String name;
    public final boolean hidden;
    public final TrimPathAnimation trimPathAnimation;
    public boolean pathDirty;
    public final Path path = new Path();
    public final TrimPathsMerger trimPathsMerger = new TrimPathsMerger();

    public TrimPathContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, TrimPathData trimPathData) {
        name = trimPathData.getName();
        hidden = trimPathData.isHidden();
        this.drawable = drawable;
        trimPathAnimation = trimPathData.getShape().createAnimation();
        layer.i(trimPathAnimation);
        trimPathAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidateSelf();
    }

    @Override
    public void processContents(List<Content> list, List<Content> list2) {
        List<TrimPathContentItem> list3 = null;
        for (int i = 0; i < list.size(); i++) {
            Content content = list.get(i);
            // Only trims of type SIMULTANEOUSLY go to the merger and report their changes here.
            // Other TrimPathContentItem entries become the animation's modifiers, and null is
            // passed when there are none.
            if ((content instanceof TrimPathShapeContent) && ((TrimPathShapeContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathShapeContent trimPathShapeContent = (TrimPathShapeContent) content;
                trimPathsMerger.addTrimPath(trimPathShapeContent);
                trimPathShapeContent.addListener(this);
            } else if (content instanceof TrimPathContentItem) {
                if (list3 == null) {
                    list3 = new ArrayList<>();
                }
                list3.add((TrimPathContentItem) content);
            }
        }
        trimPathAnimation.setModifiers(list3);
    }

    public final void invalidateSelf() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path and marks it current, so it stays empty until the
        // next invalidation.
        if (hidden) {
            pathDirty = true;
            return path;
        }
        Path animatedPath = trimPathAnimation.getValue();
        // When there is no animated value yet, the empty path is returned without setting the
        // flag, so the next call tries again.
        if (animatedPath == null) {
            return path;
        }
        path.set(animatedPath);
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPathsMerger.apply(path);
        pathDirty = true;
        return path;
    }
}
