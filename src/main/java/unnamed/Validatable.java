package unnamed;

/**
 * Lets an object report through isValid whether it is valid.
 */
public interface Validatable {
    boolean isValid();
}
