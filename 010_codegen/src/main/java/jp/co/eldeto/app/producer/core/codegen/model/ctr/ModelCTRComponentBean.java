package jp.co.eldeto.app.producer.core.codegen.model.ctr;

/**
 * ＣＴＲのコンポーネント（ロジック、業務、ＤＡＯ、ファンクション、式、終了、開始）の共通部分。
 */
public class ModelCTRComponentBean {

	/** コンポーネントID */
	private String id = null;

	/** ダイアグラム内のインデックス */
	private String idx = null;

	/** コメント */
	private String comment = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The index is held as a String, so no number format or range is checked here.
	 */
	public String getIdx() {
		return idx;
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
