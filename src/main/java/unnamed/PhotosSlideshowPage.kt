/*
 * Registers the photos slideshow as an analytics page under the screen name PhotosSlideshow.
 */
package unnamed

class PhotosSlideshowPage : AnalyticsPage(AnalyticsEvents.Screen("PhotosSlideshow"))
