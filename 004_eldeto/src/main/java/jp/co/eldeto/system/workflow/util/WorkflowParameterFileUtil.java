/*
 * Reads, writes and resets one workflow parameter XML text in storage, as UTF-16. The group id
 * fixed at construction picks the file: without one, the tenant-shared file is used, and with one,
 * a per-group file is used. read and write build the same path under the conf directory, so text
 * written for a group is what read later returns for that group. initialization reads a template
 * from system storage and passes its text to write. All three catch IOException, print it, and
 * report failure by returning an empty string or false instead of throwing.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.SystemStorage;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * ユーティリティクラス。
 * ワークフローパラメータファイルの読み込み/書き込みを行う。<br>
 *
 */
public class WorkflowParameterFileUtil {

	/**
	 * テンプレートファイルパス(相対パス)
	 */
	private static final String PARAM_TEMP_PATH = "products/import/basic/im_workflow/template/param/";

	/**
	 * パラメータファイルパス(相対パス)
	 */
	private static final String PARAM_FILE_PATH = "im_workflow/conf/param/";

	/**
	 * システム管理用(テナント共通)パラメータ用ファイル名
	 */
	private static final String PARAM_SYSTEM_FILE_NAME = "param_system";

	/**
	 * テナント個別用(システム管理者以外)パラメータ用ファイル名
	 */
	private static final String PARAM_GROUP_FILE_NAME = "param_group";

	/**
	 * ファイル拡張子
	 */
	private static final String PARAM_FILE_EXTENSION = ".xml";

	/**
	 * セパレータ
	 */
	private static final String PARAM_SEPARATOR = "_";

	/**
	 * ファイルエンコード
	 */
	private static final String PARAM_FILE_ENCODE = "UTF-16";

	/**
	 * Null selects the shared system file; otherwise the id is appended to the group file name. It
	 * is set only in a constructor.
	 */
	private String loginGroupId;

	/***
	 * システム用コンストラクタ
	 *
	 * @throws WorkflowException
	 */
	public WorkflowParameterFileUtil() throws WorkflowException {
		this.loginGroupId = null;
	}

	/***
	 * テナント個別用コンストラクタ
	 *
	 * @throws WorkflowException
	 */
	public WorkflowParameterFileUtil(String groupId) throws WorkflowException {
		// An empty string is treated like null, so new WorkflowParameterFileUtil("") targets
		// param_system.xml rather than param_group_.xml.
		if(groupId != null && groupId.length() > 0){
			this.loginGroupId = groupId;
		} else {
			this.loginGroupId = null;
		}
	}

	/**
	 * 設定値を取得する。
	 */
	public String read() {
		String path = "";
		if (this.loginGroupId == null){
			path = PARAM_FILE_PATH + PARAM_SYSTEM_FILE_NAME + PARAM_FILE_EXTENSION;
		} else {
			// For group "g01" this gives "im_workflow/conf/param/param_group_g01.xml".
			path = PARAM_FILE_PATH + PARAM_GROUP_FILE_NAME + PARAM_SEPARATOR + this.loginGroupId + PARAM_FILE_EXTENSION;
		}
		String param = "";
		try {
			PublicStorage networkFile = new PublicStorage(path);
			// If an IOException occurs, param stays "", so a caller cannot tell a failed read from
			// an empty file.
			param = networkFile.read(PARAM_FILE_ENCODE);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return param;
	}

	/**
	 * 設定値を登録する。
	 */
	public boolean write(String param) {
		boolean result = false;
		String path = "";
		if (this.loginGroupId == null){
			path = PARAM_FILE_PATH + PARAM_SYSTEM_FILE_NAME + PARAM_FILE_EXTENSION;
		} else {
			path = PARAM_FILE_PATH + PARAM_GROUP_FILE_NAME + PARAM_SEPARATOR + this.loginGroupId + PARAM_FILE_EXTENSION;
		}
		try {
			// 設定値の登録
			PublicStorage networkFile = new PublicStorage(path);
			networkFile.write(param, PARAM_FILE_ENCODE);
			// Reached only when the write call returns without an exception.
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 設定値を初期化する。
	 */
	public boolean initialization() {
		boolean result = false;
		String path = "";
		if (this.loginGroupId == null){
			path = PARAM_TEMP_PATH + PARAM_SYSTEM_FILE_NAME + PARAM_FILE_EXTENSION;
		} else {
			// Every group starts from the same template, which has no group suffix; the group id
			// enters only when write builds the destination path.
			path = PARAM_TEMP_PATH + PARAM_GROUP_FILE_NAME + PARAM_FILE_EXTENSION;
		}
		String param = "";
		try {
			// テンプレートファイルから初期値の取得
			SystemStorage networkFile = new SystemStorage(path);
			param = networkFile.read(PARAM_FILE_ENCODE);
			// The template comes from SystemStorage and goes to PublicStorage, so the result is
			// true only when both the read and the write succeed.
			result = this.write(param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
