/*
 * Imports, exports and clears access-security data (roles, menus, accounts and schedules) for one
 * login group, and reports each outcome as a numeric status code. An import first checks that the
 * path is a regular file, then reads the whole file into memory. It passes that data to the
 * matching manager's importData with the "standard" category, inside a database transaction. An
 * export first checks the target path, has the manager write into an in-memory buffer, and then
 * saves that buffer to the path in one call. Link data is handled by a named function in a
 * compatibility script, reached through operation, and only when ModeChecker reports the module
 * installed. The message, consistency and IS/DB methods return 0 and do nothing else.
 */
package jp.co.eldeto.foundation.acssecurity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.scenario.FunctionContainerFile;
import jp.co.eldeto.foundation.scenario.ScriptCompileException;
import jp.co.eldeto.foundation.scenario.ScriptValue;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.batch.BatchManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.menu.MenuManager;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.common.ModeChecker;

/**
 * 
 * アクセス権セキュリティのデータ操作のためのライブラリ
 *
 */
public class AcsData {
    /** 仮想UID */
    private static final String virtualUID = "AcsData";
    /** CSVタイプ */
    private static final String CATEGORY_STANDARD = "standard";

    /**
     * 
     * 入力ストリーム作成
     * 
     * @param filePath ファイルパス
     * 
     * @return 入力ストリーム
     *  
     * @throws IOException
     */
    private static InputStream getInputStream(String filePath) throws IOException {
        // Loads the entire file into a byte array and wraps it in a memory-backed stream, so
        // nothing stays open on the file after this returns. A load failure surfaces as an
        // exception to the calling import.
        NetworkFile file = new NetworkFile(filePath); 
        InputStream inputStream = new ByteArrayInputStream(file.load());
        return inputStream;
    }
    
    /**
     * ロールデータのインポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイルが存在しない<br>
     *                  2: 引数が指定されていない<br>
     *                  3: ロードに失敗<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number setRole(String login_grp, String path) {
        // A null group or null path returns 2 before any file or database work. Export methods use
        // 5 for the same case.
        if ((login_grp != null) && (path != null)) {
            boolean isStart = false;
            try {
                // checkPath returns 0 for a regular file, 6 for a directory and 1 otherwise. Any
                // non-zero code is returned unchanged before a transaction is opened. For example,
                // a path naming a folder returns 6 and leaves the database untouched.
                int checkResult = checkPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }

                // This method begins, commits or rolls back a transaction only when no transaction
                // is already active. When a caller already holds one, the import joins it and
                // leaves the commit or rollback to that caller.
                if (! DatabaseManager.getInstance().isTransaction()) {
                    isStart = true;
                }
                if (isStart) {
                    DatabaseManager.getInstance().beginTransaction();
                }

                RoleManager manager = new RoleManager(login_grp);
                // The stream is built here, after the transaction has begun, so a failure while
                // loading the file still goes through the rollback in the handlers below.
                manager.importData(CATEGORY_STANDARD, getInputStream(path));

                if (isStart) {
                    DatabaseManager.getInstance().commit();
                }
            
            } catch (FileNotFoundException e) {
                // This handler must come before the general one, because FileNotFoundException is
                // a subclass of IOException. A FileNotFoundException raised after checkPath has
                // passed still maps to 1, not 3.
                Report.error.write(e.getMessage(), e);
                
                // Rolls back only a transaction this method started. A failing rollback is logged
                // and swallowed so that the status code is still returned.
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e1) {
                        Report.error.write(e1.getMessage(), e1);
                    }
                }
                return new Integer(1);
            } catch(Exception e1) {
                // Every other exception, including runtime exceptions from the manager, maps to 3
                // after logging and the same conditional rollback.
                Report.error.write(e1.getMessage(), e1);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e2) {
                        Report.error.write(e2.getMessage(), e2);
                    }
                }
                return new Integer(3); 
            }
        } else {
            return new Integer(2);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * メニューデータのインポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイルが存在しない<br>
     *                  2: 引数が指定されていない<br>
     *                  3: ロードに失敗<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number setMenu(String login_grp, String path) {
        if ((login_grp != null) && (path != null)) {
            boolean isStart = false;
            try {
                int checkResult = checkPath(path);
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }

                if (! DatabaseManager.getInstance().isTransaction()) {
                    isStart = true;
                }
                if (isStart) {
                    DatabaseManager.getInstance().beginTransaction();
                }

                // Same transaction and error mapping as setRole; only the target manager differs.
                MenuManager manager = new MenuManager(login_grp);
                manager.importData(CATEGORY_STANDARD, getInputStream(path));

                if (isStart) {
                    DatabaseManager.getInstance().commit();
                }
            } catch (FileNotFoundException e) {
                Report.error.write(e.getMessage(), e);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e1) {
                        Report.error.write(e1.getMessage(), e1);
                    }
                }
                return new Integer(1);
            } catch(Exception e1) {
                Report.error.write(e1.getMessage(), e1);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e2) {
                        Report.error.write(e2.getMessage(), e2);
                    }
                }
                return new Integer(3);
            }
        } else {
            return new Integer(2);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * メッセージデータのインポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     */
    public static Number setMessage(String login_grp, String path) {
        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * アカウントデータのインポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイルが存在しない<br>
     *                  2: 引数が指定されていない<br>
     *                  3: ロードに失敗<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number setAccount(String login_grp, String path) {
        if ((login_grp != null) && (path != null)) {
            boolean isStart = false;
            try {
                int checkResult = checkPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }

                if (! DatabaseManager.getInstance().isTransaction()) {
                    isStart = true;
                }
                if (isStart) {
                    DatabaseManager.getInstance().beginTransaction();
                }

                // Same flow as setRole, with account data sent to AccountManager.
                AccountManager manager = new AccountManager(login_grp);
                manager.importData(CATEGORY_STANDARD, getInputStream(path));

                if (isStart) {
                    DatabaseManager.getInstance().commit();
                }
            } catch (FileNotFoundException e) {
                Report.error.write(e.getMessage(), e);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e1) {
                        Report.error.write(e1.getMessage(), e1);
                    }
                }
                return new Integer(1);
            } catch(Exception e1) {
                Report.error.write(e1.getMessage(), e1);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e2) {
                        Report.error.write(e2.getMessage(), e2);
                    }
                }
                return new Integer(3); 
            }
        } else {
            return new Integer(2);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * スケジュールデータのインポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイルが存在しない<br>
     *                  2: 引数が指定されていない<br>
     *                  3: ロードに失敗<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number setSchedule(String login_grp, String path) {
        if ((login_grp != null) && (path != null)) {
            boolean isStart = false;
            try {
                int checkResult = checkPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }

                if (! DatabaseManager.getInstance().isTransaction()) {
                    isStart = true;
                }
                if (isStart) {
                    DatabaseManager.getInstance().beginTransaction();
                }

                // Schedule data is imported through BatchManager; the transaction and error
                // mapping match setRole.
                BatchManager manager = new BatchManager(login_grp);
                manager.importData(CATEGORY_STANDARD, getInputStream(path));

                if (isStart) {
                    DatabaseManager.getInstance().commit();
                }
            } catch (FileNotFoundException e) {
                Report.error.write(e.getMessage(), e);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e1) {
                        Report.error.write(e1.getMessage(), e1);
                    }
                }
                return new Integer(1);
            } catch(Exception e1) {
                Report.error.write(e1.getMessage(), e1);
                
                if (isStart) {
                    try {
                        DatabaseManager.getInstance().rollback();
                    } catch(Exception e2) {
                        Report.error.write(e2.getMessage(), e2);
                    }
                }
                return new Integer(3); 
            }
        } else {
            return new Integer(2);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * リンクデータのインポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイルが存在しない<br>
     *                  2: 引数が指定されていない<br>
     *                  3: ロードに失敗<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number setLink(String login_grp, String path) {
        // Without the module this returns 0 at once and imports nothing. Otherwise the result
        // comes from the script function and can be null when the script fails or returns a
        // non-number, so callers may receive null instead of a status code.
        if (! ModeChecker.isInstalledJumpUpModule()) {
            return new Integer(0);  // 正常終了
        }
        return operation("_importLinkData", login_grp, path);
    }
    
    
    /**
     * 指定フォルダが存在するかチェック
     * 
     * @param path      ファイル名(フルパス)
     *
     */
    private static int checkExportPath(String path) throws IOException {
        // Export targets must not exist yet. An existing file gives 1, so nothing is overwritten;
        // an existing directory gives 6; a missing parent folder gives 2; 0 means the path is free
        // and its parent folder exists.
        NetworkFile networkFile = new NetworkFile(path);
        if (networkFile.isFile() == true) {
            //ファイル
            return 1;
        } else if (networkFile.isDirectory() == true) {
            //ディレクトリ
            return 6;
        }
        
        // Backslashes are turned into slashes only for the parent check, and the existence checks
        // above use the raw path. For example, "C:\out\role.csv" becomes "C:/out/role.csv", and
        // "C:/out" must be a directory. A bare name such as "role.csv" has no separator, so the
        // parent check is skipped and the method returns 0.
        path = path.replace('\\', '/');
        int index = path.lastIndexOf("/"); 
        if (index != -1) {
            if (! new NetworkFile(path.substring(0, index)).isDirectory()) {
                return 2;
            }
        }
        
        return 0;
    }
    
    /**
     * 指定ファイルが存在するかチェック
     * 
     * @param path      ファイル名(フルパス)
     *
     */
    private static int checkPath(String path) throws IOException {
        // Used only by the imports. A regular file gives 0, a directory gives 6, and anything
        // else, including a missing path, gives 1.
        NetworkFile networkFile = new NetworkFile(path);
        if (networkFile.isFile() == true) {
            //ファイル
            return 0;
        } else if (networkFile.isDirectory() == true) {
            //ディレクトリ
            return 6;
        }
        
        return 1;
    }
    
    
    /**
     * ロールデータのエクスポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイル名∋ファイル<br>
     *                  2: ファイルフォルダ∈存在しない<br>
     *                  4: 書き込み失敗<br>
     *                  5: 引数が指定されていない<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number getRole(String login_grp, String path) {
        // Null arguments give 5 here, whereas the imports use 2. Codes from checkExportPath (1, 2
        // or 6) are passed straight through.
        if ((login_grp != null) && (path != null)) {
            try { 
                int checkResult = checkExportPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }
                
                // All data is built in memory before the save. If exportData throws, save is never
                // reached and this method writes no file.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                RoleManager manager = new RoleManager(login_grp);
                manager.exportData(CATEGORY_STANDARD, outputStream);
                
                NetworkFile file = new NetworkFile(path);
                file.save(outputStream.toByteArray());
            } catch (IOException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            } catch (AccessSecurityException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            }
        } else {
            return new Integer(5);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * メニューデータのエクスポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイル名∋ファイル<br>
     *                  2: ファイルフォルダ∈存在しない<br>
     *                  4: 書き込み失敗<br>
     *                  5: 引数が指定されていない<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number getMenu(String login_grp, String path) {
        if ((login_grp != null) && (path != null)) {
            try { 
                int checkResult = checkExportPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }
                
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Same check, buffer and save sequence as getRole, using MenuManager.
                MenuManager manager = new MenuManager(login_grp);
                manager.exportData(CATEGORY_STANDARD, outputStream);
                
                NetworkFile file = new NetworkFile(path);
                file.save(outputStream.toByteArray());
            } catch (IOException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            } catch (AccessSecurityException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            }
        } else {
            return new Integer(5);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * メッセージデータのエクスポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     */
    public static Number getMessage(String login_grp, String path) {
        // 正常終了
        return new Integer(0);
    }
    
    
    
    /**
     * アカウントデータのエクスポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイル名∋ファイル<br>
     *                  2: ファイルフォルダ∈存在しない<br>
     *                  4: 書き込み失敗<br>
     *                  5: 引数が指定されていない<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number getAccount(String login_grp, String path) {
        if ((login_grp != null) && (path != null)) {
            try { 
                int checkResult = checkExportPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }
                
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Same export sequence as getRole, using AccountManager.
                AccountManager manager = new AccountManager(login_grp);
                manager.exportData(CATEGORY_STANDARD, outputStream);
                
                NetworkFile file = new NetworkFile(path);
                file.save(outputStream.toByteArray());
            } catch (IOException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            } catch (AccessSecurityException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            }
        } else {
            return new Integer(5);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * スケジュールデータのエクスポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイル名∋ファイル<br>
     *                  2: ファイルフォルダ∈存在しない<br>
     *                  4: 書き込み失敗<br>
     *                  5: 引数が指定されていない<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number getSchedule(String login_grp, String path) {
        if ((login_grp != null) && (path != null)) {
            try { 
                int checkResult = checkExportPath(path); 
                if (checkResult != 0) {
                    return new Integer(checkResult);
                }
                
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Schedule export goes through BatchManager, with the same codes as getRole.
                BatchManager manager = new BatchManager(login_grp);
                manager.exportData(CATEGORY_STANDARD, outputStream);
                
                NetworkFile file = new NetworkFile(path);
                file.save(outputStream.toByteArray());
            } catch (IOException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            } catch (AccessSecurityException e) {
                Report.error.write(e.getMessage(), e);
                return new Integer(4);
            }
        } else {
            return new Integer(5);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * リンクデータのエクスポート
     * 
     * @param login_grp ログイングループ
     * @param path      ファイル名(フルパス)
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: ファイル名∋ファイル<br>
     *                  2: ファイルフォルダ∈存在しない<br>
     *                  4: 書き込み失敗<br>
     *                  5: 引数が指定されていない<br>
     *                  6: ファイル名∋フォルダ<br>
     */
    public static Number getLink(String login_grp, String path) {
        // Without the module this returns 0 and writes no file; otherwise the result comes from
        // the script and may be null.
        if (! ModeChecker.isInstalledJumpUpModule()) {
            return new Integer(0);  // 正常終了
        }
        return operation("_exportLinkData", login_grp, path);
    }
    
    
    /**
     * ロールデータのクリア
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  3: データベースアクセスに失敗
     */
    public static Number delAllRole(String login_grp) {
        // Unlike the imports, this method does not check login_grp for null. isStart is set only
        // after beginTransaction succeeds, so a failure to begin leaves isStart false and no
        // rollback is attempted.
        boolean isStart = false;
        try {
            if (! DatabaseManager.getInstance().isTransaction()) {
                DatabaseManager.getInstance().beginTransaction();
                isStart = true;
            }
            
            RoleManager manager = new RoleManager(login_grp);
            // Any exception from the deletion or the commit maps to 3, with a rollback when this
            // method started the transaction.
            manager.deleteRoles();
            
            if (isStart) {
                DatabaseManager.getInstance().commit();
            }
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            
            if (isStart) {
                try {
                    DatabaseManager.getInstance().rollback();
                } catch(Exception e1) {
                    Report.error.write(e1.getMessage(), e1);
                }
            }
            return new Integer(3);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * メニューデータのクリア
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  3: データベースアクセスに失敗
     */
    public static Number delAllMenu(String login_grp) {
        boolean isStart = false;
        try {
            if (! DatabaseManager.getInstance().isTransaction()) {
                // Same transaction handling as delAllRole, removing menu items through
                // MenuManager.
                DatabaseManager.getInstance().beginTransaction();
                isStart = true;
            }
            
            MenuManager manager = new MenuManager(login_grp);
            manager.deleteMenuItems();
            
            if (isStart) {
                DatabaseManager.getInstance().commit();
            }
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            
            if (isStart) {
                try {
                    DatabaseManager.getInstance().rollback();
                } catch(Exception e1) {
                    Report.error.write(e1.getMessage(), e1);
                }
            }
            return new Integer(3);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * メッセージデータのクリア
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     */
    public static Number delAllMessage(String login_grp) {
        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * アカウントデータのクリア
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  3: データベースアクセスに失敗
     */
    public static Number delAllAccount(String login_grp) {
        boolean isStart = false;
        try {
            if (! DatabaseManager.getInstance().isTransaction()) {
                // Same transaction handling as delAllRole, removing accounts through
                // AccountManager.
                DatabaseManager.getInstance().beginTransaction();
                isStart = true;
            }
            
            AccountManager manager = new AccountManager(login_grp);
            manager.deleteAccounts();
            
            if (isStart) {
                DatabaseManager.getInstance().commit();
            }
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            
            if (isStart) {
                try {
                    DatabaseManager.getInstance().rollback();
                } catch(Exception e1) {
                    Report.error.write(e1.getMessage(), e1);
                }
            }
            return new Integer(3);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * スケジュールデータのクリア
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  3: データベースアクセスに失敗
     */
    public static Number delAllSchedule(String login_grp) {
        boolean isStart = false;
        try {
            if (! DatabaseManager.getInstance().isTransaction()) {
                // Schedules are cleared through BatchManager, with the same transaction handling
                // as delAllRole.
                DatabaseManager.getInstance().beginTransaction();
                isStart = true;
            }
            
            BatchManager manager = new BatchManager(login_grp);
            manager.deleteBatches();
            
            if (isStart) {
                DatabaseManager.getInstance().commit();
            }
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            
            if (isStart) {
                try {
                    DatabaseManager.getInstance().rollback();
                } catch(Exception e1) {
                    Report.error.write(e1.getMessage(), e1);
                }
            }
            return new Integer(3);
        }

        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * リンクデータのクリア
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     *                  1: リンクデータクリアスクリプトが存在しない<br>
     *                  3: データベースアクセスに失敗
     */
    public static Number delAllLink(String login_grp) {
        // No path applies to a clear, so null is passed as the script function's second argument.
        if (! ModeChecker.isInstalledJumpUpModule()) {
            return new Integer(0);  // 正常終了
        }
        return operation("_deleteLinkData", login_grp, null);
    }
    
    
    /**
     * DBのコンシステンシー確認
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     */
    public static Number dbConsistChk(String login_grp) {
        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * ISのアカウントデータをDBへ反映
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     */
    public static Number acntFromISToDB(String login_grp) {
        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * DBのアカウントデータをISへ反映
     * 
     * @param login_grp ログイングループ
     *
     * @return Number型 ステータス値<br>
     *                  0: 正常終了<br>
     */
    public static Number acntFromDBToIS(String login_grp) {
        // 正常終了
        return new Integer(0);
    }
    
    
    /**
     * Runs the named function from the compatibility script. A new FunctionContainerFile is
     * created on each call, execute() is run, and the function is invoked on its result with the
     * arguments [login_grp, path]. A Number result is returned as the status. Compile errors and
     * any other exception are logged through Log.sysErr and give null.
     */
    private static Number operation(String method, String login_grp, String path) {
        try {
            String arg = null;
            arg = "compatible/system/config/library/access_dataCompatible.js";
            FunctionContainerFile funConFlie = new FunctionContainerFile(arg);
          
            // Argument order is fixed: index 0 is the login group, index 1 is the path, which is
            // null when clearing.
            Object[] paramValue = new Object[2];
            paramValue[0] = login_grp;
            paramValue[1] = path;
            ScriptValue scriptValue = funConFlie.execute().invoke(method, paramValue);
            
            Object obj = scriptValue.getValue();
            // A script result that is not a Number gives null, not a status code.
            if (! (obj instanceof Number)) {
                return null;
            }
            return (Number)obj;
            
        } catch (ScriptCompileException jse) {
            // The message names the invoked function so the failing script entry can be
            // identified.
            Log.sysErr("JavaScript Error in include[Module.access." + method + "]" );
        } catch (Exception e) {
            Log.sysErr("AcsData operation: Exception!" );
            Log.sysErr(e);
        }
        return null;
    }
}
