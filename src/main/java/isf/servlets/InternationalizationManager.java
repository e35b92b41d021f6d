package isf.servlets;

import isf.util.PropertiesHelper;
import isf.util.PropertiesLoader;
import isf.util.PropertyInfo;
import isf.util.PropertyInfo_String;
import isf.util.ResourceFileNotFound;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Character encoding and XML version of the replies, and the attributes of a reply's content
 * element. Its settings come from its own .properties file, not from PropertiesManager, because
 * XMLHelper asks for them while PropertiesManager is still starting.
 */
public class InternationalizationManager {

	/**
	 * These defaults apply to keys missing from the file, or to every key when the file is absent.
	 */
	private static final PropertyInfo[] PROPERTY_INFOS = {
		new PropertyInfo_String("character_encoding", "UTF-8"),
		new PropertyInfo_String("xml_version", "1.0")
	};

	/**
	 * Built when the class loads, so the file is read once and later edits take effect only after
	 * a restart.
	 */
	private static InternationalizationManager instance = new InternationalizationManager();

	private final String _characterEncoding;
	private final String _version;

	private InternationalizationManager() {
		Properties properties = null;
		try {
			properties = PropertiesLoader.getInstance().getProperties(
				PropertiesHelper.getTypicalPropertiesURL(InternationalizationManager.class));
		} catch (ResourceFileNotFound ex) {
			// Defaults below
		}
		// When the file is missing, properties is still null here and the defaults apply.
		Object[] values = PropertiesHelper.getAllValues(properties, PROPERTY_INFOS);
		// The values come back in the order of PROPERTY_INFOS.
		_characterEncoding = (String) values[0];
		_version = (String) values[1];
	}

	public static InternationalizationManager getInstance() {
		return instance;
	}

	public String getCharacterEncoding() {
		return _characterEncoding;
	}

	public String getVersion() {
		return _version;
	}

	/**
	 * Sets the session attributes of a content element; null values are left out.
	 */
	public void setContentAttributes(Node content, String method, String userId, String userName,
			String profileId, String language, String country) {
		// content must be an Element; any other node type fails this cast.
		Element element = (Element) content;
		// These are the same attribute names that ErrorResultDOMImpl writes for an error reply.
		setAttribute(element, "method", method);
		setAttribute(element, "user", userId);
		setAttribute(element, "userName", userName);
		setAttribute(element, "profileId", profileId);
		setAttribute(element, "language", language);
		setAttribute(element, "country", country);
	}

	private static void setAttribute(Element element, String name, String value) {
		if (null != value)
			element.setAttribute(name, value);
	}
}
