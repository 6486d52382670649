/*
 * Two-way lookup between camera2 dynamic-range profile values and DynamicRange entries, filled
 * once in the static initializer. rangeByProfile maps each profile value to its range.
 * profilesByRange maps each range to all of its profile values in a fixed order.
 * findSupportedProfile walks that order and checks each value against the profiles the device
 * reports.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public abstract class DynamicRangeUtil {

    /**
     * Keys are boxed Long profile values. LinkedHashMap keeps insertion order.
     */
    public static final LinkedHashMap rangeByProfile;
    public static final LinkedHashMap profilesByRange;

    static {
        {
            rangeByProfile = new LinkedHashMap();
            profilesByRange = new LinkedHashMap();

            rangeByProfile.put(1L, DynamicRange.SDR);

            profilesByRange.put(DynamicRange.SDR, CollectionsKt.listOf(1L));

            rangeByProfile.put(2L, DynamicRange.HLG_10_BIT);
            profilesByRange.put(
                    rangeByProfile.get(2L),
                    CollectionsKt.listOf(2L)
            );
            rangeByProfile.put(4L, DynamicRange.HDR10_10_BIT);
            profilesByRange.put(DynamicRange.HDR10_10_BIT, CollectionsKt.listOf(4L));

            rangeByProfile.put(8L, DynamicRange.HDR10_PLUS_10_BIT);
            profilesByRange.put(DynamicRange.HDR10_PLUS_10_BIT, CollectionsKt.listOf(8L));

            // Four profile values share the 10-bit Dolby Vision range. This list order is the
            // order in which findSupportedProfile tries them, so 64 is tried before 16.
            List list = CollectionsKt.listOf(new Long[]{64L, 128L, 16L, 32L});
            for (Object object : list) {
                long l = ((Number) object).longValue();
                rangeByProfile.put(l, DynamicRange.DOLBY_VISION_10_BIT);
            }
            profilesByRange.put(DynamicRange.DOLBY_VISION_10_BIT, list);

            List list1 = CollectionsKt.listOf(new Long[]{1024L, 2048L, 256L, 512L});
            for (Object object1 : list1) {
                long l = ((Number) object1).longValue();
                rangeByProfile.put(l, DynamicRange.DOLBY_VISION_8_BIT);
            }
            profilesByRange.put(DynamicRange.DOLBY_VISION_8_BIT, list1);
        }
    }


    /** First profile of the given range that the device supports, or null. */
    public static Long findSupportedProfile(DynamicRange dynamicRangeType, DynamicRangeProfiles dynamicRangeProfiles) {
        // A range with no entry returns null without touching dynamicRangeProfiles. Example:
        // asking for DOLBY_VISION_8_BIT on a device that supports 256 and 512 walks 1024, 2048,
        // 256 and returns 256.
        List list = (List) profilesByRange.get(dynamicRangeType);
        if (list != null) {
            Set set = dynamicRangeProfiles.getSupportedProfiles();
            for (Object object : list) {
                long l = ((Number) object).longValue();
                if (set.contains(l)) {
                    return l;
                }
            }
        }
        return null;
    }
}
