/*
 * Marker interface that adds no members to base.BaseApi.
 */
package clock.api;

public interface ClockApi extends base.BaseApi {
}
