package jp.co.eldeto.foundation.service.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.eldeto.foundation.utility.EventListener;

import org.junit.Test;

/**
 * The automatic execution can be restarted while its poller is cleaning up.
 */
public class GarbageControllerTest {

	@Test
	public void restartWhileCleaningReturns() throws Exception {
		final CountDownLatch cleaning = new CountDownLatch(1);
		EventListener listener = new EventListener() {
			// Signals that cleanup has started, then holds the poller in it for 5 seconds.
			public void handleEvent() {
				cleaning.countDown();
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
				}
			}
		};
		GCConditioner once = new GCConditioner() {
			private boolean asked = false;
			// True only on the first call, so the cleanup runs once.
			public boolean cleanUp() {
				try {
					return !asked;
				} finally {
					asked = true;
				}
			}
		};
		GarbageController.addListener(listener);
		GarbageController.addConditioner(once);
		GarbageController.startAutomaticExecution(10);
		// Waits until the poller is inside its cleanup.
		assertTrue(cleaning.await(5, TimeUnit.SECONDS));

		Thread restart = new Thread() {
			public void run() {
				GarbageController.startAutomaticExecution(10);
			}
		};
		// Daemon, so a restart that hangs does not keep the JVM running.
		restart.setDaemon(true);
		restart.start();
		restart.join(5000);
		// The restart must return within 5 seconds, while the listener is still sleeping.
		assertFalse(restart.isAlive());

		// The registrations are static, so they are undone for other tests.
		GarbageController.stopAutomaticExecution();
		GarbageController.removeConditioner(once);
		GarbageController.removeListener(listener);
	}
}
