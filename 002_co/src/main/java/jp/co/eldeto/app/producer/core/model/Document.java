package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * アプリケーションモデルのドキュメントを表すオブジェクトのインタフェースです。
 * 
 */
public interface Document extends EObject, Serializable {

}
