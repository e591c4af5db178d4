/*
 * Groups the ST, CTR and BIZ load objects together with the application project path behind plain
 * accessors, each field staying null until its setter runs.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

/**
 * 処理中に使用するデータ群
 */
public class ParmModelGenMiddleFile {
	
	/**
	 * ST のデータ
	 */
	private ParmModelLoadST pModelLoadST = null;
	
	/**
	 * CTR のデータ
	 */
	private ParmModelLoadCTR pModelLoadCTR = null;
	
	/**
	 * BIZ のデータ
	 */
	private ParmModelLoadBIZ pModelLoadBiz = null;
	
	/**
	 * アプリケーションプロジェクトのパス
	 */
	private String appProjectPath = null;

	/**
	 * Each getter returns the stored object itself, so a caller that changes the returned load
	 * data changes what every other holder of this bundle sees.
	 */
	public ParmModelLoadST getPModelLoadST() {
		return pModelLoadST;
	}

	public void setPModelLoadST(ParmModelLoadST pModelLoadST) {
		this.pModelLoadST = pModelLoadST;
	}

	public ParmModelLoadCTR getPModelLoadCTR() {
		return pModelLoadCTR;
	}

	public void setPModelLoadCTR(ParmModelLoadCTR pModelLoadCTR) {
		this.pModelLoadCTR = pModelLoadCTR;
	}

	/**
	 * The path is kept as a plain string; nothing here checks that it exists or matches any
	 * project.
	 */
	public String getAppProjectPath() {
		return appProjectPath;
	}

	public void setAppProjectPath(String appProjectPath) {
		this.appProjectPath = appProjectPath;
	}

	/**
	 * @return pModelLoadBiz
	 */
	public ParmModelLoadBIZ getPModelLoadBiz() {
		return pModelLoadBiz;
	}

	/**
	 * @param pModelLoadBiz セットする pModelLoadBiz
	 */
	public void setPModelLoadBiz(ParmModelLoadBIZ pModelLoadBiz) {
		this.pModelLoadBiz = pModelLoadBiz;
	}
	
}
