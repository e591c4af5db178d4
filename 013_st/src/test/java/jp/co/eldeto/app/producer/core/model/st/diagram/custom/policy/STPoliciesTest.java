package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.STEditPart;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.junit.Test;

/**
 * The screen-transition diagram's filter policy: edit parts that are not screen-transition elements
 * (foreign nodes on the diagram) refuse to have edges reconnected to them; the diagram's own
 * elements keep their reconnection.
 */
public class STPoliciesTest {

	@Test
	public void foreignPartsRefuseReconnectionOwnPartsKeepIt() {
		UNSTEditpartPoliciesFilterEditPolicies filter = new UNSTEditpartPoliciesFilterEditPolicies();

		// A bare GEF edit part with no policies of its own stands for a foreign node. It is not an
		// STEditPart.
		EditPart foreign = new AbstractGraphicalEditPart() {
			protected IFigure createFigure() {
				return new Figure();
			}

			protected void createEditPolicies() {
			}
		};
		filter.decorateChild(foreign);
		EditPolicy unReconnect = foreign.getEditPolicy("UnReconnectEditPolicy");
		ReconnectRequest reconnect = new ReconnectRequest(RequestConstants.REQ_RECONNECT_TARGET);
		// A command that cannot execute, not null, so the reconnect is refused here.
		assertFalse(unReconnect.getCommand(reconnect).canExecute());
		// The foreign part stays the target, so the refusal is shown on it.
		assertSame(foreign, unReconnect.getTargetEditPart(reconnect));
		// other requests pass by
		assertNull(unReconnect.getCommand(new Request(RequestConstants.REQ_DELETE)));

		// The diagram's own part, built on a bare notation node, is left without the policy.
		STEditPart own = new STEditPart(NotationFactory.eINSTANCE.createNode());
		filter.decorateChild(own);
		assertNull(own.getEditPolicy("UnReconnectEditPolicy"));
	}
}
