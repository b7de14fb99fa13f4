/*
 * Reports the platform this build targets as a fixed string, which is always "fabric".
 */
package architectury_inject_pickablepets_common_2d71027555a34c1fa0cd257cc0b6bd6d_e249ad4aa78b9de6ec4a0594e004c1a88cc2e27c5626587b76720d38019cb623PickablePiglinscommon210devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
