/*
 * Checks files uploaded in multipart/form-data requests against FileChecker instances built at
 * init from an XML config. handleInit takes the config path from the filter's "config" init
 * parameter. initialize loads the bundled XSD and that file, validates and unmarshals the config
 * with JAXB through loadXmlConfig, and then builds each listed checker, gives it its parameter map
 * and adds it to checkerList. doFilter parses the body with MultipartFormData and runs the
 * checkers on each file part. A NotAcceptableFileException stops the request before the chain;
 * other content types, or an empty checker list, pass straight through.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.resource.ResourceException;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import jp.co.eldeto.common.aid.javaee.http.MultipartFormData;
import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.servlet.filter.filechecker.FileChecker;
import jp.co.eldeto.system.servlet.filter.filechecker.exception.NotAcceptableFileException;
import jp.co.eldeto.system.servlet.filter.xml.upload_file_check.CheckClass;
import jp.co.eldeto.system.servlet.filter.xml.upload_file_check.CheckClasses;
import jp.co.eldeto.system.servlet.filter.xml.upload_file_check.InitParam;

/**
 * アップロードファイルチェック用のフィルタ
 * 設定ファイルで設定された内容で、チェックを行う。
 */
public class UploadFileCheckFilter extends AbstractFilter {

    /** ロガー */
    private static Logger logger = Logger.getLogger();

    /**
     * Name of the filter init parameter that holds the classpath path of the XML config.
     */
    private static final String CONFIG_FILE = "config";

    /**
     * Filled during init and only read in doFilter afterwards; checkers run in config order.
     */
    private List<FileChecker> checkerList = new ArrayList<FileChecker>();

    /**
     * Package whose JAXB classes (CheckClasses, CheckClass, InitParam) the config is mapped to.
     */
    private static final String JAXB_CONTEXT = "jp.co.eldeto.system.servlet.filter.xml.upload_file_check";
    /**
     * Classpath resource path of the schema the config is validated against.
     */
    private static final String FILE_PATH_XSD = "jp/co/eldeto/system/servlet/filter/UploadFileCheckFilter.xsd";

    @Override
    // Filterを処理します（親クラスのメソッドをオーバーライド）。
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException, IOException {

        HttpServletRequest servletRequest = (HttpServletRequest)request;

        // ContentTypeの取得
        String contentType = request.getContentType();
        if (contentType != null) {
            // Drops parameters such as boundary: "Multipart/Form-Data; boundary=x" becomes
            // "Multipart/Form-Data", and the lowercasing below then makes it match.
            int semiColon = contentType.indexOf(';');
            if (semiColon != -1) {
                contentType = contentType.substring(0, semiColon).trim();
            } else {
                contentType = contentType.trim();
            }
        }

        /* contentTypeがnullの場合も考慮 */
        if (contentType != null && "multipart/form-data".equals(contentType.toLowerCase())) {

            // With no checkers, the body is not parsed at all.
            if (checkerList.size() == 0) {
                chain.doFilter(request, response);
            } else {
                try {
                    // Parses the request body here, before the chain runs.
                    MultipartFormData multi = new MultipartFormData(servletRequest);

                    for (int i=0; i < multi.size(); i++) {

                        MultipartFormData.Entity entity = multi.get(i);

                        /* ファイル名がnullのもの、ファイル名・サイズがともに空のものはチェックを行わない。 */
                        if (entity.getFileName() != null) {
                            // A part with a null file name is skipped, as is one with an empty
                            // name and zero length. A part with an empty name but non-zero length
                            // is still checked.
                            if (entity.getFileName().length() != 0 || entity.getContentLength() != 0) {

                                for (FileChecker checker : checkerList) {
                                    // Any checker may throw NotAcceptableFileException, which
                                    // skips the remaining checks and the chain.
                                    checker.check(servletRequest, entity);
                                }
                            }
                        }
                    }
                    chain.doFilter(request, response);
                } catch (NotAcceptableFileException e) {
                    // Rethrown unchanged; other exceptions from parsing or checking also propagate
                    // as they are.
                    throw e;
                }
            }
        } else {
            chain.doFilter(request, response);
        }
    }

    @Override
    // 初期化処理を行う（親クラスのメソッドを置き換え）。
    protected void handleInit() throws ServletException {

        // Any failure, including a missing file or a schema violation, is wrapped in
        // ExtendedServletException naming the filter, so initialization fails.
        try {
            FilterConfig config = getFilterConfig();

            String configFile = config.getInitParameter(CONFIG_FILE);

            initialize(configFile);
        } catch (Exception e) {
            throw new ExtendedServletException("UploadFileFilter initialize error (FilterName:" + this.getFilterConfig().getFilterName() + ")", e);
        }
    }

    /**
     * 設定ファイルに記された内容を読み込む。
     *
     * @param configfile 設定ファイルのパス
     * @throws ResourceException ファイルが存在しない場合、読み込みに失敗した場合
     */
    private void initialize(String configfile) throws ResourceException {

        // Both streams are tested for null because getResourceFile returns null when all three of
        // its class loaders fail.
        InputStream xsdFile = getResourceFile(FILE_PATH_XSD);
        if(null == xsdFile){
            throw new ResourceException("File does not exist（file:" + FILE_PATH_XSD + ")" );
        }

        InputStream xmlFile = getResourceFile(configfile);
        if(null == xmlFile){
            throw new ResourceException("File does not exist（file:" + configfile + "）" );
        }

        StreamSource xsdSource = new StreamSource(xsdFile);
        // The unmarshalled root is a JAXBElement wrapping CheckClasses, and getValue unwraps it.
        CheckClasses classes = castJAXBElementRootElement(loadXmlConfig(JAXB_CONTEXT, xmlFile, xsdSource)).getValue();

        List<CheckClass> classList = classes.getCheckClass();

        // 初期化に失敗したチェッカは警告を出してスキップする
        for (CheckClass checkClassNode : classList) {

            // Read before the try, so the warning below can name the class.
            String checkClassName = checkClassNode.getName();

            // An exception for one entry logs a warning and skips only that checker. Causes
            // include a class that cannot be found (getCheckClass returns null and the next call
            // throws NullPointerException), a failed construction or a failed init.
            try {
                Class<?> checkClass = getCheckClass(checkClassName);

                // クラスの型チェック
                if (checkClass.isAssignableFrom(FileChecker.class)) {
                    throw new IllegalArgumentException();
                }

                // newInstance needs an accessible no-argument constructor.
                FileChecker checker = (FileChecker)checkClass.newInstance();

                // 初期化パラメータを処理する
                List<InitParam> paramNodeList = checkClassNode.getInitParam();

                // A duplicate parameter name keeps the last value.
                HashMap<String, String> paramMap = new HashMap<String, String>();

                for (InitParam paramNode : paramNodeList) {
                    String paramName = paramNode.getParamName();
                    String paramValue = paramNode.getParamValue();
                    paramMap.put(paramName, paramValue);
                }

                // init runs before the add, so a checker whose init throws never enters
                // checkerList.
                checker.init(paramMap);

                checkerList.add(checker);
            } catch (Exception e) {
                logger.warn(checkClassName + " initialized failed. Skip.");
            }
        }
    }

    /**
     * XMLの内容を読み込み、正しい場合はアンマーシャルしたオブジェクトを、間違っている場合は、ResourceExceptionを返す。
     *
     * @param context JAXBContext名
     * @param xmlFile アンマーシャル対象のXMLファイル
     * @param xsdFile バリデート対象のxsdファイル
     * @return アンマーシャルしたオブジェクト
     * @throws ResourceException 読み込みに失敗した場合、バリデーション違反があった場合
     */
    private Object loadXmlConfig(String context, InputStream xmlFile, Source xsdFile) throws ResourceException{

        // Filled by the handler below and reported in finally once unmarshalling ends.
        final LinkedList<ValidationEvent> errorEventList = new LinkedList<ValidationEvent>();
        final LinkedList<ValidationEvent> warningEventList = new LinkedList<ValidationEvent>();

        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(context);

            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

            // Schemaの生成
            SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            // Setting the schema makes unmarshal validate against the XSD while reading.
            Schema schema = schemaFactory.newSchema(xsdFile);
            unmarshaller.setSchema(schema);

            // EventHandlerの設定
            unmarshaller.setEventHandler(new ValidationEventHandler(){
                public boolean handleEvent(ValidationEvent event) {

                    int severity = event.getSeverity();

                    // Events are sorted by severity: FATAL_ERROR and ERROR go to errorEventList,
                    // WARNING to warningEventList.
                    if (ValidationEvent.FATAL_ERROR == severity || ValidationEvent.ERROR == severity) {
                        errorEventList.addLast(event);
                    } else {
                        if (ValidationEvent.WARNING == severity) {
                            warningEventList.addLast(event);
                        }
                    }
                    // falseを返してアンマーシャルを中断する
                    return false;
                }
            });

            Object obj = unmarshaller.unmarshal(xmlFile);

            return obj;
        } catch (Exception e) {
            // Failures from JAXB or schema setup are wrapped; the message shows the stream's
            // toString, not a file name.
            throw new ResourceException("Configuration file error (file:" + xmlFile.toString() + ")", e);
        } finally {
            // Warnings are logged first. Then the first collected error, if any, is thrown as
            // ResourceException from finally, which replaces any return value or exception from
            // above.
            for (ValidationEvent event : warningEventList) {
                logger.warn(event.getMessage() + " (locator:" + event.getLocator().toString() + ")");
            }
            for (ValidationEvent event : errorEventList) {
                throw new ResourceException(event.getMessage() + "(locator:" + event.getLocator().toString() + ")");
            }
        }
    }

    /**
     * リソースファイルを取得する。
     * @param path ファイルパス
     * @return ファイルのストリーム。取得に失敗した場合はnull
     */
    private InputStream getResourceFile(String path){

        InputStream ret = null;

        // 読み込むクラスLoaderを順番に試す
        try {
            // Tries this class's loader, then the thread context loader, then the system loader. A
            // null from getResource makes openStream throw NullPointerException, which moves on to
            // the next loader.
            ret = (this.getClass().getClassLoader().getResource(path)).openStream();
        } catch (Exception e1) {
            try {
                ret = (Thread.currentThread().getContextClassLoader().getResource(path)).openStream();
            } catch (Exception e2) {
                try {
                    ret = (ClassLoader.getSystemResource(path)).openStream();
                } catch (Exception e4) {
                }
            }
        }

        // null when all three attempts fail.
        return ret;
    }

    /**
     * クラス名からチェッククラスを取得する
     *
     * @param className チェッククラスのクラス名
     * @return チェッククラス。取得に失敗した場合はnull
     */
    private Class<?> getCheckClass(String className) {

        Class<?> checkClass = null;

        // 読み込むクラスLoaderを順番に試す
        try {
            // Tries Class.forName, then the context loader, then the system loader; returns null
            // if none finds the class.
            checkClass = Class.forName(className);
        } catch (Exception e1) {
            try{
                checkClass = Thread.currentThread().getContextClassLoader().loadClass(className);
            } catch (Exception e2) {
                try{
                    checkClass = ClassLoader.getSystemClassLoader().loadClass(className);
                } catch (Exception e4) {
                }
            }
        }
        return checkClass;
    }

    /**
     * ルート要素をJAXBElementにキャストする。
     *
     * @param obj キャスト対象のオブジェクト
     * @return キャストしたJAXBElement
     */
    @SuppressWarnings("unchecked")
    private JAXBElement<CheckClasses> castJAXBElementRootElement(Object obj) {
        // Unchecked cast. A root that is not a JAXBElement fails with ClassCastException, which
        // handleInit wraps.
        return (JAXBElement<CheckClasses>)obj;
    }
}
