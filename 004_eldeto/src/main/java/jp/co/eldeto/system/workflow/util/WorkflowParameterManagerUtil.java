/*
 * Loads an XML parameter file through WorkflowFileManager and copies the param-name and
 * param-value of each param element into a map the caller supplies. The JDOM document is converted
 * to DOM and wrapped in XmlNode so that elements can be selected by name. File and I/O failures
 * are dispatched with message id IMW.SRV.ERR.2000, and parse failures with IMW.SRV.ERR.2001.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.IOException;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

import org.jdom.JDOMException;
import org.jdom.output.DOMOutputter;

/**
 * 共通パラメータ管理システム用ユーティリティクラス
 *
 */
public class WorkflowParameterManagerUtil {

	private static final String NODE_PARAM = "param";
	private static final String NODE_PARAM_NAME = "param-name";
	private static final String NODE_PARAM_VALUE = "param-value";

	/**
	 * 指定されたファイルのXMLを{@link WorkflowParameterManagerUtil#NODE_PARAM}でパースし、
	 * {@link WorkflowParameterManagerUtil#NODE_PARAM_NAME}をキー、{@link WorkflowParameterManagerUtil#NODE_PARAM_VALUE}を値としたマップにセットする。
	 *
	 * @param fileName XML文字列があるファイル名
	 * @param map 変更対象Map
	 * @throws WorkflowException
	 */
	public static void setParamMap(String fileName, Map<String, String> map) throws WorkflowException {
		try {
			WorkflowFileManager manager = new WorkflowFileManager();
			org.jdom.Document doc = manager.readXmlFile(fileName);
			// DOMOutputter turns the JDOM document into a W3C DOM, so its root can be wrapped in
			// XmlNode for select and getString.
			XmlNode rootParam = new XmlNode(DOMBuilder.newInstance(new DOMOutputter().output(doc)).getRootNode());
			XmlNode[] params = rootParam.select(NODE_PARAM);
			for (XmlNode param : params) {
				String sParamName = param.getString(NODE_PARAM_NAME);
				String sParamValue = param.getString(NODE_PARAM_VALUE);
				// The map is changed in place. A later param with the same name overwrites an
				// earlier one, and keys already in the map that the file does not name are kept.
				map.put(sParamName, sParamValue);
			}
		} catch(WorkflowFileIOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2000", e));
		} catch (JDOMException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2001", e));
		} catch (IOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2000", e));
		}
	}

}
