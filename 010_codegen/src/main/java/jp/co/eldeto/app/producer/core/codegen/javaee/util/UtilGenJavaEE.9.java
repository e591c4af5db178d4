package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransition;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceTransitionMappingCodeForSMS;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.Param;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * <code>UtilGenJavaEE</code> クラスは ParmBean のための変換や計算を行う共通処理を提供します。<br><br>
 */
public class UtilGenJavaEE {

	/**
	 * Appends the fixed <input-error>, <service-error> and <system-error> page paths and then one
	 * <service> element for serviceParm under rootNode. Does nothing when serviceParm is null.
	 */
	private void createServiceConfigNode(Node rootNode, Document doc, ParmBeanService serviceParm,
			String converterClassName, String controllerObjectClassName) {
		if (serviceParm == null) {
			return;
		}
		// サービスIDを取得
		String serviceId = serviceParm.getConfigFileKey();
		// サービスパッケージパス取得
		String servicePackagePath = serviceParm.getServicePackagePath();
		// サービスタイプ名取得
		String servicePrefixName = serviceParm.getPrefixName();

		// rootノードに<input-error>ノードを追加する
		Element inputErrorNode = doc.createElement("input-error");
		rootNode.appendChild(inputErrorNode);
		// <input-error>ノードに<page-path>ノードを追加する
		Element inputErrorPagePathNode = doc.createElement("page-path");
		inputErrorNode.appendChild(inputErrorPagePathNode);
		inputErrorPagePathNode.setTextContent("/product/eb/jsp/input_error.jsp");

		// rootノードに<service-error>ノードを追加する
		Element serviceErrorNode = doc.createElement("service-error");
		rootNode.appendChild(serviceErrorNode);
		// <service-error>ノードに<page-path>ノードを追加する
		Element serviceErrorPagePathNode = doc.createElement("page-path");
		serviceErrorNode.appendChild(serviceErrorPagePathNode);
		serviceErrorPagePathNode.setTextContent("/j2ee/document/error/service_error.jsp");

		// rootノードに<system-error>ノードを追加する
		Element systemErrorNode = doc.createElement("system-error");
		rootNode.appendChild(systemErrorNode);
		// <system-errorノードに<page-path>ノードを追加する
		Element systemErrorPagePathNode = doc.createElement("page-path");
		systemErrorNode.appendChild(systemErrorPagePathNode);
		systemErrorPagePathNode.setTextContent("/j2ee/document/error/system_error.jsp");

		// rootNodeに<service>ノードを追加する
		Element serviceNode = doc.createElement("service");
		rootNode.appendChild(serviceNode);

			if(serviceParm != null){
				// <service>ノードに<service-id>ノードを追加する
				// <service-id>ノードにサービスIDを設定する
				Element serviceIdNode = doc.createElement("service-id");
				serviceNode.appendChild(serviceIdNode);
				serviceIdNode.setTextContent(serviceId);

				if (converterClassName != null && controllerObjectClassName != null) {
					// <service>ノードのconverter-control小ノードを作成する
					Element controllerConverterNode = doc.createElement("controller-converter");
					serviceNode.appendChild(controllerConverterNode);

					// <controller-converter>ノードのconverter-class小ノードを作成する
					// Converterクラスを設定する
					Element converterClassNode = doc.createElement("converter-class");
					controllerConverterNode.appendChild(converterClassNode);
					converterClassNode.setTextContent(converterClassName);

					// <controller-converter>ノードのinit-param小ノードを作成する
					Element initParamNode = doc.createElement("init-param");
					controllerConverterNode.appendChild(initParamNode);
					Element paramNameNode = doc.createElement("param-name");
					initParamNode.appendChild(paramNameNode);
					paramNameNode.setTextContent("object");

					Element paramValueNode = doc.createElement("param-value");

					initParamNode.appendChild(paramValueNode);
					paramValueNode.setTextContent(controllerObjectClassName);
				}

				// <service>ノードに<transition-class>ノードを作成する
				Element transitionClassNode = doc.createElement("transition-class");
				serviceNode.appendChild(transitionClassNode);
				transitionClassNode.setTextContent(servicePackagePath + "." + servicePrefixName + "Transition");

				// <service>ノードに<next-page>ノードを作成する
				// 次画面ごとのキーとパスを記述する要素
				ParmBeanServiceTransition transitionParm = serviceParm.getServiceTransitionParm();
				// getServiceTransitionParm() is called without a null check here, so serviceParm
				// must always carry a transition parameter.
				List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo = transitionParm.getLisMappingInfo();

				// submit出力モデルの各要素に対応するドメインの制約情報を参照する
				List<ModelInterfaceInfo> submits = serviceParm.getOutputModelsOfSubmitRequest();
				// This walk looks up domain constraints for each submit output element, but only
				// reads the values and builds no nodes from them, so it leaves the document
				// unchanged.
				for(ModelInterfaceInfo info : submits){
					if(info.getXsdModel() != null){
						XSDResourceImpl impl = info.getXsdModel().getXSDResourceImpl();
						List<XSDElementDeclaration> xsdElements = XSDUtil.getChildElementDeclarations(XSDUtil.getFirstComplexType(impl.getSchema()));
						for(XSDElementDeclaration xsdElement : xsdElements){
							IDomain domainObj = DomainDefComponentManager.getElementByPhysicalName(serviceParm.getSubmitProducerId(), xsdElement.getName());
							if(domainObj != null){
								EList<Constraint> constraints = domainObj.getConstraints();

								for (Constraint constraint : constraints) {
									EList<Param> params = constraint.getParams();
									for(Param param : params){
										param.getKey();
										param.getValue();
									}
									constraint.getValidation().getValidatorClass();
								}
							}
						}
					}
				}

				ParmBeanServiceTransitionMappingInfo tempMappingInfo = null;
				if (lisMappingInfo != null) {
					// With exactly one mapping the <next-page> gets only a <page-path>; with
					// several, each <next-page> also gets a <page-key> so the target page can be
					// chosen by key.
					if (lisMappingInfo.size() == 1) {
						tempMappingInfo = lisMappingInfo.get(0);

						// <service>ノードに<next-page>ノードを作成する
						Element nextPageNode = doc.createElement("next-page");
						serviceNode.appendChild(nextPageNode);
						// <serivice>ノードに小ノード<page-path>を作成する
						Element pagePathNode = doc.createElement("page-path");
						nextPageNode.appendChild(pagePathNode);
						pagePathNode.setTextContent(tempMappingInfo.getJspPagePath());
					} else {
						// <service>ノードに<next-page>ノードを作成する
						for (int i = 0; i < lisMappingInfo.size(); i++) {
							tempMappingInfo = lisMappingInfo.get(i);

							// <service>ノードに<next-page>ノードを作成する
							Element nextPageNode = doc.createElement("next-page");
							serviceNode.appendChild(nextPageNode);
							// <serivice>ノードに小ノード<page-key>を作成する
							Element pageKeyNode = doc.createElement("page-key");
							nextPageNode.appendChild(pageKeyNode);
							// <serivice>ノードに小ノード<page-path>を作成する
							Element pagePathNode = doc.createElement("page-path");
							nextPageNode.appendChild(pagePathNode);
							pageKeyNode.setTextContent(tempMappingInfo.getNextPageKey());
							pagePathNode.setTextContent(tempMappingInfo.getJspPagePath());
						}
					}
				}
				// <service>ノードに<controller-class>ノードを作成する
				Element controllerClassNode = doc.createElement("controller-class");
				serviceNode.appendChild(controllerClassNode);
				// For example package "a.b" with prefix "Order" gives
				// "a.b.OrderServiceController"; <transition-class> is built the same way with the
				// "Transition" suffix.
				String controllerClass = servicePackagePath + "." + servicePrefixName + "ServiceController";
				controllerClassNode.setTextContent(controllerClass);
			}
		}

	/**
	 * Event 登録情報を生成します。<br>
	 * @param filePath event-config.xmlファイルのパス
	 * @param eventParm
	 */
	public void genEventConfigXml(String filePath, ParmBeanEvent eventParm) {

		XMLDocumentImpl xmlImpl = null;
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Node rootNode = null;

		try {
			File file = new File(filePath);
			// The file is reused only when FileUtil.existFile agrees it exists; a file that
			// File.exists reports but existFile rejects is deleted and a fresh document with an
			// empty <event-config> root is built in its place.
			boolean canonicalPathExistCheck = FileUtil.existFile(filePath);
			if (file.exists() && !canonicalPathExistCheck) {
				file.delete();
			}

			// Documentオブジェクトの受け取り
			if (canonicalPathExistCheck) {
				// On this path rootNode stays null, and createEventConfigNode looks up the
				// existing <event-config> root itself.
				xmlImpl = new XMLDocumentImpl(file);
				doc = xmlImpl.getDocument();
			} else {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				rootNode = doc.createElement("event-config");
				doc.appendChild(rootNode);
			}

			// event-configノードを生成
			createEventConfigNode(rootNode, doc, eventParm);

			// XMLファイルを出力
			xmlImpl = new XMLDocumentImpl(doc);
			// The whole document is written back, so entries for other event keys already in the
			// file are kept.
			xmlImpl.writeToFile(file);

		} catch (IOException e) {
			// IO, parse and parser configuration failures are only printed; the caller is not
			// told, and the file may be left untouched or missing.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		}
	}

	/**
	 * Business 登録情報を生成します。<br>
	 * @param filePath 出力先ファイルのパス
	 * @param eventParm
	 */
	public void genBizConfigXml(String filePath, ParmBeanEvent eventParm) {

		XMLDocumentImpl xmlImpl = null;
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Node rootNode = null;

		try {
			File file = new File(filePath);
			// Same load-or-create flow as genEventConfigXml, with the same <event-config> root and
			// node layout.
			boolean canonicalPathExistCheck = FileUtil.existFile(filePath);
			if (file.exists() && !canonicalPathExistCheck) {
				file.delete();
			}

			// Documentオブジェクトの受け取り
			if (canonicalPathExistCheck) {
				xmlImpl = new XMLDocumentImpl(file);
				doc = xmlImpl.getDocument();
			} else {
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				rootNode = doc.createElement("event-config");
				doc.appendChild(rootNode);
			}

			// event-configノードを生成
			createEventConfigNode(rootNode, doc, eventParm);

			// XMLファイルを出力
			xmlImpl = new XMLDocumentImpl(doc);
			xmlImpl.writeToFile(file);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			xmlImpl = null;
			doc = null;
			factory = null;
			builder = null;
			rootNode = null;
		}
	}

	/**
	 * Adds one <event-group> for eventParm under <event-config>, first removing every existing
	 * group whose <event-key> text equals the key, so regenerating the same event replaces its
	 * entry instead of duplicating it. Does nothing when eventParm is null.
	 */
	private void createEventConfigNode(Node rootNode, Document doc, ParmBeanEvent eventParm) {
		if (eventParm == null) {
			return;
		}
		// rootノードがnullの場合。
		if (rootNode == null) {
			NodeList nodeList = doc.getElementsByTagName("event-config");
			rootNode = nodeList.item(0);
		}
		// イベントキー取得
		String eventKey = eventParm.getConfigFileKey();

		// getElementsByTagName returns a live NodeList, so removing a group also drops its
		// <event-key> from the list and shifts later items down by one.
		NodeList list = doc.getElementsByTagName("event-key");
		if (list != null && list.getLength() > 0) {
			Node eventKeyNode = null;
			for (int i = 0; i < list.getLength(); i++) {
				eventKeyNode = list.item(i);
				if (eventKeyNode != null && eventKeyNode.getTextContent().equals(eventKey)) {
					// イベントグループノード取得
					Node eventGroupNode = eventKeyNode.getParentNode();
					eventGroupNode.getParentNode().removeChild(eventGroupNode);
					// Steps back so the next pass reads the item that moved into the removed slot;
					// without this a second matching key sitting right after the first would be
					// skipped.
					i--;
				}
			}
		}

		/* 以下共通 */
		// event-groupグループノードの生成
		Element eventGroupNode = doc.createElement("event-group");
		// 親要素には rootNode( event-config ) を指定
		rootNode.appendChild(eventGroupNode);
		// event-keyノードの生成
		Element eventKeyNode = doc.createElement("event-key");
		// 親要素には eventGroupNode を指定
		eventGroupNode.appendChild(eventKeyNode);
		// イベントキーの設定
		eventKeyNode.setTextContent(eventKey);
		// event-classノードの生成
		Element eventClassNode = doc.createElement("event-class");
		eventGroupNode.appendChild(eventClassNode);

		// Bodyが空の処理
		ParmBeanEventEvent event = eventParm.getEventParm();
		String classPathAndName = "";

		// インタフェース種別が1の場合は空イベントを使用する
		if (event.getInputModel().getInterfaceType() != 1) {
			classPathAndName = eventParm.getEventPackagePath() + "."
					+ changeInitialToUpper(eventParm.getPrefixName()) + "Event";
		} else {
			classPathAndName = "jp.co.eldeto.framework.base.event.EmptyEvent";
		}

		eventClassNode.setTextContent(classPathAndName);
		// event-factoryノードの生成
		Element eventFactoryNode = doc.createElement("event-factory");
		eventGroupNode.appendChild(eventFactoryNode);

		// event-factoryノードの設定
		Element factoryClassNode = doc.createElement("factory-class");
		eventFactoryNode.appendChild(factoryClassNode);
		factoryClassNode.setTextContent(eventParm.getEventListenerParm().getFactoryClassPath());

		// factory-classのinit-paramノードの生成
		// eventFactoryNode 配下
		Element initParamNode = doc.createElement("init-param");
		eventFactoryNode.appendChild(initParamNode);
		Element paramNameNode = doc.createElement("param-name");
		initParamNode.appendChild(paramNameNode);
		paramNameNode.setTextContent("listener");

		Element paramValueNode = doc.createElement("param-value");
		initParamNode.appendChild(paramValueNode);
		String parmPathAndName = "";
		// For example package "a.b" with prefix "order" gives the listener class
		// "a.b.OrderEventListener".
		parmPathAndName = eventParm.getEventPackagePath() + "."
				+ changeInitialToUpper(eventParm.getPrefixName()) + "EventListener";
		paramValueNode.setTextContent(parmPathAndName);
	}

	/**
	 * クラス名から頭文字を小文字にした変数名を取得します。<br/>
	 * @param className クラス名
	 * @return newVariableName String
	 */
	public static String getVariableNameByClass(String className) {

		// 頭文字が小文字に変換された新しい名称を保持する変数
		String resultName = "";

		// 引数の値がnullでなく、長さが0でない場合のみ処理を続ける。
		if (className != null && className.length() > 0) {
			// 頭にListの型宣言がある場合は消す。パッケージ名がある場合は除く。
			if (className.startsWith("List<")) {
				// "List<Foo>" becomes "Foo" before the first letter is lowered. A package is not
				// stripped in this branch, so "List<a.B>" yields "a.B".
				className = className.replaceFirst("List<", "").replace(">", "");
			} else if (className.indexOf('.') != -1) {
				// Keeps only the simple name, so "a.b.FooBean" gives "fooBean".
				className = className.substring(className.lastIndexOf('.') + 1);
			}
			// 頭文字一文字を小文字に、その後の文字列はそのまま結合します
			if (className.length() == 1) {
				resultName = className.toLowerCase();
			} else {
				resultName = className.substring(0, 1).toLowerCase() + className.substring(1, className.length());
			}
		}
		// Returns "" for null or empty input; the two-argument overload then returns just the
		// prefix.
		return resultName;
	}

	/**
	 * クラス名から得た変数名の前にprefixパラメータを加えた変数名の文字列を生成します。<br/>
	 * @param className クラス名
	 * @param prefix 接頭辞
	 * @return newVariableName String
	 */
	public static String getVariableNameByClass(String className, String prefix) {
		return prefix + getVariableNameByClass(className);
	}

	/**
	 * getters メソッド文字列を取得します。<br/>
	 * @param proeprtyName 変数名
	 * @return 生成されたgettersメソッド文字列
	 */
	public static String getJavaGetMethodStringByPropertyName(String proeprtyName) {
		String cutUnderBar = ModelUtil.capitalize(proeprtyName);
		// For example a capitalised name "userName" gives ".getUserName()".
		return ".get" + changeInitialToUpper(cutUnderBar) + "()";
	}

	/**
	 * setters メソッド文字列を取得します。<br/>
	 * @param proeprtyName 変数名
	 * @param value 引数の持つ値
	 * @return 生成されたsettersメソッド文字列
	 */
	public static String getJavaSetMethodStringByPropertyName(String proeprtyName, String value) {
		String cutUnderBar = ModelUtil.capitalize(proeprtyName);
		return ".set" + changeInitialToUpper(cutUnderBar) + "(" + value + ")";
	}

	/**
	 * 一文字目を大文字に変換します。<br/>
	 * @param value 変換前文字列
	 * @return 変換後文字列
	 */
	public static String changeInitialToUpper(String value) {
		// 最初の頭だけ大文字になった新しい名称を保持する変数
		String resultName = "";

		// 引数の値がnullでなく、長さが0でない場合のみ処理を続ける。
		if (value != null && value.length() > 0) {
			// 頭文字一文字を大文字に、その後の文字列はそのまま結合します
			if (value.length() == 1) {
				resultName = value.toUpperCase();
			} else {
				resultName = value.substring(0, 1).toUpperCase() + value.substring(1, value.length());
			}
		}
		return resultName;
	}

	/**
	 * 変数のパスの最後の変数名を先頭大文字に変換します。<br/>
	 * @param value 変換前文字列
	 * @return 変換後文字列
	 */
	public static String changeLastValueInitialToUpper(String value) {
		// value must not be null here. For example "form.item.name" becomes "form.item.Name"; only
		// the segment after the last dot is changed.
		if (value.indexOf('.') == -1) {
			return changeInitialToUpper(value);
		}
		String resultName = value.substring(0, value.lastIndexOf('.')) + "."
							+ changeInitialToUpper(value.substring(value.lastIndexOf('.') + 1));
		return resultName;
	}

	/**
	 * 変数のパスから最後の変数名の文字列を取得します。<br/>
	 * @param varWithPath 変換前文字列
	 * @return 変換後文字列
	 */
	public static String getAttributeOfVarWithPath(String varWithPath) {
		String attribute = "";
		if (varWithPath != null && !varWithPath.equals("")) {
			if (varWithPath.indexOf(".") != -1) {
				// For example "form.item.name" gives "name"; null or "" gives "".
				attribute = varWithPath.substring(varWithPath.lastIndexOf(".") + 1);
			} else {
				attribute = varWithPath;
			}
			return attribute;
		}
		return attribute;
	}

	/**
	 * SMSのWebアプリケーション サービス処理からServiceTransition.javaに出力するコードを作成します。<br>
	 * @param lisMappingInfo トランジション格納マッピング情報リスト
	 * @param directSelectXsdType 直接選択されたxsdModelのType名
	 * @param hasHelperBean ヘルパービーンの有無
	 * @return String
	 */
	public String getServiceTransitionMappingResultForSMS(List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo,
			String directSelectXsdType,  boolean hasHelperBean) {

		String content = "";
		try {
			// Only the first mapping is used; the generated code has no branching on the next page
			// key.
			if (lisMappingInfo == null || lisMappingInfo.size() <= 0) {
				return content;
			}

			ParmBeanServiceTransitionMappingInfo mappingInfo = null;
			String viewModelName = "";
			List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo = null;

			// 次画面ごとのマッピングを記述する要素
			mappingInfo = lisMappingInfo.get(0);
			viewModelName = mappingInfo.getInputViewModelPath();
			lisSubMappingInfo = mappingInfo.getLisSubMappingInfo();

			// モデル変数
			if (directSelectXsdType != null && !directSelectXsdType.equals("")) {
				content = directSelectXsdType + " viewModel = result.getModel_();";
			}

			// nextPageSetting
			content += "this.nextPage = result.getNextPage();";
			if (viewModelName != null && !"".equals(viewModelName)) {
				content += viewModelName +" " + "targetViewModel" + "= new " + viewModelName +"();\n";
			} else {
				// Without a view model class no targetViewModel is declared, so the sub-mapping
				// code and setAttribute that use it are left out.
				return content;
			}
			content += getServiceTransitionSubMappingInfoForSMS(
									lisSubMappingInfo,
									mappingInfo.getViewModelXSDType(),
									mappingInfo.getViewModelProducerId());

			// setAttr
			content += "getRequest().setAttribute(IViewModel.ATTR_NAME,targetViewModel);\n";
		} catch (CoreException e) {
			throw new ApplicationProducerProductUnexpectedException(e);
		}

		return content;
	}

	/**
	 * submit処理からServiceTransition.javaに出力するコードを作成します。<br>
	 * @param lisMappingInfo トランジション格納マッピング情報リスト
	 * @param submitType submit動作種別
	 * @return String
	 */
	public String getServiceTransitionMappingResult(List<ParmBeanServiceTransitionMappingInfo> lisMappingInfo,
			int submitType) {

		String content = "";
		// size() is never negative, so an empty list passes this check; the loop then runs zero
		// times and "" is returned.
		if (lisMappingInfo == null || lisMappingInfo.size() < 0) {
			return content;
		}

		String nextPageKey = "";
		ParmBeanServiceTransitionMappingInfo mappingInfo = null;
		String viewModelName = "";
		List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo = null;
		String viewModelXsdType = null;
		String viewModelProducerId = null;

		// 参照出力かどうかのフラグ
		boolean isRefOutput = false;

		// 次画面ごとのマッピングを記述する要素
		for(int i = 0; i < lisMappingInfo.size(); i++) {
			mappingInfo = lisMappingInfo.get(i);
			isRefOutput = mappingInfo.isRefOutput();
			nextPageKey = mappingInfo.getNextPageKey();
			viewModelName = mappingInfo.getInputViewModelPath();
			lisSubMappingInfo = mappingInfo.getLisSubMappingInfo();
			viewModelXsdType = mappingInfo.getViewModelXSDType();
			viewModelProducerId = mappingInfo.getViewModelProducerId();

			// With one mapping no if chain is written. With several, each mapping opens "if"/"}
			// else if" on this.nextPage equal to its key, and the single "}" added after the loop
			// closes the chain.
			if (lisMappingInfo.size() == 1) {

				if (viewModelName != null && !"".equals(viewModelName)) {
					content += viewModelName +" " + "targetViewModel" + " = new " + viewModelName +"();\n";
				}

			} else if (lisMappingInfo.size() > 1) {

				if (i == 0) {
					content += "if(\"" + nextPageKey + "\".equals(this.nextPage)) {\n";

					if (viewModelName != null && !"".equals(viewModelName)) {
						content += viewModelName +" " + "targetViewModel" + " = new " + viewModelName +"();"+"\n";
					}
				} else {
					content += "} else if (\"" + nextPageKey + "\".equals(this.nextPage)) {\n";
					if (viewModelName != null && !"".equals(viewModelName)) {
						content += viewModelName +" " + "targetViewModel" + " = new " + viewModelName +"();"+"\n";
					}
				}
			}

			try {
				content += getServiceTransitionSubMappingInfo(
									lisSubMappingInfo,
									viewModelXsdType,
									viewModelProducerId);

				// getSubmitInfo
				if (submitType == 0
						&& mappingInfo.isTargetVcHasSubmitForm()) {
					// For reference output the submit info is passed through doSubmitInfoStack
					// before being stored on the request.
					if(isRefOutput){
						content += "getRequest().setAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO," +
								"doSubmitInfoStack(result.getViewComponentSubmitInfo()));\n";
					} else {
						content += "getRequest().setAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO," +
								" result.getViewComponentSubmitInfo());\n";
					}
				}

				// setAttr
				if (viewModelName != null && !"".equals(viewModelName)) {
					content += "getRequest().setAttribute(IViewModel.ATTR_NAME,targetViewModel);\n";
				}
			} catch (CoreException e) {
				throw new ApplicationProducerProductUnexpectedException(e);
			}
		}

		if (lisMappingInfo.size() > 1) {
			content += "}";
		}

		return content;
	}

	private String getServiceTransitionSubMappingInfoForSMS(
			List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo, String viewModelXsdType, String producerId) throws CoreException {
		String mappingContent = "";
		// Builds one mapping generator per sub-mapping entry and concatenates their output in list
		// order; an empty or null list gives "".
		if (lisSubMappingInfo == null || lisSubMappingInfo.size() < 0) {
			return mappingContent;
		}
		IGenerateMappingSource mappingInfo = null;
		List<ModelMappingInfo> lisMappingInfo = null;
		for (int i = 0; i < lisSubMappingInfo.size(); i++) {
			lisMappingInfo = lisSubMappingInfo.get(i).getLisMappingInfo();
			mappingInfo= new GenerateTemplateHtmlServiceTransitionMappingCodeForSMS(lisMappingInfo, viewModelXsdType, producerId);
			mappingContent += ListToString(mappingInfo.generateSource());
		}
		return mappingContent;
	}

}
