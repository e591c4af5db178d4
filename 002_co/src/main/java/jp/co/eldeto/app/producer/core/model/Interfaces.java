package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * インタフェース群を表すオブジェクトのインタフェースです。
 * 
 */
public interface Interfaces extends EObject, Serializable {

	/*
	 * プロパティ
	 */
	/**
	 * 入力インタフェースがないかどうかを取得します。
	 * @return 入力インタフェースがない場合はtrue
	 */
	public boolean isInputEmpty();

	/**
	 * 出力インタフェースがないかどうかを取得します。
	 * @return 出力インタフェースがない場合はtrue
	 */
	public boolean isOutputEmpty();

	/**
	 * 入力インタフェースのリストを取得します。
	 * @return 入力インタフェース
	 */
	public EList<Interface> getInputs();

	/**
	 * 出力インタフェースのリストを取得します。
	 * @return 出力インタフェース
	 */
	public EList<Interface> getOutputs();

}
