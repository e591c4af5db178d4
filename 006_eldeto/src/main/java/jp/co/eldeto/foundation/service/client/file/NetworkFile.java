/*
 * Gives path-based file operations relative to a configured file root. Each public method wraps a
 * command code, and sometimes a payload, in a CarrierPigeon and passes it to the inherited
 * execute. It then converts the returned Object to the expected type, falling back to an empty
 * list, null, false or 0 when the type does not match. action handles a command: it first checks
 * that the path, resolved under the root, stays inside the root, then dispatches to a private
 * helper that works on the local file system. Helpers that change files hold one class-wide lock;
 * the query and read helpers do not. The root's canonical path is computed once, at class load.
 */
package jp.co.eldeto.foundation.service.client.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.io.ReplaceWriter;
import jp.co.eldeto.common.aid.jdk.util.charset.AdvancedOutputStreamWriter;
import jp.co.eldeto.common.aid.jdk.util.charset.CharacterSetManager;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.FileObject;
import jp.co.eldeto.system.common.communication.CarrierPigeon;

/**
 * リモートアクセスするための File クラス
 */
public class NetworkFile extends AbstractComponent implements Serializable
{
	/**
	 * Shared by all instances; mkDirs, removeFile, moveFile, writeFile and saveFile all hold it,
	 * so only one of them runs at a time.
	 */
	private static Object _lock = new Object();

	private static final Logger logger = Logger.getLogger();

	/** ファイルルート */
	private final static File ROOTPATH = new File(Platform.getEnvironment().getProperty("system/file-root"));

	/**
	 * Command codes carried in CarrierPigeon and matched in action's switch; each must stay
	 * distinct or the switch will not compile.
	 */
	private final static int DIR_LIST       = 0x00000101;
	private final static int FILE_LIST      = 0x00000102;
	private final static int FILE_LISTS     = 0x00000104;
	private final static int FILE_WRITE     = 0x00000110;
	private final static int FILE_APPEND    = 0x00000111;
	private final static int FILE_READ      = 0x00000112;
	private final static int FILE_LOAD      = 0x00000114;
	private final static int FILE_SAVE      = 0x00000118;
	private final static int IS_EXISTS      = 0x00000120;
	private final static int IS_FILE        = 0x00000121;
	private final static int IS_DIR         = 0x00000122;
	private final static int LASTMODIFIED   = 0x00000140;
	private final static int SIZE           = 0x00000141;
	private final static int DIR_MAKE       = 0x00000180;
	private final static int FILE_DELETE    = 0x00000181;
	private final static int FILE_MOVE      = 0x00000182;

	/**
	 * Filled once by the static block; action and moveFile use the length as the prefix that every
	 * permitted resolved path must begin with.
	 */
	private static String ROOT_CANONICAL_PATH = null;
	private static int ROOT_CANONICAL_PATH_LENGTH = 0;

	static
	{
		try
		{
			ROOT_CANONICAL_PATH = ROOTPATH.getCanonicalPath();
			ROOT_CANONICAL_PATH_LENGTH = ROOT_CANONICAL_PATH.length();
		}
		catch (IOException e)
		{
			// A root that cannot be canonicalized fails class initialization, so no NetworkFile
			// can be used at all.
			throw new IllegalStateException(e);
		}
	}


	private String path;

	/**
	 * コンストラクタ
	 * @param path
	 */
	public NetworkFile(String path)
	{
		// An empty path is accepted and means the root itself, which remove and move refuse to
		// touch.
		if (path == null)
			throw new NullPointerException();
		this.path = path;
	}

	public String getPath()
	{
		return this.path;
	}

	/**
	  * ファイルのリストを取得します。
	  * @return ファイルのリストを格納している java.util.List オブジェクト
	  */
	public Collection files() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(FILE_LIST);
		Object result = execute(arg);
		// A non-Collection result, such as the null getFiles returns when the path cannot be
		// listed, becomes an empty ArrayList.
		return (result instanceof Collection) ?
			(Collection)result : new ArrayList();
	}

	/**
	  * フォルダのリストを取得します。
	  * @return フォルダのリストを格納している java.util.List オブジェクト
	  */
	public Collection directories() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(DIR_LIST);
		Object result = execute(arg);
		return ((result instanceof Collection)) ?
			(Collection)result : new ArrayList();
	}

	/**
	 * リスト(サブディレクトリ含む)を取得します。
	 * @return リストを格納している Collection オブジェクト
	 */
	public Collection lists() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(FILE_LISTS);
		Object result = execute(arg);
		return (result instanceof Collection) ?
			(Collection)result : new ArrayList();
	}

	public String read() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(FILE_READ);
		Object result = execute(arg);
		// readFile answers an empty char array on any failure, so a failed read normally shows up
		// here as "" rather than null.
		return (result instanceof char[]) ?
			new String((char[])result) : null;
	}

	public boolean write(String src) throws IOException
	{
		// A null string is rejected here without sending anything.
		if (src == null)
			return false;

		// The text travels as a char array; action casts the payload back to char[] for writeFile.
		CarrierPigeon arg = new CarrierPigeon(FILE_WRITE, src.toCharArray());
		Object result = execute(arg);
		return ((result instanceof Boolean)) ?
			((Boolean)result).booleanValue() : false;
	}

	/**
	 * ファイルに追記します
	 */
	public boolean append(String src) throws IOException
	{
		if (src == null) return false;

		CarrierPigeon arg = new CarrierPigeon(FILE_APPEND, src.toCharArray());

		Object result = execute(arg);

		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	public byte[] load() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(FILE_LOAD);
		Object result = execute(arg);
		// null when the reply is not a byte array, which includes loadFile's null on any failure.
		return (result instanceof byte[]) ?
			(byte[])result : null;
	}

	public boolean save(byte[] byteStream) throws IOException
	{
		// A null array is sent as is; in saveFile the stream write then throws, which is caught
		// and reported as false.
		CarrierPigeon arg = new CarrierPigeon(FILE_SAVE, byteStream);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	/** ディレクトリを作成します。 */
	public boolean makeDirectories() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(DIR_MAKE);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	/** ファイルを削除します。 */
	public boolean remove() throws IOException
	{
		// An empty path resolves to the root, so refusing it keeps the root directory itself from
		// being deleted.
		if ("".equals(this.path))
		{
			return false;
		}

		CarrierPigeon arg = new CarrierPigeon(FILE_DELETE);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	/** ファイルを移動(リネーム)します。 */
	public boolean move(String newPath) throws IOException
	{
		// Only the source path is checked here; moveFile checks that newPath also stays under the
		// root.
		if ("".equals(this.path))
		{
			return false;
		}

		CarrierPigeon arg = new CarrierPigeon(FILE_MOVE, newPath);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	public boolean exists() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(IS_EXISTS);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	public boolean isFile() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(IS_FILE);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	public boolean isDirectory() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(IS_DIR);
		Object result = execute(arg);
		return (result instanceof Boolean) ?
			((Boolean)result).booleanValue() : false;
	}

	/**
	  * ファイルルートからの相対パス表示で、ファイル（ディレクトリ）の最終更新時刻を取得します。
	  * @return 最終更新時刻 (ミリ秒)
	  */
	public long lastModified() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(LASTMODIFIED);
		Object result = execute(arg);
		// File.lastModified also gives 0 for a missing file, so 0 cannot tell "missing" from "no
		// reply".
		return (result instanceof Long) ?
			((Long)result).longValue() : 0;
	}

	/**
	  * ファイルルートからの相対パス表示で、ファイル（ディレクトリ）の容量を取得します。
	  * @return ファイルの容量
	  */
	public long length() throws IOException
	{
		CarrierPigeon arg = new CarrierPigeon(SIZE);
		Object result = execute(arg);
		// As with lastModified, a missing file and an unexpected reply both give 0.
		return (result instanceof Long) ?
			((Long)result).longValue() : 0;
	}

	@Override
	public Object action(Object args)
	{
		try
		{
			// Canonicalizing folds "." and ".." segments and resolves symbolic links, so the
			// checks below compare the real target location with the root.
			final String targetCanonicalPath = new File(ROOTPATH, path).getCanonicalPath();

			if (logger.isTraceEnabled())
			{
				logger.trace("================================================");
				logger.trace("ROOT_CANONICAL_PATH: {}" , new Object[]{ROOT_CANONICAL_PATH});
				logger.trace("targetCanonicalPath: {}" , new Object[]{targetCanonicalPath});
				logger.trace("================================================");
			}

			// ファイルルートより短いパスであれば問題
			if (targetCanonicalPath.length() < ROOT_CANONICAL_PATH_LENGTH)
			{
				logger.error("Forbidden: {}", new Object[]{targetCanonicalPath});
				return NULL_DATA;
			}

			// ファイルルートに続くパスで 以下の検証に問題なければOK。
			//
			// 例)
			//
			//  ファイルルート：		C:\i-mart\203\work\file
			// （有効）対象ファイル：	C:\i-mart\203\work\file\xxxx
			// （無効）対象ファイル：	C:\i-mart\203\work\file\..\..\windows

			final String sub = targetCanonicalPath.substring(ROOT_CANONICAL_PATH_LENGTH);
			// Worked example with root "/data/files" (length 11): "a/b" resolves to
			// "/data/files/a/b", and sub "/a/b" re-resolves to the same path, so it passes.
			// "../filesX/a" resolves to "/data/files" followed by "X/a", which re-resolves to
			// "/data/files/X/a" and fails. "../etc" gives "/data/etc", length 9, and fails the
			// length check above.
			final String subPath = new File(ROOTPATH, sub).getCanonicalPath();

			// ＃CanonicalPath で相対パス表記が「./」→「\」にされているはず。
			if ( ! targetCanonicalPath.equals(subPath) )
			{
				logger.error("Forbidden Access: {}", new Object[]{targetCanonicalPath});
				return NULL_DATA;
			}
		}
		catch (IOException e)
		{
			// Canonicalization failure is logged and no command runs.
			logger.error(e.getLocalizedMessage(), e);
			return NULL_DATA;
		}

		// args must be a CarrierPigeon; anything else fails with ClassCastException.
		CarrierPigeon param = (CarrierPigeon)args;
		switch (param.getCommand())
		{
			case DIR_LIST:
				return getDirectories();

			case FILE_LIST:
				return getFiles();

			case FILE_LISTS:
				return getLists();

			case FILE_LOAD:
				return loadFile();

			case FILE_WRITE:
				return writeFile((char[])param.getValue(), false);

			case FILE_APPEND:
				return writeFile((char[])param.getValue(), true);

			case FILE_READ:
				return readFile();

			case FILE_SAVE:
				return saveFile((byte[])param.getValue());

			case DIR_MAKE:
				return mkDirs();

			case FILE_DELETE:
				return removeFile();

			case FILE_MOVE:
				return moveFile((String)param.getValue());

			case IS_EXISTS:
			case IS_FILE:
			case IS_DIR:
				// All three queries share isExists, which picks the test by command code.
				return isExists(param.getCommand());

			case LASTMODIFIED:
				return getLastModified();

			case SIZE:
				return getSize();
		}

		// Unknown command codes fall through to NULL_DATA.
		return NULL_DATA;
	}

	/**
	 * このパスのディレクトリ内のサブディレクトリの一覧を返す
	 */
	private List getDirectories()
	{
		File root = new File(ROOTPATH, path);

		// listFiles returns null when the path is not a directory or cannot be read; the helper
		// then returns null.
		File[] members = root.listFiles();

		if (members != null)
		{
			// ---------------------------------------------
			// サブディレクトリ一覧を抽出
			// ---------------------------------------------
			List buf = new ArrayList();

			for (int idx = 0; idx < members.length; idx++)
				{ if (members[idx].isDirectory()) buf.add(members[idx].getName()); }

			return buf;
		}

		return null;
	}

	/**
	 * このパスのディレクトリ内のファイルの一覧を返す
	 */
	private List getFiles()
	{
		File root = new File(ROOTPATH, path);

		File[] members = root.listFiles();

		if (members != null)
		{
			// ---------------------------------------------
			// ファイル一覧を抽出
			// ---------------------------------------------
			List buf = new ArrayList();

			for (int idx = 0; idx < members.length; idx++)
				{ if (members[idx].isFile()) buf.add(members[idx].getName()); }

			return buf;
		}

		return null;
	}

	/**
	 * このパスのディレクトリ内のリストを返す
	 */
	private List getLists()
	{
		String parent = ROOTPATH.getAbsolutePath();

		FileObject root = new FileObject(parent, this.path);
		List list = root.lists();
		// Removes the root-plus-path prefix and one separator from each entry, assuming every
		// entry starts with that absolute path; with an absolute path "/data/files/docs" (16
		// chars), slice is 17 and "/data/files/docs/a/b.txt" becomes "a/b.txt".
		int slice = root.getAbsolutePath().length() + 1;
		int max = list.size();

		for (int idx = 0; idx < max; idx++)
			{ list.set(idx, ((String)list.get(idx)).substring(slice)); }

		return list;
	}

	private Boolean mkDirs()
	{
		synchronized (NetworkFile._lock) {
			File root = new File(ROOTPATH, this.path);
			// mkdirs gives false both when creation fails and when the directory already exists.
			return new Boolean(root.mkdirs());
		}
	}

	private Boolean removeFile()
	{
		synchronized (NetworkFile._lock) {
			File root = new File(ROOTPATH, this.path);
			// delete gives false for a missing file or a non-empty directory.
			return new Boolean(root.delete());
		}
	}

	private Boolean moveFile(String newPath)
	{
		// 移動先もファイルルート配下であることを検証
		try
		{
			// Same containment test as in action, applied to the destination; a failing or
			// unresolvable destination returns false before anything is touched.
			String newCanonicalPath = new File(ROOTPATH, newPath).getCanonicalPath();
			if (newCanonicalPath.length() < ROOT_CANONICAL_PATH_LENGTH
					|| ! newCanonicalPath.equals(new File(ROOTPATH, newCanonicalPath.substring(ROOT_CANONICAL_PATH_LENGTH)).getCanonicalPath()))
			{
				return Boolean.FALSE;
			}
		}
		catch (IOException e)
		{
			return Boolean.FALSE;
		}

		synchronized (NetworkFile._lock) {
			File root = new File(ROOTPATH, this.path);
			// renameTo reports failure as false instead of throwing; whether it can replace an
			// existing target or cross file systems depends on the platform.
			return new Boolean(root.renameTo(new File(ROOTPATH, newPath)));
		}
	}

	private Object readFile()
	{
		try
		{

			FileObject root = new FileObject(ROOTPATH, this.path);

			// Decodes with the configured server charset; any exception, including a missing file,
			// is turned into an empty char array.
			return root.readString(Platform.getEnvironment().getProperty("intra-mart/server-charset")).toCharArray();
		}
		catch (Exception ex)
		{
			return new char[0];
		}
	}

	private Boolean writeFile(char[] src, boolean append)
	{
		synchronized (NetworkFile._lock) {
			try
			{
				File root = new File(ROOTPATH, this.path);
				// append false truncates the file first; true adds to its end.
				try (FileOutputStream fos = new FileOutputStream(root.getAbsolutePath(), append))
				{
					String enc = Platform.getEnvironment().getProperty("intra-mart/server-charset");
					Writer writer = new AdvancedOutputStreamWriter(fos, CharacterSetManager.toJDKName(enc));

					/**
						行末文字を変換
						"\r\n", "\r" を "\n" に揃えた上で、
						System.getProperty("line.separator") の改行文字に変換する。
					*/
					Writer writerN2OSLineSep = new ReplaceWriter(writer         , "\n"  , System.getProperty("line.separator"));
					Writer writerR2N         = new ReplaceWriter(writerN2OSLineSep, "\r" , "\n");
					// Text passes through the outermost writer first, so "\r\n" becomes "\n"
					// before a lone "\r" does, which keeps "\r\n" from turning into two line
					// breaks. For example, "a\r\nb\rc" becomes "a\nb\nc", and then every "\n"
					// becomes the OS line separator.
					Writer writerRN2N        = new ReplaceWriter(writerR2N        , "\r\n", "\n");

					writerRN2N.write(src);
					// Only fos is closed by try-with-resources, so without this flush, text still
					// buffered in the writer chain could be lost.
					writerRN2N.flush();

					return new Boolean(true);
				}
			}
			catch (Exception ex)
			{
				// Failures are logged with both the root and the relative path and reported as
				// false.
				Report.error.write("File write error: path=" + NetworkFile.ROOTPATH
						 	+ " file=" + this.path, ex);
				return new Boolean(false);
			}
		}
	}

	private Boolean saveFile(byte[] byteStream)
	{
		synchronized (NetworkFile._lock) {
			try
			{
				File root = new File(ROOTPATH, this.path);
				// Overwrites an existing file; a missing parent directory makes the constructor
				// throw, which comes back as false.
				try (FileOutputStream fos = new FileOutputStream(root))
				{
					fos.write(byteStream);
					fos.flush();
					return new Boolean(true);
				}
			}
			catch (Exception ex)
			{
				return new Boolean(false);
			}
		}
	}

	private byte[] loadFile()
	{
		try
		{
			File root = new File(ROOTPATH, this.path);

			// The file length is narrowed to int to size the buffer; a missing file gives 0 here,
			// and the stream constructor then throws, so null is returned.
			int iFSize = (int) root.length();

			FileInputStream oFIn = new FileInputStream(root);

			try
			{
				byte[] aBuf = new byte[iFSize];
				oFIn.read(aBuf);

				return aBuf;
			}
			finally
			{
				oFIn.close();
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private Boolean isExists(int mode)
	{
		File root = new File(ROOTPATH, this.path);
		switch (mode)
		{
			case IS_FILE: return new Boolean(root.isFile());
			case IS_DIR:  return new Boolean(root.isDirectory());
		}
		// IS_EXISTS, the only other code routed here, ends at exists().
		return new Boolean(root.exists());
	}

	private Long getLastModified()
	{
		// File.lastModified gives 0 for a missing file or on an I/O error.
		return new Long(new File(ROOTPATH, this.path).lastModified());
	}

	private Long getSize()
	{
		// File.length gives 0 for a missing file.
		return new Long(new File(ROOTPATH, this.path).length());
	}
}
