package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * <p>メールのテンプレート情報です。</p>
 */
public class BPWMailTemplateInfo extends AbstractObservableModel implements Serializable{

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** From */
	private String from = null;

	/** Subject */
	private String subject = null;

	/** body */
	private String body = null;

	/**
	 * コンストラクタです。
	 */
	public BPWMailTemplateInfo() {
		// All three mail fields start as null rather than empty.
		super();
	}

	/**
	 * From情報を取得します。
	 * @return From
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * Subject情報を取得します。
	 * @return Subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * body情報を取得します。
	 * @return body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * From情報をセットします。
	 * @param from From情報
	 */
	public void setFrom(String from) {
		// The old value is read before the assignment so the event carries both values.
		String oldVal = this.from;
		this.from = from;
		String newVal = from;
		support.firePropertyChange("from", oldVal, newVal);
	}

	/**
	 * Subject情報をセットします。
	 * @param subject Subject情報
	 */
	public void setSubject(String subject) {
		String oldVal = this.subject;
		this.subject = subject;
		String newVal = subject;
		support.firePropertyChange("subject", oldVal, newVal);
	}

	/**
	 * body情報をセットします。
	 * @param body body情報
	 */
	public void setBody(String body) {
		String oldVal = this.body;
		this.body = body;
		String newVal = body;
		support.firePropertyChange("body", oldVal, newVal);
	}
}
