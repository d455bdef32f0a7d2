/*
 * Generic contract whose method a accepts a subscriber of T or of any supertype.
 */
package unnamed;

public interface pp7<T> {
    void a(ov9<? super T> subscriber);

}
