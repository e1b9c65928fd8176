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
        Set<AccessPoint> variance = new HashSet<AccessPoint>();
        double signalWeightedSum = 0.0;
        double matchCount = 0.0;
        double totalWeight = 0.0;
        int avg1 = 0;
        for (Map.Entry<String, AccessPoint> entry : map1.entrySet()) {
            AccessPoint ap1 = (AccessPoint)entry.getValue();
            AccessPoint ap2 = (AccessPoint)map2.get(entry.getKey());
            avg1 += ap1.level;
            if (ap2 == null) {
                variance.add(ap1);
            } else {
                ++matchCount;
                double diff;
                if (ap1.level >= 0 || ap2.level >= 0) {
                    diff = 0.0;
                } else if (Math.max(ap1.level, ap2.level) >= -40) {
                    diff = 1.0;
                } else {
                    diff = (double)Math.max(ap1.level, ap2.level);
                    diff = Math.pow((diff + 128.0) / 88.0, 6.0);
                }
                totalWeight += diff;
                if (ap1.level < 0 && ap2.level < 0) {
                    double avg = (double)((ap1.level + ap2.level) / 2);
                    double cur = (double)ap1.level;
                    double limit2 = Math.max(0.0, Math.abs(cur - avg) - 2.0);
                    signalWeightedSum += diff * Math.pow((limit2 + avg) / avg, 6.0);
                }
            }
        }
        if (matchCount == 0.0) {
            return 0.0;
        } else {
            int avg2 = avg1;
            Iterator<Map.Entry<String, AccessPoint>> iterator = map2.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AccessPoint> entry = iterator.next();
                AccessPoint ap2 = entry.getValue();
                avg2 += ap2.level;
                if (!map1.containsKey(entry.getKey())) {
                    variance.add(ap2);
                }
            }
            int average = avg2 / (list1.accessPoints.size() + list2.accessPoints.size() - 0);
            int limit = Math.max(this.config.threshold, (int)((double)average + 1.2));
            double varianceSum = 0.0;
            Iterator<AccessPoint> iterator2 = variance.iterator();
            while (iterator2.hasNext()) {
                AccessPoint ap = iterator2.next();
                if (ap.level > limit) {
                    ++varianceSum;
                }
            }
            varianceSum /= 2.0 * matchCount + varianceSum;
            varianceSum = Math.pow(varianceSum, 4.0);
            return (1.0 - varianceSum) * (signalWeightedSum / totalWeight);
        }
    }
}
