/*
 * Static provider that builds the use case by passing module.b() through bg7.d.
 */
package unnamed;

public final class ClientProvider
        implements ro7 {
    public static GetPushNotificationDestinationTypeUseCase provideClient(wp7 module) {
        return bg7.d(module.b());
    }
}
