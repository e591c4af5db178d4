/*
 * Keeps one shared monitor of response times, fed with elapsed milliseconds and queried for their
 * average, maximum and minimum.
 */
package jp.co.eldeto.system;

import jp.co.eldeto.system.common.LongAverageDistributor;

public class PerformanceMonitor  {
    public static PerformanceMonitor instance() {
        return _instance;
    }
    private static PerformanceMonitor _instance = new PerformanceMonitor();

    private final LongAverageDistributor performanceMonitor = new LongAverageDistributor(128);

    private PerformanceMonitor() {}

    public double average() {
        return performanceMonitor.average();
    }

    public long maxTime() {
        return performanceMonitor.maxValue();
    }

    public long minTime() {
        return performanceMonitor.minValue();
    }

    /**
     * The argument is a start timestamp from System.currentTimeMillis, not a duration: a start of
     * 1000 read at 1250 adds 250.
     */
    public void addResponseTime(long startTime) {
        performanceMonitor.add(System.currentTimeMillis() - startTime);
    }
}
