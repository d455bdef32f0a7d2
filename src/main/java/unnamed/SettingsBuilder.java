/*
 * Builder for SettingsMessage that starts from the default instance. Each setter first calls
 * ensureMutable and only then writes its field into the held instance, and it returns this so that
 * calls can be chained, for example new SettingsBuilder().setCount(3).setSettings(v).
 */
package unnamed;

public final class SettingsBuilder extends MessageBuilder implements ProtoMessageOwner {
    public SettingsBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public final SettingsBuilder setSettings(SettingsValue value) {
        ensureMutable();
        SettingsMessage.setSettings((SettingsMessage) this.instance, value);
        return this;
    }

    public final SettingsBuilder setCount(int value) {
        ensureMutable();
        SettingsMessage.setCount((SettingsMessage) this.instance, value);
        return this;
    }

    public SettingsBuilder(BuilderAccessMarker marker) {
        super(SettingsMessage.getDefaultInstance());
    }
}
