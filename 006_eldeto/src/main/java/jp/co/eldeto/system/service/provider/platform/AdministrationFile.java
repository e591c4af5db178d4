/*
 * Acts as a remote handle on one file or directory path. Each public method packs a command code,
 * plus a value for writes and moves, into a CarrierPigeon, passes it to the inherited execute, and
 * casts the reply. action interprets the same codes by running java.io.File operations on the path
 * resolved through FoundationProperties, returning lists, booleans, longs, or char or byte arrays.
 * Failures inside action mostly become false, null or an empty array rather than exceptions.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.common.aid.jdk.util.charset.AdvancedOutputStreamWriter;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.FileObject;
import jp.co.eldeto.system.common.communication.CarrierPigeon;

public final class AdministrationFile extends AdministrationConnector implements Serializable 
{
  /**
   * Command codes shared by the public methods and action. They must be distinct for the switch,
   * and their values are grouped as listings, contents, type tests, attributes and changes.
   */
  private static final int DIR_LIST = 0x101;
  private static final int FILE_LIST = 0x102;
  private static final int FILE_LISTS = 0x104;
  private static final int FILE_WRITE = 0x110;
  private static final int FILE_APPEND = 0x111;
  private static final int FILE_READ = 0x112;
  private static final int FILE_LOAD = 0x114;
  private static final int FILE_SAVE = 0x118;
  private static final int IS_EXISTS = 0x120;
  private static final int IS_FILE = 0x121;
  private static final int IS_DIR = 0x122;
  private static final int LASTMODIFIED = 0x140;
  private static final int SIZE = 0x141;
  private static final int DIR_MAKE = 0x180;
  private static final int FILE_DELETE = 0x181;
  private static final int FILE_MOVE = 0x182;
  
  /**
   * Never null; it is resolved again through FoundationProperties on every operation.
   */
  private String path;
  
  public AdministrationFile(String path)
  {
    if(path != null)
    {
      this.path = path;
    }
    else
    {
      throw new NullPointerException();
    }
  }
  
  public String getPath()
  {
    return path;
  }
  
  public Collection files() throws IOException
  {
    // Returns names only, not paths, of the plain files directly under the path; the result is
    // null when the path cannot be listed.
    CarrierPigeon arg = new CarrierPigeon(FILE_LIST);
    return (Collection)execute(arg);
  }
  
  public Collection directories() throws IOException
  {
    // Returns names only of the subdirectories directly under the path, or null when the path
    // cannot be listed.
    CarrierPigeon arg = new CarrierPigeon(DIR_LIST);
    return (Collection)execute(arg);
  }
  
  /**
   * 文字列として読み込む。
   */
  public String read() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(FILE_READ);
    // readFile answers an empty array on any failure, so a failed read yields an empty string
    // rather than an error.
    return new String((char[])execute(arg));
  }
  
  /**
   * 文字列として書き込む。
   */
  public boolean write(String src) throws IOException
  {
    // A null string returns false without calling execute.
    if(src == null)return false;
    CarrierPigeon arg = new CarrierPigeon(FILE_WRITE, src.toCharArray());
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  /**
   * 文字列として追記する。
   */
  public boolean append(String src) throws IOException
  {
    if(src == null)return false;
    // Same as write, except that the file is opened in append mode.
    CarrierPigeon arg = new CarrierPigeon(FILE_APPEND, src.toCharArray());
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  /**
   * バイト配列として読み込む
   */
  public byte[] getBytes() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(FILE_LOAD);
    // The result is null when the file could not be loaded.
    return (byte[])execute(arg);
  }
  
  /**
   * バイト配列として読み込む
   */
  public InputStream getInputStream() throws IOException
  {
    byte[] bytes = getBytes();
    // A file that could not be loaded gives null, which is reported as an IOException.
    if(bytes == null) throw new IOException("File load error: path=" + getPath());
    return new ByteArrayInputStream(bytes);
  }
  
  /**
   * バイト配列として書き込む
   */
  public boolean write(byte[] bytes) throws IOException
  {
    // Replaces the whole content; any failure while saving yields false.
    CarrierPigeon arg = new CarrierPigeon(FILE_SAVE, bytes);
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  public boolean makeDirectories() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(DIR_MAKE);
    return ((Boolean)execute(arg)).booleanValue();
  }

  public boolean remove() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(FILE_DELETE);
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  public boolean move(String newPath) throws IOException
  {
    // Both paths go through the same resolution, and the result is that of File.renameTo.
    CarrierPigeon arg = new CarrierPigeon(FILE_MOVE, newPath);
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  public boolean exists() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(IS_EXISTS);
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  public boolean isFile() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(IS_FILE);
    return ((Boolean)execute(arg)).booleanValue();
  }
  
  public boolean isDirectory() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(IS_DIR);
    return ((Boolean)execute(arg)).booleanValue();
  }

  public long lastModified() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(LASTMODIFIED);
    // File.lastModified gives 0 for a missing file, so 0 cannot be told apart from a failure.
    return ((Long)execute(arg)).longValue();
  }

  public long length() throws IOException
  {
    CarrierPigeon arg = new CarrierPigeon(SIZE);
    // File.length likewise gives 0 for a missing file.
    return ((Long)execute(arg)).longValue();
  }
  
  /**
   * NetworkAgent のメソッド
   */
  public Object action(Object args)
  {
    CarrierPigeon param = (CarrierPigeon)args;
    // Dispatches on the command code; a code not listed falls through to NULL_DATA.
    switch(param.getCommand())
    {
    case DIR_LIST:
      return getDirectories();
    case FILE_LIST:
      return getFiles();
    case FILE_WRITE:
      return writeFile((char[])param.getValue(), false);
    case FILE_APPEND:
      return writeFile((char[])param.getValue(), true);
    case FILE_READ:
      return readFile();
    case FILE_LOAD:
      return loadFile();
    case FILE_SAVE:
      return saveFile((byte[])param.getValue());
    case IS_EXISTS:
    // The three type tests share isExists, which reads the code again to pick the check.
    case IS_FILE:
    case IS_DIR:
      return isExists(param.getCommand());
    case LASTMODIFIED:
      return new Long(getFile().lastModified());
    case SIZE:
      return new Long(getFile().length());
    case DIR_MAKE:
      return mkDirs();
    case FILE_DELETE:
      return removeFile();
    case FILE_MOVE:
      return moveFile((String)param.getValue());
    }
    return NULL_DATA;
  }
  
  private List getDirectories()
  {
    File root = getFile();
    // listFiles returns null when the path is not a directory or cannot be read, and that null is
    // passed on.
    File[] members = root.listFiles();
    if(members != null)
    {
      List buf = new ArrayList();
      for(int idx = 0; idx < members.length; idx++)
      {
        if(members[idx].isDirectory()) buf.add(members[idx].getName());
      }
      
      return buf;
    }
    return null;
  }
  
  private List getFiles()
  {
    File root = getFile();
    File[] members = root.listFiles();
    if(members != null)
    {
      List buf = new ArrayList();
      for(int idx = 0; idx < members.length; idx++)
      {
        if(members[idx].isFile()) buf.add(members[idx].getName());
      }
      
      return buf;
    }
    return null;
  }
  
  private Boolean mkDirs()
  {
    return new Boolean(getFile().mkdirs());
  }
  
  private Boolean removeFile()
  {
    return new Boolean(getFile().delete());
  }
  
  private Boolean moveFile(String newPath)
  {
    return new Boolean(getFile().renameTo(getFile(newPath)));
  }
  
  /**
   * ファイルの内容を char[] として読み込む。失敗時は空の配列を返す。
   */
  private Object readFile()
  {
    try
    {
      // Decoded with the server charset property from Registry; any exception gives an empty
      // array.
      FileObject root = new FileObject(getFile().getAbsolutePath());
      return root.readString(
                    Registry.instance().getProperty("intra-mart/server-charset")
                    ).toCharArray();
    }
    catch(Exception e)
    {
      return new char[0];
    }
  }
  
  private Boolean writeFile(char[] src, boolean append)
  {
    try
    {
      File root = getFile();
      // With append true, existing content is kept, so appending "b" to a file holding "a" gives
      // "ab". With false, the file is truncated first.
      FileOutputStream fos = new FileOutputStream(root.getAbsolutePath(), append);
      try
      {
        String enc = Registry.instance().getProperty("intra-mart/server-charset"); 
        Writer out = new AdvancedOutputStreamWriter(fos, enc);
        out.write(src);
        // Flushed because the finally closes only the byte stream; without the flush, characters
        // buffered in the writer would not reach the file.
        out.flush();
        return new Boolean(true);
      }
      finally
      {
        fos.close();
      }
    }
    catch(Exception e)
    {
      // Errors are logged with the path and reported as false.
      Report.error.write("File write error: path=" + getPath(), e);
    }
    return new Boolean(false);
  }
  
  private Boolean saveFile(byte[] byteStream)
  {
    try
    {
      File root = getFile();
      FileOutputStream fos = new FileOutputStream(root);
      try
      {
        fos.write(byteStream);
        fos.flush();
        return new Boolean(true);
      }
      finally
      {
        fos.close();
      }
    }
    catch(Exception e)
    {
    }
    return new Boolean(false);
  }
  
  private byte[] loadFile()
  {
    try
    {
      File root = getFile();
      // The buffer is sized from File.length, cast to int, before the file is opened, and a single
      // read call fills it.
      int fileSize = (int)root.length();
      FileInputStream fileIn = new FileInputStream(root);
      try
      {
        byte[] buffer = new byte[fileSize];
        fileIn.read(buffer);
        return buffer;
      }
      finally
      {
        fileIn.close();
      }
    }
    catch(Exception e)
    {
    }
    // null tells callers that the load failed; getInputStream turns it into an IOException.
    return null;
  }
  
  private Boolean isExists(int mode)
  {
    File root = getFile();
    switch(mode)
    {
      case IS_EXISTS:
        return new Boolean(root.exists());
      case IS_FILE:
        return new Boolean(root.isFile());
      case IS_DIR:
        return new Boolean(root.isDirectory());
    }
    // Only the three type-test codes reach here from action; any other mode answers false.
    return new Boolean(false);
  }
  
  private File getFile()
  {
    return getFile(getPath());
  }

  private File getFile(String path)
  {
    // Every path, move targets included, is made absolute through
    // FoundationProperties.toAbsoluteFile.
    FoundationProperties properties = FoundationProperties.instance();
    File file = properties.toAbsoluteFile(path);
    return file;
  }
}
