/*
 * Scores how alike two access-point scans are by comparing the levels of the BSSIDs they share.
 * Each shared pair gets a weight from its stronger level and adds a closeness term scaled by that
 * weight. Strong access points seen in only one scan lower the result through a penalty factor.
 * Scans that share no BSSID score 0.
 */
package app.telemetry.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ApMatcher {
    public ApMatcher() {
        this.config = new SignalConfig();
    }

    public SignalConfig config;

    public double similarity(ApList list1, ApList list2) {
        Map<String, AccessPoint> map1 = list1.getApMap(false);
        Map<String, AccessPoint> map2 = list2.getApMap(false);
        Set<AccessPoint> unmatched = new HashSet<AccessPoint>();
        double signalWeightedSum = 0.0;
        double matchCount = 0.0;
        double totalWeight = 0.0;
        int levelSum1 = 0;
        for (Map.Entry<String, AccessPoint> entry : map1.entrySet()) {
            AccessPoint ap1 = entry.getValue();
            AccessPoint ap2 = map2.get(entry.getKey());
            levelSum1 += ap1.level;
            if (ap2 == null) {
                unmatched.add(ap1);
            } else {
                ++matchCount;
                double weight;
                // A non-negative level gets weight 0. A stronger level at or above -40 gets weight
                // 1. Below that the weight is ((max + 128) / 88)^6; for example, -84 gives
                // (44/88)^6 = 1/64 ≈ 0.0156.
                if (ap1.level >= 0 || ap2.level >= 0) {
                    weight = 0.0;
                } else if (Math.max(ap1.level, ap2.level) >= -40) {
                    weight = 1.0;
                } else {
                    weight = Math.max(ap1.level, ap2.level);
                    weight = Math.pow((weight + 128.0) / 88.0, 6.0);
                }
                totalWeight += weight;
                if (ap1.level < 0 && ap2.level < 0) {
                    // The two byte levels are added as ints and halved with integer division
                    // before becoming a double; for example, -61 and -70 give -131/2 = -65, which
                    // becomes -65.0.
                    double avg = (ap1.level + ap2.level) / 2;
                    // Deviation beyond 2 from the average lowers the term. For -60 and -70, avg is
                    // -65 and excess is 5 - 2 = 3. The ratio (3 - 65) / -65 ≈ 0.954 is then raised
                    // to the 6th power, giving about 0.75.
                    double excess = Math.max(0.0, Math.abs(ap1.level - avg) - 2.0);
                    signalWeightedSum += weight * Math.pow((excess + avg) / avg, 6.0);
                }
            }
        }
        if (matchCount == 0.0) {
            return 0.0;
        } else {
            int levelSum = levelSum1;
            Iterator<Map.Entry<String, AccessPoint>> iterator = map2.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AccessPoint> entry = iterator.next();
                AccessPoint ap2 = entry.getValue();
                levelSum += ap2.level;
                if (!map1.containsKey(entry.getKey())) {
                    unmatched.add(ap2);
                }
            }
            // Integer mean of every level in both scans, counting each BSSID map entry but
            // dividing by the raw list sizes.
            int average = levelSum / (list1.accessPoints.size() + list2.accessPoints.size());
            // The cast truncates toward zero. With an average of -70, the value (int)(-68.8) = -68
            // beats the default threshold of -85, so limit is -68.
            int limit = Math.max(this.config.threshold, (int)(average + 1.2));
            double strongUnmatched = 0.0;
            Iterator<AccessPoint> iterator2 = unmatched.iterator();
            while (iterator2.hasNext()) {
                AccessPoint ap = iterator2.next();
                // Only unmatched access points strictly stronger than the limit count toward the
                // penalty.
                if (ap.level > limit) {
                    ++strongUnmatched;
                }
            }
            // Penalty fraction s / (2m + s) raised to the 4th power. With 3 matches and 2 strong
            // unmatched, 2/8 = 0.25 becomes about 0.0039, which barely lowers the score.
            strongUnmatched /= 2.0 * matchCount + strongUnmatched;
            strongUnmatched = Math.pow(strongUnmatched, 4.0);
            return (1.0 - strongUnmatched) * (signalWeightedSum / totalWeight);
        }
    }
}
