// Stand-in for the ad SDK's load-type constants.
package app.dialog;

public enum AdType {
    UNKNOWN
}
