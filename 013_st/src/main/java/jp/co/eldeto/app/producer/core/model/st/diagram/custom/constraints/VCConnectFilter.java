/*
 * Connect filter for links leaving a VC element. Compared with the start filter, it also accepts
 * END and OC ends. It still refuses Start, MENU and REQ.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

/**
 * VCからの接続先判定クラスです。
 */
public class VCConnectFilter extends AbstractConnectFilter {

	@Override
	public boolean connectVC() {
		return true;
	}

	@Override
	public boolean connectREF() {
		return true;
	}

	@Override
	public boolean connectCTR() {
		return true;
	}

	@Override
	public boolean connectEND() {
		return true;
	}

	@Override
	public boolean connectStart() {
		return false;
	}

	@Override
	public boolean connectMENU() {
		return false;
	}

	@Override
	public boolean connectOC(){
		return true;
	}

	@Override
	public boolean connectREQ(){
		return false;
	}
}
