package jp.co.eldeto.foundation.service.client.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.BatchScheduleController;

import org.junit.Test;

/**
 * The scheduler service's protocol, run where no batch scheduler thread is registered.
 */
public class SchedulerTest {

	/** The status request's command (Scheduler's RES_GET_STAT). */
	private static final int RES_GET_STAT = 0x0103;

	@Test
	public void statusIsFalseWhileNoSchedulerIsRegistered() {
		// Precondition: no batch scheduler thread is registered.
		assertNull(BatchScheduleController.getScheduler());
		// The status request then answers FALSE.
		assertEquals(Boolean.FALSE, new Scheduler().action(new CarrierPigeon(RES_GET_STAT)));
	}
}
