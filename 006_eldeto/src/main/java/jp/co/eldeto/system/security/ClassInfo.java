package jp.co.eldeto.system.security;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * クラス設定へのアクセスを提供するインターフェースです。
 */
public interface ClassInfo {
	
	/**
	 * クラス名を返します。
	 * @return String クラス名
	 */
	String getClassName();
	
	/**
	 * パラメータを返します。
	 * @return Map パラメータ
	 */
	Map<String, String> getParams();
	
	/**
	 * 設定ノードを返します。
	 * @return Node 設定ノード
	 */
	Node getNode();
}
