package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * アプリケーションモデルのモックデータを表すオブジェクトのインタフェースです。
 * 
 */
public interface MockupData extends EObject, Serializable {

	/*
	 * プロパティ
	 */
	/**
	 * 複合データ型モックアップデータを取得します。
	 * @return 複合データ型モックアップデータ
	 */
	public EList<ComplexTypeMockupData> getComplexTypeMockupData();

	/**
	 * 単純データ型モックアップデータを取得します。
	 * @return 単純データ型モックアップデータ
	 */
	public EList<SimpleTypeMockupData> getSimpleTypeMockupData();

}
