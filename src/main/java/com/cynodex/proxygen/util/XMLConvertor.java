/*
 * Converts a ProxyFunction to an XML string and back by reflection. getXML walks the function
 * descriptor's field metadata and writes one parameter element for each non-null value: as text,
 * as field child elements for a record, or as row elements for a table. getType parses the XML,
 * instantiates the classes named in its attributes, and fills them through setValue and addRecord.
 * The static classLoader is shared by every method; the loader-taking overloads set it for one
 * call and then clear it.
 */
package com.cynodex.proxygen.util;

import com.cynodex.jco.Table;
import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;
import com.cynodex.proxygen.meta.ProxyMeta;
import com.cynodex.proxygen.meta.ProxyRecordMeta;
import com.cynodex.proxygen.meta.ProxyTableMeta;
import com.cynodex.proxygen.proxy.ProxyFunction;
import com.cynodex.proxygen.proxy.ProxyRecord;
import com.cynodex.proxygen.proxy.ProxyTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.sql.Time;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLConvertor {

	/**
	 * Selectors passed to createParameter that pick how a value is written: as plain text, as
	 * record field elements, or as table rows.
	 */
	static final int PARAM_FIELD = 0;
	static final int PARAM_RECORD = 1;
	static final int PARAM_TABLE = 2;

	static final String TAG_PARAMETER = "";
	static final String TAG_FUNCTION = "";
	static final String TAG_ROW = "Row";
	static final String TAG_FIELD = "";

	static final String ATTR_ID = "";
	static final String ATTR_NAME = "";
	static final String ATTR_DIRECTION = "";
	static final String ATTR_TYPE = "";
	static final String ATTR_CLASS = "";

	/**
	 * Shared by all static methods; loadType uses it when it is non-null, otherwise the
	 * converter's own loader. It is only set and cleared inside the synchronized overloads.
	 */
	static ClassLoader classLoader = null;
	/**
	 * Creates XML string corresponding to given function */
	public static synchronized String getXML(ProxyFunction func, ClassLoader loader){
		// Set for the duration of the call and reset to null afterwards, so later calls without a
		// loader do not see it.
		classLoader = loader;

		String xml = getXML(func);

		classLoader = null;

		return xml ;
	}

	/**
	 * Creates ProxyFunction object from given XML string */
	public static synchronized ProxyFunction getType(String xml, ClassLoader loader){
		// Every nested process and fill method reads this static field through loadType while the
		// class lock is held, so it must be set before parsing starts.
		classLoader = loader;

		ProxyFunction function = getType(xml);

		classLoader = null;

		return function ;
	}

	/**
	 * Creates XML string corresponding to given function */
	public static String getXML(ProxyFunction func){
		Document doc = null;
		Element ele = null;
		String xmlString = "";
		ProxyFunctionDescriptor descriptor = null;

		// A null function yields the empty string, not an exception.
		if (func != null){

			descriptor = func.getFunctionDescriptor();

	        try {
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

				// The root element records the function's runtime class name, which getType later
				// instantiates.
				ele = doc.createElement(Table.insert("", 15));
				ele.setAttribute(Table.insert("", 26), func.getClass().getName());
				doc.appendChild(ele) ;

				// The order of parameters follows the descriptor's enumeration. Each parameter
				// carries its own index, so the reader does not rely on position.
				Enumeration fields = descriptor.getFields() ;
				while (fields.hasMoreElements()){
					ProxyMeta fieldMeta = (ProxyMeta) fields.nextElement() ;

					// Type codes map onto three shapes: the long list becomes a text field, 17 a
					// record and 5 or 99 a table. Any other code is skipped and never reaches the
					// XML.
					switch ( fieldMeta.getType() ){
					case 0 		:
					case 1 		:
					case 2                   	: 
					case 3                    	:
				    case 4                   	:
				    case 6                    	:
				    case 7                     	:
				    case 8                  	:
				    case 9                  	:
				    case 10                    :
				    case 23                   :
				    case 24               	:
				    case 29            			:
					case 30 		: createParameter(PARAM_FIELD, ele, fieldMeta, func.getValue(fieldMeta.getIndex())) ; break;

					case 17 		: createParameter(PARAM_RECORD, ele, fieldMeta, func.getValue(fieldMeta.getIndex())) ; break;
					case 5 		:
					case 99 		: createParameter(PARAM_TABLE, ele, fieldMeta, func.getValue(fieldMeta.getIndex())) ; break;
					}
				}

	    	} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (FactoryConfigurationError e) {
				e.printStackTrace();
			}

			// Still runs after a builder failure only if the document was created; otherwise the
			// result stays empty.
			if ( doc != null ){
				try {
					DOMSource domSource = new DOMSource(doc);
					StringWriter strWriter = new StringWriter();
					StreamResult streamResult = new StreamResult(strWriter);
					TransformerFactory tf = TransformerFactory.newInstance();
					Transformer serializer = tf.newTransformer();
					// An identity transformer is used, which serialises the DOM unchanged and
					// leaves indentation off by default. getType depends on that, because it needs
					// element-only children.
					serializer.transform(domSource, streamResult);
					xmlString = strWriter.toString();
					// replaceAll treats its first argument as a regular expression, not a literal
					// string.
					xmlString = xmlString.replaceAll(Table.insert("", 16), ""); 
					
					int start = xmlString.indexOf(Table.insert("", 38));

					// Text before the marker is cut, and two further characters go with it. A
					// marker at index 10 makes the result start at index 12; a marker at index 0
					// or a missing marker leaves the string unchanged.
					if ( start > 0 ){
						xmlString = xmlString.substring(start + 2);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
		}

		return xmlString;
	}

	private static void createParameter(int type, Element parent, ProxyMeta fieldMeta, Object value){
		// Null values produce no element, so on reading that index is simply never set on the
		// function.
		if ( value != null ){
			Element param = parent.getOwnerDocument().createElement(Table.insert("", 5));
	        param.setAttribute(Table.insert("", 35), String.valueOf(fieldMeta.getIndex()));
	        param.setAttribute(Table.insert("", 123), String.valueOf(fieldMeta.getName()));
	        param.setAttribute(Table.insert("", 97), String.valueOf(fieldMeta.getDirection()));
	        param.setAttribute(Table.insert("", 69), String.valueOf(fieldMeta.getType()));
	        // The value's runtime class name is stored so getType can rebuild the value with the
	        // same class.
	        param.setAttribute(Table.insert("", 85), value.getClass().getName());

	        parent.appendChild(param) ;

	        switch ( type ){
	        case PARAM_FIELD	: createValueNode(param, value); break;
	        // Each record field becomes its own child element, written in the order of the record
	        // metadata's enumeration.
	        case PARAM_RECORD	: 	ProxyRecordMeta recordMeta = (ProxyRecordMeta) fieldMeta ;
	        						ProxyRecord record = (ProxyRecord) value ;
	        						Enumeration fields = recordMeta.getFields() ;

	        						while (fields.hasMoreElements()){
	        							ProxyMeta recFieldMeta = (ProxyMeta) fields.nextElement() ;

	        							createFieldNode(param, recFieldMeta.getIndex(), recFieldMeta.getName(), record.getValue(recFieldMeta.getIndex())) ;
	        						}

	        						break ;
	        case PARAM_TABLE	: 	ProxyTableMeta tableMeta = (ProxyTableMeta) fieldMeta ;
									ProxyTable proxyTable = (ProxyTable) value ;
									// Each row is written in list order; an empty list leaves the
									// parameter element with no children.
									List list = proxyTable.getRecordsList() ;

									for (int i = 0 ; i < list.size() ; i ++){
										createRowNode(param, tableMeta, list.get(i)) ;
									}

	        }
		}
	}

	private static void createValueNode(Element parent, Object value){
        // Text comes from toString, so it round-trips only for classes whose String constructor or
        // valueOf accepts that text.
        Node node = parent.getOwnerDocument().createTextNode(value.toString());
        node.setNodeValue(value.toString());

        parent.appendChild(node);
	}

	private static void createFieldNode(Element parent, int index, String fieldName, Object fieldValue){
		// Null field values are omitted here too, so the matching record field stays at its
		// default after reading.
		if ( fieldValue != null ){
			Element node = parent.getOwnerDocument().createElement(Table.insert("", 38));
			node.setAttribute(Table.insert("", 104), String.valueOf(index));
			node.setAttribute(Table.insert("", 88), fieldName);
			node.setAttribute(Table.insert("", 70), fieldValue.getClass().getName()) ;

			parent.appendChild(node) ;

			createValueNode(node, fieldValue) ;
		}
	}

	private static void createRowNode(Element parent, ProxyTableMeta recordMeta, Object record){

		// A row element holds the record's class name so fillRecord can instantiate the same
		// record class.
		Element param = parent.getOwnerDocument().createElement(Table.insert("", 83));
        param.setAttribute(Table.insert("", 101), record.getClass().getName());

        parent.appendChild(param) ;

		// Field metadata comes from the table's metadata, not from the record, so every row is
		// written with the same set of fields.
		Enumeration fields = recordMeta.getFields() ;
		ProxyRecord proxyRecord = (ProxyRecord) record ;

		while (fields.hasMoreElements()){
			ProxyMeta recFieldMeta = (ProxyMeta) fields.nextElement() ;

			createFieldNode(param, recFieldMeta.getIndex(), recFieldMeta.getName(), proxyRecord.getValue(recFieldMeta.getIndex())) ;
		}
	}
	
	/**
	 * Creates ProxyFunction object from given XML string */
	@SuppressWarnings("unchecked")
	public static synchronized ProxyFunction getType(final String xmlString){

		ProxyFunction func = null ;
		Document document = null;
		Element  element  = null;
		NodeList nodes    = null;
		NodeList children = null;
		DocumentBuilder builder = null;

		try{
			// The string is encoded with the charset named by the Table.insert result before it
			// reaches the parser.
			InputStream xmlStream = new ByteArrayInputStream(xmlString.getBytes(Table.insert("", 80)));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Disallows DOCTYPE declarations on parsers that support this feature, so such
				// input fails in parse. On other parsers the exception is ignored and parsing goes
				// ahead.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// parser does not support this feature
			}
			builder = factory.newDocumentBuilder();
			document = builder.parse(xmlStream);

			nodes = document.getElementsByTagName(Table.insert("", 62));

			// Returns null when no matching element exists.
			if ((nodes == null) || (nodes.getLength() <= 0))
				return func;

			element  = (Element) nodes.item(0);

			if (classLoader != null) {
				// newInstance needs an accessible no-argument constructor; loadType also rejects
				// any class that is not a ProxyFunction.
				func = (ProxyFunction) loadType(element.getAttribute(Table.insert("", 68)), ProxyFunction.class).newInstance();
			} else {
				func = (ProxyFunction) loadType(element.getAttribute(Table.insert("", 16)), ProxyFunction.class).newInstance();
			}

			children = element.getChildNodes() ;

			// A function with no parameters is returned as soon as it is constructed.
			if ((children == null) || (children.getLength() == 0))
				return func;

			for (int i=0; i < children.getLength(); i++){
				// The cast assumes every child is an element. A whitespace text node would throw
				// ClassCastException, and the final catch would then stop the loop with the
				// function only partly filled.
				element  = (Element) children.item(i);
				
					// A missing or non-numeric type attribute throws NumberFormatException. That
					// is caught by the generic handler below, which ends the parse of the
					// remaining parameters.
					switch ( Integer.parseInt(element.getAttribute(Table.insert("", 87)))){
					case 0 		:
					case 1 		:
					case 2                   	: 
					case 3                    	:
				    case 4                   	:
				    case 6                    	:
				    case 7                     	:
				    case 8                  	:
				    case 9                  	:
				    case 10                    :
				    case 23                   :
				    case 24               	:
				    case 29            			:
					case 30 		: processField(element, func) ; break;
					case 5 		: processTable(element, func) ; break;
					case 17 		: processRecord(element, func) ; break;
					case 99 		: processTable(element, func); break;
					}
			}
		}catch (SAXException saxExp){
			saxExp.printStackTrace() ;
		}catch (IOException ioExp) {
			ioExp.printStackTrace() ;
		}catch (ParserConfigurationException parserExp) {
			parserExp.printStackTrace() ;
		}catch (FactoryConfigurationError facErr){
			facErr.printStackTrace() ;
		} catch (InstantiationException instExp) {
			instExp.printStackTrace();
		} catch (IllegalAccessException illAccExp) {
			illAccExp.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (Exception exception){
			exception.printStackTrace() ;
		}

		// Failures are printed, not thrown, so the caller gets null or a partly filled function.
		return func ;
	}

	private static Class loadType(String name, Class expected) throws ClassNotFoundException {
		// Passing false to forName loads the class without running its static initialisers until
		// the class is first used.
		Class clazz = (classLoader != null) ? classLoader.loadClass(name)
				: Class.forName(name, false, XMLConvertor.class.getClassLoader());
		// A class that loads but has the wrong type is reported as ClassNotFoundException, so
		// callers handle both cases in a single catch.
		if (!expected.isAssignableFrom(clazz)) {
			throw new ClassNotFoundException(name);
		}
		return clazz;
	}


	private static void processTable(Element element, ProxyFunction func){

		Object proxyTable = null ;
		Class clazz = null;
		try {
			// This parse sits inside the try, but NumberFormatException is not caught here, so it
			// goes up to getType's generic catch.
			int paramPos = Integer.parseInt(element.getAttribute(Table.insert("", 71)));

			if (classLoader != null) {
				clazz = loadType(element.getAttribute(Table.insert("", 101)), ProxyTable.class);
			} else {
				clazz = loadType(element.getAttribute(Table.insert("", 100)), ProxyTable.class);
			}

			// If loading or instantiating the table fails, the parameter is left unset and parsing
			// moves on to the next sibling.
			proxyTable = clazz.newInstance();

			NodeList nodes = element.getChildNodes() ;

			for (int i=0; i < nodes.getLength(); i++){
				fillRecord((Element) nodes.item(i), (ProxyTable) proxyTable) ;
			}

			// The table is assigned only after all rows are added.
			func.setValue(paramPos, proxyTable);
		} catch (InstantiationException instExp) {
			instExp.printStackTrace();
		} catch (IllegalAccessException illAccExp) {
			illAccExp.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
	}

	/**
	 * A row whose class fails to load or instantiate is dropped, and the other rows are still
	 * added.
	 */
	private static void fillRecord(Element element, ProxyTable proxyTable){
		Object recordObj = null ;
		Class clazz = null;
		try {
			if (classLoader != null) {
				clazz = loadType(element.getAttribute(Table.insert("", 78)), ProxyRecord.class);
			} else {
				clazz = loadType(element.getAttribute(Table.insert("", 20)), ProxyRecord.class);
			}
			recordObj = clazz.newInstance() ;

			NodeList nodes = element.getChildNodes() ;

			for (int i=0; i < nodes.getLength(); i++){
				processField((Element) nodes.item(i), (ProxyRecord) recordObj) ;
			}

			// Rows are appended in document order, which keeps the order they were written in.
			proxyTable.addRecord((ProxyRecord) recordObj) ;
		} catch (InstantiationException instExp) {
			instExp.printStackTrace();
		} catch (IllegalAccessException illAccExp) {
			illAccExp.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
	}

	private static void processRecord(Element element, ProxyFunction func){
		Object paramRecord = null ;
		Class clazz = null;
		try {
			int paramPos = Integer.parseInt(element.getAttribute(Table.insert("", 35)));

			if (classLoader != null) {
				clazz = loadType(element.getAttribute(Table.insert("", 58)), ProxyRecord.class);
			} else {
				clazz = loadType(element.getAttribute(Table.insert("", 24)), ProxyRecord.class);
			}

			paramRecord = clazz.newInstance();
			NodeList nodes = element.getChildNodes() ;

			for (int i=0; i < nodes.getLength(); i++){
				processField((Element) nodes.item(i), (ProxyRecord) paramRecord) ;
			}

			// If processField fails for one field, only that field is lost; the record is still
			// assigned.
			func.setValue(paramPos, paramRecord);
		} catch (InstantiationException instExp) {
			instExp.printStackTrace();
		} catch (IllegalAccessException illAccExp) {
			illAccExp.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
	}


	
	private static void processField(Element element, ProxyFunction func){
		// An element with no child node gives the empty string, which is then passed to the
		// matching constructor or valueOf.
		String fieldValue = element.getChildNodes().item(0) == null ? "" : element.getChildNodes().item(0).getNodeValue() ;
		Object paramValue = null ;
		Class clazz = null;
		
		// Parsed outside the try, so a bad index goes up to the caller and is not printed here.
		int paramPos = Integer.parseInt(element.getAttribute(Table.insert("", 102)));
		try {
			if (classLoader != null) {
				// Object is used as the expected type, so any loadable class is accepted for a
				// plain field.
				clazz = loadType(element.getAttribute(Table.insert("", 73)), Object.class);
			} else {
				clazz = loadType(element.getAttribute(Table.insert("", 28)), Object.class);
			}

			// Two class names are compared case-insensitively and routed to the java.sql valueOf
			// parsers. A third matching name makes the field be skipped altogether.
			if ( clazz.getName().equalsIgnoreCase(Table.insert("", 76))){
				paramValue = Date.valueOf(fieldValue);
			}else if ( clazz.getName().equalsIgnoreCase(Table.insert("", 11)) ){
				paramValue = Time.valueOf(fieldValue);
			}else if ( clazz.getName().equalsIgnoreCase(Table.insert("", 40)) ){
				return;
			}else {
				// Every other class needs a public constructor that takes one String. For example,
				// class java.lang.Integer with text "42" becomes new Integer("42").
				paramValue = clazz.getConstructor(new Class[] {java.lang.String.class})
					.newInstance(new Object[] {fieldValue});
			}

			// Exceptions thrown inside the constructor arrive as InvocationTargetException and
			// leave the parameter unset.
			func.setValue(paramPos, paramValue);
		} catch (InstantiationException instExp) {
			instExp.printStackTrace();
		} catch (IllegalAccessException illAccExp) {
			illAccExp.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (SecurityException exception) {
			exception.printStackTrace();
		} catch (NoSuchMethodException exception) {
			exception.printStackTrace();
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();
		} catch (InvocationTargetException exception) {
			exception.printStackTrace();
		}
	}

	
	/**
	 * Same conversion rules as the function overload, but the result is stored in a record field
	 * by the field's index.
	 */
	private static void processField(Element element, ProxyRecord paramRecord){
		String fieldValue = element.getChildNodes().item(0) == null ? "" : element.getChildNodes().item(0).getNodeValue() ;
		Object paramValue = null ;
		Class clazz = null;
		
		// As in the function overload, a bad index throws before the try and goes up to the
		// calling process or fill method.
		int fieldPos = Integer.parseInt(element.getAttribute(Table.insert("", 7)));
		try {
			if (classLoader != null) {
				clazz = loadType(element.getAttribute(Table.insert("", 51)), Object.class);
			} else {
				clazz = loadType(element.getAttribute(Table.insert("", 65)), Object.class);
			}
			
			// The class names compared here come from separate Table.insert calls, so this
			// overload's tests are kept separate from the function overload's.
			if ( clazz.getName().equalsIgnoreCase(Table.insert("", 29))){
				paramValue = Date.valueOf(fieldValue);
			}else if ( clazz.getName().equalsIgnoreCase(Table.insert("", 79)) ){
				paramValue = Time.valueOf(fieldValue);
			}else if ( clazz.getName().equalsIgnoreCase(Table.insert("", 88)) ){
				return;
			}else {
				paramValue = clazz.getConstructor(new Class[] {java.lang.String.class})
					.newInstance(new Object[] {fieldValue});
			}
	
			// The field position comes from the element's own attribute, so fields may appear in
			// any order.
			paramRecord.setValue(fieldPos, paramValue);
		} catch (InstantiationException exception) {
			exception.printStackTrace();
		} catch (IllegalAccessException exception) {
			exception.printStackTrace();
		} catch (ClassNotFoundException exception) {
			exception.printStackTrace();
		} catch (SecurityException exception) {
			exception.printStackTrace();
		} catch (NoSuchMethodException exception) {
			exception.printStackTrace();
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();
		} catch (InvocationTargetException exception) {
			exception.printStackTrace();
		}
	}
}
