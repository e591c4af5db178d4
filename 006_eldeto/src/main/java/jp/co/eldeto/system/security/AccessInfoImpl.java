/*
 * Parses one resource element of access-config into four arrays of class entries and a map of
 * init-param values. Each array is built by selecting child elements by name and wrapping each one
 * in its ClassInfo subtype. It throws AccessSecurityConfigException as soon as an entry has no
 * class name. After the XML constructor every array is non-null but may be empty; AccessConfigImpl
 * then requires the accessor array to be non-empty.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * アクセスコントロールセキュリティ設定「access-config」について個別に設定された情報を取り扱うクラス。<br>
 * アクセスコントロールセキュリティ設定「access-config」で設定された ID と同じ API を保持する。
 * 
 *
 * @see jp.co.eldeto.system.security.AccessInfo
 */
public class AccessInfoImpl implements AccessInfo {
	
//----------------------------------------------------------------------
// XML の要素名
//----------------------------------------------------------------------
	private static final String ID_READER_DECORATOR                        = "reader-decorator";
	private static final String ID_ACCESSOR                                = "accessor";
	private static final String ID_QUERY_WRITER_LISTENER             = "query-writer-listener";
	private static final String ID_POST_WRITER_LISTENER             = "post-writer-listener";
	
	/**
	 * With the no-argument constructor these stay null, and only getReaderDecorator replaces null
	 * with an empty array.
	 */
	private ClassInfo[] readerDecorator = null;
	private ClassInfo[] accessorInfo = null;
	private ClassInfo[] queryWriterInfo = null;
	private ClassInfo[] postWriterInfo = null;
	/**
	 * A raw Map built from the resource element itself, separate from the per-class maps returned
	 * by AbstractClassInfo.getParams.
	 */
	private Map         initParams      = null;

//----------------------------------------------------------------------
// コンストラクタ
//----------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * 
	 */
	AccessInfoImpl() { }
	
	/**
	 * コンストラクタ
	 * 
	 * @param accessInfoNode アクセスコントロールセキュリティ設定「access-config」の各要素のノード情報
	 * @throws AccessSecurityConfigException
	 */
	AccessInfoImpl(XmlNode accessInfoNode) {
		// reader-decorator の初期化
		readerDecorator = getReaderDecoratorInfo(accessInfoNode);

		// accessor の初期化
		accessorInfo = getAccessorInfo(accessInfoNode);
		
		// query-writer-listener の初期化
		queryWriterInfo = getWriterListenerInfo(accessInfoNode, ID_QUERY_WRITER_LISTENER);

		// post-writer-listener の初期化
		postWriterInfo = getWriterListenerInfo(accessInfoNode, ID_POST_WRITER_LISTENER);		
		
		// init-param の取得
		initParams = AccessSecurityUtil.createInitParamMap(accessInfoNode.getNode());
	}

//----------------------------------------------------------------------
// メソッド
//----------------------------------------------------------------------
	/**
	 * {@inheritDoc}
	 */
	public ClassInfo[] getReaderDecorator() {
		// The null branch matters only for the no-argument constructor; the XML constructor always
		// stores an array.
		if (readerDecorator == null) {
			return new ClassInfo[0];
		} else {
			return readerDecorator;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ClassInfo[] getAccessor() {
		// Returned without copying, so a caller that changes an element of the array changes what
		// later callers see.
		return accessorInfo;
	}

	/**
	 * {@inheritDoc}
	 */
	public ClassInfo[] getQueryWriterListener() {
		return queryWriterInfo;
	}

	/**
	 * {@inheritDoc}
	 */
	public ClassInfo[] getPostWriterListener() {
		return postWriterInfo;
	}


	/**
	 * 設定された「init-param」の情報を返します。
	 * 
	 * @return Map init-param の設定値
	 */
	public Map getInitParam() {
		// Not declared in AccessInfo. Callers need the concrete type to read these values.
		return initParams;
	}

	/**
	 * Reader Decorator クラス情報を返します。<br>
	 * 
	 * @return ClassInfo[] Reader Decorator クラス情報
	 */
	private ClassInfo[] getReaderDecoratorInfo(XmlNode accessInfoNode) throws AccessSecurityConfigException {
		List<ClassInfo> classInfoList = new ArrayList<ClassInfo>();
		
		// reader-decorator が設定されていた場合
		XmlNode[] nodes = null;
		// A null node gives an empty array rather than an error.
		if (accessInfoNode != null) {
			nodes = accessInfoNode.select(ID_READER_DECORATOR);
			for (int cnt = 0; cnt < nodes.length; cnt++) {
				// One entry without a class name stops the whole parse. Entries collected before
				// it are dropped along with the list.
				ReaderDecoratorClassInfoImpl classInfo = new ReaderDecoratorClassInfoImpl(nodes[cnt]);
				
				// クラス指定が確認できた場合、リストに追加
				if (classInfo.getClassName() != null) {
					classInfoList.add(classInfo);
				} else {
					// 「reader-decorator-class」要素が取得できなかった場合、例外
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.class", "reader-decorator-class"));
				}
			}
		}
		
		// 結果を配列に変換
		return classInfoList.toArray(new ClassInfo[0]);
	}

	/**
	 * アクセスコントローラ クラス情報を返します。
	 * 
	 * @return ClassInfo[] アクセスコントローラ クラス情報
	 */
	private ClassInfo[] getAccessorInfo(XmlNode accessInfoNode) {
		List<ClassInfo> classInfoList = new ArrayList<ClassInfo>();
		
		// accessor が設定されていた場合
		XmlNode[] nodes = null;
		if (accessInfoNode != null) {
			// Accessor children are collected the same way; three accessor children yield a
			// three-entry array in the order select returns them.
			nodes = accessInfoNode.select(ID_ACCESSOR);
			for (int cnt = 0; cnt < nodes.length; cnt++) {
				AccessorClassInfoImpl classInfo = new AccessorClassInfoImpl(nodes[cnt]);
				
				// クラス指定が確認できた場合、リストに追加
				if (classInfo.getClassName() != null) {
					classInfoList.add(classInfo);
				} else {
					// 「accessor-class」要素が取得できなかった場合、例外
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.class", "accessor-class"));
				}
			}
		}
		
		// 結果を配列に変換
		return classInfoList.toArray(new ClassInfo[0]);
	}

	/**
	 * イベントリスナークラス情報を返します。
	 * 
	 * @param accessInfoNode アクセスコントロールセキュリティ設定「access-config」の各要素のノード情報
	 * @param id ID
	 * @return ClassInfo[] イベントリスナー クラス情報
	 */
	private ClassInfo[] getWriterListenerInfo(XmlNode accessInfoNode, String id) {
		List<ClassInfo> classInfoList = new ArrayList<ClassInfo>();
		
		// writer-listener が設定されていた場合
		XmlNode[] nodes = null;
		if (accessInfoNode != null) {
			// One method serves both listener kinds. The id chooses query-writer-listener or
			// post-writer-listener, and both kinds are wrapped in WriterListenerClassInfoImpl.
			nodes = accessInfoNode.select(id);
			for (int cnt = 0; cnt < nodes.length; cnt++) {
				WriterListenerClassInfoImpl classInfo = new WriterListenerClassInfoImpl(nodes[cnt]);
				
				// クラス指定が確認できた場合、リストに追加
				if (classInfo.getClassName() != null) {
					// The error names writer-listener-class for either kind, so the message does
					// not say which of the two listener lists failed.
					classInfoList.add(classInfo);
				} else {
					// 「writer-listener-class」要素が取得できなかった場合、例外
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.class", "writer-listener-class"));
				}
			}
		}
		
		// 結果を配列に変換
		return classInfoList.toArray(new ClassInfo[0]);
	}
}
