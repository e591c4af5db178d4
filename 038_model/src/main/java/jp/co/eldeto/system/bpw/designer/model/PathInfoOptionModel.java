package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * ノードの画面パスのオプション情報です。
 */
public class PathInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 処理画面 */
	private PathInfoModel contens = new PathInfoModel();

	/** 引戻し画面 */
	private PathInfoModel pullBackContens = new PathInfoModel();

	/** 差戻し画面 */
	private PathInfoModel sendBackContens = new PathInfoModel();

	/** 詳細画面 */
	private PathInfoModel detailContens = new PathInfoModel();

	/** 参照画面 */
	private PathInfoModel referContens = new PathInfoModel();

	/**
	 * コンストラクタです。
	 */
	public PathInfoOptionModel() {
		// All five screens start as separate empty PathInfoModel instances. None of them is ever
		// shared.
		super();
	}

	/**
	 * 処理画面を取得します。
	 * @return 処理画面
	 */
	public PathInfoModel getContens() {
		// This returns the nested model itself. Edits to it fire on that model's own listeners,
		// not on this one.
		return contens;
	}

	/**
	 * 処理画面を設定します。
	 * @param contens 処理画面
	 */
	public void setContens(PathInfoModel contens) {
		PathInfoModel oldVal = this.contens;
		this.contens = contens;
		PathInfoModel newVal = contens;
		// The event is named "contents" while the field and getter use "contens". A listener that
		// filters by name must use "contents".
		support.firePropertyChange("contents", oldVal, newVal);
	}

	/**
	 * 引戻し画面を取得します。
	 * @return 引戻し画面
	 */
	public PathInfoModel getPullBackContens() {
		return pullBackContens;
	}

	/**
	 * 引戻し画面を設定します。
	 * @param pullBackContens 引戻し画面
	 */
	public void setPullBackContens(PathInfoModel pullBackContens) {
		PathInfoModel oldVal = this.pullBackContens;
		this.pullBackContens = pullBackContens;
		PathInfoModel newVal = pullBackContens;
		// The remaining four setters fire under their field names.
		support.firePropertyChange("pullBackContens", oldVal, newVal);
	}

	/**
	 * 差戻し画面を取得します。
	 * @return 差戻し画面
	 */
	public PathInfoModel getSendBackContens() {
		return sendBackContens;
	}

	/**
	 * 差戻し画面を設定します。
	 * @param sendBackContens 差戻し画面
	 */
	public void setSendBackContens(PathInfoModel sendBackContens) {
		PathInfoModel oldVal = this.sendBackContens;
		this.sendBackContens = sendBackContens;
		PathInfoModel newVal = sendBackContens;
		support.firePropertyChange("sendBackContens", oldVal, newVal);
	}

	/**
	 * 詳細画面を取得します。
	 * @return 詳細画面
	 */
	public PathInfoModel getDetailContens() {
		return detailContens;
	}

	/**
	 * 詳細画面を設定します。
	 * @param detailContens 詳細画面
	 */
	public void setDetailContens(PathInfoModel detailContens) {
		PathInfoModel oldVal = this.detailContens;
		this.detailContens = detailContens;
		PathInfoModel newVal = detailContens;
		support.firePropertyChange("detailContens", oldVal, newVal);
	}

	/**
	 * 参照画面を取得します。
	 * @return 参照画面
	 */
	public PathInfoModel getReferContens() {
		return referContens;
	}

	/**
	 * 参照画面を設定します。
	 * @param referContens 参照画面
	 */
	public void setReferContens(PathInfoModel referContens) {
		PathInfoModel oldVal = this.referContens;
		this.referContens = referContens;
		PathInfoModel newVal = referContens;
		support.firePropertyChange("referContens", oldVal, newVal);
	}


}
