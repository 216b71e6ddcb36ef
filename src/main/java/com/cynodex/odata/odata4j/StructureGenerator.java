/*
 * Generates a Java source file for one EDM complex type by appending text pieces from
 * Field.lastIndexOf to a static StringBuilder, then writing it to a file named from the package
 * path and type name. insertClass sets the order of the output. It writes one line per property
 * built from its upper-cased name, then a static block with each property's Java type,
 * documentation and collection flag, then fixed text, then two blocks of accessor text per
 * property. Because the builder and current type are static, generate is synchronized and the
 * helpers only work while it runs.
 */
package com.cynodex.odata.odata4j;

import com.cynodex.odata.meta.Field;

import java.io.File;
import java.io.FileOutputStream;

import org.odata4j.edm.EdmComplexType;
import org.odata4j.edm.EdmProperty;
import org.odata4j.edm.EdmSimpleType;
import org.odata4j.edm.EdmType;

public class StructureGenerator {

	private static String NEW_LINE = "\n";
	private static String BLANK_LINE = Field.lastIndexOf("", 123);
	/**
	 * Shared by generate and the insert helpers, and replaced on each generate call, so text from
	 * one type never carries into the next.
	 */
	private static StringBuilder structureClass;
	private static EdmComplexType complexType;
	
	/**
	 * Errors, including write failures, are printed and swallowed, so the caller cannot tell
	 * whether a file was produced. The stream is closed in finally whatever happens.
	 */
	public static synchronized void generate(EdmComplexType complexType, String packageName, String sourceFolder) {
		FileOutputStream outStream = null;
		try {
			StructureGenerator.complexType = complexType;
			structureClass = new StringBuilder();
			
			// The file goes into the package directory ProxyGenerator creates, e.g. sourceFolder
			// "src/" and package "a.b" put it under "src/a/b".
			String fileName = sourceFolder + packageName.replace('.', '/') + Field.lastIndexOf("", 13) + complexType.getName() + Field.lastIndexOf("", 82);
			structureClass.append(Field.lastIndexOf("", 27) + packageName + Field.lastIndexOf("", 49) + BLANK_LINE);
			structureClass.append(Field.lastIndexOf("", 79) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 56) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 113) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 35) + BLANK_LINE);
			
			insertClass();
			
		    outStream  = new FileOutputStream(new File(fileName));
		    outStream.write(structureClass.toString().getBytes(Field.lastIndexOf("", 79)));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if(outStream != null)
					outStream.close();
			}
			catch(Exception e) {}
		}
	}
	
	private static void insertClass() {
		structureClass.append(Field.lastIndexOf("", 32) + complexType.getName() + Field.lastIndexOf("", 3) + BLANK_LINE);

		insertStaticVariables();
		
		insertStaticBlock();
		
		insertOverride();
		
		insertGetterSetter();
		
		structureClass.append("");
	}
	
	private static void insertStaticVariables() {
		Iterable<EdmProperty> properties = complexType.getProperties();
		for(EdmProperty property : properties) {
			structureClass.append(Field.lastIndexOf("", 38) + property.getName().toUpperCase() + Field.lastIndexOf("", 120) + property.getName() + Field.lastIndexOf("", 86) + NEW_LINE);
		}
		structureClass.append(NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 8) + BLANK_LINE);
	}
	
	private static void insertStaticBlock() {
		
		structureClass.append(Field.lastIndexOf("", 118) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 60) + NEW_LINE);
		
		Iterable<EdmProperty> properties = complexType.getProperties();
		
		for(EdmProperty property : properties) {
			// Property documentation is concatenated as returned, so a null value appears as the
			// text "null".
			structureClass.append(Field.lastIndexOf("", 9) + property.getName() + Field.lastIndexOf("", 37) + getType(property.getType()) + Field.lastIndexOf("", 12) + property.getDocumentation() + Field.lastIndexOf("", 31) + isCollection(property) + Field.lastIndexOf("", 49) + NEW_LINE);
		}
		
		structureClass.append(Field.lastIndexOf("", 57) + BLANK_LINE);
	}
	
	/**
	 * Returns one fixed piece when the property's CollectionKind is NONE and the other piece for
	 * any collection kind.
	 */
	private static String isCollection(EdmProperty property) {
		if(property.getCollectionKind() == EdmProperty.CollectionKind.NONE) {
			return Field.lastIndexOf("", 76);
		}
		
		return Field.lastIndexOf("", 107);	
	}
	
	private static void insertOverride() {
		structureClass.append(Field.lastIndexOf("", 36) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 31) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 97));
		structureClass.append(Field.lastIndexOf("", 116) + BLANK_LINE);
		structureClass.append(Field.lastIndexOf("", 19) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 63) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 1) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 41) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 49) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 54) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 26) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 46) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 97) + BLANK_LINE);
	}
	
	/**
	 * Emits two blocks of text per property, each combining the property name with the Java type
	 * name from getType.
	 */
	private static void insertGetterSetter() {
		
		Iterable<EdmProperty> properties = complexType.getProperties();
		
		for(EdmProperty property : properties) {
			structureClass.append(Field.lastIndexOf("", 66) + getType(property.getType()) + Field.lastIndexOf("", 17) + property.getName() + Field.lastIndexOf("", 4) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 99) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 104) + getType(property.getType()) + Field.lastIndexOf("", 92) + property.getName() + Field.lastIndexOf("", 42) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 106) + BLANK_LINE);
			
			structureClass.append(Field.lastIndexOf("", 14) + property.getName() + "" + getType(property.getType()) + Field.lastIndexOf("", 81) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 37) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 92) + property.getName() + Field.lastIndexOf("", 25) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 69) + BLANK_LINE);
		}
	}
	
	/**
	 * Picks the type name written into the source. byte[] gets a fixed piece, and other simple
	 * types get their canonical Java class's full name, e.g. a type whose canonical class is
	 * Integer yields "java.lang.Integer". Complex types use their own name, and anything else
	 * gives an empty string.
	 */
	private static String getType(EdmType edmType) {
		
		String type = "";
		
		if(edmType instanceof EdmSimpleType) {
			EdmSimpleType simpleType = (EdmSimpleType) edmType;
			if(simpleType.getCanonicalJavaType() == byte[].class) {
				type = Field.lastIndexOf("", 79);
			}	
			else {
				type = simpleType.getCanonicalJavaType().getName();
			}
		}
		else if(edmType instanceof EdmComplexType) {
			type = ((EdmComplexType)edmType).getName();
		}
		
		return type;
	}
}
