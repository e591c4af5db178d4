package jp.co.eldeto.framework.base.service.controller;

import java.io.IOException;

import javax.servlet.ServletException;

import jp.co.eldeto.framework.base.service.RequestInfo;

/**
 * コントローラコンバータ。<br>
 * リクエストをサービスコントローラへ渡すオブジェクトに変換する。
 */
public interface ControllerConverter {

	/**
	 * コンバータを初期化する。
	 * @param config 設定
	 * @throws ControllerConverterException 初期化に失敗した場合
	 */
	public void init(ControllerConverterConfig config) throws ControllerConverterException;

	/**
	 * コンバータを破棄する。
	 */
	public void destroy();

	/**
	 * リクエストを変換する。
	 * @param info リクエスト情報
	 * @return 変換結果
	 * @throws RequestFormatException リクエストの形式が不正な場合
	 * @throws ServletException 変換に失敗した場合
	 * @throws IOException 入出力に失敗した場合
	 */
	public ControllerObject convert(RequestInfo info) throws RequestFormatException, ServletException, IOException;
}
