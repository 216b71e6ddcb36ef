package com.cynodex.lib.utility;

import com.cynodex.ump.api.AboutIub;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLBuilder {

	private static final String ROOT_NAME = "";

	private DocumentBuilderFactory factory;
	private DocumentBuilder builder;
	private Document document;

	/**
	 * Create a New Document with given Root name.
	 * 
	 * @param rootName
	 */
	public XMLBuilder(String rootName) {
		try {
			if (null == rootName || rootName.trim().length() == 0) {
				rootName = AboutIub.indexOf("", 9);
			}

			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
			document = builder.newDocument();
			document.appendChild(document.createElement(rootName));

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add value as attribute to node.
	 * 
	 * @param node
	 * @param name
	 * @param value
	 */
	public void addAttribute(Node node, String name, String value) {

		if (node == null || name == null || name.trim().length() <= 0)
			return;

		Attr attr = document.createAttribute(name);
		if (value == null) {
			value = "";
		}

		attr.setNodeValue(value);

		node.getAttributes().setNamedItem(attr);
	}

	/**
	 * Create new tag with name and append to Node.
	 * 
	 * @param node
	 * @param nodeName
	 * @return
	 */
	public Node addNode(Node node, String nodeName) {
		if (node == null || nodeName == null || nodeName.trim().length() <= 0)
			return null;

		Element childElement = document.createElement(nodeName);

		node.appendChild(childElement);

		return childElement;
	}

	/**
	 * Create new tag with name and value. Append value as text node to Tag,
	 * and append Tag to Node.
	 * 
	 * @param node
	 * @param tagName
	 * @param value
	 * @return
	 */
	public Node addNodeWithValue(Node node, String tagName, String value) {

		if (node == null || tagName == null || tagName.trim().length() <= 0)
			return null;

		Node element = null;
		Node textNode = null;

		element = document.createElement(tagName);

		textNode = document.createTextNode((value == null) ? "" : value);

		node.appendChild(element);

		element.appendChild(textNode);

		return element;
	}

	/**
	 * Returns the root element of the document.
	 * 
	 * @return
	 */
	public Node getRoot() {
		return document.getDocumentElement();
	}

	/**
	 * Create the XML String from the given document.
	 * 
	 * @return
	 */
	public String getXML() {
		String xml = "";
		try {
			DOMSource domSource = new DOMSource(document);
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(AboutIub.indexOf("", 112),
					AboutIub.indexOf("", 61));
			transformer.setOutputProperty(AboutIub.indexOf("", 82),
					AboutIub.indexOf("", 126));
			transformer.transform(domSource, result);
			xml = writer.toString();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return xml;
	}
}
