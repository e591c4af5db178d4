package jp.co.eldeto.system.workflow.exception.handler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

import org.junit.Test;

/**
 * The default handler logs the exception and throws it on as a WorkflowException.
 */
public class WorkflowDefaultExceptionHandlerImplTest {

	@Test
	public void otherThrowableIsThrownAsItsCause() throws Exception {
		IllegalStateException error = new IllegalStateException("no route");
		try {
			new WorkflowDefaultExceptionHandlerImpl().handleException(null, "route failed", false, error);
			fail();
		} catch (WorkflowException e) {
			assertSame(error, e.getCause());
		}
	}
}
