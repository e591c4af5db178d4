/*
 * Connect filter for links leaving a start element. It accepts VC, REF and CTR ends and refuses
 * END, Start, MENU, OC and REQ, so a start cannot lead straight to an end or to another start.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

/**
 * 始点からの接続先判定クラスです。
 */
public class StartConnectFilter extends AbstractConnectFilter {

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
		return false;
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
		return false;
	}

	@Override
	public boolean connectREQ(){
		return false;
	}
}
