package app.config;

import Html.Attributes;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An XML file held as a DOM document. Elements are found by tag and by attribute values (an
 * element matches when it has every given attribute with the given value); every change is
 * written back to the file at once.
 */
public class XmlDocument {
	private final String path;
	private final Document document;

	public XmlDocument(String path, boolean validating, boolean namespaceAware)
			throws IOException, ParserConfigurationException, SAXException {
		this.path = path;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(validating);
		factory.setNamespaceAware(namespaceAware);
		document = factory.newDocumentBuilder().parse(new File(path));
	}

	public NodeList getElementsByTag(String tag) {
		return document.getElementsByTagName(tag);
	}

	private static boolean matches(Element element, Attributes match) {
		for (Map.Entry<String, String> pair : match.entrySet()) {
			if (!element.getAttribute(pair.getKey()).equals(pair.getValue())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The elements with this tag that match, in document order.
	 */
	private Vector<Element> select(String tag, Attributes match) {
		Vector<Element> found = new Vector<Element>();
		NodeList nodes = getElementsByTag(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			if (match == null || matches(element, match)) {
				found.add(element);
			}
		}
		return found;
	}

	public Vector findElements(String tag) {
		return select(tag, null);
	}

	/**
	 * The first matching element, or null.
	 */
	public Element findElement(String tag, Attributes match) {
		Vector<Element> found = select(tag, match);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Adds the element to the first element with the parent tag.
	 */
	public void appendElement(String parentTag, String tag, Attributes attributes) {
		Element element = document.createElement(tag);
		for (Map.Entry<String, String> pair : attributes.entrySet()) {
			element.setAttribute(pair.getKey(), pair.getValue());
		}
		getElementsByTag(parentTag).item(0).appendChild(element);
		save();
	}

	public void removeElements(String tag) {
		removeElements(tag, null);
	}

	public void removeElements(String tag, Attributes match) {
		for (Element element : select(tag, match)) {
			element.getParentNode().removeChild(element);
		}
		save();
	}

	public int updateElements(String tag, Attributes match, Attributes values) {
		return updateElements(tag, match, values, false);
	}

	/**
	 * Sets the values on every matching element; with replace, the elements keep no other
	 * attribute. Returns the number of elements changed.
	 */
	public int updateElements(String tag, Attributes match, Attributes values, boolean replace) {
		Vector<Element> found = select(tag, match);
		for (Element element : found) {
			while (replace && element.getAttributes().getLength() > 0) {
				element.removeAttribute(element.getAttributes().item(0).getNodeName());
			}
			for (Map.Entry<String, String> pair : values.entrySet()) {
				element.setAttribute(pair.getKey(), pair.getValue());
			}
		}
		save();
		return found.size();
	}

	/**
	 * Writes the document to its file; a failure is thrown unchecked.
	 */
	public void save() {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(new File(path)));
		} catch (TransformerException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
