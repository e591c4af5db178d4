package jp.co.eldeto.foundation.service.client.information.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import jp.co.eldeto.system.Report;

/**
 * <p>
 * Box のファイルパス制御クラスです。
 * </p>
 */
public class TreasurePath4File {

	//-------------------------------------------------------------------------
	// クラス変数
	//-------------------------------------------------------------------------
	/**
	 * ファイル名の連番カウンター
	 */
	private static volatile int counter = new Long(System.currentTimeMillis()).hashCode() & 0xFFFF;

	/**
	 * ファイル群のマッピング情報を格納したファイル名
	 */
	private static String nameListFileName = "box.properties";

	/**
	 * ファイル群のマッピング情報を格納したパス
	 */
	private static File nameListFilePath = new File(TreasureController.treasureRootDirectory(),nameListFileName);

	/**
	 * グループ名とファイル名のマッピング情報
	 */
	private static Properties group2file = new Properties();

	/**
	 * ファイル名とグループ名のマッピング情報
	 */
	private static Properties file2group = new Properties();

	/**
	 * ファイル群のマッピング情報を格納したファイル名を取得します。
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイル群のマッピング情報を格納したファイル名を取得します。<br>
	 * </p>
	 *<br>
	 * @return ファイル群のマッピング情報を格納したファイルパス
	 *
	 * @exclude
	 */
	public static File getNameConfigurationFile() {
		return nameListFilePath;
	}

	/**
	 * グループ名からファイル名を作成します。
	 * <p>
	 * <b>機能説明:</b><br>
	 * グループ名からファイル名を作成します。<br>
	 * 同一グループ名にファイル名が存在しない場合に限り、ファイル名を新規に設定します。<br>
	 * </p>
	 *<br>
	 * @param groupName 変換元のグループ名
	 *<br>
	 * @return ファイル名
	 *<br>
	 * @exception IOException 保存情報ファイルの読み込み失敗
	 */
	private static synchronized String encodeFName(String groupName)
		throws IOException {

		//グループ名からファイル名を取得
		String fileName = (String)group2file.get(groupName);

		// A miss in memory may only mean the mapping file gained entries since the last load, so
		// it is reloaded before a new name is made.
		if(fileName == null){
			//存在しない場合は、再度情報ファイルから再チェック
			loadNameConfiguration();
			fileName = (String)group2file.get(groupName);
		}

		// A name is generated only when the group is still unknown after the reload, so an
		// existing mapping is never replaced.
		if(fileName == null){
			//ファイル名が抽出できない場合は再作成

			//連番カウンターのインクリメント
			counter++;

			//カウンターが 65535 を超えた場合は、0 に戻す。
			if(counter > 65535){
				// Keeps the counter within 0..65535, so its base-36 form is at most four
				// characters ("1ekf" at 65535).
				counter = 0;
			}

			int hashIndex = groupName.hashCode();
			// Folds the high 16 bits into the low 16 and masks to 0..65535, e.g. hash 0x12345678
			// gives 0x1234 ^ 0x5678 = 0x444C.
			hashIndex=(hashIndex^(hashIndex >> 16)) & 0xFFFF;

			// Format is time-counter-hash in base 36 plus ".box", e.g. counter 35 and hash 0x444C
			// (17484) give "...-z-dho.box".
			fileName = Long.toString(System.currentTimeMillis(),36)
				.concat("-")
				.concat(Integer.toString(counter,36))
				.concat("-")
				.concat(Integer.toString(hashIndex,36))
				.concat(".box");

			// Both directions are updated in memory before the file is written, so they hold the
			// mapping even if the write below fails.
			group2file.setProperty(groupName,fileName);
			file2group.setProperty(fileName,groupName);

			//保存情報ファイルに追加
			Properties appendFileDate = new Properties();
			// Only the new entry is stored and the stream appends, so earlier entries stay and the
			// file grows by one block per new group.
			appendFileDate.setProperty(groupName,fileName);
			OutputStream out = new FileOutputStream( nameListFilePath.getAbsolutePath(), true );
			try {
				// The header comment is written only while this is the sole mapping in memory.
				if(group2file.size() > 1){
					appendFileDate.store(out,null);
				} else {
					appendFileDate.store(out,"Map of Group-name to File-name");
				}
				// An extra line break separates appended blocks; Properties.load skips blank lines
				// and the '#' lines that store writes, so the file still loads as one map.
				out.write(System.getProperty("line.separator").getBytes());
			} finally {
				try {
					// A close failure is only reported; the new name is still returned.
					out.close();
				} catch (IOException ioe) {
					Report.error.write("File close error["+nameListFilePath.getAbsolutePath()+"]: " + ioe.getMessage(),ioe);
				}
			}
		}
		return fileName;
	}

	/**
	 * グループ名とファイル名のマッピング情報をロードします。
	 * <p>
	 * <b>機能説明:</b><br>
	 * グループ名とファイル名のマッピング情報をロードします。<br>
	 *
	 * </p>
	 *<br>
	 * @exception IOException 保存情報ファイルの読み込み失敗
	 *
	 * @exclude
	 */
	private static void loadNameConfiguration() throws IOException {

		// Loading adds to and overwrites keys in the existing maps and never clears them; callers
		// hold the class lock through the synchronized encode and decode methods.
		if(nameListFilePath.isFile()){

			InputStream in = new FileInputStream(nameListFilePath);

			try {
				//保存ファイルからプロパティを取得
				group2file.load(in);

				//ファイル名とグループ名のマッピング情報を構築
				Iterator cursor = group2file.entrySet().iterator();
				while(cursor.hasNext()){
					Map.Entry entry = (Map.Entry) cursor.next();
					// The reverse map is rebuilt from every loaded entry, so a file name maps back
					// to its group.
					file2group.put(entry.getValue(),entry.getKey());
				}
			} finally {
				try {
					in.close();
				} catch (IOException ioe) {
					Report.error.write("File close error["+nameListFilePath.getAbsolutePath()+"]: " + ioe.getMessage(),ioe);
				}
			}
		} else {
			//保存用ファイルが無い場合は、格納ディレクトリを作成

			//registorationDir no mkdir
			if(!nameListFilePath.getParentFile().isDirectory() && !nameListFilePath.getParentFile().mkdirs()){
				Report.error.write("Make directory error: " + nameListFilePath.getParentFile().getAbsolutePath());
			}
		}

	}


	/**
	 * ファイル名からグループ名を作成します。
	 * <p>
	 * <b>機能説明:</b><br>
	 * ファイル名からグループ名を作成します。<br>
	 * 同一ファイル名に対応するグループ名が存在しない場合は、null を返します。<br>
	 * </p>
	 *<br>
	 * @param fName 変換元のファイル名
	 * @return グループ名
	 * @exception Exception 保存情報ファイルの読み込み失敗
	 */
	public static synchronized String decodeFName(String fName) throws Exception {
		//ファイル名からグループ名を取得
		String name = (String)file2group.get(fName);

		//取得できない場合は再度情報ファイルから再チェック
		if(name == null){
			loadNameConfiguration();
			// Still null when the file name is unknown after the reload.
			return (String)file2group.get(fName);
		}

		return name;
	}

	// ////////////////////////////////////////////////////////////////////////
	// フィールド
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * ドメイン
	 */
	private String domain = null;

	/**
	 * ファイル名
	 */
	private String name = null;

	/**
	 * 保存ディレクトリ
	 */
	private File saveDirectory = null;

	/**
	 * Trashディレクトリ
	 */
	private File trashDirectory = null;

	/**
	 * ファイル名をキーとする保存ファイルパスリスト
	 */
	private Map activePathList = null;

	/**
	 * ファイル名をキーとするTrushファイルパスリスト
	 */
	private Map trashPathList = null;

	// ////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * <p>
	 * <b>機能説明:</b><br>
	 * インスタンス作成のみを行います。<br>
	 * </p>
	 *<br>
	 * @param directory Treasureディレクトリのインスタンス
	 * @param fileName ファイル名
	 */
	protected TreasurePath4File(TreasurePath4Directory directory, String fileName, Map activePathList, Map trashPathList) {
		this.domain = directory.getDomainName();
		this.name = fileName;
		this.saveDirectory = directory.getSaveDirectory();
		this.trashDirectory = directory.getTrashDirectory();
		this.activePathList = activePathList;
		// These maps belong to the owning TreasurePath4Directory, keyed by file name and shared by
		// all files of one domain.
		this.trashPathList = trashPathList;
	}

	// ////////////////////////////////////////////////////////////////////////
	// メンバメソッド
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * ドメインを取得します。<br>
	 *<br>
	 * @return ドメイン
	 */
	public String getDomain(){
		return domain;
	}

	/**
	 * ファイル名を返します。<br>
	 *<br>
	 * @return ファイル名
	 */
	public String getName(){
		return name;
	}

	/**
	 * 変換済みのファイル名を返します。<br>
	 *<br>
	 * @return ファイル名
	 */
	public String getFileName() throws IOException {
		// Each call takes the class-wide lock and may read or append the mapping file.
		return encodeFName(name);
	}

	/**
	 * ファイルの保存ディレクトリを返します。
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイルの保存ディレクトリを取得します。<br>
	 * </p><br>
	 *
	 * @return 保存用ディレクトリ
	 */
	public synchronized File getParentDirectory(){
		return saveDirectory;
	}

	/**
	 * ファイルの保存用ファイルを取得します。
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイルの保存用ファイルを取得します。<br>
	 * ファイルが無い場合は、生成してファイルの保存用ファイルを返します。
	 * </p><br>
	 *
	 * @return 保存用ファイル
	 *<br>
	 * @exception IOException 保存情報ファイルの読み込み失敗
	 */
	public synchronized File getSaveFile()
		throws IOException {

		// Cached per name in the shared map; the first call resolves the encoded name and may
		// create a new mapping.
		File filePath = (File)activePathList.get(name);

		if(filePath == null){
			filePath = new File(saveDirectory, getFileName());
			activePathList.put(name, filePath);
		}

		return filePath;
	}

	/**
	 * ファイルのトラッシュ用ファイルを取得します。
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイルのトラッシュ用ファイルを取得します。<br>
	 * ファイルが無い場合は、生成してファイルのトラッシュ用ファイルを返します。
	 * </p><br>
	 *
	 * @return トラシュ用ファイル
	 *<br>
	 * @exception IOException 保存情報ファイルの読み込み失敗
	 */
	public synchronized File getTrashFile()
		throws IOException {

		File filePath = (File)trashPathList.get(name);

		if(filePath == null){
			filePath = new File(trashDirectory, getFileName());
			trashPathList.put(name, filePath);
		}

		return filePath;
	}

	/**
	 * ハッシュコードを取得します。<br>
	 * 
	 * @return ハッシュコード
	 */
	@Override
	public int hashCode(){
		// Built from the same two fields equals compares, so equal objects hash alike.
		return domain.hashCode() ^ name.hashCode();
	}

	/**
	 * 比較処理<br>
	 * 他オブジェクトが同じファイルかを比較します。<br>
	 * 
	 * @return 同じファイルの場合はtrue、そうでない場合はfalse
	 */
	@Override
	public boolean equals(Object obj) {
		try{
			// A null or foreign object fails in the cast or the name lookup, and the catch turns
			// that into false.
			TreasurePath4File target = (TreasurePath4File)obj;

			return target.getName().equals(this.name) && target.getDomain().equals(this.domain);
		} catch(Exception e){
			return false;
		}
	}
}
