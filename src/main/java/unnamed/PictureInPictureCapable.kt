package unnamed

/** A screen that may go on in picture-in-picture when the user leaves the app. */
interface PictureInPictureCapable {
    fun isPictureInPictureAllowed(): Boolean
}
