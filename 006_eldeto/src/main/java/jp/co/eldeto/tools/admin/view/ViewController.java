/*
 * Runs the monitoring side of an administration viewer, with a daemon thread that keeps polling
 * platform status through the AdministrationConnector while it is connected, plus synchronous
 * helpers that send reader, writer, search and control agents through the same connector. Each
 * poll compares the controller's current PlatformManagerMap with lastModifiedTime. When the map is
 * newer, it rebuilds serversHistoryMap and notifies the Observers. It then folds memory, request,
 * socket and response-time figures into one ServerInfoHistory per system. Callers construct it,
 * register observers, call start() to initialise the controller and launch the thread, and call
 * stop() to end polling and close the connection.
 */
package jp.co.eldeto.tools.admin.view;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.system.service.provider.MemoryStatus;
import jp.co.eldeto.system.service.provider.NetworkConnectionCounter;
import jp.co.eldeto.system.service.provider.PlatformConnectManagerStatus;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.ResponseTimeStatus;
import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.PlatformStatus;
import jp.co.eldeto.system.service.provider.administration.Request4ManagerLogFileReader;
import jp.co.eldeto.system.service.provider.administration.Request4ServerFileReader;
import jp.co.eldeto.system.service.provider.administration.Request4ServerFileWriter;
import jp.co.eldeto.system.service.provider.viewer.AdministrationConnector;
import jp.co.eldeto.system.service.provider.viewer.PlatformManagerMapController;
import jp.co.eldeto.tools.admin.io.ConnectClientAgent;
import jp.co.eldeto.tools.admin.io.FileReaderAgent;
import jp.co.eldeto.tools.admin.io.FileWriterAgent;
import jp.co.eldeto.tools.admin.io.PlatformStatusMapAgent;
import jp.co.eldeto.tools.admin.io.ProcessControllAgent;
import jp.co.eldeto.tools.admin.io.Request4DirectoryReader;
import jp.co.eldeto.tools.admin.io.Request4FileReader;
import jp.co.eldeto.tools.admin.io.Request4FilesReader;
import jp.co.eldeto.tools.admin.io.ServicePlatformAgent;
import jp.co.eldeto.tools.admin.io.SnippetFileReader;
import jp.co.eldeto.tools.admin.io.SnippetManagerFileReader;
import jp.co.eldeto.tools.admin.io.SplitableFileReaderAgent;
import jp.co.eldeto.tools.admin.model.DirModel;
import jp.co.eldeto.tools.admin.model.FileModel;
import jp.co.eldeto.tools.admin.model.ReadFileModel;
import jp.co.eldeto.tools.admin.util.ConnectListener;
import jp.co.eldeto.tools.admin.util.SearchLogResult;
import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Observers get the current PlatformManagerMap when the map changes or a connection history is
 * added or removed, and get the string DISCONNECT from stop().
 */
public class ViewController extends Observable implements Runnable {

	/**
	 * Default pause between polls, in milliseconds, copied into sleepTime by the constructor.
	 */
	private static int DEFAULT_SLEEP_TIME = 1000;

	private int sleepTime = 0;
	/**
	 * Loop flag for run(); start() sets it and stop() clears it, and the thread leaves the loop at
	 * the next check.
	 */
	private boolean isRun = true;

	private Thread thread = null;
	/**
	 * Modification time of the map last delivered to observers; start() resets it to 0 so the
	 * first map seen with a later time is always delivered.
	 */
	private long lastModifiedTime = 0;

	private AdministrationConnector connector;
	private PlatformManagerMapController controller
		= PlatformManagerMapController.instance();
	private PlatformManagerMap managerMap;

	/**
	 * Keys are system ids from the manager map, values are their ServerInfoHistory;
	 * notifyServerInfo replaces the whole map, it is not updated in place.
	 */
	private HashMap serversHistoryMap = new HashMap();

	/**
	 * The single observer registered through addMultipleObserver, kept so it can be swapped or
	 * removed later.
	 */
	private Observer multiObs;

	public static String CONNECT = "CONNECT";
	public static String DISCONNECT = "DISCONNECT";

	/**
	 * The thread is made a daemon so it does not keep the JVM alive, and it stays idle until
	 * start() is called.
	 */
	public ViewController(AdministrationConnector connector) {
		this.connector = connector;

		sleepTime = DEFAULT_SLEEP_TIME;

		thread = new Thread(this);
		thread.setDaemon(true);
	}

	/**
	 * Returns the map current at the time of the call; after the next manager-map change a new map
	 * replaces it, so holders of the old reference do not see systems added later.
	 */
	public Map getServersHistoryMap() {
		return serversHistoryMap;
	}

	/**
	 * Keeps at most one observer registered through this route: the previous one is deleted before
	 * the new one is added.
	 */
	public void addMultipleObserver(Observer obs) {
		deleteObserver(multiObs);
		addObserver(obs);

		multiObs = obs;
	}

	/**
	 * Returns the observer that was removed, or null if none was set.
	 */
	public Observer deleteMultipleObserver() {
		Observer obs = multiObs;

		deleteObserver(multiObs);

		multiObs = null;

		return obs;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public PlatformManagerMap getPlatformManagerMap() {
		return managerMap;
	}

	public void setPlatformManagerMap(PlatformManagerMap managerMap) {
		this.managerMap = managerMap;
	}

	//サービスプラットフォーム一括コントロール
	public synchronized Object processControll(String command, String classpath) {
		// Failures are returned as an IOException object, not thrown, so callers must check the
		// result's type; an Error is converted the same way.
		Object returnObj = null;

		try {
			returnObj = connector.execute(
				new ProcessControllAgent(command, classpath), null);
		} catch (IOException ex) {
			returnObj = new IOException(ex.getMessage());
		} catch (RuntimeException ex) {
			returnObj = new IOException(ex.getMessage());
		} catch (Error ex) {
			returnObj = new IOException(ex.getMessage());
		}

		return returnObj;
	}

	/**
	 * Returns null both when the connector returns nothing and when any failure is printed; kb is
	 * passed unchanged to the request.
	 */
	public synchronized char[] readManagerLogFile(String path, int kb) {
		char[] ch = null;

		try {
			Object obj = connector.execute(
				new Request4ManagerLogFileReader(path, kb), null);

			if (obj == null) return null;

			ch = (char[])obj;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return ch;
	}

	/**
	 * Unlike the printing readers, it propagates failures to the caller; a null reply from the
	 * connector gives a null result.
	 */
	public synchronized ReadFileModel readManagerFile(String path, long lines,
		long page, String[] items) throws IOException, Error {

		ReadFileModel result = null;

		try {
			Object obj = connector.execute(
				new Request4FileReader(path, lines, page, items), null);

			if (obj == null) return null;

			result = (ReadFileModel)obj;
		} catch (IOException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			// The rethrown RuntimeException carries only the original message, so callers cannot
			// catch the original subtype or see its stack trace.
			throw new RuntimeException(ex.getMessage()); 
		} catch (Error ex) {
			throw ex;
		} 

		return result;
	}

	/**
	 * The file request is wrapped in a ServicePlatformAgent so the connector runs it on the
	 * platform named by identityName, not on the manager.
	 */
	public synchronized ReadFileModel readServicePlatformFile(String identityName,
		String filePath, long lines, long page, String[] items)
		throws IOException, Error {

		ReadFileModel result = null;

		try {
			AbstractServerRequest request = new Request4FileReader(
				filePath, lines, page, items);

			Object obj = connector.execute(
				new ServicePlatformAgent(identityName, request), null);

			if (obj == null) return null;

			result = (ReadFileModel)obj;
		} catch (IOException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new RuntimeException(ex.getMessage()); 
		} catch (Error ex) {
			throw ex;
		} 

		return result;
	}

	/***********************************************************************
	 * ログ検索結果
	 *
	 *----------------------------------------------------------------------
	 */
	public synchronized SearchLogResult searchManagerLogFile(String filePath,
		long lines, long fileSize, String[] searchString) throws IOException, Error {

		// Sends lines, fileSize and the search strings in a SnippetManagerFileReader and casts the
		// reply to SearchLogResult, propagating failures in the same way as readManagerFile.
		SearchLogResult result = null;

		try {
			Object obj = connector.execute(
				new SnippetManagerFileReader(filePath, lines, fileSize,
					searchString), null);

			if (obj == null) return null;

			result = (SearchLogResult)obj;
		} catch (IOException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new RuntimeException(ex.getMessage()); 
		} catch (Error ex) {
			throw ex;
		} 

		return result;
	}

	/**
	 * Same as searchManagerLogFile, except that the SnippetFileReader also carries identityName to
	 * pick the platform whose log is searched.
	 */
	public synchronized SearchLogResult searchLogFile(String identityName,
		String filePath, long lines, long fileSize, String[] searchString)
		throws IOException, Error {

		SearchLogResult result = null;

		try {
			Object obj = connector.execute(
				new SnippetFileReader(identityName, filePath, lines, fileSize,
					searchString), null);

			if (obj == null) return null;

			result = (SearchLogResult)obj;
		} catch (IOException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new RuntimeException(ex.getMessage()); 
		} catch (Error ex) {
			throw ex;
		} 

		return result;
	}

	/***********************************************************************
	 * システムログ
	 *
	 *----------------------------------------------------------------------
	 */
	public synchronized char[] readLogFile(String identityName, String path, int kb) {
		// Failures are printed and give null, the same as a null reply from the connector.
		char[] ch = null;

		try {
			Object obj = connector.execute(
				new SplitableFileReaderAgent(identityName, path, kb), null);

			if (obj == null) return null;

			ch = (char[])obj;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return ch;
	}

	/***********************************************************************
	 * マネージャ設定ファイル
	 *
	 *----------------------------------------------------------------------
	 */
	public synchronized Node getManagerDomFile(String filePath, String tag) {
		// Fetches the manager's file as characters, parses it, and returns the first element with
		// the given tag name.
		char[] ch = null;

		try {
			ch = (char[])connector.execute(
				new Request4ServerFileReader(filePath), null);

			if (ch == null) return null;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		// Needed as well as the check inside the try, because a failure caught above also leaves
		// ch null.
		if (ch == null) return null;

		CharArrayReader reader = new CharArrayReader(ch);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = null;
		Document document = null;

		try {
			//外部エンティティは読み込まない
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			documentBuilder = dbf.newDocumentBuilder();
			InputSource is = new InputSource(reader);

			document = documentBuilder.parse(is);
		} catch (ParserConfigurationException ex) {
ex.printStackTrace();
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (SAXException ex) {
ex.printStackTrace();
		}

		// The parse failures above are printed, not thrown, so a null document ends here with
		// null.
		if (document == null) return null;

		NodeList list = document.getElementsByTagName(tag);

		// A missing tag only prints a NoSuchElementException; the following item(0) on an empty
		// NodeList returns null, so the caller sees null.
		if (list.getLength() == 0) {
			NoSuchElementException e = new NoSuchElementException(
				"Configuration file has not XML tag["+tag+"].");
e.printStackTrace();
		}

		return list.item(0);
	}

	/**
	 * Yields null when the connector replies with null, but an empty DirModel when the request
	 * fails, so callers cannot tell failure from an empty directory by a null check.
	 */
	public synchronized DirModel getManagerDirModel(String dirPath) {
		DirModel dir = new DirModel();

		try {
			Object obj = connector.execute(
				new Request4DirectoryReader(dirPath), null);

			if (obj == null) return null;

			dir = (DirModel)obj;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return dir;
	}

	/**
	 * The directory request goes through a ServicePlatformAgent; null and failure behave as in
	 * getManagerDirModel.
	 */
	public synchronized DirModel getServicePlatformDirModel(String identityName,
		String dirPath) {

		DirModel dir = new DirModel();

		try {
			AbstractServerRequest request = new Request4DirectoryReader(dirPath);
			Object obj = connector.execute(
				new ServicePlatformAgent(identityName, request), null);

			if (obj == null) return null;

			dir = (DirModel)obj;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return dir;
	}

	/**
	 * Returns null both for a null reply and for any printed failure.
	 */
	public synchronized FileModel[] getManagerFileModel(String dirPath) {
		FileModel[] models = null;

		try {
			Object obj = connector.execute(
				new Request4FilesReader(dirPath), null);

			if (obj == null) return null;

			models = (FileModel[])obj;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return models;
	}

	/**
	 * Like getManagerFileModel, but the request is run on the platform named by identityName.
	 */
	public synchronized FileModel[] getServicePlatformFileModel(String identityName,
		String dirPath) {

		FileModel[] models = null;

		try {
			AbstractServerRequest request = new Request4FilesReader(dirPath);
			Object obj = connector.execute(
				new ServicePlatformAgent(identityName, request), null);

			if (obj == null) return null;

			models = (FileModel[])obj;
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return models;
	}

	/**
	 * Serialises the node and sends the characters to the server file writer; returns the Boolean
	 * the writer reports, or false when the node cannot be serialised or the writer reports nothing.
	 */
	public boolean setManagerDomFile(String filePath, Node node) {

		CharArrayWriter writer = new CharArrayWriter();

		try {
			XMLProperties.store(node, writer);
		} catch (TransformerException ex) {
ex.printStackTrace();
			return false;
		}

		// Closing a CharArrayWriter does not clear its buffer, so toCharArray still returns the
		// serialised text.
		writer.close();

		char[] ch = writer.toCharArray();

		Boolean res = null;
		try {
			// The serialised characters go as the second execute argument, the payload the writer
			// request stores; only the two listed exception types are caught here.
			res = (Boolean)connector.execute(
				new Request4ServerFileWriter(filePath), ch);
		} catch(UnsupportedOperationException ex) {
ex.printStackTrace();
		} catch(IOException ex) {
ex.printStackTrace();
		}

		return res != null && res.booleanValue();
	}

	/***********************************************************************
	 * 文字列ファイルの読み込み
	 *
	 *----------------------------------------------------------------------
	 */
	public synchronized char[] readFile(String identityName, String filePath) {
		// The cast assumes the agent replies with a char array; any failure is printed and gives
		// null.
		char[] ch = null;

		try {
			ch = (char[])connector.execute(
				new FileReaderAgent(identityName, filePath), null);
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}

		return ch;
	}

	/***********************************************************************
	 * 文字列ファイルの出力(上書き)
	 *
	 *----------------------------------------------------------------------
	 */
	public synchronized void writeFile(String identityName, String filePath, char[] ch) {
		// Overwrites the file with ch; the connector's reply is ignored and failures are only
		// printed, so callers get no signal of success.
		try {
			connector.execute(new FileWriterAgent(identityName, filePath), ch);
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (RuntimeException ex) {
ex.printStackTrace();
		} catch (Error ex) {
ex.printStackTrace();
		}
	}

	/**
	 * Reads through readFile, so only the transfer holds this object's lock; parsing and the tag
	 * lookup run outside it. A missing tag gives null, as in getManagerDomFile.
	 */
	public Node getDomFile(String identityName, String filePath, String tag) {
		char[] ch = readFile(identityName, filePath);
		if (ch == null) return null;

		CharArrayReader reader = new CharArrayReader(ch);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = null;
		Document document = null;

		try {
			//外部エンティティは読み込まない
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			documentBuilder = dbf.newDocumentBuilder();
			InputSource is = new InputSource(reader);

			document = documentBuilder.parse(is);
		} catch (ParserConfigurationException ex) {
ex.printStackTrace();
		} catch (IOException ex) {
ex.printStackTrace();
		} catch (SAXException ex) {
ex.printStackTrace();
		}

		if (document == null) return null;

		NodeList list = document.getElementsByTagName(tag);

		if (list.getLength() == 0) {
			NoSuchElementException e = new NoSuchElementException(
				"Configuration file has not XML tag["+tag+"].");
e.printStackTrace();
		}

		return list.item(0);
	}

	/**
	 * Overwrites the whole file with the serialised node; a node that cannot be serialised leaves
	 * the file as it is. Failures are printed only.
	 */
	public void setDomFile(String identityName, String filePath, Node node) {

		CharArrayWriter writer = new CharArrayWriter();

		try {
			XMLProperties.store(node, writer);
		} catch (TransformerException ex) {
ex.printStackTrace();
			return;
		}

		writer.close();

		char[] ch = writer.toCharArray();

		writeFile(identityName, filePath, ch);
	}

	/**
	 * Not synchronized, so it can run alongside the locked requests; any failure or a null reply
	 * gives null.
	 */
	public Collection getConnectedClient() {
		Collection col = null;

		try {
			Object obj = connector.execute(new ConnectClientAgent(), null);
			if (obj == null) return null;

			col = (Collection)obj;
		} catch (IOException ex) {
			return null;
		} catch (RuntimeException ex) {
			return null;
		} catch (Error ex) {
			return null;
		}

		return col;
	}

	/**
	 * Rethrows every failure unchanged so that run() can decide to skip the poll.
	 */
	private synchronized Map getPlatformStatusMap()
		throws IOException, RuntimeException, Error {

		Map map = null;

		try {
			map = (Map)connector.execute(new PlatformStatusMapAgent(), null);
		} catch (IOException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Error ex) {
			throw ex;
		}

		return map;
	}

	/**
	 * The controller is initialised with a ConnectListener for this object before the polling
	 * thread starts; initialisation failures are printed and the thread is started anyway.
	 */
	public void start() {
		isRun = true;
		lastModifiedTime = 0;

		try {
			controller.initialize(connector, new ConnectListener(this));
		} catch (ClassNotFoundException ex) {
ex.printStackTrace();
		} catch (IOException ex) {
ex.printStackTrace();
		}

		thread.start();
	}

	public void setSleepTime(int time) {
		this.sleepTime = time;
	}

	public int getSleepTime() {
		return this.sleepTime;
	}

	/**
	 * Observers get DISCONNECT before the controller and the connect provider are shut down; the
	 * thread ends once it next checks isRun.
	 */
	public void stop() {
		isRun = false;

		setChanged();
		notifyObservers(DISCONNECT);

		try {
			controller.disconnect();
			connector.getConnectProvider().destroy();
		} catch (IOException ex) {
ex.printStackTrace();
		}
	}

	public boolean isRunning() {
		return isRun;
	}

	/**
	 * Each pass fetches the status map, checks the controller's map for changes, updates each
	 * system's history, then sleeps sleepTime; losing the connection ends the loop.
	 */
	public void run() {
		Map satusMap = null;

		while (isRun) {
			try {
				if (connector.isConnected()) {
					try {
						satusMap = getPlatformStatusMap();
					} catch (IOException ex) {
						// A failed status fetch skips the rest of the pass and also the sleep, so
						// the next fetch is tried at once.
						continue;
					} catch (RuntimeException ex) {
						continue;
					} catch (Error ex) {
						continue;
					}

					// Until the controller has a map there is nothing to compare against, so the
					// pass only sleeps.
					if (controller.currentMap() == null) {
System.out.println("currentmap is null");
						thread.sleep(sleepTime);
						continue;
					}

					// Example: after start(), lastModifiedTime is 0 and a map stamped 1500 passes
					// the test, so it is stored, 1500 is recorded and observers are notified; on
					// later passes 1500 < 1500 is false and nothing is sent until the stamp grows.
					if (getLastModifiedTime() < controller.currentMap().lastModified()) {
						setPlatformManagerMap(controller.currentMap());
						setLastModifiedTime(managerMap.lastModified());
						// serversHistoryMap is rebuilt only here, after managerMap is set, so the
						// history loop below only runs when managerMap is not null.
						notifyServerInfo(managerMap, satusMap);
System.out.println("Modified!!");
						setChanged();
						notifyObservers(managerMap);
					}

					// Only systems already in the history map are updated; statuses for other ids
					// are ignored.
					Iterator iteratorSrv = serversHistoryMap.keySet().iterator();
					while (iteratorSrv.hasNext()) {
						//システムの取得
						String systemId = (String)iteratorSrv.next();

						PlatformStatus status
							= (PlatformStatus)satusMap.get(systemId);

						ServerInfoHistory history =
							(ServerInfoHistory)serversHistoryMap.get(systemId);

						// A system with no status gets zero samples so its graphs keep advancing;
						// observers are told only when there were connection histories to clear.
						if (status == null) {
							//システムの情報を０に
							history.setInitialHeapMemory(0);
							history.setMaximumHeapMemory(0);
							history.addUsedMemoryBuffer(0);
							history.addTotalMemoryBuffer(0);

							history.setRequestRestriction(0);
							history.addRequestCounter(0);

							if (history.getConnectionCounterHistoryMap().size() != 0) {
								history.clearConnectionCounterHistory();
								setChanged();
								notifyObservers(managerMap);
							}

							history.setLastModified(System.currentTimeMillis());
							history.setConnectionLastModified(System.currentTimeMillis());

							continue;
						}

						MemoryStatus memStatus = status.getMemoryStatus();

						//メモリ情報の設定
						history.setInitialHeapMemory(memStatus.initialHeapMemory());
						history.setMaximumHeapMemory(memStatus.maximumHeapMemory());
						// Used memory is total minus free; for example, a total of 512 with 200
						// free adds 312 to the used buffer.
						history.addUsedMemoryBuffer(memStatus.totalMemory()
							- memStatus.freeMemory());
						history.addTotalMemoryBuffer(memStatus.totalMemory());

						history.setRequestRestriction(status.getRestrictionValue());
						history.addRequestCounter(status.getRequestCounter());
						//過去のピーク要求の設定
						history.setRequestPeak(status.getCeilRecord().intValue());
						// The peak request count and its time both come from the same ceiling
						// record.
						history.setRequestPeakDate(status.getCeilRecord().getTime());

						// Each counter describes one socket connection, identified by address and
						// port, which are mapped back to a platform identity below.
						Set set = status.getNetworkConnectionCounterSet();

						NetworkConnectionCounter connectCnt;

						Iterator iteratorSck = set.iterator();
						//ソケットコネクション情報を取得する
						while (iteratorSck.hasNext()) {
							connectCnt = (NetworkConnectionCounter)
								iteratorSck.next();

							//サービスプラットフォームのアドレスとポート番号を
							//システムの設定情報から同定する
							String identityName = getServicePlatformId(
								connectCnt.getAddress(), connectCnt.getPort());

							// Counters whose address and port match no profile in the manager map
							// are skipped.
							if (identityName == null) continue;

							// A connection seen for the first time gets a history built from the
							// matched platform's profile address and port, and observers are
							// notified because the set of connections changed.
							if (!history.containsConnectionCounterHistory(identityName)) {
								PlatformProfile profile
									= getPlatformManagerMap().getPlatformManager(identityName).getPlatformProfile();

								//コネクションのヒストリに存在しない場合は新たに設定する
								history.createConnectionCounterHistory(identityName,
									profile.getServerAddress(),
									profile.getServerPort());

								history.setConnectionLastModified(System.currentTimeMillis());

								setChanged();
								notifyObservers(managerMap);
							}

							// Capacity is overwritten, while requested size and size are appended
							// as new samples.
							history.setSocketCapacity(identityName,
								connectCnt.capacity());
							history.addSocketRequestSize(identityName,
								connectCnt.requestedSize());
							history.addSocketSize(identityName,
								connectCnt.size());


							PlatformConnectManagerStatus connectStatus
								= connectCnt.getPeak();

							//ソケットコネクションのピークの設定
							history.setUsedPeak(identityName, connectStatus.getThreads());
							history.setUsedPeakDate(identityName, connectStatus.getTime());
						}

						// The keys are copied into a list first so that removing histories inside
						// the loop does not change the collection being iterated.
						iteratorSck = new ArrayList(
							history.getConnectionCounterHistoryMap().keySet()).iterator();
						//すでに存在しないクライアントをコネクションヒストにから削除する
						while (iteratorSck.hasNext()) {
							String identityName = (String)iteratorSck.next();

							// A history is dropped when none of this pass's counters maps to its
							// identity.
							if (!containsServicePlatformId(identityName, set)) {
								//削除する
								history.removeConnectionCounterHistory(identityName);

								history.setConnectionLastModified(System.currentTimeMillis());

								setChanged();
								notifyObservers(managerMap);
							}
						}

						//レスポンス情報の取得
						ResponseTimeStatus timeStatus = status.getResponseTimeStatus();
						//値の設定
						history.setMaximumResponseTime(timeStatus.maxValue());
						history.setMinimumResponseTime(timeStatus.minValue());
						history.setAverageResponseTime(timeStatus.average());

						//ヒスト自身の最終更新日付
						history.setLastModified(System.currentTimeMillis());
					}

					// Sleeps only after a full pass; an interrupt skips the pause and the loop
					// carries on.
					thread.sleep(sleepTime);
				} else {
					//接続が切れていれば監視を終了する
					break;
				}
			} catch (InterruptedException ex) {
				//割り込まれても監視を続ける
			}
		}
	}

	/**
	 * Maps every counter back to an identity and compares it, so the cost grows with counters
	 * times managers; it returns false for an empty set.
	 */
	private boolean containsServicePlatformId(String identityName, Set counterSet) {
		boolean bool = false;

		Iterator iterater = counterSet.iterator();
		NetworkConnectionCounter counter = null;
		String temp;
		while (iterater.hasNext()) {
			counter = (NetworkConnectionCounter)iterater.next();

			temp = getServicePlatformId(counter.getAddress(), counter.getPort());

			if (temp != null) {
				if (temp.equals(identityName)) {
					bool = true;
					break;
				}
			}
		}

		return bool;
	}

	/**
	 * Returns the identity of the first profile whose address equals address exactly and whose
	 * port equals port, or null when none matches; managers without a profile are skipped.
	 */
	private String getServicePlatformId(String address, int port) {
		String id = null;
		PlatformProfile profile = null;

		PlatformManager manager = null;
		PlatformManagerMap map = getPlatformManagerMap();

		Iterator iterater  = map.keySet().iterator();
		while (iterater.hasNext()) {
			manager = map.getPlatformManager((String)iterater.next());
			profile = manager.getPlatformProfile();

			if (profile != null) {
				if (profile.getServerAddress().equals(address) &&
					profile.getServerPort() == port) {

					id = profile.getIdentityName();
					break;
				}
			}
		}

		return id;
	}

	//サーバーの情報を保持する
	private void notifyServerInfo(PlatformManagerMap managerMap, Map map) {
		// Ids still in the manager map keep their existing history, new ids get a fresh one, and
		// ids that are gone are dropped when the map is replaced.
		HashMap newServers = new HashMap();
		String systemId;
		ServerInfoHistory server;

		Iterator iterator = managerMap.keySet().iterator();
		while (iterator.hasNext()) {
			systemId = (String)iterator.next();

			if (serversHistoryMap.containsKey(systemId)) {
				server = (ServerInfoHistory)serversHistoryMap.get(systemId);
			} else {
				server = new ServerInfoHistory(systemId);
				//BPM サーバの判別
				server.setBPMServer(
					isBPMServer(managerMap.getPlatformManager(systemId)
						.getPlatformProfile()));
			}

			newServers.put(systemId, server);
		}

		// The field is swapped for the new map, not edited, so histories of removed systems are
		// discarded.
		serversHistoryMap = newServers;
	}

	//BPMサーバーかどうかの判定
	private boolean isBPMServer(PlatformProfile prof) {
		// Returns true only when the profile has none of the seven services checked below; any one
		// of them gives false.
		if (prof.hasService("server.service.application")) {
			return false;
		}
		if (prof.hasService("server.service.storage")) {
			return false;
		}
		if (prof.hasService("server.service.external")) {
			return false;
		}
		if (prof.hasService("server.service.datastore")) {
			return false;
		}
		if (prof.hasService("server.service.batch.schedule")) {
			return false;
		}
		if (prof.hasService("server.service.resource")) {
			return false;
		}
		if (prof.hasService("server.service.singleton.management")) {
			return false;
		}

		return true;
	}
}
