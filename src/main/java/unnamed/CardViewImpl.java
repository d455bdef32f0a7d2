/*
 * Contract for configuring an xp0 card view; every method except o() takes the card it acts on.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public abstract interface CardViewImpl
{
  public abstract void a(xp0 cardView);

  public abstract void b(xp0 cardView);

  public abstract float c(xp0 cardView);

  public abstract void d(xp0 cardView);

  public abstract float e(xp0 cardView);

  /**
   * Sets up the card in one call with all four appearance values; the setters below change
   * background, radius, elevation and max elevation one at a time afterwards.
   */
  public abstract void initialize(xp0 cardView, Context context, ColorStateList backgroundColor, float cornerRadius,
      float elevation, float maxElevation);

  public abstract void setBackgroundColor(xp0 cardView, ColorStateList backgroundColor);

  public abstract void setRadius(xp0 cardView, float cornerRadius);

  public abstract void setElevation(xp0 cardView, float elevation);

  public abstract float j(xp0 cardView);

  public abstract float k(xp0 cardView);

  public abstract ColorStateList getBackgroundColor(xp0 cardView);

  public abstract void setMaxElevation(xp0 cardView, float maxElevation);

  public abstract float n(xp0 cardView);

  public abstract void o();
}
