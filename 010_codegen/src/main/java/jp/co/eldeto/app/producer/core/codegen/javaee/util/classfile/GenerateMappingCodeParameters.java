/*
 * Holds the settings that a mapping-code generator passes to its base class through
 * setInvokeParam: the two patterns, the input mapping list, the event prefix name, a tail index, a
 * count variable name and a prefix flag. Both patterns start at GenerateMappingCode_NORMAL_XSD,
 * and setInitialPattern sets them together. The setters only store what they are given, so the
 * list is held by reference and a generator can replace it with setLisInputMapping.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;

/**
 * マッピングコード生成用のパラメータ
 *
 */
public class GenerateMappingCodeParameters {
	/**
	 * XSDを展開して指定された変数にあわせる為のパターン
	 */
	private int pattern = ConstantInfo.GenerateMappingCode_NORMAL_XSD;
	
	/**
	 * マッピング状態（左側・右側共通）
	 * パターン上は左側
	 */
	private int rightVariblePattern = ConstantInfo.GenerateMappingCode_NORMAL_XSD;
	
	/**
	 * 繰り返し構造の右側の変数に（Path）Prefixをつくか
	 */
	private boolean isBeAddPrefix = false;
	
	/**
	 * マッピングするモデルリスト
	 */
	private List<ModelMappingInfo> lisInputMapping;
	
	/**
	 * 対象イベント名称
	 */
	private String varOfeventClassPrefixName;
	
	/**
	 * イベント変数規定枝番号
	 */
	private String  varOfeventClasstailIndex;
	
	/**
	 * 良関連・繰り返しコース時、指定される変数ではなく
	 * 新規作成されたリスト型カウント変数名称
	 */
	private String countVaribleName;

	public String getCountVaribleName() {
		return countVaribleName;
	}

	public void setCountVaribleName(String countVaribleName) {
		this.countVaribleName = countVaribleName;
	}

	
	public int getPattern() {
		return pattern;
	}

	public void setPattern(int pattern) {
		this.pattern = pattern;
	}

	public String getVarOfeventClassPrefixName() {
		return varOfeventClassPrefixName;
	}

	public void setVarOfeventClassPrefixName(String varOfeventClassPrefixName) {
		this.varOfeventClassPrefixName = varOfeventClassPrefixName;
	}

	public List<ModelMappingInfo> getLisInputMapping() {
		return lisInputMapping;
	}

	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setLisInputMapping(List<ModelMappingInfo> lisInputMapping) {
		this.lisInputMapping = lisInputMapping;
	}

	public int getRightVariblePattern() {
		return rightVariblePattern;
	}

	public void setRightVariblePattern(int rightVariblePattern) {
		this.rightVariblePattern = rightVariblePattern;
	}

	/**
	 * Sets the same value as both the right-side variable pattern and the pattern. A generator
	 * that needs them to differ must call the individual setters afterwards.
	 */
	public void setInitialPattern(int invokePattern)
	{
		this.setRightVariblePattern(invokePattern);
		this.setPattern(invokePattern);
	}
	public boolean isBeAddPrefix() {
		return isBeAddPrefix;
	}

	public void setBeAddPrefix(boolean isBeAddPrefix) {
		this.isBeAddPrefix = isBeAddPrefix;
	}

	public String getVarOfeventClasstailIndex() {
		return varOfeventClasstailIndex;
	}

	public void setVarOfeventClasstailIndex(String varOfeventClasstailIndex) {
		this.varOfeventClasstailIndex = varOfeventClasstailIndex;
	}
	
}
