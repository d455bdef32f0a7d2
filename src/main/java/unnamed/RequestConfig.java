/*
 * A message type with a header, a body, presence bits and a timeout that starts at 1000. Its
 * default instance is created and registered when the class loads, and dispatch returns values by
 * method code.
 */
package unnamed;

public final class RequestConfig extends ProtoMessageBase implements ProtoMessageOwner {
    private RequestHeader header;
    private RequestBody body;
    private int bitField0_;
    private int timeoutMillis = 1000;

    private static final RequestConfig DEFAULT_INSTANCE;

    public static RequestConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Created in the static initializer so DEFAULT_INSTANCE is set before dispatch can use it.
        RequestConfig instance = new RequestConfig();
        RequestConfig.registerDefault(RequestConfig.class, instance);
        DEFAULT_INSTANCE = instance;
    }

    @Override
    public final Object dispatch(int method, Object arg, Object arg1) {
        // Codes are shifted down by one. Code 1 returns the byte 1, code 3 builds the message info
        // from the default instance, code 4 a new empty message, code 5 a new builder and code 6
        // the default instance. Code 2 and all others return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", FieldVerifier.INSTANCE, "", ""};
                return ProtoMessageBase.buildMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RequestConfig();
            case 4:
                return new RequestConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
