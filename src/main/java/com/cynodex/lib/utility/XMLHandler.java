/*
 * Builds and parses the XML envelopes that carry business entity data. getDataXml(String, int)
 * wraps a payload under a versioned root, importing it as elements when it parses and adding it as
 * text when it does not. The six-argument getDataXml adds an outer root and an application element
 * with device, session and user attributes. It then appends a metadata list, one element per
 * entity holding a header, items and an Adler-32 checksum, and one element per info message, in
 * that order. getBusninessEntities reads the entity layout back into BusinessEntity objects, and
 * every built document is serialised by convertDocumentToString.
 */
package com.cynodex.lib.utility;

import com.cynodex.ump.api.AboutIub;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.Adler32;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class XMLHandler {

	/**
	 * Value written into the attribute of each checksum element by addBEToApplicationRoot.
	 */
	private static String FIELD_CHECKSUM = AboutIub.indexOf("", 116);

	/**
	 * Creates a factory for parsing input that does not resolve external
	 * entities or load external DTDs.
	 * 
	 * @return
	 */
	private static DocumentBuilderFactory newSecureDocumentBuilderFactory() {
		// Turns off external general entities, external parameter entities and external DTD
		// loading before any parse. The features are set in turn, so if the parser rejects one,
		// the exception is printed and the factory is returned with only the features set before
		// it.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return factory;
	}
	
	/**
	 * Gets the xml string representation
	 * 
	 * @param data
	 * 
	 * @param versionNo
	 * 
	 * @return
	 */
	public static String getDataXml(String data, int versionNo) {
		// An empty string is returned if building or serialising the envelope throws.
		String s = "";
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = document.createElement(AboutIub.indexOf("", 100));
			rootElement.setAttribute(AboutIub.indexOf("", 52), String.valueOf(versionNo));
			document.appendChild(rootElement);
			// A null payload is treated as empty text, which then fails to parse and ends up as an
			// empty text node.
			if (data == null)
				data = "";
			Document rawData = null;
			try {
				// When the payload is not well-formed XML the parse throws, the error is printed,
				// and rawData stays null, so the payload is added as plain text.
				rawData = (newSecureDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(data
						.getBytes(AboutIub.indexOf("", 23)))));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (rawData == null)
				rootElement.appendChild(document.createTextNode(data));
			else
				rootElement.appendChild(document.importNode(rawData.getDocumentElement(), true));
			s = convertDocumentToString(document);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Get the Application Data XML String.
	 * 
	 * @param deviceId
	 * @param sessionId
	 * @param applicationUser
	 * @param apps
	 * @param messages
	 * @param metaData
	 * @return
	 */
	public static String getDataXml(String deviceId, String sessionId,
			String applicationUser, List<BusinessEntity> apps,
			List<InfoMessage> messages, List<String> metaData) {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document document = null;
		// Each name maps to itself, so names shared by the entities and metaData collapse into one
		// entry; entities A and B with metadata B and C give three names. Hashtable values are not
		// returned in insertion order.
		Hashtable<String, String> mData = new Hashtable<String, String>();
		Element appDataRoot = null;
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.newDocument();

			appDataRoot = createApplicationRoot(document, deviceId, sessionId,
					applicationUser);

			if (apps != null) {
				for (int i = 0; i < apps.size(); i++) {
					BusinessEntity be = apps.get(i);
					mData.put(be.getName(), be.getName());
				}

			}

			if (metaData != null) {
				for (int j = 0; j < metaData.size(); j++) {
					mData.put(metaData.get(j), metaData.get(j));
				}
			}

			// Metadata is appended first, then entities, then messages, and this fixes the order
			// of the application element's children.
			addMetaDataToApplicationRoot(appDataRoot, mData.values());

			if (apps != null) {
				for (int i = 0; i < apps.size(); i++) {
					BusinessEntity be = apps.get(i);
					addBEToApplicationRoot(appDataRoot, be);
				}
			}

			if (messages != null) {
				for (int j = 0; j < messages.size(); j++) {
					InfoMessage infoMessage = messages.get(j);
					addInfoMessageToApplicationRoot(appDataRoot, infoMessage);
				}
			}

		} catch (ParserConfigurationException pce) {
			// Only ParserConfigurationException is caught here, and the document is still passed
			// on to be converted.
			pce.printStackTrace();
		}

		return convertDocumentToString(document);
	}

	/**
	 * 
	 * Create Application Data Root
	 * 
	 * @param document
	 * @param deviceId
	 * @param sessionId
	 * @param applicationUser
	 * @return
	 */
	private static Element createApplicationRoot(Document document,
			String deviceId, String sessionId, String applicationUser) {

		// The outer element gets the fixed value 600 as an attribute. The application element is
		// its only child and is returned, so the later steps append to it.
		Element rootDataElement = document.createElement(AboutIub.indexOf("",
				104));

		rootDataElement
				.setAttribute(AboutIub.indexOf("", 126),
						String.valueOf(600));

		document.appendChild(rootDataElement);

		Element appDataRoot = document.createElement(AboutIub.indexOf("",
				22));

		appDataRoot.setAttribute(AboutIub.indexOf("", 123),
				deviceId);
		appDataRoot.setAttribute(AboutIub.indexOf("", 78),
				sessionId);
		appDataRoot.setAttribute(AboutIub.indexOf("", 112),
				applicationUser);

		rootDataElement.appendChild(appDataRoot);

		return appDataRoot;

	}

	/**
	 * Add Meta Data to Application Root.
	 * 
	 * @param rootDataElement
	 * @param entitySet
	 */
	private static void addMetaDataToApplicationRoot(Element rootDataElement,
			Collection<String> entitySet) {

		Document doc = rootDataElement.getOwnerDocument();

		// Each name becomes a child element holding the name as text, and all of them sit under
		// one metadata element.
		Element mDataElement = doc.createElement(AboutIub.indexOf("", 65));
		for (String entityname : entitySet) {

			Element nameElement = doc.createElement(AboutIub.indexOf(
					"", 123));

			nameElement.appendChild(doc.createTextNode(entityname));

			mDataElement.appendChild(nameElement);
		}

		rootDataElement.appendChild(mDataElement);
	}

	/**
	 * add Business entity to Application Data Root.
	 * 
	 * @param rootDataElement
	 * @param be
	 */
	private static void addBEToApplicationRoot(Element rootDataElement,
			BusinessEntity be) {

		Document doc = rootDataElement.getOwnerDocument();

		// The entity's name and action go on as attributes, so they add nothing to the
		// text-content checksum computed below.
		Element beElement = doc.createElement(AboutIub.indexOf("\t\t",
				75));

		beElement.setAttribute("", be.getName());
		beElement.setAttribute("",
				BusinessEntity.getAction(be.getAction()));

		Structure header = be.getHeader();
		Map<String, String> headerFields;

		Element headerElement = doc
				.createElement("");
		headerElement.setAttribute("", header.getName());

		headerFields = header.getFieldsInOrder();
		// Header fields follow the header's insertion order, and each field's name is an attribute
		// while its value is a text node.
		for (String fieldName : headerFields.keySet()) {

			Element headerFieldElement = doc.createElement("");

			headerFieldElement.setAttribute("", fieldName);

			headerFieldElement.appendChild(doc.createTextNode(headerFields
					.get(fieldName)));

			headerElement.appendChild(headerFieldElement);
		}

		beElement.appendChild(headerElement);

		Vector<Structure> beItems = be.getItems();
		// Each item becomes an element after the header, with its fields in insertion order.
		for (int i = 0; i < beItems.size(); i++) {
			Structure item = beItems.get(i);

			Element itemElement = doc.createElement("");

			itemElement.setAttribute("", item.getName());
			Map<String, String> itemFields = item.getFieldsInOrder();

			for (String fieldName : itemFields.keySet()) {

				Element itemFieldElement = doc.createElement("");
				itemFieldElement.setAttribute("", fieldName);
				itemFieldElement.appendChild(doc.createTextNode(itemFields
						.get(fieldName)));
				itemElement.appendChild(itemFieldElement);
			}

			beElement.appendChild(itemElement);
		}

		// The checksum covers getTextContent, which joins the header and item field values in
		// document order and uses no attributes. It is taken before the checksum element is added,
		// so the checksum does not include itself. The bytes use the platform default charset. For
		// values "A" then "B" the text is "AB"; the running sums become a=132 and b=198, so the
		// result is 198*65536+132 = 12976260.
		Adler32 adler = new Adler32();
		adler.update(beElement.getTextContent().getBytes());

		Element chekSumElement = doc.createElement("");
		chekSumElement.setAttribute("", FIELD_CHECKSUM);
		chekSumElement.appendChild(doc.createTextNode(String.valueOf(adler
				.getValue())));

		// The checksum is placed inside the header, after the header fields, even though it is
		// computed over the whole entity element.
		headerElement.appendChild(chekSumElement);

		rootDataElement.appendChild(beElement);
	}

	/**
	 * add Info Messages to Application Data Root.
	 * 
	 * @param rootDataElement
	 * @param infoMessage
	 */
	private static void addInfoMessageToApplicationRoot(Element rootDataElement,
			InfoMessage infoMessage) {

		Document doc = rootDataElement.getOwnerDocument();

		Element imElement = doc.createElement(AboutIub.indexOf("", 89));

		String msgBody = infoMessage.getMessage();
		Element mtElement = doc.createElement(AboutIub.indexOf("", 47));

		// When the type is neither SYSTEM nor APPLICATION, the type element is left empty; a null
		// type throws NullPointerException at the switch.
		switch (infoMessage.getType()) {
		case SYSTEM:
			mtElement
					.appendChild(doc.createTextNode(String.valueOf(9000)));
			break;
		case APPLICATION:
			mtElement
					.appendChild(doc.createTextNode(String.valueOf(8000)));
			break;
		}

		Element mcElement = doc.createElement(AboutIub.indexOf("",
				18));

		// getCategory must be non-null; its toString is upper-cased before it is stored.
		mcElement.appendChild(doc.createTextNode(infoMessage.getCategory()
				.toString().toUpperCase()));

		Element mbElement = doc.createElement(AboutIub.indexOf("",
				82));

		mbElement.appendChild(doc
				.createTextNode((msgBody == null) ? "" : msgBody));

		// The children are always appended in the order type, category, body.
		imElement.appendChild(mtElement);
		imElement.appendChild(mcElement);
		imElement.appendChild(mbElement);

		rootDataElement.appendChild(imElement);
	}

	/**
	 * Convert XML Document to String.
	 * 
	 * @param doc
	 * @return
	 */
	private static String convertDocumentToString(Document doc) {
		// One output property from AboutIub is set on a new Transformer. If the transform fails,
		// the error is printed and an empty string is returned.
		String xmlString = "";
		try {
			DOMSource domSource = new DOMSource(doc);
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(AboutIub.indexOf("", 2),
					AboutIub.indexOf("", 107));
			transformer.transform(domSource, result);
			xmlString = writer.toString();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return xmlString;
	}

	/**
	 * Returns null for null or empty input, and also when no entity elements are found; otherwise
	 * it returns an array in document order. Any parse or structure error is wrapped in a
	 * RuntimeException.
	 */
	public static BusinessEntity[] getBusninessEntities(String xml) {
		DocumentBuilderFactory docfactory = null;
		DocumentBuilder docBuilder = null;
		ArrayList<BusinessEntity> beList = new ArrayList<BusinessEntity>();
        try {
            docfactory = newSecureDocumentBuilderFactory();
            docBuilder = docfactory.newDocumentBuilder();
			
            Document doc = null;
			
            if(xml != null && xml.length() > 0) {
                doc = docBuilder.parse(new ByteArrayInputStream(xml.getBytes(AboutIub.indexOf("", 25))));
            } else {
                return null;
            }
			
            // Fetch the BusinessEntity(s).
			NodeList nodeList = doc.getElementsByTagName(AboutIub.indexOf("", 93));
			
            // getElementsByTagName searches all descendants, not only the children of the root, so
            // entity elements at any depth are collected.
            if(nodeList == null || nodeList.getLength() == 0)   {
                    return null;
            }
			
			// Loop over all the BusinessEntity(s).
            Element beElement = null;
            int beListCount = nodeList.getLength();
            
            for(int i = 0; i < beListCount; i++) {
                    beElement = (Element)nodeList.item(i);
                    
                    NamedNodeMap map = beElement.getAttributes();
                    
                    BusinessEntity be = new BusinessEntity();

                    // An element without the name attribute is skipped entirely and adds no
                    // entity.
                    String name = (map.getNamedItem("") == null) ? null : map.getNamedItem("").getNodeValue();
                    
                    if(name != null) {
                            be.setName(name);
                            
                            // The action attribute is optional, and when it is absent setAction is
                            // not called.
                            if (map.getNamedItem("") != null)
                            	be.setAction(BusinessEntity.getAction(map.getNamedItem("").getNodeValue().toString()));
                            
                            NodeList childList = beElement.getElementsByTagName("");
                            
                            // Fetch the header data.
                            if(childList != null) {
                                    // Only the first matching descendant is used as the header. If
                                    // there is none, item(0) returns null and getAttributes
                                    // throws, which reaches the caller as a RuntimeException.
                                    Element headerElement = (Element)childList.item(0);
                                    NamedNodeMap headerMap = headerElement.getAttributes();
                                    
                                    Structure header = new Structure();
                                    header.setName(headerMap.getNamedItem("").getNodeValue());
                                    
                                    // Read nodes with header fields.
                                    NodeList headerFields = headerElement.getElementsByTagName("");
                                    Element headerFieldElement = null;
                                    
                                    for (int j = 0; j < headerFields.getLength(); j++) {
                                    	headerFieldElement = (Element) headerFields.item(j);
                                    	// A field element with no child node is stored as an empty
                                    	// string, and a field element without the name attribute
                                    	// throws NullPointerException.
                                    	header.addField(headerFieldElement.getAttributes().getNamedItem("").getNodeValue(), (headerFieldElement.getFirstChild() != null) ? headerFieldElement.getFirstChild().getNodeValue() : "");
                                    }
                                    
                                    be.setHeader(header);
                                    
                                    // Read the Items.
                                    childList = beElement.getElementsByTagName("");
                                    
                                    Element itemElement = null;
                                    
                                    // Items are also found by a search of all descendants of the
                                    // entity element, and each one is added in document order.
                                    for(int j = 0; j < childList.getLength(); j++) {
                                            itemElement = (Element)childList.item(j);
                                            
                                            NamedNodeMap itemMap = itemElement.getAttributes();
                                            
                                            Structure item = new Structure();
                                            item.setName(itemMap.getNamedItem("").getNodeValue());
                                            
                                            // Read nodes with item fields.
                                            NodeList itemFields = itemElement.getElementsByTagName("");
                                            Element itemFieldElement = null;
                                            
                                            for (int k = 0; k < itemFields.getLength(); k++) {
                                            	itemFieldElement = (Element) itemFields.item(k);
                                            	// Item fields are read the same way as header
                                            	// fields: missing text gives an empty string, and a
                                            	// missing name attribute throws.
                                            	item.addField(itemFieldElement.getAttributes().getNamedItem("").getNodeValue(), (itemFieldElement.getFirstChild() != null) ? itemFieldElement.getFirstChild().getNodeValue() : "");
                                            }
                                            
                                            be.addItems(item);
                                    }
                                    
                                    beList.add(be);
                            }
                    }
            }
    	
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    	
        // The list is copied into an array of exactly the number of entities that were parsed.
        BusinessEntity[] beArray = new BusinessEntity[beList.size()];
    	
        for(int i=0;i<beList.size();i++) {
                beArray[i] = beList.get(i);
        }
        
        return beArray;
	}
}
