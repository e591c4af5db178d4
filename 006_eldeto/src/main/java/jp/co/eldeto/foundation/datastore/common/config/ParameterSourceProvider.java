package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/**
 * {@link ParameterManager}の環境設定ソースを提供するインタフェースです。<br>
 * 環境依存処理など必要な場合は、本インタフェースを実装したプロバイダを用意してください。<br>
 * 実装後は, app-common-config.xml にプロバイダ名、プロバイダクラスとして設定します。<br><br>
 * 注意：<br>
 * この機能はデータストアライブラリ全体に影響を及ぼすものです。<br>
 *
 */
public interface ParameterSourceProvider {

	/**
	 * パラメータセットを取得します.<br>
	 * キーはパラメータのキーとしてStringクラス、
	 * 値はStringクラスのインスタンスで構成されるjava.util.Mapインスタンスを返してください.<br>
	 * @return パラメータセット
	 */
	public Map getParameters();

}
