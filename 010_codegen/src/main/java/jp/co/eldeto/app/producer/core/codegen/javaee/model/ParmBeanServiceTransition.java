/*
 * Holds the transition settings of a service: import paths, a list of mapping entries, a
 * helper-bean flag and a submit type used for menu navigation. The constructor creates both lists
 * empty, the flag starts false and the type starts null.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Serviceサービス　遷移制御設定クラス
 */
public class ParmBeanServiceTransition {

	/** 遷移制御Serviceファイルのimportリスト */
	private List<String> lisImportPath = null;

	/** 遷移制御区分のリスト */
	private List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = null;

	/** サービス調整クラスの生成連携クラスがあるか */
	private boolean hasHelperBean = false;

	/** メニューからの遷移の場合、Submitタグのtype */
	private String directSelectXsdType = null;

	public ParmBeanServiceTransition() {
		super();

		lisImportPath = new ArrayList<String>();

		lisMappingInfo = new ArrayList<ParmBeanServiceTransitionMappingInfo>();
	}

	public List<String> getLisImportPath() {
		return lisImportPath;
	}

	public void setLisImportPath(List<String> lisImportPath) {
		this.lisImportPath = lisImportPath;
	}

	public List<ParmBeanServiceTransitionMappingInfo> getLisMappingInfo() {
		return lisMappingInfo;
	}

	/**
	 * Replaces the list built in the constructor; passing null makes getLisMappingInfo return null
	 * afterwards.
	 */
	public void setLisMappingInfo(
			List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo) {
		this.lisMappingInfo = lisMappingInfo;
	}

	public boolean isHasHelperBean() {
		return hasHelperBean;
	}

	public void setHasHelperBean(boolean hasHelperBean) {
		this.hasHelperBean = hasHelperBean;
	}

	public String getDirectSelectXsdType() {
		return directSelectXsdType;
	}

	public void setDirectSelectXsdType(String directSelectXsdType) {
		this.directSelectXsdType = directSelectXsdType;
	}
}
