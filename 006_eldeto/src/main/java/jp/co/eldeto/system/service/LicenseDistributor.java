package jp.co.eldeto.system.service;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;

/**
 * 【IM-Platform】 システム間ライセンス制御
 * <br>
 * 同一IPアドレスでなくても、同じライセンスを使用しているシステムを判別する
 *
 */
public class LicenseDistributor extends AbstractServiceProvider {

	/** UDP待ち受けポート */
	private static int udpPort = FoundationProperties.instance().intValue("product.license.network.port");
	/** UDPバッファサイズ */
	private static int udpBufferSize = 512;

	/**
	 * 本システムインスタンス
	 */
	private static LicenseDistributor _instance = null;

	/**
	 * 本システムインスタンスの取得
	 *
	 * @return 本システムインスタンス
	 */
	public synchronized static LicenseDistributor instance() {
		// The constructor stores itself in _instance, so creating an instance is enough to fill
		// the field read on the next line.
		if (_instance == null) {
			new LicenseDistributor();
		}
		return _instance;
	}

	/**
	 * This calendar is shared by the whole class and is not guarded, so it is set and read right
	 * before each use.
	 */
	private static Calendar _cal = Calendar.getInstance();

	/** provide list of ordinary license ID */
	private List ordinaryLicenseSerialNo = new ArrayList();

	/** systemId */
	private String systemId = "";

	/** systemId header which identifies the system as the same  */
	private String systemIdPrefix = "";

	/**
	 * constructor.
	 *
	 */
	public LicenseDistributor() {
		Product product = ProductData.instance().getRegistry();

		// Only UnknownHostException, from looking up the local address, is caught here; it is
		// rethrown unchecked with the original as its cause.
		try {
			// scan license information
			List licenseKeyInfoList = product.getLicense().getLicenseKeyInfoList();
			for (
				Iterator cursor = licenseKeyInfoList.iterator();
				cursor.hasNext();
			) {
				LicenseKeyInfo licenseKeyInfo = (LicenseKeyInfo)cursor.next();
				// Only ordinary licenses count toward the copy check; trial and other kinds are
				// left out of both the list and the prefix.
				if (licenseKeyInfo.getLicenseKind() == License.LICENSE_KIND_ORDINARY) {
					this.ordinaryLicenseSerialNo.add(String.valueOf(licenseKeyInfo.getSerialNo()));
					// Each serial number is followed by a comma, so two licenses 10 and 20 give a
					// prefix of "10,20,=". With no ordinary licenses, the prefix is just "=".
					this.systemIdPrefix += String.valueOf(licenseKeyInfo.getSerialNo()) + ",";
				}
			}
			// The "=" ends the serial list. Receivers split on it and read the serial numbers from
			// the first part.
			this.systemIdPrefix += "=";

			// make systemId : serialNos,=Timestamp<IP address>homeDirectory
			this.systemId = this.systemIdPrefix + String.valueOf(System.currentTimeMillis())
							+ "<" + Localhost.instance().getHostAddress() + ">"
							+ HomeDirectory.instance().getAbsolutePath();
		} catch (UnknownHostException e) {
			IllegalStateException ise = new IllegalStateException(e.getMessage());
			ise.initCause(e);
			throw ise;
		}
		// Registration happens only after every field is set, so instance() never hands out a
		// half-built object.
		_instance = this;
	}

	/**
	 * provide list of ordinary license ID of this system
	 * @return List provide list of ordinary license ID of this system
	 */
	public List getOrdinaryLicenseSerialNo() {
		return this.ordinaryLicenseSerialNo;
	}

	/**
	 * systemId header which identifies the system as the same
	 * @return String identify value of licenses using this system
	 */
	public String getSystemIdPrefix(){
		return this.systemIdPrefix;
	}

	/**
	 * provide systemId header which identifies the system as the same
	 * @return String provide identify value of this system
	 */
	public String getSystemId() {
		return this.systemId;
	}

	/**
	 * Checks the license term and starts the license watching thread.
	 *
	 * @param profile the target profile.
	 */
	public void fire(ServiceProfile profile) {
		Product product = ProductData.instance().getRegistry();


		// The full system ID is logged on every start, so copies can be matched against the logs.
		Report.system.write("System ID: " + this.getSystemId());

		// check Term
		if (product.isExpired()) {
			_cal.setTimeInMillis(product.getExpiredDate());
			Report.error.write("The use term of a license has expired: term is " + _cal.getTime().toString());
			// wait for 5 sec before shutdown.
			try {
				Thread.sleep(5000L);
			} catch (InterruptedException e) {}
			ShutdownEventController.shutdown();
		}

		// License watching runs only when "license.conditional" is true. Otherwise neither watcher
		// thread is started.
		if (ProductProperties.instance().isTrue("license.conditional")) {
			int licenseKind = product.getLicense().getLicenseKindPerProduct();
            if (licenseKind == License.LICENSE_KIND_TRIAL) {
                // start expire check thread
                ExpiredController thread = new ExpiredController(product.getExpiredDate());
                thread.start();
            } else if (licenseKind == License.LICENSE_KIND_ORDINARY) {
                // network connection for Search License.
                try {
                    // Failing to open the socket is only reported. The server keeps running
                    // without copy detection.
                    MulticastSocket udpSocket = new MulticastSocket(udpPort);
                    Thread thread = new CopyLicenseSearcher(udpSocket, udpBufferSize);
    		        thread.start();
                } catch (Exception e) {
                	Report.network.writeError("Network error["
                		+ e.getClass().getName() + "]: " + e.getMessage(), e);
                }
            }
		}
	}

	/**
	 * System License copy Detector
	 * 同一IPアドレス以外での同一ライセンス使用を監視する
	 */
	private static class CopyLicenseSearcher extends Thread {
        /**
         * Holds the raw IDs of systems found to share a license. It is emptied once per 60-second
         * search period, so each one is reported at most once per period.
         */
        private Collection brotherSystems = new HashSet();
		private MulticastSocket udpSocket = null;
		private int udpBufferSize = 512;
        /**
         * Starts at the current time, so the first packet received starts a new search period.
         */
        private long searchTimeout = System.currentTimeMillis();

	    /**
         * System License copy Detector
         * constructor. UDP Socket binding
		 * @param udpSocket UDP Software Socket
		 * @param udpBufferSize UDP Packet Buffer Size
		 */
		protected CopyLicenseSearcher(MulticastSocket udpSocket, int udpBufferSize) {
			this.setDaemon(true);
			this.udpSocket = udpSocket;
			this.udpBufferSize = udpBufferSize;
		}

	    /**
         * send own systemId by broadcast
	     */
	    public void notify2AtherSystem() throws UnknownHostException, IOException {
	        // The ID is sent to the limited broadcast address, on the port this socket listens on,
	        // so the other systems' searchers receive it.
	        InetAddress inetAddress = InetAddress.getByName("255.255.255.255");
	        byte[] strm = LicenseDistributor.instance().getSystemId().getBytes();
	        DatagramPacket dp = new DatagramPacket(strm, strm.length, inetAddress, this.udpSocket.getLocalPort());
	        int Ttl = this.udpSocket.getTimeToLive();
	        int originTtl =this.udpSocket.getTimeToLive();
	        this.udpSocket.setTimeToLive(Ttl);
	        this.udpSocket.send(dp);
            this.udpSocket.setTimeToLive(originTtl);
	    }

	    public void run() {
	        // notify own system ID to LAN
	    	try {
	    		this.notify2AtherSystem();
	    	} catch (Exception e) {
    			Report.network.writeErrorDetail(new ReportRecord("Network error["
    				    + e.getClass().getName() + "]: " + e.getMessage()), e);
	    	}

    		// wait for system IDs from the other Systems.
	    	while (true) {
	    		try {
	    			this.udpSocket.setReceiveBufferSize(this.udpBufferSize);
	        		DatagramPacket dp = new DatagramPacket(new byte[this.udpBufferSize], this.udpBufferSize);
	        		this.udpSocket.receive(dp);
	        		String msg = new String(dp.getData(), 0, dp.getLength());
	    			Report.network.write("DatagramPacket received(length="
	    					+ String.valueOf(dp.getLength()) + "): " + msg);
	    			// When the period has ended, the set of already reported systems is reset and
	    			// a new 60-second period begins.
	    			if (this.searchTimeout < System.currentTimeMillis()) {
	    				this.brotherSystems.clear();
			        	this.searchTimeout = System.currentTimeMillis() + 60000;
	    			}
		    		// This system's own broadcast comes back through the socket, so a message
		    		// equal to its own ID is ignored.
		    		if (!LicenseDistributor.instance().getSystemId().equals(msg)) {
		    			boolean isSameLicenseUsed = false;

    					// divide message
		    			String[] systemIdPrefix = msg.split("=");
    					String[] serialNo = systemIdPrefix[0].split(",");

    					// check whether any received serial number is an ordinary license of this system
    					for (int idx = 0; idx < serialNo.length; idx++) {
    						List ordinaryLicenseSerialNo = LicenseDistributor.instance().getOrdinaryLicenseSerialNo();
	                		isSameLicenseUsed = ordinaryLicenseSerialNo.contains(serialNo[idx]);
	                		if (isSameLicenseUsed) {
	                			break;
	                		}
	                	}

		    			// report each other system using the same license once per search period.
	    				if (isSameLicenseUsed) {
			    			// add returns false for an ID already reported in this period, which
			    			// prevents repeated reports and broadcasts.
			    			if (this.brotherSystems.add(msg)) {
	                    		try {
			                        InetAddress addr = dp.getAddress();
			                		String address = addr.getHostName() + "/" + addr.getHostAddress();
			    					Report.error.write("It was based on the same license, and also employment of a system was detected: " + address);
	                        		Report.system.write("Please register the formal license for this system.");
	
	                        		// confirmed for packet from other system.
	                        		// check License to anyone who try it only one time each other.
	                        		(new MyLicenseNotifier(this)).broadcast();
			                    } finally {
		    	                    // Answering with this system's own ID, even if reporting
		    	                    // fails, lets the other system detect the shared license too.
		    	                    this.notify2AtherSystem();
			                    }
			                }
			    		}
		    		}
	    		} catch (Throwable t) {
	    			Report.error.write("Error in license controller: " + t.getMessage(), t);
	    		}
	    	}
	    }

	    private static class MyLicenseNotifier extends Thread {
	    	/**
	    	 * This flag is shared by all notifiers, so only one delayed rebroadcast is pending at
	    	 * a time.
	    	 */
	    	private static boolean isRun = false;
	    	private CopyLicenseSearcher sercher = null;

	    	/**
	    	 * constructor.
	    	 * @param sercher Searcher Thread
	    	 */
	    	protected MyLicenseNotifier(CopyLicenseSearcher sercher) {
	    		this.sercher = sercher;
		    	this.setDaemon(true);
	    	}

	    	/**
	    	 * start notify thread
	    	 */
	    	public void broadcast() {
	    		// A notifier is created per detection. Each one is started at most once, and only
	    		// when no other notifier is waiting.
	    		if (!isRun) {
	        		start();
	        		Thread.yield();
	    		}
	    	}

	    	/**
	    	 * waits 60 sec, then notifies own systemId again
	    	 */
	    	public void run() {
	        	isRun = true;
	        	try {
	        		Thread.sleep(60000);
	        	} catch (InterruptedException ie) {
	        		Thread.yield();
	        		return;
	        	} catch (Throwable t) {
	    			Report.error.write("System runtime error: " + t.getMessage(), t);
	        		return;
	        	} finally {
	        		// The finally block clears the flag and rebroadcasts even when the wait is
	        		// interrupted or fails.
	        		isRun = false;
	        		try {
	    	        	this.sercher.notify2AtherSystem();
	                } catch (UnknownHostException uhe) {
	        			Report.network.writeError("System network error: " + uhe.getMessage(), uhe);
	                } catch (IOException ioe) {
	        			Report.network.writeError("System network error: " + ioe.getMessage(), ioe);
	                } catch (Throwable t) {
	        			Report.error.write("System runtime error: " + t.getMessage(), t);
	                }
	        	}
	    	}
	    }
	}

	/**
	 * Expire Timing Controller
	 */
	private static class ExpiredController extends Thread {
		private long expireTime = 0;

		/** Calendar */
		private static Calendar _cal = Calendar.getInstance();

		/**
		 * constructor.
		 *
		 * @param term Expire date
		 */
		protected ExpiredController(long term) {
			this.setDaemon(true);
			expireTime = term;
		}

		public void run() {
			Product product = ProductData.instance().getRegistry();

			_cal.setTimeInMillis(expireTime);
			Report.system.write("It started with the trial version license: term is " + _cal.getTime().toString());

			while (true) {
				try {
					// The license is checked once a second, so the shutdown may come up to about a
					// second after the expiry time.
					while (System.currentTimeMillis() < expireTime) {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException ie) {
							// An interrupt only cuts the one-second wait short. The loop still
							// waits until the expiry time.
							continue;
						}

						// stop watching once the license is no longer a trial license
						if (!product.getLicense().isTrialLicense()) {
							return;
						}
					}
					// Report and shutdown
					Report.error.write("Trial-license has expired: term is " + _cal.getTime().toString());
					ShutdownEventController.shutdown();
					return;
				} catch (Throwable t) {
					// Any failure is logged and watching starts again, so a single error cannot
					// skip the expiry shutdown.
					Report.error.write("Error in Trial-license controller: " + t.getMessage(), t);
				}
			}
		}
	}
}
