/*
 * Issues sequential numbers for a login group, zero-padded to ten digits, from a counter kept in a
 * shared storage file. getNumber builds a per-group directory from the master-file-dir parameter
 * and creates it on first use. It then reads or seeds a lock timeout from a sibling file, takes a
 * request-scope lock on the counter, and reads, increments and rewrites the counter. Parse,
 * format, null and IO failures surface as WorkflowPluginException, and the lock is released in
 * finally once the lock object exists.
 */
package jp.co.eldeto.system.workflow.plugin.numbering;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.concurrent.TimeUnit;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.information.NewLock;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.listener.IWorkflowNumberingListener;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**<pre>
 * シンプル採番プラグインイベント（ファイルサーバ版）
 * 
 * ｍａｓｔｅｒ−ｆｉｌｅ−ｄｉｒ配下にnumberingディレクトリを作り、その配下でコントロールする。
 * simpleNumberCounterファイルが持つ数が上がっていく。
 * 
 * lockTimeOutファイルの値が競合時、リクエストスコープに取得するロックのタイムアウト値を決める。
 * </pre>
 */
public class SimpleNumberCounterEvent implements IWorkflowNumberingListener {

    /**
     * logger
     */
    private static Logger logger = Logger.getLogger(SimpleNumberCounterEvent.class);

    /**
     * separator
     */
    private static final String SEPARATOR = "/";

    /**
     * ワークフロー共通ディレクトリ名
     */
    private static final String WORKFLOW_DIR_PATH = "im_workflow" + SEPARATOR + "data";

    /**
     * 採番ディレクトリ名
     */
    private static final String DIR_NAME = "numbering";

    /**
     * 採番ファイル名
     */
    private static final String COUNT_FILE_NAME = "simpleNumberCounter";

    /**
     * ロック時間ファイル名
     */
    private static final String LOCK_FILE_NAME = "lockTimeOut";

    /**
     * ロックタイムアウト値のデフォルト値
     */
    private static final long DEFAULT_TIMEOUT_LIMIT = 3;

    /**
     * 何桁で採番するか
     */
    private static final String NUMBER_LENGTH = "10";

    /**
     * 採番初期値
     */
    private static final String INITAL_VALUE = "0";

    /*
     * (非 Javadoc)
     * @see jp.co.eldeto.system.workflow.listener.IWorkflowNumberingListener#getNumber(java.lang.String, java.lang.String)
     */
    @Override
    public String getNumber(final String loginGroupId, final String localeId) throws WorkflowException {
        // The parameter value becomes one path segment: for group g1 and value master the
        // directory is im_workflow/data/g1/master/numbering.
        WorkflowParameterManager manager = new WorkflowParameterManager();
        String masterDir = manager.getParameter("master-file-dir");

        //採番ファイル用ディレクトリを作る
        String directoryPath = WORKFLOW_DIR_PATH + SEPARATOR
                + loginGroupId + SEPARATOR + masterDir + SEPARATOR +DIR_NAME;
        PublicStorage numberingDirectory = new PublicStorage(directoryPath);
        NewLock lock = null;

        try {
            // A missing directory is created with its parents; if the path exists but is not a
            // directory, the same error code is raised.
            if (!numberingDirectory.exists()) {
                boolean resultFlag = numberingDirectory.makeDirectories();
                if (!resultFlag) {
                    //採番ディレクトリの生成に失敗しました。
                    throw new WorkflowException("IMW.PLG.ERR.9051");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2100"
                                , directoryPath));
                }
            } else if (!numberingDirectory.isDirectory()) {
                //採番ディレクトリの生成に失敗しました。
                throw new WorkflowException("IMW.PLG.ERR.9051");
            }

            // On first use the default of 3 seconds is written to lockTimeOut, and later calls
            // read it back, so editing that file changes how long competing callers wait;
            // non-numeric content throws NumberFormatException, which is caught below.
            long timeoutLimit = DEFAULT_TIMEOUT_LIMIT;

            PublicStorage lockfile = new PublicStorage(directoryPath + SEPARATOR + LOCK_FILE_NAME);
            if (!lockfile.exists()) {
                lockfile.write(String.valueOf(timeoutLimit));
            } else {
                String lockTime = lockfile.read();
                timeoutLimit = Long.parseLong(lockTime);
            }

            //採番用ファイルのパス作る。
            String countfilePath = directoryPath + SEPARATOR + COUNT_FILE_NAME;
            PublicStorage counterFile = new PublicStorage(countfilePath);

            // The lock is keyed by group id and counter path; a caller that cannot get it within
            // timeoutLimit seconds gets the plugin exception and no number.
            lock = new NewLock(loginGroupId + ":" + countfilePath);
            if (!lock.tryLockRequestScope(timeoutLimit, TimeUnit.SECONDS)) {
                //ロックを取得できませんでした。
                throw new WorkflowPluginException("IMW.PLG.ERR.9051");
            }
            // An absent or empty counter file counts as 0, so the first number issued is 1.
            String numbering = INITAL_VALUE;

            if (counterFile.exists()) {
                String num = counterFile.read();

                if (num != null && !"".equals(num)) {
                    numbering = counterFile.read();
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2101"));
                    }
                }
            }

            //採番する。
            long newNumber = Long.parseLong(numbering) + 1;
            // The incremented value is saved before it is formatted; if the write fails, no number
            // is returned.
            try {
                counterFile.write(String.valueOf(newNumber));
            } catch (IOException e) {
                //採番ファイルの作成に失敗しました。
                throw new WorkflowPluginException("IMW.PLG.ERR.9051");
            }

            // Pads with leading zeros to ten digits: 42 becomes 0000000042, and a value with more
            // digits is printed in full.
            return String.format("%0" + NUMBER_LENGTH + "d", newNumber);

        } catch (IllegalFormatException e) {
            // Each caught failure is wrapped under the same message code, with the original as its
            // cause.
            throw new WorkflowPluginException("IMW.PLG.ERR.9051", e);
        } catch (NumberFormatException e) {
            throw new WorkflowPluginException("IMW.PLG.ERR.9051", e);
        } catch (NullPointerException e) {
            throw new WorkflowPluginException("IMW.PLG.ERR.9051", e);
        } catch (IOException e) {
            throw new WorkflowPluginException("IMW.PLG.ERR.9051", e);
        } finally {
            // Runs after success and after any exception once the lock object exists, including
            // when tryLockRequestScope returned false.
            if (lock != null) {
                lock.unlock();
            }
        }
    }
}
