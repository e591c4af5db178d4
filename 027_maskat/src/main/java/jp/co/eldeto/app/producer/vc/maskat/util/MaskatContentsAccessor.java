/*
 * Loads a Maskat layout XML file and its sibling event XML file (the layout's base name plus
 * "_e.xml") and answers questions about them. The constructor fixes the order of work. First it
 * locates the event file handle and an HTML file in the same folder. Then it parses the event
 * definition into initEvents and allComponents, reads the layout name, and turns the layout's
 * folder path below the project's page-layout directory into a dotted package. Later calls read
 * this shared state: loadAllEvents and isRemoteEvent pick out remote events aimed at IMMKServlet,
 * and convertEvtDefXml4IM rewrites those events in place and writes the event definition under a
 * given web root.
 */
package jp.co.eldeto.app.producer.vc.maskat.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.uitl.ViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.sf.maskat.core.MaskatElement;
import jp.sf.maskat.core.betwixt.MaskatBeanIO;
import jp.sf.maskat.core.event.Component;
import jp.sf.maskat.core.event.Event;
import jp.sf.maskat.core.event.EventDef;
import jp.sf.maskat.core.event.Header;
import jp.sf.maskat.core.layout.Layout;
import jp.sf.maskat.core.layout.LayoutDef;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Maskat実装プロジェクトのコンテンツにアクセスするクラス。
 */
public class MaskatContentsAccessor {

    /**
     * タイプ：リクエスト
     */
    public static final int TYPE_REQ = 0;

    /**
     * タイプ：レスポンス。
     */
    public static final int TYPE_RES = 1;

    /**
     * ディレクトリセパレータ
     */
    protected static final String DIR_SEPERATOR = "/";

    /** Maskatのイベントタイプ */
    protected static final String EVT_REMOTE = "remote";

    /** Maskatのリモートタイプ */
    protected static final String IM_MK_SERVLET_REMORT_URL= "IMMKServlet";
    /** Maskat JavaEEサーブレット */
    protected static final String IM_MK_JAVAEE_SERVLET_REMORT_URL = "MKServiceServlet";
    /** マスカットJavaScriptサーブレット */
    protected static final String IM_MK_SCRIPT_SERVLET_REMORT_URL = "MKJSServlet";

    /** Maskatヘッダ */
    private static final String IM_MK_MAKSAT_HEADER_ID = "maskat_layoutID";

    /** エンコード:UTF-8。 */
    private static final String ENCODING_UTF_8 = "UTF-8";

    /**
     * コンストラクタ
     *
     * @param layoutXml Maskatレイアウトファイル
     * @throws CoreException Maskat解析時例外
     */
    public MaskatContentsAccessor(final IFile layoutXml) throws CoreException {
        super();
        // The file must be set first because every step below reads it; a null file makes the next
        // call throw a RuntimeException.
        layoutXMLFile = layoutXml;
        // The event file handle must exist before getEventDefChildren parses it; a parse failure
        // there or in parseLayoutXml leaves the constructor as a CoreException.
        setEventXMLFile();
        setMaskatContainerHTMLFile();
        // イベント解析
        getEventDefChildren();
        // Maskatファイル解析
        parseLayoutXml();
        // Runs last and throws a RuntimeException when the layout's folder is not below the
        // project's page-layout directory, so such a layout cannot be opened with this class.
        setLayoutXmlPkg();
    }
    /** レイアウト */
    protected IFile layoutXMLFile = null;
    /** レイアウト名 */
    protected String layoutName = null;
    /** MaskatコンテンツHTMLファイル。 */
    private IFile maskatContainerHTMLFile = null;
    /** イベント */
    private IFile eventXMLFile = null;
    /** イベント */
    private EventDef eventDef = null;
    /** 初期化イベント */
    protected Event[] initEvents = null;
    /** コンポーネント */
    protected Component[] allComponents = null;

    /**
     * Maskatレイアウトファイルからイベントファイルを取得。
     */
    protected void setEventXMLFile() {
        if (layoutXMLFile == null) {
            throw new RuntimeException("MaskatLayoutXml is not Exist...");
        }
        final IContainer folder = layoutXMLFile.getParent();

        // For a layout named order.xml this yields order_e.xml in the same folder; getFile only
        // makes a handle, so the file may not exist until getEventDefChildren reads it.
        final String eventXMLFileName = getNameNotExt(layoutXMLFile)
        + "_e.xml";

        this.eventXMLFile = folder.getFile(new Path(eventXMLFileName));
    }

    /**
     * Maskatレイアウトファイルから、Maskatコンテンツが書くHTMLファイルをセットする。
     */
    protected void setMaskatContainerHTMLFile() {
        if (layoutXMLFile == null) {
            throw new RuntimeException("MaskatLayoutXml is not Exist...");
        }
        final IContainer folder = layoutXMLFile.getParent();

        try {
            final IResource[] allFiles = folder.members();
            for (IResource file : allFiles) {
                if (file instanceof IFile) {
                    // Files with no dot in the name report a null extension and are skipped, which
                    // also keeps null away from the startsWith call below.
                    String fileExtension = ((IFile) file).getFileExtension();
                    // 拡張子のないファイルは対象外
                    if (fileExtension == null) {
                        continue;
                    }
                    fileExtension = fileExtension.toLowerCase();
                    // Matches any extension, ignoring case, that is a prefix of html, such as html
                    // or htm; when several files match, the last one in member order is kept.
                    if ("html".startsWith(fileExtension)) {
                        this.maskatContainerHTMLFile = (IFile) file;
                    }
                }
            }
        } catch (CoreException coreEx) {
            // On a listing failure the error is only printed and the field keeps its earlier
            // value, so getMaskatContainerHTMLFile can return null here as well as when no file
            // matched.
            coreEx.printStackTrace();
        }
    }

    /**
     * MaskatコンテンツHTMLファイル。
     * @return MaskatコンテンツHTMLファイル。
     */
    public IFile getMaskatContainerHTMLFile() {
        return this.maskatContainerHTMLFile;
    }

    /**
     * イベント要素を取得する。
     * @throws CoreException CoreException
     */
    protected void getEventDefChildren() throws CoreException {
        InputStream in = null;
        try {
            // A null handle becomes a RuntimeException so the catch below reports it, like any
            // parse error, as a CoreException with ERROR severity.
            if (eventXMLFile == null) {
                throw new RuntimeException(
                        "MaskatEventDefinitionFile is not Exist...");
            }
            in = eventXMLFile.getContents(true);
            eventDef = MaskatBeanIO.readEventDef(in);
            // Both arrays are stored for loadAllEvents and convertEvtDefXml4IM, which iterate them
            // without null checks.
            initEvents = eventDef.getAllEvents();
            allComponents = eventDef.getAllComponents();
        } catch (Exception e) {
            IStatus status= new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.vc.maskat",
                    e.getMessage(),e);
            throw new CoreException(status);
        } finally {
            // Runs on every path, including when getContents failed and in is still null.
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * イベントファイルを返す。
     * @return イベントファイル。
     */
    protected IFile getEventDefFile() {
        return eventXMLFile;
    }

    /**
     * イベント定義を返す。
     * @return Maskat イベント定義
     */
    protected EventDef getEventDef() {
        return eventDef;
    }

    /**
     * イニシャライズイベントを返す。
     * @return イニシャライズイベント。
     */
    public Event[] getInitEvents() {
        return initEvents;
    }
    /**
     * 全てのコンポーネントを返す。
     * @return 全てのコンポーネント
     */
    public Component[] getAllComponents() {
        return allComponents;
    }

    /**
     * 拡張子なしのファイル名を返す。
     * @param file 対象ファイル。
     * @return 拡張子なしのファイル名
     */
    protected String getNameNotExt(final IFile file) {
        // Only the last extension is removed, so /proj/page-layout/a.b.xml gives a.b, and
        // order.xml gives order.
        return file.getLocation().removeFileExtension().lastSegment();
    }

    // ************
    // レイアウト定義
    // ************
    /**
     * MaskatレイアウトXMLを解析する。
     * @throws CoreException 解析時例外。
     */
    private void parseLayoutXml() throws CoreException {
        // The local shadows the field, so the field is assigned only after parsing has succeeded.
        String layoutName = null;
        InputStream in = null;
        try {
            if (layoutXMLFile == null) {
                throw new RuntimeException("MaskatLayoutFile is null...");
            }
            in = layoutXMLFile.getContents(true);
            LayoutDef layoutDef = MaskatBeanIO.readLayoutDef(in);
            Layout[] layouts = layoutDef.getLayouts();
            // Keeps the name of the last layout in the definition; with no layouts the name stays
            // null.
            for (Layout layout : layouts) {
                layoutName = layout.getName();
            }
        } catch (Exception e) {
            IStatus status= new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.vc.maskat",e.getMessage(),e);
            throw new CoreException(status);
        } finally {
            IOUtils.closeQuietly(in);
        }
        this.layoutName = layoutName;
    }

    /**
     * maskatレイアウト名を返す。
     * @return maskatレイアウト名。
     */
    public String getLayoutName() {
        return layoutName;
    }

    /**
     * テキストの先頭１文字を大文字にする。
     * 対象テキストが null または空の場合、空文字を返す。
     * @param text 対象テキスト。
     * @return 対象の文字列の先頭を大文字に修飾したテキスト
     */
    protected String toFirstCharUpper(String text) {
        // Example: order gives Order and x gives X, while null and empty input give an empty
        // string rather than null.
        if (text == null || text.length() < 1) {
            return "";
        }

        StringBuffer result = new StringBuffer(text.length());
        result.append(text.substring(0, 1).toUpperCase());
        result.append(text.substring(1));

        return result.toString();
    }

    /**
     * ディレクトリの末尾にセパレータを付与する。
     * 既にディレクトリの末尾にセパレータが付与されている場合、なにも行わない。
     *
     * @param path ディレクトリパス。
     * @param seperator セパレータ。
     * @return セパレータが付与された後のディレクトリパス。
     */
    protected String getFormat(String path, final String seperator) {
        // Example: sales.order with separator . gives sales.order., sales.order. is returned
        // unchanged, and null or empty paths come back as given.
        if (path == null || path.length() < 1) {
            return path;
        }

        if (!path.endsWith(seperator)) {
            path = path.concat(seperator);
        }
        return path;
    }

    /**
     * レイアウトXMLファイルセグメントを返す。
     * @param commPkg 共通パッケージ。
     * @return レイアウトXMLファイルセグメント。
     */
    protected String getLayoutXmlSegment(String commPkg) {
        // Example: page-layout at /proj/page-layout and the layout in
        // /proj/page-layout/sales/order give /sales/order, then sales/order, then sales.order
        // before toPackageName; with commPkg com.x and layout name Order the result is com.x.,
        // that package, a dot, conf. and Order.
        IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(
                layoutXMLFile.getProject());
        IFolder maskatLayoutXmlFolder = (IFolder) applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("page-layout");
        String pageLayoutPath = maskatLayoutXmlFolder.getFullPath().toString();
        String layoutXmlPath = layoutXMLFile.getParent().getFullPath()
                .toString();

        String layoutXmlSegment = null;
        // A layout folder outside page-layout is reported as a RuntimeException, not as a
        // CoreException.
        if (layoutXmlPath.startsWith(pageLayoutPath)) {
            layoutXmlSegment = layoutXmlPath.replaceFirst(pageLayoutPath,
            "");

        } else {
            throw new RuntimeException(
            "MaskatLayoutXML file path is invalid....");
        }

        // Uses the name parsed from the layout XML by parseLayoutXml, not the file name.
        String layoutXmlNotExt = getLayoutName();

        StringBuffer sbf = new StringBuffer(256);
        if (layoutXmlSegment.startsWith(DIR_SEPERATOR)) {
            layoutXmlSegment = layoutXmlSegment.substring(1);
        }
        layoutXmlSegment = layoutXmlSegment.replaceAll(DIR_SEPERATOR,
        ".");

        // パッケージの整形
        layoutXmlSegment = ViewComponentCodeGenerator.toPackageName(layoutXmlSegment);
        /* packageName */
        if (commPkg == null) {
            commPkg = "";
        }
        // A null or empty commPkg still gets a dot appended next, so the result then starts with a
        // dot.
        sbf.append(commPkg);
        if (!commPkg.endsWith(".")) {
            sbf.append(".");
        }
        // getFormat adds the dot that separates the package from conf. unless the package already
        // ends with one.
        sbf.append(getFormat(layoutXmlSegment, "."));
        // 設定パッケージとレイアウトID
        sbf.append("conf.");
        sbf.append(layoutXmlNotExt);

        return sbf.toString();
    }
    /** プロジェクトルートからpage-layoutディレクトリ直下のPkg。 */
    protected String layoutXmlPkg = null;

    /**
     * Repeats the path steps of getLayoutXmlSegment without toPackageName, commPkg or conf; a
     * layout in /proj/page-layout/sales/order gives sales.order, and one directly in page-layout
     * gives an empty string.
     */
    private void setLayoutXmlPkg() {
        IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(
                layoutXMLFile.getProject());
        IFolder maskatLayoutXmlFolder = (IFolder) applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("page-layout");
        String pageLayoutPath = maskatLayoutXmlFolder.getFullPath().toString();
        String layoutXmlPath = layoutXMLFile.getParent().getFullPath()
                .toString();

        if (layoutXmlPath.startsWith(pageLayoutPath)) {
            layoutXmlPkg = layoutXmlPath.replaceFirst(pageLayoutPath,
            "");
        } else {
            throw new RuntimeException(
            "MaskatLayoutXML file path is invalid....");
        }

        if (layoutXmlPkg.startsWith(DIR_SEPERATOR)) {
            layoutXmlPkg = layoutXmlPkg.substring(1);
        }
        layoutXmlPkg = layoutXmlPkg.replaceAll(DIR_SEPERATOR, ".");
    }

    /**
     * プロジェクトルートからpage-layoutディレクトリ直下のPkgを返す。
     * @return プロジェクトルートからpage-layoutディレクトリ直下のPkg。
     */
    public String getLayoutXmlPkg() {
        return layoutXmlPkg;
    }

    /**
     * イベントタイプ、リモート呼び出し先URLからxsdを生成するか判断する。
     * @param eventType イベントタイプ
     * @param remoteUrl リモートコール先URL
     * @return 判断結果、XSDを作成する場合、true。
     */
    public boolean isRemoteEvent(String eventType, String remoteUrl) {
        boolean isXsdGen = false;
        // 対象が、remoteであるかどうか
        boolean isRemoteEvt = false;
        // 対象が、IMMKServletであるかどうか。
        boolean isRemoteUrlImServlet = false;

        // The type matches ignoring case, so Remote and REMOTE count, but the URL must equal
        // IMMKServlet exactly; ("remote", "MKServiceServlet") and a null URL give false.
        isRemoteEvt = EVT_REMOTE.equalsIgnoreCase(eventType);

        if (remoteUrl != null) {
            isRemoteUrlImServlet = remoteUrl.equals(IM_MK_SERVLET_REMORT_URL);
        }

        if (isRemoteEvt && isRemoteUrlImServlet) {
            isXsdGen = true;
        }

        return isXsdGen;
    }

    /**
     * 全てのイベントを抽出する。
     * @return イベントマップ
     */
    public Map<String, Event> loadAllEvents()  {
        // Example with layout order: initialization event load gets key order/order/load, and
        // event click on component btn1 gets order/btn1/click; a later event with the same key
        // replaces the earlier one.
        Map<String, Event> allMkEventMap = new HashMap<String, Event>();

        // 対象が、remoteであるかどうか。
        boolean isRemoteEvt = false;
        String key = null;

        // Initialization events already rewritten by convertEvtDefXml4IM now carry
        // MKServiceServlet and are no longer picked up here.
        for (Event initEvt : initEvents) {
            isRemoteEvt = isRemoteEvent(initEvt.getType(), initEvt
                    .getRemoteUrl());
            if (isRemoteEvt) {
                key = createKey(layoutName, null, initEvt.getId());
                allMkEventMap.put(key, initEvt);
            }
        }

        for (Component component : allComponents) {
            Event[] events = component.getAllEvents();
            for (Event event : events) {
                isRemoteEvt = isRemoteEvent(event.getType(), event
                        .getRemoteUrl());
                if (isRemoteEvt) {
                    key = createKey(layoutName, component.getId(), event
                            .getId());
                    allMkEventMap.put(key, event);
                }
            }
        }

        return allMkEventMap;
    }

    /**
     * キーを生成する。
     *
     * <p>
     * イベントマップのキーは、[layoutName]/[componentID]/[eventID]の連結とする。
     * コンポーネントIDがない場合は、レイアウト名を用いる。
     * </p>
     *
     * @param layoutName レイアウト名
     * @param componentId コンポーネントID
     * @param evtId イベントID
     * @return イベントマップのキー
     */
    private String createKey(String layoutName, String componentId,
            String evtId)  {
        StringBuffer sbf = new StringBuffer(256);
        sbf.append(layoutName);
        sbf.append(DIR_SEPERATOR);
        // A null or empty component ID falls back to the layout name, so initialization events
        // share the key space with components; a null layout name or event ID is appended as the
        // text null.
        if (componentId == null || componentId.length() < 1) {
            sbf.append(layoutName);
        } else {
            sbf.append(componentId);
        }
        sbf.append(DIR_SEPERATOR);
        sbf.append(evtId);
        return sbf.toString();
    }

    /**
     * Maskatイベント定義で、UrlとHTTPヘッダーを置き換える。
     * @param aEvent イベント。
     * @param remoteUrl リモートコールURL。
     * @param headerValue ヘッダー値。
     */
    private void replaceRemoteUrlAndHeader(Event aEvent,String remoteUrl ,String headerValue) {

        //Url変更
        aEvent.setRemoteUrl(remoteUrl);

        // Only the first Header named maskat_layoutID gets the new value; if none exists a new one
        // is appended, so afterwards at least one such header holds headerValue.
        List<MaskatElement> children = aEvent.getChildren();

        // ヘッダー変更
        boolean hasIMHeader = false;
        for (MaskatElement elem : children) {
            if (!(elem instanceof Header)) {
                continue;
            }
            Header aHeader = (Header)elem;
            if (MaskatContentsAccessor.IM_MK_MAKSAT_HEADER_ID.equals(aHeader.getName())) {
                aHeader.setValue(headerValue);
                hasIMHeader = true;
                break;
            }
        }

        // イントラ－マート標準ヘッダーが見つからない場合は付加する。
        if (!hasIMHeader) {
            Header header = new Header();
            header.setName(MaskatContentsAccessor.IM_MK_MAKSAT_HEADER_ID);
            header.setValue(headerValue);
            aEvent.addChild(header);
        }
    }
    /**
     * イベント定義XMLを保存する。
     * イベント定義XMLのURL部分を修正する。
     *
     * @param commPkg 共通パッケージ
     * @param webappRootFolder 保存先のルートフォルダ
     * @throws CoreException CoreException
     */
    public void convertEvtDefXml4IM(String commPkg , IFolder webappRootFolder) throws CoreException {

        //-----------------------------------------
        //保存先を決定する。
        //-----------------------------------------
        IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(
                layoutXMLFile.getProject());
        IFolder maskatLayoutXmlFolder = (IFolder) applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("page-layout");

        // 元のファイルの位置から位置を再作成
        String pageLayoutPath = maskatLayoutXmlFolder.getFullPath().toString();
        // Removes every occurrence of the page-layout path from the event file's workspace path,
        // e.g. /proj/page-layout/sales/order_e.xml becomes /sales/order_e.xml, which is then
        // resolved under webappRootFolder.
        String evtXmlPath = eventXMLFile.getFullPath().toString().replace(pageLayoutPath, "");

        IFile saveEvtXmlFile = webappRootFolder.getFile(evtXmlPath);

        // リモートイベント修正
        EventDef eventDef = getEventDef();
        Event[] initActionEvts = getInitEvents();
        boolean isRemoteEvt = false;
        for (Event initActionEvt : initActionEvts) {
            isRemoteEvt = isRemoteEvent(initActionEvt.getType(), initActionEvt
                    .getRemoteUrl());
            if (isRemoteEvt) {
                // Events are changed in place before serialization: the URL becomes
                // MKServiceServlet and the header gets the package from getLayoutXmlSegment,
                // recomputed per event; if that throws, events already changed stay changed.
                String headerValue = getLayoutXmlSegment(commPkg);
                replaceRemoteUrlAndHeader(initActionEvt,
                        MaskatContentsAccessor.IM_MK_JAVAEE_SERVLET_REMORT_URL, headerValue);
            }
        }
        Component[] components = getAllComponents();
        for (Component component : components) {
            Event[] events = component.getAllEvents();
            for (Event event : events) {
                isRemoteEvt = isRemoteEvent(event.getType(), event
                        .getRemoteUrl());
                if (isRemoteEvt) {
                    String headerValue = getLayoutXmlSegment(commPkg);
                    replaceRemoteUrlAndHeader(event,
                            MaskatContentsAccessor.IM_MK_JAVAEE_SERVLET_REMORT_URL, headerValue);
                }
            }
        }

        //------------------------
        // ファイル書き込み
        //------------------------------------------

        String eventDefInfo = null;
        ByteArrayInputStream byteIn = null;
        try {
        	 eventDefInfo = MaskatBeanIO.writeEventDef(eventDef);

            // The serialized XML is stored as UTF-8 bytes.
            byteIn = new ByteArrayInputStream(eventDefInfo
                    .getBytes(ENCODING_UTF_8));
            // 一度リフレッシュする。
            saveEvtXmlFile.refreshLocal(IResource.DEPTH_ZERO, null);

            if (saveEvtXmlFile.exists()) {
                saveEvtXmlFile.setContents(byteIn, true, false, null);
            } else {
                // When the parent folder does not exist, it is created first.
                createFolders(saveEvtXmlFile.getParent());
                // Missing parent folders are created first, because create fails when the parent
                // does not exist.
                saveEvtXmlFile.create(byteIn, true, null);
            }
        } catch (CoreException e) {
            // CoreException from the workspace calls passes through unchanged; any other failure,
            // such as one from writeEventDef or the encoding, is wrapped with ERROR severity.
            throw e;
        } catch (Exception e) {
            IStatus status= new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.vc.maskat",e.getMessage(),e);
            throw new CoreException(status);
        } finally {
            IOUtils.closeQuietly(byteIn);
        }
    }

    /**
     * 存在しないフォルダを親から順に作成する。
     * @param container 対象コンテナ。
     * @throws CoreException CoreException
     */
    private void createFolders(IContainer container) throws CoreException {
        // Recurses to the parent first so folders are created from the top down; it stops at the
        // first existing folder or at a project or workspace root, which are not IFolder.
        if (container instanceof IFolder && !container.exists()) {
            createFolders(container.getParent());
            ((IFolder) container).create(true, true, null);
        }
    }

}
