/*
 * Holds one XML element that names a custom class and exposes it two ways: as the raw DOM node,
 * and as a string map built from that node by AccessSecurityUtil.createInitParamMap. The rest of
 * ClassInfo, such as getClassName, is left to subclasses.
 */
package jp.co.eldeto.system.security;

import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.AccessSecurityUtil;

import org.w3c.dom.Node;

/**
 * アクセスコントロールセキュリティ設定用の独自クラスの情報を取り扱う抽象クラス。
 * 
 *
 * @see jp.co.eldeto.system.security.AbstractClassInfo
 * @see jp.co.eldeto.system.security.DatabaseMasterTableSynchronizerClassInfo
 */
public abstract class AbstractClassInfo implements ClassInfo {
    
//----------------------------------------------------------------------
// コンストラクタ
//----------------------------------------------------------------------
    
    private XmlNode node;
    
    public AbstractClassInfo(XmlNode node) {
        this.node = node;
    }
    
//----------------------------------------------------------------------
// メソッド
//----------------------------------------------------------------------

    /**
     * {@inheritDoc}<br>
     *<br>
     *　以下の処理を行います。
     *<ul>
     *  <li>ノードを返します。</li>
     *</ul>
     */
    public Node getNode() {
        // Unwraps the XmlNode given to the constructor; a null node passed there fails here with
        // NullPointerException.
        return node.getNode();
    }

    /**
     * {@inheritDoc}<br>
     *<br>
     *　以下の処理を行います。
     *<ul>
     *  <li>パラメータを返します。</li>
     *</ul>
     */
    public Map<String, String> getParams() {
        // Builds a new map from the node on every call; nothing is cached.
        return AccessSecurityUtil.createInitParamMap(getNode());
    }
}
