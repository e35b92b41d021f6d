package isf.servlets.gcvs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Lists the products installed: each product ships a version file named VERSION_FILE at the
 * classpath root (keys product, releaseDate, currentVersion, nextVersion).
 */
public class VersionManager {
	public static final String VERSION_FILE = "isf-version.properties";

	/**
	 * The list is empty until refreshVersionsInfo runs, because nothing reads the files at class
	 * load.
	 */
	private static VersionManager _instance = new VersionManager();

	private Vector _versions = new Vector();

	public static VersionManager getInstance() {
		return _instance;
	}

	/**
	 * Re-reads every version file on the classpath, so products added to it show up without a
	 * restart.
	 */
	public synchronized void refreshVersionsInfo() throws IOException {
		Vector versions = new Vector();
		// getResources returns every copy of the file on the classpath, not only the first, so
		// each product is listed.
		Enumeration urls = getClass().getClassLoader().getResources(VERSION_FILE);
		while (urls.hasMoreElements()) {
			Properties p = new Properties();
			InputStream is = ((URL) urls.nextElement()).openStream();
			try {
				p.load(is);
			} finally {
				// The stream is closed even when load fails. The IOException then ends the refresh
				// and the old list stays.
				is.close();
			}
			// A missing key gives null for that field.
			versions.add(new VersionInfo(p.getProperty("product"), p.getProperty("releaseDate"),
				p.getProperty("currentVersion"), p.getProperty("nextVersion")));
		}
		// The new list is swapped in only after every file is read, so readers never see a partial
		// list.
		_versions = versions;
	}

	/**
	 * The VersionInfo of each product, as last read by refreshVersionsInfo (none before).
	 */
	public synchronized Enumeration getVersionsInfo() {
		// The Enumeration walks the Vector held at this moment. A later refresh replaces the
		// Vector rather than changing it.
		return _versions.elements();
	}

	/**
	 * One product's version file.
	 */
	public static class VersionInfo {
		private String _product;
		private String _releaseDate;
		private String _currentVersion;
		private String _nextVersion;

		VersionInfo(String product, String releaseDate, String currentVersion,
				String nextVersion) {
			_product = product;
			_releaseDate = releaseDate;
			_currentVersion = currentVersion;
			_nextVersion = nextVersion;
		}

		public String getProduct() {
			return _product;
		}

		public String getReleaseDate() {
			return _releaseDate;
		}

		public String getCurrentVersion() {
			return _currentVersion;
		}

		public String getNextVersion() {
			return _nextVersion;
		}
	}
}
