package jp.co.eldeto.system.servlet.filter.xml.upload_file_check;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the jp.co.eldeto.system.servlet.filter.xml.upload_file_check package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations an model 
 * groups. Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Same namespace as package-info; the two must change together.
     */
    private final static QName _CheckClasses_QNAME = new QName("http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter", "check-classes");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: jp.co.eldeto.system.servlet.filter.xml.upload_file_check
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link InitParam }
     * 
     */
    public InitParam createInitParam() {
        return new InitParam();
    }

    /**
     * Create an instance of {@link CheckClass }
     * 
     */
    public CheckClass createCheckClass() {
        return new CheckClass();
    }

    /**
     * Create an instance of {@link CheckClasses }
     * 
     */
    public CheckClasses createCheckClasses() {
        return new CheckClasses();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckClasses }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://intra-mart.co.jp/system/servlet/filter/UploadFileCheckFilter", name = "check-classes")
    public JAXBElement<CheckClasses> createCheckClasses(CheckClasses value) {
        // Wraps a CheckClasses as the check-classes root, which is how it is marshalled as a
        // document.
        return new JAXBElement<CheckClasses>(_CheckClasses_QNAME, CheckClasses.class, null, value);
    }

}
