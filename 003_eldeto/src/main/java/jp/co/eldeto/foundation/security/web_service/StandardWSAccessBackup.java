/*
 * Moves web-service access definitions and their role assignments between a WSAccessManager and
 * XML. doImport parses the stream and takes each ws-access element, then checks that name and
 * operation are present. It adds or updates the entry and then rewrites its role links, all
 * through the manager. doExport reads every entry and its role IDs from the manager, builds a
 * ws-accesses document with one ws-access element each, and serialises it with a Transformer.
 * init, if called before doExport, sets the output encoding and whether the XML declaration is
 * written.
 */
package jp.co.eldeto.foundation.security.web_service;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * Ｗｅｂサービスアクセス権限情報バックアップクラス<BR>
 * <p>
 * XMLでのデータ入出力機能を提供するクラスです。<BR>
 * 入出力するXMLのXMLのスキーマは、access_security.xsdを参照してください。<BR>
 * 複数のセキュリティマネージャの入出力を行う場合には、本クラスを継承して実装を行って下さい。
 */
public class StandardWSAccessBackup implements WSAccessImporter, WSAccessExporter {
  // バックアップ対象のアクセスセキュリティ名
  private static final String KIND_WS_ACCESS = "WSAccess";

  // エンコーディングの設定
  private static final String ENCODING_NAME       = "encoding";
  private static final String DEFAULT_ENCODING    = "UTF-8";
  private static final String XML_HEADER_ON       = "no";
  private static final String XML_HEADER_OFF      = "yes";

  /**
   * Until init sees an encoding parameter, output is UTF-8 and xmlHeader is "yes", the value given
   * to OMIT_XML_DECLARATION, so no declaration is written.
   */
  private String encoding  = DEFAULT_ENCODING;
  private String xmlHeader = XML_HEADER_OFF;

  /**
   * 入出力タグ名
   */
  private static final String ID_ROOT             = "ws-accesses";
  private static final String ID_WS_ACCESS        = "ws-access";
  private static final String ID_WS_NAME          = "ws-name";
  private static final String ID_WS_OPERATION     = "ws-operation";
  private static final String ID_DESCRIPTION      = "description";
  private static final String ID_WS_ACCESS_ROLE   = "ws-access-role";
  private static final String ID_ROLE_ID          = "role-id";

  /** プロパティから取得したパラメータを格納する為のマップ */
  private Map<String,String> paramMap = new HashMap<String,String>();

  /**
   * {@inheritDoc }
   */
  public void init( Map<String,String> params ){
    // マップに詰める
    paramMap.putAll( params );
    // A supplied encoding also switches xmlHeader to "no", so the declaration appears; for
    // example, encoding=EUC-JP yields EUC-JP output that starts with a declaration.
    String encoding = paramMap.get( ENCODING_NAME );

    if( encoding != null ){
      this.encoding  = encoding;
      this.xmlHeader = XML_HEADER_ON;
    }
  }

  /**
   * このクラスのプロパティで指定されたパラメータを返します。
   *
   * @return パラメーターマップ
   */
  protected Map<String,String> getParams(){
    // Returns the live map rather than a copy, so a subclass that changes it changes what later
    // reads see.
    return paramMap;
  }

  /**
   * {@inheritDoc }
   */
  public void doImport( InputStream inputStream, WSAccessManager manager ) throws AccessSecurityImportException {
    try {
      // A null stream and a document without ws-access elements both fail with the same no-input
      // message, before anything is written to the manager.
      if( inputStream == null ){
        throw new AccessSecurityImportException( AccessSecurityMessageBundle.getMessage( "access.security.no.input", KIND_WS_ACCESS, manager.getLoginGroupId() ) );
      }

      DOMInfo info = DOMBuilder.newInstance( inputStream );
      XmlNode root = new XmlNode( info.getRootNode() );
      XmlNode[] nodes = root.select( ID_WS_ACCESS );

      if( nodes.length == 0 ){
        throw new AccessSecurityImportException( AccessSecurityMessageBundle.getMessage( "access.security.no.input", KIND_WS_ACCESS, manager.getLoginGroupId() ) );
      }

      this.setWSAccess( manager, nodes );

    } catch( AccessSecurityImportException ex ) {
      throw ex;
    } catch( Exception ex ) {
      throw new AccessSecurityImportException( AccessSecurityMessageBundle.getMessage( "access.security.input.error", KIND_WS_ACCESS, manager.getLoginGroupId() ), ex );
    }
  }

  /**
   * Ｗｅｂサービスアクセス権限情報の読み込み
   */
  private void setWSAccess( WSAccessManager manager, XmlNode[] wsAccessNodes ) throws AccessSecurityException {
    // Snapshot of the existing entries; membership uses WSAccess equality on name and operation
    // only, so an entry with a changed description still takes the update path.
    Set<WSAccess> wsAccesses = new HashSet<WSAccess>( Arrays.asList( manager.getWSAccesses() ) );
    boolean updateFlg = false;

    for( int i = 0; i < wsAccessNodes.length; i++ ){
      XmlNode node = wsAccessNodes[ i ];

      // 必須項目 Ｗｅｂサービス名のチェック
      String wsName = node.getString( ID_WS_NAME );
      // A missing or empty required field aborts the whole import at this node; entries handled
      // before it stay written.
      if( wsName == null || wsName.length() == 0 ){
        throw new AccessSecurityImportException( AccessSecurityMessageBundle.getMessage( "access.security.no.input", "no " + ID_WS_NAME, KIND_WS_ACCESS, manager.getLoginGroupId() ) );
      }

      // 必須項目 Ｗｅｂサービスオペレーションのチェック
      String wsOperation = node.getString( ID_WS_OPERATION );
      if( wsOperation == null || wsOperation.length() == 0 ){
        throw new AccessSecurityImportException( AccessSecurityMessageBundle.getMessage( "access.security.no.input", "no " + ID_WS_OPERATION, KIND_WS_ACCESS, manager.getLoginGroupId() ) );
      }

      WSAccess wsAccess = new WSAccess();
      wsAccess.setWSName( wsName );
      wsAccess.setWSOperation( wsOperation );
      wsAccess.setDescription( node.getString( ID_DESCRIPTION ) );

      // 新規登録 or 更新
      try {
        // Only the update path sets updateFlg, which makes setRole clear the old role links first;
        // a new entry has none to clear.
        if( wsAccesses.contains( wsAccess ) ){
          manager.updateWSAccess( wsAccess );
          updateFlg = true;
        } else {
          manager.addWSAccess( wsAccess );
          // Recording the new entry means a later element with the same name and operation is
          // treated as an update: for two ("Order","get") elements, the first adds and the second
          // updates and replaces its roles.
          wsAccesses.add( wsAccess );
          updateFlg = false;
        }
        setRole( manager, wsAccess, node.select( ID_WS_ACCESS_ROLE ), updateFlg );
      } catch(AccessSecurityWriteException e) {
        Logger logger = Logger.getLogger();
        logger.error( e.getMessage(),e );
        continue;
      }
    }
  }

  /**
   * ロールの設定
   */
  private void setRole( WSAccessManager manager, WSAccess wsAccess, XmlNode[] roleNodes, boolean updateFlg ) throws AccessSecurityException {
    // Deleting before adding makes the stored role links match the file's list instead of
    // accumulating across imports.
    if (updateFlg) {
      manager.deleteWSAccessRoles( wsAccess.getWSName(), wsAccess.getWSOperation() );
    }
    for( XmlNode xmlNode : roleNodes ){
      String roleId = xmlNode.getString( ID_ROLE_ID );
      // Role elements without a role-id value are skipped; repeated IDs are passed to the manager
      // as given.
      if ( roleId != null ) {
        manager.addWSAccessRole( wsAccess.getWSName(), wsAccess.getWSOperation(), roleId );
      }
    }
  }

  /**
   * {@inheritDoc }
   */
  public void doExport( WSAccessManager manager, OutputStream outputStream ) throws AccessSecurityExportException {
    try {
      WSAccess[] wsAccesses = manager.getWSAccesses();

      DOMInfo info = DOMBuilder.newDocument( ID_ROOT );
      XmlNode root = new XmlNode( info.getRootNode() );
      setWSAccessNode( manager, root, wsAccesses );

      // 出力の準備
      TransformerFactory transFactory = TransformerFactory.newInstance();
      Transformer transformer = transFactory.newTransformer();
      DOMSource source = new DOMSource( info.getDocumet() );
      StreamResult result = new StreamResult( outputStream );

      // 出力設定
      // 出力時のエンコーディング
      transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
      // Indentation is always on; the declaration and encoding come from init.
      transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, xmlHeader );
      transformer.setOutputProperty( OutputKeys.ENCODING, encoding );

      // 出力を実施
      transformer.transform( source, result );
    } catch( Exception ex ) {
      // 出力エラー
      throw new AccessSecurityExportException( AccessSecurityMessageBundle.getMessage( "access.security.output.error", KIND_WS_ACCESS, manager.getLoginGroupId() ), ex );
    }
  }

  /**
   * Ｗｅｂサービスアクセス権限情報出力
   */
  private void setWSAccessNode( WSAccessManager manager, XmlNode root, WSAccess[] wsAccesses ) throws AccessSecurityException {
    for( WSAccess wsAccess : wsAccesses ){
      // Ｗｅｂサービスアクセス権限情報保存タグ追加
      XmlNode wsAccessNode = root.addNode( ID_WS_ACCESS );

      setNode( wsAccessNode, ID_WS_NAME , wsAccess.getWSName() );
      setNode( wsAccessNode, ID_WS_OPERATION , wsAccess.getWSOperation() );
      setNode( wsAccessNode, ID_DESCRIPTION , wsAccess.getDescription() );
      // Role IDs are fetched with one manager call per entry, keyed by name and operation.
      setRoleNode( wsAccessNode, manager.getWSAccessRoles( wsAccess.getWSName(), wsAccess.getWSOperation() ) );

    }
  }

  /**
   * ロールタグ出力
   */
  private void setRoleNode( XmlNode node, String[] roles ){
    for( int i = 0; i < roles.length; i++ ){
      //  アクセス権限情報ロールタグ追加
      XmlNode roleNode = node.addNode( ID_WS_ACCESS_ROLE );
      // A null role still yields a ws-access-role element, just without a role-id child.
      if( roles[ i ] != null ){
        setNode( roleNode, ID_ROLE_ID, roles[ i ] );
      }
    }
  }

  /**
   * 任意タグの出力
   */
  private void setNode( XmlNode node, String name, String value ){
    // Null values produce no element at all, so a null description is omitted rather than written
    // as an empty tag.
    if( value == null ){
      return;
    }

    XmlNode newNode = node.addNode( name );
    newNode.setValue( value );
  }

}
