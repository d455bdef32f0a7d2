/*
 * Offers two map-field schema singletons. The lite schema is always constructed, and the full
 * schema is loaded by reflection when the class initialises.
 */
package unnamed;

public final class MapFieldSchemas {

    public static final MapFieldSchema FULL_SCHEMA = loadFullSchema();
    public static final MapFieldSchema LITE_SCHEMA = new MapFieldSchemaLite();

    public static MapFieldSchema getFullSchema() {
        return FULL_SCHEMA;
    }

    public static MapFieldSchema getLiteSchema() {
        return LITE_SCHEMA;
    }

    /**
     * Any exception from lookup or construction, such as the class being absent, returns null, so
     * FULL_SCHEMA may be null.
     */
    public static MapFieldSchema loadFullSchema() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
