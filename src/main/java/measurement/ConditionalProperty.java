/*
 * Wraps one UserProperty; MeasurementEngine keys it by app id and the property's name.
 */
package measurement;

public class ConditionalProperty {
    public final UserProperty property;

    public ConditionalProperty(UserProperty property) {
        this.property = property;
    }
}
