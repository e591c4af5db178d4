/*
 * RouteDataModel carries one route record between the screens and the imw_m_route table, with an
 * array of RouteDetailDataModel versions hanging below it. Annotations bind each scalar field to a
 * column and a validation rule, while the details array has no column annotation. The setters for
 * route ID, locale ID and route type also push the new value down into the details, so the tree
 * stays consistent. This works only for details attached beforehand, so call setDetails first and
 * the key setters after it.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルート情報のDBデータと画面のデータ受け渡し用のモデル
 * 
 */
@WorkflowDAOClass(tableName="imw_m_route",
		mapping={MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "RouteDataModel")
public class RouteDataModel {

	/** ルートID */
	@WorkflowDAOPrimaryField(columnName="ROUTE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "routeId", requiredIf = "true")
	private String routeId;
	/** ロケールID */
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
	private String localeId;
	/** ルート名称 */
	@WorkflowDAOField(columnName="ROUTE_NAME",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true)
	@WorkflowValidateField(fieldType = "routeName", requiredIf = "true")
	private String routeName;
	/** ルート種別 */
	@WorkflowDAOField(columnName="ROUTE_TYPE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true)
	@WorkflowValidateField(fieldType = "routeType", requiredIf = "true")
	private String routeType;
	/** ルートの概要説明 */
	@WorkflowDAOField(columnName="NOTE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType = "routeNote")
	private String note;
	/** 更新回数 */
	@WorkflowDAOField(columnName="UPDATE_COUNT",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType = "updateCount")
	private String updateCount;

	/** ルート詳細情報 */
	private RouteDetailDataModel[] details;

	/**
	 * ルートIDの取得
	 * @return ルートID
	 */
	public String getRouteId() {
		return routeId;
	}

	/**
	 * ルートIDの設定
	 * @param routeId ルートID
	 */
	public void setRouteId(String routeId) {
		// The field is set before the loop, so getRouteId returns the new value even when details
		// is null.
		this.routeId = routeId;

		// The details array is the same reference given to setDetails, so the loop writes into the
		// caller's RouteDetailDataModel objects rather than copies.
		if (details != null) {
			for (RouteDetailDataModel model : details) {
				// RouteDetailDataModel.setRouteId in turn passes the ID to its plugins and route
				// XML file, so this one call updates the whole tree under this route. Every
				// element must be non-null.
				model.setRouteId(routeId);
			}
		}
	}

	/**
	 * ロケールIDの取得
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールIDの設定
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;

		if (details != null) {
			for (RouteDetailDataModel model : details) {
				// RouteDetailDataModel.setLocaleId only stores the value, so the locale stops at
				// the detail level and never reaches plugins or the XML file.
				model.setLocaleId(localeId);
			}
		}
	}

	/**
	 * ルート名称の取得
	 * @return ルート名称
	 */
	public String getRouteName() {
		return routeName;
	}

	/**
	 * ルート名称の設定
	 * @param routeName ルート名称
	 */
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	/**
	 * ルート種別の取得
	 * @return ルート種別
	 */
	public String getRouteType() {
		return routeType;
	}

	/**
	 * ルート種別の設定
	 * @param routeType ルート種別
	 */
	public void setRouteType(String routeType) {
		// Unlike route ID and locale, route type has no field on RouteDetailDataModel, so it is
		// stored here and on each detail's RouteFileModel.
		this.routeType = routeType;

		if (details != null) {
			for (RouteDetailDataModel model : details) {
				// A detail without an XML file is skipped. If its file is attached later, that
				// file keeps whatever route type it had.
				RouteFileModel routeFile = model.getRouteXmlFile();
				if (routeFile != null) {
					routeFile.setRouteType(routeType);
				}
			}
		}
	}

	/**
	 * ルートの概要説明の取得
	 * @return ルートの概要説明
	 */
	public String getNote() {
		return note;
	}

	/**
	 * ルートの概要説明の設定
	 * @param note ルートの概要説明
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 更新回数の取得
	 * @return 更新回数
	 */
	public String getUpdateCount() {
		return updateCount;
	}

	/**
	 * 更新回数の設定
	 * @param updateCount 更新回数
	 */
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}

	/**
	 * ルート詳細情報の取得
	 * @return ルート詳細情報
	 */
	public RouteDetailDataModel[] getDetails() {
		return details;
	}

	/**
	 * ルート詳細情報の設定
	 * @param details ルート詳細情報
	 */
	public void setDetails(RouteDetailDataModel[] details) {
		// The reference is stored as is and no values are pushed into the new details. To align
		// them, call setRouteId, setLocaleId and setRouteType after this.
		this.details = details;
	}

}
