/*
 * Interface for checking whether a class is registered and fetching its registration.
 */
package unnamed;

/**
 * Holds class registrations.
 */
public interface ClassRegistry {

    boolean isRegistered(Class<?> type);

    Registration getRegistration(Class<?> type);

}
