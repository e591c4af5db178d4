package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * ルート選択のオプション情報です。
 */
public class RouteSelectInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** ルート */
	private RouteSelectModel[] routes = new RouteSelectModel[]{};

	/**
	 * コンストラクタです。
	 */
	public RouteSelectInfoOptionModel() {
		super();
	}

	/**
	 * ルートを取得します。
	 * @return ルート
	 */
	public RouteSelectModel[] getRoutes() {
		// Returns the stored array itself; element changes fire no event, only setRoutes does.
		return routes;
	}

	/**
	 * ルートを設定します。
	 * @param routes ルート
	 */
	public void setRoutes(RouteSelectModel[] routes) {
		// The array is stored without copying; a new model holds an empty array, not null.
		RouteSelectModel[] oldVal = this.routes;
		this.routes = routes;
		RouteSelectModel[] newVal = routes;
		support.firePropertyChange("routes", oldVal, newVal);
	}


}
