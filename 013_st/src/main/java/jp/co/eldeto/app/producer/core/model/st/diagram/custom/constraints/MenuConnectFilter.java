/*
 * Connection rule used for menu sources. View, controller and reference targets are allowed. Menu,
 * start, end, request and outside-view targets are refused.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

public class MenuConnectFilter extends AbstractConnectFilter {

	@Override
	public boolean connectCTR() {
		return true;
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
