/*
 * Base for web service description queries: setupFromContext takes the file, the
 * WebserviceComponent and the SoapService from the context map and keeps them in protected fields
 * for subclasses. The SoapService is stored under the key SOAP_COMPONENT but held in the field
 * soapService, so the key name and the field name differ.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;

/**
* 機能 : WebService説明書共通処理
*
*/
public abstract class AbstractWebServiceDefineQuery extends AbstractQuery {

	/** ファイルパス */
	public static final String FILE = AbstractWebServiceDefineQuery.class.getName() + ".file";

	/** WebService定義ファイル */
	public static final String WS_COMPONENT = AbstractWebServiceDefineQuery.class.getName() + ".wsComponent";

	/** SOAP構成定義ファイル */
	public static final String SOAP_COMPONENT = AbstractWebServiceDefineQuery.class.getName() + ".soapComponent";

	/** ファイル */
	protected IFile file;

	/** WebService定義ファイル */
	protected WebserviceComponent webServiceComponent;

	/** SOAP構成定義ファイル */
	protected SoapService soapService;

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * @param context 設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		// Each of the three entries is optional; a missing key leaves only its own field null.
		file = (IFile)context.get(FILE);
		webServiceComponent = (WebserviceComponent)context.get(WS_COMPONENT);
		soapService = (SoapService)context.get(SOAP_COMPONENT);
	}
}
