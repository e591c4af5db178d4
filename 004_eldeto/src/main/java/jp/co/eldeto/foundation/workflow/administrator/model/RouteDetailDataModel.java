/*
 * RouteDetailDataModel holds one dated version of a route, mapped to imw_m_route_detail and keyed
 * by route ID, route version ID and locale. It also carries the parsed route XML file and an array
 * of plugin data, neither of which is bound to a column. setRouteId and setRouteVersionId cascade
 * to the plugins and the XML file when these are present, but setLocaleId does not. RouteDataModel
 * drives this class by calling setRouteId and setLocaleId on each detail and by writing route type
 * straight into getRouteXmlFile().
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルート詳細情報のDBデータと画面のデータ受け渡し用のモデル
 * 
 */
@WorkflowDAOClass(tableName="imw_m_route_detail",
		mapping={MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "RouteDetailDataModel")
public class RouteDetailDataModel {

	/** ルートID */
	@WorkflowDAOPrimaryField(columnName="ROUTE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "routeId", requiredIf = "true")
	private String routeId;
	/** ルートバージョンID */
	@WorkflowDAOPrimaryField(columnName="ROUTE_VERSION_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "routeVersionId", requiredIf = "true")
	private String routeVersionId;
	/** ロケールID */
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
	private String localeId;
	/** 開始日付 */
	@WorkflowDAOField(columnName="START_DATE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	@WorkflowValidateField(fieldType = "startDate", requiredIf = "true", smallerThan = "limitDate")
	private String startDate;
	/** 有効期限 */
	@WorkflowDAOField(columnName="LIMIT_DATE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	@WorkflowValidateField(fieldType = "limitDate", requiredIf = "true", largerThan = "startDate")
	private String limitDate;
	/** バージョンステータス */
	@WorkflowDAOField(columnName="VERSION_STATUS",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType = "versionStatus", requiredIf = "true")
	private String versionStatus;
	/** ルートバージョンの概要説明 */
	@WorkflowDAOField(columnName="NOTE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType = "routeVersionNote")
	private String note;
	/** ルートXMLファイルパス */
	@WorkflowDAOField(columnName="ROUTE_FILE_PATH",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType = "routeFilePath")
	private String routeFilePath;

	/** ルートXMLファイル情報 */
	private RouteFileModel routeXmlFile;
	/** ルートプラグインデータ */
	private RoutePluginDataModel[] plugins;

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
		// The field is assigned first, then copied to whatever children are already attached.
		// Children set later through setPlugins or setRouteXmlFile are not updated.
		this.routeId = routeId;

		if (plugins != null) {
			// Each plugin element must be non-null. The loop writes into the caller's objects,
			// because setPlugins keeps the array reference.
			for (RoutePluginDataModel model : plugins) {
				model.setRouteId(routeId);
			}
		}

		// The XML file is optional. When it is null only this model and its plugins get the ID.
		if (routeXmlFile != null) {
			routeXmlFile.setRouteId(routeId);
		}
	}

	/**
	 * ルートバージョンIDの取得
	 * @return ルートバージョンID
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}

	/**
	 * ルートバージョンIDの設定
	 * @param routeVersionId ルートバージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
		// The value cascades to the same children as setRouteId. Both IDs together tie plugins and
		// the file to one exact version.
		this.routeVersionId = routeVersionId;

		if (plugins != null) {
			for (RoutePluginDataModel model : plugins) {
				model.setRouteVersionId(routeVersionId);
			}
		}

		if (routeXmlFile != null) {
			routeXmlFile.setRouteVersionId(routeVersionId);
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
		// Locale is kept only on this model, with no cascade, unlike the two ID setters above.
		this.localeId = localeId;
	}

	/**
	 * 開始日付の取得
	 * @return 開始日付
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * 開始日付の設定
	 * @param startDate 開始日付
	 */
	public void setStartDate(String startDate) {
		// The date is kept as a string. Its annotations mark the column as DATE and pair it with
		// limitDate through smallerThan.
		this.startDate = startDate;
	}

	/**
	 * 有効期限の取得
	 * @return 有効期限
	 */
	public String getLimitDate() {
		return limitDate;
	}

	/**
	 * 有効期限の設定
	 * @param limitDate 有効期限
	 */
	public void setLimitDate(String limitDate) {
		// Its validation annotation names startDate through largerThan, which pairs it with
		// setStartDate.
		this.limitDate = limitDate;
	}

	/**
	 * バージョンステータスの取得
	 * @return バージョンステータス
	 */
	public String getVersionStatus() {
		return versionStatus;
	}

	/**
	 * バージョンステータスの設定
	 * @param versionStatus バージョンステータス
	 */
	public void setVersionStatus(String versionStatus) {
		this.versionStatus = versionStatus;
	}

	/**
	 * ルートバージョンの概要説明の取得
	 * @return ルートバージョンの概要説明
	 */
	public String getNote() {
		return note;
	}

	/**
	 * ルートバージョンの概要説明の設定
	 * @param note ルートバージョンの概要説明
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * ルートXMLファイルパスの取得
	 * @return ルートXMLファイルパス
	 */
	public String getRouteFilePath() {
		return routeFilePath;
	}

	/**
	 * ルートXMLファイルパスの設定
	 * @param routeFilePath ルートXMLファイルパス
	 */
	public void setRouteFilePath(String routeFilePath) {
		// This is only the stored path string. Setting it neither loads nor replaces routeXmlFile,
		// which is set on its own.
		this.routeFilePath = routeFilePath;
	}

	/**
	 * ルートXMLファイル情報の取得
	 * @return ルートXMLファイル情報
	 */
	public RouteFileModel getRouteXmlFile() {
		return routeXmlFile;
	}

	/**
	 * ルートXMLファイル情報の設定
	 * @param routeXmlFile ルートXMLファイル情報
	 */
	public void setRouteXmlFile(RouteFileModel routeXmlFile) {
		// The new file receives no route ID or version ID from this model. Call setRouteId and
		// setRouteVersionId afterwards if it must match.
		this.routeXmlFile = routeXmlFile;
	}

	/**
	 * ルートプラグインデータの取得
	 * @return ルートプラグインデータ
	 */
	public RoutePluginDataModel[] getPlugins() {
		return plugins;
	}

	/**
	 * ルートプラグインデータの設定
	 * @param plugins ルートプラグインデータ
	 */
	public void setPlugins(RoutePluginDataModel[] plugins) {
		// The array reference is kept as is, and no IDs are copied into the new plugins until the
		// ID setters run again.
		this.plugins = plugins;
	}
}
