package jp.co.eldeto.system.servlet.filter.xml.request_limit_control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>SettingElement complex typeのJavaクラス。
 *
 * <p>次のスキーマ・フラグメントは、このクラス内に含まれる予期されるコンテンツを指定します。
 *
 * <pre>
 * &lt;complexType name="SettingElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request-limit" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="error-page" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="retry-limit" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="retry-wait" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SettingElement", propOrder = {

})
public class SettingElement {

    // A primitive int, so an absent element reads as 0 rather than null.
    @XmlElement(name = "request-limit")
    protected int requestLimit;
    // Required; error-page has no default if it is missing.
    @XmlElement(name = "error-page", required = true)
    protected String errorPage;
    // Integer rather than int, so null means retry-limit was not given, as opposed to an explicit
    // 0.
    @XmlElement(name = "retry-limit")
    protected Integer retryLimit;
    // Integer rather than int, so null means retry-wait was not given.
    @XmlElement(name = "retry-wait")
    protected Integer retryWait;

    /**
     * request-limitプロパティの値を取得します。
     *
     */
    public int getRequestLimit() {
        return requestLimit;
    }

    /**
     * request-limitプロパティの値を設定します。
     *
     */
    public void setRequestLimit(int value) {
        this.requestLimit = value;
    }

    /**
     * error-pageプロパティの値を取得します。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorPage() {
        return errorPage;
    }

    /**
     * error-pageプロパティの値を設定します。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorPage(String value) {
        this.errorPage = value;
    }

    /**
     * retry-limitプロパティの値を取得します。
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRetryLimit() {
        return retryLimit;
    }

    /**
     * retry-limitプロパティの値を設定します。
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRetryLimit(Integer value) {
        this.retryLimit = value;
    }

    /**
     * retry-waitプロパティの値を取得します。
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRetryWait() {
        return retryWait;
    }

    /**
     * retry-waitプロパティの値を設定します。
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRetryWait(Integer value) {
        this.retryWait = value;
    }
}
