/*
 * Holds reminder settings for items left waiting: a mail title and body, a day count, and three
 * switches for whether the day-count notice is used and whether the assignee and the watcher are
 * notified. Strings start empty, the day count starts at 0 and all three switches start false.
 * Every setter follows the same order: remember the old value, assign, then publish a change event
 * under the field's name through the inherited support object.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 一定期間滞留時のオプション情報です。
 */
public class AutoReminderInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** メールタイトル */
	private String mailTitle = "";

	/** メール本文 */
	private String mailBody = "";

	/** 滞留日数 */
	private int passTermDate = 0;

	/** 滞留日数通知 */
	private boolean passUsed = false;

	/** 担当者への通知 */
	private boolean sendTarget = false;

	/** 監視者への通知 */
	private boolean sendViewer = false;

	/**
	 * コンストラクタです。
	 */
	public AutoReminderInfoOptionModel() {
		super();
	}

	/**
	 * メール本文を取得します。
	 * @return メール本文
	 */
	public String getMailBody() {
		// Empty string by default, not null, so it can be read without a null check until null is
		// set explicitly.
		return mailBody;
	}

	/**
	 * メールタイトルを取得します。
	 * @return メールタイトル
	 */
	public String getMailTitle() {
		return mailTitle;
	}

	/**
	 * 滞留日数を取得します。
	 * @return 滞留日数
	 */
	public int getPassTermDate() {
		// Held as an int, unlike the day count in the auto-pass options, which is a string; 0 is
		// the value before any set.
		return passTermDate;
	}

	/**
	 * 滞留日数通知を取得します。
	 * @return 滞留日数通知
	 */
	public boolean isPassUsed() {
		return passUsed;
	}

	/**
	 * 担当者への通知を取得します。
	 * @return 担当者への通知
	 */
	public boolean isSendTarget() {
		return sendTarget;
	}

	/**
	 * 監視者への通知を取得します。
	 * @return 監視者への通知
	 */
	public boolean isSendViewer() {
		return sendViewer;
	}

	/**
	 * メール本文を設定します。
	 * @param mailBody メール本文
	 */
	public void setMailBody(String mailBody) {
		String oldVal = this.mailBody;
		this.mailBody = mailBody;
		String newVal = mailBody;
		support.firePropertyChange("mailBody", oldVal, newVal);
	}

	/**
	 * メールタイトルを設定します。
	 * @param mailTitle メールタイトル
	 */
	public void setMailTitle(String mailTitle) {
		String oldVal = this.mailTitle;
		this.mailTitle = mailTitle;
		String newVal = mailTitle;
		support.firePropertyChange("mailTitle", oldVal, newVal);
	}

	/**
	 * 滞留日数を設定します。
	 * @param passTermDate 滞留日数
	 */
	public void setPassTermDate(int passTermDate) {
		// Capturing oldVal before the assignment is what lets the event report the change; reading
		// the field afterwards would give the new value twice.
		int oldVal = this.passTermDate;
		this.passTermDate = passTermDate;
		int newVal = passTermDate;
		support.firePropertyChange("passTermDate", oldVal, newVal);
	}

	/**
	 * 滞留日数の通知を設定します。
	 * @param passUsed 滞留日数の通知
	 */
	public void setPassUsed(boolean passUsed) {
		boolean oldVal = this.passUsed;
		this.passUsed = passUsed;
		boolean newVal = passUsed;
		support.firePropertyChange("passUsed", oldVal, newVal);
	}

	/**
	 * 担当者への通知を設定します。
	 * @param sendTarget 担当者への通知
	 */
	public void setSendTarget(boolean sendTarget) {
		boolean oldVal = this.sendTarget;
		this.sendTarget = sendTarget;
		boolean newVal = sendTarget;
		support.firePropertyChange("sendTarget", oldVal, newVal);
	}

	/**
	 * 監視者への通知を設定します。
	 * @param sendViewer 監視者への通知
	 */
	public void setSendViewer(boolean sendViewer) {
		boolean oldVal = this.sendViewer;
		this.sendViewer = sendViewer;
		boolean newVal = sendViewer;
		support.firePropertyChange("sendViewer", oldVal, newVal);
	}

}
