/*
 * Connection rule used for outside-view sources. Every per-kind answer is false. Targets of a type
 * outside the eight listed kinds still pass through the inherited default of true.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

public class OCConnectFilter extends AbstractConnectFilter{

	@Override
	public boolean connectCTR() {
		return false;
	}

	@Override
	public boolean connectEND() {
		return false;
	}

	@Override
	public boolean connectMENU() {
		return false;
	}

	@Override
	public boolean connectREF() {
		return false;
	}

	@Override
	public boolean connectStart() {
		return false;
	}

	@Override
	public boolean connectVC() {
		return false;
	}

	@Override
	public boolean connectOC() {
		return false;
	}

	@Override
	public boolean connectREQ() {
		return false;
	}

}
