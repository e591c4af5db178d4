/*
 * Holds one name/value initialization parameter of an upload check class. JAXB fills both fields
 * directly through field access when the XML is unmarshalled, and the getters and setters simply
 * read and write them.
 */
package jp.co.eldeto.system.servlet.filter.xml.upload_file_check;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * スキーマで定義されている &lt;upload-file-check-filter-mapping&gt;要素の初期化パラメータを示す Java コンテンツ・クラスです。 
 * <p>
 * このクラスには、スキーマで定義されているコンテンツを指定するフィールドが含まれています。 
 * 
 * <pre>
 * &lt;complexType name="InitParam">
 *   &lt;complexContent>
 *       &lt;sequence>
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter}param-name"/>
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter}param-value"/>
 *       &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitParam", propOrder = {

})
public class InitParam {

    // The empty propOrder puts no fixed order on the two elements, so they are matched by name.
    @XmlElement(name = "param-name", required = true)
    protected String paramName;
    @XmlElement(name = "param-value", required = true)
    protected String paramValue;

    /**
     * paramName プロパティの値を取得します。
     * 
     */
    public String getParamName() {
        // Stays null until it is set or unmarshalled. Marking the element required does not make a
        // non-validating unmarshaller reject a missing one.
        return paramName;
    }

    /**
     * paramName プロパティの値を設定します。
     *
     */
    public void setParamName(String value) {
        this.paramName = value;
    }

    /**
     * paramValue プロパティの値を取得します。
     * 
     */
    public String getParamValue() {
        return paramValue;
    }

    /**
     * paramValue プロパティの値を設定します。
     *
     */
    public void setParamValue(String value) {
        this.paramValue = value;
    }

}
