package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;

/**
 * Decides whether an edge may run from one fixed source kind to a given target, with one answer
 * per target kind.
 */
public interface IConnectFilter {

	boolean canConnect(ScreenTransitionElement target);

	boolean connectVC();

	boolean connectCTR();

	boolean connectMENU();

	boolean connectStart();

	boolean connectEND();

	boolean connectREF();

	boolean connectREQ();

	boolean connectOC();
}
