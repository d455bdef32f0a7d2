/*
 * Supplies a default Setting by returning a new builder with only its setting type filled in.
 */
package unnamed;

public abstract class DefaultSettings {
  public static Setting createDefault() {
    SettingBuilder builder = new SettingBuilder();
    builder.setSettingType(8150);
    return builder;
  }

  public abstract int getSettingType();

  public abstract String getSettingName();

}
