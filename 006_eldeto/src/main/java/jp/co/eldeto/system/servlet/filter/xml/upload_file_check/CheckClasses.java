package jp.co.eldeto.system.servlet.filter.xml.upload_file_check;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * アップロードファイルのチェック実行クラス群を示す Java コンテンツ・クラスです。 
 * <p>
 * このクラスには、スキーマで定義されているコンテンツを指定するフィールドが含まれています。 
 * 
 * <pre>
 * &lt;complexType name="CheckClasses">
 *   &lt;complexContent>
 *       &lt;sequence>
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter}check-class" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckClasses", propOrder = {
    "checkClass"
})
public class CheckClasses {

    // Each check-class child becomes one entry, kept in document order.
    @XmlElement(name = "check-class")
    protected List<CheckClass> checkClass;

    /**
     * Gets the value of the checkClass property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the checkClass property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCheckClass().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CheckClass }
     * 
     * 
     */
    public List<CheckClass> getCheckClass() {
        // A check-classes element with no children still produces an empty list here.
        if (checkClass == null) {
            checkClass = new ArrayList<CheckClass>();
        }
        return this.checkClass;
    }

}
