/*
 * Loads the core request-controller end types from an XML file in the plugin's config folder and
 * caches them in a static list. It can also look up an end type by id, checking the core list
 * first and then the end types of the active project. getBasedEndType parses the file on its first
 * call, and each later call returns the same list. getModelByElementNode turns each matching XML
 * element into a model built by ModelFactory.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * RequestControllerEndTypeModelオブジェクトに対する便利メソッドクラスです。
 *
 * <p>
 * RequestControllerEndType.xmlに定義されている情報から、
 * RequestControllerEndTypeオブジェクトのリストを返却するクラスです。
 * </p>
 *
 */
public class RequestControllerEndTypeModelUtil {

	/**
	 * このプラグインにおける、リクエストコントローラー終端タイプ情報ファイルへのパス
	 */
	public static final String ENDTYPE_FILE_PATH = PluginUtil.getPluginOSPathString(PluginUtil.getPlugin()) + "/" + "config/" + "RequestControllerEndType.xml";


	/**
	 * このプラグインに定義されたリクエストコントローラー終端タイプモデルの配列
	 */
	private static List<RequestControllerEndType> baseRequestControllerEndTypeObjects = null;


	/**
	 * 基本的な終端タイプモデルを返却します。
	 * @return 基本的な終端タイプモデルの配列
	 */
	public static List<RequestControllerEndType> getBasedEndType(){
		// The cache field is set before parsing begins. If an IOException or SAXException occurs,
		// the empty or partial list stays cached, and later calls return it without reading the
		// file again.
		if(baseRequestControllerEndTypeObjects == null){
			baseRequestControllerEndTypeObjects = new ArrayList<RequestControllerEndType>();
			try {
				XMLDocumentImpl xmlImpl = new XMLDocumentImpl(ENDTYPE_FILE_PATH);
				Document mDocument = xmlImpl.getDocument();
				// Matches elements with this tag at any depth, in document order, so the list
				// order follows the file.
				NodeList nodes = mDocument.getElementsByTagName("RequestControllerEndType");

				if(nodes != null && nodes.getLength() > 0){
					for(int i=0; i<nodes.getLength(); i++){
						Node node1 = nodes.item(i);
						RequestControllerEndType model = RequestControllerEndTypeModelUtil.getModelByElementNode(node1);
						baseRequestControllerEndTypeObjects.add(model);
					}
				}
			} catch (IOException e) {
				// Exceptions are only printed, and the caller still gets the list built so far.
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		}
		return baseRequestControllerEndTypeObjects;
	}

	/**
	 * 渡されたタイプモデルがCoreで設定されたタイプかチェックします。
	 * @param model チェック対象のタイプモデル
	 * @return Coreで設定されたタイプなら、trueを、それ以外はfalseを返却します。
	 */
	public static boolean isBaseEndType(RequestControllerEndType model){
		if(model == null)return false;
		// The model's id must be non-null. The check compares exact strings, so "1" matches but
		// "01" or " 1" does not.
		if((model.getId().equals("1"))
			|| (model.getId().equals("2"))
			|| (model.getId().equals("3"))
			|| (model.getId().equals("4"))){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 渡されたノードからモデルを生成します。
	 * @param node ノードオブジェクト
	 * @return モデルオブジェクト
	 */
	private static RequestControllerEndType getModelByElementNode(Node node){

		// The element must carry all four attributes: id, name, invokeRollback and remark.
		String id = node.getAttributes().getNamedItem("id").getNodeValue();
		String name = node.getAttributes().getNamedItem("name").getNodeValue();
		String invokeRollback = node.getAttributes().getNamedItem("invokeRollback").getNodeValue();
		String remark = node.getAttributes().getNamedItem("remark").getNodeValue();

		RequestControllerEndType model =
				ModelFactory.eINSTANCE.createRequestControllerEndType();

		model.setId(id);
		model.setName(name);
		// Boolean.parseBoolean gives true only for "true", ignoring case. Any other value, such as
		// "yes" or "1", gives false.
		model.setInvokeRollback(Boolean.parseBoolean(invokeRollback));
		model.setRemark(remark);

		return model;
	}

	/**
	 * ＩＤで指定したリクエストコントローラー終端タイプモデルを取得します。
	 * @param id IDです。
	 * @return IDで指定したリクエストコントローラー終端タイプモデル
	 */
	public static RequestControllerEndType getRequestControllerEndModelById(String id){
		// The core list is searched first, so a core entry wins over a project entry with the same
		// id.
		List<RequestControllerEndType> baseEnds = RequestControllerEndTypeModelUtil.getBasedEndType();
		for(RequestControllerEndType endModel : baseEnds){
			if(endModel.getId().equals(id)){
				return endModel;
			}
		}

		ICoreModelOperator impl = new CoreModelOperatorImpl();
		IProject project = WorkbenchUtil.getActiveProject();

		// The fallback covers only the active project, and only if it is an application producer
		// project. Its end types are read again on every call.
		if(ProjectUtil.isApplicationProducerProject(project)){
			List<IProject> projetList = new ArrayList<IProject>();
			projetList.add(project);

			List<RequestControllerEndType> list = impl.readRequestControllerEndTypeModel(projetList);
			for(RequestControllerEndType endModel : list){
				if(endModel.getId().equals(id)){
					return endModel;
				}
			}
		}

		// Returns null when neither the core list nor the project has the id.
		return null;
	}
}
