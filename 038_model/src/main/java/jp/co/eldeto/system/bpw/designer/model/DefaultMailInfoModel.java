/*
 * Holds the default sender, title and body for mail as three strings that start empty; each setter
 * publishes a change event with the old and new value.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * メールの既定値情報です。
 */
public class DefaultMailInfoModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** From の 既定値 */
	private String fromDef = "";

	/** タイトルの既定値 */
	private String titleDef = "";

	/** 本文の既定値 */
	private String contentsDef = "";


	/**
	 * コンストラクタです。
	 */
	public DefaultMailInfoModel() {
		super();
	}


	/**
	 * Returns the default body; it is an empty string, not null, until set.
	 */
	public String getContentsDef() {
		return contentsDef;
	}
	public String getFromDef() {
		return fromDef;
	}
	public String getTitleDef() {
		return titleDef;
	}
	/**
	 * The old value is read before the assignment so the event reports the actual transition.
	 */
	public void setContentsDef(String contentsDef) {
		String oldVal = this.contentsDef;
		this.contentsDef = contentsDef;
		String newVal = contentsDef;
		support.firePropertyChange("contentsDef", oldVal, newVal);
	}
	public void setFromDef(String fromDef) {
		String oldVal = this.fromDef;
		this.fromDef = fromDef;
		String newVal = fromDef;
		support.firePropertyChange("fromDef", oldVal, newVal);
	}
	public void setTitleDef(String titleDef) {
		String oldVal = this.titleDef;
		this.titleDef = titleDef;
		String newVal = titleDef;
		support.firePropertyChange("titleDef", oldVal, newVal);
	}
}
