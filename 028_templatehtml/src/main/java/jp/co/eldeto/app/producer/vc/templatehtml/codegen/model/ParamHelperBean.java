package jp.co.eldeto.app.producer.vc.templatehtml.codegen.model;

import org.eclipse.core.resources.IFile;

/**
 * ヘルパービーンクラスを生成する際に使用する
 * Template-HTMLタグの引数情報を保持するクラス
 *
 */
public class ParamHelperBean {

	/**
	 * 画面生成前のVcFile
	 */
	private String vcContentPath;

	/**
	 * 画面遷移ID
	 * 二階層ある場合は「.」区切りで
	 * 表記されるとする
	 */
	private String screenTransitionID;

	/**
	 * 画面生成後のViewModelFile
	 */
	private IFile viewModelContentFile;

	/**
	 * ＜template:form＞タグを
	 * 含むか
	 */
	private boolean hasFormTag;

	/**
	 * プロジェクトのProducer ID
	 */
	private String producerId;

	/**
	 *  画面のパス
	 */
	private String packagePath;

	/**
	 * contructer
	 */
	public ParamHelperBean(){}

	/**
	 * contructer
	 * @param vcContentPath ContentPath
	 * @param screenTransitionID 画面遷移ID
	 * @param viewModelFile ViewModelFile
	 */
	public ParamHelperBean(String vcContentPath, String screenTransitionID,
			IFile viewModelFile){
		// Only these three fields are set here; the form-tag flag stays false and the producer ID
		// and package path stay null until their setters are called.
		this.vcContentPath = vcContentPath;
		this.screenTransitionID = screenTransitionID;
		this.viewModelContentFile = viewModelFile;
	}

	/**
	 * @return screenTransitionID
	 */
	public String getScreenTransitionID() {
		// May hold two levels joined by ".", and callers splitting it must allow either one or two
		// parts.
		return screenTransitionID;
	}

	/**
	 * @param screenTransitionID セットする screenTransitionID
	 */
	public void setScreenTransitionID(String screenTransitionID) {
		this.screenTransitionID = screenTransitionID;
	}

	/**
	 * @return viewModelContentFile
	 */
	public IFile getViewModelContentFile() {
		return viewModelContentFile;
	}

	/**
	 * @param viewModelContentFile セットする viewModelContentFile
	 */
	public void setViewModelContentFile(IFile viewModelContentFile) {
		this.viewModelContentFile = viewModelContentFile;
	}

	/**
	 * @return vcContentPath
	 */
	public String getVcContentPath() {
		return vcContentPath;
	}
	/**
	 * @param vcContentPath セットする vcContentPath
	 */
	public void setVcContentPath(String vcContentPath) {
		this.vcContentPath = vcContentPath;
	}

	/**
	 * @return formTag
	 */
	public boolean hasFormTag() {
		// Defaults to false when setFormTag is never called, so a bean built by either constructor
		// reports no form tag.
		return hasFormTag;
	}

	/**
	 * @param hasFormTag セットする formTag
	 */
	public void setFormTag(boolean hasFormTag) {
		// The setter name drops the "has" prefix while the getter keeps it, so bean introspection
		// does not pair them as one property.
		this.hasFormTag = hasFormTag;
	}

	/**
	 * プロジェクトのProducer IDを取得する。
	 *
	 * @return プロジェクトのProducer ID
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * プロジェクトのProducer IDをセットする。
	 *
	 * @param producerId プロジェクトのProducer ID
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * 画面のパスを取得する。
	 *
	 * @return 画面のパス
	 */
	public String getPackagePath() {
		return packagePath;
	}

	/**
	 * 画面のパスをセットする。
	 *
	 * @param packagePath 画面のパス
	 */
	public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;
	}

}
