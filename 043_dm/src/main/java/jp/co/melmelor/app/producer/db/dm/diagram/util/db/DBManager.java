/*
 * Reads and writes the list of database connection settings as an XML file stored under a sibling
 * folder, named by SAVE_PLUGIN_ID, of this plugin's state directory. Both public methods first
 * call initConfigFile, which resolves the file path once into the static configFile and creates
 * the file if it is missing. loadDBConfig parses the file into maps through XMLUtil and copies
 * each map into a ConnectionDescriptor. saveDBConfig does the reverse, building one Connection map
 * per descriptor and overwriting the whole file. Driver locations travel as a "_children_" list of
 * maps keyed by "path", the shape that getDriverPath reads and setDriverPath writes.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.XMLUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.ConnectionDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;

/**
 * DB設定情報の管理クラス
 */
public class DBManager {
    /** ルート値 */
    private static final String CONFIG_ROOT = "Connections";
    /** Connection */
    private static final String CONFIG_CONNECTION = "Connection";
    /** ドライバパス */
    private static final String CONFIG_DRIVER = "driverPath";
    /** name */
    private static final String KEY_NAME = "name";
    /** schemaName */
    private static final String KEY_SCHEMANAME = "schemaName";
    /** driverName */
    private static final String KEY_DRIVERNAME = "driverName";
    /** connectionURL */
    private static final String KEY_CONNECTIONURL = "connectionURL";
    /** userName */
    private static final String KEY_USERNAME = "userName";
    /** passWord */
    private static final String KEY_PASSWORD = "passWord";
    /** status */
    private static final String KEY_STATUS = "status";
    /** DBプレファレンスファイル名 */
    private static final String SAVE_CFG_FILE = "DbConnection.xml";
    /** path */
    private static final String KEY_PATH = "path";
    /** DBプラグインID */
    private static final String SAVE_PLUGIN_ID = "jp.co.eldeto.fw.producer.database.explorer";
    /** DBプレファレンスファイル */
    private static File configFile = null;

    /**
     * Turns the "_children_" list of one connection map back into an array of driver locations in
     * list order; a child map without a "path" key gives a null entry.
     */
    private static String[] getDriverPath(Map<String, Object> map) {
        List<Map<String, Object>> driverList = (List<Map<String, Object>>) map.get("_children_");
        List<String> pathList = new ArrayList<String>();

        for (Map<String, Object> driver : driverList) {
            String path = (String) driver.get(KEY_PATH);
            pathList.add(path);
        }
        return pathList.toArray(new String[]{});
    }

    /**
     * 設定ファイルの初期化
     */
    private static void initConfigFile() {
        // 設定ファイルが未初期化の場合
        if (configFile == null) {
            // Runs only while configFile is still null, so the path is resolved once and then
            // reused by every later load or save.
            IPath path = DMDiagramEditorPlugin.getInstance().getStateLocation();
            String pathState = path.makeAbsolute().toString();
            // プラグインステートディレクトリの一つ上に移動する。
            // プラグインステートディレクトリの一つ上は各プラグインのステートディレクトリが作成されるディレクトリであるため。
            String pathRoot = FileUtil.getParentPath(pathState, 1);

            // Example: if pathRoot is /ws/.metadata/.plugins, the file is
            // /ws/.metadata/.plugins/jp.co.eldeto.fw.producer.database.explorer/DbConnection.xml.
            String pathCfgXml = pathRoot + "/" + SAVE_PLUGIN_ID + "/" + SAVE_CFG_FILE;
            configFile = new File(pathCfgXml);
        }

        // The existence check runs on every call, not just the first, so a file removed between
        // calls is created again.
        if (!configFile.exists()) {
            // An IOException from creating or writing is dropped and configFile stays set, so the
            // caller carries on with whatever is on disk.
            try {
                FileUtil.createNewFile(configFile);

                // 初回起動時用にファイル作成
                ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
                // An empty data list is passed, so the new file holds the Connections root with no
                // connection entries.
                String content = XMLUtil.makeXMLFromData(CONFIG_ROOT, dataList, "UTF-8");
                FileUtil.saveToFile(configFile, content, "UTF-8");
            }
            catch (IOException e) {
                // 処理なし
            }
        }

    }

    /**
     * DB設定情報を読み込む
     *
     * @return ConnectionDescriptor[] DB設定情報
     */
    public static ConnectionDescriptor[] loadDBConfig() {
        initConfigFile();

        // A null document, or a null list from loadFromXML, leaves dataList null, and the method
        // then returns an empty array.
        Document doc = XMLUtil.parseXmlFile(configFile, true);

        List<Map<String, Object>> dataList = null;
        if (doc != null) {
            dataList = XMLUtil.loadFromXML(doc, CONFIG_ROOT);
        }

        List<ConnectionDescriptor> connList = new ArrayList<ConnectionDescriptor>();
        if (dataList != null) {
            for (Map<String, Object> map : dataList) {
                // Each map becomes one descriptor; the status key is not read back, and driver
                // locations come from the child list.
                ConnectionDescriptor conn = new ConnectionDescriptor();
                conn.setAlias((String) map.get(KEY_NAME));
                conn.setSchema((String) map.get(KEY_SCHEMANAME));
                conn.setDriver((String) map.get(KEY_DRIVERNAME));
                conn.setUrl((String) map.get(KEY_CONNECTIONURL));
                conn.setUser((String) map.get(KEY_USERNAME));
                conn.setPassword((String) map.get(KEY_PASSWORD));
                conn.setDriverLocations(getDriverPath(map));
                connList.add(conn);
            }
        }

        return connList.toArray(new ConnectionDescriptor[]{});
    }

    /**
     * DB設定情報を保存する
     *
     * @param connList DB設定情報
     */
    public static void saveDBConfig(ConnectionDescriptor[] connList) {
        // Sets configFile before the file is overwritten at the end.
        initConfigFile();

        ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // Entries are written in array order; an empty array still rewrites the file with only the
        // root, removing earlier entries.
        for (ConnectionDescriptor conn : connList) {
            // Hashtable rejects null values, so every getter used below must return non-null or
            // put throws NullPointerException.
            Map<String, Object> map = new Hashtable<String, Object>();
            // タグ名
            map.put("_nodeName_", CONFIG_CONNECTION);
            // コネクション名
            map.put(KEY_NAME, conn.getAlias());
            // JdbcDriver名
            map.put(KEY_DRIVERNAME, conn.getDriver());
            // コネクションURL
            map.put(KEY_CONNECTIONURL, conn.getUrl());
            // ユーザ名
            map.put(KEY_USERNAME, conn.getUser());
            // パスワード
            map.put(KEY_PASSWORD, conn.getPassword());
            // スキーマ名
            String schema = conn.getSchema();
            // スキーマが空の場合はユーザ名を使用する
            if (schema == null || schema.length() == 0) {
                // Example: schema "" with user "SCOTT" stores schemaName "SCOTT", so a saved entry
                // has an empty schema only when the user is empty too.
                schema = conn.getUser();
            }
            // Every entry is written with status "false", and loadDBConfig never reads status
            // back.
            map.put(KEY_SCHEMANAME, schema);
            // ステータス
            map.put(KEY_STATUS, "false");

            // ドライバパスを設定
            setDriverPath(map, conn.getDriverLocations());

            dataList.add(map);
        }

        // The full list replaces the file contents on each save; nothing is merged with earlier
        // contents.
        String content = XMLUtil.makeXMLFromData(CONFIG_ROOT, dataList, "UTF-8");
        FileUtil.saveToFile(configFile, content, "UTF-8");
    }

    /**
     * Builds the "_children_" list that getDriverPath reads back, one driverPath map per location
     * with its value under "path"; pathList must be non-null, and a null element fails in
     * Hashtable.put.
     */
    private static void setDriverPath(Map<String, Object> map, String[] pathList) {
        List<Map<String, Object>> driverList = new ArrayList<Map<String, Object>>();

        for (String path : pathList) {
            Map<String, Object> driver = new Hashtable<String, Object>();
            driver.put("_nodeName_", CONFIG_DRIVER);
            driver.put(KEY_PATH, path);
            driverList.add(driver);
        }

        map.put("_children_", driverList);
    }
}
