/*
 * Exposes a pair of strings through getKey and getValue.
 */
package unnamed;

public interface TextPair {

    String getKey();


    String getValue();
}
