/*
 * Gives each platform name a short base-36 id that differs from every id already held, and keeps
 * the pairs in a Properties cache backed by platform.properties in the home directory's work
 * folder. createSystemId answers from the cache, reloads the file on a miss, and only then makes a
 * new id, which it adds to the cache and appends to the file. getSystemIds hands out a copy of the
 * cache.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Random;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Report;

class ProcessIdentifierFactory {
  /**
   * Location of storage and name of file.
   */
  private static String idListFileName = "platform.properties";
  private static File idListFilePath = new File(new File(HomeDirectory.instance(), "work"), idListFileName);
  
  /**
   * Singleton instance.
   */
  private static ProcessIdentifierFactory _instance = new ProcessIdentifierFactory();
  
  /**
   * <p>Returns an instance of this class.</p>
   * @return Instance of this class.
   */
  public static ProcessIdentifierFactory instance() {
    return(_instance);
  }
  
  /**
   * Map between process identifier and process name.
   */
  private Properties platformSystemIds = new Properties();
  
  /**
   * Random number instance.
   */
  private Random randomGenerater = new Random();
  
  /**
   * Number of string maximum.
   */
  private final int max = Integer.parseInt("100", 36);
  
  /**
   * <p>Creates a new instance of ProcessIdentifierFactory like singleton.</p>
   */
  protected ProcessIdentifierFactory() {
  }
  
  /**
   * 作成済みの WebApplicationID と process-id の関連付け配列を取得します。
   * @return WebApplicationID と process-id の関連付け配列
   */
  public Properties getSystemIds() {
    final Properties map = new ExtendedProperties();
    // Copying into a new map keeps callers from changing the cache.
    map.putAll(platformSystemIds);
    return(map);
  }
  
  /**
   * <p>重複しない固有の数値を生成します。</p>
   * @param platformId プラットフォームの ID
   * @return プラットフォームに対する process-id
   */
  public String createSystemId(final String platformId) {
    String id = (String) platformSystemIds.get(platformId);
    
    if (id == null) {
      // ファイルから追加したものを読み込む。
      if (idListFilePath.isFile()) {
        try {
          final InputStream in = new FileInputStream(idListFilePath);
          try {
            // Loading merges the file into the cache, so ids written by earlier runs are reused.
            platformSystemIds.load(in);
            
          } finally {
            in.close();
          }
        } catch (IOException ioe) {
          Report.error.write("File access error["+idListFilePath.getAbsolutePath()+"]: "+
            ioe.getMessage(), ioe);
        }
        
      } else {
        // With no file yet, only the work directory is made, so the append below can create the
        // file.
        if ((idListFilePath.getParentFile().isDirectory() == false)&&
            (idListFilePath.getParentFile().mkdirs() == false)) {
          Report.error.write("Make directory error: "+idListFilePath.getParentFile().getAbsolutePath());
        }
      }
      
      id = (String) platformSystemIds.get(platformId);
    }
    
    if (id == null) {
      // max is 36 squared, 1296, so ids have at most two base-36 digits. A hash whose remainder is
      // 100 gives "2s". A remainder below 36 gives one digit, and the loop below replaces it.
      id = Integer.toString(Math.abs(platformId.hashCode()) % max, 36);
      while ((platformSystemIds.containsValue(id))||(id.length() < 2)) {
        final int num = randomGenerater.nextInt(max);
        // Random picks below 36 get a leading "0", so 5 becomes "05" and every new id has two
        // characters. ProcessIdentifier drops that zero when it parses the number.
        if (num < 36) {
          id = "0".concat(Integer.toString(num, 36));
          
        } else {
          id = Integer.toString(num, 36);
        }
      }
      
      // 使用中のシステム名に追加。
      platformSystemIds.setProperty(platformId, id);
      
      // シリアライズファイルに追加。
      final Properties appendFileDate = new Properties();
      appendFileDate.setProperty(platformId, id);
      try {
        // Append mode adds each new pair as its own block, ending in a line break, and load reads
        // the joined blocks as one list. Only the first id gets a header comment.
        final OutputStream out = new FileOutputStream(idListFilePath.getAbsolutePath(), true);
        try {
          if (platformSystemIds.size() > 1) {
            appendFileDate.store(out, null);
            
          } else {
            appendFileDate.store(out, "Map of platform-ID to platform-ID by number");
          }
          out.write(System.getProperty("line.separator").getBytes());
          
        } finally {
          out.close();
        }
      } catch (IOException ioe) {
        Report.error.write("File access error["+idListFilePath.getAbsolutePath()+"]: "+
          ioe.getMessage(), ioe);
      }
    }
    
    return(id);
  }
}
