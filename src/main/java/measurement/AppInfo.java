/*
 * Immutable pair of an app id and a secondary app id; MeasurementEngine keys its stored data by
 * appId.
 */
package measurement;

public class AppInfo {
    public final String appId;
    public final String secondaryAppId;

    public AppInfo(String appId, String secondaryAppId) {
        this.appId = appId;
        this.secondaryAppId = secondaryAppId;
    }
}
