/*
 * Turns the init-param child elements of a configuration DOM node into a name-to-value map, using
 * the XmlNode wrapper to select those elements and read their param-name and param-value text.
 */
package jp.co.eldeto.foundation.security;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

import org.w3c.dom.Node;

/**
 * {@link AccessSecurity}用ユーティリティクラス。<br>
 * リソースの仕様を共通化するためのメソッド群を定義する。
 *
 */
public class AccessSecurityUtil {
    /**
     * These element names decide which XML is read; renaming one changes which configuration
     * entries are picked up.
     */
    private static final String ID_INIT_PARAM = "init-param";
    private static final String ID_PARAM_NAME = "param-name";
    private static final String ID_PARAM_VALUE = "param-value";
    
    /**
     * ノードの子要素からコンフィグにmapに保持する為のMapクラスを生成して取得します。<br>
     * 既に値が保持してる場合、initNodeのもので上書きされます。
     * 
     * @param confNode 設定情報保持Node。
     * 
     * @return セットするMap。
     */
    public static Map<String, String> createInitParamMap(Node confNode){
        // Always a new map: a null node gives an empty map, never null.
        Map<String, String> param = new HashMap<String, String>();
        if(confNode != null){
            String name = null;
            String value = null;
            XmlNode[] initParams = new XmlNode(confNode).select(ID_INIT_PARAM);
            for(XmlNode paramNode : initParams){
                // A missing name reads as the empty string, so the length test below can skip it
                // without a null check.
                name = paramNode.getString(ID_PARAM_NAME, jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
                // nameは必須なので、空の場合は読み飛ばす
                if(name.length() != 0){
                    value = paramNode.getString(ID_PARAM_VALUE);
                    // A null value drops the entry; if a name repeats, put keeps the value from
                    // the later element in select order.
                    if(value != null){
                        param.put(name, value);
                    }
                }
            }
        }
        
        return param;
    }
}
