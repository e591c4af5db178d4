/*
 * Returns one page of the lines in a configured log file that contain every search key, ignoring
 * case, packed in a SearchLogResult. action first parses conf/imart.xml under the home directory
 * and takes the log path for the requested type from it. A relative path is placed under the
 * configured log output directory plus "manager/". The file is then read twice: once to count
 * matches and work out page bounds, and once to collect the lines of the chosen page. Both passes
 * filter through isMatch, so the count and the page contents agree. Read or parse errors are
 * reported to Report.error and give null, as does a missing or empty log file.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.SearchLogResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * マネージャーメッセージの取得。
 */
public class SnippetManagerFileReader extends AbstractServerRequest {
	private String type = null;
	/**
	 * Page size; count % lines in action divides by it, so 0 throws ArithmeticException, which the
	 * outer catch turns into a null result.
	 */
	private long   lines = 0;
	/**
	 * A value of 0 asks for the last page and is replaced by maxPage inside action.
	 */
	private long   page  = 0;
	/**
	 * Null keys let isMatch accept every line.
	 */
	private String[] keys = null;
	/**
	 * Recreated on each call that reaches the second pass, holding only that page's matching
	 * lines.
	 */
	private ArrayList log = null;
	
	/**
	 * コンストラクタ<br/>
	 * @param type
	 * @param lines
	 * @param page
	 * @param keys
	 */
	public SnippetManagerFileReader(String type, long lines, long page, String[] keys) {
		this.type = type;
		this.lines = lines;
		this.page = page;
		this.keys = keys;
	}
	
	/**
	 * ログを取得する。
	 * @param arg Object
	 * @return Object
	 */
	public Object action(Object arg) {
		
		File f = new File(HomeDirectory.instance(), "conf/imart.xml");
		FileReader reader = null;
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		Document doc  = null;
		
		try {
			reader = new FileReader(f);

			docBuilder = dbf.newDocumentBuilder();
			InputSource is = new InputSource(reader);
			doc = docBuilder.parse(is);
			reader.close();

		} catch (Exception e) {
			Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
			return null;
		}

		// Only the first intra-mart element is used; without one, action reports the error and
		// returns null.
		NodeList l = doc.getElementsByTagName("intra-mart");
		if (l.getLength() == 0) {
			// XMLタグ: [intra-mart]は存在しない
			NoSuchElementException e = new NoSuchElementException("Configuration file has not XML tag[intra-mart].");
			Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
			return null;
		}
		
		XmlNode xmlNode = new XmlNode(l.item(0));
		
		AdminProperties prop = new AdminProperties();
		
		// The property key comes from AdminProperties.getLogHomePath(type), so type picks the XML
		// branch holding this file path.
		String logPath = xmlNode.getString(prop.getLogHomePath(type) + "/output/file/path");
		
		f = new File( logPath );
		if ( !f.isAbsolute() ) {
			// Example: logPath "a.log" with directory "log" resolves to home/log/manager/a.log.
			String filePath = xmlNode.getString("log/output/directory") + "/manager/" + logPath; 
			f = new File( HomeDirectory.instance(), filePath );
		}
		
		try {
			// The buffer is shrunk to the file size when smaller, so a 500-byte file uses a
			// 500-byte buffer.
			int bufferSize = 8192;
			if (f.isFile()) {
				long fileSize = f.length();
				if (fileSize > 0) {
					if (fileSize < bufferSize) {
						bufferSize = (int)fileSize;
					}
					
					SearchLogResult result = new SearchLogResult();
					FileInputStream fis = new FileInputStream(f);
					BufferedInputStream bis = new BufferedInputStream(fis, bufferSize);
					// The charset is the server-charset registry property, falling back to the
					// JVM's file.encoding.
					InputStreamReader in = new InputStreamReader(bis, Registry.instance().getProperty("intra-mart/server-charset", java.lang.System.getProperty("file.encoding")));
					CharArrayWriter buffer = new CharArrayWriter();
					
					// キーに一致する行数を取得する。---------------------------------
					BufferedReader line = new BufferedReader(in);
					int idx = 0;
					int count = 0;
					String str = "";
					
					str = line.readLine();
					while (str != null) {
						if (isMatch(str, keys)) {
							++count;
						}
						str = line.readLine();
					}
					line.close();
					
					if (count == 0) {
						result.setCount(0);
						result.setLines(lines);
						result.setType(type);
						result.setKeys(keys);
					}
					
					// maxPage is count divided by lines, rounded up: 25 matches at 10 per page
					// give 3 pages, and 30 give 3 as well.
					if ((count % lines) == 0) {
						result.setMaxPage(count / lines);
					} else {
						result.setMaxPage((count / lines) + 1);
					}
					result.setCount(count);
					result.setLines(lines);
					result.setType(type);
					
					if (page == 0) {
						page = result.getMaxPage();
					}
					result.setPage(page);
					// Start and end are positions among matching lines only, not file lines: page
					// 3 at 10 lines gives 21 to 30.
					result.setStart(((page - 1) * lines) + 1);
					result.setEnd(result.getStart() + lines - 1);	
					result.setKeys(keys);					

					// The first reader is closed after counting, so the file is opened again for
					// the second pass.
					fis = new FileInputStream(f);
					bis = new BufferedInputStream(fis, bufferSize);
					in = new InputStreamReader(bis, Registry.instance().getProperty("intra-mart/server-charset", java.lang.System.getProperty("file.encoding")));
					buffer = new CharArrayWriter();
									
					line = new BufferedReader(in);
					idx = 0;
					int cnt = 0;
					log = new ArrayList();
					
					boolean bool = true;
					
					// start以下は読み飛ばす。
					cnt = 0;
					// The loop stops on the line that makes cnt equal start, so str already holds
					// the page's first match when the collecting loop begins.
					while (cnt < result.getStart()) {
						str = line.readLine();
						// If the file runs out first, the requested page lies past the last match
						// and the result reports count 0 with an empty log.
						if (str == null) {
							line.close();
							result.setCount(0);
							result.setLines(lines);
							result.setType(type);
							result.setKeys(keys);
							return result;
						}
						if (isMatch(str, keys)) {
							++cnt;
						}
					}
					
					try {
						while (str != null) {
							bool = isMatch(str, keys);
							if (bool) {
								log.add(str);
								++cnt;
							}

							// The check follows the add, so for start 21 and end 30 the loop adds
							// matches 21 to 30 and breaks when cnt reaches 31.
							if (cnt > result.getEnd()) {
								break;
							}

							str = line.readLine();
						}
						// On a short last page, end becomes the final match: with 25 matches, page
						// 3 ends at 25.
						if (str == null) {
							result.setEnd(cnt - 1);
						}
					} finally {
						line.close();
						in.close();
						bis.close();
						fis.close();
					}

					StringBuffer buff = new StringBuffer();
					for (int loop = 0; loop < log.size(); ++loop) {
						String tmp = (String)log.get(loop);
						buff.append(tmp);
						buff.append('\n');
					}

					result.setLog(buff.toString());
					// next is set only before the last page, and prev on any page other than 1.
					if (page < result.getMaxPage()) {
						result.setNext(true);
					}
					if (page != 1) {
						result.setPrev(true);
					}
					return result;
				}
			}
		} catch (Exception e) {
			Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
			return null;
		}
		
		return null;
	}
	
	/**
	 * A line matches only when it contains every key, ignoring case; an empty key array matches
	 * every line. For example, keys {"err","db"} match "DB Error".
	 */
	private boolean isMatch(String str, String[] keys) {
		if (str == null) {
			return false;
		}
		if (keys == null) {
			return true;
		}
		boolean bool = true;
		for (int idx = 0; idx < keys.length; ++idx) {
			if (str.toLowerCase().indexOf(keys[idx].toLowerCase()) == -1) {
				bool = false;
				break;
			}
		}			
		return bool;
	}
	
}
