package jp.co.eldeto.system.servlet.filter.xml.request_limit_control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>RootElement complex typeのJavaクラス。
 *
 * <p>次のスキーマ・フラグメントは、このクラス内に含まれる予期されるコンテンツを指定します。
 *
 * <pre>
 * &lt;complexType name="RootElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="setting" type="{http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter}SettingElement"/>
 *         &lt;element name="include" type="{http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter}IncludeElement" minOccurs="0"/>
 *         &lt;element name="mapping" type="{http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter}MappingElement" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RootElement", propOrder = {

})
public class RootElement {

    // Required, and the only child element with no minOccurs="0"; the empty propOrder lets the
    // children appear in any order.
    @XmlElement(required = true)
    protected SettingElement setting;
    // Optional, so this stays null when the element is absent; unlike the list getters, the
    // getters here do not create it.
    protected IncludeElement include;
    protected MappingElement mapping;

    /**
     * settingプロパティの値を取得します。
     *
     * @return
     *     possible object is
     *     {@link SettingElement }
     *
     */
    public SettingElement getSetting() {
        return setting;
    }

    /**
     * settingプロパティの値を設定します。
     *
     * @param value
     *     allowed object is
     *     {@link SettingElement }
     *
     */
    public void setSetting(SettingElement value) {
        this.setting = value;
    }

    /**
     * includeプロパティの値を取得します。
     *
     * @return
     *     possible object is
     *     {@link IncludeElement }
     *
     */
    public IncludeElement getInclude() {
        return include;
    }

    /**
     * includeプロパティの値を設定します。
     *
     * @param value
     *     allowed object is
     *     {@link IncludeElement }
     *
     */
    public void setInclude(IncludeElement value) {
        this.include = value;
    }

    /**
     * mappingプロパティの値を取得します。
     *
     * @return
     *     possible object is
     *     {@link MappingElement }
     *
     */
    public MappingElement getMapping() {
        return mapping;
    }

    /**
     * mappingプロパティの値を設定します。
     *
     * @param value
     *     allowed object is
     *     {@link MappingElement }
     *
     */
    public void setMapping(MappingElement value) {
        this.mapping = value;
    }
}
