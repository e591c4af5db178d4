package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 画面(コンテンツ)パスの情報です。
 */
public class PathInfoModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** ページ種別 */
	private String pageKind = "";

	/** アプリケーションID */
	private String appId = "";

	/** サービスID */
	private String serviceId = "";

	/** パス */
	private String path = "";

	/**
	 * コンストラクタです。
	 */
	public PathInfoModel() {
		// All four strings start empty rather than null.
		super();
	}

	/**
	 * ページ種別を取得します。
	 * @return ページ種別
	 */
	public String getPageKind() {
		return pageKind;
	}

	/**
	 * ページ種別を設定します。
	 * @param pageKind ページ種別
	 */
	public void setPageKind(String pageKind) {
		String oldVal = this.pageKind;
		this.pageKind = pageKind;
		String newVal = pageKind;
		// Setting equal text again is silent. Going from null to null still fires an event, since
		// equality is only checked between non-null values.
		support.firePropertyChange("pageKind", oldVal, newVal);
	}

	/**
	 * アプリケーションIDを取得します。
	 * @return アプリケーションID
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * アプリケーションIDを設定します。
	 * @param appId アプリケーションID
	 */
	public void setAppId(String appId) {
		String oldVal = this.appId;
		this.appId = appId;
		String newVal = appId;
		// Each field fires its own event, so updating a full path sends up to four separate
		// changes.
		support.firePropertyChange("appId", oldVal, newVal);
	}

	/**
	 * サービスIDを取得します。
	 * @return サービスID
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * サービスIDを設定します。
	 * @param serviceId サービスID
	 */
	public void setServiceId(String serviceId) {
		String oldVal = this.serviceId;
		this.serviceId = serviceId;
		String newVal = serviceId;
		support.firePropertyChange("serviceId", oldVal, newVal);
	}

	/**
	 * パスを取得します。
	 * @return パス
	 */
	public String getPath() {
		return path;
	}

	/**
	 * パスを設定します。
	 * @param path パス
	 */
	public void setPath(String path) {
		String oldVal = this.path;
		this.path = path;
		String newVal = path;
		support.firePropertyChange("path", oldVal, newVal);
	}


}
