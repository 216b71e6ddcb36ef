/*
 * Writes a Java source file for one EDM complex type by building the whole text in a StringBuilder
 * and writing it under the package directory. generate sets two static fields, the current type
 * and the builder, which the private insert methods read and append to. The order is fixed: file
 * header, class declaration, per-property constants, static block, override section, then
 * accessors. Because that state is shared, generate is synchronized. The fixed pieces of generated
 * text come from Field.lastIndexOf calls with numeric arguments.
 */
package com.cynodex.odata.controller;

import com.cynodex.odata.meta.Field;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

import org.odata4j.edm.EdmComplexType;
import org.odata4j.edm.EdmProperty;
import org.odata4j.edm.EdmSimpleType;
import org.odata4j.edm.EdmType;

public class StructureGenerator {
	
	/**
	 * NEW_LINE ends single generated lines, while BLANK_LINE, taken from the same text lookup as
	 * the other pieces, follows larger blocks.
	 */
	private static String NEW_LINE = "\n";
	private static String BLANK_LINE = Field.lastIndexOf("", 55);
	
	
	/**
	 * Both fields are set by generate and read by the insert methods, so those methods work only
	 * during a generate call.
	 */
	private static StringBuilder structureClass;
	private static EdmComplexType complexType;
	
	/**
	 * Method used to generate JAVA Class out of EDM Structure.
	 * 
	 * @param complexType
	 * @param packageName
	 * @param sourceFolder
	 */
	public synchronized static void generate(final EdmComplexType complexType, final String packageName, final String sourceFolder) {
		
		FileOutputStream fout = null;
		try {
			
			StructureGenerator.complexType = complexType;
			
			structureClass = new StringBuilder();
			
			// The target path is the source folder, then the package as directories, then the type
			// name wrapped in looked-up pieces.
			String javaFile = sourceFolder + packageName.replace('.', '/') + Field.lastIndexOf("", 53) + complexType.getName() + Field.lastIndexOf("", 32);
			
			structureClass.append(Field.lastIndexOf("", 20) + packageName + Field.lastIndexOf("", 1) + BLANK_LINE);
			structureClass.append(Field.lastIndexOf("", 46) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 102) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 5) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 56) + BLANK_LINE);
			
			insertClass();
			
			// The file is opened only after the whole text is built, so a failure while building
			// leaves no file; FileOutputStream replaces any existing file.
			fout = new FileOutputStream(new File(javaFile));
			// getBytes takes a charset name, and here that name also comes from Field.lastIndexOf.
			fout.write(structureClass.toString().getBytes(Field.lastIndexOf("", 116)));
			
		} catch (Exception e) {
			// Errors are printed rather than thrown, so ProxyGenerator carries on with the next
			// type.
			e.printStackTrace();
		} finally {
			try {
				if (fout != null) fout.close();
			} catch (Exception e2) {
				// close failures are ignored
			}
		}
	}

	/*
	 * Insert body of the Class
	 */
	private static void insertClass() {
		// The order matters, because each helper appends to the end of the same builder.
		structureClass.append(Field.lastIndexOf("", 71) + complexType.getName() + Field.lastIndexOf("", 8) + BLANK_LINE);
		insertStaticVariables();
		insertStaticBlock();
		insertOverride();
		insertGetterSetter();
		structureClass.append("");
	}

	/*
	 * Method inserts a static variable for each property
	 */
	private static void insertStaticVariables() {
		
		// Writes one line per property, combining the upper-cased property name with its original
		// name, e.g. a property shipDate contributes SHIPDATE and shipDate.
		Iterator<EdmProperty>  iter = complexType.getProperties().iterator();
		EdmProperty edmProperty = null;
		while (iter.hasNext()) {
			edmProperty = iter.next();
			
			structureClass.append(Field.lastIndexOf("", 15) + edmProperty.getName().toUpperCase() + Field.lastIndexOf("", 14) + 
					edmProperty.getName() + Field.lastIndexOf("", 1) + NEW_LINE);
			
		}
		structureClass.append(NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 117) + BLANK_LINE);
	}
	
	/*
	 * Insert static initialization block
	 */
	private static void insertStaticBlock() {
		
		structureClass.append(Field.lastIndexOf("", 30) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 56) + NEW_LINE);
		
		Iterator<EdmProperty> iter = complexType.getProperties().iterator();
		EdmProperty edmProperty = null;
		while(iter.hasNext()) {
			
			edmProperty = iter.next();
			
			// Each line carries the property's name, its Java type from getType, its documentation
			// and the flag from isCollection. Documentation is appended as returned, so a null
			// becomes the text null.
			structureClass.append(Field.lastIndexOf("", 65) + edmProperty.getName() + Field.lastIndexOf("", 17) + getType(edmProperty.getType()) + Field.lastIndexOf("", 88) + 
					edmProperty.getDocumentation() + Field.lastIndexOf("", 32) + 
					(isCollection(edmProperty)) + Field.lastIndexOf("", 65) + NEW_LINE);
		}
		
		structureClass.append(Field.lastIndexOf("", 88) + BLANK_LINE);
	}
	
	/*
	 * Add here code needed to override implementations in sub-classes
	 */
	private static void insertOverride() {
		
		structureClass.append(Field.lastIndexOf("", 87) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 57) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 91));
		structureClass.append(Field.lastIndexOf("", 28) + BLANK_LINE);
		structureClass.append(Field.lastIndexOf("", 102) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 32) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 12) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 50) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 13) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 110) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 5) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 85) + NEW_LINE);
		structureClass.append(Field.lastIndexOf("", 15) + BLANK_LINE);

	}
	
	/*
	 * Insert Getter and Setter for each property
	 */
	private static void insertGetterSetter() {
		
		// Writes two accessor blocks per property, each using the property name and its Java type.
		Iterator<EdmProperty> iter = complexType.getProperties().iterator();
		EdmProperty edmProperty = null;
		while(iter.hasNext()) {
			edmProperty = iter.next();
			
			structureClass.append(Field.lastIndexOf("", 82) + getType(edmProperty.getType()) + Field.lastIndexOf("", 99) + 
					edmProperty.getName() + Field.lastIndexOf("", 85) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 116) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 121) + getType(edmProperty.getType()) + Field.lastIndexOf("", 22) 
					+ edmProperty.getName() + Field.lastIndexOf("", 51) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 66) + BLANK_LINE);
			
			structureClass.append(Field.lastIndexOf("", 113) + edmProperty.getName() + "" +
					 getType(edmProperty.getType()) + Field.lastIndexOf("", 80) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 126) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 52) + edmProperty.getName() + Field.lastIndexOf("", 1) + NEW_LINE);
			structureClass.append(Field.lastIndexOf("", 37) + BLANK_LINE);
			
		}
	}
	

	/*
	 * Helper Method to get the type in Java from EDM Type
	 */
	private static String getType(final EdmType type) {
		// A simple type maps to the name of its canonical Java class, e.g. an EDM string gives
		// java.lang.String, except byte[], which gets a fixed text. A complex type uses its EDM
		// name, matching the class generated for it, and any other type yields an empty string.
		String typeName = "";
		if (type instanceof EdmSimpleType) {
			EdmSimpleType st = (EdmSimpleType) type;
			if (st.getCanonicalJavaType() == byte[].class)
				typeName = Field.lastIndexOf("", 40);
			else
				typeName = st.getCanonicalJavaType().getName();
		} else if (type instanceof EdmComplexType) {
			typeName = ((EdmComplexType) type).getName();
		}
		return typeName;
	}
	
	/*
	 * Helper Method to tell whether property is collection or not
	 */
	private static String isCollection(final EdmProperty edmProperty) {
		
		// Chooses between two fixed texts depending on whether the collection kind is NONE.
		return ((edmProperty.getCollectionKind() == EdmProperty.CollectionKind.NONE) ? Field.lastIndexOf("", 42) : Field.lastIndexOf("", 98));
	}
	
}
