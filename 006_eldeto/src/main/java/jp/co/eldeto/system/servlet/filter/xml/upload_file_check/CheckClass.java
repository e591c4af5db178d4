package jp.co.eldeto.system.servlet.filter.xml.upload_file_check;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * アップロードファイルのチェック実行クラスを示す Java コンテンツ・クラスです。 
 * <p>
 * このクラスには、スキーマで定義されているコンテンツを指定するフィールドが含まれています。 
 * 
 * <pre>
 * &lt;complexType name="CheckClass">
 *   &lt;complexContent>
 *       &lt;sequence>
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter}name"/>
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter}init-param" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckClass", propOrder = {
    "name",
    "initParam"
})
public class CheckClass {

    // Required in the schema, but a document missing it still leaves this null after
    // unmarshalling; callers reading the class name must allow for that.
    @XmlElement(required = true)
    protected String name;
    // Maps the hyphenated XML name onto this field; renaming the field without this annotation
    // breaks binding.
    @XmlElement(name = "init-param")
    protected List<InitParam> initParam;

    /**
     * name プロパティの値を取得します。
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * name プロパティの値を設定します。
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the initParam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the initParam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInitParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InitParam }
     * 
     * 
     */
    public List<InitParam> getInitParam() {
        // Zero init-param children yields an empty list, never null.
        if (initParam == null) {
            initParam = new ArrayList<InitParam>();
        }
        // Live list; parameters added here are what the check class will see.
        return this.initParam;
    }

}
