package ma;

/**
 * Identity of this SDK among the SDKs of its family that may share a device.
 */
public final class SdkInfo {
    public static final int sdkId = 22;

    private SdkInfo() {
    }
}
