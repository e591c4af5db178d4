/*
 * Manages attachment files for a workflow matter in two stages. Uploads first go into a per-user
 * temporary area on PublicStorage under /im_workflow/temp/{group}/{user}/{key}, and are later
 * registered in the repository and moved under the matter's storage path. createTempDirKey must
 * run first: it creates the key directory and an empty data.txt. addFileToTemp then stores each
 * file under a generated system name and appends a four-line record to data.txt, which
 * getTempFileList and removeTempFile read back. moveDirToTran turns those records into repository
 * rows per locale, moves the files into {basePath}/{matterId}/attachfile and deletes the temp
 * directory, while every failure is reported through WorkflowExceptionDispatcher with an
 * IMW.SRV.ERR code.
 */
package jp.co.eldeto.system.workflow.internal.manager.attachfile;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.application.model.AttachFileDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 開発者共有添付ファイルを管理するクラス
 *
 */
public class AttachFileManager {

    /**
     * Name of the subdirectory under a matter's root path, {basePath}/{systemMatterId}, that
     * receives moved files and from which removeTranFile deletes them.
     */
    public static final String ATTACH_FILE_DIR = "attachfile";

    /**
     * Separator used to join every path built here, for both temporary and matter storage;
     * checkPathElement also rejects names that contain it.
     */
    public static final String FILE_SEPARATOR = "/";

    /** ワークフロー固有のディレクトリ */
    private static final String WORKFLOW_DIR = "im_workflow";

    /** 一時ファイルを保持するディレクトリ */
    private static final String TEMP_DIR = "temp";

    /** 文字エンコーディング処理に使用 */
    private static final String CHARSET_NAME = "8859_1";

    /** 添付ファイル管理情報を保持するファイル */
    private static final String ATTACTH_FILE_DATA_TEXT = "data.txt";

    /** 文字列データ検索時のレコードあたりの保持するデータ項目数 */
    private static final int TEXT_DATA_COUNT = 4;

    /** 文字列データの改行文字 */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Set once in the constructor to /im_workflow/temp/{loginGroupId}/{loginUserId}; every
     * temporary path and the removeAllTempDir scan start from it, so a key resolves to a different
     * location for each group and user.
     */
    private String tempDirRoot = null;

    /**
     * Kept for the DAO and user-name lookups, which take the login group; the user ID is not
     * stored because it is only needed to build tempDirRoot.
     */
    private String loginGroupId = null;

    /**
     * コンストラクタ
     *
     * @param loginGroupId ログイングループID
     * @param loginUserId ログインユーザID
     * @throws WorkflowException WF共通処理例外
     */
    public AttachFileManager(String loginGroupId, String loginUserId) throws WorkflowException {
        // Validates both IDs, builds the per-user temp root and creates it when it is not yet a
        // directory, so that later calls can create key directories beneath it.
        try {
            checkParam(loginGroupId, loginUserId);
            this.loginGroupId = loginGroupId;
            // For group G1 and user U1 the root becomes /im_workflow/temp/G1/U1.
            tempDirRoot       = this.getTempRootPath(loginGroupId, loginUserId);

            PublicStorage tempDir = new PublicStorage(tempDirRoot);
            if(!tempDir.isDirectory()) {
                tempDir.makeDirectories();
            }

        } catch(IOException e) {
            // Storage I/O failures while checking or creating the root are reported as
            // IMW.SRV.ERR.2002.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2002", e));
        }
    }


    /**
     * 一時ファイル格納ディレクトリの識別キーを生成する。
     * <ul>
     * <li> 戻り値は、一時ファイル格納ディレクトリのディレクトリ名として使用される</li>
     * <li> 添付ファイル登録処理の際に、本戻り値を入力に渡す必要あり</li>
     * </ul>
     *
     * @return 生成した識別キー
     * @throws WorkflowException WF共通処理例外
     */
    public String createTempDirKey() throws WorkflowException {
        // The returned key is the caller's handle for all later temp calls; the same value names
        // the directory and is passed back to addFileToTemp, getTempFileList, removeTempFile,
        // removeTempDir and moveDirToTran.
        try {
            // 一時ディレクトリ名の作成
            String tempDirKey = new Identifier().get();

            // The key directory is created under tempDirRoot; the existence test avoids recreating
            // one that is already there.
            PublicStorage tempDir = new PublicStorage(getTempDirPath(tempDirKey));
            if(!tempDir.isDirectory()) {
                tempDir.makeDirectories();
            }

            // 管理用テキストファイル作成
            PublicStorage tempFile = new PublicStorage(getTempFilePath(tempDirKey, ATTACTH_FILE_DATA_TEXT));
            // Writing an empty data.txt here is required: getTempFileList and removeTempFile look
            // it up with checkFile and report IMW.SRV.ERR.2009 when it is absent, and
            // addFileToTemp appends to it.
            tempFile.write("");

            return tempDirKey;

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2002", e));

            // Null is returned only when the dispatcher does not throw, so callers cannot rely on
            // a key coming back.
            return null;

        }
    }


    /**
     * ファイルを一時ファイル格納ディレクトリに格納する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリの識別キー
     * @param fileName 添付ファイル名
     * @param fileData ファイルデータ
     * @return リポジトリへ保存するための添付ファイル情報
     * @throws WorkflowException WF共通処理例外
     */
    public AttachFileDataModel addFileToTemp(String tempDirKey, String fileName, String fileData) throws WorkflowException {
        // Stores one file and records it: the key must name an existing directory, the content is
        // saved under a newly generated system name, and its four-line record is appended to
        // data.txt.
        try {
            checkParam(tempDirKey, fileName, fileData);
            // Only the key is checked as a path element; fileName never becomes part of a path and
            // is only stored in the record.
            checkPathElement(tempDirKey);
            // Fails with IMW.SRV.ERR.2008 when createTempDirKey has not created this key's
            // directory.
            checkDirectory(getTempDirPath(tempDirKey));

            // システムファイル名を生成
            String systemFileName = new Identifier().get();

            // 一時ファイルを保存する。
            this.saveFileToTemp(tempDirKey, fileData, systemFileName);

            // マージ処理用の添付ファイル情報をテキスト保存する。
            int fileSize      = (int)Math.ceil((double)fileData.getBytes(CHARSET_NAME).length / (double)1024);
            String createDatetime = WorkflowUtil.getCurrentTimeStr();
            PublicStorage tempFile = new PublicStorage(getTempFilePath(tempDirKey, ATTACTH_FILE_DATA_TEXT));
            // The appended record holds the size in kilobytes, rounded up from the ISO 8859-1 byte
            // count computed above: 1500 bytes gives 2, 1024 gives 1, and empty content gives 0.
            tempFile.append(this.getTextFileData(systemFileName, fileName, fileSize, createDatetime));

            // The returned model carries only the system name, original name, size and creation
            // time; matter, locale and user fields are filled in later by insertData.
            return this.getDataModel(systemFileName, fileName, fileSize, createDatetime);

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2003", e));
            return null;
        }
    }


    /**
     * ファイルを一時ファイル格納ディレクトリから削除する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリの識別キー
     * @param systemFileName 添付ファイルのシステム内ファイル名
     * @throws WorkflowException WF共通処理例外
     */
    public void removeTempFile(String tempDirKey, String systemFileName) throws WorkflowException {
        // Deletes one temporary file and then its record in data.txt, so getTempFileList no longer
        // returns it.
        try {
            checkParam(tempDirKey, systemFileName);
            // Both the key and the system file name become path components, so both are checked.
            checkPathElement(tempDirKey, systemFileName);
            checkDirectory(getTempDirPath(tempDirKey));

            // 一時ファイル削除
            PublicStorage tempFile = checkFile(getTempFilePath(tempDirKey, systemFileName));
            // checkFile has already reported IMW.SRV.ERR.2009 if no file with this system name
            // exists in the directory.
            tempFile.remove();

            // 添付ファイル管理情報の行削除
            this.removeTextFileData(tempDirKey, systemFileName);

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2004", e));
        }
    }


    /**
     * 指定した一時ファイル格納ディレクトリを削除する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリの識別キー
     * @throws WorkflowException WF共通処理例外
     */
    public void removeTempDir(String tempDirKey) throws WorkflowException {
        // Deletes every file listed in the key directory, data.txt included, and then the
        // directory itself.
        try {
            checkParam(tempDirKey);
            checkPathElement(tempDirKey);

            // 指定された一時ファイル格納ディレクトリ配下のファイルを削除する。
            PublicStorage tempDir = checkDirectory(getTempDirPath(tempDirKey));

            // Each listed name is joined onto the key directory and removed only if it still
            // exists, so a file that vanished after listing is skipped.
            Collection<String> fileNameList = tempDir.files(false);

            for (String fileName : fileNameList) {
                PublicStorage tempFile = new PublicStorage(getTempFilePath(tempDirKey, fileName));
                if(tempFile.exists()){
                    tempFile.remove();
                }
            }

            // ディレクトリを削除する。
            tempDir.remove();

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2005", e));
        }
    }


    /**
     * 一時ファイル格納ディレクトリのファイル情報を全削除する。
     *
     * @throws WorkflowException WF共通処理例外
     */
    public void removeAllTempDir() throws WorkflowException {
        // Clears all temporary areas of this user by passing each subdirectory name of tempDirRoot
        // to removeTempDir, which revalidates the name; when the root is not a directory there is
        // nothing to do.
        try {
            PublicStorage tempRootDir = new PublicStorage(tempDirRoot);
            if(tempRootDir.isDirectory()) {
                Collection<String> tempDirKeys = tempRootDir.directories(false);

                for (String tempDirKey : tempDirKeys) {
                    this.removeTempDir(tempDirKey);
                }
            }

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2005", e));
        }
    }


    /**
     * 一時ファイル格納ディレクトリ配下に保存された一時ファイルリストを取得する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリの識別キー
     * @return リポジトリへ保存するための添付ファイル情報リスト
     * @throws WorkflowException WF共通処理例外
     */
    public AttachFileDataModel[] getTempFileList(String tempDirKey) throws WorkflowException {
        // Reads data.txt and rebuilds one model per complete four-line record.
        try {
            checkParam(tempDirKey);
            checkPathElement(tempDirKey);

            PublicStorage dataFile = checkFile(getTempFilePath(tempDirKey, ATTACTH_FILE_DATA_TEXT));
            // The content is split on CRLF, LF or CR, so records written with any platform
            // separator are read back.
            String [] lines = splitLineSeparator(dataFile.read());

            // An empty data.txt splits into a single empty string, which is under four lines, so a
            // freshly created key yields an empty array without any parsing.
            if(lines.length < TEXT_DATA_COUNT){
                return new AttachFileDataModel[0];
            }

            return getDataModels(lines);

        } catch (IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2006", e));

            return null;
        }
    }


    /**
     * 一時ファイル格納ディレクトリに格納されたファイルを、実際の添付ファイル格納ディレクトリに移動する。
     *
     * @param systemMatterId システムワークフローID
     * @param tempDirKey 一時ファイル格納ディレクトリ名
     * @param authUserCode 権限ユーザコード
     * @throws WorkflowException WF共通処理例外
     */
    public void moveDirToTran(String systemMatterId, String tempDirKey, String authUserCode) throws WorkflowException {
        // Order matters: parameters, the temp directory and the matter's storage root are checked
        // before anything is written; rows are inserted next, and only afterwards are files moved
        // and the temp directory removed.
        checkParam(systemMatterId, tempDirKey, authUserCode);
        checkPathElement(systemMatterId, tempDirKey);
        checkDirectory(getTempDirPath(tempDirKey));

        // A null root means the DAO returned no base path for an active matter with this ID; this
        // is reported as IMW.SRV.ERR.2013 before the repository is touched.
        if(getTranRootPath(systemMatterId) == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2013"));
            return;
        }

        // リポジトリへのデータ挿入
        AttachFileDataModel[] models = this.getTempFileList(tempDirKey);
        // Models are null if getTempFileList failed; insertion is then skipped, while
        // moveDirectory still removes the temp directory.
        if(models != null){
            this.insertData(models, systemMatterId, authUserCode);
        }

        // 一時ディレクトリから添付ファイルディレクトリへファイルを移動する。
        this.moveDirectory(models, systemMatterId, tempDirKey);
    }


    /**
     * 登録済み添付ファイルデータをリポジトリから削除する。
     *
     * @param systemMatterId システムワークフローID
     * @param systemFileName システムファイル名
     * @return 削除件数
     * @throws WorkflowException WF共通処理例外
     */
    public int removeFileData(String systemMatterId, String systemFileName) throws WorkflowException {
        // Deletes the repository rows that match the matter ID and system file name, then the
        // stored file; the returned count comes from the DAO delete alone.
        try {
            checkParam(systemMatterId, systemFileName);
            // Both values become path components in removeTranFile, hence the check.
            checkPathElement(systemMatterId, systemFileName);

            // リポジトリ検索条件の設定
            AttachFileDataModel model = new AttachFileDataModel();
            model.setSystemMatterId(systemMatterId);
            model.setSystemFileName(systemFileName);

            // データの削除を行う。
            UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
            // The DAO is built for the login group, the same group insertData uses when the rows
            // are created.
            int result = dao.delete(model);

            // 実ファイルを削除する。
            this.removeTranFile(systemMatterId, systemFileName);

            return result;

        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2007", e));

            // On a DAO failure the stored file is left in place, because removeTranFile runs only
            // after a successful delete.
            return 0;
        }
    }


    /**
     * 指定したディレクトリパスが正しく設定されているか確認する。
     *
     * @param dirPath ディレクトリパス
     * @return 指定したパスのPublicStorageオブジェクト
     * @throws WorkflowException WF共通処理例外
     */
    private PublicStorage checkDirectory(String dirPath) throws WorkflowException {
        // Returns the storage handle when dirPath is an existing directory; otherwise, or on an
        // I/O failure, it reports IMW.SRV.ERR.2008 and returns null.
        try {
            PublicStorage network = new PublicStorage(dirPath);
            if(network.isDirectory()) {
                return network;
            }

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2008", e));

            return null;
        }

        // Reached when the path exists but is not a directory, or does not exist at all.
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2008"));

        return null;
    }


    /**
     * テキストファイル形式のデータを添付ファイル情報モデルのリストに格納して返す。
     *
     * @param lines 添付ファイル管理情報が含まれるテキストファイルの行文字配列
     * @return 添付ファイル情報リスト
     * @throws WorkflowException WF共通処理例外
     */
    private AttachFileDataModel[] getDataModels(String[] lines) throws WorkflowException{
     // 添付ファイルデータの数
        AttachFileDataModel[] models = new AttachFileDataModel[lines.length / TEXT_DATA_COUNT];

        // dataKind runs from 1 to 4 and selects which slot of the current record the line fills:
        // system name, original name, size, creation time.
        int dataKind = 1; // データの種別
        String[] data = new String[TEXT_DATA_COUNT];
        for(int i = 0, j = 0; i < lines.length; i++) {
            data[dataKind - 1] = lines[i];

            // On the fourth line the record is complete and becomes a model, with its size line
            // parsed as an int.
            if(dataKind == TEXT_DATA_COUNT) {
                // 添付ファイルデータを設定
                models[j] = this.getDataModel(data[0], data[1], Integer.parseInt(data[2]), data[3]);

                // 配列の初期化
                data = new String[TEXT_DATA_COUNT];
                dataKind = 1;
                j++;

            } else {
                dataKind++;
            }
        }

        return models;
    }


    /**
     * 添付ファイル情報モデルに添付ファイル情報を詰めて返す。
     *
     * @param systemFileName システムファイル名
     * @param fileName ファイル名
     * @param dataLength ファイルサイズ
     * @param createDatetime 作成日時
     * @return 添付ファイル情報モデル
     */
    private AttachFileDataModel getDataModel(String systemFileName, String fileName, int dataLength, String createDatetime){
        // The model stores fileSize as a string, so the int from the record or from
        // addFileToTemp's calculation is converted here.
        AttachFileDataModel model = new AttachFileDataModel();
        model.setSystemFileName(systemFileName);
        model.setRealFileName(fileName);
        model.setFileSize(String.valueOf(dataLength));
        model.setCreateDatetime(createDatetime);

        return model;
    }


    /**
     * 引数で渡された添付ファイル情報リストをリポジトリに挿入する。
     *
     * @param models 添付ファイル情報リスト
     * @param systemMatterId システムワークフローID
     * @param authUserCode 権限ユーザコード
     * @throws WorkflowException WF共通処理例外
     */
    private void insertData(AttachFileDataModel[] models, String systemMatterId, String authUserCode) throws WorkflowException {
        // Looks up the authority user's display names, one per locale, and inserts the whole model
        // array once per locale.
        try {
            // 権限ユーザ名の取得 ロケール単位で複数取得
            Map<String, String> userMap = WorkflowPluginUtil.getUserName(loginGroupId,
                                                                         "jp.co.eldeto.workflow.plugin.standard.target.user.extend",
                                                                         "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user",
                                                                         authUserCode,
                                                                         WorkflowUtil.getCurrentTime(),
                                                                         WorkflowUtil.getLocale());

            // A null map is reported as IMW.SRV.ERR.2022 with the user code, and nothing is
            // inserted.
            if(userMap == null){
                // 権限ユーザ名を取得できない場合はエラーとする
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2022", authUserCode));
                return;
            }

            UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

            // 権限ユーザ名単位で DB挿入
            for(Map.Entry<String, String> it :userMap.entrySet()){
                String localeId = it.getKey();
                String authUserName = it.getValue();

                // The same model objects are overwritten for each locale, so each insert must
                // finish before the next iteration changes them; with two locales, two inserts of
                // the same files are made, differing only in locale and user name.
                for(AttachFileDataModel model : models) {
                    model.setSystemMatterId(systemMatterId);
                    model.setLocaleId(localeId);
                    model.setAuthUserCode(authUserCode);
                    model.setAuthUserName(authUserName);
                }

                dao.insert(models);
            }
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2010", e));
        }
    }


    /**
     * 一時ファイル格納ディレクトリに、添付ファイルを保存する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリ名
     * @param fileData 添付ファイル
     * @param systemFileName システムファイル名
     * @throws WorkflowException WF共通処理例外
     */
    private void saveFileToTemp(String tempDirKey, String fileData, String systemFileName) throws WorkflowException {
        // The text content is converted to bytes with ISO 8859-1, which maps each char up to
        // U+00FF to exactly one byte.
        try {
            PublicStorage tempFile = new PublicStorage(getTempFilePath(tempDirKey, systemFileName));
            tempFile.save(fileData.getBytes(CHARSET_NAME));

        } catch(IOException e) {
            // A failed save is reported as IMW.SRV.ERR.2003, the same code addFileToTemp uses for
            // its own I/O failures.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2003", e));

        }
    }


    /**
     * 一時ファイル格納ディレクトリに保存されたファイルを、実際の添付ファイルディレクトリに移動する。
     *
     * @param models 添付ファイル情報リスト
     * @param systemMatterId システムワークフローID
     * @param tempDirKey 一時ファイル格納ディレクトリ名
     * @throws WorkflowException WF共通処理例外
     */
    private void moveDirectory(AttachFileDataModel[] models, String systemMatterId, String tempDirKey) throws WorkflowException {
        // Moves each recorded file into the matter's attachfile directory, then deletes the whole
        // temp directory, including data.txt and any file that has no record.
        try {
            WorkflowFileManager manager = new WorkflowFileManager();

            if(models != null) {
                // 添付ファイルを移動する。
                for(AttachFileDataModel model : models) {
                    String tempFilePath = getTempFilePath(tempDirKey, model.getSystemFileName());
                    // A recorded file that is missing from the directory is reported as
                    // IMW.SRV.ERR.2009.
                    checkFile(tempFilePath);

                    StringBuilder path = new StringBuilder();
                    // getTranRootPath queries the DAO again for every file; the target passed to
                    // moveFile is the directory, e.g. /wf/M1/attachfile, not a file path.
                    path.append(getTranRootPath(systemMatterId));
                    path.append(FILE_SEPARATOR);
                    path.append(ATTACH_FILE_DIR);

                    manager.moveFile(tempFilePath, path.toString());

                }
            }

            // 一時ディレクトリの削除
            this.removeTempDir(tempDirKey);

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2011", e));
        }
    }


    /**
     * 指定した添付ファイル情報で、添付ファイルを削除する。
     *
     * @param systemMatterId システムワークフローID
     * @param systemFileName システムファイル名
     * @throws WorkflowException WF共通処理例外
     */
    private void removeTranFile(String systemMatterId, String systemFileName) throws WorkflowException {
        // Builds {root}/attachfile/{systemFileName}, the place moveDirectory moved the file to,
        // and deletes it only if it exists, so a missing file raises no error.
        try {
            StringBuilder path = new StringBuilder();
            path.append(getTranRootPath(systemMatterId));
            path.append(FILE_SEPARATOR);
            path.append(ATTACH_FILE_DIR);
            path.append(FILE_SEPARATOR);
            path.append(systemFileName);

            PublicStorage tranFile = new PublicStorage(path.toString());
            if(tranFile.exists()) {
                tranFile.remove();
            }

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2012", e));

        }
    }


    /**
     * 実際の添付ファイル格納ディレクトリまでのルートパスを取得する。
     *
     * @param systemMatterId システムワークフローID
     * @return 実際の添付ファイル格納ディレクトリ
     * @throws WorkflowException WF共通処理例外
     */
    private String getTranRootPath(String systemMatterId) throws WorkflowException {
        // The base path comes from the DAO for an active matter; for base path /wf and ID M1 the
        // result is /wf/M1.
        try {
            SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
            String basePath = dao.getFileBasePath4ActiveMatter(systemMatterId);

            if(basePath == null){
                // Null tells callers the matter has no base path; moveDirToTran reports this as
                // IMW.SRV.ERR.2013.
                return null;
            } else {
                StringBuilder path = new StringBuilder(basePath);
                path.append(FILE_SEPARATOR);
                path.append(systemMatterId);

                return path.toString();
            }

        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2013", e));

            return null;
        }
    }


    /**
     * 一時ファイル格納ディレクトリの管理用ファイルから、指定した行を削除する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリ名
     * @param systemFileName システムファイル名
     * @throws WorkflowException WF共通処理例外
     */
    private void removeTextFileData(String tempDirKey, String systemFileName) throws WorkflowException {
        // Rewrites data.txt without the record whose first line equals systemFileName.
        try {
            PublicStorage dataFile = checkFile(getTempFilePath(tempDirKey, ATTACTH_FILE_DATA_TEXT));
            StringBuilder text = new StringBuilder();

            int dataKind = 1; // データの種別
            String[] data = this.splitLineSeparator(dataFile.read());
            for(int i = 0; i < data.length; i++) {
                // A match is tested only on a record's first line, so an original file name equal
                // to the system name is not taken for it; on a match, i + 3 plus the loop
                // increment skips all four lines, and dataKind stays at 1.
                if(dataKind == 1 && systemFileName.equals(data[i])) {
                    i = i + 3;
                } else {
                    // Kept lines are written back with the platform separator; for records A and B
                    // with A removed, only B's four lines remain.
                    text.append(data[i] + LINE_SEPARATOR);

                    if(dataKind == TEXT_DATA_COUNT){
                        dataKind = 1;
                    } else {
                        dataKind++;
                    }
                }
            }

            // write replaces the whole file, so the rebuilt text becomes the complete record list.
            dataFile.write(text.toString());

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2014", e));

        }
    }


    /**
     * 添付ファイル情報を、テキストデータに変換する。
     *
     * @param systemFileName システムファイル名
     * @param fileName ファイル名
     * @param dataLength ファイルサイズ
     * @param createDatetime 作成日時
     * @return 作成したテキスト情報
     */
    private String getTextFileData(String systemFileName, String fileName, int dataLength, String createDatetime){
        // The record is four lines, each ended by the platform separator, in the order
        // getDataModels and removeTextFileData read them back; none of the values may contain a
        // line break, or the four-line grouping would shift.
        StringBuilder text = new StringBuilder();
        text.append(systemFileName);
        text.append(LINE_SEPARATOR);
        text.append(fileName);
        text.append(LINE_SEPARATOR);
        text.append(dataLength);
        text.append(LINE_SEPARATOR);
        text.append(createDatetime);
        text.append(LINE_SEPARATOR);

        return text.toString();
    }


    /**
     * 指定した一時ファイル格納ディレクトリのパスを取得する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリ識別キー
     * @return 一時ファイル格納ディレクトリのパス
     */
    private String getTempDirPath(String tempDirKey){
        // Joins tempDirRoot and the key, e.g. /im_workflow/temp/G1/U1/K1.
        StringBuilder path = new StringBuilder();
        path.append(tempDirRoot);
        path.append(FILE_SEPARATOR);
        path.append(tempDirKey);

        return path.toString();
    }


    /**
     * 一時ファイルのパスを取得する。
     *
     * @param tempDirKey 一時ファイル格納ディレクトリ名
     * @param fileName システムファイル名
     * @return 一時ファイルのパス
     */
    private String getTempFilePath(String tempDirKey, String fileName){
        // Appends the file name to the key directory, e.g. /im_workflow/temp/G1/U1/K1/data.txt.
        StringBuilder path = new StringBuilder(getTempDirPath(tempDirKey));
        path.append(FILE_SEPARATOR);
        path.append(fileName);

        return path.toString();
    }


    /**
     * 一時ファイル格納ディレクトリのルートパスを取得する。
     *
     * @param loginGroupId ログイングループID
     * @param loginUserId ログインユーザID
     * @return 一時ファイル格納ディレクトリのルートパス
     */
    private String getTempRootPath(String loginGroupId, String loginUserId){
        // The root starts with the separator and has no trailing one, so callers append the
        // separator and a name.
        StringBuilder path = new StringBuilder();
        path.append(FILE_SEPARATOR);
        path.append(WORKFLOW_DIR);
        path.append(FILE_SEPARATOR);
        path.append(TEMP_DIR);
        path.append(FILE_SEPARATOR);
        path.append(loginGroupId);
        path.append(FILE_SEPARATOR);
        path.append(loginUserId);

        return path.toString();
    }


    /**
     * 指定したファイルのパスが正しく設定されているか確認する。
     *
     * @param filePath ファイルのパス
     * @return 指定したパスのPublicStorageオブジェクト
     * @throws WorkflowException WF共通処理例外
     */
    private PublicStorage checkFile(String filePath) throws WorkflowException {
        // Works like checkDirectory but accepts anything that exists, and reports IMW.SRV.ERR.2009
        // otherwise.
        try {
            PublicStorage network = new PublicStorage(filePath);
            if(network.exists()) {
                return network;
            }

        } catch(IOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2009", e));

            return null;
        }

        WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2009"));

        return null;
    }


    /**
     * 文字列を改行文字で分割し、文字配列化して返す。
     *
     * @param target 分割対象文字列
     * @return 分割した文字列の配列
     */
    private String[] splitLineSeparator(String target){
        // Null content yields no lines, which getTempFileList turns into an empty list.
        if(target == null) {
            return new String[0];
        }

        // String.split drops trailing empty strings, so the separator after the last record does
        // not produce an extra line.
        return target.split("\r\n|\n|\r");
    }


    /**
     * 引数で渡された文字列の空をチェックする。
     * <ul>
     * <li> Null or Empty の場合は、WorkflowApiExceptionを通知する。</li>
     * <li> 複数の条件チェックを同時に行う。</li>
     * </ul>
     *
     * @param params  入力文字列
     * @throws WorkflowException WF共通処理例外
     */
    private void checkParam(String... params) throws WorkflowException {
        // Stops at the first null or empty value and reports IMW.SRV.ERR.2027 once, whatever its
        // position in the argument list.
        for(String param : params) {
            if(param == null || param.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }
        }
    }


    /**
     * 引数で渡された文字列がパスの1要素として扱えるかをチェックする。
     *
     * @param names  入力文字列
     * @throws WorkflowException WF共通処理例外
     */
    private void checkPathElement(String... names) throws WorkflowException {
        for(String name : names) {
            // Rejects any name that contains / or \, or that equals . or .., keeping each key or
            // system name a single component beneath its parent directory; null is skipped here
            // because checkParam covers it.
            if(name != null && (name.contains(FILE_SEPARATOR) || name.contains("\\") || name.equals("..") || name.equals("."))) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                return;
            }
        }
    }
}
