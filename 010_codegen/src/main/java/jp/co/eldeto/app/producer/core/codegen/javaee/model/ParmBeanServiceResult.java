/*
 * Holds the result settings of a service: import paths, output models, an array-type flag and
 * primitive type paths. All three lists are created empty in the constructor.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

/**
 * Serviceサービス　結果設定クラス
 */
public class ParmBeanServiceResult {

	/** 結果Serviceファイルのimportリスト */
	private List<String> lisImportPath = null;

	/** 出力項目の結果Model */
	private List<ModelInterfaceInfo> outputModels = null;

	/** 結果 配列Typeがある場合 */
	private boolean hasArrayType = false;

	 /** プリミティブのタイプリスト */
    private List<String> listPrimitivePath = null;

	public ParmBeanServiceResult() {
		super();

		lisImportPath = new ArrayList<String>();

		outputModels = new ArrayList<ModelInterfaceInfo>();

        listPrimitivePath = new ArrayList<String>();
	}

	public List<String> getLisImportPath() {
		return lisImportPath;
	}

	public void setLisImportPath(List<String> lisImportPath) {
		this.lisImportPath = lisImportPath;
	}

	public boolean isHasArrayType() {
		return hasArrayType;
	}

	public void setHasArrayType(boolean hasArrayType) {
		this.hasArrayType = hasArrayType;
	}

	public List<ModelInterfaceInfo> getOutputModels() {
		return outputModels;
	}

    /**
     * Has no setter, like outputModels, so this list is filled only through the reference the
     * getter returns.
     */
    public List<String> getListPrimitivePath() {
        return listPrimitivePath;
    }
}
