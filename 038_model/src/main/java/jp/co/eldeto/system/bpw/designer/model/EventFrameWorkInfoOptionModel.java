/*
 * Holds one event ID for the event framework options and publishes an eventId change event
 * whenever it is set.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * イベントフレームワークのオプション情報です。
 */
public class EventFrameWorkInfoOptionModel extends AbstractObservableModel implements Serializable{

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** イベントID */
	private String eventId = null;

	/**
	 * コンストラクタです。
	 */
	public EventFrameWorkInfoOptionModel() {
		super();
	}

	/**
	 * イベントIDを取得します。
	 * @return eventId イベントID
	 */
	public String getEventId() {
		// Null until setEventId is called, so callers must allow for a missing ID.
		return eventId;
	}

	/**
	 * イベントIDを設定します。
	 * @param eventId イベントID
	 */
	public void setEventId(String eventId) {
		String oldVal = this.eventId;
		this.eventId = eventId;
		String newVal = eventId;
		support.firePropertyChange("eventId", oldVal, newVal);
	}



}
