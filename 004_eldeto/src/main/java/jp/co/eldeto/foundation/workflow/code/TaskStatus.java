/*
 * Task statuses carried as lowercase text: each constant holds a display string that toString
 * returns in place of the upper-case name. Unlike the neighbouring code enums it implements no
 * EnumConstants, has no message id and offers no getEnum lookup.
 */
package jp.co.eldeto.foundation.workflow.code;

/**
 * タスクのステータス
 */
public enum TaskStatus{
	/**
	 * 申請待ち
	 */
	APPLYWAIT("applywait"),
	/**
	 * 申請済み
	 */
	APPLY("apply"),
	/**
	 * 再申請待ち
	 */
	REAPPLYWAIT("reapplywait"),
	/**
	 * 再申請済み
	 */
	REAPPLY("reapply"),
	/**
	 * 承認待ち
	 */
	APPROVEWAIT("approvewait"),
	/**
	 * 承認済み
	 */
	APPROVE("approve"),
	/**
	 * 最終承認済み
	 */
	APPROVEEND("approveend"),
	/**
	 * 承認済みからの復元時
	 */
	APPROVERESTORE("approverestore"),
	/**
	 * 否認
	 */
	DENY("deny"),
	/**
	 * 差し戻し
	 */
	SENDBACK("sendback"),
	/**
	 * 取消待ち
	 */
	CANCELWAIT("cancelwait"),
	/**
	 * 再申請取消
	 */
	CANCEL("cancel"),
	/**
	 * 送信待ちから引き戻し
	 */
	PULLBACK("pullback"),
	/**
	 * 差し戻しから引き戻し
	 */
	SENDBACKTOPULLBACK("sendbacktopullback"),
	/**
	 * システム処理待ち
	 */
	SYSTEMWAIT("systemwait"),
	/**
	 * ブランチ処理待ち
	 */
	BRANCH("branch"),
	/**
	 * ユニオン待ち
	 */
	UNION("union"),
	/**
	 * ユニオン不成立待ち
	 */
	UNIONFAILED("unionfailed"),
	/**
	 * システム処理済
	 */
	SYSTEMCOMPLETE("systemcomplete"),
	/**
	 * 案件処理待ち
	 */
	MATTERHANDLE("matterhandle"),
	/**
	 * サブフロー案件開始待ち
	 */
	MATTERSTARTWAIT("matterstartwait"),
	/**
	 * サブフロー案件開始済み
	 */
	MATTERSTART("matterstart"),
	/**
	 * サブフロー案件完了待ち
	 */
	MATTERCOMPLETEWAIT("mattercompletewait"),
	/**
	 * サブフロー案件完了済み
	 */
	MATTERCOMPLETE("mattercomplete"),
	/**
	 * 予約済み
	 */
	RESERVE("reserve"),
	/**
	 * 予約待ち
	 */
	RESERVEWAIT("reservewait"),
	/**
	 * 予約取消待ち
	 */
	RESERVECANCEL("reservecancel"),
	/**
	 * 廃止
	 */
	DISCONTINUE("discontinue"),
	/**
	 * 草稿
	 */
	DRAFT("draft"),
	/**
	 * 申請済み復元時タスク
	 */
	APPLYRESTORE("applyrestore"),
	/**
	 * 再申請済み復元時タスク
	 */
	REAPPLYRESTORE("reapplyrestore")
	;

	/**
	 * Every listed constant passes a display equal to its own name in lower case, e.g.
	 * SENDBACKTOPULLBACK gives "sendbacktopullback".
	 */
	private final String display;

	/**
	 * Derives the text from the constant name; super.toString() is used because this enum's own
	 * toString returns display, which is not yet set while the constructor runs. Example:
	 * APPLYWAIT becomes "applywait".
	 */
	private TaskStatus() {
		this.display = super.toString().toLowerCase();
	}

	private TaskStatus(final String display) {
		this.display = display;
	}

	/**
	 * Returns the lowercase display text, so string concatenation and logging show e.g.
	 * "approveend" for APPROVEEND.
	 */
	@Override
	public String toString() {
		return display;
	}
}
