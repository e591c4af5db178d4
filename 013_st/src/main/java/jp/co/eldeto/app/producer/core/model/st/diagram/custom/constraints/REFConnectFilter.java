/*
 * Connection rule used for reference sources. View, controller, reference and end targets are
 * allowed. Menu, start, request and outside-view targets are refused.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

public class REFConnectFilter extends AbstractConnectFilter{

	
	@Override
	public boolean connectCTR() {
		return true;
	}

	@Override
	public boolean connectEND() {
		return true;
	}

	@Override
	public boolean connectMENU() {
		return false;
	}

	@Override
	public boolean connectREF() {
		return true;
	}

	@Override
	public boolean connectStart() {
		return false;
	}

	@Override
	public boolean connectVC() {
		return true;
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
