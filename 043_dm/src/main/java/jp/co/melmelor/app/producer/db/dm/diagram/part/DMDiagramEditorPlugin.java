/*
 * Acts as the Eclipse plug-in activator for the data model diagram editor. start records the
 * running instance, registers the preference store for GMF diagram preferences, builds the
 * item-provider adapter factory and copies report design files into the plug-in state location;
 * stop disposes the factory and clears the instance. The static helpers turn throwables and
 * messages into IStatus entries for the workspace log, and they dereference the shared instance,
 * so they need start to have run. Preference getters read colors, fonts, printer, locale and
 * margins, and keep one cached SWT Color or Font per preference. A growing class loader gathers
 * driver URLs across calls.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import jp.co.eldeto.app.producer.core.BasePlugin;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.ITracer;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.NameFormat;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.PrinterOrientation;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.Tracer;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.provider.dmItemProviderAdapterFactory;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The Database Model Editor plugin class.
 *
 */
public class DMDiagramEditorPlugin extends BasePlugin {
    /**
     * Set in start and cleared in stop. getInstance, pluginId, getImage and the other static
     * accessors dereference it, so calling them outside that window throws NullPointerException.
     */
    private static DMDiagramEditorPlugin instance = null;

    /**
     * ID is a compile-time constant String, so it is already usable here even though it is
     * declared below. start registers the preference store under this hint.
     */
    public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(DMDiagramEditorPlugin.ID);

    /**
     * The Database Model Editor Plugin ID
     */
    public static final String ID = "jp.co.melmelor.app.producer.db.dm";
    /**
     * Handed to PluginUtil.setTitle during start.
     */
    public static final String TITLE = "Data Model Diagram Editor";

    /**
     * Each name is copied by copyDesignFiles from the bundle's /reports/ entry into
     * <stateLocation>/reports/.
     */
    public static final String[] DESIGN_FILE_LIST = {"entity.rptdesign", "diagram.rptdesign"};

    /**
     * Cached SWT resources, one per preference. The replace methods reuse them while the
     * preference value is unchanged and dispose them when it changes.
     */
    private Color mPreferredColorConnections;
    private Color mPreferredColorTableBackground;
    private Color mPreferredColorBackground;
    private Color mPreferredPrinterPageLineColor;
    private Font mPreferredFontConnections;
    private Font mPreferredFontTableFigure;
    private DMDocumentProvider documentProvider;
    /**
     * Last printer resolved by getPreferredPrinterData. It is reused while the preference still
     * names it, and it is the fallback when the named printer is not installed.
     */
    private PrinterData mPreferredPrinterData = null;
    /**
     * Created on the first internalGetDriverClassLoader call. After that it only gains URLs.
     */
    private DriverClassLoader mDriverClassLoader;
    /**
     * Created lazily by getTracer.
     */
    private ITracer mTracer = null;

    /* item provider support */
    private ComposedAdapterFactory adapterFactory;

    /**
     * An InvocationTargetException is unwrapped to its target first. A CoreException keeps its own
     * status, rebuilt with the exception attached only when that status has none. Any other
     * throwable gets an ERROR status with code 0 and a message taken from msg, else the exception
     * message, else toString. For example, new IOException() with msg null yields the message
     * "java.io.IOException".
     */
    private static IStatus createStatus(Throwable exc, String msg) {
        IStatus status;
        if (exc instanceof InvocationTargetException) {
            exc = ((InvocationTargetException)exc).getTargetException();
        }

        if (exc instanceof CoreException) {
            status = ((CoreException)exc).getStatus();
            if (status.getException() == null) {
                status = new Status(status.getSeverity(), status.getPlugin(), status.getCode(), status.getMessage(), exc);
            }
        } else {
            if (msg == null) {
                msg = exc.getMessage();
            }
            if (msg == null) {
                msg = exc.toString();
            }
            status = new Status(IStatus.ERROR, pluginId(), 0, msg, exc);
        }
        return status;
    }

    /**
     * A null message becomes the literal text "null". Unlike the throwable variant, the status
     * code here is IStatus.ERROR, not 0.
     */
    private static IStatus createStatus(String msg) {
        if (msg == null) {
            msg = "null";
        }
        return new Status(IStatus.ERROR, pluginId(), IStatus.ERROR, msg, null);
    }

    public static DMDiagramEditorPlugin getInstance() {
        return instance;
    }

    /**
     * An absolute path with at least two segments is read as /pluginId/rest. For example,
     * "/org.x/icons/a.gif" loads "/icons/a.gif" from bundle org.x. Anything else, such as
     * "icons/a.gif", is made absolute ("/icons/a.gif") and looked up in this plug-in's image
     * registry.
     */
    public static ImageDescriptor findImageDescriptor(String path) {
        IPath p = new Path(path);
        if (p.isAbsolute() && p.segmentCount() > 1) {
            return AbstractUIPlugin.imageDescriptorFromPlugin(p.segment(0), p.removeFirstSegments(1).makeAbsolute().toString());
        }
        return getBundledImageDescriptor(p.makeAbsolute().toString());
    }

    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        return getInstance().getWorkbench().getActiveWorkbenchWindow();
    }

    public static ImageDescriptor getBundledImageDescriptor(String path) {
        return getImageDescriptor(path);
    }

    public static ImageDescriptor getImageDescriptor(String path) {
        return getInstance().getImageRegistry().getDescriptor(path);
    }

    /**
     * Get an internationalized message by its key.
     */
    public static String getString(String key) {
        // The "%" prefix makes Platform resolve the key through the bundle's translatable resource
        // strings.
        return Platform.getResourceString(getInstance().getBundle(), "%"+key); //$NON-NLS-1$
    }

    /**
     * Writes to the resources plug-in's log, not to this plug-in's own getLog() as logError and
     * logInfo do.
     */
    public static void log(IStatus status) {
        if (status == null) {
            throw new NullPointerException("Cannot log a null Status");
        }
        ResourcesPlugin.getPlugin().getLog().log(status);
    }

    public static void log(Throwable exc) {
        log(exc, null);
    }

    /**
     * msg is logged as a separate error entry first. The exception's status is then built with a
     * null message, so it carries the exception's own text.
     */
    public static void log(Throwable exc, String msg) {
        if (msg != null)  {
            logErrorMessage(msg);
        }

        IStatus status = createStatus(exc, null);
        log(status);
    }

    public static void logErrorMessage(String message) {
        IStatus status = createStatus(message);
        log(status);
    }

    public static void logException(Throwable exc) {
        logException(exc, null, null);
    }

    /**
     * Here msg replaces the exception message in the status, except for CoreExceptions, which keep
     * their own status.
     */
    public static void logException(Throwable exc, String title, String msg) {
        IStatus status = createStatus(exc, msg);
        log(status);
    }

    /**
     * Reads the symbolic name from the running bundle, whereas getPluginId returns the ID
     * constant.
     */
    public static String pluginId() {
        return getInstance().getSymbolicName();
    }

    /**
     * 設計書用のファイルをワークスペースにコピーする。
     */
    public void copyDesignFiles() {
        //設計書用ファイルのコピー先
        IPath path = instance.getStateLocation();

        // Folder creation repeats on every iteration. mkdirs does nothing once the folder exists.
        // A failure on one file is printed and the loop moves on to the next file.
        for(String fileName:DESIGN_FILE_LIST) {
            //設計書フォルダ
            String foldPath = path.toString() + "/reports";
            File folder = new File(foldPath);
            folder.mkdirs();

            //設計書ファイル
            File file = new File(foldPath + "/" + fileName);

            try {
                // The trailing slash on "/reports/" makes fileName resolve inside that folder, so
                // "entity.rptdesign" becomes .../reports/entity.rptdesign. Without the slash, it
                // would replace the "reports" segment. If the entry is missing, the null context
                // makes the URL constructor throw MalformedURLException, which is caught below.
                URL sourceURL = new URL(getBundle().getEntry("/reports/"), fileName);
                //設計書ファイルをコピー
                FileUtil.copy(sourceURL, file);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the adapter factory for this editor.
     *
     * List the item provider adapter factories, from most specific to most
     * general
     */
    protected ComposedAdapterFactory createAdapterFactory() {
        // ComposedAdapterFactory asks its factories in list order, so the list order decides which
        // provider wins for an object.
        List factories = new ArrayList();
        fillItemProviderFactories(factories);
        return new ComposedAdapterFactory(factories);
    }

    /**
     * The preference holds a fully qualified class name, instantiated through its no-argument
     * constructor. An empty name, a missing class or a class that is not a ConnectionRouter is
     * logged, and a ManhattanConnectionRouter is returned instead.
     */
    public ConnectionRouter createPreferredConnectionRouter() {
        String router = getPreferenceStore().getString("connectionRouter");
        try {
            Class routerClazz = Class.forName(router);
            Object result = routerClazz.newInstance();
            return (ConnectionRouter) result;
        } catch (Exception e) {
            log(e);
        }
        return new ManhattanConnectionRouter();
    }

    /**
     * Prints only when the plug-in's debug option is on. Otherwise the message is only in the log
     * written by the caller.
     */
    private void debug(String message, Throwable exc) {
        if (!isDebugging()) {
            return;
        }
        if (message != null) {
            System.err.println(message);
        }
        if (exc != null) {
            exc.printStackTrace();
        }
    }

    /**
     * Both null or the same array counts as equal. Otherwise the arrays must have the same length
     * and pairwise-equal FontData entries.
     */
    private boolean equals(FontData[] fd1, FontData[] fd2) {
        if (fd1 == null && fd2 == null) {
            return true;
        }
        if (fd1 == fd2) {
            return true;
        }
        if (fd1.length != fd2.length) {
            return false;
        }
        for (int i = 0; i < fd1.length; i++) {
            if (!fd1[i].equals(fd2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The model-specific factory goes first, the resource factory next, and the reflective factory
     * last as the catch-all for any EObject.
     */
    protected void fillItemProviderFactories(List factories) {
        factories.add(new dmItemProviderAdapterFactory());
        factories.add(new ResourceItemProviderAdapterFactory());
        factories.add(new ReflectiveItemProviderAdapterFactory());
    }

    public Image getBundledImage(String path) {
        return DMDiagramEditorPlugin.getImage(path);
    }

    /**
     * 設計書ファイルのパスを取得する。
     * @param fileName ファイル名。
     * @return 設計書ファイルのパス。
     */
    public static String getDesignFilePath(String fileName) {
        //設計書用ファイルのコピー先
        IPath path = instance.getStateLocation();

        // The result is <stateLocation>/<fileName> with no "reports" folder added. For example,
        // getDesignFilePath("reports/entity.rptdesign") points at the copy made by
        // copyDesignFiles.
        return path.toString() + "/" + fileName;
    }

    public DMDocumentProvider getDocumentProvider() {
        // Created on first request and then shared for the life of this plug-in object.
        if(documentProvider == null) {
            documentProvider = new DMDocumentProvider();
        }
        return documentProvider;
    }

    public IConfigurationElement[] getExtendedDatabaseModelValidatorElements() {
        // Extension point IDs are formed as <symbolicName>.databaseModelValidators. The two
        // dialect getters below follow the same pattern.
        return PluginUtil.getConfigurationElements(getSymbolicName() + "." + "databaseModelValidators");
    }

    public IConfigurationElement[] getExtendedDialectElements() {
        return PluginUtil.getConfigurationElements(getSymbolicName() + "." + "sqldialects");
    }

    public IConfigurationElement[] getExtendedDialectListElements() {
        return PluginUtil.getConfigurationElements(getSymbolicName() + "." + "sqlDialectLists");
    }

    public ImageDescriptor getItemImageDescriptor(Object item) {
        // Relies on adapterFactory, which exists only between start and stop. Null is returned
        // when no label provider adapts the item.
        IItemLabelProvider labelProvider = (IItemLabelProvider)adapterFactory.adapt(item, IItemLabelProvider.class);
        if (labelProvider == null) return null;
        return ExtendedImageRegistry.getInstance().getImageDescriptor(labelProvider.getImage(item));
    }

    /**
     * Returns the adapter factory used by this editor
     */
    public AdapterFactory getItemProvidersAdapterFactory() {
        return adapterFactory;
    }

    public String getPreferredAnchorStyle() {
        return getPreferenceStore().getString("connectionAnchor");
    }

    /**
     * The stored value is used, or the default when the stored value is empty. It is parsed as
     * "r,g,b", for example "255,255,255", and the cached Color is reused if the RGB has not
     * changed. The three other color getters follow the same steps.
     */
    public Color getPreferredBackgroundColor() {
        IPreferenceStore prefs = getInstance().getPreferenceStore();

        String prefRGB = prefs.getString("backgroundColor");
        if (prefRGB == null || prefRGB.length() == 0) {
            prefRGB = prefs.getDefaultString("backgroundColor");
        }

        RGB rgb = StringConverter.asRGB(prefRGB);

        mPreferredColorBackground = replace(mPreferredColorBackground, rgb);
        return mPreferredColorBackground;
    }

    /**
     * Uses the same lookup-and-replace steps as getPreferredBackgroundColor, with the
     * connectionColor key.
     */
    public Color getPreferredConnectionColor() {
        IPreferenceStore prefs = getPreferenceStore();
        String prefRGB = prefs.getString("connectionColor");
        if (prefRGB == null || prefRGB.length() == 0) {
            prefRGB = prefs.getDefaultString("connectionColor");
        }

        RGB rgb = StringConverter.asRGB(prefRGB);

        mPreferredColorConnections = replace(mPreferredColorConnections, rgb);
        return mPreferredColorConnections;
    }

    public Font getPreferredConnectionsFont() {
        FontData[] fds = PreferenceConverter.getFontDataArray(getPreferenceStore(), "connectionFont");
        // PreferenceConverter returns this shared sentinel array when nothing is stored, so the
        // identity comparison detects it. If the default is also absent, null is returned and the
        // cached font is left untouched.
        if (fds == PreferenceConverter.FONTDATA_ARRAY_DEFAULT_DEFAULT) {
            getTracer().debug("Connections Font preference not found, getting default");
            fds = PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(), "connectionFont");
        }
        if (fds == PreferenceConverter.FONTDATA_ARRAY_DEFAULT_DEFAULT) {
            getTracer().debug("Default Connections font not found, returning null");
            return null;
        }

        // replace builds the font from only the first FontData entry.
        mPreferredFontConnections = replace(mPreferredFontConnections, fds);

        return mPreferredFontConnections;
    }

    /**
     * Preferences adhere to the standard described in java.util.Locale:
     * language, optionally followed by country and variant, separated by "_".
     * Falls back to the default preference, then to the JVM default locale.
     */
    public Locale getPreferredLocale() {
        // For example, "ja_JP" becomes Locale("ja", "JP"), and "en" becomes Locale("en", ""). An
        // empty stored value parses to null, which falls through to the default value and then to
        // the JVM locale.
        String localeDescription = getPreferenceStore().getString("languagePreference");
        Locale result = parseLocale(localeDescription);
        if (result != null) {
            return result;
        }
        localeDescription = getPreferenceStore().getDefaultString("languagePreference");
        result = parseLocale(localeDescription);
        if (result != null) {
            return result;
        }
        return Locale.getDefault();
    }

    public NameFormat getPreferredNameFormat() {
        String format = getPreferenceStore().getString("codeFormatPreference");
        // The stored description is passed to NameFormat.lookupByDescription as is.
        return NameFormat.lookupByDescription(format);
    }

    /**
     * An empty printer name always resets the cache to the system default printer. Otherwise a
     * cached entry with the same name is returned without scanning the installed printers. For
     * example, with preference "A", a cached "B" and "A" not installed, the method returns "B". It
     * returns the system default only when nothing was cached.
     */
    public PrinterData getPreferredPrinterData() {
        IPreferenceStore prefs = getPreferenceStore();

        String printerName = prefs.getString("printer");

        if (printerName != null && printerName.length() != 0) {

            if (mPreferredPrinterData != null
                    && printerName.equals(mPreferredPrinterData.name)) {
                return mPreferredPrinterData;
            }

            PrinterData[] pds = Printer.getPrinterList();

            for (int i = 0; i < pds.length; i++) {
                if (pds[i].name.equals(printerName)) {
                    mPreferredPrinterData = pds[i];
                    return mPreferredPrinterData;
                }
            }

            if (mPreferredPrinterData == null) {
                //プリンタが見つからないときはデフォルトを返す。
                mPreferredPrinterData = Printer.getDefaultPrinterData();
            }

            return mPreferredPrinterData;
        }

        //設定からプリンタが取得できないときデフォルトを返す。
        mPreferredPrinterData = Printer.getDefaultPrinterData();
        return mPreferredPrinterData;
    }

    public PrinterOrientation getPreferredPrinterOrientation() {
        IPreferenceStore prefs = getPreferenceStore();

        // An empty string means neither a stored value nor a string default exists, so the integer
        // default is used.
        String orientation = prefs.getString("printerPageOrientation");

        if (orientation == null || orientation.length() == 0) {
            return PrinterOrientation.lookup(prefs.getDefaultInt("printerPageOrientation"));
        } else {
            return PrinterOrientation.lookup(prefs.getInt("printerPageOrientation"));
        }
    }

    public Color getPreferredPrinterPageLineColor() {
        IPreferenceStore prefs = getPreferenceStore();
        String prefRGB = prefs.getString("printerPageLineColor");
        if (prefRGB == null || prefRGB.length() == 0) {
            prefRGB = prefs.getDefaultString("printerPageLineColor");
        }

        RGB rgb = StringConverter.asRGB(prefRGB);

        mPreferredPrinterPageLineColor = replace(mPreferredPrinterPageLineColor, rgb);
        return mPreferredPrinterPageLineColor;
    }

    /**
     * 印刷用紙に対する印刷マージンを取得します。
     * @return 印刷マージン。
     */
    public Insets getPreferredPrintMargin() {
        // Margins are stored in millimetres and converted to points. Insets takes its arguments in
        // top, left, bottom, right order, which differs from the order they are read here.
        double left, right, top, bottom;
        left = getPreferenceStore().getDouble("P_PRINT_MARGIN_LEFT");
        right = getPreferenceStore().getDouble("P_PRINT_MARGIN_RIGHT");
        top = getPreferenceStore().getDouble("P_PRINT_MARGIN_TOP");
        bottom = getPreferenceStore().getDouble("P_PRINT_MARGIN_BOTTOM");

        return new Insets(mmToPels(top), mmToPels(left), mmToPels(bottom), mmToPels(right));
    }

    public Color getPreferredTableBackgroundColor() {
        IPreferenceStore prefs = getInstance().getPreferenceStore();

        String prefRGB = prefs.getString("tableBackgroundColor");
        if (prefRGB == null || prefRGB.length() == 0) {
            prefRGB = prefs.getDefaultString("tableBackgroundColor");
        }

        RGB rgb = StringConverter.asRGB(prefRGB);

        mPreferredColorTableBackground = replace(mPreferredColorTableBackground, rgb);
        return mPreferredColorTableBackground;
    }

    public Font getPreferredTableFigureFont() {
        FontData[] fds = PreferenceConverter.getFontDataArray(getPreferenceStore(), "tableFigureFont");
        if (fds == PreferenceConverter.FONTDATA_ARRAY_DEFAULT_DEFAULT) {
            getTracer().debug("Table Font preference not found, getting default");
            fds = PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(), "tableFigureFont");
        }
        if (fds == PreferenceConverter.FONTDATA_ARRAY_DEFAULT_DEFAULT) {
            getTracer().debug("Default Table font not found, returning null");
            return null;
        }

        mPreferredFontTableFigure = replace(mPreferredFontTableFigure, fds);
        return mPreferredFontTableFigure;
    }

    public String getSymbolicName() {
        // Both getPreferenceStore-based lookups and the extension-point IDs depend on this bundle
        // name.
        Bundle bundle = getBundle();
        return bundle.getSymbolicName();
    }

    /**
     * Created on first use.
     */
    private ITracer getTracer() {
        if (mTracer == null) {
            mTracer = Tracer
            .getTracer("jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin");
        }
        return mTracer;
    }

    /**
     * The first call creates the loader over the given URLs, with this plug-in's class loader as
     * parent. Later calls add only URLs not yet present and return the same loader, so classes
     * loaded earlier stay visible.
     */
    public URLClassLoader internalGetDriverClassLoader(URL[] urls) {

        if (mDriverClassLoader == null) {
            mDriverClassLoader = new DriverClassLoader(urls, this.getClass()
                    .getClassLoader());
        } else {
            for (int i = 0; i < urls.length; i++) {
                mDriverClassLoader.addURL(urls[i]);
            }
        }

        return mDriverClassLoader;
    }

    public boolean isPreferredPrintBackground() {
        return getPreferenceStore().getBoolean("printBackgroundColor");
    }

    public boolean isPreferredPrintPageBorder() {
        return getPreferenceStore().getBoolean("P_PRINT_PRINTER_PAGE_BORDER");
    }

    public boolean isPreferredShowPrinterPages() {
        return getPreferenceStore().getBoolean("showPrinterPages");
    }

    public void logError(String msg) {
        logError(msg, null);
    }

    public void logError(String msg, Throwable exc) {
        // A null message falls back to the exception's message. The entry goes to this plug-in's
        // log under the ID constant and is echoed to stderr when debugging is on.
        if (msg == null && exc != null) {
            msg = exc.getMessage();
        }
        getLog().log(new Status(IStatus.ERROR, ID, 0, msg, exc));
        debug(msg, exc);
    }

    public void logInfo(String msg) {
        logInfo(msg, null);
    }

    /**
     * Same steps as logError, but at INFO severity.
     */
    public void logInfo(String msg, Throwable exc) {
        if (msg == null && exc != null) {
            msg = exc.getMessage();
        }
        getLog().log(new Status(IStatus.INFO, ID, 0, msg, exc));
        debug(msg, exc);
    }

    private int mmToPels(double mm) {
        // There are 72 points per inch and 25.4 mm per inch. For example, 10 mm gives 28.35, which
        // is truncated to 28.
        return (int) (mm * 72 / 25.4);
    }

    private Locale parseLocale(String localeDescription) {
        // StringTokenizer treats consecutive "_" as one separator, so "en__POSIX" gives language
        // "en" and country "POSIX". Tokens after the third are ignored, and an empty description
        // returns null.
        StringTokenizer tok = new StringTokenizer(localeDescription, "_"); //$NON-NLS-1$
        if (!tok.hasMoreTokens()) {
            return null;
        }
        String language = tok.nextToken();

        if (!tok.hasMoreTokens()) {
            return new Locale(language, ""); //$NON-NLS-1$
        }
        String country = tok.nextToken();

        if (!tok.hasMoreTokens()) {
            return new Locale(language, country);
        }
        String variant = tok.nextToken();

        return new Locale(language, country, variant);
    }

    private Color replace(Color old, RGB rgb) {
        // The Color is created on the display of the active workbench window, so an active window
        // must exist.
        Device device = getActiveWorkbenchWindow().getShell().getDisplay();

        if (old == null) {
            return new Color(device, rgb);
        }
        // An equal RGB returns the same object. Otherwise the old Color is disposed to free its OS
        // handle, and any caller still holding it now holds a disposed Color.
        if (old.getRGB().equals(rgb)) {
            return old;
        } else {
            if (!old.isDisposed()) {
                old.dispose();
            }
            return new Color(device, rgb);
        }
    }

    private Font replace(Font old, FontData[] fd) {
        Device device = getActiveWorkbenchWindow().getShell().getDisplay();

        // The first call simply creates the font from fd[0].
        if (old == null) {
            return new Font(device, fd[0]);
        }
        // Compares every FontData entry, although only fd[0] is used to build the new font.
        if (equals(old.getFontData(), fd)) {
            return old;
        } else {
            if (!old.isDisposed()) {
                try {
                    // Tracing is wrapped so that a failure while reading the font data cannot stop
                    // the dispose below.
                    getTracer().debug("Disposing old font: " + old.getFontData()[0]);
                } catch (Exception e) {}
                old.dispose();
            }
            return new Font(device, fd[0]);
        }
    }

    /**
     * instance must be set before copyDesignFiles runs, because that method reads
     * instance.getStateLocation(). The adapter factory must exist before any caller asks for item
     * images or providers.
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        instance = this;
        PreferencesHint.registerPreferenceStore(
                DIAGRAM_PREFERENCES_HINT,
                getPreferenceStore());
        // Initialize the adapter factory
        adapterFactory = createAdapterFactory();
        PluginUtil.setPlugin(this);
        PluginUtil.setTitle(TITLE);

        //設計書ファイルをワークスペースにコピー
        copyDesignFiles();
    }

    /**
     * The factory is disposed and the instance cleared before the superclass stops, so static
     * helpers fail from this point on.
     */
    public void stop(BundleContext context) throws Exception {
        // Dispose the adapter factory
        adapterFactory.dispose();
        adapterFactory = null;
        instance = null;
        super.stop(context);
    }

    /**
     * Looks up an image already registered under path in this plug-in's registry.
     */
    public static Image getImage(String path) {
        return getInstance().getImageRegistry().get(path);
    }

    public String getPluginId() {
        // Returns the constant, whereas pluginId reads the bundle's symbolic name.
        return ID;
    }

    /**
     * Widens URLClassLoader.addURL to public so driver URLs can be added after construction.
     */
    protected class DriverClassLoader extends URLClassLoader {

        /**
         * Instantiates a new driver class loader.
         *
         * @param urls
         *            the specified URLs
         * @param parent
         *            the parent class loader
         */
        public DriverClassLoader(URL[] urls, ClassLoader parent) {
            super(urls, parent);
        }

        /**
         * Scans the current URLs and returns early on an equal one, so each URL appears at most
         * once in the search path.
         */
        public void addURL(URL url) {
            URL[] urls = getURLs();

            // Return if URL has been already included in class loader.
            for (int i = 0; i < urls.length; i++) {
                if (urls[i].equals(url)) {
                    return;
                }
            }

            // Add URL.
            super.addURL(url);
        }

    }
}
