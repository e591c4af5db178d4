/*
 * Reads name/value parameters once, in the constructor, from conf/parameter.xml, which is opened
 * through AdministrationFile. For each param element it takes the param-name and param-value text
 * and puts them into a map. getParameters returns that map. An IOException or SAXException is
 * rethrown as FoundationRuntimeException, so a missing or malformed file makes construction fail.
 */
package jp.co.eldeto.system.commons;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.commons.ParameterSourceProvider;
import jp.co.eldeto.foundation.exception.FoundationRuntimeException;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

import org.xml.sax.SAXException;

/**
 * ソースコンテナ
 * パラメータファイルを解析し、取り出したパラメータを返します。
 *
 */
public class ParameterSourceProviderImpl implements ParameterSourceProvider{

	/**
	 * This path is passed as is to AdministrationFile, which resolves it.
	 */
	private String XML_FILE_PATH = "conf/parameter.xml" ;

	private String PARAM = "param";
	private String PARAM_NAME = "param-name";
	private String PARAM_VALUE = "param-value";

	// パラメータ格納用Map
	private Map paramMap = null;

	public ParameterSourceProviderImpl(){
		try {
			// MAP生成
			paramMap = new HashMap();

			// XMLファイルロード
			InputStream in = getInputStream();
			// The stream is closed only after the whole document has been parsed into memory.
			DOMInfo domInfo = DOMBuilder.newInstance( in );
			XmlNode root = new XmlNode( domInfo.getRootNode() );
			in.close();

			// paramノード数取得（param_nameの数をと同等）
			XmlNode[] nodes = root.select( PARAM );
			// When a name appears more than once, the later element's value overwrites the earlier
			// one in the map.
			for (int i=0; i < nodes.length; i++) {
				// param_name,param_value取得
				String paramName = nodes[i].getString( PARAM_NAME );
				String paramValue = nodes[i].getString( PARAM_VALUE );

				// MAPにつめる
				paramMap.put(paramName, paramValue);
			}
		} catch (IOException e) {
			// 起動時例外
			throw new FoundationRuntimeException(e);
		}  catch (SAXException e) {
			// 起動時例外
			throw new FoundationRuntimeException(e);
		}
	}

	private InputStream getInputStream() throws IOException {
		// パラメータ管理ファイルをロード
		AdministrationFile file = new AdministrationFile(XML_FILE_PATH);
		InputStream in = file.getInputStream();
		return in;
	}

	/**
	 * Every call returns the same map instance, so any change a caller makes is seen by later
	 * callers.
	 */
	@Override
	public Map getParameters(){
		return paramMap;
	}
}
