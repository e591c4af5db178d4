package jp.co.eldeto.system;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PerformanceMonitorTest {

	/** the time since the start given is recorded as one response time */
	@Test
	public void responseTimeSinceTheStartIsRecorded() {
		PerformanceMonitor.instance().addResponseTime(System.currentTimeMillis() - 1000);
		assertTrue(PerformanceMonitor.instance().maxTime() >= 1000);
	}
}
