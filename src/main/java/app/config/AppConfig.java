/*
 * Holds the XML configuration as a shared instance loaded from src/lang/konfig.xml in a static
 * initializer; if loading fails, an error dialog is shown and getInstance returns null. The
 * constructor parses the file through XmlDocument and then runs upgradeVersion, which migrates the
 * file and saves it. The other methods read and write servers, interface settings and paths by
 * building Attributes from text such as name='login' and passing them to the inherited element
 * helpers.
 */
package app.config;

import Html.Attributes;

import STAM.Server;
import STAM.AppContext;

import java.io.IOException;
import java.util.Vector;

import javax.management.modelmbean.XMLParseException;
import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class AppConfig extends XmlDocument {

	public static final String LOGO = "logo";

	private static AppConfig instance;

	static {
		try {
			instance = new AppConfig("src/lang/konfig.xml");
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(AppContext.getDataModel(), e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	public AppConfig( String xmlPath)
			throws IOException, ParserConfigurationException, SAXException {
		super(xmlPath, false, false);
		upgradeVersion();
	}

	public static AppConfig getInstance() {
		return instance;
	}

	public void upgradeVersion() {
		try {
			// NodeList.item returns null when the root tag is absent, and that case is turned into
			// a parse error.
			Element document = (Element) getElementsByTag("kongifuracja").item(0);
			if (document == null)
				throw new XMLParseException("Konfig.xml is incorect.");
			String attribute = document.getAttribute("version");
			// A missing version counts as 1.00, and "2.00" becomes 200 after multiplying by 100
			// and rounding.
			int ver = 100;
			if (attribute.length() > 0)
				ver = (int) Math.round(Double.parseDouble(attribute) * 100);
			// Each call runs one migration step: 100 goes to 200, 200 goes to 201, and any other
			// value stays. A file at 1.00 therefore needs two loads to reach 2.01.
			switch (ver) {
			case 100:
				if (getElementsByTag("filters").getLength() == 0)
					appendElement("kongifuracja", "filters", new Attributes());
				ver = 200;
				break;
			case 200:
				removeElements("paths");
				ver = 201;
				break;
			default:
				break;
			}
			// The version is written with two decimals, and the comma swap keeps a dot where the
			// default locale uses a decimal comma, so 201 is stored as "2.01". The save runs even
			// when no step applied.
			document.setAttribute("version", String.format("%.02f", ((double) ver / 100)).replace(',', '.'));
			save();
		} catch (Throwable thrown) {
			// Rethrows any failure as it is, checked ones included, without widening the
			// signature.
			throw sneakyThrow(thrown);
		}
	}

	public /**
	 * get Servers Description
	 */
	Vector getServers() {
		Vector vector = findElements("server");

		// Each DOM node is replaced, in the same vector, by a Server built from its attribute
		// values, so the returned vector holds Server objects.
		for (int i = 0; i < vector.size(); i++) {

			Node node = (Node) vector.get(i);
			NamedNodeMap attrs = node.getAttributes();
			Object[] vecrawData = new Object[attrs.getLength()];
			for (int ii = 0; ii < attrs.getLength(); ii++)
				vecrawData[ii] = attrs.item(ii).getNodeValue();

			vector.set(i, new Server(vecrawData));
		}
		return vector;
	}

	public void addServer(Server server) {
		appendElement("servers", "server", server.toAttributes("ip", "last", "name", "port"));
	}

	public void removeServer(Server server) {
		removeElements("server", server.toAttributes("name"));
	}

	public void updateServer(Server oldServer, Server newServer) {
		updateElements("server", newServer.toAttributes("name"), oldServer.toAttributes("ip", "last", "name", "port"));
	}

	public void addServerRaw(String sNewElement, String sNewSettings) {
		updateElements("server", new Attributes(sNewElement), new Attributes(sNewSettings));
	}

	public String findValue(String tag, String attrs) {
		Element findElement = findElement(tag, new Attributes(attrs));
		if (findElement != null)
			return findElement.getAttribute("value");
		else
			return null;
	}

	public void setLogin(String login) {
		updateElements("interfejs", new Attributes("name='login'"), new Attributes(String.format("value='%s'", login)));
	}

	/**
	 * Metoda ustawia parametry
	 * 
	 * @param limit
	 *            -limit leadersboard
	 */
	public void setLimit(int limit) {
		updateElements("interfejs", new Attributes("name='limit'"), new Attributes(String.format("value='%d'", limit)));
	}

	/**
	 * Metoda - nowy interface
	 * 
	 * @param vars
	 */
	public void addInterface(String vars) {
		appendElement("kongifuracja", "interfejs", new Attributes(vars));
	}

	/**
	 * pobiera wielkość fontu hist
	 */
	public int getFontSizeHist() {
		String findValue = findValue("interfejs", "name='fontSizeHist'");
		// A missing entry is appended with the default 18 and 18 is returned; a stored non-numeric
		// value throws NumberFormatException.
		if (findValue == null) {
			addInterface(String.format("name='fontSizeHist' value='%d'", 18));
			return 18;
		} else
			return Integer.parseInt(findValue);
	}

	/**
	 * ustawia fontxsize hist
	 */
	public void setFontSizeHist(int limit) {
		updateElements("interfejs", new Attributes("name='fontSizeHist'"), new Attributes(String.format("value='%d'", limit)));
	}

	/***
	 * Zwraca ścieżkę sekcji; gdy jej brak, zapisuje i zwraca katalog roboczy.
	 * 
	 * @param sSection
	 *            - nazwa sekcji
	 * @return
	 */
	public String getPath(String sSection) {
		String findValue = findValue(sSection, "");
		// A missing section is appended under paths, adding the paths element first if there is
		// none, with the working directory as its value. A stored blank value also yields the
		// working directory, but it is not written back.
		if (findValue == null) {
			Vector elements = findElements("paths");
			if (elements.size() == 0)
				appendElement("kongifuracja", "paths", new Attributes());
			findValue = System.getProperty("user.dir");
			appendElement("paths", sSection, new Attributes(String.format("value= '%s'", findValue)));
		}
		if (findValue.trim().length() == 0)
			findValue = System.getProperty("user.dir");
		return findValue;
	}

	/**
	 * save Setting
	 * 
	 * @param sSection
	 * @param filter
	 * @param filters
	 */
	public int saveSetting(String sSection, String filter, String filters) {
		Attributes where = new Attributes(String.format("value= '%s'", filter));
		String string = String.format("value= '%s'", filters);
		// Prints the new value text to standard output; the return value is the one from
		// updateElements.
		System.out.println(string);
		return updateElements(sSection, where, new Attributes(string));
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the original Throwable is thrown as it is. The return type lets
		// callers write throw sneakyThrow(...) so the compiler sees the path end.
		throw (T) thrown;
	}
}
