/*
 * Converts workflow route diagrams between an XML string and a RouteFileModel tree. The three
 * public readers differ only in the root tag they pass to one private parser. That parser takes
 * the first matching element and builds a node model for each usable node element, following its
 * nested parentNode chain; it then reads the comments and swimlanes. getRouteXmlString does the
 * reverse: it writes the nodes with their parent chains, then the comments and swimlanes, under a
 * workflow/route root, and serializes the result as UTF-16. Failures go through
 * WorkflowExceptionDispatcher with a message code, and the method then returns null.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteCommentFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteSwimlaneFileModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.RouteType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

import org.xml.sax.SAXException;

/**
 * <br>簡単なxml操作クラス。
 * このクラスはワークフローのシステム内部で利用するもののみ利用可能。
 */
public class Draw2dUtil {

    /** xmlファイルのエンコード */
    private static final String XML_FILE_ENCODING = "UTF-16";

    /** ログインユーザのグループID */
    private final String loginGroupId;

    /**
     * コンストラクタ
     * @param _loginGroupId ログインユーザのグループID
     */
    public Draw2dUtil(String _loginGroupId) {
        // Read only by getPluginName, so it matters only when writing XML that contains plugins;
        // parsing never uses it.
        this.loginGroupId = _loginGroupId;
    }

    /**
     * 経路XMLファイルの読込を行う。
     * @param _xml xml文字列
     * @param _localesId 多言語用言語ID
     * @return RouteFileModel インスタンス。
     * @throws WorkflowException
     */
    public RouteFileModel getRouteXmlFileData(final String _xml, final String _localesId) throws WorkflowException {
        // Route XML keeps its data under a "route" element.
        return getRouteXmlFileDataWithTag(_xml, _localesId, "route");
    }

    /**
     * マスタフローXMLファイルの読込を行う。
     * @param _xml xml文字列
     * @param _localesId 多言語用言語ID
     * @return RouteFileModel インスタンス。
     * @throws WorkflowException
     */
    public RouteFileModel getRouteXmlFileDataMasterFlow(final String _xml, final String _localesId) throws WorkflowException {
        // Selects "flow" instead of "route"; the parse is otherwise the same as for route XML.
        return getRouteXmlFileDataWithTag(_xml, _localesId, "flow");
    }

    /**
     * 実行フローXMLファイルの読込を行う。
     * @param _xml xml文字列
     * @param _localesId 多言語用言語ID
     * @return RouteFileModel インスタンス。
     * @throws WorkflowException
     */
    public RouteFileModel getRouteXmlFileDataExecFlow(final String _xml, final String _localesId) throws WorkflowException {
        // Behaves exactly like getRouteXmlFileDataMasterFlow, since both select the "flow"
        // element.
        return getRouteXmlFileDataWithTag(_xml, _localesId, "flow");
    }

    /**
     * xmlファイルの読込を行う。
     * @param _xml xml文字列
     * @param _localesId 多言語用言語ID
     * @param _tagName タグ名
     * @return RouteFileModel インスタンス。
     * @throws WorkflowException
     */
    private RouteFileModel getRouteXmlFileDataWithTag(final String _xml, final String _localesId, final String _tagName) throws WorkflowException {

        // Both the XML text and the locale must be non-null and non-empty. The locale is compared
        // against every name and note element later, so it is checked here; otherwise error 2200
        // is dispatched and null is returned.
        if ( (_xml != null) && (!_xml.isEmpty()) && (_localesId != null) && (!_localesId.isEmpty()) ) { // nullチェック(nullの場合はエラー)、未設定チェック(未設定の場合はエラー)

            // Id生成
            Identifier identifier = new Identifier();

            // 返却値
            RouteFileModel xmlFile = new RouteFileModel();

            // ブロック情報
            ArrayList<RouteNodeFileModel> arrayNodes = new ArrayList<>();
            // コメント情報
            ArrayList<RouteCommentFileModel> arrayComments = new ArrayList<>();
            // スイムレーン情報
            ArrayList<RouteSwimlaneFileModel> arraySwimlanes = new ArrayList<>();

            // 開始ノードのnodeType
            String nodeTypeStart = NodeType.nodeTyp_Start.toString();
            // These two codes are compared with each parsed node's converted type to choose the
            // route type. If a route contains both kinds of start node, the later one in document
            // order wins, because each match overwrites the route type.
            String nodeTypeTemplateStart = NodeType.nodeTyp_Template_Start.toString();

            // nodeType毎の経路タイプ値
            String routeTypeNormal = RouteType.routeTyp_Usually.toString(); // ノーマルフロー
            // If no start or template-start node is found, the route type is never set on the
            // returned model.
            String routeTypeTemplate = RouteType.routeTyp_Tmp.toString(); // テンプレートフロー

            // One Identifier is shared by the whole parse, so plugin IDs generated for different
            // nodes come from the same instance.
            try {
                // xml宣言を取り除いてUTF-8として読み込む
                String xml = _xml.replaceFirst("<\\?[^?]+\\?>", "");
                // Only the first declaration-like "<?...?>" match is removed, and only if it
                // contains no "?". The text is then encoded as UTF-8 bytes, so a declaration
                // naming another encoding, such as the UTF-16 one written by getRouteXmlString,
                // cannot contradict the bytes the parser actually sees.
                ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));

                // XMLファイルオープン
                DOMInfo domInfo = DOMBuilder.newInstance(is);
                // Everything below is looked up relative to this root element through
                // XmlNode.select.
                XmlNode rootNode = new XmlNode(domInfo.getRootNode());

                // node type hash key
                HashMap<String, String> _nodeTypeHash = new HashMap<>();
                // The map goes from the type names used in the XML, for example "nodeTyp_Start",
                // to the NodeType code strings. It is used both to filter nodes and to tag
                // plugins.
                setNodeTypeKey(_nodeTypeHash);

                // ROUTEキーに対する処理
                XmlNode[] baseNodes = rootNode.select(_tagName);
                // Only the first element with the requested tag is read; any further ones are
                // ignored.
                if (baseNodes.length == 0) {
                    // An XML text without the tag is not an error: it yields a model whose IDs,
                    // route type, nodes, comments and swimlanes were never set.
                    return xmlFile;
                }

                // 経路ID，経路バージョンID取得
                String routeId = baseNodes[0].getString("id", "");
                String routeVersionId = baseNodes[0].getString("version", "");
                xmlFile.setRouteId(routeId);
                xmlFile.setRouteVersionId(routeVersionId);

                // ブロック情報取得
                XmlNode[] xmlNodes = baseNodes[0].select("node");
                for (XmlNode xmlNode : xmlNodes) {
                    // Null means the node element lacks classify, position or attribute, or has a
                    // type name that is not in the map. Such nodes are dropped silently and do not
                    // appear in the result.
                    RouteNodeFileModel node = getRouteNodeFileModelWithXMLNode(identifier, _nodeTypeHash, routeId, routeVersionId, xmlNode, _localesId);
                    if (node != null) {
                        // ノーマルフローか、テンプレートフローを特定
                        String nodeType = node.getNodeType();
                        // The model stores the raw XML name, so it is converted to a code here
                        // before it is compared with the start codes.
                        String nodeTypeCode = _nodeTypeHash.get(nodeType);
                        if ( nodeTypeStart.equals(nodeTypeCode) ) {
                            xmlFile.setRouteType(routeTypeNormal);
                        } else
                        if ( nodeTypeTemplateStart.equals(nodeTypeCode) ) {
                            xmlFile.setRouteType(routeTypeTemplate);
                        }
                        // 親ノードのセット
                        // 親はトップ階層の親までを取得する
                        RouteNodeFileModel currentNode = node;
                        // Only the first parentNode child is followed at each level. For example,
                        // A containing parentNode B, which contains parentNode C, gives A.parent =
                        // B and B.parent = C.
                        XmlNode[] xmlParentNodes = xmlNode.select("parentNode");
                        while (xmlParentNodes.length > 0) {
                            // currentNode is null only when the previous parent failed to parse
                            // but still has a further parentNode. A parent that fails at the last
                            // level just leaves the chain ending in a null parent, but a broken
                            // middle link aborts the whole parse with error 2286.
                            if (currentNode == null) {
                                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286"));
                                return null;
                            }
                            XmlNode xmlParentNode = xmlParentNodes[0];
                            RouteNodeFileModel parentNode = getRouteNodeFileModelWithXMLNode(identifier, _nodeTypeHash, routeId, routeVersionId, xmlParentNode, _localesId);
                            currentNode.setParentNode(parentNode);
                            currentNode = parentNode;
                            xmlParentNodes = xmlParentNode.select("parentNode");
                        }
                        // Only the top node goes into the result array; its parents are reachable
                        // only through getParentNode.
                        arrayNodes.add(node);
                    }
                }

                // コメント情報取得
                XmlNode[] xmlComments = baseNodes[0].select("comment");
                // Each comment element becomes one model, even if it has no children at all.
                for (XmlNode xmlComment : xmlComments) {
                    RouteCommentFileModel comment = new RouteCommentFileModel();

                    // 座標
                    XmlNode[] xNodes = xmlComment.select("x");
                    if (xNodes.length > 0) {
                        // A missing text value defaults to "0", so an empty x element yields 0.
                        // Non-numeric text makes Integer.parseInt throw NumberFormatException,
                        // which none of the catch blocks here handle.
                        String posX = xNodes[0].getValue("0");
                        comment.setX(Integer.parseInt(posX));
                    }
                    XmlNode[] yNodes = xmlComment.select("y");
                    if (yNodes.length > 0) {
                        String posY = yNodes[0].getValue("0");
                        comment.setY(Integer.parseInt(posY));
                    }
                    // サイズ
                    XmlNode[] widthNodes = xmlComment.select("width");
                    if (widthNodes.length > 0) {
                        String width = widthNodes[0].getValue("0");
                        comment.setWidth(Integer.parseInt(width));
                    }
                    XmlNode[] heightNodes = xmlComment.select("height");
                    if (heightNodes.length > 0) {
                        String height = heightNodes[0].getValue("0");
                        comment.setHeight(Integer.parseInt(height));
                    }

                    // 値の初期化
                    comment.setNote("");

                    // コメント名称
                    XmlNode[] noteNodes = xmlComment.select("note");
                    for (XmlNode noteNode : noteNodes) {
                        // The loop keeps overwriting, so the last note without a locale attribute
                        // or with the requested locale wins. For example, notes tagged ja, then
                        // untagged, then en, read for ja, give the untagged text.
                        String nameLocaleId = noteNode.getString("locale");
                        if (nameLocaleId == null || nameLocaleId.isEmpty() || _localesId.equals(nameLocaleId) ) {
                            comment.setNote(noteNode.getValue(""));
                        }
                    }

                    // ノードID
                    ArrayList<String> arrayNodeIds = new ArrayList<>();
                    // Node IDs keep document order, and duplicates are kept. No nodeId children
                    // gives an empty array, not null.
                    XmlNode[] nodeIdNodes = xmlComment.select("nodeId");
                    for (XmlNode nodeIdNode : nodeIdNodes) {
                        arrayNodeIds.add(nodeIdNode.getValue(""));
                    }
                    String[] nodeIds = new String[arrayNodeIds.size()];
                    nodeIds = arrayNodeIds.toArray(nodeIds);
                    comment.setNodeIds(nodeIds);

                    // 追加
                    arrayComments.add(comment);
                }

                // スイムレーン情報取得
                XmlNode[] xmlSwimlanes = baseNodes[0].select("swimlane");
                // Swimlanes are parsed the same way as comments, except that the localized text
                // comes from "name" elements and there are no node IDs.
                for (XmlNode xmlSwimlane : xmlSwimlanes) {
                    RouteSwimlaneFileModel swimlane = new RouteSwimlaneFileModel();

                    // 座標
                    XmlNode[] xNodes = xmlSwimlane.select("x");
                    if (xNodes.length > 0) {
                        String posX = xNodes[0].getValue("0");
                        swimlane.setX(Integer.parseInt(posX));
                    }
                    XmlNode[] yNodes = xmlSwimlane.select("y");
                    if (yNodes.length > 0) {
                        String posY = yNodes[0].getValue("0");
                        swimlane.setY(Integer.parseInt(posY));
                    }
                    // サイズ
                    XmlNode[] widthNodes = xmlSwimlane.select("width");
                    if (widthNodes.length > 0) {
                        String sizeWidth = widthNodes[0].getValue("0");
                        swimlane.setWidth(Integer.parseInt(sizeWidth));
                    }
                    XmlNode[] heightNodes = xmlSwimlane.select("height");
                    if (heightNodes.length > 0) {
                        String sizeHeight = heightNodes[0].getValue("0");
                        swimlane.setHeight(Integer.parseInt(sizeHeight));
                    }

                    // 名称の初期化
                    swimlane.setName("");

                    // スイムレーン名称
                    XmlNode[] nameNodes = xmlSwimlane.select("name");
                    // The same last-match-wins rule as for notes applies; if no element matches,
                    // the name stays "".
                    for (XmlNode nameNode : nameNodes) {
                        String nameLocaleId = nameNode.getString("locale");
                        if (nameLocaleId == null || nameLocaleId.isEmpty() || _localesId.equals(nameLocaleId) ) {
                            swimlane.setName(nameNode.getValue(""));
                        }
                    }

                    // 追加
                    arraySwimlanes.add(swimlane);
                }

                // 返却値の設定(ブロック情報)
                RouteNodeFileModel[] nodes = new RouteNodeFileModel[arrayNodes.size()];
                nodes = arrayNodes.toArray(nodes);
                xmlFile.setNodes(nodes);
                // 返却値の設定(コメント情報)
                RouteCommentFileModel[] comments = new RouteCommentFileModel[arrayComments.size()];
                comments = arrayComments.toArray(comments);
                xmlFile.setComments(comments);
                // 返却値の設定(スイムレーン情報)
                RouteSwimlaneFileModel[] swimlanes = new RouteSwimlaneFileModel[arraySwimlanes.size()];
                swimlanes = arraySwimlanes.toArray(swimlanes);
                xmlFile.setSwimlanes(swimlanes);

                // 返却
                return xmlFile;
            } catch (UnsupportedEncodingException e) {
                // Encoding, SAX parse and I/O failures all map to the same code 2286, and the
                // original exception is not passed on.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286"));
                return null;
            } catch (SAXException e) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286"));
                return null;
            } catch (IOException e) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286"));
                return null;
            }

        } else {

            // Reached when the XML text or the locale is null or empty.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;

        }

    }

    /**
     * 各ブロック情報を設定する。
     * @param _identifier Id生成
     * @param _nodeTypeHash nodeType hash key
     * @param _routeId 経路Id
     * @param _routeVersionId 経路バージョンId
     * @param _xmlNode 設定するxmlNode情報
     * @param _localesId 多言語用言語ID
     * @return ブロック情報モデル
     * @throws IOException
     */
    private RouteNodeFileModel getRouteNodeFileModelWithXMLNode(final Identifier _identifier, final HashMap<String, String> _nodeTypeHash, final String _routeId, final String _routeVersionId, final XmlNode _xmlNode, final String _localesId) throws IOException {
        // Builds one node from a node or parentNode element. The ID and the classify fields may
        // already be set when a later required part turns out to be missing; the partial model is
        // then discarded by returning null.
        RouteNodeFileModel node = new RouteNodeFileModel();

        // ノードID
        String nodeId = _xmlNode.getString("id", "");
        node.setNodeId(nodeId);

        // 分類
        XmlNode[] classifyNodes = _xmlNode.select("classify");
        // Only the first classify element is read; without one, the element is not treated as a
        // node at all.
        if (classifyNodes.length == 0) return null;

        // 区分
        XmlNode varietyNodes[] = classifyNodes[0].select("variety");
        if (varietyNodes.length > 0) {
            // A variety element with no text gives "", and a missing variety leaves the field
            // unset.
            String nodeVariety = varietyNodes[0].getValue("");
            node.setNodeVariety(nodeVariety);
        }

        // 種別
        String nodeTypeCode = null;
        // The raw type name is stored on the model, while the converted code is kept locally for
        // the plugin models further down.
        XmlNode typeNodes[] = classifyNodes[0].select("type");
        if (typeNodes.length > 0) {
            String nodeType = typeNodes[0].getValue("");
            node.setNodeType(nodeType);
            // nodeTypeコード名に変換
            nodeTypeCode = _nodeTypeHash.get(nodeType);
        }
        // Null here covers both a missing type element and an unknown name. For example,
        // "nodeTyp_Foo" is not a key in the map and the node is rejected.
        if (nodeTypeCode == null) return null;

        // 座標
        XmlNode[] positionNodes = _xmlNode.select("position");
        // The position element is required, but x and y inside it are optional; a missing one
        // simply leaves that coordinate unset.
        if (positionNodes.length == 0) return null;
        XmlNode[] xNodes = positionNodes[0].select("x");
        if (xNodes.length > 0) {
            String posX = xNodes[0].getValue("0");
            node.setX(Integer.parseInt(posX));
        }
        XmlNode[] yNodes = positionNodes[0].select("y");
        if (yNodes.length > 0) {
            String posY = yNodes[0].getValue("0");
            node.setY(Integer.parseInt(posY));
        }

        // 属性
        XmlNode[] attributeNodes = _xmlNode.select("attribute");
        // The attribute element is required even though each of its three children is optional.
        if (attributeNodes.length == 0) return null;

        // スタートノード（開始ノードか）
        XmlNode startNodeNodes[] = attributeNodes[0].select("startNode");
        if (startNodeNodes.length > 0) {
            String startNode = startNodeNodes[0].getValue("");
            node.setStartNodeFlag(startNode);
        }

        // エンドノード（終了ノードか）
        XmlNode endNodeNodes[] = attributeNodes[0].select("endNode");
        if (endNodeNodes.length > 0) {
            String endNode = endNodeNodes[0].getValue("");
            node.setEndNodeFlag(endNode);
        }

        // トレースID
        XmlNode traceIdNodes[] = attributeNodes[0].select("traceId");
        if (traceIdNodes.length > 0) {
            String traceId = traceIdNodes[0].getValue("");
            node.setTraceId(traceId);
        }

        // ブロック名
        node.setNodeName("");
        // The name starts as "" so that a node with no matching name element still has a non-null
        // name. Otherwise it uses the same last-match-wins locale rule as comments.
        XmlNode nameNodes[] = _xmlNode.select("name");
        for (XmlNode nameNode : nameNodes) {
            String nameLocaleId = nameNode.getString("locale");
            if (nameLocaleId == null || nameLocaleId.isEmpty() || _localesId.equals(nameLocaleId) ) {
                node.setNodeName(nameNode.getValue(""));
            }
        }

        // テンプレートID・テンプレート名称
        XmlNode[] routeTemplateNodes = _xmlNode.select("routeTemplate");
        // Only the first routeTemplate is read, and its display name is optional.
        if (routeTemplateNodes.length > 0) {
            // テンプレートID
            String routeTemplateId = routeTemplateNodes[0].getString("id", "");
            node.setRouteTemplateId(routeTemplateId);
            // テンプレート名称
            XmlNode[] displayNodes = routeTemplateNodes[0].select("display");
            if (displayNodes.length > 0) {
                String routeTemplateName = displayNodes[0].getValue("");
                node.setRouteTemplateName(routeTemplateName);
            }
        }

        // Prev（０～※）
        // Next（０～※）
        ArrayList<String> previousIds = new ArrayList<>();
        ArrayList<String> nextIds = new ArrayList<>();
        // Previous and next IDs from all route elements are concatenated in document order without
        // removing duplicates, so two route elements each listing node X give X twice.
        XmlNode[] routeNodes = _xmlNode.select("route");
        for (XmlNode routeNode : routeNodes) {
            // Prev
            XmlNode[] previousNodes = routeNode.select("previous");
            for (XmlNode previousNode : previousNodes) {
                // ノードID
                XmlNode[] nodeIdNodes = previousNode.select("nodeId");
                for (XmlNode nodeIdNode : nodeIdNodes) {
                    previousIds.add(nodeIdNode.getValue(""));
                }
            }
            // Next
            XmlNode[] nextNodes = routeNode.select("next");
            for (XmlNode nextNode : nextNodes) {
                // ノードID
                XmlNode[] nodeIdNodes = nextNode.select("nodeId");
                for (XmlNode nodeIdNode : nodeIdNodes) {
                    nextIds.add(nodeIdNode.getValue(""));
                }
            }
        }
        // Prev
        String[] previousNodeIds = new String[previousIds.size()];
        previousNodeIds = previousIds.toArray(previousNodeIds);
        node.setPreviousNodeIds(previousNodeIds);
        // Next
        String[] nextNodeIds = new String[nextIds.size()];
        nextNodeIds = nextIds.toArray(nextNodeIds);
        node.setNextNodeIds(nextNodeIds);

        // ユーザプラグイン情報
        ArrayList<RoutePluginDataModel> arrayPlugins = new ArrayList<>();
        // Plugins from all authInfo elements are gathered into one array in document order.
        XmlNode[] authInfoNodes = _xmlNode.select("authInfo");
        for (XmlNode authInfoNode : authInfoNodes) {
            // プラグイン
            XmlNode[] pluginNodes = authInfoNode.select("plugin");
            for (XmlNode pluginNode : pluginNodes) {
                // 識別ID
                String routePluginId = pluginNode.getString("id", "");
                // 拡張ポイントID・プラグインID
                String extensionPointId = pluginNode.getString("exPointId", "");
                // Missing attributes become "". An empty plugin ID is the case that triggers a
                // newly generated ID just below.
                String pluginId = pluginNode.getString("pluginId", "");
                // 対象種別
                String targetType = pluginNode.getString("targetType", "");

                // 識別IDの採番
                if (routePluginId == null || routePluginId.isEmpty()) routePluginId = _identifier.get(); // 識別ID未指定時のみ採番

                // モデルの作成
                RoutePluginDataModel pluginModel = new RoutePluginDataModel();
                // routePluginId
                pluginModel.setRoutePluginId(routePluginId);
                // 経路ID・経路バージョンID
                pluginModel.setRouteId(_routeId);
                // The route ID, version, node ID and node type code are taken from the surrounding
                // context rather than from the plugin element, so each plugin model is complete on
                // its own.
                pluginModel.setRouteVersionId(_routeVersionId);
                // ノードID
                pluginModel.setNodeId(nodeId);
                // ノード種別コード
                pluginModel.setNodeType(nodeTypeCode);
                // 拡張ポイントID・プラグインID
                pluginModel.setExtensionPointId(extensionPointId);
                pluginModel.setPluginId(pluginId);
                // 対象種別
                pluginModel.setTargetType(targetType);

                // パラメータ
                XmlNode[] parameterNodes = pluginNode.select("parameter");
                // Only the first parameter and first targetCode elements are read; if absent,
                // these fields stay unset rather than "".
                if (parameterNodes.length > 0) {
                    String parameter = parameterNodes[0].getValue("");
                    pluginModel.setParameter(parameter);
                }
                // 対象コード
                XmlNode[] targetCodeNodes = pluginNode.select("targetCode");
                if (targetCodeNodes.length > 0) {
                    String targetCode = targetCodeNodes[0].getValue("");
                    pluginModel.setTargetCode(targetCode);
                }

                // 配列に追加
                arrayPlugins.add(pluginModel);
            }
        }
        // 返却値の設定
        RoutePluginDataModel[] plugins = new RoutePluginDataModel[arrayPlugins.size()];
        // A node without plugins gets an empty array, not null.
        plugins = arrayPlugins.toArray(plugins);
        node.setPlugins(plugins);

        // 作成されたノードを返却
        return node;
    }

    /**
     * 経路XMLから経路内のユーザプラグイン情報だけ抽出するユーティリティ。
     * @param _routeFileModel RouteFileModelインスタンス
     * @return 経路内のルートプラグインが取得される。
     * @throws WorkflowException
     */
    public RoutePluginDataModel[] getRoutePluginData(final RouteFileModel _routeFileModel) throws WorkflowException {
        // A null model dispatches error 2200 and then returns null.
        if (_routeFileModel == null) {
            // RouteFileModelがnullの場合は例外をスローさせる
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        } else {

            // Plugins are collected only from top-level nodes; plugins on parent nodes reached
            // through getParentNode are not included. Null node or plugin arrays are skipped, so
            // the result is at worst empty.
            ArrayList<RoutePluginDataModel> array = new ArrayList<>();
            // node(ブロック情報)を元にPlugin情報を取得
            RouteNodeFileModel[] nodes = _routeFileModel.getNodes();
            if (nodes != null) {
                for (RouteNodeFileModel node : nodes) {
                    RoutePluginDataModel[] plugins = node.getPlugins();
                    if (plugins != null) {
                        for (RoutePluginDataModel plugin : plugins) {
                            array.add(plugin);
                        }
                    }
                }
            }
            // 返却値の設定
            RoutePluginDataModel[] models = new RoutePluginDataModel[array.size()];
            models = array.toArray(models);

            return models;
        }
    }

    /**
     * 経路XMLファイルの書込処理。
     * @param _routeFileModel 経路XMLファイル情報
     * @param _baseDate 基準日
     * @param _localesId 多言語用言語ID
     * @return xml文字列
     * @throws WorkflowException
     */
    public String getRouteXmlString(final RouteFileModel _routeFileModel, final String _baseDate, final String _localesId) throws WorkflowException {
        // A null model dispatches error 2200 and returns null before any XML is built.
        if (_routeFileModel == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        } else {

            try {
                // 基準日のチェック等
                DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");
                // The base date must match yyyy/MM/dd; a parse failure is caught below as
                // DateTimeFormatterException and reported as 2286. The parsed date is used only
                // for plugin display names.
                Date baseDateObj = df.parse(_baseDate).getDate();

                // xmlドキュメント作成
                DOMInfo domInfo = DOMBuilder.newDocument("workflow");
                XmlNode xmlWorkflow = new XmlNode(domInfo.getRootNode());
                // The output root is always "workflow" with a single "route" child, matching the
                // tag that getRouteXmlFileData selects.
                XmlNode xmlRoute = xmlWorkflow.addNode("route");

                // 経路ID，経路バージョンID取得
                String routeId = _routeFileModel.getRouteId();
                String routeVersionId = _routeFileModel.getRouteVersionId();
                // The ID and version are written as attributes, which are what the reader takes
                // with getString.
                xmlRoute.addAttr("id", routeId);
                xmlRoute.addAttr("version", routeVersionId);

                // nodes(ブロック情報)
                RouteNodeFileModel[] nodes = _routeFileModel.getNodes();
                if (nodes != null) {
                    for (RouteNodeFileModel node : nodes) {
                        XmlNode xmlNode = xmlRoute.addNode("node");
                        // Each parent is written as a parentNode nested inside the previous level,
                        // one per level. This is the same chain shape that the parser walks by
                        // taking the first parentNode at each level.
                        setXMLNodeWithRouteNodeFileModel(xmlNode, node, baseDateObj, _localesId);
                        // 親ノードがあれば設定
                        XmlNode currentXmlNode = xmlNode;
                        RouteNodeFileModel parentNode = node.getParentNode();
                        while (parentNode != null) {
                            XmlNode xmlParentNode = currentXmlNode.addNode("parentNode");
                            setXMLNodeWithRouteNodeFileModel(xmlParentNode, parentNode, baseDateObj, _localesId);
                            currentXmlNode = xmlParentNode;
                            parentNode = parentNode.getParentNode();
                        }
                    }
                }

                // comments(コメント情報)
                RouteCommentFileModel[] comments = _routeFileModel.getComments();
                if (comments != null) {
                    for (RouteCommentFileModel comment : comments) {
                        XmlNode xmlComment = xmlRoute.addNode("comment");

                        // コメント情報の取得
                        String note = comment.getNote();
                        // The coordinates and size are always written, even when they are zero,
                        // while the note is written only when it is non-empty. The reader turns a
                        // missing note back into "".
                        String posX = String.valueOf(comment.getX());
                        String posY = String.valueOf(comment.getY());
                        String width = String.valueOf(comment.getWidth());
                        String height = String.valueOf(comment.getHeight());

                        // コメント値
                        if (note != null && !note.isEmpty() ) xmlComment.addNode("note").setValue(note);
                        // 座標
                        xmlComment.addNode("x").setValue(posX);
                        xmlComment.addNode("y").setValue(posY);
                        // サイズ
                        xmlComment.addNode("width").setValue(width);
                        xmlComment.addNode("height").setValue(height);

                        // ノードID
                        String[] nodeIds = comment.getNodeIds();
                        // A null nodeIds array writes no nodeId elements; the reader then gives
                        // back an empty array.
                        if (nodeIds != null) {
                            for (String nodeId : nodeIds) {
                                xmlComment.addNode("nodeId").setValue(nodeId);
                            }
                        }
                    }
                }

                // swimlanes(スイムレーン情報)
                RouteSwimlaneFileModel[] swimlanes = _routeFileModel.getSwimlanes();
                if (swimlanes != null) {
                    for (RouteSwimlaneFileModel swimlane : swimlanes) {
                        XmlNode xmlSwimlane = xmlRoute.addNode("swimlane");

                        // スイムレーン情報の取得
                        String name = swimlane.getName();
                        String posX = String.valueOf(swimlane.getX());
                        String posY = String.valueOf(swimlane.getY());
                        String width = String.valueOf(swimlane.getWidth());
                        String height = String.valueOf(swimlane.getHeight());

                        // スイムレーン名称
                        if (name != null && !name.isEmpty() ) xmlSwimlane.addNode("name").setValue(name);
                        // 座標
                        xmlSwimlane.addNode("x").setValue(posX);
                        xmlSwimlane.addNode("y").setValue(posY);
                        // サイズ
                        xmlSwimlane.addNode("width").setValue(width);
                        xmlSwimlane.addNode("height").setValue(height);
                    }
                }

                // 作成したxmlを文字列で返却
                TransformerFactory factory = TransformerFactory.newInstance();
                // A plain identity Transformer copies the DOM as it is; only the output encoding
                // is set, so indentation and other properties stay at the JAXP defaults.
                Transformer transformer = factory.newTransformer();
                DOMSource domSource = new DOMSource(xmlWorkflow.getNode());
                // 4096 is only the initial capacity, and the buffer grows as needed.
                ByteArrayOutputStream output = new ByteArrayOutputStream(4096);
                StreamResult result = new StreamResult(output);
                transformer.setOutputProperty(OutputKeys.ENCODING, XML_FILE_ENCODING);

                transformer.transform(domSource, result);
                output.flush();
                // The bytes are decoded with the same UTF-16 encoding the transformer wrote, so
                // the string is correct. Its declaration still names UTF-16, and the reader strips
                // that before parsing the text as UTF-8.
                String xml = new String(output.toByteArray(), XML_FILE_ENCODING);

                // 改行を文字参照(CRLF)に統一する
                xml = xml.replaceAll("&#(10|13);", "").replaceAll("\r\n?|\n", "&#13;&#10;");

                // The replacements first remove existing &#10; and &#13; references and then turn
                // each raw CRLF, CR or LF into "&#13;&#10;". For example, text serialized as
                // "a&#13;\nb" becomes "a&#13;&#10;b". This also affects line breaks between
                // elements, if the transformer emits any.
                return xml;
            } catch (TransformerConfigurationException e) {
                // Unlike the reader, every failure here keeps the original exception as the cause
                // of error 2286.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286", e));
                return null;
            } catch (TransformerException e) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286", e));
                return null;
            } catch (IOException e) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286", e));
                return null;
            } catch (DateTimeFormatterException e) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2286", e));
                return null;
            }

        }

    }

    /**
     * 各ブロック情報を設定する。
     * @param _xmlNode 設定するxmlNode情報
     * @param _node 各種ブロック情報モデル
     * @param _baseDateObj 基準日
     * @param _localesId 多言語用言語ID
     * @throws WorkflowException 例外
     */
    private void setXMLNodeWithRouteNodeFileModel(final XmlNode _xmlNode, final RouteNodeFileModel _node, final Date _baseDateObj, final String _localesId) throws WorkflowException {
        // ノードID、ノード名称
        String nodeId = _node.getNodeId();
        // The name, classify, attribute and position elements are always written, which covers
        // every part the parser requires. routeTemplate, route and authInfo appear only when there
        // is data for them. The name carries no locale attribute, so it matches any locale on
        // reading.
        String nodeName = _node.getNodeName();
        _xmlNode.addAttr("id", nodeId);
        _xmlNode.addNode("name").setValue(nodeName);

        // 分類（区分、種別）
        XmlNode xmlClassify = _xmlNode.addNode("classify");

        // 区分、種別
        String variety = _node.getNodeVariety();
        String nodeType = _node.getNodeType();
        xmlClassify.addNode("variety").setValue(variety);
        xmlClassify.addNode("type").setValue(nodeType);

        // テンプレートID、テンプレート名称(テンプレートIDがあれば出力する）
        String routeTemplateId = _node.getRouteTemplateId();
        String routeTemplateName = _node.getRouteTemplateName();
        // A template name without a template ID is dropped, because display is written only inside
        // routeTemplate.
        if (routeTemplateId != null && !routeTemplateId.isEmpty() ) {
            XmlNode xmlRouteTemplate = _xmlNode.addNode("routeTemplate");
            xmlRouteTemplate.addAttr("id", routeTemplateId);
            // テンプレート名称
            if (routeTemplateName != null && !routeTemplateName.isEmpty() ) {
                xmlRouteTemplate.addNode("display").setValue(routeTemplateName);
            }
        }

        // ルート情報
        String[] prevNodeIds = _node.getPreviousNodeIds();
        String[] nextNodeIds = _node.getNextNodeIds();
        // A null array counts as zero. For example, two previous IDs and no next IDs give a route
        // element holding only a previous element with two nodeId children.
        int prevCount = (prevNodeIds == null) ? 0 : prevNodeIds.length;
        int nextCount = (nextNodeIds == null) ? 0 : nextNodeIds.length;
        if (prevCount + nextCount > 0) {
            XmlNode xmlRoute = _xmlNode.addNode("route");
            // prev
            if (prevCount > 0) {
                XmlNode xmlPrev = xmlRoute.addNode("previous");
                for (String prevNodeId : prevNodeIds) {
                    xmlPrev.addNode("nodeId").setValue(prevNodeId);
                }
            }
            // next
            if (nextCount > 0) {
                XmlNode xmlNext = xmlRoute.addNode("next");
                for (String nextNodeId : nextNodeIds) {
                    xmlNext.addNode("nodeId").setValue(nextNodeId);
                }
            }
        }

        // 属性
        XmlNode xmlAttr = _xmlNode.addNode("attribute");
        // スタートノード、エンドノード、トレースID
        String startNodeFlag = _node.getStartNodeFlag();
        String endNodeFlag = _node.getEndNodeFlag();
        String traceId = _node.getTraceId();
        // These three flags are written even when they are null; what XmlNode.setValue does with
        // null is not decided here.
        xmlAttr.addNode("startNode").setValue(startNodeFlag);
        xmlAttr.addNode("endNode").setValue(endNodeFlag);
        xmlAttr.addNode("traceId").setValue(traceId);

        // 認証情報の取得
        RoutePluginDataModel[] plugins = _node.getPlugins();
        // 認証情報がある場合のみ出力
        if (plugins != null && plugins.length > 0) {
            XmlNode xmlAuthInfo = _xmlNode.addNode("authInfo");
            // プラグイン情報を抽出
            for (RoutePluginDataModel plugin :plugins) {

                XmlNode xmlPlugin = xmlAuthInfo.addNode("plugin");
                // プラグインデータの取得
                String routePluginId = plugin.getRoutePluginId();
                String extensionPointId = plugin.getExtensionPointId();
                String pluginId = plugin.getPluginId();
                String parameter = plugin.getParameter();
                // A null parameter, target type or target code is replaced with "", so the element
                // or attribute is always present. The same "" parameter is also passed on to the
                // display-name lookup.
                if ( parameter == null ) parameter = "";
                String targetType = plugin.getTargetType();
                if ( targetType == null ) targetType = "";
                String targetCode = plugin.getTargetCode();
                if ( targetCode == null ) targetCode = "";

                // プラグインデータの設定
                xmlPlugin.addAttr("id", routePluginId); // 識別ID
                // The plugin's route ID, version, node ID and node type are not written, because
                // the reader rebuilds them from the surrounding route and node.
                xmlPlugin.addAttr("exPointId", extensionPointId); // 拡張ポイントID
                xmlPlugin.addAttr("pluginId", pluginId); // プラグインID
                xmlPlugin.addNode("parameter").setValue(parameter); // パラメータ
                xmlPlugin.addAttr("targetType", targetType); // 対象種別
                xmlPlugin.addNode("targetCode").setValue(targetCode); // 対象コード
                // 表示用にユーザプラグインの名称を取得する
                String pluginName = getPluginName(extensionPointId, pluginId, parameter, _baseDateObj, _localesId); // プラグイン表示名
                xmlPlugin.addNode("display").setValue(pluginName);
            }
        }

        // 座標
        XmlNode xmlPos = _xmlNode.addNode("position");
        // The position is written last, after authInfo.
        String posX = String.valueOf(_node.getX());
        String posY = String.valueOf(_node.getY());
        xmlPos.addNode("x").setValue(posX);
        xmlPos.addNode("y").setValue(posY);
    }

    /**
     * xmlキー名と種別名を設定。
     * @param _hash nodeType hash key
     */
    private void setNodeTypeKey(final HashMap<String, String> _hash) {

        // node type
        _hash.put("nodeTyp_Start", NodeType.nodeTyp_Start.toString());
        // Keys are the type names written in the XML, and values are NodeType code strings. A node
        // whose type name is not one of these eighteen keys is rejected by the parser.
        _hash.put("nodeTyp_End", NodeType.nodeTyp_End.toString());
        _hash.put("nodeTyp_Apply", NodeType.nodeTyp_Apply.toString());
        _hash.put("nodeTyp_Approve", NodeType.nodeTyp_Approve.toString());
        _hash.put("nodeTyp_Dynamic", NodeType.nodeTyp_Dynamic.toString());
        _hash.put("nodeTyp_System", NodeType.nodeTyp_System.toString());
        _hash.put("nodeTyp_Confirm", NodeType.nodeTyp_Confirm.toString());
        _hash.put("nodeTyp_Sync_Start", NodeType.nodeTyp_Sync_Start.toString());
        _hash.put("nodeTyp_Sync_End", NodeType.nodeTyp_Sync_End.toString());
        _hash.put("nodeTyp_Branch_Start", NodeType.nodeTyp_Branch_Start.toString());
        _hash.put("nodeTyp_Branch_End", NodeType.nodeTyp_Branch_End.toString());
        _hash.put("nodeTyp_Horizontal", NodeType.nodeTyp_Horizontal.toString());
        _hash.put("nodeTyp_Vertical", NodeType.nodeTyp_Vertical.toString());
        _hash.put("nodeTyp_Template", NodeType.nodeTyp_Template.toString());
        _hash.put("nodeTyp_Template_Start", NodeType.nodeTyp_Template_Start.toString());
        _hash.put("nodeTyp_Template_End", NodeType.nodeTyp_Template_End.toString());
        _hash.put("nodeTyp_Comment", NodeType.nodeTyp_Comment.toString());
        _hash.put("nodeTyp_Swimlane", NodeType.nodeTyp_Swimlane.toString());
    }


    /**
     * プラグインIDより、プラグインの表示名称を取得。
     *
     * @param extensionPointId extension Point Id
     * @param pluginId plugin Id
     * @param param String param
     * @param baseDate baseDate
     * @param localesId Locales Id
     * @return 表示名称
     * @throws WorkflowException 例外
     */
    private String getPluginName(final String extensionPointId, final String pluginId, final String param,
                                 final Date baseDate, final String localesId) throws WorkflowException {

        // The plugin model is built from the extension point ID, plugin ID and parameter. The base
        // date is converted to a string, and the display names are requested for the login group,
        // the requested locale and the system locale.
        Map<String, String> pluginNames = WorkflowPluginUtil.getDisplayName(
                loginGroupId,
                localesId,
                WorkflowPluginUtil.getPluginModel(extensionPointId, pluginId, param),
                WorkflowUtil.getCurrentDateStr(baseDate),
                WorkflowUtil.getSystemLocalesId());
        // A null map means no name is available, and an empty string is written as the display
        // text instead.
        if (pluginNames == null) {

            return "";

        } else {

            // Only the entry for the requested locale is used; if that key is missing, the result
            // is "" even if the map holds names in other locales.
            String pluginName = pluginNames.get(localesId);
            return (pluginName == null) ? "" : pluginName;

        }

    }

}
